package thumbnails;

import android.content.Context;

import effects.EffectItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The shared effect list the editors fill on each tap of the effect tab: "none" first, then one
 * item per effect.
 */
public class EffectRepository {
    /**
     * Static, so every editor reads and fills the same list; clear() empties it for all of them.
     */
    public static List<EffectItem> items = new ArrayList<>();

    public static void clear() {
        items.clear();
    }

    /**
     * Gives every effect item a preview of its own effect. Effect.apply returns a copy, so the
     * thumbnail the items share is not changed; the "none" item keeps its thumbnail.
     */
    public static List<EffectItem> loadItems(Context context) {
        // Each call replaces thumbnail with the effect applied to whatever thumbnail holds at that
        // moment; the "none" item (null effect) is skipped.
        for (EffectItem item : items) {
            if (item.effect != null) {
                item.thumbnail = item.effect.apply(item.thumbnail);
            }
        }
        return items;
    }
}
