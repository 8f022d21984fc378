// Stand-in for Minecraft's AbstractContainerScreen: draws the menu's slots and tracks the slot under the mouse.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected class_1735 field_2787;
    public int field_2776;
    public int field_2800;

    protected class_465(T menu, class_2561 title) {
        super(title);
        this.field_2797 = menu;
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - 176) / 2;
        field_2800 = (field_22790 - 166) / 2;
    }

    private class_1735 slotAt(double mouseX, double mouseY) {
        for (class_1735 slot : field_2797.field_7761) {
            double x = mouseX - field_2776 - slot.field_7873;
            double y = mouseY - field_2800 - slot.field_7872;
            // The hit area is just the 16x16 slot; Minecraft's hover test also takes a one-pixel
            // border around it.
            if (x >= 0 && x < 16 && y >= 0 && y < 16) {
                return slot;
            }
        }
        return null;
    }

    @Override
    public void method_16014(double mouseX, double mouseY) {
        field_2787 = slotAt(mouseX, mouseY);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        field_2787 = slotAt(mouseX, mouseY);
        graphics.method_25294(field_2776, field_2800, field_2776 + 176, field_2800 + 166, 0xFFC6C6C6);
        for (class_1735 slot : field_2797.field_7761) {
            int x = field_2776 + slot.field_7873;
            int y = field_2800 + slot.field_7872;
            graphics.method_25294(x, y, x + 16, y + 16, slot == field_2787 ? 0xFFC5C5FF : 0xFF8B8B8B);
            graphics.method_51427(slot.method_7677(), x, y);
            graphics.method_51431(field_22793, slot.method_7677(), x, y);
        }
        graphics.method_51427(field_2797.method_34255(), mouseX - 8, mouseY - 8);
    }
}
