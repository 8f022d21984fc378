// Stand-in for Cloth Config's DoubleFieldBuilder.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.Optional;
import java.util.function.Consumer;
import me.shedaniel.clothconfig2.gui.entries.DoubleListEntry;
import net.minecraft.class_2561;

public class DoubleFieldBuilder {
    private final class_2561 name;
    private final double value;
    private Double defaultValue;
    private double min = -Double.MAX_VALUE;
    private double max = Double.MAX_VALUE;
    private class_2561[] tooltip = new class_2561[0];
    private Consumer<Double> saveConsumer;

    public DoubleFieldBuilder(class_2561 name, double value) { this.name = name; this.value = value; }

    public DoubleFieldBuilder setDefaultValue(double defaultValue) { this.defaultValue = defaultValue; return this; }

    public DoubleFieldBuilder setMin(double min) { this.min = min; return this; }

    public DoubleFieldBuilder setMax(double max) { this.max = max; return this; }

    public DoubleFieldBuilder setTooltip(class_2561... tooltip) { this.tooltip = tooltip; return this; }

    public DoubleFieldBuilder setSaveConsumer(Consumer<Double> saveConsumer) { this.saveConsumer = saveConsumer; return this; }

    public DoubleListEntry build() {
        class_2561[] lines = tooltip;
        return new DoubleListEntry(name, value, defaultValue, min, max,
                () -> lines.length == 0 ? Optional.empty() : Optional.of(lines), saveConsumer);
    }
}
