// Stand-in for Minecraft's Screen.
package net.minecraft;

public abstract class class_437 implements class_4069 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Ctrl is held on the client's keyboard. */
    public static boolean method_25441() {
        class_310 mc = class_310.method_1551();
        // These two keys are checked on every operating system, whereas Minecraft's check tests
        // other keys on one of them.
        return mc != null && (mc.isKeyDown(341) || mc.isKeyDown(345));
    }

    public final void method_25423(class_310 minecraft, int width, int height) {
        this.field_22787 = minecraft;
        this.field_22793 = minecraft.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        graphics.method_27535(field_22793, field_22785, field_22789 / 2 - field_22793.method_1727(field_22785.getString()) / 2, 8, 0xFFFFFF);
    }

    public void method_16014(double mouseX, double mouseY) {
    }

    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            method_25419();
            return true;
        }
        return false;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    @Override
    public java.util.List<? extends class_364> method_25396() {
        return java.util.List.of();
    }
}
