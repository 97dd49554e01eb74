package app.ui.listeners;

import android.view.View;

import com.teltatra.magicrainphotoeffect.activity.MainActivity;

/**
 * Result 0 equals RESULT_CANCELED; finishAffinity also closes the activities below this one in the
 * task.
 */
public class MainExitClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(0);
        activity.exitDialog.dismiss();
        activity.finish();
        activity.finishAffinity();
    }
}
