// Stand-in for Minecraft's Style: only the colour.
package net.minecraft;

public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null);
    private final class_5251 color;

    private class_2583(class_5251 color) {
        this.color = color;
    }

    public class_5251 method_10973() {
        return color;
    }

    /**
     * A null formatting throws here, while Minecraft's clears the colour.
     */
    public class_2583 method_10977(class_124 formatting) {
        return new class_2583(new class_5251(formatting.method_532()));
    }
}
