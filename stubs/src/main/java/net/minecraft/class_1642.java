// Stand-in for Minecraft's Zombie: a plain mob with health, to be hit.
package net.minecraft;

public class class_1642 extends class_1309 {
    public class_1642(class_1937 level) {
        super(level);
    }

    @Override
    public float method_5751() {
        return 1.74F;
    }
}
