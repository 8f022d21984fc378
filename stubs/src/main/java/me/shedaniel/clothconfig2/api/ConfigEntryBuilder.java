// Stand-in for Cloth Config's ConfigEntryBuilder.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.BooleanToggleBuilder;
import me.shedaniel.clothconfig2.impl.builders.DoubleFieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.IntFieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;
import net.minecraft.class_2561;

public class ConfigEntryBuilder {
    ConfigEntryBuilder() { }

    public BooleanToggleBuilder startBooleanToggle(class_2561 name, boolean value) { return new BooleanToggleBuilder(name, value); }

    public IntFieldBuilder startIntField(class_2561 name, int value) { return new IntFieldBuilder(name, value); }

    public DoubleFieldBuilder startDoubleField(class_2561 name, double value) { return new DoubleFieldBuilder(name, value); }

    public SubCategoryBuilder startSubCategory(class_2561 name) { return new SubCategoryBuilder(name); }
}
