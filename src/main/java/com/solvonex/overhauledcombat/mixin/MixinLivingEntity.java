/*
 * Patches class_1309 so the stamina system can track and steer players' item use, healing and
 * shield blocks. Each hook needs Config.enableStaminaSystem and a player instance, and the heal
 * and hurt hooks also need the level's field_9236 to be false. The use-tick, use-stop and
 * use-complete hooks pass the player, and where needed its method_6030 value, to StaminaEvents.
 * For the per-tick hook, StaminaEvents also receives the callback and may cancel vanilla's update.
 */
package com.solvonex.overhauledcombat.mixin;

import com.solvonex.overhauledcombat.Config;
import com.solvonex.overhauledcombat.stamina.StaminaEvents;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class MixinLivingEntity {

    @Inject(method = "heal", at = @At("HEAD"), cancellable = true)
    private void overhauledcombat$onHeal(float amount, CallbackInfo ci) {
        class_1309 entity = (class_1309) (Object) this;
        if (Config.enableStaminaSystem && !entity.method_37908().field_9236 && entity instanceof class_1657) {
            // Block small healing events (amount <= 1.0) for players on the server.
            if (amount <= 1.0F) {
                ci.cancel();
            }
        }
    }

    @Inject(method = "updatingUsingItem", at = @At("HEAD"), cancellable = true)
    private void overhauledcombat$updatingUsingItem(CallbackInfo ci) {
        class_1309 entity = (class_1309) (Object) this;
        if (Config.enableStaminaSystem && entity instanceof class_1657 player) {
            // The callback itself is passed on, so StaminaEvents decides whether the per-tick use
            // update continues.
            StaminaEvents.handleItemUseTick(player, entity.method_6030(), ci);
        }
    }

    /**
     * Not cancellable; StaminaEvents is notified at HEAD, before the method's own code runs.
     */
    @Inject(method = "stopUsingItem", at = @At("HEAD"))
    private void overhauledcombat$stopUsingItem(CallbackInfo ci) {
        class_1309 entity = (class_1309) (Object) this;
        if (Config.enableStaminaSystem && entity instanceof class_1657 player) {
            StaminaEvents.onItemUseStop(player);
        }
    }

    @Inject(method = "completeUsingItem", at = @At("HEAD"))
    private void overhauledcombat$completeUsingItem(CallbackInfo ci) {
        class_1309 entity = (class_1309) (Object) this;
        if (Config.enableStaminaSystem && entity instanceof class_1657 player) {
            // Read at HEAD, so method_6030 is taken before the method's own completion code runs.
            StaminaEvents.onItemUseFinish(player, entity.method_6030());
        }
    }

    /**
     * Runs right after the isDamageSourceBlocked call inside hurt. It then tests the same source
     * again with method_6061 to decide whether to report a shield block.
     */
    @Inject(method = "hurt", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;isDamageSourceBlocked(Lnet/minecraft/world/damagesource/DamageSource;)Z", shift = At.Shift.AFTER))
    private void overhauledcombat$onHurt(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // Only trigger if the entity is blocking this damage source with their shield.
        class_1309 entity = (class_1309) (Object) this;
        if (Config.enableStaminaSystem && !entity.method_37908().field_9236 && entity instanceof class_1657 player) {
            if (entity.method_6061(source)) {
                StaminaEvents.onShieldBlock(player);
            }
        }
    }

}
