package com.solvonex.overhauledcombat.bundle.client;

import com.solvonex.overhauledcombat.network.BundleDropPacket;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.client.ClientRawInputEvent;
import dev.architectury.networking.NetworkManager;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_437;
import net.minecraft.class_5537;

import org.lwjgl.glfw.GLFW;

/**
 * Client key hook that turns Ctrl plus the key matched by field_1690.field_1869 into a
 * BundleDropPacket instead of the default handling.
 */
public class BundleDropKeyHandler {
    
    public static void init() {
        ClientRawInputEvent.KEY_PRESSED.register((client, keyCode, scanCode, action, modifiers) -> {
            // Does nothing without field_1724 or while field_1755 is set, so keys typed inside
            // field_1755 are never intercepted.
            if (client.field_1724 == null || client.field_1755 != null) {
                return EventResult.pass();
            }

            // Ctrl + drop key drops the selected bundle slot item
            if (client.field_1690.field_1869.method_1417(keyCode, scanCode) && class_437.method_25441()) {
                // Check if player has a bundle in hand
                class_1799 mainHand = client.field_1724.method_6047();
                class_1799 offHand = client.field_1724.method_6079();

                // Main hand wins when both hands hold a class_5537; the packet names only one
                // hand.
                class_1268 hand = null;
                if (mainHand.method_7909() instanceof class_5537) {
                    hand = class_1268.field_5808;
                } else if (offHand.method_7909() instanceof class_5537) {
                    hand = class_1268.field_5810;
                }

                // Presses and held-key repeats are consumed, but only GLFW_PRESS sends, so one press
                // sends one packet; release events fall through to pass.
                if (hand != null && action != GLFW.GLFW_RELEASE) {
                    // Consume the key press to prevent default drop
                    client.field_1690.field_1869.method_1436();

                    // Send packet to server to drop selected slot
                    if (action == GLFW.GLFW_PRESS) NetworkManager.sendToServer(new BundleDropPacket(hand));

                    return EventResult.interruptFalse();
                }
            }

            return EventResult.pass();
        });
    }
}
