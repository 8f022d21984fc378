// Stand-in for Minecraft's ItemEntity: a dropped item lying in the level.
package net.minecraft;

public class class_1542 extends class_1297 {
    public class_1542(class_1937 level, double x, double y, double z) {
        super(level);
        method_5814(x, y, z);
    }
}
