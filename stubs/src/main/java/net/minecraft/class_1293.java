// Stand-in for Minecraft's MobEffectInstance: an effect with a duration that counts down.
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> effect;
    private int duration;
    private int amplifier;

    public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_6880<class_1291> method_5579() {
        return effect;
    }

    public int method_5578() {
        return amplifier;
    }

    /** A stronger effect replaces this one; an equal one only lengthens it. */
    boolean update(class_1293 other) {
        if (other.amplifier > amplifier || other.amplifier == amplifier && other.duration > duration) {
            amplifier = other.amplifier;
            duration = other.duration;
            return true;
        }
        return false;
    }

    /** One tick; false once the effect has ended. */
    boolean tick(class_1309 entity) {
        if (duration <= 0 || !effect.comp_349().method_5572(entity, amplifier)) {
            return false;
        }
        return --duration > 0;
    }
}
