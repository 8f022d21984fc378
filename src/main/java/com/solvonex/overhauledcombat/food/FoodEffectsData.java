/*
 * Holds a player's timed food buffs: a flat stamina boost and a stamina regen multiplier, each
 * with an absolute end tick, plus the tick of the last meal. Callers pass the current tick into
 * every query. Once that tick reaches an end tick, the value reads as its neutral default: 0 for
 * the boost and 1 for the multiplier. The state round-trips through an NBT compound, and get/set
 * reach the instance kept on the player through the StaminaHolder cast.
 */
package com.solvonex.overhauledcombat.food;

import com.solvonex.overhauledcombat.stamina.StaminaHolder;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

public class FoodEffectsData {
    private int staminaBoostAmount = 0;
    /**
     * End ticks are absolute game ticks, and an effect is live while currentTick is below its end.
     * With the initial 0, nothing is active from tick 0 on.
     */
    private int staminaBoostEndTick = 0;
    /**
     * 1 is the neutral multiplier, and it is restored whenever the effect lapses.
     */
    private int regenMultiplier = 1;
    private int regenMultiplierEndTick = 0;
    private int lastFoodEatTick = 0;

    private static final String KEY_STAMINA_BOOST = "staminaBoost";
    private static final String KEY_STAMINA_BOOST_END = "staminaBoostEnd";
    private static final String KEY_REGEN_MULT = "regenMult";
    private static final String KEY_REGEN_MULT_END = "regenMultEnd";
    private static final String KEY_LAST_EAT = "lastEatTick";

    /**
     * A new boost overwrites any running one rather than stacking. For example, eating at tick 100
     * with 600 ticks sets the end to 700, whatever was there before.
     */
    public void applyStaminaBoost(int amount, int durationTicks, int currentTick) {
        staminaBoostAmount = amount;
        staminaBoostEndTick = currentTick + durationTicks;
        lastFoodEatTick = currentTick;
    }

    public void applyRegenMultiplier(int multiplier, int durationTicks, int currentTick) {
        regenMultiplier = multiplier;
        regenMultiplierEndTick = currentTick + durationTicks;
        lastFoodEatTick = currentTick;
    }

    public int getStaminaBoostAmount(int currentTick) {
        // Expiry is lazy: the stored amount is zeroed on the first read at or past the end tick,
        // so this getter changes state.
        if (currentTick >= staminaBoostEndTick) {
            staminaBoostAmount = 0;
            return 0;
        }
        return staminaBoostAmount;
    }

    public int getRegenMultiplier(int currentTick) {
        if (currentTick >= regenMultiplierEndTick) {
            regenMultiplier = 1;
            return 1;
        }
        return regenMultiplier;
    }

    public boolean hasActiveEffects(int currentTick) {
        // True if either effect is still running; the two end ticks are checked separately because
        // they expire independently.
        return currentTick < staminaBoostEndTick || currentTick < regenMultiplierEndTick;
    }

    public int getStaminaBoostRemainingTicks(int currentTick) {
        if (currentTick >= staminaBoostEndTick) return 0;
        return staminaBoostEndTick - currentTick;
    }

    public int getRegenMultiplierRemainingTicks(int currentTick) {
        if (currentTick >= regenMultiplierEndTick) return 0;
        return regenMultiplierEndTick - currentTick;
    }

    public int getLastFoodEatTick() {
        return lastFoodEatTick;
    }

    /**
     * Clears lapsed values without reading them, using the same at-or-past-end rule as the
     * getters.
     */
    public void tick(int currentTick) {
        if (currentTick >= staminaBoostEndTick) staminaBoostAmount = 0;
        if (currentTick >= regenMultiplierEndTick) regenMultiplier = 1;
    }

    public class_2487 serializeNBT() {
        class_2487 tag = new class_2487();
        tag.method_10569(KEY_STAMINA_BOOST, staminaBoostAmount);
        tag.method_10569(KEY_STAMINA_BOOST_END, staminaBoostEndTick);
        tag.method_10569(KEY_REGEN_MULT, regenMultiplier);
        tag.method_10569(KEY_REGEN_MULT_END, regenMultiplierEndTick);
        tag.method_10569(KEY_LAST_EAT, lastFoodEatTick);
        return tag;
    }

    public void deserializeNBT(class_2487 tag) {
        staminaBoostAmount = tag.method_10550(KEY_STAMINA_BOOST);
        staminaBoostEndTick = tag.method_10550(KEY_STAMINA_BOOST_END);
        regenMultiplier = tag.method_10550(KEY_REGEN_MULT);
        regenMultiplierEndTick = tag.method_10550(KEY_REGEN_MULT_END);
        lastFoodEatTick = tag.method_10550(KEY_LAST_EAT);
    }

    /**
     * Casts the player to StaminaHolder, so the player class must implement that interface or the
     * cast throws ClassCastException.
     */
    public static FoodEffectsData get(class_1657 player) {
        return ((StaminaHolder) player).overhauledcombat$getFoodEffectsData();
    }

    public static void set(class_1657 player, FoodEffectsData data) {
        ((StaminaHolder) player).overhauledcombat$setFoodEffectsData(data);
    }
}
