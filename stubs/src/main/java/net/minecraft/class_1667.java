// Stand-in for Minecraft's Arrow: shot from a bow with a power from 0 to 1.
package net.minecraft;

public class class_1667 extends class_1297 {
    private final class_1297 owner;
    public final float power;

    public class_1667(class_1937 level, class_1297 owner, float power) {
        super(level);
        this.owner = owner;
        this.power = power;
        method_5814(owner.method_23317(), owner.method_33571().field_1351() - 0.1, owner.method_23321());
    }

    public class_1297 method_24921() {
        return owner;
    }
}
