/*
 * Asks for the selected edible item of the bundle in a given hand to be used. The hand is encoded
 * as one boolean, true meaning field_5808, and any other hand is sent as false. On receipt the
 * queued task re-reads the stack in that hand. It calls EnhancedBundleItem.useSelectedItemInAir
 * with the player's world only if that stack is still a bundle.
 */
package com.solvonex.overhauledcombat.network;

import com.solvonex.overhauledcombat.bundle.EnhancedBundleItem;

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
 * Packet for using a selected edible item from the bundle
 */
public record BundleUsePacket(class_1268 hand) implements class_8710 {

    public static final class_8710.class_9154<BundleUsePacket> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("overhauledcombat", "bundle_use"));

    public static final class_9139<class_2540, BundleUsePacket> STREAM_CODEC = class_9139.method_56434(
            class_9135.field_48547,
            packet -> packet.hand() == class_1268.field_5808,
            isMainHand -> new BundleUsePacket(isMainHand ? class_1268.field_5808 : class_1268.field_5810)
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(BundleUsePacket packet, NetworkManager.PacketContext context) {
        context.queue(() -> {
            class_1657 player = context.getPlayer();
            if (player == null) return;

            class_1268 hand = packet.hand();
            class_1799 bundleStack = player.method_5998(hand);

            // The check uses the stack held when the task runs, so a packet that arrives after the
            // bundle has left that hand does nothing.
            if (bundleStack.method_7909() instanceof class_5537) {
                EnhancedBundleItem.useSelectedItemInAir(bundleStack, player.method_37908(), player, hand);
            }
        });
    }
}
