// Stand-in for Cloth Config's SubCategoryBuilder: a list of entries that builds into one collapsible row.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.ArrayList;
import me.shedaniel.clothconfig2.gui.entries.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.entries.SubCategoryListEntry;
import net.minecraft.class_2561;

@SuppressWarnings("rawtypes")
public class SubCategoryBuilder extends ArrayList<AbstractConfigListEntry> {
    private final class_2561 name;

    public SubCategoryBuilder(class_2561 name) { this.name = name; }

    public SubCategoryListEntry build() { return new SubCategoryListEntry(name, new ArrayList<>(this)); }
}
