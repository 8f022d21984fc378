// Stand-in for Minecraft's Item: default components, and plain use, eating and release behaviour.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1792 implements class_1935 {
    final Map<class_9331<?>, Object> components;

    public class_1792(class_1793 properties) {
        this.components = properties.components;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public class_1799 method_7854() {
        return new class_1799(this);
    }

    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        // A '/' in the path is kept here, while Minecraft turns it into '.'.
        return "item." + id.method_12836() + "." + id.method_12832();
    }

    public class_2561 method_7848() {
        return class_2561.method_43471(method_7876());
    }

    /** Food starts eating when the player may eat; anything else does nothing. */
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        class_4174 food = stack.method_57824(class_9334.field_50075);
        if (food == null) {
            return class_1271.method_22430(stack);
        }
        if (player.method_7332(food.comp_2493())) {
            player.method_6019(hand);
            return class_1271.method_22428(stack);
        }
        return class_1271.method_22431(stack);
    }

    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    public int method_7881(class_1799 stack, class_1309 entity) {
        class_4174 food = stack.method_57824(class_9334.field_50075);
        return food != null ? (int) (food.comp_2494() * 20) : 0;
    }

    /** Finishing food feeds a player and uses up one item. */
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 entity) {
        class_4174 food = stack.method_57824(class_9334.field_50075);
        if (food != null) {
            if (entity instanceof class_1657 player) {
                player.method_7344().method_7579(food.comp_2491(), food.comp_2492());
            }
            // Always uses up one item, even for a creative player, and plays no sound and applies
            // no effects as Minecraft's eating does.
            stack.method_7934(1);
        }
        return stack;
    }

    public void method_7840(class_1799 stack, class_1937 level, class_1309 entity, int timeLeft) {
    }

    public interface class_9635 {
        class_9635 field_51353 = new class_9635() {
        };
    }

    public static class class_1793 {
        final Map<class_9331<?>, Object> components = new HashMap<>(Map.of(class_9334.field_50071, 64));

        public <T> class_1793 method_57349(class_9331<T> type, T value) {
            components.put(type, value);
            return this;
        }

        public class_1793 method_19265(class_4174 food) {
            return method_57349(class_9334.field_50075, food);
        }

        public class_1793 method_7889(int maxStackSize) {
            return method_57349(class_9334.field_50071, maxStackSize);
        }

        public class_1793 method_57348(class_9285 modifiers) {
            return method_57349(class_9334.field_49636, modifiers);
        }
    }
}
