// Stand-in for Architectury's BlockEvent: a block is about to be placed.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import dev.architectury.event.EventFactory;
import dev.architectury.event.EventResult;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public interface BlockEvent {
    Event<Place> PLACE = EventFactory.createEventResult();

    interface Place {
        EventResult placeBlock(class_1937 level, class_2338 pos, class_2680 state, class_1297 placer);
    }
}
