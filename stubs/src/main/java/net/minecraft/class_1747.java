// Stand-in for Minecraft's BlockItem: places its block where the player clicked.
package net.minecraft;

import dev.architectury.event.events.common.BlockEvent;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 properties) {
        super(properties);
        this.block = block;
    }

    public class_2248 method_7711() {
        return block;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1750 place = new class_1750(context);
        class_1937 level = place.method_8045();
        class_2338 pos = place.method_8037();
        if (!level.method_8320(pos).method_26166(place)) {
            return class_1269.field_5814;
        }
        class_2680 state = block.method_9605(place);
        if (state == null) {
            return class_1269.field_5814;
        }
        if (!level.field_9236 && BlockEvent.PLACE.invoker().placeBlock(level, pos, state, place.method_8036()).isFalse()) {
            return class_1269.field_5814;
        }
        level.method_8501(pos, state);
        level.method_8396(null, pos, state.method_26231().method_10598(), class_3419.field_15245, 1.0F, 0.8F);
        // This always takes one item, while Minecraft leaves the stack alone for a player in
        // creative mode.
        place.method_8041().method_7934(1);
        return level.field_9236 ? class_1269.field_5812 : class_1269.field_21466;
    }
}
