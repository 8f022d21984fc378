// Stand-in for what Cloth Config's value entries share: the name at the left, the value at the right.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

public abstract class ValueListEntry<T> extends TooltipListEntry<T> {
    protected T value;
    private final T defaultValue;
    private final Consumer<T> saveConsumer;
    protected int lastX, lastY, lastWidth, lastHeight;

    protected ValueListEntry(class_2561 name, T value, T defaultValue,
                             Supplier<Optional<class_2561[]>> tooltipSupplier, Consumer<T> saveConsumer) {
        super(name, tooltipSupplier, false);
        this.value = Objects.requireNonNull(value);
        this.initialValue = value;
        this.defaultValue = defaultValue;
        this.saveConsumer = saveConsumer;
    }

    @Override
    public T getValue() { return value; }

    /** Host side: sets the value as a user entering it would; nothing is clamped. */
    public void setValue(T value) { this.value = Objects.requireNonNull(value); }

    @Override
    public Optional<T> getDefaultValue() { return Optional.ofNullable(defaultValue); }

    /** Hands the value to the save consumer, unless it has an error. */
    @Override
    public void save() {
        if (saveConsumer != null && getError().isEmpty()) {
            saveConsumer.accept(value);
        }
    }

    protected String valueText() { return String.valueOf(value); }

    protected int valueColor() { return getPreferredTextColor(); }

    /**
     * Draws the value as fixed text, where Cloth Config's number rows have an editable text field;
     * setValue takes the place of typing.
     */
    @Override
    public void render(class_332 graphics, int index, int y, int x, int entryWidth, int entryHeight,
                       int mouseX, int mouseY, boolean isHovered, float delta) {
        lastX = x;
        lastY = y;
        lastWidth = entryWidth;
        lastHeight = entryHeight;
        class_327 font = class_310.method_1551().field_1772;
        int textY = y + (entryHeight - 8) / 2;
        graphics.method_27535(font, name, x + 4, textY, getPreferredTextColor());
        String text = valueText();
        int boxWidth = Math.max(60, font.method_1727(text) + 8);
        int boxX = x + entryWidth - 4 - boxWidth;
        graphics.method_25294(boxX, y + 2, boxX + boxWidth, y + entryHeight - 2, isHovered ? 0xFF383838 : 0xFF000000);
        graphics.method_25303(font, text, boxX + boxWidth - 4 - font.method_1727(text), textY, valueColor());
    }
}
