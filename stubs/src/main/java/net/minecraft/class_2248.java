// Stand-in for Minecraft's Block: one state and a sound type.
package net.minecraft;

public class class_2248 {
    private final class_2680 defaultState = new class_2680(this);
    final class_2498 soundType;

    public class_2248(class_2498 soundType) {
        this.soundType = soundType;
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    public class_2680 method_9605(class_1750 context) {
        return defaultState;
    }
}
