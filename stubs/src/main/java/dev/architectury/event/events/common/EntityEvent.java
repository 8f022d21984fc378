// Stand-in for Architectury's EntityEvent: a living entity is about to be hurt.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;
import dev.architectury.event.EventFactory;
import dev.architectury.event.EventResult;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

public interface EntityEvent {
    Event<LivingHurt> LIVING_HURT = EventFactory.createEventResult();

    interface LivingHurt {
        EventResult hurt(class_1309 entity, class_1282 source, float amount);
    }
}
