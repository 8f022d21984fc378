// Stand-in for Cloth Config's DoubleListEntry: a number row; a value outside [min, max] is an error.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.class_2561;

public class DoubleListEntry extends ValueListEntry<Double> {
    private final double min, max;

    public DoubleListEntry(class_2561 name, double value, Double defaultValue, double min, double max,
                           Supplier<Optional<class_2561[]>> tooltipSupplier, Consumer<Double> saveConsumer) {
        super(name, value, defaultValue, tooltipSupplier, saveConsumer);
        this.min = min;
        this.max = max;
    }

    @Override
    public Optional<class_2561> getError() {
        if (value.isNaN()) {
            return Optional.of(class_2561.method_43470("Not a number"));
        }
        if (value < min) {
            return Optional.of(class_2561.method_43470("Value too low (min " + min + ")"));
        }
        return value > max ? Optional.of(class_2561.method_43470("Value too high (max " + max + ")")) : Optional.empty();
    }
}
