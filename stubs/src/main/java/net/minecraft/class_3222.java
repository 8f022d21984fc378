// Stand-in for Minecraft's ServerPlayer.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;

    public class_3222(MinecraftServer server, class_3218 level, String name) {
        super(level, name);
        this.field_13995 = server;
    }

    /** The drop key: one item, or the whole stack, out of the selected slot. */
    public boolean method_7290(boolean wholeStack) {
        return method_7329(method_31548().method_7378(wholeStack), false, true) != null;
    }
}
