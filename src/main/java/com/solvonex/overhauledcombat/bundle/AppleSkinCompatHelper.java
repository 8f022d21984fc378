/*
 * Finds the food a player is effectively holding, treating a bundle as the food item selected
 * inside it. Every miss returns the shared empty stack.
 */
package com.solvonex.overhauledcombat.bundle;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_5537;
import net.minecraft.class_9334;

public final class AppleSkinCompatHelper {
    private AppleSkinCompatHelper() {
    }

    /**
     * The main hand wins, and the off hand is checked only when the main hand gives no food.
     */
    public static class_1799 getEffectiveHeldFoodItem(class_1657 player) {
        if (player == null) {
            return class_1799.field_8037;
        }

        class_1799 mainHand = getEffectiveFood(player.method_6047());
        if (!mainHand.method_7960()) {
            return mainHand;
        }

        return getEffectiveFood(player.method_6079());
    }

    public static class_1799 getEffectiveFood(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return class_1799.field_8037;
        }

        if (stack.method_57826(class_9334.field_50075)) {
            return stack;
        }

        // A bundle counts only through its selected item, returned as a one-item copy so that a
        // full stack inside still reads as a single food.
        if (stack.method_7909() instanceof class_5537) {
            class_1799 selected = EnhancedBundleItem.getSelectedItem(stack);
            if (!selected.method_7960() && selected.method_57826(class_9334.field_50075)) {
                class_1799 one = selected.method_7972();
                one.method_7939(1);
                return one;
            }
        }

        return class_1799.field_8037;
    }
}
