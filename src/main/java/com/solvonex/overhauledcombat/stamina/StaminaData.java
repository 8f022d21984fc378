/*
 * Tracks one player's stamina as whole points against a base maximum. It also keeps tick stamps
 * for the last attack, the last use, the bow draw start, and the stops of sprinting, shielding,
 * bow use and swimming. The drain methods remove points and stamp the last use tick, and the
 * cooldown checks compare the stop stamps with the current tick. tick(...), run once per game
 * tick, caps stamina, ends combat, regenerates and updates the exhausted flag. serializeNBT and
 * deserializeNBT write and read the same twelve keys, which leave out the fractional drain
 * remainder, and get and set reach a player's instance through StaminaHolder.
 */
package com.solvonex.overhauledcombat.stamina;

import com.solvonex.overhauledcombat.Config;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

public class StaminaData {

    private int currentStamina;
    private int maxStamina;

    // Timers
    private int lastAttackTime = 0;
    private boolean isDrawingBow = false;
    private int bowDrawStartTime = 0;
    /**
     * Passive regeneration in tick waits until more than 20 ticks have passed since this stamp,
     * and recordAttack resets it to 0.
     */
    private int lastUseTime = 0; // Time of last stamina consumption
    private boolean inCombat = false;

    // Cooldowns
    private int lastSprintStopTick = -1000;
    /**
     * Like the sprint stamp above, these start at -1000, so at tick 0 a cooldown check sees 0 -
     * (-1000) = 1000 elapsed ticks, which is not below any cooldown of 1000 ticks or less.
     */
    private int lastShieldStopTick = -1000;
    private int lastBowStopTick = -1000;
    private int lastSwimStopTick = -1000;

    // Exhaustion System
    private boolean isExhausted = false;
    /**
     * Measured against the base maxStamina, not the boosted maximum: with a base of 100,
     * exhaustion clears once stamina reaches 20.
     */
    private static final double EXHAUSTION_THRESHOLD_RATIO = 0.20; // 20% of base max

    // Sub-integer accumulators for smooth drain
    private double pendingStaminaDrain = 0.0;

    private static final String KEY_CURRENT = "current";
    private static final String KEY_MAX = "max";
    private static final String KEY_LAST_ATTACK = "lastAttack";
    private static final String KEY_IS_DRAWING = "isDrawing";
    private static final String KEY_BOW_START = "bowStart";
    private static final String KEY_LAST_USE = "lastUse";
    private static final String KEY_IN_COMBAT = "inCombat";
    private static final String KEY_SPRINT_STOP = "sprintStop";
    private static final String KEY_SHIELD_STOP = "shieldStop";
    private static final String KEY_BOW_STOP = "bowStop";
    private static final String KEY_SWIM_STOP = "swimStop";
    private static final String KEY_IS_EXHAUSTED = "isExhausted";

    public StaminaData() {
        // The configured maximum is used only when positive; otherwise the default is 100, and
        // stamina starts full.
        this.maxStamina = Config.maxStamina > 0 ? Config.maxStamina : 100;
        this.currentStamina = maxStamina;
    }

    public StaminaData(int maxStamina) {
        this.maxStamina = maxStamina;
        this.currentStamina = maxStamina;
    }

    // --- Core Getters/Setters ---

    public int getCurrentStamina() {
        return currentStamina;
    }

    /**
     * No clamping here: values above the maximum or below zero are stored as given until tick caps
     * the upper end.
     */
    public void setCurrentStamina(int stamina) {
        this.currentStamina = stamina;
    }

    public void setExhausted(boolean exhausted) {
        this.isExhausted = exhausted;
    }

    public int getMaxStamina() {
        return maxStamina;
    }

    /**
     * Computed on each call and never stored: a base of 100 with a boost of 30 gives 130.
     */
    public int getEffectiveMaxStamina(int temporaryBoost) {
        return maxStamina + temporaryBoost;
    }

    public void setMaxStamina(int max) {
        this.maxStamina = max;
        // Lowering the maximum pulls current stamina down to it, while raising it leaves current
        // stamina unchanged.
        if (this.currentStamina > this.maxStamina) {
            this.currentStamina = this.maxStamina;
        }
    }

    // --- Action Mechanics ---

    public boolean hasEnoughStamina(int amount) {
        return currentStamina >= amount;
    }

    /**
     * Drains stamina immediately. Returns true if enough stamina was available.
     */
    public boolean drainStamina(int amount) {
        // All or nothing: with 5 points and a cost of 8, nothing is taken, and the last use stamp
        // is untouched, so regeneration is not delayed.
        if (currentStamina >= amount) {
            currentStamina -= amount;
            return true;
        }
        return false;
    }

    public boolean drainStamina(int amount, int currentTick) {
        if (currentStamina >= amount) {
            currentStamina -= amount;
            // Stamping the use here makes tick hold off regeneration for the next 20 ticks.
            this.lastUseTime = currentTick;
            return true;
        }
        return false;
    }

    /**
     * Drains stamina gradually (per tick).
     * Handles sub-integer accumulation.
     * Returns true if successful for the tick, false if stamina depleted (should
     * stop activity).
     */
    public boolean drainStamina(double amount, int currentTick) {
        // Example with 0.3 per tick: pending grows 0.3, 0.6, 0.9 over three ticks, each returning
        // true with no drain; on the fourth it reaches 1.2, so 1 point is taken and 0.2 stays
        // pending. The use stamp moves only when a whole point is drained.
        this.pendingStaminaDrain += amount;
        int drainAmount = (int) this.pendingStaminaDrain;

        if (drainAmount > 0) {
            if (currentStamina >= drainAmount) {
                currentStamina -= drainAmount;
                pendingStaminaDrain -= drainAmount;
                this.lastUseTime = currentTick;
                return true;
            } else {
                // Not enough stamina: the whole part of the pending drain is discarded
                pendingStaminaDrain -= drainAmount;
                return false;
            }
        }

        // Only a fraction has accumulated so far; the activity may continue
        return true;
    }

    public void addStamina(int amount) {
        addStamina(amount, this.maxStamina);
    }

    public void addStamina(int amount, int maxCap) {
        // The cap also applies when stamina already exceeds it: 120 plus 5 with a cap of 100 gives
        // 100.
        this.currentStamina = Math.min(currentStamina + amount, maxCap);
    }

    public float getStaminaPercentage() {
        // Uses the base maximum, so boosted stamina can exceed 1, as in 120 / 100 = 1.2.
        return (float) currentStamina / maxStamina;
    }

    public float getEffectiveStaminaPercentage(int effectiveMax) {
        return (float) currentStamina / effectiveMax;
    }

    // --- Timers & State ---

    public void recordAttack(int tickTime) {
        this.lastAttackTime = tickTime;
        this.inCombat = true;
        // After a last use stamp of 0, once combat times out at any tick past 20, the delay check
        // in tick already passes and regeneration resumes at once.
        this.lastUseTime = 0; // Reset use timer
    }

    public int getLastAttackTime() {
        return lastAttackTime;
    }

    public boolean isInCombat() {
        return inCombat;
    }

    public void setInCombat(boolean combat) {
        this.inCombat = combat;
    }

    public void startDrawing(int tickTime) {
        this.isDrawingBow = true;
        this.bowDrawStartTime = tickTime;
    }

    public void stopDrawing() {
        this.isDrawingBow = false;
    }

    public boolean isDrawingBow() {
        return isDrawingBow;
    }

    public int getBowDrawStartTime() {
        return bowDrawStartTime;
    }

    public void recordUse(int tickTime) {
        this.lastUseTime = tickTime;
    }

    public int getLastUseTime() {
        return lastUseTime;
    }

    // --- Cooldowns ---

    public void recordSprintStop(int tickTime) {
        this.lastSprintStopTick = tickTime;
    }

    public void recordShieldStop(int tickTime) {
        this.lastShieldStopTick = tickTime;
    }

    public void recordBowStop(int tickTime) {
        this.lastBowStopTick = tickTime;
    }

    public void recordSwimStop(int tickTime) {
        this.lastSwimStopTick = tickTime;
    }

    public boolean isSprintInCooldown(int currentTick, int cooldownTicks) {
        // Example: a stop at tick 100 with a 40 tick cooldown is still cooling at tick 139 (39 <
        // 40) and free at tick 140.
        return currentTick - lastSprintStopTick < cooldownTicks;
    }

    public boolean isShieldInCooldown(int currentTick, int cooldownTicks) {
        return currentTick - lastShieldStopTick < cooldownTicks;
    }

    public boolean isBowInCooldown(int currentTick, int cooldownTicks) {
        return currentTick - lastBowStopTick < cooldownTicks;
    }

    public boolean isSwimInCooldown(int currentTick, int cooldownTicks) {
        return currentTick - lastSwimStopTick < cooldownTicks;
    }

    public boolean isExhausted() {
        return isExhausted;
    }

    // --- Logic Tick ---

    /**
     * Updates stamina logic for a single tick.
     * Handles regeneration and combat state timeouts.
     * 
     * @param currentTick        Current game tick
     * @param totalRegenAmount   Amount of stamina to regenerate this tick
     *                           (including potion effects)
     * @param effectiveMaxStamina The true maximum stamina allowed
     */
    public void tick(int currentTick, int totalRegenAmount, int effectiveMaxStamina) {
        // Enforce max cap (in case max stamina was reduced or capped dynamically)
        if (currentStamina > effectiveMaxStamina) {
            currentStamina = effectiveMaxStamina;
        }

        // Update Combat State
        if (this.inCombat) {
            // The comparison below is strict, so with a delay of 60 the player is still in combat
            // exactly 60 ticks after the last attack and leaves it at 61.
            int ticksSinceAttack = currentTick - this.lastAttackTime;
            // Out of combat timer
            if (ticksSinceAttack > Config.combatRegenDelay) {
                this.inCombat = false;
            }
        }

        // Passive Regeneration
        if (!this.inCombat && currentStamina < effectiveMaxStamina) {
            // With a last use at tick 500, the first regenerated tick is 521.
            int ticksSinceUse = currentTick - this.lastUseTime;
            // Only regen if not recently used stamina (20 tick delay)
            if (ticksSinceUse > 20) {
                addStamina(totalRegenAmount, effectiveMaxStamina);
                
                // Ensure we don't exceed effective cap
                if (currentStamina > effectiveMaxStamina) {
                    currentStamina = effectiveMaxStamina;
                }
            }
        }

        // Exhaustion Logic
        if (currentStamina <= 0) {
            // Runs after regeneration, so the flag uses this tick's final value: it turns on at 0
            // or below and stays on until the threshold ratio of the base maximum is reached.
            isExhausted = true;
        } else if (isExhausted && currentStamina >= (maxStamina * EXHAUSTION_THRESHOLD_RATIO)) {
            isExhausted = false;
        }
    }

    // Fallback for simple usage without effective max
    public void tick(int currentTick) {
        // Regenerates 1 point per tick, capped at the base maximum, with no temporary boost.
        tick(currentTick, 1, this.maxStamina);
    }

    // --- Serialization ---

    public class_2487 serializeNBT() {
        // Written with the same key constants that deserializeNBT reads, so the two must change
        // together.
        class_2487 tag = new class_2487();
        tag.method_10569(KEY_CURRENT, currentStamina);
        tag.method_10569(KEY_MAX, maxStamina);
        tag.method_10569(KEY_LAST_ATTACK, lastAttackTime);
        tag.method_10556(KEY_IS_DRAWING, isDrawingBow);
        tag.method_10569(KEY_BOW_START, bowDrawStartTime);
        tag.method_10569(KEY_LAST_USE, lastUseTime);
        tag.method_10556(KEY_IN_COMBAT, inCombat);

        // Cooldowns
        tag.method_10569(KEY_SPRINT_STOP, lastSprintStopTick);
        tag.method_10569(KEY_SHIELD_STOP, lastShieldStopTick);
        tag.method_10569(KEY_BOW_STOP, lastBowStopTick);
        tag.method_10569(KEY_SWIM_STOP, lastSwimStopTick);
        tag.method_10556(KEY_IS_EXHAUSTED, isExhausted);

        return tag;
    }

    public void deserializeNBT(class_2487 tag) {
        // Restores the maximum from the tag rather than from Config, and does not clamp current
        // stamina to it.
        this.currentStamina = tag.method_10550(KEY_CURRENT);
        this.maxStamina = tag.method_10550(KEY_MAX);
        this.lastAttackTime = tag.method_10550(KEY_LAST_ATTACK);
        this.isDrawingBow = tag.method_10577(KEY_IS_DRAWING);
        this.bowDrawStartTime = tag.method_10550(KEY_BOW_START);
        this.lastUseTime = tag.method_10550(KEY_LAST_USE);
        this.inCombat = tag.method_10577(KEY_IN_COMBAT);

        // Cooldowns
        this.lastSprintStopTick = tag.method_10550(KEY_SPRINT_STOP);
        this.lastShieldStopTick = tag.method_10550(KEY_SHIELD_STOP);
        this.lastBowStopTick = tag.method_10550(KEY_BOW_STOP);
        this.lastSwimStopTick = tag.method_10550(KEY_SWIM_STOP);
        this.isExhausted = tag.method_10577(KEY_IS_EXHAUSTED);
    }

    public static StaminaData get(class_1657 player) {
        // The player object must implement StaminaHolder, or this cast throws ClassCastException.
        return ((StaminaHolder) player).overhauledcombat$getStaminaData();
    }

    /**
     * Replaces the player's whole instance rather than copying values into the existing one.
     */
    public static void set(class_1657 player, StaminaData data) {
        ((StaminaHolder) player).overhauledcombat$setStaminaData(data);
    }
}
