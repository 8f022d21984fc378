/*
 * Requests that one item be dropped from the bundle held in a given hand. The hand is encoded as a
 * single boolean, true for field_5808, so any other hand decodes as field_5810. On receipt the
 * work is queued through the context, the stack in that hand is re-read, and nothing happens
 * unless it is still a bundle.
 */
package com.solvonex.overhauledcombat.network;

import com.solvonex.overhauledcombat.bundle.EnhancedBundleItem;
import com.solvonex.overhauledcombat.stamina.StaminaEvents;

import dev.architectury.networking.NetworkManager;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_5537;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Packet for dropping selected bundle item
 */
public record BundleDropPacket(class_1268 hand) implements class_8710 {
    
    public static final class_8710.class_9154<BundleDropPacket> TYPE = 
        new class_8710.class_9154<>(class_2960.method_60655("overhauledcombat", "bundle_drop"));
    
    public static final class_9139<class_2540, BundleDropPacket> STREAM_CODEC = class_9139.method_56434(
        class_9135.field_48547,
        packet -> packet.hand() == class_1268.field_5808,
        isMainHand -> new BundleDropPacket(isMainHand ? class_1268.field_5808 : class_1268.field_5810)
    );
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
    
    public static void handle(BundleDropPacket packet, NetworkManager.PacketContext context) {
        context.queue(() -> {
            class_1657 player = context.getPlayer();
            if (player == null) return;
            
            class_1268 hand = packet.hand();
            class_1799 bundleStack = player.method_5998(hand);
            
            // The stack is looked up when the queued task runs, not when the packet was sent, so a
            // bundle swapped out in between is not dropped from.
            if (bundleStack.method_7909() instanceof class_5537) {
                // Mark the start of a bundle drop
                StaminaEvents.markBundleDropStart(player);
                
                // Drop one of the selected item
                EnhancedBundleItem.dropOneSelected(bundleStack, player);
            }
        });
    }
}
