package app.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Page adapter over image paths. The page count is the list size, and a destroyed page is removed
 * from the container as a RelativeLayout.
 */
public class ImagePagerAdapter extends y0.a_2 {
    public Activity activity;
    public ArrayList<String> imagePaths;
    public LayoutInflater inflater;

    @Override
    public void a(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }


    public ImagePagerAdapter(Activity context, ArrayList<String> imagePaths) {
        this.activity = context;
        this.imagePaths = imagePaths;
    }
    @Override
    public int a() {
        return this.imagePaths.size();
    }
}
