// Stand-in for Cloth Config's IntegerListEntry: a number row; a value outside [min, max] is an error.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.class_2561;

public class IntegerListEntry extends ValueListEntry<Integer> {
    private final int min, max;

    public IntegerListEntry(class_2561 name, int value, Integer defaultValue, int min, int max,
                            Supplier<Optional<class_2561[]>> tooltipSupplier, Consumer<Integer> saveConsumer) {
        super(name, value, defaultValue, tooltipSupplier, saveConsumer);
        this.min = min;
        this.max = max;
    }

    @Override
    public Optional<class_2561> getError() {
        if (value < min) {
            return Optional.of(class_2561.method_43470("Value too low (min " + min + ")"));
        }
        return value > max ? Optional.of(class_2561.method_43470("Value too high (max " + max + ")")) : Optional.empty();
    }
}
