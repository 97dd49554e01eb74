/*
 * Lists frame choices for a landscape layout; Glide loads each FrameItem's imageResId as a
 * drawable resource sized to 150x100. selectedPosition, 0 at first, decides which frame image is
 * marked on bind. LandscapeFrameClickListener reports taps to the FrameSelectListener and moves
 * the mark. An exception while starting the image load is printed, and the selected state and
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

import listeners.FrameSelectListener;

import com.teltatra.magicrainphotoeffect.R;

import model.FrameItem;

import java.util.List;

public class LandscapeFrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<FrameItem> frames;
    public Context context;
    public FrameSelectListener listener;
    public int selectedPosition = 0;

    public class LandscapeFrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView frameImage;

        public LandscapeFrameViewHolder(View view) {
            super(view);
            this.frameImage = view.findViewById(R.id.img_bg_view);

        }
    }

    public LandscapeFrameAdapter(Context context, List<FrameItem> frames,FrameSelectListener listener) {
        this.frames=frames;
        this.context=context;
        this.listener=listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LandscapeFrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_framelandscape, parent, false));
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LandscapeFrameViewHolder holderItem=(LandscapeFrameViewHolder)holder;


        try {
            // Boxing the id to Integer selects Glide's resource-id load, so the value is read as a
            // drawable resource.
            Glide.with(this.context).asDrawable().load(Integer.valueOf(this.frames.get(position).imageResId
            )).override(150, 100).into(holderItem.frameImage);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Set on every bind so a recycled view drops a mark from an earlier index.
        holderItem.frameImage.setSelected(position == this.selectedPosition);

        // The listener holds both the bind-time index, which is reported, and the holder, whose
        // live position is used for the mark.
        holderItem.itemView.setOnClickListener(new LandscapeFrameClickListener(this, position, holderItem));
    }
    @Override
    public int getItemCount() {
        return this.frames.size();
    }

}
