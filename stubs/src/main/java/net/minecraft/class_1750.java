// Stand-in for Minecraft's BlockPlaceContext: the clicked block if it gives way, else its neighbour on the clicked face.
package net.minecraft;

public class class_1750 extends class_1838 {
    private final class_2338 relativePos;
    private final boolean replaceClicked;

    public class_1750(class_1657 player, class_1268 hand, class_1799 stack, class_3965 hitResult) {
        this(player.method_37908(), player, hand, stack, hitResult);
    }

    public class_1750(class_1838 context) {
        this(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(), context.method_30344());
    }

    protected class_1750(class_1937 level, class_1657 player, class_1268 hand, class_1799 stack, class_3965 hitResult) {
        super(level, player, hand, stack, hitResult);
        this.relativePos = hitResult.method_17777().method_10093(hitResult.method_17780());
        // Only air gives way here, while Minecraft asks whether the clicked block can be replaced,
        // so tall grass gives way too.
        this.replaceClicked = level.method_8320(hitResult.method_17777()).method_26215();
    }

    @Override
    public class_2338 method_8037() {
        return replaceClicked ? super.method_8037() : relativePos;
    }
}
