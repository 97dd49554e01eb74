/*
 * Shows a strip of effect thumbnails, one per EffectItem, with each item's thumbnail object loaded
 * by Glide at 100x100. selectedPosition decides which thumbnail is marked selected on bind.
 * InstFilterClickListener sends the item's effect and index to the EffectApplyListener and moves
 * the mark. All bind work sits in one try block, so an exception is printed and the rest of that
 * bind is skipped.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import listeners.EffectApplyListener;

import com.teltatra.magicrainphotoeffect.R;

import java.util.List;

import effects.EffectItem;

public class InstFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<EffectItem> items;
    public Context context;
    public EffectApplyListener listener;

    /**
     * Index of the marked thumbnail; it starts at 0 and every bind compares against it.
     */
    public int selectedPosition = 0;

    public InstFilterAdapter(Context context, List<EffectItem> list,EffectApplyListener listener) {
        this.items=list;
        this.context=context;
        this.listener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InstFilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_instfilter, parent, false));
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InstFilterViewHolder holderItem = (InstFilterViewHolder) holder;

        // An exception here, for example from items.get on a bad index, stops the bind before the
        // selected state and click listener are set.
        try {
            EffectItem item = this.items.get(position);


            RequestBuilder<Drawable> builder = Glide.with(this.context).asDrawable();
            Object thumbnail = item.thumbnail;
            // The item's thumbnail object is the load model, and the disk cache is skipped.
            builder.load(thumbnail).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .override(100, 100).into(holderItem.filterImage);

            // Both branches are needed because a recycled view marked for another index must be
            // cleared.
            if (position == this.selectedPosition) {
                holderItem.filterImage.setSelected(true);
            } else {
                holderItem.filterImage.setSelected(false);
            }


            holderItem.itemView.setOnClickListener(new InstFilterClickListener(this, item, position, holderItem));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the thumbnail image, which also carries the selected state.
     */
    public class InstFilterViewHolder extends RecyclerView.ViewHolder {
        public ImageView filterImage;
        public InstFilterViewHolder(View view) {
            super(view);
            this.filterImage = view.findViewById(R.id.img_bg_view);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

}
