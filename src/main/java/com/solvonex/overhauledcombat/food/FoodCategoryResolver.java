/*
 * Works out which food categories (meat, fruit, vegetable) an item belongs to. An entry for the
 * item's registry ID in Config.foodCategoryFlags wins outright. Otherwise the flags come from
 * testing a stack built from the item against three item tags in the overhauledcombat namespace.
 * The stack overload and the isMeat/isFruit/isVegetable helpers all lead into the item overload.
 */
package com.solvonex.overhauledcombat.food;

import com.solvonex.overhauledcombat.Config;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;

public final class FoodCategoryResolver {
    /**
     * The tag paths are meat, vegetables and fruits; the last two are plural, so tag data files
     * must use those exact names.
     */
    public static final class_6862<class_1792> MEAT_TAG =
            class_6862.method_40092(class_7923.field_41178.method_30517(), class_2960.method_60655("overhauledcombat", "meat"));
    public static final class_6862<class_1792> VEGETABLE_TAG =
            class_6862.method_40092(class_7923.field_41178.method_30517(), class_2960.method_60655("overhauledcombat", "vegetables"));
    public static final class_6862<class_1792> FRUIT_TAG =
            class_6862.method_40092(class_7923.field_41178.method_30517(), class_2960.method_60655("overhauledcombat", "fruits"));

    private FoodCategoryResolver() {
    }

    public static Config.FoodCategoryFlags resolve(class_1792 item) {
        if (item == null) {
            return Config.FoodCategoryFlags.none();
        }

        String itemId = class_7923.field_41178.method_10221(item).toString();
        // A config entry replaces the tag result entirely, so an item tagged meat but configured
        // as fruit-only reports fruit only.
        Config.FoodCategoryFlags override = Config.foodCategoryFlags.get(itemId);
        if (override != null) {
            return override;
        }

        // Tag checks run on a stack made from the item, so components on a caller's stack play no
        // part in the result.
        class_1799 stack = item.method_7854();
        // The arguments go into from in the order meat, fruit, vegetable, which is not the order
        // the tags are declared in.
        return Config.FoodCategoryFlags.from(
                stack.method_31573(MEAT_TAG),
                stack.method_31573(FRUIT_TAG),
                stack.method_31573(VEGETABLE_TAG)
        );
    }

    public static Config.FoodCategoryFlags resolve(class_1799 stack) {
        // A null stack, or one for which method_7960 is true, yields none without a registry
        // lookup.
        if (stack == null || stack.method_7960()) {
            return Config.FoodCategoryFlags.none();
        }
        return resolve(stack.method_7909());
    }

    public static boolean isMeat(class_1799 stack) {
        return resolve(stack).meat;
    }

    public static boolean isFruit(class_1799 stack) {
        return resolve(stack).fruit;
    }

    public static boolean isVegetable(class_1799 stack) {
        return resolve(stack).vegetable;
    }
}
