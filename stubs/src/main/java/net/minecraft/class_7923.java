// Stand-in for Minecraft's BuiltInRegistries: the item and mob effect registries.
package net.minecraft;

public final class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_2370<>("item");
    public static final class_2378<class_1291> field_41174 = new class_2370<>("mob_effect");

    static {
        class_1802.bootstrap();
    }

    private class_7923() {
    }
}
