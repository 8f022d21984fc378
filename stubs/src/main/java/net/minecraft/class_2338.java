// Stand-in for Minecraft's BlockPos.
package net.minecraft;

public record class_2338(int method_10263, int method_10264, int method_10260) {
    public class_2338 method_10093(class_2350 direction) {
        return new class_2338(method_10263 + direction.dx, method_10264 + direction.dy, method_10260 + direction.dz);
    }

    public static class_2338 method_49638(class_243 pos) {
        return new class_2338((int) Math.floor(pos.field_1352()), (int) Math.floor(pos.field_1351()), (int) Math.floor(pos.field_1350()));
    }
}
