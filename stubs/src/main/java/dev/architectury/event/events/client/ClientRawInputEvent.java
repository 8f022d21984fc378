// Stand-in for Architectury's ClientRawInputEvent: raw keys, clicks and scrolls, before the game handles them.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import dev.architectury.event.EventFactory;
import dev.architectury.event.EventResult;
import net.minecraft.class_310;

public interface ClientRawInputEvent {
    Event<KeyPressed> KEY_PRESSED = EventFactory.createEventResult();
    Event<MouseScrolled> MOUSE_SCROLLED = EventFactory.createEventResult();
    /**
     * Architectury also declares MOUSE_CLICKED_POST, fired after the game handles a click; this
     * stub has only the pre event.
     */
    Event<MouseClicked> MOUSE_CLICKED_PRE = EventFactory.createEventResult();

    interface KeyPressed {
        EventResult keyPressed(class_310 client, int keyCode, int scanCode, int action, int modifiers);
    }

    interface MouseScrolled {
        EventResult mouseScrolled(class_310 client, double amountX, double amountY);
    }

    interface MouseClicked {
        EventResult mouseClicked(class_310 client, int button, int action, int mods);
    }
}
