package com.solvonex.overhauledcombat.bundle.client;

import com.solvonex.overhauledcombat.mixin.AccessorAbstractContainerScreen;
import com.solvonex.overhauledcombat.network.BundleScrollPacket;
import com.solvonex.overhauledcombat.network.BundleSlotExtractPacket;
import com.solvonex.overhauledcombat.network.BundleSlotScrollPacket;
import com.solvonex.overhauledcombat.network.BundleStopEatingPacket;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.client.ClientRawInputEvent;
import dev.architectury.networking.NetworkManager;

import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_5537;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

/**
 * Client-side hooks for scroll and right-click on class_5537 items; the hooks only decide whether
 * to act, and every change goes to the server as a packet.
 */
public class BundleInputHandler {
    
    public static void init() {
        // Handle mouse scroll
        ClientRawInputEvent.MOUSE_SCROLLED.register((minecraft, horizontalAmount, verticalAmount) -> {
            class_746 player = minecraft.field_1724;
            if (player == null) {
                return EventResult.pass();
            }
            
            // Handle scrolling while container screen is open (hovering over bundle slot)
            if (minecraft.field_1755 != null) {
                // With field_1755 set, only a hovered slot holding a class_5537 captures the
                // scroll; anything else passes so the screen keeps its normal scrolling.
                class_1735 hoveredSlot = findHoveredBundleSlot(minecraft);
                if (hoveredSlot != null) {
                    // direction: +1 = next slot, -1 = previous slot
                    int direction = verticalAmount > 0 ? -1 : 1;
                    // The slot is identified by field_7874. A verticalAmount of exactly 0 (a
                    // purely horizontal scroll) also maps to +1.
                    NetworkManager.sendToServer(new BundleSlotScrollPacket(hoveredSlot.field_7874, direction));
                    return EventResult.interruptFalse();
                }
                return EventResult.pass();
            }

            // Check if any bundle is in either hand and Ctrl is held and no container open
            if (!class_437.method_25441()) {
                // Without Ctrl the scroll passes through untouched, keeping its default effect.
                return EventResult.pass();
            }

            class_1799 mainHand = player.method_6047();
            class_1799 offHand = player.method_6079();

            boolean hasBundle = (mainHand.method_7909() instanceof class_5537) ||
                              (offHand.method_7909() instanceof class_5537);
            if (!hasBundle) {
                return EventResult.pass();
            }

            // Cancel vanilla hotbar scroll when holding a bundle
            // direction: +1 = next slot, -1 = previous slot
            int direction = verticalAmount > 0 ? -1 : 1;
            // The packet carries only the direction, not which hand holds the class_5537.
            NetworkManager.sendToServer(new BundleScrollPacket(direction));

            return EventResult.interruptFalse();
        });
        
        // Handle right-click extraction in containers and notify the server when right-click is released
        ClientRawInputEvent.MOUSE_CLICKED_PRE.register((minecraft, button, action, modifiers) -> {
            class_746 player = minecraft.field_1724;
            if (player == null) {
                return EventResult.pass();
            }
            
            // Handle right-click when hovering over bundle slot in container
            if (minecraft.field_1755 != null) {
                // Button 1 is the GLFW right button; only the press is checked here, not the
                // release.
                if (button == 1 && action == GLFW.GLFW_PRESS) {
                    class_1735 hoveredSlot = findHoveredBundleSlot(minecraft);
                    // Extraction happens only when field_7512.method_34255() is empty; with a
                    // stack there, the click keeps its default handling.
                    if (hoveredSlot != null && player.field_7512.method_34255().method_7960()) {
                        // Right-click with empty hand = extract from bundle
                        NetworkManager.sendToServer(new BundleSlotExtractPacket(hoveredSlot.field_7874));
                        return EventResult.interruptFalse();
                    }
                }
                // Everything else inside field_1755 passes, including right-button release, so
                // BundleStopEatingPacket is never sent while field_1755 is set.
                return EventResult.pass();
            }

            // Only handle right-click
            if (button != 1) {
                return EventResult.pass();
            }

            class_1799 mainHand = player.method_6047();
            class_1799 offHand = player.method_6079();

            boolean hasBundle = (mainHand.method_7909() instanceof class_5537) ||
                              (offHand.method_7909() instanceof class_5537);

            if (!hasBundle) {
                return EventResult.pass();
            }

            // When right click is released while holding a bundle, tell the server to stop eating
            if (action == GLFW.GLFW_RELEASE) {
                // Sent on every right-button release while either hand holds a class_5537, whether
                // or not Ctrl is held.
                NetworkManager.sendToServer(new BundleStopEatingPacket());
            }

            // Returning pass even after sending lets the press and release keep their default
            // handling.
            return EventResult.pass();
        });
    }
    
    // Client-side check for overlay visibility
    public static boolean isShowingBundleOverlay() {
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null) {
            return false;
        }
        
        // Don't show overlay when a screen is open
        if (mc.field_1755 != null) {
            return false;
        }
        
        // Only show when holding Ctrl
        if (!class_437.method_25441()) {
            return false;
        }

        class_1799 mainHand = player.method_6047();
        class_1799 offHand = player.method_6079();

        return (mainHand.method_7909() instanceof class_5537) ||
               (offHand.method_7909() instanceof class_5537);
    }
    
    @Nullable
    private static class_1735 findHoveredBundleSlot(class_310 mc) {
        if (mc == null || mc.field_1755 == null) {
            return null;
        }
        // Only a class_465 can have a hovered slot here; any other value of field_1755 yields
        // null.
        if (!(mc.field_1755 instanceof class_465<?> containerScreen)) {
            return null;
        }
        // Use mixin accessor to get hoveredSlot
        if (!(containerScreen instanceof AccessorAbstractContainerScreen accessor)) {
            return null;
        }
        class_1735 hoveredSlot = accessor.overhauledcombat$getHoveredSlot();
        // method_7677 is read only after method_7681 returns true for the slot.
        if (hoveredSlot != null && hoveredSlot.method_7681()) {
            // Check if it's a bundle item
            if (hoveredSlot.method_7677().method_7909() instanceof class_5537) {
                return hoveredSlot;
            }
        }
        return null;
    }
}
