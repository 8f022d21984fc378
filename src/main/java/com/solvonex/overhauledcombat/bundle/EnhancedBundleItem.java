package com.solvonex.overhauledcombat.bundle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3965;
import net.minecraft.class_9276;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * Enhanced bundle functionality without modifying the base bundle item.
 * Provides item scrolling and selected item usage.
 */
public final class EnhancedBundleItem {

    private EnhancedBundleItem() {}

    /**
     * Get the bundle contents from an ItemStack.
     */
    public static class_9276 getContents(class_1799 stack) {
        // A stack without contents reads as class_9276.field_49289 rather than null.
        return stack.method_57825(class_9334.field_49650, class_9276.field_49289);
    }

    /**
     * Set the bundle contents.
     */
    public static void setContents(class_1799 stack, class_9276 contents) {
        stack.method_57379(class_9334.field_49650, contents);
    }

    /**
     * Get the currently selected slot in the bundle.
     * Uses custom data to persist selection across game closes.
     */
    public static int getSelectedSlot(class_1799 stack) {
        // No custom data means slot 0. The stored value is not range-checked here; callers check
        // it against the contents size.
        class_9279 customData = stack.method_57824(class_9334.field_49628);
        if (customData != null) {
            return customData.method_57461().method_10550("selected_slot");
        }
        return 0;
    }

    /**
     * Set the selected slot in the bundle.
     * Stores in custom data to persist across game closes.
     */
    public static void setSelectedSlot(class_1799 stack, int slot) {
        class_9276 contents = getContents(stack);
        int size = contents.method_57426();
        // An empty bundle keeps whatever selection was stored before.
        if (size == 0) return;

        // Wrap around
        slot = ((slot % size) + size) % size;

        // Get existing custom data or create new
        class_2487 tag = new class_2487();
        // Starts from the existing custom data, so other keys stored there are kept alongside
        // selected_slot.
        class_9279 customData = stack.method_57824(class_9334.field_49628);
        if (customData != null) {
            tag = customData.method_57461();
        }

        // Update selected slot
        tag.method_10569("selected_slot", slot);

        // Save back
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
    }

    /**
     * Get the currently selected item in the bundle.
     */
    public static class_1799 getSelectedItem(class_1799 bundleStack) {
        class_9276 contents = getContents(bundleStack);
        int selectedSlot = getSelectedSlot(bundleStack);

        // An out-of-range stored slot yields field_8037 instead of failing.
        if (selectedSlot >= 0 && selectedSlot < contents.method_57426()) {
            return contents.method_57422(selectedSlot).method_7972();
        }

        return class_1799.field_8037;
    }

    /**
     * Remove one item from the selected slot in the bundle.
     */
    public static void removeOneFromSelected(class_1799 bundleStack) {
        removeOneFromSlot(bundleStack, getSelectedSlot(bundleStack));
    }

    /**
     * Remove one item from the specified slot in the bundle.
     */
    public static void removeOneFromSlot(class_1799 bundleStack, int slot) {
        class_9276 contents = getContents(bundleStack);
        if (slot < 0 || slot >= contents.method_57426()) {
            return;
        }

        // The contents are rebuilt. A slot whose count is 1 disappears, and later slots shift down
        // by one.
        List<class_1799> items = new ArrayList<>();
        int i = 0;
        for (class_1799 item : contents.method_57421()) {
            if (i == slot) {
                if (item.method_7947() > 1) {
                    class_1799 reduced = item.method_7972();
                    reduced.method_7939(item.method_7947() - 1);
                    items.add(reduced);
                }
            } else {
                items.add(item.method_7972());
            }
            i++;
        }

        class_9276 newContents = new class_9276(items);
        setContents(bundleStack, newContents);

        int currentSelectedSlot = getSelectedSlot(bundleStack);
        // Clamp the selection after a slot vanishes. With 3 slots, selected 2, and slot 2 emptied,
        // the selection becomes 1. An empty bundle keeps its old selection.
        if (currentSelectedSlot >= newContents.method_57426() && newContents.method_57426() > 0) {
            setSelectedSlot(bundleStack, newContents.method_57426() - 1);
        }
    }

    /**
     * Scroll through items in the bundle.
     * @param direction 1 for next, -1 for previous
     */
    public static void scrollItem(class_1799 bundleStack, int direction) {
        class_9276 contents = getContents(bundleStack);
        // With 0 or 1 items there is nothing to scroll, so the selection is left untouched.
        if (contents.method_57426() <= 1) {
            return; // No need to scroll with 1 or fewer items
        }

        int currentSlot = getSelectedSlot(bundleStack);
        int newSlot = currentSlot + direction;

        // Wrap around
        if (newSlot < 0) {
            newSlot = contents.method_57426() - 1;
        } else if (newSlot >= contents.method_57426()) {
            newSlot = 0;
        }

        setSelectedSlot(bundleStack, newSlot);
    }

    /**
     * Drop one item from the selected slot.
     */
    public static class_1799 dropOneSelected(class_1799 bundleStack, class_1657 player) {
        class_9276 contents = getContents(bundleStack);
        int selectedSlot = getSelectedSlot(bundleStack);

        // If the selection is out of range, nothing is dropped and the bundle is returned
        // unchanged.
        if (selectedSlot < 0 || selectedSlot >= contents.method_57426()) {
            return bundleStack;
        }

        class_1799 selectedItem = contents.method_57422(selectedSlot).method_7972();
        selectedItem.method_7939(1);

        // Drop the item
        player.method_7328(selectedItem, false);

        // Remove from bundle
        removeOneFromSelected(bundleStack);

        return bundleStack;
    }

    /**
     * Add an item into the bundle (used for the leftover stack of a used item).
     */
    private static boolean addItemToBundle(class_1799 bundleStack, class_1799 itemToAdd) {
        class_9276 contents = getContents(bundleStack);
        class_9276.class_9277 mutable = new class_9276.class_9277(contents);

        int inserted = mutable.method_57432(itemToAdd.method_7972());

        // Returns false when nothing fit, so the caller drops the item instead.
        if (inserted > 0) {
            setContents(bundleStack, mutable.method_57435());
            return true;
        }
        return false;
    }

    /**
     * Use the selected item in the air. If it's food, start eating. Otherwise, use normally.
     */
    public static class_1271<class_1799> useSelectedItemInAir(class_1799 bundleStack, class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 selectedItem = getSelectedItem(bundleStack);

        if (selectedItem.method_7960()) {
            return class_1271.method_22430(bundleStack);
        }

        // Check if the selected item is food
        if (selectedItem.method_57824(class_9334.field_50075) != null) {
            // Start eating the food from the bundle
            class_1799 foodItem = selectedItem.method_7972();
            foodItem.method_7939(1);

            // Don't start a new eating session if we're already eating
            if (!BundleEatingHandler.isEating(player)) {
                BundleEatingHandler.startEating(player, bundleStack, foodItem, hand);
            }
            return class_1271.method_22428(bundleStack);
        }

        // Not food, use normally
        class_1799 toUse = selectedItem.method_7972();
        toUse.method_7939(1); // Use only 1 item

        // The single copy sits in the hand during its use so the item's own logic finds it there.
        // The bundle is put back right after, whatever the result.
        player.method_6122(hand, toUse);
        class_1271<class_1799> result = toUse.method_7913(level, player, hand);
        player.method_6122(hand, bundleStack);

        class_1269 interactionResult = result.method_5467();

        if (interactionResult.method_23665()) {
            // Remove the used item; what the use leaves goes back into the bundle or is dropped
            removeOneFromSelected(bundleStack);

            class_1799 resultStack = result.method_5466();
            // A leftover, a different item or the same one only drawn or raised, goes back into
            // the bundle, or is dropped if it doesn't fit. An empty result is not re-added.
            if (!resultStack.method_7960()) {
                if (!addItemToBundle(bundleStack, resultStack)) {
                    player.method_7328(resultStack, false);
                }
            }
            return class_1271.method_22428(bundleStack);
        }

        return class_1271.method_22430(bundleStack);
    }

    /**
     * Use the selected item on a block.
     */
    public static class_1269 useSelectedItemOnBlock(class_1838 context) {
        class_1657 player = context.method_8036();
        // Without a player, nothing is used and the bundle is untouched.
        if (player == null) return class_1269.field_5811;

        class_1799 bundleStack = context.method_8041();
        class_1799 selectedItem = getSelectedItem(bundleStack);

        if (selectedItem.method_7960()) {
            return class_1269.field_5811;
        }

        class_1799 toUse = selectedItem.method_7972();
        toUse.method_7939(1); // Use only 1 item

        // Create a hit result for the block
        class_3965 hitResult = new class_3965(
            context.method_17698(),
            context.method_8038(),
            context.method_8037(),
            context.method_17699()
        );

        // A new context is built around the single copy, so the use targets the same block and
        // face as the original click.
        player.method_6122(context.method_20287(), toUse);
        class_1838 targetContext = new class_1838(
            player,
            context.method_20287(),
            hitResult
        );

        class_1269 result = toUse.method_7981(targetContext);
        player.method_6122(context.method_20287(), bundleStack);

        // One item leaves the bundle only when the result passes method_23665, and what is left
        // of the copy (a damaged tool) goes back in or is dropped. Any other result returns
        // field_5811.
        if (result.method_23665()) {
            removeOneFromSelected(bundleStack);
            if (!toUse.method_7960() && !addItemToBundle(bundleStack, toUse)) {
                player.method_7328(toUse, false);
            }
            return result;
        }

        return class_1269.field_5811;
    }
}
