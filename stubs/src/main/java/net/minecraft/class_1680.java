// Stand-in for Minecraft's Snowball.
package net.minecraft;

public class class_1680 extends class_1297 {
    private final class_1297 owner;

    public class_1680(class_1937 level, class_1309 owner) {
        super(level);
        this.owner = owner;
        method_5814(owner.method_23317(), owner.method_33571().field_1351() - 0.1, owner.method_23321());
    }

    public class_1297 method_24921() {
        return owner;
    }
}
