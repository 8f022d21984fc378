/*
 * Holds the mod's tunable stamina, combat and food settings as mutable static fields, persists
 * them to overhauledcombat.json in the platform config folder, and resolves a food's effect level.
 * load first restores both food maps from the built-in defaults, then overlays whatever the JSON
 * file contains, and writes the file when it is absent or when legacy category strings were
 * migrated. save serialises the current static state back to the same file, so a runtime change to
 * a field or live map reaches disk only if save is called afterwards. getFoodLevel reads the live
 * effect-level map and otherwise defers to StaminaEvents tier lookups on the item stack.
 */
package com.solvonex.overhauledcombat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvonex.overhauledcombat.stamina.StaminaEvents;

import dev.architectury.platform.Platform;

import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_7923;

/**
 * All state is static and has no synchronisation; load refills the live maps in place with clear
 * then putAll, so a reader on another thread during load may see an empty or partial map.
 */
public class Config {
    /**
     * Each of these mutable settings is read by load and written by save under a JSON key spelled
     * exactly like the field, so renaming a field changes the file format.
     */
    public static boolean enableStaminaSystem = true;
    public static boolean enableOldSchoolCombat = true;
    public static int maxStamina = 200;
    public static int combatRegenDelay = 60;
    public static int actionRestartCooldown = 20;
    public static double sprintDrainRate = 0.5;
    public static double swimDrainRate = 0.5;
    public static boolean enableAxeNerf = true;
    public static int shieldBlockBonus = 50;
    
    // Shield holding drain rate
    public static double shieldHoldDrainRate = 1.0;
    
    // Bow system
    public static double bowDrawDrainRate = 1.0;
    public static int bowShotCost = 6;

    // Vegetable & Fruit system
    // Index 0 = tier 1, index 1 = tier 2, index 2 = tier 3
    public static int[] vegetableBoostByTier = {50, 50, 100};
    /**
     * These arrays and vegetableBoostByTier each hold three entries; getIntArray copies only as
     * many values as the current array has, so extra JSON entries are ignored, missing ones keep
     * the current value, and the length can only change here.
     */
    public static int[] vegetableBoostDurationByTier = {600, 1200, 1200};
    public static int[] fruitRegenMultiplierByTier = {3, 3, 3};
    public static int[] fruitRegenDurationByTier = {600, 1000, 1400};

    // Food categories; a food may belong to several at once
    public static class FoodCategoryFlags {
        /**
         * The three flags are independent, so a combined dish such as farmersdelight:apple_cider
         * sets both fruit and vegetable.
         */
        public boolean meat;
        public boolean fruit;
        public boolean vegetable;

        /**
         * Leaves all three flags false, the same state none() produces.
         */
        public FoodCategoryFlags() {
        }

        public FoodCategoryFlags(boolean meat, boolean fruit, boolean vegetable) {
            this.meat = meat;
            this.fruit = fruit;
            this.vegetable = vegetable;
        }

        /**
         * Returns a fresh instance on each call, so a caller may change its fields without
         * affecting any other map entry.
         */
        public static FoodCategoryFlags none() {
            return new FoodCategoryFlags(false, false, false);
        }

        public static FoodCategoryFlags from(boolean meat, boolean fruit, boolean vegetable) {
            return new FoodCategoryFlags(meat, fruit, vegetable);
        }

        /**
         * False only when all three flags are false, as for minecraft:ominous_bottle and
         * farmersdelight:wheat_dough in the defaults.
         */
        public boolean isAny() {
            return meat || fruit || vegetable;
        }

        /**
         * Compares the three flags by value rather than identity, and a null argument yields false
         * instead of throwing; equals is not overridden, so map and collection comparisons still
         * use identity.
         */
        public boolean equalsState(FoodCategoryFlags o) {
            if (o == null) return false;
            return this.meat == o.meat && this.fruit == o.fruit && this.vegetable == o.vegetable;
        }
    }

    // Default food categories using FoodCategoryFlags (can be overridden via config)
    public static final Map<String, FoodCategoryFlags> DEFAULT_CATEGORY_FLAGS;
    static {
        // Keys are plain namespace:path id strings, compared as strings with no check that the
        // item exists.
        Map<String, FoodCategoryFlags> cf = new HashMap<>();
        
        // Vanilla Minecraft foods
        cf.put("minecraft:apple", new FoodCategoryFlags(false, true, false));
        cf.put("minecraft:baked_potato", new FoodCategoryFlags(false, false, true));
        cf.put("minecraft:beef", new FoodCategoryFlags(true, false, false));
        cf.put("minecraft:beetroot", new FoodCategoryFlags(false, false, true));
        cf.put("minecraft:beetroot_soup", new FoodCategoryFlags(false, false, true));
        cf.put("minecraft:bread", new FoodCategoryFlags(false, false, true));
        cf.put("minecraft:carrot", new FoodCategoryFlags(false, false, true));
        cf.put("minecraft:chicken", new FoodCategoryFlags(true, false, false));

        cf.put("minecraft:chorus_fruit", new FoodCategoryFlags(false, true, false));
        cf.put("minecraft:cod", new FoodCategoryFlags(true, false, false));
        cf.put("minecraft:cookie", new FoodCategoryFlags(false, true, false));
        cf.put("minecraft:cooked_beef", new FoodCategoryFlags(true, false, false));
        cf.put("minecraft:cooked_chicken", new FoodCategoryFlags(true, false, false));
        cf.put("minecraft:cooked_cod", new FoodCategoryFlags(true, false, false));
        cf.put("minecraft:cooked_mutton", new FoodCategoryFlags(true, false, false));
        cf.put("minecraft:cooked_porkchop", new FoodCategoryFlags(true, false, false));
        cf.put("minecraft:cooked_rabbit", new FoodCategoryFlags(true, false, false));
        cf.put("minecraft:cooked_salmon", new FoodCategoryFlags(true, false, false));
        cf.put("minecraft:dried_kelp", new FoodCategoryFlags(false, false, true));
        cf.put("minecraft:enchanted_golden_apple", new FoodCategoryFlags(false, true, false));
        cf.put("minecraft:glow_berries", new FoodCategoryFlags(false, true, false));
        cf.put("minecraft:golden_apple", new FoodCategoryFlags(false, true, false));
        cf.put("minecraft:golden_carrot", new FoodCategoryFlags(false, false, true));
        cf.put("minecraft:honey_bottle", new FoodCategoryFlags(false, true, false));
        cf.put("minecraft:melon_slice", new FoodCategoryFlags(false, true, false));
        cf.put("minecraft:mushroom_stew", new FoodCategoryFlags(false, false, true));
        cf.put("minecraft:mutton", new FoodCategoryFlags(true, false, false));
        // An entry with every flag false is still a present key: isAny is false for it, yet its
        // presence in the live map stops a foodCategoryOverrides entry for the same id from being
        // applied during load.
        cf.put("minecraft:ominous_bottle", new FoodCategoryFlags(false, false, false));
        cf.put("minecraft:poisonous_potato", new FoodCategoryFlags(false, false, true));
        cf.put("minecraft:porkchop", new FoodCategoryFlags(true, false, false));
        cf.put("minecraft:potato", new FoodCategoryFlags(false, false, true));
        cf.put("minecraft:pufferfish", new FoodCategoryFlags(true, false, false));
        cf.put("minecraft:pumpkin_pie", new FoodCategoryFlags(false, true, false));
        cf.put("minecraft:rabbit", new FoodCategoryFlags(true, false, false));
        cf.put("minecraft:rabbit_stew", new FoodCategoryFlags(true, false, false));
        cf.put("minecraft:rotten_flesh", new FoodCategoryFlags(true, false, false));
        cf.put("minecraft:salmon", new FoodCategoryFlags(true, false, false));
        cf.put("minecraft:spider_eye", new FoodCategoryFlags(true, false, false));
        cf.put("minecraft:suspicious_stew", new FoodCategoryFlags(false, false, true));
        cf.put("minecraft:sweet_berries", new FoodCategoryFlags(false, true, false));
        cf.put("minecraft:tropical_fish", new FoodCategoryFlags(true, false, false));
        
        // Farmer's Delight
        cf.put("farmersdelight:apple_cider", new FoodCategoryFlags(false, true, true));
        cf.put("farmersdelight:apple_pie_slice", new FoodCategoryFlags(false, true, false));
        cf.put("farmersdelight:bacon", new FoodCategoryFlags(true, false, false));
        cf.put("farmersdelight:bacon_and_eggs", new FoodCategoryFlags(true, false, false));
        cf.put("farmersdelight:bacon_sandwich", new FoodCategoryFlags(true, false, true));
        cf.put("farmersdelight:baked_cod_stew", new FoodCategoryFlags(true, false, true));
        cf.put("farmersdelight:barbecue_stick", new FoodCategoryFlags(true, false, false));
        cf.put("farmersdelight:beef_patty", new FoodCategoryFlags(true, false, false));
        cf.put("farmersdelight:beef_stew", new FoodCategoryFlags(true, false, true));
        cf.put("farmersdelight:bone_broth", new FoodCategoryFlags(true, false, false));
        cf.put("farmersdelight:cabbage", new FoodCategoryFlags(false, false, true));
        cf.put("farmersdelight:cabbage_leaf", new FoodCategoryFlags(false, false, true));
        cf.put("farmersdelight:cabbage_rolls", new FoodCategoryFlags(false, false, true));
        cf.put("farmersdelight:cake_slice", new FoodCategoryFlags(false, true, false));
        cf.put("farmersdelight:chicken_cuts", new FoodCategoryFlags(true, false, false));
        cf.put("farmersdelight:chicken_sandwich", new FoodCategoryFlags(true, false, false));
        cf.put("farmersdelight:chicken_soup", new FoodCategoryFlags(true, false, false));
        cf.put("farmersdelight:chocolate_pie_slice", new FoodCategoryFlags(false, true, false));
        cf.put("farmersdelight:cod_roll", new FoodCategoryFlags(true, false, true));
        cf.put("farmersdelight:cod_slice", new FoodCategoryFlags(true, false, false));
        cf.put("farmersdelight:cooked_bacon", new FoodCategoryFlags(true, false, false));
        cf.put("farmersdelight:cooked_chicken_cuts", new FoodCategoryFlags(true, false, false));
        cf.put("farmersdelight:cooked_cod_slice", new FoodCategoryFlags(true, false, false));
        cf.put("farmersdelight:cooked_mutton_chops", new FoodCategoryFlags(true, false, false));
        cf.put("farmersdelight:cooked_rice", new FoodCategoryFlags(false, false, true));
        cf.put("farmersdelight:cooked_salmon_slice", new FoodCategoryFlags(true, false, false));
        cf.put("farmersdelight:dog_food", new FoodCategoryFlags(true, false, false));
        cf.put("farmersdelight:dumplings", new FoodCategoryFlags(false, false, true));
        cf.put("farmersdelight:egg_sandwich", new FoodCategoryFlags(true, false, true));
        cf.put("farmersdelight:fish_stew", new FoodCategoryFlags(true, false, false));
        cf.put("farmersdelight:fried_egg", new FoodCategoryFlags(true, false, false));
        cf.put("farmersdelight:fried_rice", new FoodCategoryFlags(false, false, true));
        cf.put("farmersdelight:fruit_salad", new FoodCategoryFlags(false, true, false));
        cf.put("farmersdelight:gleaming_salad", new FoodCategoryFlags(false, false, true));
        cf.put("farmersdelight:glow_berry_custard", new FoodCategoryFlags(false, true, false));
        cf.put("farmersdelight:grilled_salmon", new FoodCategoryFlags(true, false, false));
        cf.put("farmersdelight:ham", new FoodCategoryFlags(true, false, false));
        cf.put("farmersdelight:hamburger", new FoodCategoryFlags(true, false, false));
        cf.put("farmersdelight:honey_cookie", new FoodCategoryFlags(false, true, false));
        cf.put("farmersdelight:honey_glazed_ham", new FoodCategoryFlags(true, false, false));
        cf.put("farmersdelight:kelp_roll", new FoodCategoryFlags(false, false, true));
        cf.put("farmersdelight:kelp_roll_slice", new FoodCategoryFlags(false, false, true));
        cf.put("farmersdelight:melon_popsicle", new FoodCategoryFlags(false, true, false));
        cf.put("farmersdelight:minced_beef", new FoodCategoryFlags(true, false, false));
        cf.put("farmersdelight:mixed_salad", new FoodCategoryFlags(false, false, true));
        cf.put("farmersdelight:mushroom_rice", new FoodCategoryFlags(false, false, true));

        cf.put("farmersdelight:mutton_chops", new FoodCategoryFlags(true, false, false));
        cf.put("farmersdelight:mutton_wrap", new FoodCategoryFlags(true, false, true));
        cf.put("farmersdelight:nether_salad", new FoodCategoryFlags(false, false, true));
        cf.put("farmersdelight:noodle_soup", new FoodCategoryFlags(false, false, true));
        cf.put("farmersdelight:onion", new FoodCategoryFlags(false, false, true));
        cf.put("farmersdelight:onion_soup", new FoodCategoryFlags(false, false, true));
        cf.put("farmersdelight:pasta_with_meatballs", new FoodCategoryFlags(true, false, false));
        cf.put("farmersdelight:pasta_with_mutton_chop", new FoodCategoryFlags(true, false, false));
        cf.put("farmersdelight:pie_crust", new FoodCategoryFlags(false, true, false));
        cf.put("farmersdelight:pumpkin_pie_slice", new FoodCategoryFlags(false, true, false));
        cf.put("farmersdelight:pumpkin_slice", new FoodCategoryFlags(false, false, true));
        cf.put("farmersdelight:pumpkin_soup", new FoodCategoryFlags(false, false, true));
        cf.put("farmersdelight:ratatouille", new FoodCategoryFlags(false, false, true));
        cf.put("farmersdelight:raw_pasta", new FoodCategoryFlags(false, false, true));
        cf.put("farmersdelight:roast_chicken", new FoodCategoryFlags(true, false, false));
        cf.put("farmersdelight:roasted_mutton_chops", new FoodCategoryFlags(true, false, false));
        cf.put("farmersdelight:salmon_roll", new FoodCategoryFlags(true, false, true));
        cf.put("farmersdelight:salmon_slice", new FoodCategoryFlags(true, false, false));
        cf.put("farmersdelight:shepherds_pie", new FoodCategoryFlags(true, false, false));
        cf.put("farmersdelight:smoked_ham", new FoodCategoryFlags(true, false, false));
        cf.put("farmersdelight:squid_ink_pasta", new FoodCategoryFlags(false, false, true));
        cf.put("farmersdelight:steak_and_potatoes", new FoodCategoryFlags(true, false, false));
        cf.put("farmersdelight:stuffed_potato", new FoodCategoryFlags(false, false, true));
        cf.put("farmersdelight:stuffed_pumpkin", new FoodCategoryFlags(true, false, true));
        cf.put("farmersdelight:sweet_berry_cheesecake_slice", new FoodCategoryFlags(false, true, false));
        cf.put("farmersdelight:sweet_berry_cookie", new FoodCategoryFlags(false, true, false));
        cf.put("farmersdelight:tomato", new FoodCategoryFlags(false, false, true));
        cf.put("farmersdelight:tomato_sauce", new FoodCategoryFlags(false, false, true));
        cf.put("farmersdelight:vegetable_noodles", new FoodCategoryFlags(false, false, true));
        cf.put("farmersdelight:vegetable_soup", new FoodCategoryFlags(false, false, true));
        cf.put("farmersdelight:wheat_dough", new FoodCategoryFlags(false, false, false));
        
        // unmodifiableMap blocks put and remove on the defaults, but the FoodCategoryFlags objects
        // inside have public mutable fields and are shared by reference with foodCategoryFlags
        // after its copy and after each load's putAll, so changing a field of a live entry that
        // came from here also changes the default object.
        DEFAULT_CATEGORY_FLAGS = Collections.unmodifiableMap(cf);
    }

    // Default food effect levels per item id
    public static final Map<String, Integer> DEFAULT_EFFECT_LEVELS;
    static {
        // Levels here range from 1 to 3; getFoodLevel returns any positive value stored for an id,
        // while a stored zero or negative value makes it fall back to the stack's tiers.
        Map<String, Integer> el = new HashMap<>();
        
        // Vanilla Minecraft foods
        el.put("minecraft:apple", 1);
        el.put("minecraft:baked_potato", 2);
        el.put("minecraft:beef", 1);
        el.put("minecraft:beetroot", 1);
        el.put("minecraft:beetroot_soup", 2);
        el.put("minecraft:bread", 2);
        el.put("minecraft:carrot", 1);
        el.put("minecraft:chicken", 1);

        el.put("minecraft:chorus_fruit", 1);
        el.put("minecraft:cod", 1);
        el.put("minecraft:cookie", 2);
        el.put("minecraft:cooked_beef", 1);
        el.put("minecraft:cooked_chicken", 1);
        el.put("minecraft:cooked_cod", 1);
        el.put("minecraft:cooked_mutton", 1);
        el.put("minecraft:cooked_porkchop", 1);
        el.put("minecraft:cooked_rabbit", 1);
        el.put("minecraft:cooked_salmon", 1);
        el.put("minecraft:dried_kelp", 2);
        el.put("minecraft:enchanted_golden_apple", 3);
        el.put("minecraft:glow_berries", 1);
        el.put("minecraft:golden_apple", 3);
        el.put("minecraft:golden_carrot", 3);
        el.put("minecraft:honey_bottle", 2);
        el.put("minecraft:melon_slice", 1);
        el.put("minecraft:mushroom_stew", 2);
        el.put("minecraft:mutton", 1);
        el.put("minecraft:ominous_bottle", 1);
        el.put("minecraft:poisonous_potato", 1);
        el.put("minecraft:porkchop", 1);
        el.put("minecraft:potato", 1);
        el.put("minecraft:pufferfish", 1);
        el.put("minecraft:pumpkin_pie", 2);
        el.put("minecraft:rabbit", 1);
        el.put("minecraft:rabbit_stew", 1);
        el.put("minecraft:rotten_flesh", 1);
        el.put("minecraft:salmon", 1);
        el.put("minecraft:spider_eye", 1);
        el.put("minecraft:suspicious_stew", 2);
        el.put("minecraft:sweet_berries", 1);
        el.put("minecraft:tropical_fish", 1);
        
        // Farmer's Delight
        el.put("farmersdelight:apple_cider", 1);
        el.put("farmersdelight:apple_pie_slice", 1);
        el.put("farmersdelight:bacon", 1);
        el.put("farmersdelight:bacon_and_eggs", 1);
        el.put("farmersdelight:bacon_sandwich", 1);
        el.put("farmersdelight:baked_cod_stew", 1);
        el.put("farmersdelight:barbecue_stick", 1);
        el.put("farmersdelight:beef_patty", 1);
        el.put("farmersdelight:beef_stew", 1);
        el.put("farmersdelight:bone_broth", 1);
        el.put("farmersdelight:cabbage", 1);
        el.put("farmersdelight:cabbage_leaf", 1);
        el.put("farmersdelight:cabbage_rolls", 1);
        el.put("farmersdelight:cake_slice", 1);
        el.put("farmersdelight:chicken_cuts", 1);
        el.put("farmersdelight:chicken_sandwich", 1);
        el.put("farmersdelight:chicken_soup", 1);
        el.put("farmersdelight:chocolate_pie_slice", 1);
        el.put("farmersdelight:cod_roll", 1);
        el.put("farmersdelight:cod_slice", 1);
        el.put("farmersdelight:cooked_bacon", 1);
        el.put("farmersdelight:cooked_chicken_cuts", 1);
        el.put("farmersdelight:cooked_cod_slice", 1);
        el.put("farmersdelight:cooked_mutton_chops", 1);
        el.put("farmersdelight:cooked_rice", 1);
        el.put("farmersdelight:cooked_salmon_slice", 1);
        el.put("farmersdelight:dog_food", 1);
        el.put("farmersdelight:dumplings", 1);
        el.put("farmersdelight:egg_sandwich", 1);
        el.put("farmersdelight:fish_stew", 1);
        el.put("farmersdelight:fried_egg", 1);
        el.put("farmersdelight:fried_rice", 1);
        el.put("farmersdelight:fruit_salad", 1);
        el.put("farmersdelight:gleaming_salad", 1);
        el.put("farmersdelight:glow_berry_custard", 1);
        el.put("farmersdelight:grilled_salmon", 1);
        el.put("farmersdelight:ham", 1);
        el.put("farmersdelight:hamburger", 1);
        el.put("farmersdelight:honey_cookie", 1);
        el.put("farmersdelight:honey_glazed_ham", 1);
        el.put("farmersdelight:kelp_roll", 1);
        el.put("farmersdelight:kelp_roll_slice", 1);
        el.put("farmersdelight:melon_popsicle", 1);
        el.put("farmersdelight:minced_beef", 1);
        el.put("farmersdelight:mixed_salad", 1);
        el.put("farmersdelight:mushroom_rice", 1);
        el.put("farmersdelight:mutton_chops", 1);
        el.put("farmersdelight:mutton_wrap", 1);
        el.put("farmersdelight:nether_salad", 1);
        el.put("farmersdelight:noodle_soup", 1);
        el.put("farmersdelight:onion", 1);
        el.put("farmersdelight:onion_soup", 1);
        el.put("farmersdelight:pasta_with_meatballs", 1);
        el.put("farmersdelight:pasta_with_mutton_chop", 1);
        el.put("farmersdelight:pie_crust", 1);
        el.put("farmersdelight:pumpkin_pie_slice", 1);
        el.put("farmersdelight:pumpkin_slice", 1);
        el.put("farmersdelight:pumpkin_soup", 1);
        el.put("farmersdelight:ratatouille", 1);
        el.put("farmersdelight:raw_pasta", 1);
        el.put("farmersdelight:roast_chicken", 1);
        el.put("farmersdelight:roasted_mutton_chops", 1);
        el.put("farmersdelight:salmon_roll", 1);
        el.put("farmersdelight:salmon_slice", 1);
        el.put("farmersdelight:shepherds_pie", 1);
        el.put("farmersdelight:smoked_ham", 1);
        el.put("farmersdelight:squid_ink_pasta", 1);
        el.put("farmersdelight:steak_and_potatoes", 1);
        el.put("farmersdelight:stuffed_potato", 1);
        el.put("farmersdelight:stuffed_pumpkin", 1);
        el.put("farmersdelight:sweet_berry_cheesecake_slice", 1);
        el.put("farmersdelight:sweet_berry_cookie", 1);
        el.put("farmersdelight:tomato", 1);
        el.put("farmersdelight:tomato_sauce", 1);
        el.put("farmersdelight:vegetable_noodles", 1);
        el.put("farmersdelight:vegetable_soup", 1);
        el.put("farmersdelight:wheat_dough", 1);
        
        // Kept read-only so load can restore from it on every call; file values and runtime
        // changes go into the live map below instead.
        DEFAULT_EFFECT_LEVELS = Collections.unmodifiableMap(el);
    }

    // Live copies that can be modified at runtime
    public static Map<String, FoodCategoryFlags> foodCategoryFlags = new HashMap<>(DEFAULT_CATEGORY_FLAGS);
    /**
     * Both live maps start as independent HashMap copies of the defaults, and load refills them in
     * place rather than replacing the references, so code holding a reference to either map keeps
     * seeing the current contents.
     */
    public static Map<String, Integer> foodEffectLevels = new HashMap<>(DEFAULT_EFFECT_LEVELS);

    /**
     * These fixed values are neither read from nor written to the JSON file, so changing them
     * needs a rebuild.
     */
    public static final int SPRINT_MIN_STAMINA = 5;
    public static final int SHIELD_MIN_STAMINA = 5;
    public static final int BOW_MIN_STAMINA = 5;
    public static final double FOOD_HEALING_RATIO = 1.0;
    
    public static final int BASE_STAMINA_COST = 6;
    public static final double ATTACK_SPEED_PENALTY = 2.0;
    public static final int ATTACK_COST_MULTIPLIER = 2;
    public static final double WEAK_ATTACK_MULTIPLIER = 0.2;
    public static final double EXHAUSTION_SPEED_PENALTY = 0.3;

    /**
     * Pretty printing only affects the file layout; load parses with JsonParser and accepts any
     * formatting.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Resolves a food's level in priority order: a positive value in foodEffectLevels for the
     * item's id, then a positive vegetable tier for the stack, then a positive fruit tier, and
     * finally 1. Example: minecraft:golden_apple is 3 in the defaults and returns 3 without
     * consulting the stack; an id absent from the map whose stack has vegetable tier 0 and fruit
     * tier 2 returns 2.
     */
    public static int getFoodLevel(class_1792 item, class_1799 stack) {
        // A null item yields the baseline 1 before any lookup, so the id conversion below never
        // receives null.
        if (item == null) return 1;

        // The string form of what class_7923.field_41178.method_10221 returns is the map key, so
        // it has to take the same namespace:path form as the keys of the default maps.
        String itemId = class_7923.field_41178.method_10221(item).toString();

        // Check config first (highest priority for registered foods)
        Integer configured = foodEffectLevels.get(itemId);
        // A stored 0 or negative level is treated like a missing entry and falls through to the
        // stack checks rather than being returned.
        if (configured != null && configured > 0) {
            return configured;
        }

        // Fall back to the stack's vegetable or fruit tier
        if (stack != null) {
            // Vegetable tier is tried before fruit tier, so a stack reporting both as positive
            // yields the vegetable value.
            int veg = StaminaEvents.getVegetableTier(stack);
            if (veg > 0) {
                return veg;
            }
            int fruit = StaminaEvents.getFruitTier(stack);
            if (fruit > 0) {
                return fruit;
            }
        }

        // Baseline when nothing positive was found, including a null stack; every path returns at
        // least 1.
        return 1;
    }

    /**
     * Reloads settings from disk. Scalar fields and tier arrays use their current in-memory values
     * as fallbacks, so a key missing from the file keeps whatever value was set before this call,
     * not the initializer value; only the two food maps are reset to the built-in defaults first.
     */
    public static void load() {
        try {
            // Creates the config folder when missing so the first-run save has somewhere to write.
            Path configDir = Platform.getConfigFolder();
            if (!Files.exists(configDir)) Files.createDirectories(configDir);
            Path configFile = configDir.resolve("overhauledcombat.json");
            
            // Reset to defaults before loading
            foodCategoryFlags.clear();
            // The reset runs before the file check, so the maps hold defaults even when the file
            // is absent or fails to parse; file entries are then added on top, which means a
            // default id can be changed by the file but not removed by deleting it from the file.
            foodCategoryFlags.putAll(DEFAULT_CATEGORY_FLAGS);
            foodEffectLevels.clear();
            foodEffectLevels.putAll(DEFAULT_EFFECT_LEVELS);
            
            if (Files.exists(configFile)) {
                try (FileReader reader = new FileReader(configFile.toFile())) {
                    // The root must be a JSON object; an empty file or a top-level array throws
                    // here, and the outer catch only prints the trace, leaving every field at its
                    // value from before the call.
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    // Each getter keeps the current value when its key is absent; keys are read in
                    // this order, so if a present value can't be converted, the fields before it
                    // are already updated and the rest keep their old values.
                    enableStaminaSystem = getBool(json, "enableStaminaSystem", enableStaminaSystem);
                    enableOldSchoolCombat = getBool(json, "enableOldSchoolCombat", enableOldSchoolCombat);
                    maxStamina = getInt(json, "maxStamina", maxStamina);
                    combatRegenDelay = getInt(json, "combatRegenDelay", combatRegenDelay);
                    actionRestartCooldown = getInt(json, "actionRestartCooldown", actionRestartCooldown);
                    sprintDrainRate = getDouble(json, "sprintDrainRate", sprintDrainRate);
                    swimDrainRate = getDouble(json, "swimDrainRate", swimDrainRate);
                    enableAxeNerf = getBool(json, "enableAxeNerf", enableAxeNerf);
                    shieldBlockBonus = getInt(json, "shieldBlockBonus", shieldBlockBonus);
                    shieldHoldDrainRate = getDouble(json, "shieldHoldDrainRate", shieldHoldDrainRate);
                    bowDrawDrainRate = getDouble(json, "bowDrawDrainRate", bowDrawDrainRate);
                    bowShotCost = getInt(json, "bowShotCost", bowShotCost);
                    
                    // Vegetable & fruit config
                    vegetableBoostByTier = getIntArray(json, "vegetableBoostByTier", vegetableBoostByTier);
                    vegetableBoostDurationByTier = getIntArray(json, "vegetableBoostDurationByTier", vegetableBoostDurationByTier);
                    fruitRegenMultiplierByTier = getIntArray(json, "fruitRegenMultiplierByTier", fruitRegenMultiplierByTier);
                    fruitRegenDurationByTier = getIntArray(json, "fruitRegenDurationByTier", fruitRegenDurationByTier);
                    
                    // Load foodCategoryFlags (supports new object format and legacy string format)
                    boolean migrated = false;
                    // A foodCategoryFlags key holding anything other than an object is skipped as
                    // a whole, and the defaults already in the map stay.
                    if (json.has("foodCategoryFlags") && json.get("foodCategoryFlags").isJsonObject()) {
                        JsonObject flagsObj = json.getAsJsonObject("foodCategoryFlags");
                        for (Map.Entry<String, JsonElement> entry : flagsObj.entrySet()) {
                            JsonElement el = entry.getValue();
                            // Explicit null entries are skipped, so writing null for an id keeps
                            // its default rather than clearing it.
                            if (el == null || el.isJsonNull()) continue;

                            if (el.isJsonObject()) {
                                JsonObject fo = el.getAsJsonObject();
                                // Any flag missing from the object reads as false; for example an
                                // entry with only fruit set to true for minecraft:carrot replaces
                                // its default vegetable flag with fruit alone.
                                FoodCategoryFlags f = new FoodCategoryFlags(
                                    fo.has("meat") && fo.get("meat").getAsBoolean(),
                                    fo.has("fruit") && fo.get("fruit").getAsBoolean(),
                                    fo.has("vegetable") && fo.get("vegetable").getAsBoolean()
                                );
                                foodCategoryFlags.put(entry.getKey(), f);
                            } else if (el.isJsonPrimitive() && el.getAsJsonPrimitive().isString()) {
                                // Legacy single-category string -> convert to flags
                                FoodCategoryFlags f = fromLegacySingleString(el.getAsString());
                                // Strings found here are converted but do not set migrated, so
                                // this load does not rewrite such a file; values that are neither
                                // objects nor strings are skipped.
                                foodCategoryFlags.put(entry.getKey(), f);
                            }
                        }
                    }
                    // Support legacy 'foodCategoryOverrides' single-string map if present
                    if (json.has("foodCategoryOverrides") && json.get("foodCategoryOverrides").isJsonObject()) {
                        // Runs after foodCategoryFlags so the newer format wins for any id present
                        // in both.
                        JsonObject overrides = json.getAsJsonObject("foodCategoryOverrides");
                        for (Map.Entry<String, JsonElement> entry : overrides.entrySet()) {
                            String key = entry.getKey();
                            // Only ids missing from the live map are applied, and that map already
                            // holds every default id plus the file's foodCategoryFlags keys; so an
                            // override for minecraft:apple is ignored, while one for an id in
                            // neither is added and marks the load as migrated.
                            if (!foodCategoryFlags.containsKey(key) && entry.getValue().isJsonPrimitive()) {
                                FoodCategoryFlags f = fromLegacySingleString(entry.getValue().getAsString());
                                foodCategoryFlags.put(key, f);
                                migrated = true;
                            }
                        }
                    }
                    
                    // Load foodEffectLevels
                    if (json.has("foodEffectLevels")) {
                        // Each value replaces or adds to the defaults by id; whether a value is
                        // positive only matters later, in getFoodLevel.
                        JsonObject levels = json.getAsJsonObject("foodEffectLevels");
                        for (Map.Entry<String, JsonElement> entry : levels.entrySet()) {
                            foodEffectLevels.put(entry.getKey(), entry.getValue().getAsInt());
                        }
                    }
                    
                    // If any legacy single-strings were converted, persist the migrated config
                    if (migrated) {
                        // save rewrites the whole file from current state and never writes
                        // foodCategoryOverrides, so the migrated entries end up under
                        // foodCategoryFlags and the legacy section is gone from the file; a
                        // failure is only printed and does not undo the values just loaded.
                        try {
                            save();
                        } catch (Exception saveErr) {
                            saveErr.printStackTrace();
                        }
                    }
                }
            } else {
                // With no file present, the current values, which on first run are the
                // initializers and defaults, are written out to create it.
                save();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps one legacy category name to flags ignoring case, so MEAT and Meat both give meat only;
     * null, none and any unrecognised word give all-false flags.
     */
    private static FoodCategoryFlags fromLegacySingleString(String value) {
        if (value == null) return FoodCategoryFlags.none();
        switch (value.toLowerCase()) {
            case "meat": return new FoodCategoryFlags(true, false, false);
            case "fruit": return new FoodCategoryFlags(false, true, false);
            case "vegetable": return new FoodCategoryFlags(false, false, true);
            case "none": return FoodCategoryFlags.none();
            default: return FoodCategoryFlags.none();
        }
    }

    /**
     * Writes every setting, including both complete live food maps, so the file lists every id in
     * those maps, defaults included; existing file content is overwritten and any key not produced
     * here is lost.
     */
    public static void save() {
        try {
            Path configDir = Platform.getConfigFolder();
            if (!Files.exists(configDir)) Files.createDirectories(configDir);
            Path configFile = configDir.resolve("overhauledcombat.json");
            // Key names here must stay identical to those load reads, or the next load would skip
            // the value and keep the in-memory one.
            JsonObject json = new JsonObject();
            
            json.addProperty("enableStaminaSystem", enableStaminaSystem);
            json.addProperty("enableOldSchoolCombat", enableOldSchoolCombat);
            json.addProperty("maxStamina", maxStamina);
            json.addProperty("combatRegenDelay", combatRegenDelay);
            json.addProperty("actionRestartCooldown", actionRestartCooldown);
            json.addProperty("sprintDrainRate", sprintDrainRate);
            json.addProperty("swimDrainRate", swimDrainRate);
            json.addProperty("enableAxeNerf", enableAxeNerf);
            json.addProperty("shieldBlockBonus", shieldBlockBonus);
            json.addProperty("shieldHoldDrainRate", shieldHoldDrainRate);
            json.addProperty("bowDrawDrainRate", bowDrawDrainRate);
            json.addProperty("bowShotCost", bowShotCost);
            
            // Save vegetable & fruit config
            json.add("vegetableBoostByTier", intArrayToJson(vegetableBoostByTier));
            json.add("vegetableBoostDurationByTier", intArrayToJson(vegetableBoostDurationByTier));
            json.add("fruitRegenMultiplierByTier", intArrayToJson(fruitRegenMultiplierByTier));
            json.add("fruitRegenDurationByTier", intArrayToJson(fruitRegenDurationByTier));

            // Save foodCategoryFlags as objects
            JsonObject flagsObj = new JsonObject();
            // HashMap iteration order decides the order of ids in the file, so the list is
            // unsorted and may differ between saves.
            for (Map.Entry<String, FoodCategoryFlags> entry : foodCategoryFlags.entrySet()) {
                JsonObject fo = new JsonObject();
                fo.addProperty("meat", entry.getValue().meat);
                fo.addProperty("fruit", entry.getValue().fruit);
                fo.addProperty("vegetable", entry.getValue().vegetable);
                flagsObj.add(entry.getKey(), fo);
            }
            json.add("foodCategoryFlags", flagsObj);
            
            // Save foodEffectLevels
            JsonObject levelsObj = new JsonObject();
            for (Map.Entry<String, Integer> entry : foodEffectLevels.entrySet()) {
                levelsObj.addProperty(entry.getKey(), entry.getValue());
            }
            json.add("foodEffectLevels", levelsObj);

            // The writer is closed by try-with-resources; any IO error is caught below and only
            // printed, so callers get no signal that saving failed.
            try (FileWriter writer = new FileWriter(configFile.toFile())) {
                GSON.toJson(json, writer);
            }
        } catch (Exception e) { 
            e.printStackTrace(); 
        }
    }
    
    /**
     * Copies values in index order, so the file array lines up with tiers 1, 2 and 3.
     */
    private static JsonArray intArrayToJson(int[] array) {
        JsonArray arr = new JsonArray();
        for (int v : array) arr.add(v);
        return arr;
    }
    
    /**
     * Returns a new array of the default's length, taking element i from the JSON when it exists
     * and reads as an int, otherwise def[i]. Example: def {50, 50, 100} with JSON [70, "x", 90, 5]
     * gives {70, 50, 90}; the unreadable "x" falls back and the extra 5 is ignored.
     */
    private static int[] getIntArray(JsonObject json, String key, int[] def) {
        int[] result = new int[def.length];
        // A missing key returns a copy, so the assigned field never shares an array object with
        // the passed default.
        if (!json.has(key)) return def.clone();
        JsonArray arr = json.getAsJsonArray(key);
        for (int i = 0; i < def.length; i++) {
            if (i < arr.size()) {
                // A bad element falls back per index, unlike the scalar getters, whose conversion
                // errors propagate out to load's catch.
                try { result[i] = arr.get(i).getAsInt(); } catch (Exception e) { result[i] = def[i]; }
            } else {
                result[i] = def[i];
            }
        }
        return result;
    }
    
    /**
     * Present keys are converted with getAsBoolean; absent keys return def, which load passes as
     * the field's current value.
     */
    private static boolean getBool(JsonObject json, String key, boolean def) { return json.has(key) ? json.get(key).getAsBoolean() : def; }
    /**
     * Same pattern for ints; a present value that can't be read as a number throws out to load's
     * catch.
     */
    private static int getInt(JsonObject json, String key, int def) { return json.has(key) ? json.get(key).getAsInt() : def; }
    /**
     * Integer JSON values are accepted here too, so a stored sprintDrainRate of 1 loads as 1.0.
     */
    private static double getDouble(JsonObject json, String key, double def) { return json.has(key) ? json.get(key).getAsDouble() : def; }
}
