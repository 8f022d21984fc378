// Stand-in for Architectury's EventResult: whether a listener stops the others, and with what answer.
package dev.architectury.event;

/**
 * Architectury's class also offers interruptDefault() and interrupt(Boolean), which this stub
 * lacks.
 */
public final class EventResult {
    private static final EventResult PASS = new EventResult(false, null);
    private static final EventResult TRUE = new EventResult(true, true);
    private static final EventResult FALSE = new EventResult(true, false);
    private final boolean interrupts;
    private final Boolean value;

    private EventResult(boolean interrupts, Boolean value) {
        this.interrupts = interrupts;
        this.value = value;
    }

    public static EventResult pass() {
        return PASS;
    }

    public static EventResult interruptTrue() {
        return TRUE;
    }

    public static EventResult interruptFalse() {
        return FALSE;
    }

    public boolean interruptsFurtherEvaluation() {
        return interrupts;
    }

    public boolean isTrue() {
        return value != null && value;
    }

    public boolean isFalse() {
        return value != null && !value;
    }
}
