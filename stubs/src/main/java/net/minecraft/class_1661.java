// Stand-in for Minecraft's Inventory: 36 slots (0-8 the hotbar), the off hand as slot 40, the selected hotbar slot.
package net.minecraft;

public class class_1661 implements class_1263 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    public int field_7545;
    public class_1799 method_7391() {
        return field_7547.get(field_7545);
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot == 40 ? field_7544.get(0) : slot < 36 ? field_7547.get(slot) : class_1799.field_8037;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot == 40) {
            field_7544.set(0, stack);
        } else if (slot < 36) {
            field_7547.set(slot, stack);
        }
    }

    /** Merges into equal stacks, then fills an empty slot; true when all of it went in. */
    public boolean method_7394(class_1799 stack) {
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            class_1799 existing = field_7547.get(i);
            if (!existing.method_7960() && class_1799.method_31577(existing, stack)) {
                int moved = Math.min(stack.method_7947(), existing.method_7914() - existing.method_7947());
                existing.method_7933(moved);
                stack.method_7934(moved);
            }
        }
        for (int i = 0; i < 36 && !stack.method_7960(); i++) {
            if (field_7547.get(i).method_7960()) {
                field_7547.set(i, stack.method_7972());
                stack.method_7939(0);
            }
        }
        return stack.method_7960();
    }

    /** Takes one item, or the whole stack, out of the selected slot. */
    public class_1799 method_7378(boolean wholeStack) {
        class_1799 selected = method_7391();
        if (selected.method_7960()) {
            return class_1799.field_8037;
        }
        class_1799 taken = selected.method_7972();
        taken.method_7939(wholeStack ? selected.method_7947() : 1);
        selected.method_7934(taken.method_7947());
        return taken;
    }

    /** A scroll of the hotbar: up goes left, wrapping at the ends. */
    public void method_7373(double direction) {
        int step = (int) Math.signum(direction);
        field_7545 = Math.floorMod(field_7545 - step, 9);
    }
}
