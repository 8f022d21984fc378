// Stand-in for Minecraft's Blocks.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248(class_2498.field_11544);
    public static final class_2248 field_10566 = new class_2248(class_2498.field_11529);

    private class_2246() {
    }
}
