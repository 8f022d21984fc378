// Stand-in for Cloth Config's TooltipListEntry: an entry with tooltip lines.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.class_2561;

public abstract class TooltipListEntry<T> extends AbstractConfigListEntry<T> {
    private final Supplier<Optional<class_2561[]>> tooltipSupplier;

    /** requiresRestart is accepted and ignored. */
    protected TooltipListEntry(class_2561 fieldName, Supplier<Optional<class_2561[]>> tooltipSupplier, boolean requiresRestart) {
        super(fieldName);
        this.tooltipSupplier = tooltipSupplier == null ? Optional::empty : tooltipSupplier;
    }

    public Optional<class_2561[]> getTooltip(int mouseX, int mouseY) { return tooltipSupplier.get(); }
}
