/*
 * Handles the result of a Dexter multi-permission request made for the full-screen viewer. Only
 * when every requested permission was granted does it rescan the images through the static
 * FullScreenViewActivity.refreshImages, using the activity held since construction. If any
 * permission is denied, nothing happens.
 */
package app.ui.listeners;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.teltatra.magicrainphotoeffect.activity.FullScreenViewActivity;

import java.util.List;

/**
 * Rescans the viewer's image list once every storage permission is granted.
 */
public class StoragePermissionListener implements MultiplePermissionsListener {
    public final FullScreenViewActivity activity;

    public StoragePermissionListener(FullScreenViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            FullScreenViewActivity.refreshImages(activity);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Goes on with the request without showing a rationale first, so the permission prompt is
        // not skipped.
        token.continuePermissionRequest();
    }
}
