/*
 * Click handler that closes the exit dialog, then opens this app's Play Store page as a view
 * intent.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.teltatra.magicrainphotoeffect.activity.MainActivity;

public class MainShareClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.dismiss();
        Intent openAppStoreIntent = new Intent(Intent.ACTION_VIEW);
        // The URL is built from the running package name, so it names whichever build is
        // installed; startActivity throws ActivityNotFoundException if no app can open it.
        openAppStoreIntent.setData(Uri.parse(
                "https://play.google.com/store/apps/details?id="
                        + activity.getApplicationContext().getPackageName()));
        activity.startActivity(openAppStoreIntent);
    }
}
