/*
 * Lists profile frame choices from FrameItem resource ids, using the same row layout and 150x150
 * Glide load as ProfileFrameAdapter. The difference is the callback: ProfileFrameAltClickListener
 * reports taps through FrameSelectListener's onFrameSelected. selectedPosition starts at 0 and
 * decides the marked row on bind. A load exception is printed, and binding then continues.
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

public class ProfileFrameAltAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<FrameItem> frames;

    public Context context;
    public FrameSelectListener listener;

    public int selectedPosition = 0;

    public ProfileFrameAltAdapter(Context context, List<FrameItem> frames, FrameSelectListener listener) {
        this.frames=frames;
        this.context=context;
        this.listener=listener;

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProfileFrameAltViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_framelprofile, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProfileFrameAltViewHolder profileFrameViewHolder=(ProfileFrameAltViewHolder)holder;

        try {
            // The boxed id selects Glide's resource-id load, drawn into the row's image at
            // 150x150.
            Glide.with(this.context).asDrawable().load(Integer.valueOf(this.frames.get(position).imageResId
            )).override(150, 150).into(profileFrameViewHolder.frameImage);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Set on every bind so a recycled holder loses a mark from another index.
        profileFrameViewHolder.frameImage.setSelected(position == this.selectedPosition);

        profileFrameViewHolder.itemView.setOnClickListener(new ProfileFrameAltClickListener(this, position, profileFrameViewHolder));
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }
    public class ProfileFrameAltViewHolder extends RecyclerView.ViewHolder {
        public ImageView frameImage;
        public ProfileFrameAltViewHolder(View view) {
            super(view);
            this.frameImage = view.findViewById(R.id.img_bg_view);

        }
    }

}
