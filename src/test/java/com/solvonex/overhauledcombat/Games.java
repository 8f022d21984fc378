package com.solvonex.overhauledcombat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_310;
import net.minecraft.class_3222;

/**
 * Starts the stand-in game with the mod as the host does: the loader calls the mod, then a player
 * joins. Every JVM (one per test class) gets its own config folder.
 */
final class Games {
    private static final AtomicInteger PLAYERS = new AtomicInteger();
    static Path configDir;

    private Games() {
    }

    static Path configDir() {
        if (configDir == null) {
            try {
                configDir = Files.createTempDirectory("overhauledcombat-config");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("fabric.configDir", configDir.toString());
        }
        return configDir;
    }

    /** A new client with its integrated server, one tick after a new player joined. */
    static class_310 client() {
        configDir();
        class_310 mc = class_310.start("Player" + PLAYERS.incrementAndGet());
        mc.tick();
        return mc;
    }

    /** Puts a stack in the server player's selected hotbar slot, as /give and picking it up would. */
    static class_1799 hold(class_310 mc, class_1935 item, int count) {
        class_1799 stack = new class_1799(item, count);
        class_3222 player = mc.serverPlayer();
        player.method_31548().field_7547.set(player.method_31548().field_7545, stack);
        return stack;
    }
}
