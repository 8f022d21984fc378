/*
 * Attaches stamina and food-effect state to every player, saves and loads it with the player's
 * data, and routes attack, attack-strength and item-drop calls through the stamina rules. The two
 * fields are created with each player and can be swapped through the setters. The save and load
 * hooks run at the tail of the vanilla methods, so the mod's keys sit alongside vanilla data.
 * Attacks and drops are passed to StaminaEvents. Attack strength is overridden only while both the
 * stamina system and old-school combat are enabled in Config.
 */
package com.solvonex.overhauledcombat.mixin;

import com.solvonex.overhauledcombat.Config;
import com.solvonex.overhauledcombat.food.FoodEffectsData;
import com.solvonex.overhauledcombat.stamina.StaminaData;
import com.solvonex.overhauledcombat.stamina.StaminaEvents;
import com.solvonex.overhauledcombat.stamina.StaminaHolder;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to add stamina data to all players.
 * This is how servers/other players know about stamina.
 */
@Mixin(class_1657.class)
public abstract class MixinPlayer implements StaminaHolder {

    /**
     * Starts as a fresh object, so a player with no saved entry still has usable stamina state.
     */
    @Unique
    private StaminaData overhauledcombat$staminaData = new StaminaData();

    @Unique
    private FoodEffectsData overhauledcombat$foodEffectsData = new FoodEffectsData();

    @Override
    public StaminaData overhauledcombat$getStaminaData() {
        return overhauledcombat$staminaData;
    }

    @Override
    public void overhauledcombat$setStaminaData(StaminaData data) {
        // Replaces the reference, so code still holding the old object no longer sees this
        // player's changes.
        this.overhauledcombat$staminaData = data;
    }

    @Override
    public FoodEffectsData overhauledcombat$getFoodEffectsData() {
        return overhauledcombat$foodEffectsData;
    }

    @Override
    public void overhauledcombat$setFoodEffectsData(FoodEffectsData data) {
        this.overhauledcombat$foodEffectsData = data;
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void overhauledcombat$addAdditionalSaveData(class_2487 compound, CallbackInfo ci) {
        // Both entries are written under fixed keys, and readAdditionalSaveData must use the same
        // strings or the saved values are skipped on load.
        compound.method_10566("OverhauledCombatStamina", overhauledcombat$staminaData.serializeNBT());
        compound.method_10566("OverhauledCombatFoodEffects", overhauledcombat$foodEffectsData.serializeNBT());
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void overhauledcombat$readAdditionalSaveData(class_2487 compound, CallbackInfo ci) {
        // Each key is checked separately, so a compound that lacks one key leaves that field at
        // its current value, such as a fresh default.
        if (compound.method_10545("OverhauledCombatStamina")) {
            overhauledcombat$staminaData.deserializeNBT(compound.method_10562("OverhauledCombatStamina"));
        }
        if (compound.method_10545("OverhauledCombatFoodEffects")) {
            overhauledcombat$foodEffectsData.deserializeNBT(compound.method_10562("OverhauledCombatFoodEffects"));
        }
    }

    /**
     * Consumes stamina when player attacks an entity.
     */
    @Inject(method = "attack", at = @At("HEAD"))
    private void overhauledcombat$onAttack(class_1297 target, CallbackInfo ci) {
        // Runs at HEAD, before the vanilla attack logic, and only when the level's field_9236 flag
        // is false, so onAttackEntity is called on one side only.
        if (!((class_1657)(Object)this).method_37908().field_9236) {
            StaminaEvents.onAttackEntity((class_1657)(Object)this, target);
        }
    }

    @Inject(method = "getAttackStrengthScale", at = @At("HEAD"), cancellable = true)
    private void overhauledcombat$getAttackStrengthScale(float adjustTicks, CallbackInfoReturnable<Float> cir) {
        // With either flag off the hook returns without a value and the vanilla method runs
        // unchanged. Otherwise the vanilla result is always replaced.
        if (Config.enableStaminaSystem && Config.enableOldSchoolCombat) {
            class_1657 player = (class_1657)(Object)this;
            StaminaData stamina = StaminaData.get(player);
            
            // Calculate current attack cost
            int staminaCost = StaminaEvents.calculateStaminaCost(player.method_6047());
            
            // The cost is recomputed on every call from the main-hand stack, so switching items
            // changes the outcome at once. The result is all or nothing: exhaustion forces 0.0
            // even when enough stamina remains.
            if (stamina.hasEnoughStamina(staminaCost) && !stamina.isExhausted()) {
                // Return 1.0f so the player can always swing at 100% strength bar
                cir.setReturnValue(1.0f);
            } else {
                // If stamina is depleted, return 0.0f to disable knockback/crit damage
                cir.setReturnValue(0.0f);
            }
        }
    }

    /**
     * The full descriptor selects only the three-argument drop overload, so other drop overloads
     * are not intercepted here.
     */
    @Inject(method = "drop(Lnet/minecraft/world/item/ItemStack;ZZ)Lnet/minecraft/world/entity/item/ItemEntity;", at = @At("HEAD"), cancellable = true)
    private void overhauledcombat$onDrop(class_1799 itemStack, boolean throwRandomly, boolean retainOwnership, CallbackInfoReturnable<class_1542> cir) {
        // A true result cancels the original drop, and the caller receives null in place of the
        // dropped entity. The caller has already taken the stack out, so it goes back in.
        if (StaminaEvents.onBundleItemDrop((class_1657)(Object)this, itemStack)) {
            ((class_1657)(Object)this).method_31548().method_7394(itemStack);
            cir.setReturnValue(null);
        }
    }
}
