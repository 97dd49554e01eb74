/*
 * Robolectric tests for the text editor, share, My Album and full-screen viewer screens, driven
 * through their views and dialogs. Before each test three solid-colour JPEGs are written into the
 * app's creations folder, with names ordered so that files[0] is listed first. The shared statics
 * other screens leave behind (the share screen's bitmap and path, the image list, the splash ad)
 * are set or cleared so each test starts from a known state. Helpers scroll lists until a row
 * exists, find the first view of a class in a tree, and read the image uri from a chooser. Shared
 * files are checked through content uris built from the app's FileProvider prefix plus a file
 * name.
 */
package com.teltatra.magicrainphotoeffect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import colorpicker.ColorPickerView;
import com.teltatra.magicrainphotoeffect.activity.*;
import common.TextStyle;
import slider.AlphaSlider;
import slider.LightnessSlider;
import utils.ImageStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

/** The text, share, My Album and viewer screens, run through their own views. */
@RunWith(RobolectricTestRunner.class)
public class ScreenJobsTest {
    /**
     * Prefix of the FileProvider uris for saved creations; a file name appended gives one image's
     * uri.
     */
    static final String URI = "content://com.teltatra.magicrainphotoeffect.provider/creations/";
    /**
     * Keeps alpha and the top four bits of each channel.
     */
    static final int MASK = 0xFFF0F0F0; // JPEG shifts pure colours a little
    Application app = RuntimeEnvironment.getApplication();
    // Saved as the editor saves them; every screen lists them newest first.
    File[] files = new File[3];
    /**
     * colors[i] is the colour written into files[i].
     */
    int[] colors = {Color.BLUE, Color.GREEN, Color.RED};

    @Before
    public void reset() throws Exception {
        // Each test has a new storage folder, but FileProvider keeps the first one's root.
        ReflectionHelpers.<HashMap<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // The image list is static and shared by the screens, so it is emptied before each test.
        ImageStore.images.clear();
        SplashActivity.interstitialAd = null;
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = new File(Environment.getExternalStorageDirectory(), "Magic Rain Photo Effect");
        dir.mkdirs();
        for (int i = 0; i < 3; i++) {
            // The final digit is 3, 2, 1 for i = 0, 1, 2, so files[0] has the greatest name and
            // files[2] the least.
            files[i] = new File(dir, "2026010" + (3 - i) + "_120000.jpeg");
            Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            try (FileOutputStream out = new FileOutputStream(files[i])) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        }
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void idle() {
        // Unlike a plain idle, this moves the clock forward one second, enough for delayed posts
        // and dialog animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // The share screen as the editor leaves it after saving files[0].
    ShareActivity share() {
        // Fills the two statics the share screen reads on creation: the result bitmap and the
        // saved path.
        FrameProfileActivity.resultBitmap = BitmapFactory.decodeFile(files[0].getPath());
        TextStyle.savedImagePath = files[0].getPath();
        return start(ShareActivity.class, null);
    }

    static View row(RecyclerView list, int position) {
        // Scrolling first makes the adapter bind the row and idling lays it out; without both,
        // findViewHolderForAdapterPosition can return null for rows off screen.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that checks the view itself first and returns the first match in
        // child order, or null.
        T found = type.isInstance(view) ? type.cast(view) : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), type);
        }
        return found;
    }

    static void touch(View view, float x) {
        // Sends only a down event at height/2 and never an up; the widgets tested here change
        // colour on that event alone.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f, 0));
    }

    static Intent started(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    // The image inside a chooser.
    static Uri chooserStream(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT; its EXTRA_STREAM is the shared
        // image uri.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void textScreenReturnsTypedTextColourAndFont() {
        TextActivity text = start(TextActivity.class, null);
        RecyclerView fonts = text.findViewById(R.id.fontlistview);
        RecyclerView swatches = text.findViewById(R.id.colorlistview);
        // 25 fonts and 54 colour swatches are offered.
        assertEquals(25, fonts.getAdapter().getItemCount());
        assertEquals(54, swatches.getAdapter().getItemCount());
        // With no text both buttons refuse with a toast, each with its own wording, and the screen
        // stays open.
        text.findViewById(R.id.iv_done).performClick();
        assertEquals("Please insert text first.", ShadowToast.getTextOfLatestToast());
        text.findViewById(R.id.iv_color).performClick();
        assertEquals("Please Insert Text First.", ShadowToast.getTextOfLatestToast());
        assertFalse(text.isFinishing());

        // The padding checks that the saved text is trimmed, as asserted at 417.
        text.edt_Text.setText("  Rain  ");
        // Every font loads; row 0 is the default face.
        for (int i = 0; i < 25; i++) {
            row(fonts, i).performClick();
            // Row 0 leaves the typeface null; every other row sets one, and the edit field always
            // uses the same object that was stored.
            assertEquals(i == 0, TextStyle.typeface == null);
            assertSame(TextStyle.typeface, text.edt_Text.getTypeface());
        }
        // Each swatch gives the text the colour it shows.
        for (int i = 53; i >= 0; i--) {
            View swatch = row(swatches, i);
            swatch.performClick();
            int shown = ((ColorDrawable) swatch.findViewById(R.id.tv_textfontcolor).getBackground()).getColor();
            assertEquals(shown, text.edt_Text.getCurrentTextColor());
            assertEquals(shown, TextStyle.color);
        }
        text.findViewById(R.id.iv_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        assertTrue(text.isFinishing());
        assertEquals("Rain", TextStyle.text);
        assertEquals(Color.BLACK, TextStyle.color);
    }

    @Test
    public void colourButtonOpensWheelDialogThatColoursTextAtOnce() {
        TextActivity text = start(TextActivity.class, null);
        text.edt_Text.setText("Rain");
        text.findViewById(R.id.iv_color).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        assertEquals("Choose color", ((TextView) root.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        EditText hex = find(root, EditText.class);
        // The dialog's hex field is hidden, though the wheel still fills it in.
        assertEquals(View.GONE, hex.getVisibility());
        ImageView preview = root.findViewById(R.id.image_preview);
        ColorPickerView wheel = find(root, ColorPickerView.class);
        touch(wheel, wheel.getWidth() - 1); // right edge of the wheel: red
        assertEquals(Color.RED, text.edt_Text.getCurrentTextColor());
        assertEquals("#FFFF0000", hex.getText().toString());
        assertEquals(Color.RED, ((ColorDrawable) preview.getDrawable()).getColor());
        LightnessSlider lightness = find(root, LightnessSlider.class);
        // Dragging lightness to its far end turns the colour black, applied to the text at once
        // with no confirm.
        touch(lightness, lightness.getWidth()); // dark end
        assertEquals(Color.BLACK, text.edt_Text.getCurrentTextColor());
        assertTrue(find(root, AlphaSlider.class).isShown());

        // Positive keeps the colour already applied and stores it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(Color.BLACK, TextStyle.color);
    }

    @Test
    public void shareScreenShowsImageAndPathThenAlbumListsCreationsOrNoImage() {
        ShareActivity share = share();
        Bitmap result = FrameProfileActivity.resultBitmap;
        // The location label is the saved path after a fixed prefix.
        assertEquals("Location :" + files[0].getPath(), share.locationText.getText().toString());
        assertSame(result, ((BitmapDrawable) share.mainImage.getDrawable()).getBitmap());
        // Tapping the image opens a dialog that shows the same bitmap at the full width of the
        // window.
        share.mainImage.performClick();
        idle();
        ImageView full = ShadowDialog.getLatestDialog().findViewById(R.id.iv_image);
        assertSame(result, ((BitmapDrawable) full.getDrawable()).getBitmap());
        assertEquals(share.getWindow().getDecorView().getWidth(), full.getWidth());

        share.albumButton.performClick();
        // The album button opens My Album and finishes the share screen.
        Intent open = started(share, MyAlbumActivity.class);
        assertTrue(share.isFinishing());
        MyAlbumActivity album = start(MyAlbumActivity.class, open);
        assertEquals(View.GONE, album.noImageView.getVisibility());
        assertEquals(3, album.adapter.getItemCount());
        View[] cells = new View[3];
        for (int i = 0; i < 3; i++) {
            cells[i] = row(album.recyclerView, i);
            Drawable thumbnail = ((ImageView) cells[i].findViewById(R.id.thumbnail)).getDrawable();
            // Pixel (1, 1) of each thumbnail matches colors[i], so the album lists the files in
            // the same order as files.
            assertEquals(colors[i] & MASK, ((BitmapDrawable) thumbnail).getBitmap().getPixel(1, 1) & MASK);
        }
        // Two columns: the third creation starts a new row.
        assertEquals(cells[0].getTop(), cells[1].getTop());
        assertTrue(cells[2].getTop() > cells[0].getTop());

        for (File file : files) {
            file.delete();
        }
        // Restarting the album with the same intent once the folder is empty shows the empty view
        // and hides the list.
        album = start(MyAlbumActivity.class, open);
        assertEquals(View.VISIBLE, album.noImageView.getVisibility());
        assertEquals(View.GONE, album.recyclerView.getVisibility());
    }

    @Test
    public void shareButtonsSendImageToEachAppOrToastAndHomeGoesToMain() throws Exception {
        ShareActivity share = share();
        // With activity checking on, starting an intent that nothing resolves throws, which is the
        // case where a button toasts that the app is missing.
        shadowOf(app).checkActivities(true);
        int[] buttons = {R.id.ivFacebook, R.id.ivInsta, R.id.ivWhatsapp};
        String[] apps = {"com.facebook.katana", "com.instagram.android", "com.whatsapp"};
        String[] toasts = {"Facebook doesn't installed", "Instragram doesn't installed", "WhatsApp doesn't installed"};
        Uri image = Uri.parse(URI + files[0].getName());
        IntentFilter filter = IntentFilter.create(Intent.ACTION_SEND, "image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        for (int i = 0; i < 3; i++) {
            share.findViewById(buttons[i]).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(share).getNextStartedActivity());
            // Installed: the image goes to it.
            ComponentName target = new ComponentName(apps[i], apps[i] + ".Share");
            packages.addActivityIfNotPresent(target);
            packages.addIntentFilterForActivity(target, filter);
            share.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(share).getNextStartedActivity();
            // The send is aimed at that package and carries files[0]'s provider uri.
            assertEquals(apps[i], sent.getPackage());
            assertEquals(image, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        // Reading through the content resolver returns every byte of files[0], so the provider
        // serves the saved file.
        try (InputStream in = app.getContentResolver().openInputStream(image)) {
            assertEquals(files[0].length(), in.readAllBytes().length);
        }
        // Checking is turned off so the chooser below can start without a resolving activity.
        shadowOf(app).checkActivities(false);
        share.moreButton.performClick();
        assertEquals(image, chooserStream(share));
        share.homeButton.performClick();
        started(share, MainActivity.class);
        assertTrue(share.isFinishing());
        // With nothing saved in this run the buttons do nothing.
        FrameProfileActivity.resultBitmap = null;
        share = start(ShareActivity.class, null);
        share.moreButton.performClick();
        assertNull(shadowOf(share).getNextStartedActivity());
    }

    @Test
    public void myAlbumSharesDeletesAndGoesBack() {
        MyAlbumActivity album = start(MyAlbumActivity.class, null);
        row(album.recyclerView, 1).findViewById(R.id.iv_share).performClick();
        // Sharing row 1 sends files[1]'s uri through a chooser.
        assertEquals(Uri.parse(URI + files[1].getName()), chooserStream(album));

        // "No" keeps the file; "Yes" deletes it and the grid shrinks.
        for (int button = AlertDialog.BUTTON_NEGATIVE; button <= AlertDialog.BUTTON_POSITIVE; button++) {
            row(album.recyclerView, 1).findViewById(R.id.iv_delete).performClick();
            idle();
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Are you sure you want to delete?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
            ask.getButton(button).performClick();
            idle();
            // After No the file still exists; after Yes it is gone.
            assertEquals(button == AlertDialog.BUTTON_NEGATIVE, files[1].exists());
        }
        assertEquals(2, album.recyclerView.getChildCount());
        // files[2] moves up to position 1 once files[1] is removed.
        assertEquals(files[2].getPath(), album.adapter.paths.get(1));

        // Back opens the main screen and finishes the album.
        album.backButton.performClick();
        started(album, MainActivity.class);
        assertTrue(album.isFinishing());
    }

    @Test
    public void viewerOpensAtTappedCreationAndSwipes() {
        MyAlbumActivity album = start(MyAlbumActivity.class, null);
        row(album.recyclerView, 1).findViewById(R.id.thumbnail).performClick();
        Intent open = started(album, FullScreenViewActivity.class);
        ImageStore.images.clear(); // the viewer scans the folder after its permission check
        FullScreenViewActivity viewer = start(FullScreenViewActivity.class, open);
        assertEquals(3, viewer.pager.getAdapter().getCount());
        View root = viewer.getWindow().getDecorView();
        // The whole window is drawn into this bitmap, and its centre pixel shows which image the
        // pager displays.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Opened at position 1, the viewer shows colors[1], and one swipe moves it to position 2
        // with colors[2].
        for (int page = 1; page <= 2; page++) {
            assertEquals(page, viewer.pager.getCurrentItem());
            root.draw(new Canvas(screen));
            assertEquals(colors[page] & MASK, screen.getPixel(root.getWidth() / 2, root.getHeight() / 2) & MASK);
            // Drag right to left: the next, older one.
            for (int i = 0; i <= 10; i++) {
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                // The drag runs from 0.9 to 0.1 of the width in ten steps of 0.08, 20 ms apart;
                // for example step 5 is at 0.5 of the width at 100 ms.
                viewer.pager.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, action, root.getWidth() * (0.9f - 0.08f * i), 100, 0));
            }
            // Lets the pager finish settling on the next page before the next check.
            idle();
        }
    }
}
