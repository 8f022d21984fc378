// Stand-in for Minecraft's Font: fixed 6-pixel glyphs, each drawn as a plain 5x7 block.
package net.minecraft;

import org.joml.Matrix4f;

public class class_327 {
    public enum class_6415 {
        field_33993
    }

    public int method_1727(String text) {
        // Every character is 6 wide, where Minecraft sums each glyph's own width.
        return text.length() * 6;
    }

    public int method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                            class_4597 buffers, class_6415 mode, int background, int light) {
        if (buffers instanceof class_4597.class_4598 source) {
            draw(source.target, text, (int) x, (int) y, color);
        }
        return (int) x + method_1727(text);
    }

    int draw(class_332 graphics, String text, int x, int y, int color) {
        if ((color & 0xFC000000) == 0) {
            color |= 0xFF000000;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                graphics.method_25294(x + i * 6, y, x + i * 6 + 5, y + 7, color);
            }
        }
        return x + method_1727(text);
    }
}
