/*
 * Hooks the start of releaseUsing on class_1753 so the stamina system can veto a shot. This
 * applies when stamina is enabled, the level's field_9236 is false and the user is a player. In
 * that case StaminaEvents.onArrowLoose decides, and a true result cancels the method before any of
 * its own code runs.
 */
package com.solvonex.overhauledcombat.mixin;

import com.solvonex.overhauledcombat.Config;
import com.solvonex.overhauledcombat.stamina.StaminaEvents;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1753;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1753.class)
public abstract class MixinBowItem {

    /**
     * Intercept arrow loosing (fires the arrow from a drawn bow).
     * Cancels the release when StaminaEvents.onArrowLoose returns true.
     */
    @Inject(method = "releaseUsing", at = @At("HEAD"), cancellable = true)
    private void overhauledcombat$onArrowLoose(class_1799 bow, class_1937 level, class_1309 entity,
                                                int timeLeft, CallbackInfo ci) {
        // When the stamina system is off or level.field_9236 is true, the method returns at once
        // and vanilla runs unchanged.
        if (!Config.enableStaminaSystem || level.field_9236) return;
        if (!(entity instanceof class_1657 player)) return;

        // Only a true result cancels; false lets the normal release go ahead.
        if (StaminaEvents.onArrowLoose(player)) {
            ci.cancel();
        }
    }
}
