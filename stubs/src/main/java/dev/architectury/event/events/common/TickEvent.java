// Stand-in for Architectury's TickEvent: PLAYER_PRE fires at the start of every player's tick, on both sides.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import dev.architectury.event.EventFactory;

public interface TickEvent<T> {
    Event<Player> PLAYER_PRE = EventFactory.createLoop();

    void tick(T instance);

    interface Player extends TickEvent<net.minecraft.class_1657> {
    }
}
