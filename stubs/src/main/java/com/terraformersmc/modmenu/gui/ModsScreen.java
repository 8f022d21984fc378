// Stand-in for Mod Menu's mods list screen: the loaded mod ids under the title.
package com.terraformersmc.modmenu.gui;

import net.fabricmc.loader.Loader;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class ModsScreen extends class_437 {
    public ModsScreen() { super(class_2561.method_43470("Mods")); }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        super.method_25394(graphics, mouseX, mouseY, delta);
        int y = 30;
        for (String modId : Loader.getModIds()) {
            graphics.method_25303(field_22793, modId, 20, y, 0xFFFFFF);
            y += 12;
        }
    }
}
