/*
 * Runs the server-side stamina rules by hooking Architectury events registered in init, plus
 * public handlers meant to be called from elsewhere (item-use ticks, attacks, arrow release,
 * item-use stop and finish, shield blocks, bundle drops). Each handler loads the per-player
 * StaminaData with StaminaData.get, charges or refunds stamina, and records stop or attack ticks
 * so the isXInCooldown checks can block restarting an action for Config.actionRestartCooldown
 * ticks. The player tick regenerates stamina, enforces sprint and swim limits, toggles a
 * movement-speed penalty and pushes a StaminaSyncPacket to the client. Static UUID-keyed maps
 * carry attack-damage handoff, weak-attack flags, last sprint state and a bundle-drop time latch
 * between separate calls.
 */
package com.solvonex.overhauledcombat.stamina;

import com.mojang.logging.LogUtils;
import com.solvonex.overhauledcombat.Config;
import com.solvonex.overhauledcombat.effect.ModEffects;
import com.solvonex.overhauledcombat.food.FoodCategoryResolver;
import com.solvonex.overhauledcombat.network.StaminaSyncPacket;

import dev.architectury.event.CompoundEventResult;
import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.BlockEvent;
import dev.architectury.event.events.common.EntityEvent;
import dev.architectury.event.events.common.InteractionEvent;
import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.event.events.common.TickEvent;
import dev.architectury.networking.NetworkManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1753;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1810;
import net.minecraft.class_1819;
import net.minecraft.class_1821;
import net.minecraft.class_1829;
import net.minecraft.class_1835;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_4174;
import net.minecraft.class_5134;
import net.minecraft.class_5537;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Contains all event handlers for the Stamina system.
 * This class wires together Architectury events with the StaminaData component.
 * 
 * Design: This is the central hub for all stamina-related game events.
 * It calls methods on StaminaData but keeps the logic of those methods in one place.
 * 
 * HOW TO CHANGE STAMINA SETTINGS:
 * - Go to Config.java to change values like max stamina, costs, and recovery rates.
 */
public class StaminaEvents {

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Handler called on each tick while an item is being used.
     * Handles stamina-related food/item hooks (e.g. shield cancellation).
     */
    public static void handleItemUseTick(class_1657 player, class_1799 stack, CallbackInfo ci) {
        // The whole handler is a no-op when the system is off, so neither the stamina checks nor
        // the food adjustment at the end run.
        if (!Config.enableStaminaSystem) return;
        
        StaminaData stamina = StaminaData.get(player);
        // Every handler narrows the long from method_8510 to int, so the ticks passed to
        // StaminaData all come from the same source and are comparable.
        int currentTick = (int) player.method_37908().method_8510();
        
        // Only class_1819 and class_1753 stacks are charged per tick; other stacks skip straight
        // to the food check below.
        boolean isStaminaItem = stack.method_7909() instanceof class_1819 || stack.method_7909() instanceof class_1753;

        if (isStaminaItem) {
            // Treats a non-positive stamina value as exhausted even when the exhausted flag is not
            // yet set.
            boolean isExhausted = stamina.isExhausted() || stamina.getCurrentStamina() <= 0;
            boolean isCooldown = false;

            if (stack.method_7909() instanceof class_1819) {
                isCooldown = stamina.isShieldInCooldown(currentTick, Config.actionRestartCooldown);
            } else if (stack.method_7909() instanceof class_1753) {
                isCooldown = stamina.isBowInCooldown(currentTick, Config.actionRestartCooldown);
            }
            
            // Cancelling ci stops the rest of the use tick, and recording the stop starts the
            // per-item restart cooldown that isShieldInCooldown or isBowInCooldown checks. The
            // early return also skips the food step.
            if (isExhausted || isCooldown) {
                player.method_6021();
                ci.cancel();
                
                if (stack.method_7909() instanceof class_1819) {
                    stamina.recordShieldStop(currentTick);
                } else if (stack.method_7909() instanceof class_1753) {
                    stamina.recordBowStop(currentTick);
                }
                return;
            }
            
            // class_1753 stacks drain at bowDrawDrainRate and every other stamina item, here only
            // class_1819, drains at shieldHoldDrainRate, charged once per use tick.
            double drainRate = (stack.method_7909() instanceof class_1753) ? Config.bowDrawDrainRate : Config.shieldHoldDrainRate;
            
            // A failed drain ends the use the same way as exhaustion, but without returning, so a
            // stack that also carries the food component still reaches the food step.
            if (!stamina.drainStamina(drainRate, currentTick)) {
                player.method_6021();
                ci.cancel();
                
                if (stack.method_7909() instanceof class_1819) {
                    stamina.recordShieldStop(currentTick);
                } else if (stack.method_7909() instanceof class_1753) {
                    stamina.recordBowStop(currentTick);
                }
            }
        }

        // Any stack carrying the field_50075 component gets method_7580(19) and method_7581(0.0f)
        // applied to method_7344 on every use tick, independent of the stamina checks above.
        class_4174 food = stack.method_57824(class_9334.field_50075);
        if (food != null) {
            player.method_7344().method_7580(19);
            player.method_7344().method_7581(0.0f);
        }
    }

    /**
     * Fixed id of the movement-speed modifier, letting updateExhaustionModifier test for, add and
     * remove exactly its own modifier.
     */
    private static final class_2960 STAMINA_EXHAUSTION_MODIFIER_ID = 
            class_2960.method_60655("overhauledcombat", "stamina_exhaustion");
    
    /**
     * Written once per server tick per player and cleared on logout; nothing in this class reads
     * it back.
     */
    private static final Map<UUID, Boolean> previousSprintState = new HashMap<>();

    /**
     * Must run once during setup. Handlers not registered here (item-use tick, stop and finish,
     * attack, arrow release, shield block, bundle drop) are only active if other code calls them
     * directly.
     */
    public static void init() {
        PlayerEvent.PLAYER_JOIN.register(StaminaEvents::onPlayerJoin);
        PlayerEvent.PLAYER_QUIT.register(StaminaEvents::onPlayerLoggedOut);
        TickEvent.PLAYER_PRE.register(StaminaEvents::onPlayerTick);
        InteractionEvent.RIGHT_CLICK_ITEM.register(StaminaEvents::onPlayerRightClick);
        EntityEvent.LIVING_HURT.register(StaminaEvents::onLivingHurt);
        // The place event passes a plain entity, so only class_1657 placers reach onBlockPlace.
        // Returning pass never blocks the placement.
        BlockEvent.PLACE.register((class_1937 level, class_2338 pos, class_2680 state, class_1297 entity) -> {
            if (entity instanceof class_1657 player) {
                onBlockPlace(player);
            }
            return EventResult.pass();
        });
    }

    public static void onPlayerJoin(class_1657 player) {
        // Skips the method_8608 side, so setup and the join log only happen where StaminaData is
        // authoritative.
        if (player.method_37908().method_8608()) return;
        
        StaminaData stamina = StaminaData.get(player);
        
        // A max of 0 marks data that was never set up, so a returning player keeps their saved
        // values. A new player is given Config.maxStamina as max and filled to full.
        if (stamina.getMaxStamina() == 0) {
            stamina.setMaxStamina(Config.maxStamina);
            stamina.addStamina(Config.maxStamina);
        }
        
        syncStaminaToClient(player, stamina);
        
        LOGGER.info("Player {} joined with stamina: {}/{}",
            player.method_5477().getString(),
            stamina.getCurrentStamina(),
            stamina.getMaxStamina());
    }
    
    public static void onPlayerLoggedOut(class_1657 player) {
        // Only the side that filled these maps cleans them up; the method_8608 side never wrote to
        // them.
        if (player.method_37908().method_8608()) return;
        // Drops any attack damage still waiting to be consumed so it cannot leak into a later
        // session.
        pendingFullDamage.remove(player.method_5667());
        previousSprintState.remove(player.method_5667());
    }

    public static void onPlayerTick(class_1657 player) {
        if (!Config.enableStaminaSystem) return;
        // Regeneration, limits and syncing run only on the non-method_8608 side.
        if (player.method_37908().method_8608()) return;
        
        StaminaData stamina = StaminaData.get(player);
        int currentTick = (int) player.method_37908().method_8510();
        
        // Defaults: no effect means a multiplier of 1 and a bonus of 0.
        int regenMultiplier = 1;
        int staminaBoost = 0;
        
        if (player.method_6059(ModEffects.STAMINA_BOOST_HOLDER)) {
            var effect = player.method_6112(ModEffects.STAMINA_BOOST_HOLDER);
            if (effect != null) {
                // The amplifier is stored as tier minus 1 in onItemUseFinish, so adding 1 recovers
                // the tier. For example, a tier-3 vegetable applies amplifier 2, and 2 + 1 = 3 is
                // looked up here.
                staminaBoost = getStaminaBoostValue(effect.method_5578() + 1);
            }
        }
        
        if (player.method_6059(ModEffects.STAMINA_REGEN_HOLDER)) {
            var effect = player.method_6112(ModEffects.STAMINA_REGEN_HOLDER);
            if (effect != null) {
                // The fruit effect stores multiplier minus 1 as amplifier, so multiplier 2 is
                // applied as amplifier 1 and read back as 2.
                regenMultiplier = effect.method_5578() + 1;
            }
        }
        
        // The boosted max is computed before tick so regeneration can fill up to base max plus any
        // active boost.
        int effectiveMaxStamina = stamina.getEffectiveMaxStamina(staminaBoost);
        stamina.tick(currentTick, regenMultiplier, effectiveMaxStamina);
        
        UUID playerId = player.method_5667();
        
        // Computed after tick, so stamina regenerated this tick counts toward these checks.
        boolean isTrulyExhausted = stamina.isExhausted() || stamina.getCurrentStamina() <= 0;
        // The minimum only applies while method_5624 is false. It blocks starting below
        // SPRINT_MIN_STAMINA but does not cut off an ongoing sprint, which runs until drainStamina
        // fails.
        boolean isBelowMinCheck = stamina.getCurrentStamina() < Config.SPRINT_MIN_STAMINA && !player.method_5624();
        // The sprint cooldown also drives the speed penalty in updateExhaustionModifier.
        boolean isSprintCooldown = stamina.isSprintInCooldown(currentTick, Config.actionRestartCooldown);
        
        if (isTrulyExhausted || isBelowMinCheck || isSprintCooldown) {
            // The blocked branch sets method_7580 to 6 on method_7344 each tick, while the allowed
            // branch below sets 19.
            player.method_7344().method_7580(6);
            player.method_7344().method_7581(0.0f);
            if (player.method_5624()) {
                player.method_5728(false);
                // The stop is recorded only when no cooldown is running and the player is not
                // flagged exhausted. Recording every tick would keep pushing the cooldown start
                // forward so it never expired.
                if (!isSprintCooldown && !stamina.isExhausted()) {
                    stamina.recordSprintStop(currentTick);
                }
            }
            // In the blocked state, method_5681 is also switched off and a swim stop is recorded
            // unconditionally.
            if (player.method_5681()) {
                player.method_5796(false);
                stamina.recordSwimStop(currentTick);
            }
            updateExhaustionModifier(player, stamina, currentTick);
        } else {
            // Even in the allowed branch the modifier is re-evaluated, which is how the speed
            // penalty gets removed once exhaustion and cooldown end.
            player.method_7344().method_7580(19);
            player.method_7344().method_7581(0.0f);
            updateExhaustionModifier(player, stamina, currentTick);
            // When method_5681 is true, sprint drain is skipped here because
            // handleMovementStaminaDrain charges swimDrainRate instead. Both are never charged on
            // the same tick.
            if (player.method_5624() && !player.method_5681()) {
                if (!stamina.drainStamina(Config.sprintDrainRate, currentTick)) {
                    player.method_5728(false);
                    stamina.recordSprintStop(currentTick);
                    player.method_7344().method_7580(6);
                }
            }
        }
        
        // Runs on every server tick whichever branch was taken, so swim limits are enforced after
        // the sprint decision.
        handleMovementStaminaDrain(player, stamina, currentTick);
        
        // Stored after all changes above, so it holds this tick's final method_5624 value.
        previousSprintState.put(playerId, player.method_5624());
        // Sent every tick, so the client display is at most one tick behind.
        syncStaminaToClient(player, stamina);
    }
    
    /**
     * Sends the player's current stamina data to their client for display.
     */
    public static void syncStaminaToClient(class_1657 player, StaminaData stamina) {
        // Only class_3222 players can receive the packet; for any other class_1657 nothing is
        // sent.
        if (player instanceof class_3222 serverPlayer) {
            int current = stamina.getCurrentStamina();
            int baseMax = stamina.getMaxStamina();
            // The bonus is recomputed from the active effect with the same amplifier + 1 lookup as
            // onPlayerTick, so the client gets base max and bonus as separate fields.
            int bonusMax = 0;
            if (player.method_6059(ModEffects.STAMINA_BOOST_HOLDER)) {
                var effect = player.method_6112(ModEffects.STAMINA_BOOST_HOLDER);
                if (effect != null) {
                    bonusMax = getStaminaBoostValue(effect.method_5578() + 1);
                }
            }
            boolean isExhausted = stamina.isExhausted();
            
            NetworkManager.sendToPlayer(serverPlayer, new StaminaSyncPacket(current, baseMax, bonusMax, isExhausted));
        }
    }

    /**
     * Runs stopAction only when drainStamina reports failure, and returns that result so callers
     * can branch on it.
     */
    private static boolean drainStaminaWithStop(
            class_1657 player,
            StaminaData stamina,
            int amount,
            int currentTick,
            Runnable stopAction) {
        boolean drained = stamina.drainStamina(amount, currentTick);
        if (!drained) {
            stopAction.run();
        }
        return drained;
    }

    private static void handleMovementStaminaDrain(
            class_1657 player,
            StaminaData stamina,
            int currentTick) {
        // Only applies while method_5681 is true; otherwise nothing is drained or stopped.
        if (player.method_5681()) {
            // Blocks if a swim cooldown is running, stamina is at or below 0, or the exhausted
            // flag is set. Both method_5796 and method_5728 are switched off.
            if (stamina.isSwimInCooldown(currentTick, Config.actionRestartCooldown) || stamina.getCurrentStamina() <= 0 || stamina.isExhausted()) {
                player.method_5796(false);
                player.method_5728(false);
                // As with sprint, the swim stop is recorded only outside an active cooldown and
                // exhaustion, so the cooldown is not restarted every tick.
                if (!stamina.isSwimInCooldown(currentTick, Config.actionRestartCooldown) && !stamina.isExhausted()) {
                    stamina.recordSwimStop(currentTick);
                }
            } else if (!stamina.drainStamina(Config.swimDrainRate, currentTick)) {
                player.method_5796(false);
                player.method_5728(false);
                stamina.recordSwimStop(currentTick);
            }
        }
    }

    public static void onItemUseStop(class_1657 player) {
        if (!Config.enableStaminaSystem) return;
        StaminaData stamina = StaminaData.get(player);
        // Clears the drawing flag that onPlayerRightClick sets, so the next bow right-click runs
        // its checks and startDrawing again.
        if (stamina.isDrawingBow()) {
            stamina.stopDrawing();
        }
    }

    public static void onItemUseFinish(class_1657 player, class_1799 stack) {
        if (!Config.enableStaminaSystem) return;
        StaminaData stamina = StaminaData.get(player);
        if (stamina.isDrawingBow()) {
            stamina.stopDrawing();
        }
        // Only stacks with the field_50075 component trigger healing or effects. Stamina is synced
        // only in that case.
        class_4174 food = stack.method_57824(class_9334.field_50075);
        if (food != null) {
            // A food can carry several category flags at once. The meat, vegetable and fruit
            // blocks each run independently except for healing.
            Config.FoodCategoryFlags flags = FoodCategoryResolver.resolve(stack);
            boolean anyCategory = flags.isAny();
            int currentBoost = 0;
            
            if (player.method_6059(ModEffects.STAMINA_BOOST_HOLDER)) {
                var activeBoost = player.method_6112(ModEffects.STAMINA_BOOST_HOLDER);
                if (activeBoost != null) {
                    currentBoost = getStaminaBoostValue(activeBoost.method_5578() + 1);
                }
            }

            // Meat and uncategorised foods heal by comp_2491 times FOOD_HEALING_RATIO, so other
            // categories give stamina instead of health.
            if (flags.meat) {
                float healAmount = (float)(food.comp_2491() * Config.FOOD_HEALING_RATIO);
                // Small results are raised so healing is never at or below 1. For example, a
                // comp_2491 of 4 with a ratio of 0.25 gives 1.0, which becomes 1.1.
                if (healAmount <= 1.0f) healAmount = 1.1f;
                player.method_6025(healAmount);
            } else if (!anyCategory) {
                float healAmount = (float)(food.comp_2491() * Config.FOOD_HEALING_RATIO);
                if (healAmount <= 1.0f) healAmount = 1.1f;
                player.method_6025(healAmount);
            }

            // The tier comes from Config.getFoodLevel and is clamped to 1..3 inside the lookup
            // helpers.
            if (flags.vegetable) {
                int tier = Config.getFoodLevel(stack.method_7909(), stack);
                int boostValue  = getStaminaBoostValue(tier);
                int boostDuration = getVegetableBoostDuration(tier);
                // Re-applying replaces the effect with this tier's amplifier and duration; the
                // amplifier of tier minus 1 is read back as tier by onPlayerTick.
                player.method_6092(new class_1293(ModEffects.STAMINA_BOOST_HOLDER, boostDuration, Math.max(0, tier - 1), false, false, true));
                // Adds the boost value at once, with base max plus that same boost as the second
                // argument so the new headroom can be filled immediately.
                stamina.addStamina(boostValue, stamina.getMaxStamina() + boostValue);
                // Overwrites any older boost so the fruit block below uses the boost just applied
                // when building its bound.
                currentBoost = boostValue;
            }
            // Fruit gives a regen multiplier effect plus a flat 2 stamina.
            if (flags.fruit) {
                int tier = Config.getFoodLevel(stack.method_7909(), stack);
                int multiplier = getStaminaRegenMultiplier(tier);
                int duration = getFruitRegenDuration(tier);
                player.method_6092(new class_1293(ModEffects.STAMINA_REGEN_HOLDER, duration, Math.max(0, multiplier - 1), false, true, true));
                // Because vegetables are handled first, a food flagged both ways bounds this add
                // by the newly applied boost rather than the old one.
                stamina.addStamina(2, stamina.getMaxStamina() + currentBoost);
            }
            syncStaminaToClient(player, stamina);
        }
    }

    private static void updateExhaustionModifier(class_1657 player, StaminaData stamina, int currentTick) {
        class_1324 speedAttribute = 
                player.method_5996(class_5134.field_23719);
        if (speedAttribute == null) return;
        // The speed penalty covers both the exhausted flag and the sprint restart cooldown, so the
        // player stays slowed until the cooldown expires.
        boolean shouldBeExhausted = stamina.isExhausted() || stamina.isSprintInCooldown(currentTick, Config.actionRestartCooldown);
        // Checking presence first means the modifier is added and removed only on state changes
        // rather than every tick.
        boolean hasModifier = speedAttribute.method_6196(STAMINA_EXHAUSTION_MODIFIER_ID);
        // The amount is the negated EXHAUSTION_SPEED_PENALTY applied with operation field_6331.
        if (shouldBeExhausted && !hasModifier) {
            speedAttribute.method_26835(new class_1322(
                STAMINA_EXHAUSTION_MODIFIER_ID, -Config.EXHAUSTION_SPEED_PENALTY, class_1322.class_1323.field_6331));
            LOGGER.debug("Applied stamina exhaustion modifier");
        } else if (!shouldBeExhausted && hasModifier) {
            speedAttribute.method_6200(STAMINA_EXHAUSTION_MODIFIER_ID);
            LOGGER.debug("Removed stamina exhaustion modifier");
        }
    }

    /**
     * Per-player handoff from onAttackEntity to consumePendingFullDamage. -1.0 is stored for weak
     * attacks and otherwise the computed base damage.
     */
    private static final Map<UUID, Float> pendingFullDamage = new HashMap<>();
    /**
     * Players whose last attack lacked stamina. The entry is cleared by clearWeakAttack,
     * consumePendingFullDamage or onLivingHurt.
     */
    private static final Set<UUID> weakAttackPlayers = new HashSet<>();

    public static boolean isWeakAttack(UUID playerId) {
        return weakAttackPlayers.contains(playerId);
    }

    public static void clearWeakAttack(UUID playerId) {
        weakAttackPlayers.remove(playerId);
    }

    /**
     * Consuming removes both entries, so isWeakAttack must be checked before this call. A missing
     * entry and a weak attack both return -1.0.
     */
    public static float consumePendingFullDamage(UUID playerId) {
        if (pendingFullDamage.containsKey(playerId)) {
            // The key was just confirmed, so the removed Float is non-null and unboxing cannot
            // fail.
            float damage = pendingFullDamage.remove(playerId);
            weakAttackPlayers.remove(playerId);
            return damage;
        }
        // -1.0 means no pending value, the same sentinel onAttackEntity stores for a weak attack.
        return -1.0f;
    }

    public static void onAttackEntity(class_1657 player, class_1297 target) {
        if (!Config.enableStaminaSystem || !Config.enableOldSchoolCombat) return;
        if (player.method_37908().method_8608()) return;
        StaminaData stamina = StaminaData.get(player);
        int staminaCost = calculateStaminaCost(player.method_6047());
        int currentTick = (int) player.method_37908().method_8510();
        // Short of the cost, the attack still goes through but is marked weak. Remaining stamina
        // is drained entirely and the attack tick is recorded.
        if (!stamina.hasEnoughStamina(staminaCost)) {
            // Stores the sentinel so a consumer sees -1.0 rather than a full-damage value.
            pendingFullDamage.put(player.method_5667(), -1.0f);
            weakAttackPlayers.add(player.method_5667());
            stamina.drainStamina(stamina.getCurrentStamina(), currentTick);
            stamina.recordAttack(currentTick);
            syncStaminaToClient(player, stamina);
            return;
        }
        if (target instanceof class_1309 livingTarget) {
            // Zeroing field_6008 on the target happens only for paid attacks, before the damage is
            // stored.
            livingTarget.field_6008 = 0;
        }
        player.method_7261(0.5f);
        float baseDamage = getWeaponBaseDamage(player);
        // Stored before draining, so the value does not depend on stamina left after the hit.
        pendingFullDamage.put(player.method_5667(), baseDamage);
        stamina.drainStamina(staminaCost, currentTick);
        stamina.recordAttack(currentTick);
        syncStaminaToClient(player, stamina);
    }

    private static float getWeaponBaseDamage(class_1657 player) {
        class_1799 weapon = player.method_6047();
        // Starts from 1.0 so an empty hand or an item without field_49636 modifiers yields 1.0
        // before the attribute adjustment.
        float damage = 1.0f;
        if (!weapon.method_7960()) {
            class_9285 modifiers = weapon.method_57824(class_9334.field_49636);
            if (modifiers != null) {
                float[] attackDamage = { 1.0f };
                modifiers.comp_2393().forEach(entry -> {
                    // Only entries in slots field_49217 or field_49216 count. Each matching
                    // field_23721 amount is summed whatever its operation, so an amount of 5 gives
                    // 6.0.
                    if ((entry.comp_2397() == class_9274.field_49217 || entry.comp_2397() == class_9274.field_49216)) {
                        if (entry.comp_2395().equals(class_5134.field_23721)) {
                            // A one-element array lets the lambda accumulate, since captured
                            // locals must be effectively final.
                            attackDamage[0] += (float) entry.comp_2396().comp_2449();
                        }
                    }
                });
                damage = attackDamage[0];
            }
        }
        class_1324 attackAttr = 
                player.method_5996(class_5134.field_23721);
        if (attackAttr != null) {
            // Adds the attribute's method_6201 value minus 1.0, so a value of 1.0 leaves damage
            // unchanged.
            damage += (float)(attackAttr.method_6201() - 1.0);
        }
        class_1792 item = weapon.method_7909();
        // With the nerf on, class_1743 items discard all of the above and use the table value plus
        // 1.
        if (item instanceof class_1743 && Config.enableAxeNerf) {
            float pickaxeDamage = getPickaxeDamageForAxeTier(item);
            damage = pickaxeDamage + 1.0f;
        }
        return damage;
    }
    
    private static float getPickaxeDamageForAxeTier(class_1792 axeItem) {
        // Five specific items map to 6, 5, 4, 3 and 2. Any other item falls back to 2, the same as
        // the last entry.
        if (axeItem == class_1802.field_22025) return 6.0f;
        else if (axeItem == class_1802.field_8556) return 5.0f;
        else if (axeItem == class_1802.field_8475) return 4.0f;
        else if (axeItem == class_1802.field_8062) return 3.0f;
        else if (axeItem == class_1802.field_8825) return 2.0f;
        else return 2.0f;
    }

    /**
     * Event handler for entities being hurt.
     * Logic for resetting weak-attack state after consumption.
     */
    public static EventResult onLivingHurt(class_1309 entity, class_1282 source, float amount) {
        if (!Config.enableStaminaSystem || !Config.enableOldSchoolCombat) return EventResult.pass();
        if (entity.method_37908().method_8608()) return EventResult.pass();
        // Only damage whose method_5526 is a class_1657 clears state, and it clears it whichever
        // entity was hurt.
        if (!(source.method_5526() instanceof class_1657 player)) return EventResult.pass();

        UUID playerId = player.method_5667();

        // Clean up pending state
        pendingFullDamage.remove(playerId);
        // Clearing on any hurt event means a pending value not consumed earlier in the same hit is
        // discarded here.
        weakAttackPlayers.remove(playerId);

        return EventResult.pass();
    }

    public static boolean onArrowLoose(class_1657 player) {
        if (!Config.enableStaminaSystem || !Config.enableOldSchoolCombat) return false;
        // Returns true only when the stamina check fails, with nothing drained. Every other path
        // returns false, including disabled toggles and the field_9236 side.
        if (player.method_37908().field_9236) return false;
        StaminaData stamina = StaminaData.get(player);
        int currentTick = (int) player.method_37908().method_8510();
        // Only a successful shot drains bowShotCost, records the attack and syncs.
        if (!stamina.hasEnoughStamina(Config.bowShotCost)) {
            return true;
        }
        stamina.drainStamina(Config.bowShotCost, currentTick);
        stamina.recordAttack(currentTick);
        syncStaminaToClient(player, stamina);
        return false;
    }

    public static CompoundEventResult<class_1799> onPlayerRightClick(class_1657 player, class_1268 hand) {
        if (!Config.enableStaminaSystem) return CompoundEventResult.pass();
        class_1799 stack = player.method_5998(hand);
        int currentTick = (int) player.method_37908().method_8510();
        if (stack.method_7909() instanceof class_1819) {
            StaminaData stamina = StaminaData.get(player);
            // The class_1819 check does not depend on enableOldSchoolCombat. Exhaustion or
            // cooldown interrupts the use with the field_8037 stack.
            if (stamina.isExhausted() || stamina.isShieldInCooldown(currentTick, Config.actionRestartCooldown)) {
                return CompoundEventResult.interruptFalse(class_1799.field_8037);
            }
            // A separate entry threshold, SHIELD_MIN_STAMINA, stops a use from starting on almost
            // no stamina.
            if (stamina.getCurrentStamina() < Config.SHIELD_MIN_STAMINA) {
                return CompoundEventResult.interruptFalse(class_1799.field_8037);
            }
        }
        // Bow gating only applies with old-school combat enabled.
        if (Config.enableOldSchoolCombat && stack.method_7909() instanceof class_1753) {
            StaminaData stamina = StaminaData.get(player);
            // While already drawing, the click passes without re-running checks or restarting the
            // draw.
            if (stamina.isDrawingBow()) {
                return CompoundEventResult.pass();
            }
            if (stamina.isExhausted() || stamina.isBowInCooldown(currentTick, Config.actionRestartCooldown)) {
                return CompoundEventResult.interruptFalse(class_1799.field_8037);
            }
            if (stamina.getCurrentStamina() < Config.BOW_MIN_STAMINA) {
                return CompoundEventResult.interruptFalse(class_1799.field_8037);
            }
            // Marks drawing; onItemUseStop, onItemUseFinish and onBlockPlace are the calls in this
            // class that clear it.
            stamina.startDrawing(currentTick);
        }
        return CompoundEventResult.pass();
    }

    public static void onShieldBlock(class_1657 player) {
        if (!Config.enableStaminaSystem) return;
        if (player.method_37908().method_8608()) return;
        StaminaData stamina = StaminaData.get(player);
        int boostAmount = 0;
        if (player.method_6059(ModEffects.STAMINA_BOOST_HOLDER)) {
            var effect = player.method_6112(ModEffects.STAMINA_BOOST_HOLDER);
            if (effect != null) {
                boostAmount = getStaminaBoostValue(effect.method_5578() + 1);
            }
        }
        // A block refunds shieldBlockBonus, bounded by base max plus any active boost, worked out
        // as in onPlayerTick.
        stamina.addStamina(Config.shieldBlockBonus, stamina.getMaxStamina() + boostAmount);
        syncStaminaToClient(player, stamina);
    }

    public static void onBlockPlace(class_1657 player) {
        if (!Config.enableStaminaSystem) return;
        if (player.method_37908().field_9236) return;
        StaminaData stamina = StaminaData.get(player);
        // Clears a drawing flag that would otherwise make the next bow right-click skip its
        // checks.
        if (stamina.isDrawingBow()) {
            stamina.stopDrawing();
        }
    }

    public static int calculateStaminaCost(class_1799 stack) {
        // An empty hand costs a flat 14 without going through the Config formula.
        if (stack.method_7960()) return 14;
        double attackSpeed = 4.0;
        try {
            class_9285 modifiers = stack.method_57824(class_9334.field_49636);
            if (modifiers != null) {
                double[] attackSpeedValue = { 4.0 };
                // If several field_23723 entries match, the last one wins because each overwrites
                // the value. field_6330 and field_6331 scale 4.0, any other operation adds to it.
                modifiers.comp_2393().forEach(entry -> {
                    if ((entry.comp_2397() == class_9274.field_49217 || entry.comp_2397() == class_9274.field_49216)) {
                        if (entry.comp_2395().equals(class_5134.field_23723)) {
                            double value = entry.comp_2396().comp_2449();
                            // For example, an added amount of -2.4 gives 4.0 - 2.4 = 1.6, while a
                            // scaling amount of -0.5 gives 4.0 * 0.5 = 2.0.
                            if (entry.comp_2396().comp_2450() == class_1322.class_1323.field_6330 || entry.comp_2396().comp_2450() == class_1322.class_1323.field_6331) {
                                attackSpeedValue[0] = 4.0 * (1.0 + value);
                            } else {
                                attackSpeedValue[0] = 4.0 + value;
                            }
                        }
                    }
                });
                // Assigned only after the loop finishes, so an exception mid-loop leaves
                // attackSpeed at 4.0.
                attackSpeed = attackSpeedValue[0];
            }
        } catch (Exception e) {
            LOGGER.warn("Failed to calculate attack speed from attributes for item: {}", stack.method_7909(), e);
        }
        // These item types override any modifier result with fixed speeds: 4.0 for class_1794 and
        // 1.6 for the rest.
        class_1792 item = stack.method_7909();
        if (item instanceof class_1829) {
            attackSpeed = 1.6;
        } else if (item instanceof class_1743) {
            attackSpeed = 1.6;
        } else if (item instanceof class_1810) {
            attackSpeed = 1.6;
        } else if (item instanceof class_1794) {
            attackSpeed = 4.0;
        } else if (item instanceof class_1821) {
            attackSpeed = 1.6;
        } else if (item instanceof class_1835) {
            attackSpeed = 1.6;
        }
        // Slower weapons cost more. At speed 1.6 the penalty term is (int)(ATTACK_SPEED_PENALTY /
        // 1.6), so a penalty of 8 adds 5, while speed 4.0 adds 2.
        int cost = Config.BASE_STAMINA_COST + (int)(Config.ATTACK_SPEED_PENALTY * (1.0 / attackSpeed));
        cost *= Config.ATTACK_COST_MULTIPLIER;
        // Never returns less than 1, even if the Config values produce zero or a negative cost.
        return Math.max(1, cost);
    }

    /**
     * Wall-clock milliseconds from System.currentTimeMillis, not game ticks.
     */
    private static final Map<UUID, Long> bundleDropLatch = new HashMap<>();
    /**
     * A drop counts as in progress for 500 ms after markBundleDropStart.
     */
    private static final long BUNDLE_LATCH_DURATION_MS = 500;

    public static void markBundleDropStart(class_1657 player) {
        bundleDropLatch.put(player.method_5667(), System.currentTimeMillis());
    }

    public static boolean isBundleDropInProgress(class_1657 player) {
        Long latchTime = bundleDropLatch.get(player.method_5667());
        if (latchTime == null) return false;
        // For example, a mark at time T is reported until T + 499 ms. A query at T + 500 returns
        // false.
        if (System.currentTimeMillis() - latchTime < BUNDLE_LATCH_DURATION_MS) {
            return true;
        }
        // Stale entries are removed only when queried, so a mark that is never checked stays in
        // the map.
        bundleDropLatch.remove(player.method_5667());
        return false;
    }

    public static boolean onBundleItemDrop(class_1657 player, class_1799 droppedItem) {
        // A null player or empty stack returns false. Only class_5537 items are held back by the
        // latch.
        if (player == null || droppedItem.method_7960()) return false;
        if (!(droppedItem.method_7909() instanceof class_5537)) return false;
        return isBundleDropInProgress(player);
    }

    public static int getVegetableTier(class_1799 stack) {
        // Checked in order. The field_8071 item is tier 3, field_8512 is tier 2, and anything else
        // is tier 1.
        if (stack.method_31574(class_1802.field_8071)) return 3;
        if (stack.method_31574(class_1802.field_8512)) return 2;
        return 1;
    }

    public static int getFruitTier(class_1799 stack) {
        if (stack.method_31574(class_1802.field_8463) || stack.method_31574(class_1802.field_8367)) return 3;
        return 1;
    }

    /**
     * Keeps tiers in 1..3 so the lookups below index 0..2. For example, 0 becomes 1 and 5 becomes
     * 3.
     */
    public static int clampTier(int tier) { return Math.max(1, Math.min(3, tier)); }

    public static int getStaminaBoostValue(int tier) {
        // Each Config per-tier array needs at least three entries, since the clamped tier minus 1
        // is used as the index.
        return Config.vegetableBoostByTier[clampTier(tier) - 1];
    }

    public static int getStaminaRegenMultiplier(int tier) {
        return Config.fruitRegenMultiplierByTier[clampTier(tier) - 1];
    }

    public static int getVegetableBoostDuration(int tier) {
        return Config.vegetableBoostDurationByTier[clampTier(tier) - 1];
    }

    public static int getFruitRegenDuration(int tier) {
        return Config.fruitRegenDurationByTier[clampTier(tier) - 1];
    }

    /**
     * Gives the same value that getWeaponBaseDamage substitutes for class_1743 items, or -1 when
     * the nerf is off.
     */
    public static float getAxeModdedDamage(class_1792 axeItem) {
        // -1.0 signals the nerf is off. Otherwise it returns the table value plus 1, so
        // field_22025 gives 6.0 + 1.0 = 7.0.
        if (!Config.enableAxeNerf) return -1.0f;
        return getPickaxeDamageForAxeTier(axeItem) + 1.0f;
    }
}
