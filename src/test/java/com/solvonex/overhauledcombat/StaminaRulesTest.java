/*
 * Checks StaminaData, StaminaEvents and Config directly, with no game running. It covers when the
 * exhausted flag sets and clears, how drains take whole units while carrying fractions, and how
 * each action's cooldown runs from its own recorded stop. It also checks swing costs, the nerfed
 * axe damage and how a food's tier is chosen. The food test writes into the static
 * Config.foodEffectLevels map and leaves the golden carrot entry at 0.
 */
package com.solvonex.overhauledcombat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvonex.overhauledcombat.stamina.StaminaData;
import com.solvonex.overhauledcombat.stamina.StaminaEvents;

import java.util.List;

import net.minecraft.class_1322;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

/** The rules the stamina jobs rest on. */
class StaminaRulesTest {

    @Test
    void exhaustionSetsAtZeroAndClearsAtTwentyPercentOfTheBaseMax() {
        StaminaData data = new StaminaData(100);
        data.drainStamina(100, 0);
        data.tick(1, 1, 150);
        assertTrue(data.isExhausted());
        // The base max is 100 while tick is given 150, so exhaustion clears at 20, not at 20% of
        // 150 = 30. 19 keeps the flag, and the 20 below clears it, which a threshold of 30 would
        // not allow.
        data.setCurrentStamina(19);
        data.tick(2, 0, 150);
        assertTrue(data.isExhausted(), "19 is below 20% of the base 100, whatever the boost");
        data.setCurrentStamina(20);
        data.tick(3, 0, 150);
        assertFalse(data.isExhausted());
    }

    @Test
    void drainsAreAllOrNothingAndFractionsAccumulate() {
        StaminaData data = new StaminaData(100);
        data.setCurrentStamina(2);
        // Each 0.3 is added to a running fraction. After three calls it is 0.9 and stamina stays
        // 2; the fourth brings it to 1.2, so one whole unit is taken and 0.2 carries on.
        assertTrue(data.drainStamina(0.3, 1));
        assertTrue(data.drainStamina(0.3, 2));
        assertTrue(data.drainStamina(0.3, 3));
        assertEquals(2, data.getCurrentStamina());
        assertTrue(data.drainStamina(0.3, 4));
        assertEquals(1, data.getCurrentStamina());
        // A drain larger than what is left fails and takes nothing, so stamina stays 1 instead of
        // dropping to 0.
        assertFalse(data.drainStamina(5, 5));
        assertEquals(1, data.getCurrentStamina());
        assertFalse(data.drainStamina(2.5, 6), "two whole units with one left fail");
        assertEquals(1, data.getCurrentStamina());
    }

    @Test
    void actionCooldownsRunFromTheRecordedStop() {
        StaminaData data = new StaminaData(100);
        assertFalse(data.isSprintInCooldown(0, 20));
        data.recordSprintStop(50);
        data.recordShieldStop(60);
        // With a stop at 50 and a 20-tick cooldown, ticks 50 to 69 are cooling and 70 is free. The
        // shield counts from its own stop at 60, and bow and swim, never stopped, are free.
        assertTrue(data.isSprintInCooldown(69, 20));
        assertFalse(data.isSprintInCooldown(70, 20));
        assertTrue(data.isShieldInCooldown(79, 20));
        assertFalse(data.isBowInCooldown(61, 20));
        assertFalse(data.isSwimInCooldown(61, 20));
    }

    @Test
    void staminaCostFollowsTheWeaponKindThenItsAttackSpeed() {
        assertEquals(14, StaminaEvents.calculateStaminaCost(class_1799.field_8037));
        assertEquals(14, StaminaEvents.calculateStaminaCost(new class_1799(class_1802.field_8802)));
        assertEquals(14, StaminaEvents.calculateStaminaCost(new class_1799(class_1802.field_8556)));
        assertEquals(14, StaminaEvents.calculateStaminaCost(new class_1799(class_1802.field_8377)));
        assertEquals(14, StaminaEvents.calculateStaminaCost(new class_1799(class_1802.field_8250)));
        assertEquals(14, StaminaEvents.calculateStaminaCost(new class_1799(class_1802.field_8547)));
        assertEquals(12, StaminaEvents.calculateStaminaCost(new class_1799(class_1802.field_8527)));
        assertEquals(12, StaminaEvents.calculateStaminaCost(new class_1799(class_1802.field_8102)));

        // The modifier scales the base attack speed 4 by 1 - 0.75 down to 1, and that slower speed
        // raises the cost to 16, above the 14 and 12 checked above.
        class_1799 slowStick = new class_1799(class_1802.field_8107);
        slowStick.method_57379(class_9334.field_49636, new class_9285(List.of(new class_9285.class_9287(class_5134.field_23723,
                new class_1322(class_2960.method_60655("test", "slow"), -0.75, class_1322.class_1323.field_6330), class_9274.field_49217)), true));
        assertEquals(16, StaminaEvents.calculateStaminaCost(slowStick), "speed 4 * (1 - 0.75) = 1");
    }

    @Test
    void axeNerfUsesThePickaxeTierTable() {
        assertEquals(7.0F, StaminaEvents.getAxeModdedDamage(class_1802.field_22025));
        assertEquals(6.0F, StaminaEvents.getAxeModdedDamage(class_1802.field_8556));
        // field_8475, the iron axe of StaminaTest's melee check, gives 5, its pickaxe tier 4 plus
        // 1; the last two items share the lowest value, 3.
        assertEquals(5.0F, StaminaEvents.getAxeModdedDamage(class_1802.field_8475));
        assertEquals(4.0F, StaminaEvents.getAxeModdedDamage(class_1802.field_8062));
        assertEquals(3.0F, StaminaEvents.getAxeModdedDamage(class_1802.field_8825));
        assertEquals(3.0F, StaminaEvents.getAxeModdedDamage(class_1802.field_8406));
    }

    @Test
    void foodTierComesFromTheConfiguredLevelElseTheStack() {
        class_1799 goldenCarrot = new class_1799(class_1802.field_8071);
        // With no configured level, the golden carrot's tier comes from the stack. A configured 2
        // overrides it, 0 counts as unset, and a null item gives 1.
        assertEquals(3, Config.getFoodLevel(class_1802.field_8071, goldenCarrot));
        Config.foodEffectLevels.put("minecraft:golden_carrot", 2);
        assertEquals(2, Config.getFoodLevel(class_1802.field_8071, goldenCarrot));
        Config.foodEffectLevels.put("minecraft:golden_carrot", 0);
        assertEquals(3, Config.getFoodLevel(class_1802.field_8071, goldenCarrot), "level 0 falls back to the stack's tier");
        assertEquals(1, Config.getFoodLevel(null, goldenCarrot));
        // Tier 7 is clamped to 3 and read from the array at index 2, since tiers start at 1.
        assertEquals(Config.vegetableBoostByTier[2], StaminaEvents.getStaminaBoostValue(7), "tiers clamp to 3");
    }
}
