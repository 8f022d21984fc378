/*
 * Overrides two AppleSkin food-helper queries while the stamina system is enabled. Items are
 * classified through FoodTooltipHandler, and bundles are resolved to their selected food through
 * AppleSkinCompatHelper. @Pseudo with remap off lets the mixin target the class by its string
 * name, so it applies only when that class is present, and member names are used exactly as
 * written. Both hooks return without a value, leaving AppleSkin's logic in place, when the system
 * is off or the input is missing.
 */
package com.solvonex.overhauledcombat.mixin.compat;

import com.solvonex.overhauledcombat.Config;
import com.solvonex.overhauledcombat.bundle.AppleSkinCompatHelper;
import com.solvonex.overhauledcombat.food.client.FoodTooltipHandler;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_4174;
import net.minecraft.class_5537;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Intercepts AppleSkin's FoodHelper.isFood(), which controls whether the AppleSkin
 * food tooltip appears for an item.
 *
 * With our stamina system enabled:
 *   - Bundles -> decided by the selected food (vegetables/fruits false, anything else true)
 *   - Vegetables/fruits -> false
 *   - Anything else -> AppleSkin's own result
 */
@Pseudo
@Mixin(targets = "squeek.appleskin.helpers.FoodHelper", remap = false)
public class MixinAppleSkinFoodHelper {

    @Inject(method = "isFood", at = @At("HEAD"), cancellable = true)
    private static void overhauledcombat$isFood(class_1799 itemStack, class_1657 player, CallbackInfoReturnable<Boolean> cir) {
        if (!Config.enableStaminaSystem || itemStack == null || itemStack.method_7960()) {
            return;
        }

        if (itemStack.method_7909() instanceof class_5537) {
            // An empty selection does not return here; it falls through to the checks on the
            // bundle stack itself below.
            class_1799 selected = AppleSkinCompatHelper.getEffectiveFood(itemStack);
            if (!selected.method_7960()) {
                if (FoodTooltipHandler.isVegetable(selected) || FoodTooltipHandler.isFruit(selected)) {
                    cir.setReturnValue(false);
                } else {
                    cir.setReturnValue(true);
                }
                return;
            }
        }

        // Only the negative case is forced, so any other item keeps AppleSkin's own answer.
        if (FoodTooltipHandler.isVegetable(itemStack) || FoodTooltipHandler.isFruit(itemStack)) {
            cir.setReturnValue(false);
        }
    }

    /**
     * Intercepts AppleSkin's FoodHelper.getEstimatedHealthIncrement.
     * Vegetables and fruits heal nothing; other food heals its nutrition,
     * at least 1.1.
     */
    @Inject(method = "getEstimatedHealthIncrement", at = @At("HEAD"), cancellable = true)
    private static void overhauledcombat$getEstimatedHealthIncrement(class_1657 player, class_4174 foodProperties, CallbackInfoReturnable<Float> cir) {
        if (!Config.enableStaminaSystem || player == null) {
            return;
        }

        // The held food takes precedence over the properties AppleSkin passed in, which are used
        // only when nothing effective is held.
        class_1799 heldFood = AppleSkinCompatHelper.getEffectiveHeldFoodItem(player);
        class_4174 activeProps = foodProperties;
        
        if (!heldFood.method_7960()) {
            if (FoodTooltipHandler.isVegetable(heldFood) || FoodTooltipHandler.isFruit(heldFood)) {
                cir.setReturnValue(0.0f);
                return;
            } else {
                // This may be null. The null check below then leaves AppleSkin's own result in
                // place.
                activeProps = heldFood.method_57824(class_9334.field_50075);
            }
        }

        if (activeProps != null) {
            float nutrition = activeProps.comp_2491();
            float healthIncrement = (float) (nutrition * Config.FOOD_HEALING_RATIO);
            // Example: with a ratio of 0.5, nutrition 2 gives 1.0, which is raised to 1.1, while
            // nutrition 6 gives 3.0 unchanged. Any result at or below 1.0, zero included, is
            // reported as 1.1.
            if (healthIncrement <= 1.0f) {
                healthIncrement = 1.1f;
            }
            cir.setReturnValue(healthIncrement);
        }
    }
}
