package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import listeners.EffectApplyListener;

import com.teltatra.magicrainphotoeffect.R;

import java.util.List;

import effects.EffectItem;

/**
 * Filter thumbnail list loaded at 100x100. The first entry is selected until the user taps
 * another.
 */
public class InstFilterAdapter extends RecyclerView.e_2 {
    public List<EffectItem> items;
    public Context context;
    public EffectApplyListener listener;

    public int selectedPosition = 0;

    public InstFilterAdapter(Context context, List<EffectItem> list,EffectApplyListener listener) {
        this.items=list;
        this.context=context;
        this.listener=listener;
    }

    @Override
    public RecyclerView.z_2 a(ViewGroup parent, int viewType) {
        return new InstFilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_instfilter, parent, false));
    }
    @Override
    public void a(RecyclerView.z_2 holder, int position) {
        InstFilterAdapter instFilterAdapter = this;
        InstFilterViewHolder holderItem = (InstFilterViewHolder) holder;

        // The whole bind sits inside the try. If the item lookup or image request throws, no
        // selection state or click handler is set for this row.
        try {
            EffectItem item = instFilterAdapter.items.get(position);


            i1.i_2 builder = i1.b_2.b(instFilterAdapter.context).b();
            Object filterName = item.thumbnail;
            // The item's thumbnail object is written straight into the builder as the load model,
            // with the flag below set alongside it.
            builder.G = filterName;
            builder.J = true;
            ((i1.i_2) builder.a(e2.e_2.b(o1.k_2.a)).a(100, 100)).a((ImageView) holderItem.filterImage);

            if (position == instFilterAdapter.selectedPosition) {
                holderItem.filterImage.setSelected(true);
            } else {
                holderItem.filterImage.setSelected(false);
            }


            holderItem.a.setOnClickListener(new InstFilterClickListener(instFilterAdapter, item, position, holderItem));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class InstFilterViewHolder extends RecyclerView.z_2 {
        public ImageView filterImage;
        public InstFilterViewHolder(View view) {
            super(view);
            this.filterImage = (ImageView) view.findViewById(R.id.img_bg_view);
        }
    }


    @Override
    public int a() {
        return items.size();
    }

}
