/*
 * Carries a scroll direction for a held bundle and applies it on receipt. The direction is one int
 * encoded with field_48550 and passed to EnhancedBundleItem.scrollItem unchanged, so this packet
 * places no limit on its range. The handler runs through the context's queue and picks the bundle
 * from the player's current hands.
 */
package com.solvonex.overhauledcombat.network;

import com.solvonex.overhauledcombat.bundle.EnhancedBundleItem;

import dev.architectury.networking.NetworkManager;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_5537;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Packet for scrolling through bundle items
 */
public record BundleScrollPacket(int direction) implements class_8710 {

    public static final class_8710.class_9154<BundleScrollPacket> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("overhauledcombat", "bundle_scroll"));
    
    public static final class_9139<class_2540, BundleScrollPacket> STREAM_CODEC = class_9139.method_56434(
            class_9135.field_48550, BundleScrollPacket::direction,
            BundleScrollPacket::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(BundleScrollPacket packet, NetworkManager.PacketContext context) {
        context.queue(() -> {
            class_1657 player = context.getPlayer();
            if (player == null) return;
            
            // Find the bundle being held
            class_1799 mainHand = player.method_6047();
            class_1799 offHand = player.method_6079();
            
            // Starts as the shared empty stack, so the emptiness check below skips scrolling when
            // neither hand holds a bundle.
            class_1799 bundleStack = class_1799.field_8037;
            // The main hand is checked first, so with bundles in both hands only the main-hand
            // bundle scrolls.
            if (mainHand.method_7909() instanceof class_5537) {
                bundleStack = mainHand;
            } else if (offHand.method_7909() instanceof class_5537) {
                bundleStack = offHand;
            }
            
            if (!bundleStack.method_7960()) {
                EnhancedBundleItem.scrollItem(bundleStack, packet.direction());
            }
        });
    }
}
