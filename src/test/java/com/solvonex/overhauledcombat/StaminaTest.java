/*
 * Plays each stamina rule on a running client and integrated server. Every test gets a fresh game
 * and player from Games.client(), drives it with input, ticks and direct calls, and asserts on the
 * server player's StaminaData, health, food level and effects. The expected numbers start from the
 * 200/200 stamina a player joins with. After each test, Config.load() rereads the config from the
 * JVM's config folder, so settings changed during one test do not reach the next.
 */
package com.solvonex.overhauledcombat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvonex.overhauledcombat.effect.ModEffects;
import com.solvonex.overhauledcombat.food.FoodEffectsData;
import com.solvonex.overhauledcombat.stamina.StaminaData;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1642;
import net.minecraft.class_1667;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4174;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 4 to 13: the stamina rules as a player meets them on the integrated server. */
class StaminaTest {
    /**
     * Set anew before every test by join; stamina is the server-side data of player.
     */
    private class_310 mc;
    private class_3222 player;
    private StaminaData stamina;

    @BeforeEach
    void join() {
        mc = Games.client();
        player = mc.serverPlayer();
        stamina = StaminaData.get(player);
    }

    @AfterEach
    void restoreConfig() {
        Config.load();
    }

    /**
     * Ticks one at a time until the condition holds, for at most 1000 ticks, so a condition that
     * never comes true still ends. It returns 0 when the condition already holds, and callers
     * check state rather than the count.
     */
    private int ticksUntil(java.util.function.BooleanSupplier condition) {
        int ticks = 0;
        while (!condition.getAsBoolean() && ticks < 1000) {
            mc.tick();
            ticks++;
        }
        return ticks;
    }

    /**
     * Current value of the player's field_23719 attribute: the sprint test expects 0.1 normally
     * and 0.07 while exhausted.
     */
    private double speed() {
        return player.method_5996(class_5134.field_23719).method_6194();
    }

    /**
     * A zombie added to the player's world, used as a melee target and as a damage source.
     */
    private class_1642 zombie() {
        class_1642 zombie = new class_1642(player.method_37908());
        player.method_37908().method_8649(zombie);
        return zombie;
    }

    @Test
    void sprintDrainsThenExhaustionStopsItUntilTwentyPercentIsBack() {
        player.method_5728(true);
        // 100 ticks of sprinting take 200 down to 150, 0.5 stamina a tick.
        mc.tick(100);
        assertEquals(150, stamina.getCurrentStamina());

        ticksUntil(stamina::isExhausted);
        assertEquals(0, stamina.getCurrentStamina());
        assertFalse(player.method_5624());
        // Exhaustion also pins the food level at 6 and lowers the attribute read by speed() to
        // 0.07.
        assertEquals(6, player.method_7344().method_7586());
        assertEquals(0.07, speed(), 1e-9);

        player.method_5728(true);
        mc.tick();
        assertFalse(player.method_5624(), "no sprint while exhausted");

        ticksUntil(() -> !stamina.isExhausted());
        // Exhaustion clears at 40, 20% of the base max 200; the speed and food level checks below
        // run one tick later.
        assertEquals(40, stamina.getCurrentStamina());
        mc.tick();
        assertEquals(0.1, speed(), 1e-9);
        assertEquals(19, player.method_7344().method_7586());
        player.method_5728(true);
        mc.tick();
        assertTrue(player.method_5624());
    }

    @Test
    void swimmingDrainsAndStopsWhenShort() {
        stamina.setCurrentStamina(10);
        player.method_5796(true);
        // 10 to 8 in 4 ticks is the same 0.5 a tick as sprinting. Swimming then stops with 4 still
        // left rather than at 0, and a cooldown refuses it even at 100.
        mc.tick(4);
        assertEquals(8, stamina.getCurrentStamina());
        ticksUntil(() -> !player.method_5681());
        assertEquals(4, stamina.getCurrentStamina());
        stamina.setCurrentStamina(100);
        player.method_5796(true);
        mc.tick();
        assertFalse(player.method_5681(), "cooling down");
    }

    @Test
    void regenerationWaitsForTheUseDelayAndCombatAndFollowsTheEffects() {
        stamina.setCurrentStamina(100);
        stamina.drainStamina(10, (int) player.method_37908().method_8510());
        // The drain is stamped with the current world time, so stamina holds at 90 for these 20
        // ticks and then regains 1 a tick: 95 after 5 more.
        mc.tick(20);
        assertEquals(90, stamina.getCurrentStamina());
        mc.tick(5);
        assertEquals(95, stamina.getCurrentStamina());

        ModEffects.addRegenEffect(player, 100, 2);
        mc.tick(5);
        // At amplifier 2 the effect triples the rate: 95 to 110 in 5 ticks, 3 a tick.
        assertEquals(110, stamina.getCurrentStamina());

        mc.attack(zombie());
        int afterSwing = stamina.getCurrentStamina();
        // The swing starts combat: stamina stays flat for Config.combatRegenDelay ticks and grows
        // again within 2 more.
        mc.tick(Config.combatRegenDelay);
        assertEquals(afterSwing, stamina.getCurrentStamina(), "no regeneration in combat");
        mc.tick(2);
        assertTrue(stamina.getCurrentStamina() > afterSwing);

        stamina.setCurrentStamina(200);
        ModEffects.addBoostEffect(player, 600);
        mc.tick(30);
        // Starting at the base max of 200, stamina still climbs to 250 in 30 ticks once the boost
        // is on.
        assertEquals(250, stamina.getCurrentStamina(), "the boost raises the cap");
    }

    @Test
    void shieldIsRefusedWhenShortDrainsWhileHeldAndABlockGivesStaminaBack() {
        // field_8255 is the shield of this test; with 4 stamina the raise is refused, as it needs
        // at least 5.
        Games.hold(mc, class_1802.field_8255, 1);
        stamina.setCurrentStamina(4);
        mc.pressMouse(1);
        assertFalse(player.method_6115(), "refused under 5");

        stamina.setCurrentStamina(100);
        mc.pressMouse(1);
        assertTrue(player.method_6115());
        mc.tick(10);
        // Holding the shield up drains 1 a tick: 100 to 90 in 10 ticks.
        assertEquals(90, stamina.getCurrentStamina());

        float health = player.method_6032();
        player.method_5643(new class_1282(zombie()), 5.0F);
        assertEquals(health, player.method_6032());
        // The 5 damage is blocked with no health lost, and the block gives 50 stamina back, 90 to
        // 140.
        assertEquals(140, stamina.getCurrentStamina());

        stamina.setCurrentStamina(2);
        mc.tick(4);
        assertFalse(player.method_6115(), "lowered when stamina ran out");
        mc.releaseMouse(1);
        stamina.setCurrentStamina(100);
        // The flag is cleared and stamina restored, so only the cooldown from the lowering can
        // refuse the next raise.
        stamina.setExhausted(false);
        mc.pressMouse(1);
        mc.tick();
        assertFalse(player.method_6115(), "cooling down");
    }

    @Test
    void bowDrawDrainsAndTheShotCostsOrIsCancelled() {
        Games.hold(mc, class_1802.field_8102, 1);
        mc.pressMouse(1);
        assertTrue(stamina.isDrawingBow());
        mc.tick(20);
        // Drawing drains 1 a tick, 200 to 180 over 20 ticks, and the release costs 6 more,
        // reaching 174 and firing one arrow.
        assertEquals(180, stamina.getCurrentStamina());
        mc.releaseMouse(1);
        assertEquals(174, stamina.getCurrentStamina());
        assertEquals(1, player.method_37908().entities().stream().filter(e -> e instanceof class_1667).count());
        assertFalse(stamina.isDrawingBow());

        stamina.setCurrentStamina(10);
        mc.pressMouse(1);
        mc.tick(5);
        mc.releaseMouse(1);
        // With 10, 5 ticks of drawing leave 5, below the 6 a shot costs, so the release fires
        // nothing and takes nothing.
        assertEquals(5, stamina.getCurrentStamina());
        assertEquals(1, player.method_37908().entities().stream().filter(e -> e instanceof class_1667).count(), "no second arrow");

        stamina.setCurrentStamina(100);
        mc.pressMouse(1);
        assertTrue(stamina.isDrawingBow());
        class_1799 dirt = new class_1799(class_1802.field_8831, 4);
        player.method_6122(class_1268.field_5810, dirt);
        player.method_36457(60);
        // The player is turned to pitch 60, and the hit from method_5745 at reach 4.5 is used to
        // place one dirt, 4 to 3; that placement must also end the draw.
        class_3965 ground = (class_3965) player.method_5745(4.5, 0, false);
        dirt.method_7981(new class_1838(player, class_1268.field_5810, ground));
        assertEquals(3, dirt.method_7947());
        assertFalse(stamina.isDrawingBow(), "placing a block ends the draw");
    }

    @Test
    void meleeCostsStaminaAndDealsFullWeaponDamage() {
        class_1642 target = zombie();
        Games.hold(mc, class_1802.field_8802, 1);
        assertEquals(1.0F, player.method_7261(0));
        mc.attack(target);
        // A full-charge swing costs 14, 200 to 186, and deals the weapon's 7, leaving the zombie
        // at 13.
        assertEquals(186, stamina.getCurrentStamina());
        assertEquals(13.0F, target.method_6032(), 1e-4);

        Games.hold(mc, class_1802.field_8475, 1);
        mc.attack(target);
        // The iron axe deals 5, taking the zombie from 13 to 8.
        assertEquals(8.0F, target.method_6032(), 1e-4, "the nerfed iron axe deals pickaxe tier 4 + 1");

        Games.hold(mc, class_1802.field_8802, 1);
        mc.tick(11);
        stamina.setCurrentStamina(10);
        // Even after 11 ticks, the charge reads 0 with 10 stamina against the 14 cost. The swing
        // then takes all 10 and hits for 20% of 7, leaving 6.6.
        assertEquals(0.0F, player.method_7261(0));
        mc.attack(target);
        assertEquals(0, stamina.getCurrentStamina());
        assertEquals(8.0F - 7.0F * 0.2F, target.method_6032(), 1e-4, "a short swing hits at 20%");
    }

    @Test
    void eatingHealsMeatAndGivesVegetableAndFruitEffects() {
        player.method_6033(10);
        class_1799 beef = Games.hold(mc, class_1802.field_8176, 2);
        mc.pressMouse(1);
        mc.tick(20);
        // After 20 ticks of eating, the food level still reads 19. At 32 ticks one of the two beef
        // is eaten and health goes from 10 to 18.
        assertEquals(19, player.method_7344().method_7586(), "food level held while eating");
        mc.tick(12);
        assertEquals(18.0F, player.method_6032(), 1e-4);
        assertEquals(1, beef.method_7947());
        mc.tick();

        player.method_6025(1.0F);
        // A heal of 1 is refused outright.
        assertEquals(18.0F, player.method_6032(), 1e-4, "small heals are blocked");

        stamina.setCurrentStamina(200);
        Games.hold(mc, class_1802.field_8179, 1);
        mc.pressMouse(1);
        mc.tick(32);
        // field_8179 gives the boost at amplifier 0, lifting stamina from 200 to 250, and gives no
        // regen.
        assertTrue(player.method_6059(ModEffects.STAMINA_BOOST_HOLDER));
        assertEquals(0, player.method_6112(ModEffects.STAMINA_BOOST_HOLDER).method_5578());
        assertEquals(250, stamina.getCurrentStamina());
        assertFalse(player.method_6059(ModEffects.STAMINA_REGEN_HOLDER), "the config entry wins over the fruits tag");
        mc.tick();

        stamina.setCurrentStamina(100);
        Games.hold(mc, class_1802.field_8279, 1);
        mc.pressMouse(1);
        mc.tick(32);
        // field_8279 gives regen at amplifier 2, and stamina rises from 100 while it is eaten.
        assertEquals(2, player.method_6112(ModEffects.STAMINA_REGEN_HOLDER).method_5578(), "regen x3");
        assertTrue(stamina.getCurrentStamina() >= 102);
    }

    @Test
    void anotherModsFoodTakesTheCategoryOfItsTag() {
        // trail_mix is registered under another mod's id with nutrition 1. It gets the regen
        // effect and no healing, the fruit treatment.
        class_1792 trailMix = class_1802.item(class_2960.method_60655("othermod", "trail_mix"),
                new class_1792(new class_1792.class_1793().method_19265(new class_4174(1, 0.5F))));
        player.method_6033(10);
        Games.hold(mc, trailMix, 1);
        mc.pressMouse(1);
        mc.tick(32);
        assertTrue(player.method_6059(ModEffects.STAMINA_REGEN_HOLDER));
        assertEquals(10.0F, player.method_6032(), 1e-4, "a fruit does not heal");
        mc.tick();

        Games.hold(mc, class_7923.field_41178.method_10223(class_2960.method_60656("pufferfish")), 1);
        mc.pressMouse(1);
        mc.tick(32);
        // Pufferfish, looked up by id in the item registry, heals 10 to 11.1.
        assertEquals(11.1F, player.method_6032(), 1e-4, "nutrition 1 heals at least 1.1");
    }

    @Test
    void staminaAndFoodEffectsSurviveSaveAndLoad() {
        stamina.setCurrentStamina(123);
        stamina.recordSprintStop(77);
        FoodEffectsData.get(player).applyStaminaBoost(40, 100, 5);
        // quit returns the player's saved data, and join builds a new player from it under the
        // same name; StaminaData.get then reads the loaded player's data.
        class_2487 saved = mc.method_1576().quit(player);

        class_3222 loaded = mc.method_1576().join(player.method_5477().getString(), saved);
        StaminaData data = StaminaData.get(loaded);
        assertEquals(123, data.getCurrentStamina());
        // The sprint stop at 77 plus 20 runs to 97, so tick 80 is still cooling after loading; the
        // boost amount of 40 reads back at 50.
        assertTrue(data.isSprintInCooldown(80, 20));
        assertEquals(40, FoodEffectsData.get(loaded).getStaminaBoostAmount(50));
    }

    @Test
    void modEffectsSettersAndHelpersGiveEntitiesTheEffects() {
        class_6880<class_1291> boost = ModEffects.STAMINA_BOOST_HOLDER;
        class_6880<class_1291> regen = ModEffects.STAMINA_REGEN_HOLDER;
        // Null holders are ignored and the existing boost holder stays. setEffects with the
        // holders' values then resolves back to the registry's holder.
        ModEffects.setEffectsFromHolders(null, null);
        assertEquals(boost, ModEffects.STAMINA_BOOST_HOLDER);
        ModEffects.setEffects(boost.comp_349(), regen.comp_349());
        assertEquals(boost, ModEffects.STAMINA_BOOST_HOLDER, "the registry's holder");

        class_1642 zombie = zombie();
        ModEffects.addBoostEffect(zombie, 3);
        ModEffects.addRegenEffect(zombie, 100, 1);
        // The zombie gets regen at amplifier 1 and the boost.
        assertEquals(1, zombie.method_6112(regen).method_5578());
        assertTrue(zombie.method_6059(boost));
    }
}
