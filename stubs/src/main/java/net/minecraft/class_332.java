// Stand-in for Minecraft's GuiGraphics: paints fills, text, items and placeholder sprites into an image.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import javax.imageio.ImageIO;

public class class_332 {
    private final BufferedImage image;
    private final class_4597.class_4598 bufferSource = new class_4597.class_4598(this);
    private float red = 1, green = 1, blue = 1, alpha = 1;

    public class_332(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        method_25294(0, 0, width, height, 0xFF1E1E1E);
    }

    public int method_51421() {
        return image.getWidth();
    }

    public int method_51443() {
        return image.getHeight();
    }

    public class_4597.class_4598 method_51450() {
        return bufferSource;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        for (int y = Math.max(0, Math.min(y1, y2)); y < Math.min(image.getHeight(), Math.max(y1, y2)); y++) {
            for (int x = Math.max(0, Math.min(x1, x2)); x < Math.min(image.getWidth(), Math.max(x1, x2)); x++) {
                image.setRGB(x, y, blend(image.getRGB(x, y), argb));
            }
        }
    }

    private static int blend(int dst, int src) {
        int a = src >>> 24;
        int r = (((src >> 16) & 255) * a + ((dst >> 16) & 255) * (255 - a)) / 255;
        int g = (((src >> 8) & 255) * a + ((dst >> 8) & 255) * (255 - a)) / 255;
        int b = ((src & 255) * a + (dst & 255) * (255 - a)) / 255;
        return 0xFF000000 | r << 16 | g << 8 | b;
    }

    public void method_49601(int x, int y, int width, int height, int argb) {
        method_25294(x, y, x + width, y + 1, argb);
        method_25294(x, y + height - 1, x + width, y + height, argb);
        method_25294(x, y + 1, x + 1, y + height - 1, argb);
        method_25294(x + width - 1, y + 1, x + width, y + height - 1, argb);
    }

    /** An item is a 12x12 square, in a colour taken from its id, in the middle of its 16x16 cell. */
    public void method_51427(class_1799 stack, int x, int y) {
        if (!stack.method_7960()) {
            int color = 0xFF000000 | (class_7923.field_41178.method_10221(stack.method_7909()).hashCode() & 0xFFFFFF);
            method_25294(x + 2, y + 2, x + 14, y + 14, color);
        }
    }

    public void method_51431(class_327 font, class_1799 stack, int x, int y) {
        // Only the count is drawn here; Minecraft also draws the durability bar and the cooldown
        // overlay.
        if (stack.method_7947() > 1) {
            String count = String.valueOf(stack.method_7947());
            method_25303(font, count, x + 17 - font.method_1727(count), y + 9, 0xFFFFFF);
        }
    }

    public int method_25303(class_327 font, String text, int x, int y, int color) {
        return font.draw(this, text, x, y, color);
    }

    public int method_27535(class_327 font, class_2561 text, int x, int y, int color) {
        return method_25303(font, text.getString(), x, y, color);
    }

    public void method_51422(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    /** Sprite art is not shipped: a sprite is a square in a colour taken from its id. */
    public void method_52706(class_2960 sprite, int x, int y, int width, int height) {
        method_25294(x, y, x + width, y + height, tint(0xFF000000 | (sprite.hashCode() & 0xFFFFFF)));
    }

    /** Copies a region of a texture read from assets/<namespace>/<path> on the classpath. */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        BufferedImage tex = readTexture(texture);
        for (int dy = 0; dy < height; dy++) {
            for (int dx = 0; dx < width; dx++) {
                int tu = (int) u + dx;
                int tv = (int) v + dy;
                // texWidth and texHeight are ignored, unlike Minecraft, which scales the UVs by
                // them; pixels are read one to one, fractional u and v are cut off, and a missing
                // texture or a pixel outside it is plain magenta rather than Minecraft's magenta
                // and black checkerboard.
                int argb = tex != null && tu < tex.getWidth() && tv < tex.getHeight() ? tex.getRGB(tu, tv) : 0xFFFF00FF;
                method_25294(x + dx, y + dy, x + dx + 1, y + dy + 1, tint(argb));
            }
        }
    }

    private int tint(int argb) {
        int a = (int) ((argb >>> 24) * alpha);
        int r = (int) (((argb >> 16) & 255) * red);
        int g = (int) (((argb >> 8) & 255) * green);
        int b = (int) ((argb & 255) * blue);
        return a << 24 | r << 16 | g << 8 | b;
    }

    private static BufferedImage readTexture(class_2960 id) {
        try (InputStream in = class_332.class.getClassLoader().getResourceAsStream("assets/" + id.method_12836() + "/" + id.method_12832())) {
            return in == null ? null : ImageIO.read(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** Host side: the colour of one pixel, and the whole picture as a PNG. */
    public int getPixel(int x, int y) {
        return image.getRGB(x, y);
    }

    public void save(Path file) throws IOException {
        ImageIO.write(image, "png", file.toFile());
    }
}
