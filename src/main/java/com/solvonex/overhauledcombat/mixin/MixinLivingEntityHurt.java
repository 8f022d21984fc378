/*
 * Rewrites the damage argument at the start of hurt when both stamina and old-school combat are on
 * and the source's method_5526 entity is a player. A pending full-damage value stored for that
 * attacker's UUID replaces the amount outright. Failing that, a flagged weak attack is cleared and
 * the amount is scaled by WEAK_ATTACK_MULTIPLIER.
 */
package com.solvonex.overhauledcombat.mixin;

import com.solvonex.overhauledcombat.Config;
import com.solvonex.overhauledcombat.stamina.StaminaEvents;

import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1309.class)
public class MixinLivingEntityHurt {
    @ModifyVariable(
        method = "hurt",
        at = @At("HEAD"),
        argsOnly = true,
        ordinal = 0
    )
    private float overhauledcombat$modifyDamage(float damageAmount, class_1282 source, float amount) {
        if (!Config.enableStaminaSystem || !Config.enableOldSchoolCombat) {
            return damageAmount;
        }

        if (source.method_5526() instanceof class_1657 attacker) {
            UUID id = attacker.method_5667();

            // Check for pending full damage
            float customDamage = StaminaEvents.consumePendingFullDamage(id);
            // A negative value means nothing was pending. Because consumePendingFullDamage is
            // checked first, a pending value wins over a weak-attack flag.
            if (customDamage >= 0) {
                return customDamage;
            }

            // Check for weak attack reduction
            if (StaminaEvents.isWeakAttack(id)) {
                // The flag is cleared before scaling, so it is not applied to the next hit. For
                // example, 8 damage with a multiplier of 0.25 gives 2.
                StaminaEvents.clearWeakAttack(id);
                return damageAmount * (float) Config.WEAK_ATTACK_MULTIPLIER;
            }
        }

        return damageAmount;
    }

}
