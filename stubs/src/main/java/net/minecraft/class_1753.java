// Stand-in for Minecraft's BowItem: drawn while use is held, fires an arrow on release when drawn enough.
package net.minecraft;

public class class_1753 extends class_1792 {
    public class_1753(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // This starts drawing even when the player has no arrows, while Minecraft's bow then
        // fails.
        player.method_6019(hand);
        return class_1271.method_22428(player.method_5998(hand));
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 entity) {
        return 72000;
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 level, class_1309 entity, int timeLeft) {
        float power = method_7722(method_7881(stack, entity) - timeLeft);
        if (power >= 0.1F && !level.field_9236) {
            level.method_8649(new class_1667(level, entity));
        }
    }

    public static float method_7722(int ticks) {
        float f = ticks / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }
}
