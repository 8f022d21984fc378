// Stand-in for Minecraft's SnowballItem: throws one snowball.
package net.minecraft;

/**
 * Uses one snowball even in creative, unlike Minecraft, which spares a creative player's stack.
 */
public class class_1823 extends class_1792 {
    public class_1823(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_15115, class_3419.field_15254, 0.5F, 0.4F);
        if (!level.field_9236) {
            level.method_8649(new class_1680(level, player));
        }
        stack.method_7934(1);
        return class_1271.method_29237(stack, level.field_9236);
    }
}
