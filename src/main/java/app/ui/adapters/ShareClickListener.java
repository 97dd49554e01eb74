package app.ui.adapters;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareClickListener implements View.OnClickListener {
    public final MyAlbumAdapter adapter;
    public final int position;

    public ShareClickListener(MyAlbumAdapter adapter, int position) {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        // Written to the shared field because the path below is read through it.
        this.adapter.selectedPosition = this.position;

        Intent share = new Intent("android.intent.action.SEND");
        share.setType("image/*");
        share.putExtra("android.intent.extra.TEXT", "Magic Rain Photo Effect\nCreated By : https://play.google" + ".com/store/apps/details?id=" + this.adapter.context.getApplicationContext().getPackageName());
        // getUriForFile turns the path into a content URI under the given authority and throws
        // IllegalArgumentException when the file lies outside the paths that provider is set up to
        // serve.
        share.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this.adapter.context, "com.teltatra.magicrainphotoeffect.provider", new File(this.adapter.paths.get(this.adapter.selectedPosition))));
        // createChooser asks the system to show its app picker for the share.
        this.adapter.context.startActivity(Intent.createChooser(share, "Share Image using"));
    }
}
