package com.solvonex.overhauledcombat.stamina.client;

import com.solvonex.overhauledcombat.Config;

import dev.architectury.event.CompoundEventResult;
import dev.architectury.event.events.common.InteractionEvent;
import dev.architectury.event.events.common.TickEvent;

import net.minecraft.class_1753;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_310;

/**
 * Client-side event handling for stamina system.
 * Prevents using stamina-intensive items (shield, bow) and sprinting when
 * exhausted.
 */
public class ClientStaminaEvents {

    public static void init() {
        // Prevent using stamina-intensive items (shield, bow) when exhausted
        InteractionEvent.RIGHT_CLICK_ITEM.register((player, hand) -> {
            if (!Config.enableStaminaSystem)
                return CompoundEventResult.pass();

            // Exhaustion is read from StaminaHUD's client copy, so the check is made only where
            // field_9236 is true.
            if (!player.method_37908().field_9236)
                return CompoundEventResult.pass();

            if (StaminaHUD.isClientExhausted()) {
                var stack = player.method_5998(hand);
                // Check if it's a stamina-intensive item (shield, or bow in old school combat)
                boolean isStaminaItem = stack.method_7909() instanceof class_1819 ||
                        (Config.enableOldSchoolCombat && stack.method_7909() instanceof class_1753);

                if (isStaminaItem) {
                    // Cancels the use before the item starts. Any other item passes even while
                    // exhausted.
                    return CompoundEventResult.interruptFalse(class_1799.field_8037);
                }
            }

            return CompoundEventResult.pass();
        });

        // Force stop sprint and swimming when exhausted
        TickEvent.PLAYER_PRE.register(player -> {
            if (!Config.enableStaminaSystem)
                return;

            // Only run on client side for local player
            if (player.method_37908().field_9236 && player == class_310.method_1551().field_1724) {
                // Runs every tick while exhausted, so the food level is overwritten with 6 on each
                // tick until the flag clears.
                if (StaminaHUD.isClientExhausted()) {
                    // A food level of 6 keeps the client from starting to sprint
                    player.method_7344().method_7580(6);
                    player.method_5728(false);
                    player.method_5796(false);
                }
            }
        });
    }
}
