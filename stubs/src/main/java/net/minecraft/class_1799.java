// Stand-in for Minecraft's ItemStack: an item, a count and its data components.
package net.minecraft;

import dev.architectury.event.events.client.ClientTooltipEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.Loader;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
        this.components = new HashMap<>(this.item == null ? Map.of() : this.item.components);
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_7960() {
        return item == null || item == class_1802.field_8162 || count <= 0;
    }

    public class_1799 method_7972() {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.components.clear();
        copy.components.putAll(components);
        return copy;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7934(int amount) {
        this.count -= amount;
    }

    public void method_7933(int amount) {
        this.count += amount;
    }

    public int method_7914() {
        return method_57825(class_9334.field_50071, 64);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    public <T> T method_57825(class_9331<? extends T> type, T fallback) {
        T value = method_57824(type);
        return value != null ? value : fallback;
    }

    public boolean method_57826(class_9331<?> type) {
        return components.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return class_6862.itemTag(tag.comp_327()).contains(class_7923.field_41178.method_10221(method_7909()));
    }

    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        // Two empty stacks whose components differ compare unequal here, while Minecraft treats
        // any two empty stacks of the same item as equal.
        return a.method_7909() == b.method_7909() && a.components.equals(b.components);
    }

    public class_1271<class_1799> method_7913(class_1937 level, class_1657 player, class_1268 hand) {
        return method_7909().method_7836(level, player, hand);
    }

    public class_1269 method_7981(class_1838 context) {
        return method_7909().method_7884(context);
    }

    public int method_7935(class_1309 entity) {
        return method_7909().method_7881(this, entity);
    }

    public class_1799 method_7910(class_1937 level, class_1309 entity) {
        return method_7909().method_7861(this, level, entity);
    }

    public void method_7930(class_1937 level, class_1309 entity, int timeLeft) {
        method_7909().method_7840(this, level, entity, timeLeft);
    }

    public class_2561 method_7964() {
        return method_7909().method_7848();
    }

    /** Name, then the main-hand attribute lines as vanilla writes them, then the client tooltip event. */
    public List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 flag) {
        List<class_2561> lines = new ArrayList<>();
        lines.add(method_7964());
        class_9285 modifiers = method_57824(class_9334.field_49636);
        if (modifiers != null && !modifiers.comp_2393().isEmpty()) {
            lines.add(class_2561.method_43470(""));
            lines.add(class_2561.method_43471("item.modifiers.mainhand").method_27692(class_124.field_1080));
            for (class_9285.class_9287 entry : modifiers.comp_2393()) {
                // This adds the attribute's default rather than the player's base value and writes
                // every modifier as an equals line; Minecraft does that only for the base attack
                // damage and speed modifiers, and shows others as plus or minus amounts.
                double value = entry.comp_2396().comp_2449() + entry.comp_2395().comp_349().method_6169();
                lines.add(class_2561.method_43470(" ").method_10852(class_2561.method_43469("attribute.modifier.equals.0",
                        class_9285.field_49329.format(value), class_2561.method_43471(entry.comp_2395().comp_349().method_26830())))
                        .method_27692(class_124.field_1077));
            }
        }
        if (Loader.getEnvironment() == EnvType.CLIENT) {
            ClientTooltipEvent.ITEM.invoker().append(this, lines, context, flag);
        }
        return lines;
    }
}
