// Stand-in for Cloth Config's AbstractConfigListEntry: one row of a config screen.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_4069;
import net.minecraft.class_6379;

public abstract class AbstractConfigListEntry<T> implements class_4069 {
    protected final class_2561 name;
    /** What isEdited compares against; subclasses set it once their value exists. */
    protected T initialValue;

    protected AbstractConfigListEntry(class_2561 name) { this.name = name; }

    public class_2561 getFieldName() { return name; }

    public abstract T getValue();

    public Optional<T> getDefaultValue() { return Optional.empty(); }

    public abstract void save();

    public boolean isEdited() { return !Objects.equals(getValue(), initialValue); }

    public Optional<class_2561> getError() { return Optional.empty(); }

    public int getItemHeight() { return 24; }

    public int getInitialReferenceOffset() { return 0; }

    public List<? extends class_6379> narratables() { return List.of(); }

    @Override
    public List<? extends class_364> method_25396() { return List.of(); }

    public int getPreferredTextColor() { return getError().isPresent() ? 0xFF5555 : 0xFFFFFF; }

    public boolean isMouseInside(int mouseX, int mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    /** Cloth's argument order: y before x, mouseX before mouseY. The base draws nothing. */
    public void render(class_332 graphics, int index, int y, int x, int entryWidth, int entryHeight,
                       int mouseX, int mouseY, boolean isHovered, float delta) { }
}
