// Stand-in for Minecraft's InventoryMenu: vanilla's slot numbers (9-35 inventory, 36-44 hotbar, 45 off hand).
package net.minecraft;

public class class_1723 extends class_1703 {
    public class_1723(class_1661 inventory) {
        // Slots 0-8 are backed by a separate container laid out unlike Minecraft's, where the
        // crafting slots form a 2x2 grid and the armor slots show the player's inventory.
        class_1277 craftingAndArmor = new class_1277(9);
        for (int i = 0; i < 9; i++) {
            method_7621(new class_1735(craftingAndArmor, i, i < 5 ? 98 + i * 18 : 8, i < 5 ? 18 : 8 + (i - 5) * 18));
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                method_7621(new class_1735(inventory, 9 + row * 9 + col, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            method_7621(new class_1735(inventory, col, 8 + col * 18, 142));
        }
        method_7621(new class_1735(inventory, 40, 77, 62));
    }
}
