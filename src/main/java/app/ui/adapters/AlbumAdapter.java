/*
 * Shows a list of image file paths as thumbnails, decoding each file into a bitmap when its row is
 * bound. onCreateViewHolder inflates a row holding a thumbnail plus share and delete icons, and
 * onBindViewHolder fills the thumbnail and attaches an AlbumFullScreenListener that opens the
 * full-screen viewer for that row. The item count always follows the size of the path list passed
 * to the constructor.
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

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Looks up the three image views once per inflated row, so rebinding a recycled row does not
     * search the view tree again.
     */
    public class AlbumItemHolder extends RecyclerView.ViewHolder {
        public ImageView deleteButton;
        public ImageView shareButton;
        public ImageView thumbnail;

        public AlbumItemHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.thumbnail);
            this.shareButton = view.findViewById(R.id.iv_share);
            this.deleteButton = view.findViewById(R.id.iv_delete);
        }
    }

    /**
     * Kept by reference, not copied, so changes the caller makes to this list show up here after a
     * notify call.
     */
    public ArrayList<String> paths;
    public Context context;

    public AlbumAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mainmyalbum_item, parent, false);
        return new AlbumItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumItemHolder albumHolder = (AlbumItemHolder) holder;
        // The whole file is decoded at full size each time the row is bound; decodeFile returns
        // null for an unreadable path, and setting a null bitmap leaves the thumbnail empty.
        Bitmap bitmapFront = BitmapFactory.decodeFile(this.paths.get(position));
        albumHolder.thumbnail.setImageBitmap(bitmapFront);
        ArrayList<String> names = this.paths;
        String fileName = names.get(position).substring(names.get(position).lastIndexOf("/") + 1);
        // The listener keeps the bind-time index, which becomes the viewer's "position" extra.
        albumHolder.thumbnail.setOnClickListener(new AlbumFullScreenListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }
}
