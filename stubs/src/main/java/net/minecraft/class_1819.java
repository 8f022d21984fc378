// Stand-in for Minecraft's ShieldItem: raised for as long as use is held.
package net.minecraft;

public class class_1819 extends class_1792 {
    public class_1819(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        player.method_6019(hand);
        return class_1271.method_22428(player.method_5998(hand));
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 entity) {
        return 72000;
    }
}
