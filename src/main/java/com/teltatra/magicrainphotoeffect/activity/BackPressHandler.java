package com.teltatra.magicrainphotoeffect.activity;

import android.app.Activity;

/**
 * Leaving the crop screen: MainActivity started it without finishing, so finishing it shows the
 * main screen beneath.
 */
public final class BackPressHandler {
    public static void handle(Activity activity) {
        // Sets no result, so any waiting caller gets RESULT_CANCELED.
        activity.finish();
    }
}
