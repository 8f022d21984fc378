package com.solvonex.overhauledcombat.bundle;

import com.solvonex.overhauledcombat.Config;
import com.solvonex.overhauledcombat.effect.ModEffects;
import com.solvonex.overhauledcombat.food.FoodCategoryResolver;
import com.solvonex.overhauledcombat.stamina.StaminaData;
import com.solvonex.overhauledcombat.stamina.StaminaEvents;

import dev.architectury.event.events.common.TickEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2392;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4174;
import net.minecraft.class_5537;
import net.minecraft.class_9276;
import net.minecraft.class_9334;

/**
 * Handles the bundle eating mechanic.
 * When player holds right-click with selected bundle item that's food, they start eating.
 */
public class BundleEatingHandler {

    /**
     * One session per player UUID. Starting again replaces the old session. Entries are removed on
     * cancel, finish or stopEating.
     */
    private static final Map<UUID, EatingSession> eatingSessions = new HashMap<>();
    /**
     * At one decrement per tick, a session finishes 32 ticks after it starts.
     */
    private static final int EATING_DURATION = 32; // Vanilla eating duration

    /**
     * Food categories resolved from the shared {@link FoodCategoryResolver}.
     */
    private static Config.FoodCategoryFlags resolveCategories(class_1799 foodItem) {
        return FoodCategoryResolver.resolve(foodItem);
    }

    /**
     * Initialize eating handler.
     */
    public static void init() {
        TickEvent.PLAYER_PRE.register(BundleEatingHandler::onPlayerTick);
    }

    /**
     * Eating session data.
     */
    public static class EatingSession {
        public final class_1799 bundleStack;
        public final class_1799 foodItem;
        public final class_1268 hand;
        public int ticksRemaining;
        public final int totalDuration;
        public final int selectedSlot;

        public EatingSession(class_1799 bundleStack, class_1799 foodItem, class_1268 hand, int duration, int selectedSlot) {
            this.bundleStack = bundleStack;
            this.foodItem = foodItem;
            this.hand = hand;
            this.ticksRemaining = duration;
            this.totalDuration = duration;
            this.selectedSlot = selectedSlot;
        }
    }

    /**
     * Start eating from bundle.
     */
    public static void startEating(class_1657 player, class_1799 bundleStack, class_1799 foodItem, class_1268 hand) {
        // Sessions exist only on the server side.
        if (player.method_37908().method_8608()) return;

        // Store the session
        int selectedSlot = EnhancedBundleItem.getSelectedSlot(bundleStack);
        eatingSessions.put(player.method_5667(), new EatingSession(
            bundleStack.method_7972(),
            foodItem.method_7972(),
            hand,
            EATING_DURATION,
            selectedSlot
        ));

        // Start using item animation
        player.method_6019(hand);
    }

    /**
     * Stop eating.
     */
    public static void stopEating(class_1657 player) {
        // The use animation is stopped only if a session existed.
        EatingSession session = eatingSessions.remove(player.method_5667());
        if (session != null) {
            player.method_6021();
        }
    }

    /**
     * Check if player is eating.
     */
    public static boolean isEating(class_1657 player) {
        return eatingSessions.containsKey(player.method_5667());
    }

    /**
     * Player tick — handle eating progress.
     */
    public static void onPlayerTick(class_1657 player) {
        if (player.method_37908().field_9236) return; // Server only

        EatingSession session = eatingSessions.get(player.method_5667());
        if (session == null) return;

        // Check if player is still using bundle
        class_1799 currentItem = player.method_5998(session.hand);
        // Only the item type is checked. Any class_5537 item in that hand keeps the session alive.
        // Cancelling here does not stop the use animation.
        if (!(currentItem.method_7909() instanceof class_5537)) {
            // Stopped using bundle, cancel eating
            eatingSessions.remove(player.method_5667());
            return;
        }

        // Decrement before computing elapsed, so elapsed runs from 1 to 32 and the first sound
        // plays at tick 4.
        session.ticksRemaining--;

        // Play eating sounds
        int totalTicks = session.totalDuration;
        int elapsed = totalTicks - session.ticksRemaining;
        // A sound plays every 4 ticks, 8 in a 32-tick session. Volume rises from 0.5625 at tick 4
        // to 1.0 at tick 32. Pitch is 1.0 plus a random difference scaled by 0.2.
        if (elapsed % 4 == 0) {
            player.method_37908().method_43128(
                null,
                player.method_23317(),
                player.method_23318(),
                player.method_23321(),
                class_3417.field_20614,
                class_3419.field_15248,
                0.5F + 0.5F * (float) elapsed / totalTicks,
                (player.method_37908().field_9229.method_43057() - player.method_37908().field_9229.method_43057()) * 0.2F + 1.0F
            );
        }

        if (player.method_37908() instanceof class_3218 serverLevel) {
            spawnEatingParticles(serverLevel, player, session.foodItem);
        }

        // Finished eating
        if (session.ticksRemaining <= 0) {
            finishEating(player, session);
            eatingSessions.remove(player.method_5667());
        }
    }

    private static void spawnEatingParticles(class_3218 level, class_1657 player, class_1799 foodItem) {
        double x = player.method_23317();
        // Particles come from just below eye height. The random offset is half as large vertically
        // as horizontally.
        double y = player.method_23318() + player.method_5751() - 0.1;
        double z = player.method_23321();

        // Spawn some crumb/food particles
        x += (level.field_9229.method_43058() - 0.5) * 0.2;
        y += (level.field_9229.method_43058() - 0.5) * 0.1;
        z += (level.field_9229.method_43058() - 0.5) * 0.2;

        level.method_14199(
            new class_2392(class_2398.field_11218, foodItem),
            x, y, z,
            1,
            0.0, 0.0, 0.0,
            0.1
        );
    }

    private static void finishEating(class_1657 player, EatingSession session) {
        // Get the actual bundle from player's hand (it might have been modified)
        class_1799 actualBundle = player.method_5998(session.hand);
        class_9276 contents = EnhancedBundleItem.getContents(actualBundle);

        // If the hand no longer holds a class_5537 item whose session slot still holds the food,
        // nothing is consumed and no effects apply. The completion sound still plays.
        if (actualBundle.method_7909() instanceof class_5537 && session.selectedSlot < contents.method_57426()
                && class_1799.method_31577(contents.method_57422(session.selectedSlot), session.foodItem)) {
            // Remove one item from the bundle
            EnhancedBundleItem.removeOneFromSlot(actualBundle, session.selectedSlot);
            player.method_6122(session.hand, actualBundle);

            // Apply food effects
            applyFoodEffects(player, session.foodItem, actualBundle, session.hand);
        }

        // Play completion sound
        player.method_37908().method_43128(
            null,
            player.method_23317(),
            player.method_23318(),
            player.method_23321(),
            class_3417.field_19149,
            class_3419.field_15248,
            0.5F,
            player.method_37908().field_9229.method_43057() * 0.1F + 0.9F
        );
    }

    /**
     * Order matters. The vegetable block runs before the fruit block, so a food that is both caps
     * fruit stamina with the new vegetable boost. Stamina is synced once at the end.
     */
    private static void applyFoodEffects(class_1657 player, class_1799 foodItem, class_1799 bundleStack, class_1268 hand) {
        class_4174 food = foodItem.method_57824(class_9334.field_50075);
        if (food == null) return;

        Config.FoodCategoryFlags flags = resolveCategories(foodItem);

        StaminaData stamina = StaminaData.get(player);

        // Heal for meat and uncategorized foods.
        if (flags.meat || !flags.isAny()) {
            float healAmount = food.comp_2491() * (float) Config.FOOD_HEALING_RATIO;
            // Small foods get a floor. food.comp_2491() of 1 heals 1.1; 4 heals 4.0.
            if (healAmount <= 1.0f) {
                healAmount = 1.1f;
            }
            player.method_6025(healAmount);
        }

        // Stamina boost value of any active boost effect, used to extend the fruit stamina cap.
        int currentBoost = 0;
        if (player.method_6059(ModEffects.STAMINA_BOOST_HOLDER)) {
            class_1293 activeBoost = player.method_6112(ModEffects.STAMINA_BOOST_HOLDER);
            if (activeBoost != null) {
                // The effect amplifier is one below the tier, so +1 recovers the tier. Amplifier 2
                // gives tier 3.
                currentBoost = StaminaEvents.getStaminaBoostValue(activeBoost.method_5578() + 1);
            }
        }

        // Apply vegetable effects
        if (flags.vegetable) {
            int tier = Config.getFoodLevel(foodItem.method_7909(), foodItem);
            int duration = StaminaEvents.getVegetableBoostDuration(tier);

            // Amplifier is tier-1, floored at 0, so tiers 0 and 1 both give amplifier 0.
            player.method_6092(new class_1293(ModEffects.STAMINA_BOOST_HOLDER, duration, Math.max(0, tier - 1), false, false, true));
            stamina.addStamina(5);

            // The new boost replaces any earlier one.
            currentBoost = StaminaEvents.getStaminaBoostValue(tier);
        }

        // Apply fruit effects
        if (flags.fruit) {
            int tier = Config.getFoodLevel(foodItem.method_7909(), foodItem);
            int duration = StaminaEvents.getFruitRegenDuration(tier);
            int multiplier = StaminaEvents.getStaminaRegenMultiplier(tier);

            player.method_6092(new class_1293(ModEffects.STAMINA_REGEN_HOLDER, duration, Math.max(0, multiplier - 1), false, false, true));
            // Cap includes any active boost.
            stamina.addStamina(2, stamina.getMaxStamina() + currentBoost);
        }

        StaminaEvents.syncStaminaToClient(player, stamina);
    }
}
