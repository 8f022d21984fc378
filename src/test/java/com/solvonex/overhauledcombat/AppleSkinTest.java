/*
 * Calls AppleSkin's own entry points (FoodHelper, HUDOverlayHandler, TooltipOverlayHandler) on a
 * Games.client() player and checks that their answers follow the mod's food categories rather than
 * AppleSkin's defaults. join() takes mc and its client player before each test. restoreConfig
 * reloads Config afterwards, so a switch flipped in one test, such as enableStaminaSystem, does
 * not carry into the next. hold() puts a stack in the server player's selected slot and ticks
 * before the assertions read the client player.
 */
package com.solvonex.overhauledcombat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvonex.overhauledcombat.bundle.EnhancedBundleItem;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_4174;
import net.minecraft.class_746;
import net.minecraft.class_9276;
import net.minecraft.class_9334;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import squeek.appleskin.client.HUDOverlayHandler;
import squeek.appleskin.client.TooltipOverlayHandler;
import squeek.appleskin.helpers.FoodHelper;

/** Job 29: what AppleSkin shows follows the food categories, called as AppleSkin's HUD and tooltip code would. */
class AppleSkinTest {
    private class_310 mc;
    private class_746 player;
    private final class_1799 beef = new class_1799(class_1802.field_8176);
    private final class_1799 carrot = new class_1799(class_1802.field_8179);
    private final class_1799 apple = new class_1799(class_1802.field_8279);
    /**
     * The food value read from the beef stack; it is passed to getEstimatedHealthIncrement so that
     * only what is held changes the estimate.
     */
    private final class_4174 beefFood = beef.method_57824(class_9334.field_50075);

    @BeforeEach
    void join() {
        mc = Games.client();
        player = mc.field_1724;
    }

    @AfterEach
    void restoreConfig() {
        // Reloading puts back any Config field a test changed in memory.
        Config.load();
    }

    private void hold(class_1799 stack) {
        class_3222 server = mc.serverPlayer();
        // Writes into field_7547 at the server player's own field_7545 index. The tick after the
        // write is needed because the checks that follow read the client player, not this server
        // one.
        server.method_31548().field_7547.set(server.method_31548().field_7545, stack.method_7972());
        mc.tick();
    }

    private boolean overlaysDrawSomething() {
        // A fresh 200 by 20 canvas per call, so nothing drawn by an earlier check can make this
        // one pass.
        class_332 graphics = new class_332(200, 20);
        HUDOverlayHandler.drawHungerOverlay(10, 6, player, graphics, 100, 5, 1.0F, false, 0);
        HUDOverlayHandler.drawSaturationOverlay(4, 6, player, graphics, 100, 5, 1.0F, 0);
        HUDOverlayHandler.drawExhaustionOverlay(2.0F, player, graphics, 190, 5, 1.0F);
        // Scans only row 9 for any pixel that differs from 0xFF1E1E1E, the value ClientTest calls
        // BACKGROUND; the result is false only when all 200 pixels on that row kept it.
        for (int x = 0; x < 200; x++) {
            if (graphics.getPixel(x, 9) != 0xFF1E1E1E) {
                return true;
            }
        }
        return false;
    }

    @Test
    void appleSkinFollowsTheFoodCategories() {
        // Only meat counts as food for AppleSkin; this matches the tooltips, where only meat
        // heals.
        assertFalse(FoodHelper.isFood(carrot, player));
        assertFalse(FoodHelper.isFood(apple, player));
        assertTrue(FoodHelper.isFood(beef, player));

        hold(carrot);
        // With a carrot held the estimate is 0; with beef held it becomes 8, the same 8 the "Meat:
        // heals 8 health" tooltip names.
        assertEquals(0.0F, FoodHelper.getEstimatedHealthIncrement(player, beefFood));
        hold(beef);
        assertEquals(8.0F, FoodHelper.getEstimatedHealthIncrement(player, beefFood));
        player.method_6033(19);
        assertTrue(HUDOverlayHandler.shouldShowEstimatedHealth(player));

        // Even with the estimate forced on, the three overlays leave the scanned row untouched,
        // and beef gets no AppleSkin tooltip.
        assertFalse(overlaysDrawSomething());
        assertFalse(TooltipOverlayHandler.shouldShowTooltip(beef, player));
    }

    @Test
    void bundlesAreJudgedByTheirSelectedFoodAndTheOffSwitchRestoresAppleSkin() {
        class_1799 bundle = new class_1799(class_1802.field_27023);
        // Slot 0 holds 2 of field_8179, slot 1 holds 2 of field_8176 and slot 2 holds one
        // field_8831; a new bundle starts with slot 0 selected.
        bundle.method_57379(class_9334.field_49650, new class_9276(List.of(new class_1799(class_1802.field_8179, 2),
                new class_1799(class_1802.field_8176, 2), new class_1799(class_1802.field_8831))));
        assertFalse(FoodHelper.isFood(bundle, player), "a carrot is selected");
        EnhancedBundleItem.setSelectedSlot(bundle, 1);
        assertTrue(FoodHelper.isFood(bundle, player));
        assertFalse(TooltipOverlayHandler.shouldShowTooltip(bundle, player));
        // When the selected stack is no food, the check falls back to AppleSkin's answer for the
        // bundle itself, which is false.
        EnhancedBundleItem.setSelectedSlot(bundle, 2);
        assertFalse(FoodHelper.isFood(bundle, player), "dirt is no food, so AppleSkin's own answer stands");

        EnhancedBundleItem.setSelectedSlot(bundle, 1);
        hold(bundle);
        player.method_6033(10);
        // The class_4174(1, 0) passed in is ignored: the 8 comes from the beef selected in the
        // held bundle.
        assertEquals(8.0F, FoodHelper.getEstimatedHealthIncrement(player, new class_4174(1, 0)), "the held bundle's beef");
        assertTrue(HUDOverlayHandler.shouldShowEstimatedHealth(player), "forced on for the bundle's meat");

        // With the stamina system off AppleSkin answers for itself again, and then a carrot is
        // food; restoreConfig turns the system back on.
        Config.enableStaminaSystem = false;
        assertTrue(FoodHelper.isFood(carrot, player), "AppleSkin's own answer");
    }
}
