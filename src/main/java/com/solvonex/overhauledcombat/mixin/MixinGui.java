/*
 * Patches class_329's HUD drawing. With the stamina system on, the food bar is replaced by
 * StaminaHUD's stamina bar. After each hotbar render, the bundle overlay is drawn on top. The
 * hotbar hook is not gated by Config.enableStaminaSystem.
 */
package com.solvonex.overhauledcombat.mixin;

import com.solvonex.overhauledcombat.Config;
import com.solvonex.overhauledcombat.bundle.client.BundleOverlayRenderer;
import com.solvonex.overhauledcombat.stamina.client.StaminaHUD;

import net.minecraft.class_1657;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public abstract class MixinGui {

    @Inject(method = "renderFood", at = @At("HEAD"), cancellable = true)
    private void overhauledcombat$renderFood(class_332 graphics, class_1657 player, int top, int right, CallbackInfo ci) {
        if (Config.enableStaminaSystem) {
            StaminaHUD.renderStaminaBar(graphics);
            // Cancelling at HEAD skips the vanilla food bar, so only the stamina bar is drawn in
            // its place.
            ci.cancel();
        }
    }
    
    @Inject(method = "renderItemHotbar", at = @At("TAIL"))
    private void overhauledcombat$renderItemHotbar(class_332 graphics, class_9779 delta, CallbackInfo ci) {
        // Injected at TAIL, so the overlay is drawn after the hotbar.
        BundleOverlayRenderer.render(graphics);
    }

}
