// Stand-in for Minecraft's ItemAttributeModifiers.
package net.minecraft;

import java.text.DecimalFormat;
import java.util.List;

public record class_9285(List<class_9285.class_9287> comp_2393, boolean comp_2394) {
    public static final DecimalFormat field_49329 = new DecimalFormat("#.##");

    public record class_9287(class_6880<class_1320> comp_2395, class_1322 comp_2396, class_9274 comp_2397) {
    }

    /** A weapon's main-hand damage and speed, given as vanilla does: relative to the player's base. */
    static class_9285 weapon(double damage, double speed) {
        return new class_9285(List.of(
                new class_9287(class_5134.field_23721, new class_1322(class_2960.method_60656("base_attack_damage"), damage, class_1322.class_1323.field_6328), class_9274.field_49217),
                new class_9287(class_5134.field_23723, new class_1322(class_2960.method_60656("base_attack_speed"), speed, class_1322.class_1323.field_6328), class_9274.field_49217)), true);
    }
}
