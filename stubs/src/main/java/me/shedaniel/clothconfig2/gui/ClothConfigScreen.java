// Stand-in for Cloth Config's config screen: category tabs over a scrolling list of entries.
package me.shedaniel.clothconfig2.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.entries.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.entries.TooltipListEntry;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

@SuppressWarnings("rawtypes")
public class ClothConfigScreen extends class_437 {
    private static final int TAB_Y = 22, TAB_HEIGHT = 16, LIST_TOP = 44, MARGIN = 20;

    private record Row(AbstractConfigListEntry<?> entry, int x, int y, int width, int height) { }

    private final class_437 parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;
    private final List<Row> rows = new ArrayList<>();
    private ConfigCategory selected;
    private int scroll;

    public ClothConfigScreen(class_437 parent, class_2561 title, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = List.copyOf(categories);
        this.savingRunnable = savingRunnable;
        this.selected = categories.isEmpty() ? null : categories.get(0);
    }

    public List<ConfigCategory> getCategories() { return categories; }

    public ConfigCategory getSelectedCategory() { return selected; }

    /** Host side: selects the category with this text, as clicking its tab does. */
    public void selectCategory(String name) {
        select(categories.stream().filter(c -> c.getCategoryKey().getString().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No category named " + name)));
    }

    private void select(ConfigCategory category) {
        selected = category;
        scroll = 0;
        rows.clear();
    }

    public int getScrollAmount() { return scroll; }

    /** Host side: scrolls the list, kept between 0 and the height the entries overflow by. */
    public void setScrollAmount(int amount) {
        int content = selected == null ? 0 : selected.getEntries().stream().mapToInt(AbstractConfigListEntry::getItemHeight).sum();
        scroll = Math.max(0, Math.min(amount, content - (field_22790 - LIST_TOP)));
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        setScrollAmount(scroll - (int) Math.round(scrollY * 20));
        return true;
    }

    /** Tabs sit left to right from the margin: {x, y, width, height}. */
    private int[] tabBounds(int index) {
        int x = MARGIN;
        for (int i = 0; i < index; i++) {
            x += field_22793.method_1727(categories.get(i).getCategoryKey().getString()) + 16;
        }
        return new int[] {x, TAB_Y, field_22793.method_1727(categories.get(index).getCategoryKey().getString()) + 12, TAB_HEIGHT};
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        rows.clear();
        setScrollAmount(scroll);
        int x = MARGIN, width = field_22789 - 2 * MARGIN, y = LIST_TOP - scroll;
        List<AbstractConfigListEntry> entries = selected == null ? List.of() : selected.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            AbstractConfigListEntry<?> entry = entries.get(i);
            int height = entry.getItemHeight();
            if (y + height > LIST_TOP && y < field_22790) {
                boolean hovered = mouseY >= LIST_TOP && inside(mouseX, mouseY, x, y, width, height);
                entry.render(graphics, i, y, x, width, height, mouseX, mouseY, hovered, delta);
                rows.add(new Row(entry, x, y, width, height));
            }
            y += height;
        }
        // The header is painted last, over any rows scrolled up under it.
        graphics.method_25294(0, 0, field_22789, LIST_TOP, 0xFF101010);
        super.method_25394(graphics, mouseX, mouseY, delta);
        for (int i = 0; i < categories.size(); i++) {
            int[] tab = tabBounds(i);
            graphics.method_25294(tab[0], tab[1], tab[0] + tab[2], tab[1] + tab[3], categories.get(i) == selected ? 0xFF505050 : 0xFF282828);
            graphics.method_27535(field_22793, categories.get(i).getCategoryKey(), tab[0] + 6, tab[1] + 4, 0xFFFFFF);
        }
    }

    private static boolean inside(int mouseX, int mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    private Row rowAt(int mouseX, int mouseY) {
        return mouseY < LIST_TOP ? null : rows.stream()
                .filter(r -> inside(mouseX, mouseY, r.x(), r.y(), r.width(), r.height())).findFirst().orElse(null);
    }

    /** A left click on a tab selects it; a click on a row goes to that row's entry. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int mx = (int) Math.floor(mouseX), my = (int) Math.floor(mouseY);
        for (int i = 0; my < LIST_TOP && button == 0 && i < categories.size(); i++) {
            int[] tab = tabBounds(i);
            if (inside(mx, my, tab[0], tab[1], tab[2], tab[3])) {
                select(categories.get(i));
                return true;
            }
        }
        Row row = rowAt(mx, my);
        return row != null && row.entry().method_25402(mouseX, mouseY, button);
    }

    /** The tooltip of the entry under the mouse, as of the last render. */
    public Optional<class_2561[]> getTooltip(int mouseX, int mouseY) {
        Row row = rowAt(mouseX, mouseY);
        return row != null && row.entry() instanceof TooltipListEntry<?> entry ? entry.getTooltip(mouseX, mouseY) : Optional.empty();
    }

    /** Host side, like pressing "Save": nothing is saved while any entry shows an error. */
    public boolean save() {
        if (categories.stream().flatMap(c -> c.getEntries().stream()).anyMatch(e -> e.getError().isPresent())) {
            return false;
        }
        categories.forEach(c -> c.getEntries().forEach(AbstractConfigListEntry::save));
        if (savingRunnable != null) {
            savingRunnable.run();
        }
        return true;
    }

    /**
     * Closing returns straight to the parent, even with unsaved edits; Cloth Config first asks
     * whether to quit without saving when entries were edited.
     */
    @Override
    public void method_25419() { (field_22787 != null ? field_22787 : class_310.method_1551()).method_1507(parent); }
}
