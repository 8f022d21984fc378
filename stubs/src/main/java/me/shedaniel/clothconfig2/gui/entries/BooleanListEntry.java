// Stand-in for Cloth Config's BooleanListEntry: a Yes/No row that flips when clicked.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.class_2561;

public class BooleanListEntry extends ValueListEntry<Boolean> {
    public BooleanListEntry(class_2561 name, boolean value, Boolean defaultValue,
                            Supplier<Optional<class_2561[]>> tooltipSupplier, Consumer<Boolean> saveConsumer) {
        super(name, value, defaultValue, tooltipSupplier, saveConsumer);
    }

    @Override
    protected String valueText() { return value ? "Yes" : "No"; }

    @Override
    protected int valueColor() { return value ? 0x55FF55 : 0xFF5555; }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // A left click anywhere in the row flips the value, whereas Cloth Config flips it only
        // from its button.
        if (button != 0 || !isMouseInside((int) Math.floor(mouseX), (int) Math.floor(mouseY), lastX, lastY, lastWidth, lastHeight)) {
            return false;
        }
        value = !value;
        return true;
    }
}
