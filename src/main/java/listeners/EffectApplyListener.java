package listeners;

import effects.Effect;

public interface EffectApplyListener {
    // effect is null for the "none" entry at position 0.
    void applyEffect(Effect effect, int position);
}
