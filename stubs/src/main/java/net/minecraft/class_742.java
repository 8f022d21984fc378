// Stand-in for Minecraft's AbstractClientPlayer.
package net.minecraft;

public abstract class class_742 extends class_1657 {
    protected class_742(class_638 level, String name) {
        super(level, name);
    }
}
