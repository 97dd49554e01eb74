package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import com.teltatra.magicrainphotoeffect.activity.MainActivity;

/**
 * Finishes with RESULT_CANCELED; finishAffinity also closes the activities below this one in the
 * task.
 */
public class MainExitClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.exitDialog.dismiss();
        activity.finish();
        activity.finishAffinity();
    }
}
