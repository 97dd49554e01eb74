/*
 * Handles the result of a Dexter multi-permission request started from ShareActivity. Only when
 * every requested permission was granted does it call openAlbum on the stored activity. Any denial
 * leaves the share screen as it is.
 */
package listeners;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.teltatra.magicrainphotoeffect.activity.ShareActivity;

import java.util.List;

/**
 * Opens the album from the share screen once every storage permission is granted.
 */
public class AlbumPermissionListener implements MultiplePermissionsListener {
    public final ShareActivity activity;

    public AlbumPermissionListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            activity.openAlbum();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Goes on with the request without showing a rationale first, so the permission prompt is
        // not skipped.
        token.continuePermissionRequest();
    }
}
