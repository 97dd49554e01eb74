/*
 * Robolectric tests for the main-screen flows of the photo app: the timed splash that opens the
 * main screen and shows its interstitial ad, the grid of saved creations, picking a photo for the
 * crop screen, the exit dialog, and native ads online and offline. Helpers build the main screen
 * with storage granted, press back, pop the next started activity and write solid-colour JPEGs
 * into the folder the grid reads. Several screens share static fields (the splash ad, the selected
 * bitmap, the image list), so tests set or clear them before building an activity. The last two
 * tests drive the lifecycle dispatcher classes and the crash logger directly.
 */
package com.teltatra.magicrainphotoeffect;

import static android.Manifest.permission.*;
import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.*;
import android.widget.ImageView;

import androidx.recyclerview.widget.*;

import app.crash.CrashUtils;
import app.lifecycle.*;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.teltatra.magicrainphotoeffect.activity.*;
import common.TextStyle;
import utils.ImageStore;

import java.io.*;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    /**
     * The test application, whose shadow grants permissions and whose package manager and services
     * the tests reconfigure.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs every task already due on the main looper without moving the clock forward, so work the
     * activities post to it has finished before the asserts.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Storage is granted, as Start and the viewer ask for it.
    MainActivity main() {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // The splash's ad is a static field that main() clears, so each main screen starts with no
        // interstitial set.
        SplashActivity.interstitialAd = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /**
     * Sends a full back press, a down then an up, and returns the exit dialog it should open; a
     * height above zero shows the No button was laid out and not only inflated.
     */
    static Dialog back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.btn_no).getHeight() > 0);
        return dialog;
    }

    static String next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call checks a new launch.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Writes a 60 by 40 image of one colour at quality 95 and creates the folder first; pixel (30,
     * 20) is the centre.
     */
    static File jpeg(File dir, String name, int color) throws Exception {
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    // Pure colours, past JPEG's small errors.
    static void assertColor(int expected, int actual) {
        // The mask keeps alpha and the top two bits of each channel, so for example a JPEG red
        // that comes back as 0xFFFE0000 still equals 0xFFFF0000.
        assertEquals(expected & 0xFFC0C0C0, actual & 0xFFC0C0C0);
    }

    /** Answers the picked uri's "_data" path, as the gallery does. */
    public static class Gallery extends ContentProvider {
        static File file;

        public Cursor query(Uri u, String[] c, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
            cursor.addRow(new Object[] {file.getPath()});
            return cursor;
        }
        public boolean onCreate() { return true; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void splashOpensMainAfter6sAndShowsAReadyInterstitial() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        InterstitialAd ad = SplashActivity.interstitialAd;
        // The ad has loaded by the time setup returns.
        assertTrue("loaded", ad.core.adManager.ready);
        // At 5.8 seconds nothing has started yet; peek leaves the queue untouched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5800));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // Running one task at a time stops right after the launch, before later tasks such as the
        // ad's close run, so the shown-but-not-reloaded state can be checked; 100 tasks bounds the
        // loop.
        for (int i = 0; i < 100 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
        assertFalse("shown", ad.core.adManager.ready);
        // Letting the remaining tasks run closes the ad, which loads the next one.
        idle();
        assertTrue("its close loads the next", ad.core.adManager.ready);

        // An ad not ready by then is not shown; the app still moves on.
        splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Forces the newly loaded ad to count as not ready.
        SplashActivity.interstitialAd.core.adManager.ready = false;
        // A full six seconds passes with no stepping, and the launch still happens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(MainActivity.class.getName(), next(splash));
        assertFalse(SplashActivity.interstitialAd.core.adManager.ready);
    }

    @Test
    public void mainGridsCreationsNewestFirstAndTapOpensViewer() throws Exception {
        MainActivity main = main();
        assertEquals(VISIBLE, main.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(GONE, main.findViewById(R.id.recycler_view).getVisibility());

        // The empty-state text was checked first; this folder is where the grid looks for
        // creations.
        File dir = new File(Environment.getExternalStorageDirectory(), "Magic Rain Photo Effect");
        jpeg(dir, "20240101_100000.jpeg", Color.RED);
        jpeg(dir, "20240301_100000.jpeg", Color.GREEN);
        jpeg(dir, "20240201_100000.jpg", Color.BLUE);
        // A non-image file that the grid must skip, leaving three cells.
        new File(dir, "notes.txt").createNewFile();
        // Rebuilding the main screen makes it read the folder again.
        main = main();
        assertEquals(GONE, main.findViewById(R.id.tv_empty).getVisibility());
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The expected colours follow the file names in descending order, and the .jpg file is
        // listed along with the .jpeg ones.
        int[] newestFirst = {Color.GREEN, Color.BLUE, Color.RED};
        for (int i = 0; i < 3; i++) {
            // Each grid child is itself the ImageView, holding the decoded thumbnail.
            Bitmap thumb = ((BitmapDrawable) ((ImageView) grid.getChildAt(i)).getDrawable()).getBitmap();
            assertColor(newestFirst[i], thumb.getPixel(30, 20));
        }

        // Tapping the second cell must open the viewer at index 1, which in the shared image list
        // is the blue .jpg file.
        grid.getChildAt(1).performClick();
        FullScreenViewActivity viewer = Robolectric.buildActivity(
                FullScreenViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(1, viewer.pager.getCurrentItem());
        assertTrue(ImageStore.images.get(1).endsWith("20240201_100000.jpg"));
    }

    @Test
    public void startPicksAPhotoForTheCropScreen() throws Exception {
        // Cleared so the check at 175 proves that no bitmap was set by the wrong results.
        TextStyle.selectedBitmap = null;
        MainActivity main = main();
        View start = main.findViewById(R.id.llstart);
        start.performClick();
        // The click starts an animation and delays the pick intent by up to one second.
        assertNotNull(start.getAnimation());
        assertNull("waits for the jump", shadowOf(main).getNextStartedActivityForResult());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Intent.ACTION_PICK, shadowOf(main).getNextStartedActivity().getAction());
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        assertEquals(1, pick.requestCode);

        Gallery.file = jpeg(app.getCacheDir(), "photo.jpg", Color.MAGENTA);
        // Registers Gallery under the authority "gallery", so the content uri below resolves to
        // it.
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        Intent picked = new Intent().setData(Uri.parse("content://gallery/images/1"));
        // A cancelled pick and a result with request code 2 are both ignored: nothing starts and
        // no bitmap is set.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_CANCELED, picked);
        main.onActivityResult(2, Activity.RESULT_OK, picked);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(TextStyle.selectedBitmap);

        // Only RESULT_OK for request code 1 decodes the file at the returned "_data" path and
        // opens the crop screen.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        assertColor(Color.MAGENTA, TextStyle.selectedBitmap.getPixel(30, 20));
        assertEquals(SampleCropActivity.class.getName(), next(main));
    }

    @Test
    public void backAsksToExitWithCloseRateAndNo() {
        MainActivity main = main();
        Dialog dialog = back(main);
        // Online it holds an install ad, bound without rating or video.
        NativeAppInstallAdView ad = (NativeAppInstallAdView) ((ViewGroup) dialog.findViewById(R.id.native_ad_container)).getChildAt(0);
        assertEquals(INVISIBLE, ad.findViewById(R.id.appinstall_stars).getVisibility());
        assertEquals(GONE, ad.findViewById(R.id.appinstall_media).getVisibility());
        // Back on the dialog does not dismiss it; only the close icon does, and that leaves the
        // activity running.
        dialog.onBackPressed();
        assertTrue("not cancelable", dialog.isShowing());
        dialog.findViewById(R.id.ivClose).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        dialog = back(main);
        // Yes opens the app's store page and dismisses the dialog.
        dialog.findViewById(R.id.btn_yes).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.teltatra.magicrainphotoeffect", store.getDataString());
        assertFalse(dialog.isShowing());

        dialog = back(main);
        // No dismisses the dialog and finishes the main screen.
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void nativeAdsShowOnlyWhenOnline() {
        MainActivity main = main();
        // Robolectric reports a connected network by default, so this first screen is the online
        // case.
        assertEquals(GONE, main.findViewById(R.id.lyt_banner).getVisibility());
        ViewGroup box = main.findViewById(R.id.native_ad_container);
        assertEquals(VISIBLE, box.getVisibility());
        assertEquals(1, box.getChildCount());
        View unit = box.getChildAt(0);
        assertEquals(INVISIBLE, unit.findViewById(R.id.native_ad_call_to_action).getVisibility());

        // A null active network makes the app treat the device as offline; the main screen is
        // rebuilt to read that.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        main = main();
        assertEquals(VISIBLE, main.findViewById(R.id.lyt_banner).getVisibility());
        assertEquals(GONE, main.findViewById(R.id.adsize).getVisibility());
        box = main.findViewById(R.id.native_ad_container);
        assertEquals(GONE, box.getVisibility());
        assertEquals(0, box.getChildCount());
        // The exit dialog built offline also leaves its ad container empty.
        assertEquals(0, ((ViewGroup) back(main).findViewById(R.id.native_ad_container)).getChildCount());
    }

    /**
     * Appends each event name to a string; when quitOnStop is set it removes itself from that
     * dispatcher inside onStop.
     */
    static class Rec implements LifecycleListener {
        String events = "";
        LifecycleDispatcher quitOnStop;
        public void onStart() { events += "start "; }
        public void onStop() {
            events += "stop ";
            if (quitOnStop != null) quitOnStop.removeObserver(this);
        }
        public void onDestroy() { events += "destroy "; }
    }

    @Test
    public void lifecycleObserversCatchUpAndGetEvents() {
        LifecycleDispatcher dispatcher = new LifecycleDispatcher();
        Rec early = new Rec(), quitter = new Rec(), quitter2 = new Rec(), late = new Rec();
        for (Rec rec : new Rec[] {early, quitter, quitter2}) dispatcher.addObserver(rec);
        // A listener with no behaviour is accepted alongside the recorders.
        dispatcher.addObserver(new NoOpLifecycleListener());
        // Observers may remove themselves during an event.
        quitter.quitOnStop = quitter2.quitOnStop = dispatcher;
        dispatcher.onStart();
        dispatcher.onStop();
        dispatcher.onDestroy();
        dispatcher.addObserver(late);
        // early, added before any event, gets "stop " at once, as the dispatcher starts stopped;
        // then start, stop and destroy follow.
        assertEquals("stop start stop destroy ", early.events);
        // Each quitter gets the catch-up stop, start, then the stop in which it removes itself, so
        // neither sees destroy; the second still receives that stop after the first has left.
        assertEquals("stop start stop stop start stop ", quitter.events + quitter2.events);
        // Added after destroy, late catches up with only "destroy ".
        assertEquals("destroy ", late.events);

        StartOnAddLifecycleManager manager = new StartOnAddLifecycleManager();
        manager.addObserver(late);
        manager.removeObserver(late);
        // The start-on-add manager delivers "start " on add, and removal adds nothing.
        assertEquals("destroy start ", late.events);
    }

    @Test
    public void crashUtilsLogsBadInputAndNeverThrows() {
        assertFalse(CrashUtils.addExceptionToDropBox(app, new RuntimeException()));
        assertFalse(CrashUtils.addExceptionToDropBox(null, new RuntimeException()));
        assertFalse(CrashUtils.addExceptionToDropBox(app, null));
        // All three calls return false without throwing, and exactly two of them log under the
        // "CrashUtils" tag.
        assertEquals(2, ShadowLog.getLogsForTag("CrashUtils").size());
    }
}
