package com.solvonex.overhauledcombat.bundle;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_9276;
import net.minecraft.class_9334;

/**
 * Selected items are handled by kind in a fixed order: food first, then block items, then
 * everything else.
 */
public class BundleItemUseHandler {

    /**
     * Uses the currently selected item in the bundle
     */
    public static void useSelectedItem(class_1799 bundleStack, class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 selectedItem = EnhancedBundleItem.getSelectedItem(bundleStack);
        // An empty selection does nothing and removes nothing from the bundle.
        if (selectedItem.method_7960()) return;

        // Handle different item types
        if (selectedItem.method_57824(class_9334.field_50075) != null) {
            // Food is tested before block items, so an item that is both edible and a block item
            // is eaten, not placed.
            useFoodItem(bundleStack, selectedItem, level, player, hand);
        } else if (selectedItem.method_7909() instanceof class_1747) {
            useBlockItem(bundleStack, selectedItem, level, player, hand);
        } else {
            // Generic use - try to use the item
            useGenericItem(bundleStack, selectedItem, level, player, hand);
        }
    }

    /**
     * Use selected food item - start eating
     */
    private static void useFoodItem(class_1799 bundleStack, class_1799 foodItem, class_1937 level, class_1657 player, class_1268 hand) {
        // Check if already eating
        if (BundleEatingHandler.isEating(player)) return;

        // Start eating with this specific stack
        BundleEatingHandler.startEating(player, bundleStack, foodItem, hand);
    }

    /**
     * Use selected block item - try to place the block
     */
    private static void useBlockItem(class_1799 bundleStack, class_1799 blockItem, class_1937 level, class_1657 player, class_1268 hand) {
        // The caller only reaches this method after the instanceof check, so this cast cannot fail
        // there.
        class_1747 blockItemItem = (class_1747) blockItem.method_7909();
        
        // Find the block the player is looking at
        class_239 hitResult = player.method_5745(5.0D, 0.0F, false);
        // Only this hit type is handled, because it is the one cast to a block hit below. Any
        // other hit places nothing and removes nothing.
        if (hitResult.method_17783() == class_239.class_240.field_1332) {
            class_3965 blockHit = (class_3965) hitResult;
            class_2338 pos = blockHit.method_17777();
            class_2350 direction = blockHit.method_17780();
            class_243 clickLocation = blockHit.method_17784();
            
            // Calculate where the block would be placed
            class_1750 placeContext = new class_1750(
                player,
                hand,
                blockItem.method_7972(),
                new class_3965(clickLocation, direction, pos, false)
            );
            
            // Try to place the block
            class_2680 blockState = blockItemItem.method_7711().method_9605(placeContext);
            
            // A null state stops all placement, and the adjacent position is not tried either.
            if (blockState != null) {
                class_2680 currentState = level.method_8320(pos);
                // The block is placed at the clicked position if that block accepts it. Otherwise
                // it goes to the neighbour on the clicked face.
                if (currentState.method_26166(placeContext)) {
                    // Place on the clicked block, if the block can stand there and no entity is in
                    // the way
                    if (blockState.method_26184(level, pos) && level.method_8628(blockState, pos, class_3726.method_16195(player))
                            && level.method_8501(pos, blockState)) {
                        // One item is removed only after the block was set.
                        EnhancedBundleItem.removeOneFromSelected(bundleStack);
                        level.method_8396(null, pos, blockState.method_26231().method_10598(), 
                            class_3419.field_15245, 1.0F, 0.8F);
                    }
                } else {
                    // Place adjacent
                    class_2338 placePos = pos.method_10093(direction);
                    class_2680 placeState = level.method_8320(placePos);
                    if (placeState.method_26166(placeContext)) {
                        // The first state was computed for the clicked position, so a new context
                        // and state are built for the neighbour.
                        class_1750 adjacentContext = new class_1750(
                            player,
                            hand,
                            blockItem.method_7972(),
                            new class_3965(clickLocation, direction, placePos, false)
                        );
                        class_2680 adjacentState = blockItemItem.method_7711().method_9605(adjacentContext);
                        
                        // The item is consumed only if a state exists, can stand there with no
                        // entity in the way, and the block was actually set.
                        if (adjacentState != null && adjacentState.method_26184(level, placePos)
                                && level.method_8628(adjacentState, placePos, class_3726.method_16195(player))
                                && level.method_8501(placePos, adjacentState)) {
                            EnhancedBundleItem.removeOneFromSelected(bundleStack);
                            level.method_8396(null, placePos, adjacentState.method_26231().method_10598(),
                                class_3419.field_15245, 1.0F, 0.8F);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Use selected generic item - try to use it directly (like right-clicking it in inventory)
     */
    private static void useGenericItem(class_1799 bundleStack, class_1799 item, class_1937 level, class_1657 player, class_1268 hand) {
        // Create a temporary copy to use with the item's interaction
        class_1799 copyToUse = item.method_7972();
        // The copy is cut to a count of one, so the use sees a single item.
        copyToUse.method_7939(1);
        
        // Temporarily place the item in the player's hand
        // The hand must hold the copy while its use runs and the bundle again afterwards. Both
        // steps are needed in this order.
        player.method_6122(hand, copyToUse);
        
        // Call the item's normal interaction
        class_1271<class_1799> result = copyToUse.method_7913(level, player, hand);
        
        // Restore the bundle
        player.method_6122(hand, bundleStack);
        
        // Handle the result
        if (result.method_5467().method_23665()) {
            // One item is removed on any accepting result, even when the result is the same item.
            EnhancedBundleItem.removeOneFromSelected(bundleStack);
            
            // Whatever the use leaves (a changed item, or the same one only drawn or raised) goes
            // back into the bundle
            class_1799 resultStack = result.method_5466();
            // An empty result, a used-up item, is not added back. Any other is stored in the
            // bundle or dropped.
            if (!resultStack.method_7960()) {
                if (!tryAddToBundle(bundleStack, resultStack)) {
                    // If can't add to bundle, drop it from the player
                    player.method_7328(resultStack, false);
                }
            }
        }
    }
    
    /**
     * Try to add an item back to the bundle
     */
    private static boolean tryAddToBundle(class_1799 bundleStack, class_1799 itemToAdd) {
        class_9276 contents = EnhancedBundleItem.getContents(bundleStack);
        class_9276.class_9277 mutable = new class_9276.class_9277(contents);
        
        // Contents are written back only if at least one item was inserted. When nothing is
        // inserted, the bundle is unchanged and false tells the caller to drop the result.
        int inserted = mutable.method_57432(itemToAdd.method_7972());
        if (inserted > 0) {
            EnhancedBundleItem.setContents(bundleStack, mutable.method_57435());
            return true;
        }
        
        return false;
    }
}
