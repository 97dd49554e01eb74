/*
 * Lists profile frame choices; Glide loads each FrameItem's imageResId as a drawable resource
 * sized to 150x150. selectedPosition starts at 0 and decides which frame image is marked on bind.
 * ProfileFrameClickListener reports a tap through the ProfileFrameListener's onBorderSelected and
 * moves the mark. An exception while starting the load is printed, and the selected state and
 * click listener are still applied.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import listeners.ProfileFrameListener;

import com.teltatra.magicrainphotoeffect.R;

import model.FrameItem;

import java.util.List;

public class ProfileFrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<FrameItem> frames;
    public Context context;
    public int selectedPosition = 0;
    public ProfileFrameListener listener;
    public ProfileFrameAdapter(Context context, List<FrameItem> frames,ProfileFrameListener listener) {
        this.frames=frames;
        this.context=context;
        this.listener=listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProfileFrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_framelprofile, parent, false));
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProfileFrameViewHolder holderItem=(ProfileFrameViewHolder)holder;

        try {
            // Boxing to Integer picks Glide's resource-id load; the 150x150 override gives a
            // square thumbnail.
            Glide.with(context).asDrawable().load(Integer.valueOf(frames.get(position).imageResId
            )).override(150, 150).into(holderItem.frameImage);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reset on every bind because holders are reused across indexes.
        holderItem.frameImage.setSelected(position == this.selectedPosition);

        holderItem.itemView.setOnClickListener(new ProfileFrameClickListener(this, position, holderItem));
    }
    @Override
    public int getItemCount() {
        return this.frames.size();
    }
    /**
     * Holder for the frame image, which also carries the selected state the click listener sets.
     */
    public class ProfileFrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView frameImage;

        public ProfileFrameViewHolder(View view) {
            super(view);
            this.frameImage = view.findViewById(R.id.img_bg_view);
        }
    }
}
