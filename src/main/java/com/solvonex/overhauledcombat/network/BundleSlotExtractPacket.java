/*
 * Takes one item of a bundle's selected entry out of a slot in the player's open menu. The slot
 * index arrives as an int and is bounds-checked against the menu's slot list before use. The slot
 * must hold a bundle with a non-empty selection. The item goes to the carried stack when that is
 * empty, otherwise to the inventory, and to method_7328 if the inventory refuses it.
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
 * Packet for extracting the selected item from a bundle slot in the inventory menu
 */
public record BundleSlotExtractPacket(int slotId) implements class_8710 {

    public static final class_8710.class_9154<BundleSlotExtractPacket> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("overhauledcombat", "bundle_slot_extract"));

    public static final class_9139<class_2540, BundleSlotExtractPacket> STREAM_CODEC = class_9139.method_56434(
            class_9135.field_48550, BundleSlotExtractPacket::slotId,
            BundleSlotExtractPacket::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(BundleSlotExtractPacket packet, NetworkManager.PacketContext context) {
        context.queue(() -> {
            class_1657 player = context.getPlayer();
            if (player == null) return;
            
            // Validate slot ID
            if (packet.slotId() < 0 || packet.slotId() >= player.field_7512.field_7761.size()) {
                return;
            }
            
            class_1735 menuSlot = player.field_7512.method_7611(packet.slotId());
            class_1799 bundleStack = menuSlot.method_7677();
            
            if (!(bundleStack.method_7909() instanceof class_5537)) {
                return;
            }
            
            class_1799 selected = EnhancedBundleItem.getSelectedItem(bundleStack);
            if (selected.method_7960()) {
                return;
            }
            
            // Extract the 1 selected item
            EnhancedBundleItem.removeOneFromSelected(bundleStack);
            // Runs after the bundle's contents change and before the item is handed out.
            menuSlot.method_7668();
            
            // Try adding it to the player's cursor if empty, or inventory
            selected.method_7939(1);
            if (player.field_7512.method_34255().method_7960()) {
                player.field_7512.method_34254(selected);
                player.field_7512.method_7623();
            } else {
                // If method_7394 returns false and items are left in the stack, they are passed to
                // method_7328 rather than discarded.
                if (player.method_31548().method_7394(selected)) {
                    // Extracted successfully
                } else if (!selected.method_7960()) {
                    player.method_7328(selected, false);
                }
            }
        });
    }
}
