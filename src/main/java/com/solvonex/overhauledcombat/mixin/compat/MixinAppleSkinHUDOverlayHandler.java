/*
 * Adjusts AppleSkin's HUD while the stamina system is enabled. Three draw hooks cancel AppleSkin's
 * hunger, saturation and exhaustion drawing at HEAD, and one hook can force the health estimate
 * on. Each hook leaves AppleSkin's behaviour unchanged when Config.enableStaminaSystem is false.
 * The held item is whatever AppleSkinCompatHelper reports as the effective held food.
 */
package com.solvonex.overhauledcombat.mixin.compat;

import com.solvonex.overhauledcombat.Config;
import com.solvonex.overhauledcombat.bundle.AppleSkinCompatHelper;
import com.solvonex.overhauledcombat.food.client.FoodTooltipHandler;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Extended HUD logic. Hides AppleSkin's hunger, saturation and exhaustion overlays
 * while the stamina system is enabled, and shows the health estimate for held meat.
 */
@Pseudo
@Mixin(targets = "squeek.appleskin.client.HUDOverlayHandler", remap = false)
public class MixinAppleSkinHUDOverlayHandler {

    @Inject(method = "shouldShowEstimatedHealth", at = @At("HEAD"), cancellable = true)
    private static void overhauledcombat$shouldShowEstimatedHealth(class_1657 player, CallbackInfoReturnable<Boolean> cir) {
        if (!Config.enableStaminaSystem || player == null) {
            return;
        }
        
        // The estimate is forced only below full health and only for meat. Otherwise no value is
        // set and AppleSkin's own check decides, so it can still show the estimate.
        if (player.method_6032() < player.method_6063()) {
            class_1799 heldFood = AppleSkinCompatHelper.getEffectiveHeldFoodItem(player);
            if (!heldFood.method_7960() && FoodTooltipHandler.isMeat(heldFood)) {
                cir.setReturnValue(true);
            }
        }
    }

    @Inject(method = "drawHungerOverlay", at = @At("HEAD"), cancellable = true)
    private static void overhauledcombat$drawHungerOverlay(int foodLevel, int foodRestored, class_1657 player, class_332 guiGraphics, int x, int y, float alpha, boolean isRotten, int barIconsOffset, CallbackInfo ci) {
        // Cancelling at HEAD skips the whole draw, so none of this overlay is rendered and its
        // parameters go unread.
        if (Config.enableStaminaSystem) {
            ci.cancel();
        }
    }
    
    @Inject(method = "drawSaturationOverlay", at = @At("HEAD"), cancellable = true)
    private static void overhauledcombat$drawSaturationOverlay(float saturationLevel, float saturationRestored, class_1657 player, class_332 guiGraphics, int x, int y, float alpha, int barIconsOffset, CallbackInfo ci) {
        // The same all-or-nothing rule as the hunger overlay, applied to saturation.
        if (Config.enableStaminaSystem) {
            ci.cancel();
        }
    }

    @Inject(method = "drawExhaustionOverlay", at = @At("HEAD"), cancellable = true)
    private static void overhauledcombat$drawExhaustionOverlay(float foodExhaustion, class_1657 player, class_332 guiGraphics, int x, int y, float alpha, CallbackInfo ci) {
        // The same rule again; the three overlays are hidden or shown together by one config flag.
        if (Config.enableStaminaSystem) {
            ci.cancel();
        }
    }
}
