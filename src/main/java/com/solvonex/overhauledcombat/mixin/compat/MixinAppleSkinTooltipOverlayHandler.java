/*
 * Suppresses AppleSkin's food tooltip for vegetables, fruits and meats while the stamina system is
 * enabled. For a bundle, the decision uses its effective food when there is one. Other items keep
 * AppleSkin's result, and so does every item when the system is disabled.
 */
package com.solvonex.overhauledcombat.mixin.compat;

import com.solvonex.overhauledcombat.Config;
import com.solvonex.overhauledcombat.bundle.AppleSkinCompatHelper;
import com.solvonex.overhauledcombat.food.client.FoodTooltipHandler;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Hides the AppleSkin food tooltip for vegetables, fruits and meats when our stamina
 * system is enabled. For bundles the effective (selected) food is checked.
 */
@Pseudo
@Mixin(targets = "squeek.appleskin.client.TooltipOverlayHandler", remap = false)
public class MixinAppleSkinTooltipOverlayHandler {

    @Inject(method = "shouldShowTooltip", at = @At("HEAD"), cancellable = true)
    private static void overhauledcombat$shouldShowTooltip(class_1799 itemStack, class_1657 player, CallbackInfoReturnable<Boolean> cir) {
        if (!Config.enableStaminaSystem || itemStack == null || itemStack.method_7960()) {
            return;
        }
        
        class_1799 selected = AppleSkinCompatHelper.getEffectiveFood(itemStack);
        // Falls back to the stack itself when the helper returns an empty stack, so plain foods
        // and empty bundles are judged directly.
        class_1799 compareItem = selected.method_7960() ? itemStack : selected;
        
        // Only false is ever forced; this hook never turns a tooltip on.
        if (FoodTooltipHandler.isVegetable(compareItem) || FoodTooltipHandler.isFruit(compareItem) || FoodTooltipHandler.isMeat(compareItem)) {
            cir.setReturnValue(false);
        }
    }
}
