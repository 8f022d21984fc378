// Stand-in for Mod Menu itself, host side: opens a mod's config screen the way its "Config" button does.
package com.terraformersmc.modmenu;

import java.util.List;
import com.terraformersmc.modmenu.api.ModMenuApi;
import com.terraformersmc.modmenu.gui.ModsScreen;
import net.fabricmc.loader.Loader;
import net.minecraft.class_310;
import net.minecraft.class_437;

public final class ModMenu {
    private ModMenu() { }

    /** Opens the mods list, then the first "modmenu" entrypoint's config screen over it; null if it has none. */
    public static class_437 openConfigScreen() {
        List<ModMenuApi> apis = Loader.getEntrypoints("modmenu", ModMenuApi.class);
        if (apis.isEmpty()) {
            throw new IllegalStateException("No \"modmenu\" entrypoint is registered");
        }
        class_310 client = class_310.method_1551();
        ModsScreen modsScreen = new ModsScreen();
        client.method_1507(modsScreen);
        class_437 screen = apis.get(0).getModConfigScreenFactory().create(modsScreen);
        if (screen != null) {
            client.method_1507(screen);
        }
        return screen;
    }
}
