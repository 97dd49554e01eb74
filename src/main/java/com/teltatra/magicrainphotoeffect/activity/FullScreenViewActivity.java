/*
 * Shows the images from the app's storage folder one per page in a full-screen ViewPager, opening
 * at the "position" intent extra (0 if absent). The list is the static ImageStore.images, which
 * the other screens share. On Android M and later, Dexter checks the storage permissions with a
 * StoragePermissionListener. Below M, the folder is scanned at once. The pager gets an adapter
 * only if the list already holds images when onCreate checks it.
 */
package com.teltatra.magicrainphotoeffect.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.ui.adapters.ImagePagerAdapter;
import app.ui.listeners.StoragePermissionListener;

import com.teltatra.magicrainphotoeffect.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import utils.ImageStore;

import java.io.File;
import java.util.Collections;

public class FullScreenViewActivity extends AppCompatActivity {

    public ViewPager pager;
    public ImagePagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fullscreen_view);
        pager = findViewById(R.id.pager);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MultiplePermissionsListener permissionlistener = new StoragePermissionListener(this);
            Dexter.withActivity(this)
                    .withPermissions(
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(permissionlistener).check();

        } else {
            loadImages();
        }

        int position = getIntent().getIntExtra("position", 0);

        if (ImageStore.images.size() != 0) {
            // Sorting and then reversing leaves the list in descending natural order, as the other
            // two screens do, so an index counted in that order picks the same entry here.
            Collections.sort(ImageStore.images);Collections.reverse(ImageStore.images);
            //for slide images
            adapter = new ImagePagerAdapter(this, ImageStore.images);
            pager.setAdapter(adapter);
            pager.setCurrentItem(position);
        }
    }
    /**
     * Static hook that refills the shared list through the given activity; the pager and adapter
     * are left untouched.
     */
    public static void refreshImages(FullScreenViewActivity activity) {
        activity.loadImages();
    }
    /**
     * Clearing before the scan makes a repeat call replace the list instead of extending it.
     */
    public final void loadImages() {
        ImageStore.images.clear();
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Magic Rain Photo Effect/");
        ImageStore.scanFiles(mediaStorageDir);

    }
}
