/*
 * Runs the mod's common startup in a fixed order. The config is loaded before any handler is
 * registered. Mob effects are registered only on Fabric. Then come the stamina and bundle
 * handlers, then the network receivers, and finally client-only setup when the environment is the
 * client. Packet registration covers one server-to-client stamina sync and six client-to-server
 * bundle actions, and a log line after each stage shows how far startup got.
 */
package com.solvonex.overhauledcombat;

import com.mojang.logging.LogUtils;
import com.solvonex.overhauledcombat.bundle.BundleEatingHandler;
import com.solvonex.overhauledcombat.bundle.BundleUseHandler;
import com.solvonex.overhauledcombat.effect.ModEffects;
import com.solvonex.overhauledcombat.network.BundleDropPacket;
import com.solvonex.overhauledcombat.network.BundleScrollPacket;
import com.solvonex.overhauledcombat.network.BundleSlotExtractPacket;
import com.solvonex.overhauledcombat.network.BundleSlotScrollPacket;
import com.solvonex.overhauledcombat.network.BundleStopEatingPacket;
import com.solvonex.overhauledcombat.network.BundleUsePacket;
import com.solvonex.overhauledcombat.network.StaminaSyncPacket;
import com.solvonex.overhauledcombat.stamina.StaminaEvents;

import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;

import org.slf4j.Logger;

/**
 * Common entry point for the Overhauled Combat mod.
 * Uses Architectury API for cross-loader event registration and networking.
 */
public class OverhauledCombat {
    public static final String MODID = "overhauledcombat";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Steps run one after another with no error handling, so an exception in one stage skips every
     * later stage, including client setup.
     */
    public static void init() {
        LOGGER.info("OverhauledCombat init starting...");

        // Load config
        Config.load();

        // Register mob effects (Fabric only)
        if (Platform.isFabric()) {
            // On any other loader this call is skipped, so no effects are registered from here.
            ModEffects.initFabric();
        }

        // Register common event handlers (Architectury cross-loader events)
        StaminaEvents.init();
        LOGGER.info("StaminaEvents init done");

        // Register bundle handlers
        BundleEatingHandler.init();
        BundleUseHandler.init();
        LOGGER.info("Bundle handlers init done");

        // Register network packets
        registerPackets();
        LOGGER.info("Network packets init done");

        // Client-only setup
        if (Platform.getEnv().name().equals("CLIENT")) {
            // The environment is matched by its enum name, so only the CLIENT environment reaches
            // ClientSetup and a dedicated server never invokes it.
            ClientSetup.init();
            LOGGER.info("Client setup init done");
        }

        LOGGER.info("OverhauledCombat mod initialized successfully");
    }

    /**
     * Both sides register all seven receivers, since this runs unconditionally. Each lambda only
     * forwards the decoded packet and its context to that packet's static handle method. The side,
     * TYPE and STREAM_CODEC given here must match what the sender uses for a packet to be decoded
     * and delivered.
     */
    private static void registerPackets() {
        // Server → Client packets
        NetworkManager.registerReceiver(
                NetworkManager.Side.S2C,
                StaminaSyncPacket.TYPE,
                StaminaSyncPacket.STREAM_CODEC,
                (packet, context) -> StaminaSyncPacket.handle(packet, context)
        );
        // Client → Server: bundle scroll
        NetworkManager.registerReceiver(
                NetworkManager.Side.C2S,
                BundleScrollPacket.TYPE,
                BundleScrollPacket.STREAM_CODEC,
                (packet, context) -> BundleScrollPacket.handle(packet, context)
        );
        // Client → Server: bundle slot scroll
        NetworkManager.registerReceiver(
                NetworkManager.Side.C2S,
                BundleSlotScrollPacket.TYPE,
                BundleSlotScrollPacket.STREAM_CODEC,
                (packet, context) -> BundleSlotScrollPacket.handle(packet, context)
        );
        // Client → Server: slot extract action
        NetworkManager.registerReceiver(
                NetworkManager.Side.C2S,
                BundleSlotExtractPacket.TYPE,
                BundleSlotExtractPacket.STREAM_CODEC,
                (packet, context) -> BundleSlotExtractPacket.handle(packet, context)
        );
        // Client → Server: bundle use
        NetworkManager.registerReceiver(
                NetworkManager.Side.C2S,
                BundleUsePacket.TYPE,
                BundleUsePacket.STREAM_CODEC,
                (packet, context) -> BundleUsePacket.handle(packet, context)
        );
        // Client → Server: bundle drop
        NetworkManager.registerReceiver(
                NetworkManager.Side.C2S,
                BundleDropPacket.TYPE,
                BundleDropPacket.STREAM_CODEC,
                (packet, context) -> BundleDropPacket.handle(packet, context)
        );
        // Client → Server: stop eating
        NetworkManager.registerReceiver(
                NetworkManager.Side.C2S,
                BundleStopEatingPacket.TYPE,
                BundleStopEatingPacket.STREAM_CODEC,
                (packet, context) -> BundleStopEatingPacket.handle(packet, context)
        );
    }
}
