// Stand-in for Minecraft's Attributes: the three the code reads.
package net.minecraft;

public final class class_5134 {
    /**
     * Defaults are the player's bases; Minecraft's are 0.7 speed and 2.0 damage.
     */
    public static final class_6880<class_1320> field_23719 = class_6880.method_40223(new class_1320("attribute.name.generic.movement_speed", 0.1));
    public static final class_6880<class_1320> field_23721 = class_6880.method_40223(new class_1320("attribute.name.generic.attack_damage", 1.0));
    public static final class_6880<class_1320> field_23723 = class_6880.method_40223(new class_1320("attribute.name.generic.attack_speed", 4.0));

    private class_5134() {
    }
}
