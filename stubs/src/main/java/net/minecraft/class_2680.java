// Stand-in for Minecraft's BlockState.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_26215() {
        return block == class_2246.field_10124;
    }

    /** Only air gives way to a placed block. */
    public boolean method_26166(class_1750 context) {
        return method_26215();
    }

    /** Air and dirt, the only blocks here, need no support. */
    public boolean method_26184(class_4538 level, class_2338 pos) {
        return true;
    }

    public class_2498 method_26231() {
        return block.soundType;
    }
}
