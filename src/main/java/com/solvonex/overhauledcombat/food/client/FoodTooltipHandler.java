/*
 * Appends food lines to an item tooltip while the stamina system is on. A bundle is not described
 * itself; its selected item is described in its place. For a food, meat adds a heal amount scaled
 * from comp_2491. Vegetables add a stamina boost and a duration, and fruit adds a regen multiplier
 * and a duration, both taken from the food's tier. An item in several categories gets one line for
 * each.
 */
package com.solvonex.overhauledcombat.food.client;

import com.solvonex.overhauledcombat.Config;
import com.solvonex.overhauledcombat.bundle.EnhancedBundleItem;
import com.solvonex.overhauledcombat.food.FoodCategoryResolver;
import com.solvonex.overhauledcombat.stamina.StaminaEvents;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_4174;
import net.minecraft.class_5537;
import net.minecraft.class_9334;

/**
 * Adds detailed food information to item tooltips.
 */
public class FoodTooltipHandler {

    public static void onItemTooltip(class_1799 stack, List<class_2561> lines, 
                                      class_1792.class_9635 context, class_1836 tooltipFlag) {
        if (!Config.enableStaminaSystem) return;
        
        // Handle bundles FIRST - they contain other items
        if (stack.method_7909() instanceof class_5537) {
            // An empty selection adds no lines, and the return below still keeps the bundle itself
            // from being handled as food.
            class_1799 selectedItem = EnhancedBundleItem.getSelectedItem(stack);
            if (!selectedItem.method_7960()) {
                addFoodTooltip(selectedItem, lines, context, tooltipFlag);
            }
            return; // Don't process the bundle itself for food
        }
        
        addFoodTooltip(stack, lines, context, tooltipFlag);
    }

    private static void addFoodTooltip(class_1799 stack, List<class_2561> lines,
                                        class_1792.class_9635 context, class_1836 tooltipFlag) {
        class_4174 food = stack.method_57824(class_9334.field_50075);
        // A stack without the class_9334.field_50075 component gets no lines.
        if (food == null) return;
        
        var flags = FoodCategoryResolver.resolve(stack);

        // Meat tooltip
        if (flags.meat) {
            // The heal is comp_2491 times FOOD_HEALING_RATIO, and any result of 1.0 or less is
            // raised to 1.1. For example, 2 times 0.5 gives 1.0, which then shows as 1.1.
            float healAmount = (float) (food.comp_2491() * Config.FOOD_HEALING_RATIO);
            if (healAmount <= 1.0f) healAmount = 1.1f;
            
            // Whole numbers print with no decimals and others with one, using the default locale's
            // decimal mark. So 3.0 shows "3" and 2.5 shows "2.5".
            String displayHeal = (healAmount % 1 == 0) ? 
                String.valueOf((int)healAmount) : String.format("%.1f", healAmount);
            
            lines.add(class_2561.method_43469("tooltip.overhauledcombat.meat", displayHeal));
        }
        
        // Vegetable tooltip
        if (flags.vegetable) {
            int tier = Config.getFoodLevel(stack.method_7909(), stack);
            int boostValue = StaminaEvents.getStaminaBoostValue(tier);
            // The duration is divided by 20 using integer division, so 610 shows as 30.
            int durationSeconds = StaminaEvents.getVegetableBoostDuration(tier) / 20;
            
            lines.add(class_2561.method_43469("tooltip.overhauledcombat.vegetable", 
                "+" + boostValue,
                durationSeconds));
        }
        
        // Fruit tooltip
        if (flags.fruit) {
            int tier = Config.getFoodLevel(stack.method_7909(), stack);
            int multiplier = StaminaEvents.getStaminaRegenMultiplier(tier);
            int durationSeconds = StaminaEvents.getFruitRegenDuration(tier) / 20;
            
            lines.add(class_2561.method_43469("tooltip.overhauledcombat.fruit",
                "x" + multiplier,
                durationSeconds));
        }
    }

    // Helper methods
    public static boolean isMeat(class_1799 stack) {
        return FoodCategoryResolver.isMeat(stack);
    }

    public static boolean isVegetable(class_1799 stack) {
        return FoodCategoryResolver.isVegetable(stack);
    }

    public static boolean isFruit(class_1799 stack) {
        return FoodCategoryResolver.isFruit(stack);
    }
}
