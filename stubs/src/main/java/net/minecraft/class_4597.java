// Stand-in for Minecraft's MultiBufferSource; a BufferSource here paints straight into an image.
package net.minecraft;

public interface class_4597 {
    class class_4598 implements class_4597 {
        final class_332 target;

        class_4598(class_332 target) {
            this.target = target;
        }
    }
}
