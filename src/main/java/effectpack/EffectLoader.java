/*
 * Each call returns a new list of seven Effect objects, so a caller may edit or reorder it without
 * changing later calls.
 */
package effectpack;

import android.content.Context;

import effects.Effect;

import java.util.ArrayList;

/**
 * The effects the effect tab lists, in order.
 */
public class EffectLoader {
    public static ArrayList<Effect> load(Context context) {
        ArrayList<Effect> effects = new ArrayList<>();
        effects.add(new Effect(Effect.BRIGHTNESS, 40, 0));
        effects.add(new Effect(Effect.CONTRAST, 1.5f, 0));
        effects.add(new Effect(Effect.SATURATION, 0, 0));
        // The tint colour is plain RGB with no alpha byte, as Effect.color expects.
        effects.add(new Effect(Effect.TINT, 0.3f, 0xFF9933));
        effects.add(new Effect(Effect.CURVE, 0.6f, 0));
        effects.add(new Effect(Effect.INVERT, 0, 0));
        effects.add(new Effect(Effect.SEPIA, 0, 0));
        return effects;
    }
}
