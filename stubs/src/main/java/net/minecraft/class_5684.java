// Stand-in for Minecraft's ClientTooltipComponent.
package net.minecraft;

import org.joml.Matrix4f;

public interface class_5684 {
    int method_32661();

    int method_32664(class_327 font);

    default void method_32665(class_327 font, int x, int y, Matrix4f matrix, class_4597.class_4598 bufferSource) {
    }

    default void method_32666(class_327 font, int x, int y, class_332 graphics) {
    }
}
