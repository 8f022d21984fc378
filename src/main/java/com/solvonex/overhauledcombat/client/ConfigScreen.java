/*
 * Builds the Cloth Config settings screen with General, Combat and Food categories, each entry
 * bound to a static field on Config. Every entry starts from the field's current value and writes
 * back through its save consumer, and Config::save runs as the saving runnable once the screen is
 * saved. The Food category also lists every registered item whose default stack carries component
 * field_50075, sorted by display name. For each of those items it adds a category-flags widget and
 * an effect-level field, both keyed by the item's registry id string.
 */
package com.solvonex.overhauledcombat.client;

import com.solvonex.overhauledcombat.Config;
import com.solvonex.overhauledcombat.client.widget.FoodCategoryConfigEntry;
import com.solvonex.overhauledcombat.food.FoodCategoryResolver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.minecraft.class_1792;
import net.minecraft.class_2561;
import net.minecraft.class_437;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

public class ConfigScreen {

    private static String getItemId(class_1792 item) {
        // Gives the item's registry key in "namespace:path" form; this string is the map key for
        // both foodCategoryFlags and foodEffectLevels.
        return class_7923.field_41178.method_10221(item).toString();
    }

    private static Config.FoodCategoryFlags resolveDefault(class_1792 item) {
        // The flags auto-detected by FoodCategoryResolver; the screen uses them as the widget's
        // default, not as the stored value.
        return FoodCategoryResolver.resolve(item);
    }

    public static class_437 createScreen(class_437 parent) {
        // The parent is the screen shown again when this one closes.
        ConfigBuilder builder = ConfigBuilder.create()
                .setTitle(class_2561.method_43470("Overhauled Combat Config"))
                .setParentScreen(parent)
                .setSavingRunnable(Config::save);

        ConfigEntryBuilder entry = builder.entryBuilder();

        // General Category
        ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43470("General"));
        general.addEntry(entry.startBooleanToggle(class_2561.method_43470("Enable Stamina System"), Config.enableStaminaSystem)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43470("Enable or disable the stamina system"))
                .setSaveConsumer(v -> Config.enableStaminaSystem = v)
                .build());
        general.addEntry(entry.startBooleanToggle(class_2561.method_43470("Enable Old School Combat"), Config.enableOldSchoolCombat)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43470("Enable or disable old school combat mechanics"))
                .setSaveConsumer(v -> Config.enableOldSchoolCombat = v)
                .build());
        // The minimum of 1 keeps Max Stamina from being set to zero or a negative value through
        // this field.
        general.addEntry(entry.startIntField(class_2561.method_43470("Max Stamina"), Config.maxStamina)
                .setDefaultValue(200)
                .setMin(1)
                .setMax(10000)
                .setTooltip(class_2561.method_43470("Maximum stamina points"))
                .setSaveConsumer(v -> Config.maxStamina = v)
                .build());
        // The value is in ticks, so the default of 60 is 3 seconds.
        general.addEntry(entry.startIntField(class_2561.method_43470("Combat Regen Delay"), Config.combatRegenDelay)
                .setDefaultValue(60)
                .setMin(0)
                .setMax(600)
                .setTooltip(class_2561.method_43470("Ticks before stamina regenerates after combat (20 ticks = 1 second)"))
                .setSaveConsumer(v -> Config.combatRegenDelay = v)
                .build());
        general.addEntry(entry.startIntField(class_2561.method_43470("Action Restart Cooldown"), Config.actionRestartCooldown)
                .setDefaultValue(20)
                .setMin(0)
                .setMax(200)
                .setTooltip(class_2561.method_43470("Cooldown before stamina actions can restart (20 ticks = 1 second)"))
                .setSaveConsumer(v -> Config.actionRestartCooldown = v)
                .build());
        general.addEntry(entry.startDoubleField(class_2561.method_43470("Sprint Drain Rate"), Config.sprintDrainRate)
                .setDefaultValue(0.5)
                .setMin(0.0)
                .setMax(10.0)
                .setTooltip(class_2561.method_43470("Stamina drained per tick while sprinting"))
                .setSaveConsumer(v -> Config.sprintDrainRate = v)
                .build());
        general.addEntry(entry.startDoubleField(class_2561.method_43470("Swim Drain Rate"), Config.swimDrainRate)
                .setDefaultValue(0.5)
                .setMin(0.0)
                .setMax(10.0)
                .setTooltip(class_2561.method_43470("Stamina drained per tick while swimming"))
                .setSaveConsumer(v -> Config.swimDrainRate = v)
                .build());

        // Combat Category
        ConfigCategory combat = builder.getOrCreateCategory(class_2561.method_43470("Combat"));
        combat.addEntry(entry.startBooleanToggle(class_2561.method_43470("Axe Nerf"), Config.enableAxeNerf)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43470("When on, axes deal pickaxe-tier + 1 damage. When off, vanilla axe damage."))
                .setSaveConsumer(v -> Config.enableAxeNerf = v)
                .build());

        // Shield sub-category
        SubCategoryBuilder shieldSub = entry.startSubCategory(class_2561.method_43470("Shield"));
        // Fields are added to the sub-category builder first; it is built and attached to the
        // Combat category only after all of its fields exist.
        shieldSub.add(entry.startDoubleField(class_2561.method_43470("Hold Drain Rate"), Config.shieldHoldDrainRate)
                .setDefaultValue(1.0)
                .setMin(0.0)
                .setMax(20.0)
                .setTooltip(class_2561.method_43470("Stamina drained per tick while holding shield up"))
                .setSaveConsumer(v -> Config.shieldHoldDrainRate = v)
                .build());
        shieldSub.add(entry.startIntField(class_2561.method_43470("Block Bonus"), Config.shieldBlockBonus)
                .setDefaultValue(50)
                .setMin(0)
                .setMax(200)
                .setTooltip(class_2561.method_43470("Stamina restored when a shield block absorbs damage"))
                .setSaveConsumer(v -> Config.shieldBlockBonus = v)
                .build());
        combat.addEntry(shieldSub.build());

        // Bow sub-category
        SubCategoryBuilder bowSub = entry.startSubCategory(class_2561.method_43470("Bow"));
        bowSub.add(entry.startDoubleField(class_2561.method_43470("Draw Drain Rate"), Config.bowDrawDrainRate)
                .setDefaultValue(1.0)
                .setMin(0.0)
                .setMax(20.0)
                .setTooltip(class_2561.method_43470("Stamina drained per tick while drawing bow"))
                .setSaveConsumer(v -> Config.bowDrawDrainRate = v)
                .build());
        bowSub.add(entry.startIntField(class_2561.method_43470("Shot Cost"), Config.bowShotCost)
                .setDefaultValue(6)
                .setMin(0)
                .setMax(200)
                .setTooltip(class_2561.method_43470("Stamina cost to fire an arrow"))
                .setSaveConsumer(v -> Config.bowShotCost = v)
                .build());
        combat.addEntry(bowSub.build());

        // Food Category
        ConfigCategory food = builder.getOrCreateCategory(class_2561.method_43470("Food"));

        // Vegetable Effects sub-category
        SubCategoryBuilder vegFoodSub = entry.startSubCategory(class_2561.method_43470("Vegetable Effects"));
        // The tier arrays are indexed 0 to 2, so these loops read and write exactly three elements
        // of each array.
        for (int tier = 1; tier <= 3; tier++) {
            // tier changes on each pass and cannot be captured by the lambdas; idx is a fresh
            // final copy, so each save consumer writes its own element.
            final int idx = tier - 1;
            // The default is the value the array holds when the screen opens, so a reset restores
            // that value, not a fixed constant.
            vegFoodSub.add(entry.startIntField(class_2561.method_43470("Boost Tier " + tier), Config.vegetableBoostByTier[idx])
                    .setDefaultValue(Config.vegetableBoostByTier[idx])
                    .setMin(0)
                    .setMax(500)
                    .setTooltip(class_2561.method_43470("Stamina boost granted by a tier " + tier + " vegetable on eat"))
                    .setSaveConsumer(v -> Config.vegetableBoostByTier[idx] = v)
                    .build());
            vegFoodSub.add(entry.startIntField(class_2561.method_43470("Duration Tier " + tier + " (ticks)"), Config.vegetableBoostDurationByTier[idx])
                    .setDefaultValue(Config.vegetableBoostDurationByTier[idx])
                    .setMin(0)
                    .setMax(6000)
                    .setTooltip(class_2561.method_43470("Duration of the stamina boost effect for a tier " + tier + " vegetable (20 ticks = 1 second)"))
                    .setSaveConsumer(v -> Config.vegetableBoostDurationByTier[idx] = v)
                    .build());
        }
        food.addEntry(vegFoodSub.build());

        // Fruit Effects sub-category
        SubCategoryBuilder fruitFoodSub = entry.startSubCategory(class_2561.method_43470("Fruit Effects"));
        for (int tier = 1; tier <= 3; tier++) {
            final int idx = tier - 1;
            // The minimum of 1 means a fruit's regen multiplier cannot drop below the base rate.
            fruitFoodSub.add(entry.startIntField(class_2561.method_43470("Regen Multiplier Tier " + tier), Config.fruitRegenMultiplierByTier[idx])
                    .setDefaultValue(Config.fruitRegenMultiplierByTier[idx])
                    .setMin(1)
                    .setMax(20)
                    .setTooltip(class_2561.method_43470("Stamina regen multiplier granted by a tier " + tier + " fruit"))
                    .setSaveConsumer(v -> Config.fruitRegenMultiplierByTier[idx] = v)
                    .build());
            fruitFoodSub.add(entry.startIntField(class_2561.method_43470("Duration Tier " + tier + " (ticks)"), Config.fruitRegenDurationByTier[idx])
                    .setDefaultValue(Config.fruitRegenDurationByTier[idx])
                    .setMin(0)
                    .setMax(6000)
                    .setTooltip(class_2561.method_43470("Duration of the regen effect for a tier " + tier + " fruit (20 ticks = 1 second)"))
                    .setSaveConsumer(v -> Config.fruitRegenDurationByTier[idx] = v)
                    .build());
        }
        food.addEntry(fruitFoodSub.build());

        // Collect edible items dynamically
        List<class_1792> allFoodItems = new ArrayList<>();
        // Scans the whole item registry each time the screen is built, so items from any namespace
        // that carry the component appear in the list.
        for (class_1792 item : class_7923.field_41178) {
            if (item.method_7854().method_57826(class_9334.field_50075)) {
                allFoodItems.add(item);
            }
        }
        // Sorts by the display name's plain string with String's natural ordering, which is
        // case-sensitive.
        allFoodItems.sort(Comparator.comparing(foodItem -> foodItem.method_7848().getString()));

        // With no matching items the "Food Items" sub-category is left out entirely.
        if (!allFoodItems.isEmpty()) {
            SubCategoryBuilder itemsSub = entry.startSubCategory(class_2561.method_43470("Food Items (" + allFoodItems.size() + ")"));
            for (class_1792 item : allFoodItems) {
                // Worked out once per item and captured by both lambdas below, so the flags and
                // the level for one item share the same key.
                String itemId = getItemId(item);

                // Auto-detected category defaults
                Config.FoodCategoryFlags current = resolveDefault(item);

                // The entry gets the item's name as its label, the resolver's flags as its
                // default, a supplier that reads the stored override for this id, and a consumer
                // that stores changed flags.
                itemsSub.add(new FoodCategoryConfigEntry(
                        item.method_7848(),
                        current,
                        () -> Config.foodCategoryFlags.get(itemId),
                        flags -> {
                            // Stores a new FoodCategoryFlags built from the three booleans, so the
                            // map holds its own object instead of the one the widget passed in.
                            Config.foodCategoryFlags.put(itemId, new Config.FoodCategoryFlags(flags.meat, flags.fruit, flags.vegetable));
                        }
                ));

                // Per-item effect level (1-5)
                int defaultLevel = Config.getFoodLevel(item, item.method_7854());
                // The starting value and the default both come from Config.getFoodLevel for the
                // item's default stack, and the field is limited to levels 1 through 5.
                itemsSub.add(entry.startIntField(class_2561.method_43470("  Effect Level"), defaultLevel)
                        .setDefaultValue(defaultLevel)
                        .setMin(1)
                        .setMax(5)
                        .setTooltip(class_2561.method_43470("Effect level (1 to 5) for this item's fruit / vegetable effects"))
                        .setSaveConsumer(level -> Config.foodEffectLevels.put(itemId, level))
                        .build());
            }
            food.addEntry(itemsSub.build());
        }

        // The built screen has every category and sub-category attached above; the caller opens
        // it.
        return builder.build();
    }
}
