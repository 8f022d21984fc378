// Stand-in for Cloth Config's IntFieldBuilder.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.Optional;
import java.util.function.Consumer;
import me.shedaniel.clothconfig2.gui.entries.IntegerListEntry;
import net.minecraft.class_2561;

public class IntFieldBuilder {
    private final class_2561 name;
    private final int value;
    private Integer defaultValue;
    private int min = Integer.MIN_VALUE;
    private int max = Integer.MAX_VALUE;
    private class_2561[] tooltip = new class_2561[0];
    private Consumer<Integer> saveConsumer;

    public IntFieldBuilder(class_2561 name, int value) { this.name = name; this.value = value; }

    public IntFieldBuilder setDefaultValue(int defaultValue) { this.defaultValue = defaultValue; return this; }

    public IntFieldBuilder setMin(int min) { this.min = min; return this; }

    public IntFieldBuilder setMax(int max) { this.max = max; return this; }

    public IntFieldBuilder setTooltip(class_2561... tooltip) { this.tooltip = tooltip; return this; }

    public IntFieldBuilder setSaveConsumer(Consumer<Integer> saveConsumer) { this.saveConsumer = saveConsumer; return this; }

    public IntegerListEntry build() {
        class_2561[] lines = tooltip;
        return new IntegerListEntry(name, value, defaultValue, min, max,
                () -> lines.length == 0 ? Optional.empty() : Optional.of(lines), saveConsumer);
    }
}
