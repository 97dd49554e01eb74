/*
 * Handles the result of a Dexter multi-permission request made for the album screen. Only when
 * every requested permission was granted does it rescan the images through the static
 * MyAlbumActivity.refreshImages, passing the stored activity. A partial or full denial changes
 * nothing.
 */
package app.ui.listeners;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.teltatra.magicrainphotoeffect.activity.MyAlbumActivity;

import java.util.List;

/**
 * Rescans the album image list once every storage permission is granted.
 */
public class AlbumPermissionListener implements MultiplePermissionsListener {
    public final MyAlbumActivity activity;

    public AlbumPermissionListener(MyAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            MyAlbumActivity.refreshImages(activity);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Goes on with the request without showing a rationale first, so the permission prompt is
        // not skipped.
        token.continuePermissionRequest();
    }
}
