// Stand-in for Minecraft's ChatFormatting: the text colours the code and the stand-in use.
package net.minecraft;

public enum class_124 {
    field_1077(0x00AA00),
    field_1080(0xAAAAAA);

    private final int color;

    class_124(int color) {
        this.color = color;
    }

    public Integer method_532() {
        return color;
    }
}
