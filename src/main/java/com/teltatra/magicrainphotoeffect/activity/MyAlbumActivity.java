/*
 * Shows the saved images from the app's storage folder in a two-column grid, along with a banner
 * ad. The list is the static ImageStore.images shared with the other screens. On Android M and
 * later, Dexter checks storage permissions with an AlbumPermissionListener; otherwise loadImages
 * runs at once. The empty-state image and grid visibility follow the list as it is when onCreate
 * checks it. Back, from the key or the back view, returns to MainActivity.
 */
package com.teltatra.magicrainphotoeffect.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.MyAlbumAdapter;
import app.ui.listeners.AlbumPermissionListener;

import com.teltatra.magicrainphotoeffect.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import utils.ImageStore;

import java.io.File;
import java.util.Collections;

public class MyAlbumActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public MyAlbumAdapter adapter;
    public ImageStore imageStore;
    public ImageView backButton,noImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycreation);

        LinearLayout adView=findViewById(R.id.adsview);
        AdView adBanner =
                findViewById(R.id.ads_banner);
        // The container is always shown and the banner requested with no network check.
        adView.setVisibility(View.VISIBLE);
        adBanner.loadAd(new AdRequest.Builder().build());


        imageStore = new ImageStore(this);
        noImageView=findViewById(R.id.noimg);
        backButton = findViewById(R.id.back);
        recyclerView = findViewById(R.id.recycler_view);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MultiplePermissionsListener permissionlistener = new AlbumPermissionListener(this);
            Dexter.withActivity(this)
                    .withPermissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(permissionlistener).check();

        } else {
            loadImages();
        }

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics())), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // An empty list shows the noimg image in place of the grid.
        if (ImageStore.images.size() <= 0) {
            noImageView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noImageView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Same descending natural order as the other screens, applied before the adapter is built.
        Collections.sort(ImageStore.images);
        Collections.reverse(ImageStore.images);
        // adapter
        adapter = new MyAlbumAdapter(this, ImageStore.images);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Static hook that rescans through the given activity; the adapter and visibility are left as
     * they are.
     */
    public static void refreshImages(MyAlbumActivity activity) {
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

    /**
     * Same spacing maths as in MainActivity. With 2 columns, 10 px spacing and edges on, column 0
     * gets left 10 and right 5, and column 1 left 5 and right 10. The middle gap is then also 10.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        public int spanCount;
        public int spacing;
        public boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount;// item column
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }

    /**
     * CLEAR_TOP brings an existing MainActivity forward and drops the activities above it. This
     * one is finished too, and then SplashActivity.showInterstitialAd is called.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        SplashActivity.showInterstitialAd();


    }



}
