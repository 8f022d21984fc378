// Stand-in for Architectury's NetworkManager: a payload is encoded with its registered codec, decoded on the
// other side and handed to that side's receiver, whose context queues work on that side's game thread.
package dev.architectury.networking;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.Loader;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class NetworkManager {
    private static final Map<class_2960, Receiver<?>> TO_SERVER = new HashMap<>();
    private static final Map<class_2960, Receiver<?>> TO_CLIENT = new HashMap<>();
    /** Set by the client stand-in: its server-side player, its own player, and its game thread. */
    public static Supplier<class_3222> clientServerPlayer;
    public static Supplier<class_1657> clientPlayer;
    public static Consumer<Runnable> clientExecutor;

    private NetworkManager() {
    }

    public enum Side {
        S2C,
        C2S
    }

    public interface PacketContext {
        class_1657 getPlayer();

        void queue(Runnable task);
    }

    @FunctionalInterface
    public interface NetworkReceiver<T> {
        void receive(T value, PacketContext context);
    }

    private record Receiver<T>(class_9139<? super class_9129, T> codec, NetworkReceiver<T> receiver) {
    }

    public static <T extends class_8710> void registerReceiver(Side side, class_8710.class_9154<T> type,
                                                              class_9139<? super class_9129, T> codec, NetworkReceiver<T> receiver) {
        // Architectury sends the payload as bytes over the connection, but this stub encodes and
        // decodes it in this process and calls the receiver at once, on the sending thread.
        if (side == Side.S2C && Loader.getEnvironment() != EnvType.CLIENT) {
            return;
        }
        (side == Side.C2S ? TO_SERVER : TO_CLIENT).put(type.comp_2242(), new Receiver<>(codec, receiver));
    }

    public static void sendToServer(class_8710 payload) {
        class_3222 player = clientServerPlayer.get();
        deliver(TO_SERVER, payload, player, player.field_13995::execute);
    }

    /** Reaches the player's client if one is connected to this game; a dedicated server has none. */
    public static void sendToPlayer(class_3222 player, class_8710 payload) {
        if (clientPlayer != null && clientPlayer.get() != null && clientPlayer.get().method_5667().equals(player.method_5667())) {
            deliver(TO_CLIENT, payload, clientPlayer.get(), clientExecutor);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(Map<class_2960, Receiver<?>> receivers, class_8710 payload, class_1657 player, Consumer<Runnable> executor) {
        Receiver<T> target = (Receiver<T>) receivers.get(payload.method_56479().comp_2242());
        if (target == null) {
            throw new IllegalStateException("No receiver registered for " + payload.method_56479().comp_2242());
        }
        class_9129 buffer = new class_9129();
        target.codec().method_56425(buffer, (T) payload);
        T decoded = target.codec().method_56422(buffer);
        target.receiver().receive(decoded, new PacketContext() {
            @Override
            public class_1657 getPlayer() {
                return player;
            }

            @Override
            public void queue(Runnable task) {
                executor.accept(task);
            }
        });
    }
}
