/*
 * Scrolls the selection of a bundle sitting in a slot of the player's open menu, rather than one
 * held in hand. The slot index and the direction are each encoded as an int, in that order, so the
 * two codec entries must stay aligned with the record components. The handler checks the index
 * against the menu's slot list, then scrolls and calls method_7668 only if the slot holds a
 * bundle.
 */
package com.solvonex.overhauledcombat.network;

import com.solvonex.overhauledcombat.bundle.EnhancedBundleItem;

import dev.architectury.networking.NetworkManager;

import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_5537;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Packet for scrolling through bundle items directly in the inventory menu
 */
public record BundleSlotScrollPacket(int slotId, int direction) implements class_8710 {

    public static final class_8710.class_9154<BundleSlotScrollPacket> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("overhauledcombat", "bundle_slot_scroll"));

    public static final class_9139<class_2540, BundleSlotScrollPacket> STREAM_CODEC = class_9139.method_56435(
            class_9135.field_48550, BundleSlotScrollPacket::slotId,
            class_9135.field_48550, BundleSlotScrollPacket::direction,
            BundleSlotScrollPacket::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(BundleSlotScrollPacket packet, NetworkManager.PacketContext context) {
        context.queue(() -> {
            class_1657 player = context.getPlayer();
            if (player == null) return;
            
            // Validate slot ID
            if (packet.slotId() < 0 || packet.slotId() >= player.field_7512.field_7761.size()) {
                return;
            }
            
            // Find the bundle in the slot specified by the menu
            class_1735 menuSlot = player.field_7512.method_7611(packet.slotId());
            class_1799 bundleStack = menuSlot.method_7677();
            
            if (bundleStack.method_7909() instanceof class_5537) {
                EnhancedBundleItem.scrollItem(bundleStack, packet.direction());
                // Called only after a scroll, so a slot that does not hold a bundle is left
                // untouched.
                menuSlot.method_7668();
            }
        });
    }
}
