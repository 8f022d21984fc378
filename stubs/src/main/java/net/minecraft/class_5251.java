// Stand-in for Minecraft's TextColor.
package net.minecraft;

public record class_5251(int value) {
    public int method_532() {
        return value;
    }
}
