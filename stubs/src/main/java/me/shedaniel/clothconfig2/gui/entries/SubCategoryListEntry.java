// Stand-in for Cloth Config's SubCategoryListEntry: a collapsible row holding other entries.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;

@SuppressWarnings("rawtypes")
public class SubCategoryListEntry extends TooltipListEntry<List<AbstractConfigListEntry>> {
    private static final int HEADER_HEIGHT = 24, INDENT = 12;

    private record Row(AbstractConfigListEntry<?> entry, int x, int y, int width, int height) { }

    private final List<AbstractConfigListEntry> children;
    private final List<Row> rows = new ArrayList<>();
    private boolean expanded;
    private int lastX, lastY, lastWidth;

    public SubCategoryListEntry(class_2561 name, List<AbstractConfigListEntry> children) {
        super(name, Optional::empty, false);
        this.children = List.copyOf(children);
        this.initialValue = this.children;
    }

    @Override
    public List<AbstractConfigListEntry> getValue() { return children; }

    @Override
    public List<? extends class_364> method_25396() { return children; }

    /** Host side: opens or closes the sub-category, as clicking its name does. */
    public void setExpanded(boolean expanded) { this.expanded = expanded; }

    @Override
    public void save() { children.forEach(AbstractConfigListEntry::save); }

    @Override
    public boolean isEdited() { return children.stream().anyMatch(AbstractConfigListEntry::isEdited); }

    /** The first child's error: the name turns red and the screen will not save. */
    @Override
    public Optional<class_2561> getError() {
        for (AbstractConfigListEntry<?> child : children) {
            if (child.getError().isPresent()) {
                return child.getError();
            }
        }
        return Optional.empty();
    }

    @Override
    public int getItemHeight() {
        return HEADER_HEIGHT + (expanded ? children.stream().mapToInt(AbstractConfigListEntry::getItemHeight).sum() : 0);
    }

    @Override
    public void render(class_332 graphics, int index, int y, int x, int entryWidth, int entryHeight,
                       int mouseX, int mouseY, boolean isHovered, float delta) {
        lastX = x;
        lastY = y;
        lastWidth = entryWidth;
        rows.clear();
        String label = (expanded ? "- " : "+ ") + name.getString();
        graphics.method_25303(class_310.method_1551().field_1772, label, x + 4, y + (HEADER_HEIGHT - 8) / 2, getPreferredTextColor());
        int childY = y + HEADER_HEIGHT;
        for (int i = 0; expanded && i < children.size(); i++) {
            AbstractConfigListEntry<?> child = children.get(i);
            int height = child.getItemHeight();
            // Children wholly off the picture are skipped, as a scrolled list does.
            if (childY + height > 0 && childY < graphics.method_51443()) {
                boolean hovered = isHovered && isMouseInside(mouseX, mouseY, x + INDENT, childY, entryWidth - INDENT, height);
                child.render(graphics, i, childY, x + INDENT, entryWidth - INDENT, height, mouseX, mouseY, hovered, delta);
                rows.add(new Row(child, x + INDENT, childY, entryWidth - INDENT, height));
            }
            childY += height;
        }
    }

    private Row rowAt(int mouseX, int mouseY) {
        return !expanded ? null : rows.stream()
                .filter(r -> isMouseInside(mouseX, mouseY, r.x(), r.y(), r.width(), r.height())).findFirst().orElse(null);
    }

    /** A click on a shown child goes to that child; a left click on the name opens or closes. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int mx = (int) Math.floor(mouseX), my = (int) Math.floor(mouseY);
        Row row = rowAt(mx, my);
        if (row != null) {
            return row.entry().method_25402(mouseX, mouseY, button);
        }
        if (button == 0 && isMouseInside(mx, my, lastX, lastY, lastWidth, HEADER_HEIGHT)) {
            expanded = !expanded;
            return true;
        }
        return false;
    }

    @Override
    public Optional<class_2561[]> getTooltip(int mouseX, int mouseY) {
        Row row = rowAt(mouseX, mouseY);
        if (row == null) {
            return super.getTooltip(mouseX, mouseY);
        }
        return row.entry() instanceof TooltipListEntry<?> entry ? entry.getTooltip(mouseX, mouseY) : Optional.empty();
    }
}
