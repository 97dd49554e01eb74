package effects;

import android.graphics.Bitmap;

/**
 * One entry of the effect list. The entry without an effect is "none", which shows the original.
 */
public class EffectItem {
    public Bitmap thumbnail;
    /**
     * Null for the "none" entry.
     */
    public Effect effect;
}
