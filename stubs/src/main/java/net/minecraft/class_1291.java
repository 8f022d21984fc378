// Stand-in for Minecraft's MobEffect.
package net.minecraft;

public class class_1291 {
    protected class_1291(class_4081 category, int color) {
    }

    /** Called every tick the effect is on; the effect ends when this returns false. */
    public boolean method_5572(class_1309 entity, int amplifier) {
        return true;
    }
}
