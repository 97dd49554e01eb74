/*
 * Opens the full-screen viewer activity for one album entry, starting it from the adapter's
 * context with the bind-time index as the only extra.
 */
package app.ui.adapters;

import android.content.Intent;
import android.view.View;

import com.teltatra.magicrainphotoeffect.activity.FullScreenViewActivity;

public class AlbumFullScreenListener implements View.OnClickListener {
    public final AlbumAdapter adapter;
    public final int position;

    public AlbumFullScreenListener(AlbumAdapter adapter, int position) {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, FullScreenViewActivity.class);
        // Only the index is sent; the intent carries no file path.
        intent.putExtra("position", this.position);
        this.adapter.context.startActivity(intent);
    }
}
