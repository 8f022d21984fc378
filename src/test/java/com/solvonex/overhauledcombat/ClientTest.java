/*
 * Checks what the client shows and refuses: the stamina bar the HUD draws, its colour bands and
 * widths, server-to-client stamina sync, client-side refusals while exhausted, food and weapon
 * tooltip lines, and the food-effect tooltip row. Each test starts from a fresh Games.client()
 * ticked once and reads pixels at fixed coordinates from frames that mc.render() draws anew on
 * each call. restoreConfig reloads Config after every test, because several tests switch off the
 * stamina system or the axe nerf, or raise food levels.
 */
package com.solvonex.overhauledcombat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvonex.overhauledcombat.bundle.EnhancedBundleItem;
import com.solvonex.overhauledcombat.food.client.ClientFoodEffectTooltipComponent;
import com.solvonex.overhauledcombat.food.client.FoodEffectTooltipComponent;
import com.solvonex.overhauledcombat.stamina.StaminaData;
import com.solvonex.overhauledcombat.stamina.client.StaminaHUD;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9276;
import net.minecraft.class_9334;

import org.joml.Matrix4f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 14 to 19, seen on the client. */
class ClientTest {
    /**
     * The pixel value the tests compare against to tell an untouched pixel from a drawn one.
     */
    private static final int BACKGROUND = 0xFF1E1E1E;
    /**
     * 270 - 39 + 4 gives 235, the row on which all bar pixels are sampled.
     */
    private static final int BAR_Y = 270 - 39 + 4;
    private class_310 mc;

    @BeforeEach
    void join() {
        mc = Games.client();
        mc.tick();
    }

    @AfterEach
    void restoreConfig() {
        Config.load();
    }

    private int barPixel(int offset) {
        // The bar is read from x 250 onwards. Each call renders a new frame, so a Config change
        // made just before shows without a tick.
        return mc.render().getPixel(250 + offset, BAR_Y);
    }

    private List<String> tooltip(class_1799 stack) {
        // Collects the tooltip lines as plain strings for the client player.
        return stack.method_7950(class_1792.class_9635.field_51353, mc.field_1724, class_1836.field_41070).stream()
                .map(line -> line.getString()).collect(Collectors.toList());
    }

    @Test
    void hudDrawsTheStaminaBarInPlaceOfTheFoodBar() throws Exception {
        // A full bar is green at offsets 2 and 77, with a black border pixel at x 249, just left
        // of the bar.
        assertEquals(0xFF00AA00, barPixel(2));
        assertEquals(0xFF00AA00, barPixel(77));
        assertEquals(0xFF000000, mc.render().getPixel(249, BAR_Y), "border");

        Games.hold(mc, class_1802.field_8179, 1);
        mc.tick();
        int preview = barPixel(70);
        // The preview counts as blue when the blue byte of the pixel is larger than its red byte.
        assertTrue((preview & 0xFF) > ((preview >> 16) & 0xFF), "blue preview while a vegetable is held");
        assertEquals(0xFF00AA00, barPixel(60));
        // At level 3 a carrot previews +100 instead of +50, so the blue reaches offset 60, which
        // was still green a moment before.
        Config.foodEffectLevels.put("minecraft:carrot", 3);
        preview = barPixel(60);
        assertTrue((preview & 0xFF) > ((preview >> 16) & 0xFF), "a level 3 carrot previews +100");

        mc.pressMouse(1);
        mc.tick(34);
        // After the right-click and 34 ticks the boost is active, and offset 70 turns cyan.
        assertEquals(0xFF00FFFF, barPixel(70), "cyan bonus while boosted");

        Config.enableStaminaSystem = false;
        assertNotEquals(0xFF00AA00, barPixel(2));
        // With the stamina system off, offset 2 is neither the green bar nor background, so
        // something else is drawn there.
        assertNotEquals(BACKGROUND, barPixel(2), "the vanilla food bar is back");
    }

    @Test
    void hudColourBandsAndWidths() {
        // With a maximum of 200 these sample points are 80%, 75%, 30%, 20% and 5%; each must give
        // its colour at offset 0.
        int[][] bands = {{160, 0xFF00AA00}, {150, 0xFF00FF00}, {60, 0xFFFFFF00}, {40, 0xFFFF8800}, {10, 0xFFFF0000}};
        for (int[] band : bands) {
            StaminaHUD.updateClientStamina(band[0], 200, 0, false);
            assertEquals(band[1], barPixel(0), "stamina " + band[0]);
        }
        // The exhausted flag overrides the band: 150 of 200 is drawn grey.
        StaminaHUD.updateClientStamina(150, 200, 0, true);
        assertEquals(0xFF555555, barPixel(0), "grey when exhausted");

        // A maximum of 100 plus a bonus of 20 makes 120. The base part is 100/120 of 80 pixels,
        // 66.7, so offsets 0 to 65. The fill is 110/120 of 80, 73.3, so offsets 0 to 72, and the
        // cyan runs from 66 to 72.
        StaminaHUD.updateClientStamina(110, 100, 20, false);
        class_332 frame = mc.render();
        assertEquals(0xFF00AA00, frame.getPixel(250 + 65, BAR_Y), "base part is 66 of 80 pixels");
        assertEquals(0xFF00FFFF, frame.getPixel(250 + 66, BAR_Y));
        assertEquals(0xFF00FFFF, frame.getPixel(250 + 72, BAR_Y));
        assertNotEquals(0xFF00FFFF, frame.getPixel(250 + 73, BAR_Y), "110 of 120 fills 73 pixels");
    }

    @Test
    void staminaSyncReachesTheHudAndTheLocalPlayer() {
        StaminaData server = StaminaData.get(mc.serverPlayer());
        // Drains 100 from the server player's stamina and raises the maximum to 150. Two ticks
        // later the client's StaminaData shows 100/150; two thirds of the bar is in the bright
        // green band.
        server.drainStamina(100, (int) mc.serverPlayer().method_37908().method_8510());
        server.setMaxStamina(150);
        mc.tick(2);
        StaminaData client = StaminaData.get(mc.field_1724);
        assertEquals(100, client.getCurrentStamina());
        assertEquals(150, client.getMaxStamina());
        assertEquals(0xFF00FF00, barPixel(0), "100 of 150 is in the bright green band");
    }

    @Test
    void exhaustedClientRefusesShieldAndBowAndStopsSprintAndSwim() {
        Games.hold(mc, class_1802.field_8255, 1);
        mc.tick();
        // Client stamina is forced to 0 with the exhausted flag set, so the press is refused on
        // the client and the server player never starts using the shield.
        StaminaHUD.updateClientStamina(0, 200, 0, true);
        mc.pressMouse(1);
        assertFalse(mc.serverPlayer().method_6115(), "the client refuses the shield");
        Games.hold(mc, class_1802.field_8102, 1);
        mc.tick();
        StaminaHUD.updateClientStamina(0, 200, 0, true);
        mc.pressMouse(1);
        assertFalse(mc.serverPlayer().method_6115(), "and the bow");

        // Both flags are set and method_5773 runs once; while exhausted, method_5624 and
        // method_5681 read false and method_7586 reads 6.
        mc.field_1724.method_5728(true);
        mc.field_1724.method_5796(true);
        mc.field_1724.method_5773();
        assertFalse(mc.field_1724.method_5624());
        assertFalse(mc.field_1724.method_5681());
        assertEquals(6, mc.field_1724.method_7344().method_7586());
    }

    @Test
    void foodTooltipsNameTheCategoryAndItsEffect() {
        // The default tooltip lines: meat heals 8, vegetables give +50 max stamina and fruit gives
        // x3 regeneration, each of the last two for 30s.
        assertTrue(tooltip(new class_1799(class_1802.field_8176)).contains("Meat: heals 8 health"));
        assertTrue(tooltip(new class_1799(class_1802.field_8179)).contains("Vegetable: +50 max stamina for 30s"));
        assertTrue(tooltip(new class_1799(class_1802.field_8279)).contains("Fruit: x3 stamina regeneration for 30s"));

        class_1799 bundle = new class_1799(class_1802.field_27023);
        bundle.method_57379(class_9334.field_49650, new class_9276(List.of(new class_1799(class_1802.field_8831),
                new class_1799(class_1802.field_8179, 3))));
        EnhancedBundleItem.setSelectedSlot(bundle, 1);
        // A bundle shows the food line of its selected stack, here the carrots in slot 1.
        assertTrue(tooltip(bundle).contains("Vegetable: +50 max stamina for 30s"));
        Config.foodEffectLevels.put("minecraft:carrot", 3);
        Config.foodEffectLevels.put("minecraft:apple", 3);
        // At level 3 the carrot becomes +100 for 60s, while the apple keeps x3 and only lasts
        // longer, 70s.
        assertTrue(tooltip(new class_1799(class_1802.field_8179)).contains("Vegetable: +100 max stamina for 60s"));
        assertTrue(tooltip(new class_1799(class_1802.field_8279)).contains("Fruit: x3 stamina regeneration for 70s"));

        Config.enableStaminaSystem = false;
        // With the stamina system off, the only line left on cooked beef is its name.
        assertEquals(List.of("Cooked Beef"), tooltip(new class_1799(class_1802.field_8176)));
    }

    @Test
    void weaponTooltipsShowStaminaUsageAndTheNerfedAxeDamage() {
        List<String> sword = tooltip(new class_1799(class_1802.field_8802));
        // A sword shows 14 Stamina Usage and 7 Attack Damage, and its attack speed line is not
        // present.
        assertTrue(sword.contains(" 14 Stamina Usage"), sword.toString());
        assertTrue(sword.contains(" 7 Attack Damage"));
        assertFalse(sword.contains(" 1.6 Attack Speed"));

        List<String> axe = tooltip(new class_1799(class_1802.field_8475));
        // The axe nerf shows 5 Attack Damage instead of 9; turning the nerf off brings vanilla's 9
        // back.
        assertTrue(axe.contains(" 5 Attack Damage"), axe.toString());
        assertFalse(axe.contains(" 9 Attack Damage"));
        Config.enableAxeNerf = false;
        axe = tooltip(new class_1799(class_1802.field_8475));
        assertTrue(axe.contains(" 9 Attack Damage"), "the nerf off keeps vanilla's line: " + axe);
    }

    @Test
    void foodEffectTooltipComponentMeasuresAndDrawsItsRow() {
        ClientFoodEffectTooltipComponent row = new ClientFoodEffectTooltipComponent(
                new FoodEffectTooltipComponent(FoodEffectTooltipComponent.IconType.BOOST, "+50", 30));
        // The row is 12 pixels high, and its width is 12 plus the text. The seconds suffix is
        // added only for a non-zero duration: "+50 (30s)" for 30, but just "x3" for 0.
        assertEquals(12, row.method_32661());
        assertEquals(12 + mc.field_1772.method_1727("+50 (30s)"), row.method_32664(mc.field_1772));
        assertEquals(12 + mc.field_1772.method_1727("x3"), new ClientFoodEffectTooltipComponent(
                new FoodEffectTooltipComponent(FoodEffectTooltipComponent.IconType.REGEN, "x3", 0)).method_32664(mc.field_1772));

        class_332 graphics = new class_332(100, 20);
        // Both draw calls use (4, 4): the icon covers pixel (8, 8), and the text starts 12 pixels
        // to the right, so pixel (16, 6) is in the grey 0xFFAAAAAA text.
        row.method_32666(mc.field_1772, 4, 4, graphics);
        row.method_32665(mc.field_1772, 4, 4, new Matrix4f(), graphics.method_51450());
        assertNotEquals(BACKGROUND, graphics.getPixel(8, 8), "icon");
        assertEquals(0xFFAAAAAA, graphics.getPixel(16, 6), "text");
    }
}
