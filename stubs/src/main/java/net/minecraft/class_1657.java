// Stand-in for Minecraft's Player: inventory, food, attacking, dropping and saved data.
package net.minecraft;

import dev.architectury.event.events.common.TickEvent;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    public final class_1723 field_7498 = new class_1723(inventory);
    public class_1703 field_7512 = field_7498;
    private final class_1702 foodData = new class_1702();
    private final String name;
    private int attackStrengthTicker;

    protected class_1657(class_1937 level, String name) {
        super(level);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        method_5814(0.5, 64, 0.5);
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    @Override
    public float method_5751() {
        return 1.62F;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1702 method_7344() {
        return foodData;
    }

    /**
     * Always false here, whereas Minecraft's answer depends on the player's game mode.
     */
    public boolean method_7325() {
        return false;
    }

    public boolean method_21823() {
        return method_5715();
    }

    /**
     * Minecraft also lets an invulnerable (creative) player eat, but this stub never checks
     * abilities.
     */
    public boolean method_7332(boolean canAlwaysEat) {
        return canAlwaysEat || foodData.method_7587();
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.method_7391() : inventory.field_7544.get(0);
    }

    @Override
    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) {
            inventory.field_7547.set(inventory.field_7545, stack);
        } else {
            inventory.field_7544.set(0, stack);
        }
    }

    // --- attacking ---

    /** Attack damage and speed: the attribute values plus the held weapon's main-hand modifiers. */
    private double attributeWithWeapon(class_6880<class_1320> attribute) {
        double value = method_5996(attribute).method_6194();
        class_9285 modifiers = method_6047().method_57824(class_9334.field_49636);
        if (modifiers != null) {
            for (class_9285.class_9287 entry : modifiers.comp_2393()) {
                if (entry.comp_2395() == attribute) {
                    value += entry.comp_2396().comp_2449();
                }
            }
        }
        return value;
    }

    public float method_7261(float adjustTicks) {
        float delay = (float) (20.0 / attributeWithWeapon(class_5134.field_23723));
        return Math.max(0, Math.min(1, (attackStrengthTicker + adjustTicks) / delay));
    }

    public void method_7350() {
        attackStrengthTicker = 0;
    }

    /** Hits the target with the attack damage, scaled by the attack strength as vanilla does. */
    public void method_7324(class_1297 target) {
        float damage = (float) attributeWithWeapon(class_5134.field_23721);
        float strength = method_7261(0.5F);
        damage *= 0.2F + strength * strength * 0.8F;
        method_7350();
        // Minecraft's attack also adds enchantment damage, critical hits, sweeping and knockback;
        // this stub deals only the scaled damage.
        target.method_5643(new class_1282(this), damage);
    }

    // --- dropping ---

    public class_1542 method_7328(class_1799 stack, boolean includeThrowerName) {
        return method_7329(stack, false, includeThrowerName);
    }

    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        if (stack.method_7960()) {
            return null;
        }
        // Both flags are ignored, and the entity gets no stack and no motion, while Minecraft's
        // carries the dropped stack and is thrown.
        class_1542 entity = new class_1542(level, method_23317(), method_23318() + method_5751() - 0.3, method_23321());
        level.method_8649(entity);
        return entity;
    }

    // --- saving ---

    @Override
    protected void method_5652(class_2487 tag) {
        tag.method_10548("Health", method_6032());
        tag.method_10569("foodLevel", foodData.method_7586());
    }

    @Override
    protected void method_5749(class_2487 tag) {
        method_6033(tag.method_10583("Health"));
        foodData.method_7580(tag.method_10550("foodLevel"));
    }

    @Override
    public void method_5773() {
        TickEvent.PLAYER_PRE.invoker().tick(this);
        super.method_5773();
        attackStrengthTicker++;
    }
}
