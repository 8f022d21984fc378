// Stand-in for Minecraft's LivingEntity: health, effects, attributes, hands and item use.
package net.minecraft;

import dev.architectury.event.events.common.EntityEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private float health = method_6063();
    private float lastHurt;
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private final Map<class_6880<class_1320>, class_1324> attributes = new LinkedHashMap<>();
    private class_1799 mainHand = class_1799.field_8037;
    private class_1799 offHand = class_1799.field_8037;
    protected class_1799 useItem = class_1799.field_8037;
    protected int useItemRemaining;
    private class_1268 usedHand = class_1268.field_5808;

    protected class_1309(class_1937 level) {
        super(level);
        for (class_6880<class_1320> attribute : java.util.List.of(class_5134.field_23719, class_5134.field_23721, class_5134.field_23723)) {
            attributes.put(attribute, new class_1324(attribute));
        }
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0, Math.min(health, method_6063()));
    }

    public float method_6063() {
        // The health cap is fixed at 20 here, whereas Minecraft's LivingEntity reads it from an
        // attribute.
        return 20.0F;
    }

    public boolean method_29504() {
        return health <= 0;
    }

    public void method_6025(float amount) {
        if (health > 0) {
            method_6033(health + amount);
        }
    }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? mainHand : offHand;
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) {
            mainHand = stack;
        } else {
            offHand = stack;
        }
    }

    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }

    public class_1799 method_6079() {
        return method_5998(class_1268.field_5810);
    }

    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.get(attribute);
    }

    // --- effects ---

    public boolean method_6092(class_1293 effect) {
        class_1293 existing = effects.get(effect.method_5579());
        if (existing == null) {
            effects.put(effect.method_5579(), effect);
            return true;
        }
        return existing.update(effect);
    }

    public boolean method_6059(class_6880<class_1291> effect) {
        return effects.containsKey(effect);
    }

    public class_1293 method_6112(class_6880<class_1291> effect) {
        return effects.get(effect);
    }

    // --- item use ---

    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (!stack.method_7960() && !method_6115()) {
            useItem = stack;
            useItemRemaining = stack.method_7935(this);
            usedHand = hand;
        }
    }

    public boolean method_6115() {
        return !useItem.method_7960();
    }

    public class_1799 method_6030() {
        return useItem;
    }

    /** Each tick of use; the last one completes it on the server. */
    protected void method_6076() {
        if (!method_6115()) {
            return;
        }
        if (method_5998(usedHand).method_7909() != useItem.method_7909()) {
            method_6021();
            return;
        }
        useItem = method_5998(usedHand);
        // Every item finishes when the count reaches zero, and nothing runs on the stack in
        // between. Minecraft's LivingEntity also calls a per-tick use hook and never finishes
        // items that act on release.
        if (--useItemRemaining == 0 && !level.field_9236) {
            method_6040();
        }
    }

    protected void method_6040() {
        if (method_6115()) {
            class_1268 hand = usedHand;
            class_1799 result = useItem.method_7910(level, this);
            if (result != useItem) {
                method_6122(hand, result);
            }
            method_6021();
        }
    }

    public void method_6075() {
        if (method_6115()) {
            useItem.method_7930(level, this, useItemRemaining);
        }
        method_6021();
    }

    public void method_6021() {
        useItem = class_1799.field_8037;
        useItemRemaining = 0;
    }

    public boolean method_6039() {
        return method_6115() && useItem.method_7909() instanceof class_1819 && useItem.method_7935(this) - useItemRemaining >= 5;
    }

    public boolean method_6061(class_1282 source) {
        // Blocking works from any side here, while Minecraft's version needs the attacker in
        // front.
        return source.method_5526() != null && method_6039();
    }

    // --- damage ---

    public boolean method_5643(class_1282 source, float amount) {
        if (level.field_9236 || method_29504()) {
            return false;
        }
        if (EntityEvent.LIVING_HURT.invoker().hurt(this, source, amount).isFalse()) {
            return false;
        }
        boolean blocked = false;
        if (amount > 0 && method_6061(source)) {
            amount = 0;
            blocked = true;
        }
        // The raw amount is taken off with no armour, enchantment or absorption reduction as in
        // Minecraft, and reaching zero health runs no death handling.
        if (field_6008 > 10) {
            if (amount <= lastHurt) {
                return false;
            }
            method_6033(health - (amount - lastHurt));
        } else {
            field_6008 = 20;
            method_6033(health - amount);
        }
        lastHurt = amount;
        return !blocked;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        for (class_1293 effect : new ArrayList<>(effects.values())) {
            if (!effect.tick(this)) {
                effects.remove(effect.method_5579());
            }
        }
        method_6076();
    }
}
