/*
 * Renders one config-list row holding a label and three toggle buttons for the meat, fruit and
 * vegetable flags of a Config.FoodCategoryFlags, edited on a private copy. render records the
 * row's position and size each frame, and the click handler and tooltip lookup reuse that recorded
 * geometry to find which 18-pixel button is under the mouse, so a row must be drawn before it can
 * react. A click flips one flag in current. isEdited compares current with the snapshot taken at
 * construction, and save hands a fresh copy to the callback.
 */
package com.solvonex.overhauledcombat.client.widget;

import com.solvonex.overhauledcombat.Config;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

import me.shedaniel.clothconfig2.gui.entries.TooltipListEntry;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_6379;

public class FoodCategoryConfigEntry extends TooltipListEntry<Config.FoodCategoryFlags> {
    /**
     * Buttons are 18-pixel squares spaced 4 pixels apart inside a 24-pixel row, so a button sits
     * (24 - 18) / 2 = 3 pixels below the row's top.
     */
    private static final int BUTTON_SIZE = 18;
    private static final int BUTTON_GAP = 4;
    private static final int ROW_HEIGHT = 24;
    private static final class_1799 MEAT_ICON = new class_1799(class_1802.field_8176);
    private static final class_1799 FRUIT_ICON = new class_1799(class_1802.field_8279);
    private static final class_1799 VEG_ICON = new class_1799(class_1802.field_8179);

    /**
     * Snapshot of the starting flags, never mutated and read only by isEdited; current is the copy
     * that the buttons flip.
     */
    private final Config.FoodCategoryFlags original;
    private Config.FoodCategoryFlags current;
    private final Consumer<Config.FoodCategoryFlags> saveCallback;
    private final Supplier<Config.FoodCategoryFlags> defaultValueSupplier;
    /**
     * Geometry from the latest render call, which the click and tooltip handlers hit-test against;
     * these stay zero until the row is first drawn.
     */
    private int lastX;
    private int lastY;
    private int lastWidth;
    private int lastHeight;

    public FoodCategoryConfigEntry(
            class_2561 fieldName,
            Config.FoodCategoryFlags initial,
            Supplier<Config.FoodCategoryFlags> defaultValueSupplier,
            Consumer<Config.FoodCategoryFlags> saveCallback
    ) {
        super(fieldName, () -> Optional.empty(), false);
        // Both fields are separate copies of initial, so toggling never changes the caller's
        // object or the snapshot.
        this.original = new Config.FoodCategoryFlags(initial.meat, initial.fruit, initial.vegetable);
        this.current = new Config.FoodCategoryFlags(initial.meat, initial.fruit, initial.vegetable);
        this.defaultValueSupplier = defaultValueSupplier;
        this.saveCallback = saveCallback;
    }

    @Override
    public Config.FoodCategoryFlags getValue() {
        // Returns a copy so that a caller holding the result cannot alter current behind the
        // entry.
        return new Config.FoodCategoryFlags(current.meat, current.fruit, current.vegetable);
    }

    @Override
    public Optional<Config.FoodCategoryFlags> getDefaultValue() {
        Config.FoodCategoryFlags def = defaultValueSupplier.get();
        // A null from the supplier becomes an empty Optional instead of reaching Optional.of,
        // which would throw.
        return def == null ? Optional.empty() : Optional.of(def);
    }

    @Override
    public boolean isEdited() {
        // Compares flag state through equalsState, so flipping the same flag twice makes the entry
        // unedited again.
        return !current.equalsState(original);
    }

    @Override
    public void save() {
        // The callback receives a detached copy, and current stays in use for further edits.
        this.saveCallback.accept(getValue());
    }

    @Override
    public int getItemHeight() {
        return ROW_HEIGHT;
    }

    @Override
    public int getInitialReferenceOffset() {
        return 0;
    }

    @Override
    public void render(class_332 graphics, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY,
                       boolean isHovered, float delta) {
        super.render(graphics, index, y, x, entryWidth, entryHeight, mouseX, mouseY, isHovered, delta);
        lastX = x;
        lastY = y;
        lastWidth = entryWidth;
        lastHeight = entryHeight;

        class_310 mc = class_310.method_1551();
        class_327 font = mc.field_1772;

        // Width kept at the right for the buttons is 3 × 18 + 4 × 4 = 70 pixels; the last button
        // ends at start + 62, leaving 8 pixels free at the row's right edge.
        int reservedRight = (BUTTON_SIZE * 3) + (BUTTON_GAP * 4);
        int labelX = x + 4;
        // Centres text treated as 8 pixels tall, so a 24-pixel row puts the label at y + 8.
        int labelY = y + ((entryHeight - 8) / 2);
        // The label gets what the buttons and 12 pixels of padding leave: a 300-wide row gives 300
        // - 70 - 12 = 218, and at zero or below the label is not drawn.
        int maxNameWidth = entryWidth - reservedRight - 12;
        if (maxNameWidth > 0) {
            graphics.method_27535(font, truncate(getFieldName(), font, maxNameWidth), labelX, labelY, getPreferredTextColor());
        }

        // Buttons are right-aligned; these x positions must match the click and tooltip handlers,
        // which repeat the same arithmetic from the stored geometry.
        int buttonsStartX = x + entryWidth - reservedRight;
        int buttonY = y + ((entryHeight - BUTTON_SIZE) / 2);
        renderButton(graphics, mouseX, mouseY, buttonsStartX, buttonY, current.meat, MEAT_ICON);
        renderButton(graphics, mouseX, mouseY, buttonsStartX + BUTTON_SIZE + BUTTON_GAP, buttonY, current.fruit, FRUIT_ICON);
        renderButton(graphics, mouseX, mouseY, buttonsStartX + ((BUTTON_SIZE + BUTTON_GAP) * 2), buttonY, current.vegetable, VEG_ICON);
    }

    private static void renderButton(class_332 graphics, int mouseX, int mouseY, int bx, int by, boolean active, class_1799 icon) {
        boolean hovered = insideButton(mouseX, mouseY, bx, by);
        // One fill marks an active flag and another an inactive one; the hover overlay is painted
        // over either.
        int bg = active ? 0xCC2E7D32 : 0x70000000;
        graphics.method_25294(bx, by, bx + BUTTON_SIZE, by + BUTTON_SIZE, bg);
        if (hovered) {
            graphics.method_25294(bx, by, bx + BUTTON_SIZE, by + BUTTON_SIZE, 0x60FFFFFF);
        }

        // 1px border
        graphics.method_25294(bx, by, bx + BUTTON_SIZE, by + 1, 0xFF000000);
        graphics.method_25294(bx, by + BUTTON_SIZE - 1, bx + BUTTON_SIZE, by + BUTTON_SIZE, 0xFF000000);
        graphics.method_25294(bx, by, bx + 1, by + BUTTON_SIZE, 0xFF000000);
        graphics.method_25294(bx + BUTTON_SIZE - 1, by, bx + BUTTON_SIZE, by + BUTTON_SIZE, 0xFF000000);

        // The icon is drawn last and one pixel in, so it lies inside the border strips.
        graphics.method_51427(icon, bx + 1, by + 1);
    }

    @Override
    public boolean method_25402(double mouseXd, double mouseYd, int button) {
        // Only button 0 toggles; any other button returns false and leaves the click unconsumed.
        if (button != 0) {
            return false;
        }
        // Coordinates are truncated to ints to match the integer hit boxes.
        int mouseX = (int) mouseXd;
        int mouseY = (int) mouseYd;
        // Rejects clicks outside the row rectangle recorded by the last render.
        if (!isMouseInside(mouseX, mouseY, lastX, lastY, lastWidth, lastHeight)) {
            return false;
        }

        int reservedRight = (BUTTON_SIZE * 3) + (BUTTON_GAP * 4);
        int buttonsStartX = lastX + lastWidth - reservedRight;
        int buttonY = lastY + ((lastHeight - BUTTON_SIZE) / 2);
        // Each hit flips exactly one flag and returns true; a click in the 4-pixel gaps between
        // buttons falls through to false.
        if (insideButton(mouseX, mouseY, buttonsStartX, buttonY)) {
            current.meat = !current.meat;
            return true;
        }
        if (insideButton(mouseX, mouseY, buttonsStartX + BUTTON_SIZE + BUTTON_GAP, buttonY)) {
            current.fruit = !current.fruit;
            return true;
        }
        if (insideButton(mouseX, mouseY, buttonsStartX + ((BUTTON_SIZE + BUTTON_GAP) * 2), buttonY)) {
            current.vegetable = !current.vegetable;
            return true;
        }
        return false;
    }

    @Override
    public List<? extends class_364> method_25396() {
        // The buttons are painted and hit-tested by this entry itself instead of being child
        // elements.
        return Collections.emptyList();
    }

    @Override
    public List<? extends class_6379> narratables() {
        // Likewise nothing is offered for narration.
        return Collections.emptyList();
    }

    @Override
    public Optional<class_2561[]> getTooltip(int mouseX, int mouseY) {
        // Uses the same recorded geometry as the click handler, so a translated name appears only
        // over a button and no tooltip elsewhere.
        if (!isMouseInside(mouseX, mouseY, lastX, lastY, lastWidth, lastHeight)) {
            return Optional.empty();
        }
        int reservedRight = (BUTTON_SIZE * 3) + (BUTTON_GAP * 4);
        int buttonsStartX = lastX + lastWidth - reservedRight;
        int buttonY = lastY + ((lastHeight - BUTTON_SIZE) / 2);
        if (insideButton(mouseX, mouseY, buttonsStartX, buttonY)) {
            return Optional.of(new class_2561[]{class_2561.method_43471("config.overhauledcombat.food_category.meat")});
        }
        if (insideButton(mouseX, mouseY, buttonsStartX + BUTTON_SIZE + BUTTON_GAP, buttonY)) {
            return Optional.of(new class_2561[]{class_2561.method_43471("config.overhauledcombat.food_category.fruit")});
        }
        if (insideButton(mouseX, mouseY, buttonsStartX + ((BUTTON_SIZE + BUTTON_GAP) * 2), buttonY)) {
            return Optional.of(new class_2561[]{class_2561.method_43471("config.overhauledcombat.food_category.vegetable")});
        }
        return Optional.empty();
    }

    private static boolean insideButton(int mouseX, int mouseY, int bx, int by) {
        // Bounds are half-open: with bx = 100, columns 100 to 117 hit and 118 does not, so two
        // adjacent buttons can never both match.
        return mouseX >= bx && mouseX < bx + BUTTON_SIZE
                && mouseY >= by && mouseY < by + BUTTON_SIZE;
    }

    private static class_2561 truncate(class_2561 text, class_327 font, int maxWidth) {
        String s = text.getString();
        // Text that already fits is returned as the same object, unchanged.
        if (font.method_1727(s) <= maxWidth) {
            return text;
        }
        String suffix = "...";
        // Drops one trailing character at a time until the text plus the ellipsis fits; if nothing
        // fits, the result is the ellipsis alone, even when that is still too wide.
        while (!s.isEmpty() && font.method_1727(s + suffix) > maxWidth) {
            s = s.substring(0, s.length() - 1);
        }
        // The shortened label is rebuilt from the plain string.
        return class_2561.method_43470(s + suffix);
    }
}
