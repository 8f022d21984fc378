// Stand-in for Minecraft's Items: the vanilla items the code, its default config and the tests name.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = item("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8406 = item("wooden_axe", new class_1743(tool(5, -3.2)));
    public static final class_1792 field_8062 = item("stone_axe", new class_1743(tool(8, -3.2)));
    public static final class_1792 field_8475 = item("iron_axe", new class_1743(tool(8, -3.1)));
    public static final class_1792 field_8825 = item("golden_axe", new class_1743(tool(6, -3.0)));
    public static final class_1792 field_8556 = item("diamond_axe", new class_1743(tool(8, -3.0)));
    public static final class_1792 field_22025 = item("netherite_axe", new class_1743(tool(9, -3.0)));
    public static final class_1792 field_8802 = item("diamond_sword", new class_1829(tool(6, -2.4)));
    public static final class_1792 field_8377 = item("diamond_pickaxe", new class_1810(tool(4, -2.8)));
    public static final class_1792 field_8250 = item("diamond_shovel", new class_1821(tool(4.5, -3.0)));
    public static final class_1792 field_8527 = item("diamond_hoe", new class_1794(tool(0, 0)));
    public static final class_1792 field_8547 = item("trident", new class_1835(tool(8, -2.9)));
    public static final class_1792 field_8255 = item("shield", new class_1819(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8102 = item("bow", new class_1753(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8107 = item("arrow", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8543 = item("snowball", new class_1823(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 field_27023 = item("bundle", new class_5537(new class_1792.class_1793().method_7889(1)
            .method_57349(class_9334.field_49650, class_9276.field_49289)));
    public static final class_1792 field_8831 = item("dirt", new class_1747(class_2246.field_10566, new class_1792.class_1793()));
    public static final class_1792 field_8279 = food("apple", 4, 2.4F);
    public static final class_1792 field_8179 = food("carrot", 3, 3.6F);
    public static final class_1792 field_8071 = food("golden_carrot", 6, 14.4F);
    public static final class_1792 field_8567 = food("potato", 1, 0.6F);
    public static final class_1792 field_8512 = food("baked_potato", 5, 6.0F);
    public static final class_1792 field_8046 = food("beef", 3, 1.8F);
    public static final class_1792 field_8176 = food("cooked_beef", 8, 12.8F);
    /**
     * Golden apples here grant no effects, unlike Minecraft's, which give regeneration and
     * absorption.
     */
    public static final class_1792 field_8463 = item("golden_apple", new class_1792(new class_1792.class_1793().method_19265(new class_4174(4, 9.6F, true, 1.6F))));
    public static final class_1792 field_8367 = item("enchanted_golden_apple", new class_1792(new class_1792.class_1793().method_19265(new class_4174(4, 9.6F, true, 1.6F))));

    static {
        // The rest of the vanilla foods, as id, nutrition and saturation.
        String[] foods = {
                "beetroot 1 1.2", "beetroot_soup 6 7.2", "bread 5 6.0", "chicken 2 1.2", "chorus_fruit 4 2.4", "cod 2 0.4",
                "cookie 2 0.4", "cooked_chicken 6 7.2", "cooked_cod 5 6.0", "cooked_mutton 6 9.6", "cooked_porkchop 8 12.8",
                "cooked_rabbit 5 6.0", "cooked_salmon 6 9.6", "dried_kelp 1 0.6", "glow_berries 2 0.4", "honey_bottle 6 1.2",
                "melon_slice 2 1.2", "mushroom_stew 6 7.2", "mutton 2 1.2", "ominous_bottle 0 0.0", "poisonous_potato 2 1.2",
                "porkchop 3 1.8", "pufferfish 1 0.2", "pumpkin_pie 8 4.8", "rabbit 3 1.8", "rabbit_stew 10 12.0",
                "rotten_flesh 4 0.8", "salmon 2 0.4", "spider_eye 2 3.2", "suspicious_stew 6 7.2", "sweet_berries 2 0.4",
                "tropical_fish 1 0.2"};
        for (String food : foods) {
            String[] parts = food.split(" ");
            // Each becomes a plain food stacking to 64 with the default eating time, while in
            // Minecraft stews and soups stack to one, honey bottles to sixteen, dried kelp is
            // eaten faster, and foods such as rotten flesh or spider eyes have effects.
            food(parts[0], Integer.parseInt(parts[1]), Float.parseFloat(parts[2]));
        }
    }

    private class_1802() {
    }

    /** Called by the registries so that every item is registered before the item registry is read. */
    static void bootstrap() {
    }

    private static class_1792.class_1793 tool(double damage, double speed) {
        return new class_1792.class_1793().method_7889(1).method_57348(class_9285.weapon(damage, speed));
    }

    private static class_1792 food(String name, int nutrition, float saturation) {
        return item(name, new class_1792(new class_1792.class_1793().method_19265(new class_4174(nutrition, saturation))));
    }

    /** Registers an item under minecraft:name; also how a test adds another mod's item. */
    public static <T extends class_1792> T item(String name, T item) {
        return item(class_2960.method_60656(name), item);
    }

    public static <T extends class_1792> T item(class_2960 id, T item) {
        return class_2378.method_10230(class_7923.field_41178, id, item);
    }
}
