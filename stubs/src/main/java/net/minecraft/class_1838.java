// Stand-in for Minecraft's UseOnContext.
package net.minecraft;

public class class_1838 {
    private final class_1657 player;
    private final class_1268 hand;
    private final class_3965 hitResult;
    private final class_1937 level;
    private final class_1799 itemStack;

    public class_1838(class_1657 player, class_1268 hand, class_3965 hitResult) {
        this(player.method_37908(), player, hand, player.method_5998(hand), hitResult);
    }

    protected class_1838(class_1937 level, class_1657 player, class_1268 hand, class_1799 itemStack, class_3965 hitResult) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.itemStack = itemStack;
        this.hitResult = hitResult;
    }

    protected class_3965 method_30344() {
        return hitResult;
    }

    public class_2338 method_8037() {
        return hitResult.method_17777();
    }

    public class_2350 method_8038() {
        return hitResult.method_17780();
    }

    public class_243 method_17698() {
        return hitResult.method_17784();
    }

    public boolean method_17699() {
        return hitResult.method_17781();
    }

    public class_1799 method_8041() {
        return itemStack;
    }

    public class_1657 method_8036() {
        return player;
    }

    public class_1268 method_20287() {
        return hand;
    }

    public class_1937 method_8045() {
        return level;
    }
}
