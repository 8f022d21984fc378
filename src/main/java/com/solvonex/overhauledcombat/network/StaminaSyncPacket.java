/*
 * Carries a stamina snapshot of current value, base maximum, bonus maximum and exhausted flag, and
 * applies it on the receiving client. The codec writes the four values in record-component order,
 * three ints followed by a boolean. On handling, the HUD is updated first, then the local player's
 * StaminaData if a local player exists.
 */
package com.solvonex.overhauledcombat.network;

import com.solvonex.overhauledcombat.stamina.StaminaData;
import com.solvonex.overhauledcombat.stamina.client.StaminaHUD;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Packet to sync stamina data from server to client
 */
public record StaminaSyncPacket(int currentStamina, int baseMaxStamina, int bonusMaxStamina, boolean isExhausted) implements class_8710 {

    public static final class_8710.class_9154<StaminaSyncPacket> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("overhauledcombat", "stamina_sync"));

    public static final class_9139<ByteBuf, StaminaSyncPacket> STREAM_CODEC = class_9139.method_56905(
            class_9135.field_48550, StaminaSyncPacket::currentStamina,
            class_9135.field_48550, StaminaSyncPacket::baseMaxStamina,
            class_9135.field_48550, StaminaSyncPacket::bonusMaxStamina,
            class_9135.field_48547, StaminaSyncPacket::isExhausted,
            StaminaSyncPacket::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void handle(StaminaSyncPacket packet, NetworkManager.PacketContext context) {
        context.queue(() -> {
            // Update HUD
            StaminaHUD.updateClientStamina(packet.currentStamina(), packet.baseMaxStamina(), packet.bonusMaxStamina(), packet.isExhausted());
            
            // Update player's local StaminaData
            class_310 mc = class_310.method_1551();
            // The local player can be absent; in that case the HUD still receives the values but
            // no StaminaData is touched.
            if (mc.field_1724 != null) {
                StaminaData data = StaminaData.get(mc.field_1724);
                data.setCurrentStamina(packet.currentStamina());
                // Only the base maximum is stored here, so the bonus maximum reaches the HUD but
                // not StaminaData.
                data.setMaxStamina(packet.baseMaxStamina());
                data.setExhausted(packet.isExhausted());
            }
        });
    }
}
