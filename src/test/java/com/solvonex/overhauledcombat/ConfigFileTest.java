/*
 * Checks how Config reads a hand-edited overhauledcombat.json in Games.configDir(). The first test
 * writes the file before Games.client() starts the mod, so the startup load sees it. It then
 * checks merging over defaults, partial arrays, null entries, folding of the legacy
 * foodCategoryOverrides map into foodCategoryFlags, and the file as rewritten. The second test
 * starts the client first and calls Config.load() itself, showing that a value of the wrong type
 * stops the load part way through.
 */
package com.solvonex.overhauledcombat;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvonex.overhauledcombat.stamina.StaminaData;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_310;

import org.junit.jupiter.api.Test;

/** Job 2: a user's edited overhauledcombat.json, read when the loader starts the mod. */
class ConfigFileTest {

    @Test
    void editedFileIsMergedOverDefaultsAndLegacyEntriesAreMigrated() throws Exception {
        Path file = Games.configDir().resolve("overhauledcombat.json");
        Files.writeString(file, """
                {
                  "maxStamina": 300,
                  "vegetableBoostByTier": [70, "x"],
                  "foodCategoryFlags": {"minecraft:carrot": {"fruit": true}, "minecraft:bread": null},
                  "foodCategoryOverrides": {"othermod:berry": "FRUIT", "minecraft:apple": "meat"},
                  "foodEffectLevels": {"minecraft:carrot": 2}
                }
                """);
        // Starting the client is what reads the file, so the file must be written before this
        // call.
        class_310 mc = Games.client();

        assertEquals(300, StaminaData.get(mc.serverPlayer()).getMaxStamina());
        // 70 replaces the first tier; the non-numeric "x" and the missing third entry keep their
        // defaults, giving {70, 50, 100}.
        assertArrayEquals(new int[]{70, 50, 100}, Config.vegetableBoostByTier);
        Config.FoodCategoryFlags carrot = Config.foodCategoryFlags.get("minecraft:carrot");
        // A flags object replaces the whole entry: carrot ends as fruit only, with vegetable and
        // meat false.
        assertTrue(carrot.fruit && !carrot.vegetable && !carrot.meat);
        // A null entry keeps the default, so bread stays a vegetable.
        assertTrue(Config.foodCategoryFlags.get("minecraft:bread").vegetable);
        // The legacy map adds othermod:berry as a fruit from "FRUIT", but its "meat" for
        // minecraft:apple leaves the apple as a fruit.
        assertTrue(Config.foodCategoryFlags.get("othermod:berry").fruit);
        assertTrue(Config.foodCategoryFlags.get("minecraft:apple").fruit);
        assertEquals(2, Config.foodEffectLevels.get("minecraft:carrot"));

        // Loading rewrites the file: the legacy key is gone, berry is now stored in
        // foodCategoryFlags, and the edited maxStamina is kept.
        JsonObject rewritten = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        assertFalse(rewritten.has("foodCategoryOverrides"));
        assertTrue(rewritten.getAsJsonObject("foodCategoryFlags").getAsJsonObject("othermod:berry").get("fruit").getAsBoolean());
        assertEquals(300, rewritten.get("maxStamina").getAsInt());
    }

    @Test
    void badValueEndsTheLoadPartWay() throws Exception {
        Games.client();
        Files.writeString(Games.configDir().resolve("overhauledcombat.json"),
                "{\"maxStamina\": 250, \"combatRegenDelay\": \"soon\", \"bowShotCost\": 9}");
        // Values from the earlier load, saved so the check can show that the bad load leaves them
        // as they were.
        int regenDelayBefore = Config.combatRegenDelay;
        int shotCostBefore = Config.bowShotCost;

        Config.load();

        // maxStamina, which comes before the bad value, is applied. combatRegenDelay ("soon") and
        // bowShotCost, which comes after it, keep their earlier values.
        assertEquals(250, Config.maxStamina);
        assertEquals(regenDelayBefore, Config.combatRegenDelay);
        assertEquals(shotCostBefore, Config.bowShotCost);
    }
}
