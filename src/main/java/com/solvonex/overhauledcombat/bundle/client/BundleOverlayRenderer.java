/*
 * Draws a horizontal strip of the held bundle's items near the bottom of the screen while
 * BundleInputHandler.isShowingBundleOverlay() holds (no screen open, Ctrl down, a bundle in either
 * hand). render picks the bundle stack, preferring the main hand, and works out the panel
 * position; renderBundleOverlay then draws the panel, a window of up to 9 items around the
 * selected index, and a hint line above it. The contents and selected index are read again from
 * the stack on every call.
 */
package com.solvonex.overhauledcombat.bundle.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.solvonex.overhauledcombat.bundle.EnhancedBundleItem;

import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_5537;
import net.minecraft.class_746;
import net.minecraft.class_9276;

public class BundleOverlayRenderer {
    
    // Bundle overlay dimensions
    private static final int OVERLAY_WIDTH = 182;
    private static final int OVERLAY_HEIGHT = 22;  // 20 for slots + 2 for padding
    private static final int SLOT_SIZE = 20;  // Each slot is 20x20 pixels
    
    public static void render(class_332 guiGraphics) {
        if (!BundleInputHandler.isShowingBundleOverlay()) {
            return;
        }

        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null) {
            return;
        }

        // Stays at field_8037 when neither hand matches, so the method_7960 check below ends
        // rendering; the visibility check above already requires a bundle, so this is a second
        // guard.
        class_1799 bundleStack = class_1799.field_8037;
        class_1799 mainHand = player.method_6047();
        class_1799 offHand = player.method_6079();
        
        if (mainHand.method_7909() instanceof class_5537) {
            bundleStack = mainHand;
        } else if (offHand.method_7909() instanceof class_5537) {
            bundleStack = offHand;
        }

        if (bundleStack.method_7960()) {
            return;
        }

        int screenWidth = mc.method_22683().method_4486();
        int screenHeight = mc.method_22683().method_4502();

        // Centres the 182-pixel panel horizontally, e.g. a width of 427 gives x = (427 - 182) / 2
        // = 122.
        int x = (screenWidth - OVERLAY_WIDTH) / 2;
        int y = screenHeight - 80; // 80 pixels from bottom

        renderBundleOverlay(guiGraphics, bundleStack, x, y);
    }
    
    private static void renderBundleOverlay(class_332 guiGraphics, class_1799 bundleStack, int x, int y) {
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null) return;

        // Blend is switched on for the translucent fills and switched off at the end; the player
        // check above returns before this, so no early exit leaves blend enabled.
        RenderSystem.enableBlend();

        // Semi-transparent dark background
        guiGraphics.method_25294(x, y, x + OVERLAY_WIDTH, y + OVERLAY_HEIGHT, 0xAA000000);
        
        // Thin outline
        guiGraphics.method_49601(x, y, OVERLAY_WIDTH, OVERLAY_HEIGHT, 0xFFFFFFFF);

        class_9276 contents = EnhancedBundleItem.getContents(bundleStack);
        int selectedSlot = EnhancedBundleItem.getSelectedSlot(bundleStack);

        // Calculate which slots to show (up to 9)
        int startSlot = Math.max(0, selectedSlot - 4); // Center selected slot
        // Window example: 12 items with index 6 selected gives startSlot 2 and endSlot 11, so 9
        // slots; with index 10 selected it gives 6 and 12, so only 6 slots and the selection is
        // not centred.
        int endSlot = Math.min(contents.method_57426(), startSlot + 9);

        // Center the slots
        int slotsToShow = endSlot - startSlot;
        // Centres the shown slots inside the panel, e.g. 9 slots give x + 91 - 90 = x + 1, and 6
        // slots give x + 31.
        int startX = x + (OVERLAY_WIDTH / 2) - (slotsToShow * SLOT_SIZE / 2);

        int slotIndex = 0;
        // Walks the contents from the start, skipping indexes below startSlot and stopping at
        // endSlot; if startSlot is at or past the item count, nothing is drawn.
        for (class_1799 itemStack : contents.method_57421()) {
            if (slotIndex >= startSlot && slotIndex < endSlot) {
                int slotX = startX + (slotIndex - startSlot) * SLOT_SIZE;
                int slotY = y + 1;

                if (slotIndex == selectedSlot) {
                    // Selection highlight
                    guiGraphics.method_25294(slotX, slotY, slotX + SLOT_SIZE, slotY + SLOT_SIZE, 0x80FFFFFF);
                    guiGraphics.method_49601(slotX, slotY, SLOT_SIZE, SLOT_SIZE, 0xFFFFAA00);
                } else {
                    // Subtle item border
                    guiGraphics.method_49601(slotX, slotY, SLOT_SIZE, SLOT_SIZE, 0x80FFFFFF);
                }

                // Render item with proper centering
                class_1799 displayItem = itemStack.method_7972();
                // The 2-pixel offset centres a 16-pixel item inside the 20-pixel slot box.
                guiGraphics.method_51427(displayItem, slotX + 2, slotY + 2);
                guiGraphics.method_51431(mc.field_1772, displayItem, slotX + 2, slotY + 2);

                slotIndex++;
            } else if (slotIndex >= endSlot) {
                break;
            } else {
                slotIndex++;
            }
        }

        // Draw selection hint
        String hint = "Scroll to select, Right-click to use";
        int hintWidth = mc.field_1772.method_1727(hint);
        // The hint is centred on the panel using its measured text width and placed 12 pixels
        // above the panel's top edge.
        guiGraphics.method_25303(mc.field_1772, hint,
            x + (OVERLAY_WIDTH - hintWidth) / 2,
            y - 12,
            0xFFFFFF);

        RenderSystem.disableBlend();
    }
}
