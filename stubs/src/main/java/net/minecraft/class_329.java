// Stand-in for Minecraft's Gui: the hotbar, the hearts and the food bar, drawn each frame.
package net.minecraft;

public class class_329 {
    private final class_310 minecraft;

    public class_329(class_310 minecraft) {
        this.minecraft = minecraft;
    }

    public void method_1753(class_332 graphics, class_9779 delta) {
        class_746 player = minecraft.field_1724;
        if (player == null) {
            return;
        }
        // Only the hotbar, hearts and food are drawn here; Minecraft's Gui also draws armor,
        // experience, air and other layers.
        method_39191(graphics, delta);
        int top = graphics.method_51443() - 39;
        int left = graphics.method_51421() / 2 - 91;
        for (int i = 0; i < 10; i++) {
            String heart = i * 2 + 1 < player.method_6032() ? "full" : i * 2 + 1 == (int) player.method_6032() ? "half" : "container";
            graphics.method_52706(class_2960.method_60656("hud/heart/" + heart), left + i * 8, top, 9, 9);
        }
        method_37299(graphics, player, top, graphics.method_51421() / 2 + 91);
    }

    private void method_39191(class_332 graphics, class_9779 delta) {
        class_1661 inventory = minecraft.field_1724.method_31548();
        int x = graphics.method_51421() / 2 - 91;
        int y = graphics.method_51443() - 22;
        // A flat fill and a white outline take the place of the hotbar sprites Minecraft draws.
        graphics.method_25294(x, y, x + 182, y + 22, 0xC0303030);
        graphics.method_49601(x - 1 + inventory.field_7545 * 20, y - 1, 24, 24, 0xFFFFFFFF);
        for (int i = 0; i < 9; i++) {
            graphics.method_51427(inventory.field_7547.get(i), x + 3 + i * 20, y + 3);
            graphics.method_51431(minecraft.field_1772, inventory.field_7547.get(i), x + 3 + i * 20, y + 3);
        }
    }

    private void method_37299(class_332 graphics, class_1657 player, int top, int right) {
        int food = player.method_7344().method_7586();
        for (int i = 0; i < 10; i++) {
            String icon = i * 2 + 1 < food ? "full" : i * 2 + 1 == food ? "half" : "empty";
            graphics.method_52706(class_2960.method_60656("hud/food_" + icon), right - i * 8 - 9, top, 9, 9);
        }
    }
}
