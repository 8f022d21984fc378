// Stand-in for Minecraft's Entity: position, look, movement flags and save data.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    protected final class_1937 level;
    protected UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float xRot;
    private boolean sprinting;
    private boolean swimming;
    private boolean shiftKeyDown;
    public int field_6008;

    protected class_1297(class_1937 level) {
        this.level = level;
    }

    public class_1937 method_37908() {
        return level;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(getClass().getSimpleName());
    }

    public boolean method_5624() {
        return sprinting;
    }

    public void method_5728(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean method_5681() {
        return swimming;
    }

    public void method_5796(boolean swimming) {
        this.swimming = swimming;
    }

    public boolean method_5715() {
        return shiftKeyDown;
    }

    public void method_5660(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Pitch in degrees, as the game stores it; the look is along +z. */
    public void method_36457(float xRot) {
        this.xRot = xRot;
    }

    public float method_5751() {
        // This is fixed at 0.5 for every entity here, whereas Minecraft's Entity takes the eye
        // height from the entity's type and pose.
        return 0.5F;
    }

    public class_243 method_33571() {
        return new class_243(x, y + method_5751(), z);
    }

    public class_243 method_5720() {
        // Yaw plays no part in the direction here, unlike in Minecraft's Entity.
        double pitch = Math.toRadians(xRot);
        return new class_243(0, -Math.sin(pitch), Math.cos(pitch));
    }

    /** The first solid block along the look, within distance, and the face that was entered. */
    public class_239 method_5745(double distance, float partialTick, boolean fluids) {
        // The partialTick and fluids arguments are ignored, the block the eye is in is never hit,
        // and 0.01 steps can miss a corner the ray only grazes. Minecraft's trace uses both
        // arguments and tests each block exactly, starting with the eye's own block.
        class_243 eye = method_33571();
        class_243 look = method_5720();
        class_2338 previous = class_2338.method_49638(eye);
        for (double d = 0; d <= distance; d += 0.01) {
            class_243 point = eye.method_1031(look.field_1352() * d, look.field_1351() * d, look.field_1350() * d);
            class_2338 pos = class_2338.method_49638(point);
            if (!pos.equals(previous) && !level.method_8320(pos).method_26215()) {
                return new class_3965(point, enteredFace(previous, pos), pos, false);
            }
            previous = pos;
        }
        class_243 end = eye.method_1031(look.field_1352() * distance, look.field_1351() * distance, look.field_1350() * distance);
        return class_3965.method_17778(end, class_2350.field_11036, class_2338.method_49638(end));
    }

    private static class_2350 enteredFace(class_2338 from, class_2338 to) {
        if (to.method_10264() < from.method_10264()) return class_2350.field_11036;
        if (to.method_10264() > from.method_10264()) return class_2350.field_11033;
        if (to.method_10263() > from.method_10263()) return class_2350.field_11039;
        if (to.method_10263() < from.method_10263()) return class_2350.field_11034;
        return to.method_10260() > from.method_10260() ? class_2350.field_11043 : class_2350.field_11035;
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public void method_5773() {
        if (field_6008 > 0) {
            field_6008--;
        }
    }

    public class_2487 method_5647(class_2487 tag) {
        method_5652(tag);
        return tag;
    }

    public void method_5651(class_2487 tag) {
        method_5749(tag);
    }

    protected void method_5652(class_2487 tag) {
    }

    protected void method_5749(class_2487 tag) {
    }
}
