/*
 * Supplies ViewPager pages that each show one image file at full screen. instantiateItem inflates
 * a page, decodes the file for that position, adds the page to the container and returns the page
 * view itself as the key object. isViewFromObject then matches by identity, and destroyItem
 * removes that same view. The page count follows the size of the path list.
 */
package app.ui.adapters;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.teltatra.magicrainphotoeffect.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    public Activity activity;
    public ArrayList<String> imagePaths;
    public LayoutInflater inflater;

    /**
     * The key object is the page view returned by instantiateItem, so it can be removed directly;
     * the cast requires the page layout's root to be a RelativeLayout.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }


    public ImagePagerAdapter(Activity context, ArrayList<String> imagePaths) {
        this.activity = context;
        this.imagePaths = imagePaths;
    }
    @Override
    public int getCount() {
        return this.imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because each page's key object is its own view.
        return view == object;
    }

    // Each page is a RelativeLayout showing the file at that position.
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater is created again for every page and kept in the field.
        this.inflater = LayoutInflater.from(this.activity);
        View page = this.inflater.inflate(R.layout.layout_fullscreen_image, container, false);
        ImageView imgDisplay = page.findViewById(R.id.imgDisplay);
        // Full-size decode on each page creation; an unreadable path gives a null bitmap and a
        // blank page.
        imgDisplay.setImageBitmap(BitmapFactory.decodeFile(this.imagePaths.get(position)));
        ((ViewPager) container).addView(page);
        return page;
    }
}
