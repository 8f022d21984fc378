/*
 * Signals that eating from a bundle should stop. The record has no fields, so the codec writes
 * nothing and every decode yields the one fixed instance. The handler queues
 * BundleEatingHandler.stopEating for the player from the context.
 */
package com.solvonex.overhauledcombat.network;

import com.mojang.logging.LogUtils;
import com.solvonex.overhauledcombat.bundle.BundleEatingHandler;

import dev.architectury.networking.NetworkManager;

import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Packet sent from Client -> Server when the player releases the Use Item key
 * to stop eating.
 */
public record BundleStopEatingPacket() implements class_8710 {

    public static final class_8710.class_9154<BundleStopEatingPacket> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("overhauledcombat", "bundle_stop_eating"));

    public static final class_9139<class_2540, BundleStopEatingPacket> STREAM_CODEC = class_9139.method_56431(new BundleStopEatingPacket());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(BundleStopEatingPacket packet, NetworkManager.PacketContext context) {
        context.queue(() -> {
            // Any exception from stopEating is caught and logged inside the queued task, so it
            // does not propagate out of the task.
            try {
                class_1657 player = context.getPlayer();
                if (player == null) return;
                BundleEatingHandler.stopEating(player);
            } catch (Exception e) {
                LogUtils.getLogger().error("Error handling BundleStopEatingPacket", e);
            }
        });
    }
}
