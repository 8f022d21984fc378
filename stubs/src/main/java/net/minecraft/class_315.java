// Stand-in for Minecraft's Options: the key mappings the game and the code read.
package net.minecraft;

public class class_315 {
    public final class_304 field_1869 = new class_304("key.drop", 81);
    public final class_304 field_1822 = new class_304("key.inventory", 69);
}
