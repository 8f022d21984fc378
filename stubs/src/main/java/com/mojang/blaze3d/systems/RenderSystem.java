// Stand-in for Mojang's RenderSystem: there is no GPU here; blending is always on in the stand-in GuiGraphics.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private RenderSystem() {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }
}
