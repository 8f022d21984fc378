package com.solvonex.overhauledcombat.bundle;

import dev.architectury.event.CompoundEventResult;
import dev.architectury.event.events.common.InteractionEvent;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_5537;

/**
 * Overrides bundle right-click behavior to use the selected item
 */
public class BundleUseHandler {

    public static void init() {
        // Register event handler for bundle right-click
        InteractionEvent.RIGHT_CLICK_ITEM.register((class_1657 player, class_1268 hand) -> {
            class_1799 stack = player.method_5998(hand);
            
            // Only handle bundles
            if (!(stack.method_7909() instanceof class_5537)) {
                // Other items pass through untouched.
                return CompoundEventResult.pass();
            }

            // Sneaking - allow normal storage behavior
            if (player.method_21823()) {
                // Sneaking keeps the normal bundle behaviour.
                return CompoundEventResult.pass();
            }

            // Use the selected item on the server side
            if (!player.method_37908().field_9236) {
                // The client skips the use but still interrupts below, so neither side runs the
                // normal bundle action.
                BundleItemUseHandler.useSelectedItem(stack, player.method_37908(), player, hand);
            }

            // ALWAYS consume the event to prevent vanilla behavior
            return CompoundEventResult.interruptTrue(stack);
        });
    }
}
