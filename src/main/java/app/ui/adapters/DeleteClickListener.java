/*
 * Asks the user to confirm deleting one album image and, on "Yes", removes the file, its path and
 * its row. The tapped index is written into the adapter's shared selectedPosition before the
 * dialog opens, and the confirm callback reads that field. So the last delete or share tap before
 * confirming decides which entry goes. After removal it notifies the adapter and broadcasts a
 * media-scanner request for the file.
 */
package app.ui.adapters;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

public class DeleteClickListener implements View.OnClickListener {
    public final MyAlbumAdapter adapter;
    public final int position;

    public DeleteClickListener(MyAlbumAdapter adapter, int position) {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        // Stored on the adapter because the "Yes" callback runs later and reads the index from
        // there.
        this.adapter.selectedPosition = this.position;
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
        builder.setTitle("Delete");
        builder.setMessage("Are you sure you want to delete?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MyAlbumAdapter myAlbumAdapter = DeleteClickListener.this.adapter;
                // The path is read again at confirm time from the adapter's list, using the shared
                // index.
                File file = new File(myAlbumAdapter.paths.get(myAlbumAdapter.selectedPosition));
                // If the file is already gone, the path stays in the list and the dialog simply
                // closes.
                if (file.exists()) {
                    file.delete();
                    myAlbumAdapter.paths.remove(myAlbumAdapter.selectedPosition);
                    // The removal notice animates the row away; the range change then asks rows
                    // from that index onward to rebind, so their listeners capture the shifted
                    // indexes. Example: deleting index 2 of 5 leaves 4 paths, and the rows now at
                    // 2 and 3 rebind with those positions.
                    myAlbumAdapter.notifyItemRangeRemoved(myAlbumAdapter.selectedPosition, 1);
                    myAlbumAdapter.notifyItemRangeChanged(myAlbumAdapter.selectedPosition, myAlbumAdapter.paths.size());
                    // Asks the system media scanner to rescan the deleted file's URI, so other
                    // media listings can drop it.
                    DeleteClickListener.this.adapter.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
