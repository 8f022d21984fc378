// Stand-in for Cloth Config's ConfigBuilder.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ConfigBuilder {
    private class_2561 title = class_2561.method_43470("Config");
    private class_437 parent;
    private Runnable savingRunnable = () -> { };
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();

    private ConfigBuilder() { }

    public static ConfigBuilder create() { return new ConfigBuilder(); }

    public ConfigBuilder setTitle(class_2561 title) { this.title = title; return this; }

    public ConfigBuilder setParentScreen(class_437 parent) { this.parent = parent; return this; }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) { this.savingRunnable = savingRunnable; return this; }

    public ConfigEntryBuilder entryBuilder() { return new ConfigEntryBuilder(); }

    /** Categories are matched by their text; the first call for a name decides its place. */
    public ConfigCategory getOrCreateCategory(class_2561 key) {
        return categories.computeIfAbsent(key.getString(), name -> new ConfigCategory(key));
    }

    public class_437 build() {
        // With no categories this still builds, giving a screen with no selected tab; Cloth
        // Config's own build throws when no category was created.
        return new ClothConfigScreen(parent, title, new ArrayList<>(categories.values()), savingRunnable);
    }
}
