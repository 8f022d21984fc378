// Stand-in for Minecraft's SoundType.
package net.minecraft;

public class class_2498 {
    public static final class_2498 field_11529 = new class_2498(class_3417.field_14574);
    public static final class_2498 field_11544 = new class_2498(class_3417.field_14786);
    /**
     * This stub keeps only the place sound, while Minecraft's also keeps volume, pitch and other
     * sounds.
     */
    private final class_3414 placeSound;

    public class_2498(class_3414 placeSound) {
        this.placeSound = placeSound;
    }

    public class_3414 method_10598() {
        return placeSound;
    }
}
