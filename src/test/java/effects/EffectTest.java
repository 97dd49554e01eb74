/*
 * Runs every effect from EffectLoader on a three-pixel photo and checks that each output moves the
 * colours the way its kind implies, stays opaque and leaves the input as it was. A second test
 * checks that EffectRepository.loadItems gives each item a distinct preview while keeping the
 * first item's thumbnail object.
 */
package effects;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import effectpack.EffectLoader;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import thumbnails.EffectRepository;

@RunWith(RobolectricTestRunner.class)
public class EffectTest {
    // A photo of known colours: a blue-ish mid tone, black and white.
    static final int[] PHOTO = {Color.rgb(100, 150, 200), Color.BLACK, Color.WHITE};

    @BeforeClass
    public static void loadLibrary() {
        System.loadLibrary("NativeImageProcessor");
    }

    static Bitmap photo() {
        Bitmap bitmap = Bitmap.createBitmap(3, 1, Bitmap.Config.ARGB_8888);
        // Stride 3 over a 3 by 1 area puts the three colours left to right in one row.
        bitmap.setPixels(PHOTO, 0, 3, 0, 0, 3, 1);
        return bitmap;
    }

    static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    @Test
    public void eachEffectChangesPixelsByItsKindAndLeavesInputAlone() {
        Bitmap input = photo();
        List<Effect> pack = EffectLoader.load(RuntimeEnvironment.getApplication());
        // Seven kinds are recognised below; any other fails in the default branch.
        assertTrue(pack.size() >= 6);
        for (Effect effect : pack) {
            int[] out = pixels(effect.apply(input));
            int mid = out[0], black = out[1], white = out[2];
            int r = Color.red(mid), g = Color.green(mid), b = Color.blue(mid);
            switch (effect.kind) {
                case Effect.BRIGHTNESS:
                    assertTrue(r > 100 && g > 150 && b > 200 && Color.red(black) > 0);
                    break;
                case Effect.CONTRAST:
                    // Red 100 sits below the middle of the range and blue 200 above it, so more
                    // contrast must push them apart.
                    assertTrue(r < 100 && b > 200);
                    break;
                case Effect.SATURATION:
                    assertTrue(r == g && g == b);
                    break;
                case Effect.TINT: // toward orange: red up, blue down
                    assertTrue(r > 100 && b < 200);
                    break;
                case Effect.CURVE: // midtones lifted, black and white kept
                    assertTrue(r > 100 && b > 200 && black == Color.BLACK && white == Color.WHITE);
                    break;
                case Effect.INVERT:
                    // Each channel becomes 255 minus itself: 255-100=155, 255-150=105, 255-200=55.
                    assertEquals(Color.rgb(155, 105, 55), mid);
                    break;
                case Effect.SEPIA:
                    assertTrue(r > g && g > b);
                    break;
                default:
                    fail("unknown kind " + effect.kind);
            }
            for (int p : out) {
                assertEquals(255, Color.alpha(p));
            }
        }
        // Checked after every effect has run, so no apply may write into the bitmap it is given.
        assertArrayEquals(PHOTO, pixels(input));
    }

    @Test
    public void loadItemsGivesEachEffectItsOwnPreviewAndKeepsNone() {
        Bitmap none = photo();
        Bitmap shared = photo();
        // The repository's items are static, so they are cleared to keep items from other tests
        // out.
        EffectRepository.clear();
        EffectItem noneItem = new EffectItem();
        noneItem.thumbnail = none;
        EffectRepository.items.add(noneItem);
        for (Effect effect : EffectLoader.load(RuntimeEnvironment.getApplication())) {
            EffectItem item = new EffectItem();
            // All effect items share one bitmap; the later check that it still holds PHOTO shows
            // loadItems leaves it unchanged.
            item.thumbnail = shared;
            item.effect = effect;
            EffectRepository.items.add(item);
        }
        List<EffectItem> items = EffectRepository.loadItems(RuntimeEnvironment.getApplication());

        // Same object, not an equal copy: the item without an effect keeps its thumbnail.
        assertSame(none, items.get(0).thumbnail);
        assertArrayEquals(PHOTO, pixels(shared));
        for (int i = 0; i < items.size(); i++) {
            for (int j = i + 1; j < items.size(); j++) {
                // Each pair is compared once, including the item without an effect, so no effect
                // may leave the photo unchanged.
                assertFalse(i + "," + j, Arrays.equals(pixels(items.get(i).thumbnail), pixels(items.get(j).thumbnail)));
            }
        }
    }
}
