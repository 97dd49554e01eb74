/*
 * Click handler that closes the main screen's exit dialog and does nothing else, so the activity
 * stays open.
 */
package app.ui.listeners;

import android.view.View;

import com.teltatra.magicrainphotoeffect.activity.MainActivity;

public class MainDismissClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainDismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.dismiss();
    }
}
