/*
 * Opens the config screen through ModMenu.openConfigScreen and uses it as a user would: finds
 * entries by their shown names, scrolls to the Carrot row in the Food category, hovers and clicks
 * its fruit button, edits values and saves. It then checks both Config and the rewritten
 * overhauledcombat.json. The second test builds a FoodCategoryConfigEntry directly, with a list as
 * its save consumer, to check the button hit areas, the edited state, and that save hands over a
 * separate copy.
 */
package com.solvonex.overhauledcombat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvonex.overhauledcombat.client.widget.FoodCategoryConfigEntry;
import com.terraformersmc.modmenu.ModMenu;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.StreamSupport;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import me.shedaniel.clothconfig2.gui.entries.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.entries.IntegerListEntry;
import me.shedaniel.clothconfig2.gui.entries.SubCategoryListEntry;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

/** Job 28: Mod Menu opens the Cloth config screen, a user edits it and saves. */
@SuppressWarnings({"rawtypes", "unchecked"})
class ConfigScreenTest {

    private static AbstractConfigListEntry named(List<AbstractConfigListEntry> entries, String name) {
        // Matches by prefix so names with a suffix, such as "Food Items (n)", can be found; a
        // missing entry throws and fails the test.
        return entries.stream().filter(e -> e.getFieldName().getString().startsWith(name)).findFirst().orElseThrow();
    }

    @Test
    void modMenuOpensTheScreenAndSaveWritesTheEditedConfig() throws Exception {
        class_310 mc = Games.client();
        ClothConfigScreen screen = (ClothConfigScreen) ModMenu.openConfigScreen();
        assertSame(screen, mc.field_1755);
        assertEquals(List.of("General", "Combat", "Food"), screen.getCategories().stream().map(c -> c.getCategoryKey().getString()).toList());

        List<AbstractConfigListEntry> general = screen.getCategories().get(0).getEntries();
        IntegerListEntry maxStamina = (IntegerListEntry) named(general, "Max Stamina");
        assertEquals(200, maxStamina.getValue());
        assertEquals(true, named(general, "Enable Stamina System").getValue());

        screen.selectCategory("Food");
        ConfigCategory food = screen.getSelectedCategory();
        // The subcategory shows how many registry items have the field_50075 component on their
        // default stack, so the expected name is built from that count.
        long edible = StreamSupport.stream(class_7923.field_41178.spliterator(), false)
                .filter(item -> item.method_7854().method_57826(class_9334.field_50075)).count();
        SubCategoryListEntry items = (SubCategoryListEntry) named(food.getEntries(), "Food Items (" + edible + ")");
        items.setExpanded(true);
        List<AbstractConfigListEntry> rows = items.getValue();
        int carrot = rows.indexOf(named(rows, "Carrot"));
        // top becomes the Carrot row's offset within the list: the heights of the entries above
        // the subcategory, a fixed 24, then the heights of the rows above Carrot.
        int top = 0;
        for (AbstractConfigListEntry entry : food.getEntries().subList(0, food.getEntries().indexOf(items))) {
            top += entry.getItemHeight();
        }
        top += 24;
        for (AbstractConfigListEntry entry : rows.subList(0, carrot)) {
            top += entry.getItemHeight();
        }
        // Scrolls to top - 100, so unless the scroll is clamped rowY is 44 + 100 = 144.
        screen.setScrollAmount(top - 100);
        int rowY = 44 - screen.getScrollAmount() + top;
        // 20 + 12 + 428 - 70 + 22 gives 412 for the fruit button; the meat button starts 22 pixels
        // further left, at 390.
        int fruitX = 20 + 12 + 428 - 70 + 22;
        mc.moveMouse(fruitX + 9, rowY + 12);
        class_332 frame = mc.render();
        // Compares the blue byte at the same spot on the two buttons: only the hovered fruit
        // button is highlighted.
        assertTrue((frame.getPixel(fruitX + 2, rowY + 5) & 0xFF) > (frame.getPixel(fruitX - 22 + 2, rowY + 5) & 0xFF),
                "the hovered fruit button is highlighted, the meat button is not");
        assertEquals("Fruit", screen.getTooltip(fruitX + 9, rowY + 12).orElseThrow()[0].getString());

        // The left click toggles the hovered fruit flag, and the row just after Carrot is its
        // level entry, set to 2.
        mc.pressMouse(0);
        ((IntegerListEntry) rows.get(carrot + 1)).setValue(2);
        maxStamina.setValue(0);
        // 0 is below the minimum, so save returns false and Config.maxStamina stays at 200.
        assertFalse(screen.save(), "0 is under the minimum");
        assertEquals(200, Config.maxStamina);
        maxStamina.setValue(300);
        assertTrue(screen.save());

        assertEquals(300, Config.maxStamina);
        assertTrue(Config.foodCategoryFlags.get("minecraft:carrot").fruit);
        assertEquals(2, Config.foodEffectLevels.get("minecraft:carrot"));
        JsonObject file = JsonParser.parseString(Files.readString(Games.configDir().resolve("overhauledcombat.json"))).getAsJsonObject();
        assertEquals(300, file.get("maxStamina").getAsInt());
        assertTrue(file.getAsJsonObject("foodCategoryFlags").getAsJsonObject("minecraft:carrot").get("fruit").getAsBoolean());
        assertEquals(2, file.getAsJsonObject("foodEffectLevels").get("minecraft:carrot").getAsInt());
    }

    @Test
    void categoryEntryTogglesOneFlagPerButtonAndSavesACopy() {
        Games.client();
        List<Config.FoodCategoryFlags> saved = new ArrayList<>();
        // The default supplier returns null, which is why getDefaultValue is empty at the end;
        // each save is added to the list.
        FoodCategoryConfigEntry entry = new FoodCategoryConfigEntry(class_2561.method_43470("Beef"),
                new Config.FoodCategoryFlags(true, false, false), () -> null, saved::add);
        entry.render(new class_332(400, 200), 0, 100, 10, 300, 24, 0, 0, false, 0);
        // The meat button starts 70 pixels left of the row's right edge (10 + 300). Offset +5 hits
        // it, +20 falls in a gap, and +45 hits the button that adds vegetable.
        int meatX = 10 + 300 - 70;

        assertFalse(entry.method_25402(meatX + 20, 110, 0), "the gap between buttons");
        // Only button 0 toggles, and a y of 99 is just above the row, which starts at 100.
        assertFalse(entry.method_25402(meatX + 5, 110, 1), "only the left button toggles");
        assertFalse(entry.method_25402(meatX + 5, 99, 0), "outside the row");
        assertFalse(entry.isEdited());

        assertTrue(entry.method_25402(meatX + 45, 110, 0));
        assertTrue(entry.getValue().vegetable && entry.getValue().meat && !entry.getValue().fruit);
        assertTrue(entry.isEdited());
        // A second click on the same button restores the first state, and isEdited goes back to
        // false.
        assertTrue(entry.method_25402(meatX + 45, 110, 0));
        assertFalse(entry.isEdited(), "back to the first state");

        assertTrue(entry.method_25402(meatX + 5, 110, 0));
        entry.save();
        // Changing the saved object leaves the entry's own value alone, so save passed a copy.
        saved.get(0).fruit = true;
        assertFalse(entry.getValue().fruit);
        assertFalse(entry.getValue().meat);
        assertTrue(entry.getDefaultValue().isEmpty());
    }
}
