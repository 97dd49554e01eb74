/*
 * Feeds an AdapterView with sticker images given as drawable resource ids. getView reuses
 * convertView when one is offered, keeping the looked-up ImageView in a holder stored as the
 * view's tag. Glide then loads the id with both its memory and disk caches skipped. getItem
 * returns the id at a position, and getItemId uses the position itself.
 */
package app.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Preconditions;
import com.teltatra.magicrainphotoeffect.R;

import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {
    public Activity activity;
    /**
     * The constructor replaces this list with the caller's, so the adapter reads the list it was
     * given.
     */
    public ArrayList<Integer> stickers = new ArrayList<>();

    public class StickerHolder {
        public ImageView imageView;

        public StickerHolder() {
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StickerHolder holder;
        // "layout_inflater" is the system service name for LayoutInflater, the value of
        // Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
        Integer name;
        if (convertView == null) {
            // With a null parent, the layout parameters on the item layout's root are not applied
            // while inflating.
            convertView = inflater.inflate(R.layout.sticker_item, null);
            holder = new StickerHolder();
            holder.imageView = convertView.findViewById(R.id.item_sticker);
            // Stored as the tag so a recycled view skips findViewById on later calls.
            convertView.setTag(holder);
        } else {
            holder = (StickerHolder) convertView.getTag();
        }
        // Rejects a null activity with the message text: a load before a view or fragment is
        // attached.
        Preconditions.checkNotNull(this.activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns " +
                        "null (which usually occurs when getActivity() is called before the Fragment is attached or" +
                        " after the Fragment is destroyed).");
        RequestManager managerGlide = Glide.with(this.activity);
        name = this.stickers.get(position);
        if (managerGlide == null) {
            throw null;
        }
        // With both caches skipped, every call decodes the resource again.
        managerGlide.asDrawable().load(name).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(
                holder.imageView);
        // System.gc only asks the runtime to collect, and it is called on every getView.
        System.gc();
        return convertView;
    }

    public StickerAdapter(Activity activity, ArrayList<Integer> stickers) {
        this.activity = activity;
        this.stickers = stickers;
    }

    @Override
    public int getCount() {
        return this.stickers.size();
    }

    @Override
    public Object getItem(int position) {
        return this.stickers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they follow the index and not the sticker resource id.
        return position;
    }
}
