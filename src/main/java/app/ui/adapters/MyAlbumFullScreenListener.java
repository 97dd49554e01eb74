/*
 * Starts the full-screen viewer activity for a saved image from the adapter's context, sending
 * only the bind-time index as the "position" extra and no file path.
 */
package app.ui.adapters;

import android.content.Intent;
import android.view.View;

import com.teltatra.magicrainphotoeffect.activity.FullScreenViewActivity;

public class MyAlbumFullScreenListener implements View.OnClickListener {
    public final MyAlbumAdapter adapter;
    public final int position;

    public MyAlbumFullScreenListener(MyAlbumAdapter adapter, int position) {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, FullScreenViewActivity.class);
        intent.putExtra("position", this.position);
        this.adapter.context.startActivity(intent);
    }
}
