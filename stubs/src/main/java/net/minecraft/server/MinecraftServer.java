// Stand-in for Minecraft's server (integrated or dedicated): one level, its players, a task queue and the tick loop.
package net.minecraft.server;

import dev.architectury.event.events.common.PlayerEvent;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.UUID;
import net.fabricmc.loader.Loader;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class MinecraftServer {
    private final class_3218 level = new class_3218();
    private final List<class_3222> players = new ArrayList<>();
    private final Deque<Runnable> tasks = new ArrayDeque<>();

    /** Starts a dedicated server: the loader initialises the mods first. */
    public static MinecraftServer startDedicated() {
        Loader.initMods();
        return new MinecraftServer();
    }

    public class_3218 method_30002() {
        return level;
    }

    public class_3222 getPlayer(UUID uuid) {
        return players.stream().filter(p -> p.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    /** A player logs in, with saved data from an earlier session if given. */
    public class_3222 join(String name, class_2487 savedData) {
        class_3222 player = new class_3222(this, level, name);
        if (savedData != null) {
            player.method_5651(savedData);
        }
        players.add(player);
        PlayerEvent.PLAYER_JOIN.invoker().join(player);
        return player;
    }

    public class_3222 join(String name) {
        return join(name, null);
    }

    /** A player logs out; their saved data is returned. */
    public class_2487 quit(class_3222 player) {
        PlayerEvent.PLAYER_QUIT.invoker().quit(player);
        players.remove(player);
        return player.method_5647(new class_2487());
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        Loader.checkMixins();
        while (!tasks.isEmpty()) {
            tasks.poll().run();
        }
        level.tick();
        for (class_3222 player : new ArrayList<>(players)) {
            player.method_5773();
        }
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tick();
        }
    }
}
