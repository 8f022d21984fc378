// Stand-in for Minecraft's MobEffect.
package net.minecraft;

public class class_1291 {
    private final class_4081 category;
    private final int color;

    protected class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    /** Called every tick the effect is on; the effect ends when this returns false. */
    public boolean method_5572(class_1309 entity, int amplifier) {
        return true;
    }

    public int method_5556() {
        return color;
    }
}
