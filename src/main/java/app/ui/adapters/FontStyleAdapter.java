/*
 * Lists font choices and renders each label in its own typeface, so it previews the font. Entries
 * after the first are loaded by name from the app assets under "fonts/" on every bind, while entry
 * 0 uses the default typeface. selectedPosition starts at 0 and drives each label's selected
 * state, and FontStyleClickListener reports taps to the FontListener and moves the mark.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listeners.FontListener;

import com.teltatra.magicrainphotoeffect.R;

public class FontStyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public String[] fontNames;
    public int selectedPosition = 0;
    public FontListener listener;


    public class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView fontLabel;

        public FontViewHolder(View view) {
            super(view);
            fontLabel = view.findViewById(R.id.tv_textfontitem);
        }
    }

    public FontStyleAdapter(Context context,String[] fontNames,FontListener listener) {
        this.fontNames=fontNames;
        this.context=context;
        this.listener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fontstyle, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Typeface typeFaceText;

        FontViewHolder holderItem=(FontViewHolder)holder;
        // the first entry stands for the default font
        if(position==0)
        {
            // Null restores the default typeface, which also clears a font left on this recycled
            // view by an earlier bind.
            holderItem.fontLabel.setTypeface(null);
        }
        else
        {
            // The asset is read again on each bind; createFromAsset throws a RuntimeException when
            // no font file with that name exists.
            typeFaceText = Typeface.createFromAsset(this.context.getAssets(), "fonts/"+fontNames[position]);
            holderItem.fontLabel.setTypeface(typeFaceText);

        }

        // Here the selected state goes on the label itself, which is also the view the click
        // listener updates.
        holderItem.fontLabel.setSelected(position == this.selectedPosition);
        holderItem.itemView.setOnClickListener(new FontStyleClickListener(this, position, holderItem));
    }

    @Override
    public int getItemCount() {
        return this.fontNames.length;
    }
}
