// Stand-in for Minecraft's BundleItem: its own use drops everything it holds.
package net.minecraft;

public class class_5537 extends class_1792 {
    public class_5537(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        class_9276 contents = stack.method_57824(class_9334.field_49650);
        if (contents == null || contents.method_57429()) {
            return class_1271.method_22431(stack);
        }
        // No drop sound is played and no stat is awarded here, unlike Minecraft.
        if (!level.field_9236) {
            stack.method_57379(class_9334.field_49650, class_9276.field_49289);
            for (class_1799 item : contents.method_57421()) {
                player.method_7328(item.method_7972(), true);
            }
        }
        return class_1271.method_29237(stack, level.field_9236);
    }
}
