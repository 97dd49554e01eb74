/*
 * Shows saved images as thumbnails with share and delete icons, decoding each path's file on bind.
 * Each bind attaches three listeners that hold the bind-time index: MyAlbumFullScreenListener
 * opens the viewer, ShareClickListener sends the file and DeleteClickListener removes it after
 * confirmation. The share and delete listeners write selectedPosition before reading the path. The
 * delete listener also removes entries from the path list and notifies this adapter, so the list
 * passed in is changed in place.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltatra.magicrainphotoeffect.R;

import java.util.ArrayList;

public class MyAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public class MyAlbumItemHolder extends RecyclerView.ViewHolder {
        public ImageView deleteButton;
        public ImageView shareButton;
        public ImageView thumbnail;

        public MyAlbumItemHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.thumbnail);
            this.shareButton = view.findViewById(R.id.iv_share);
            this.deleteButton = view.findViewById(R.id.iv_delete);
        }
    }

    public ArrayList<String> paths;
    public Context context;
    /**
     * Index set by the most recent share or delete tap; those listeners read the path through it.
     */
    public int selectedPosition = 0;

    public MyAlbumAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myalbum_item, parent, false);
        return new MyAlbumItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyAlbumItemHolder albumHolder = (MyAlbumItemHolder) holder;
        // An unreadable path gives a null bitmap, which leaves the thumbnail empty.
        Bitmap bitmapFront = BitmapFactory.decodeFile(this.paths.get(position));
        albumHolder.thumbnail.setImageBitmap(bitmapFront);
        ArrayList<String> names = this.paths;
        String fileName = names.get(position).substring(names.get(position).lastIndexOf("/") + 1);
        albumHolder.thumbnail.setOnClickListener(new MyAlbumFullScreenListener(this, position));
        albumHolder.shareButton.setOnClickListener(new ShareClickListener(this, position));
        // After a deletion the following rows rebind, so these listeners get the shifted indexes.
        albumHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }
}
