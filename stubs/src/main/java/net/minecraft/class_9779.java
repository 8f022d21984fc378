// Stand-in for Minecraft's DeltaTracker.
package net.minecraft;

public interface class_9779 {
    class_9779 field_51955 = ignored -> 1.0F;

    float method_60637(boolean ignoreFrozenGame);
}
