// Stand-in for Architectury's CompoundEventResult: an EventResult for a listener that also names an object (not kept here).
package dev.architectury.event;

public final class CompoundEventResult<T> {
    private final EventResult result;

    private CompoundEventResult(EventResult result) {
        this.result = result;
    }

    public static <T> CompoundEventResult<T> pass() {
        return new CompoundEventResult<>(EventResult.pass());
    }

    public static <T> CompoundEventResult<T> interruptTrue(T object) {
        return new CompoundEventResult<>(EventResult.interruptTrue());
    }

    public static <T> CompoundEventResult<T> interruptFalse(T object) {
        return new CompoundEventResult<>(EventResult.interruptFalse());
    }

    public boolean interruptsFurtherEvaluation() {
        return result.interruptsFurtherEvaluation();
    }

    public EventResult result() {
        return result;
    }
}
