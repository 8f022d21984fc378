/*
 * Drives the mod's bundle through simulated client input (mouse and key presses, scrolling and
 * ticks on a Games.client() instance) and reads the results back on the server player. join() puts
 * a fresh bundle in the main hand and fills it with 3 of field_8179 in slot 0, 4 of field_8831 in
 * slot 1 and 2 of field_8543 in slot 2. Each test picks a slot with
 * EnhancedBundleItem.setSelectedSlot. It then judges the outcome by count(slot), by the world's
 * entities, sounds and particles, or by the cursor stack.
 */
package com.solvonex.overhauledcombat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solvonex.overhauledcombat.bundle.BundleItemUseHandler;
import com.solvonex.overhauledcombat.bundle.EnhancedBundleItem;
import com.solvonex.overhauledcombat.effect.ModEffects;
import com.solvonex.overhauledcombat.network.BundleUsePacket;

import dev.architectury.networking.NetworkManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1642;
import net.minecraft.class_1680;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_2246;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3965;
import net.minecraft.class_490;
import net.minecraft.class_9276;
import net.minecraft.class_9334;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 20 to 27: a bundle holding a carrot, dirt and snowballs, used through client input. */
class BundleTest {
    /**
     * The key code the tests press and release to hold Ctrl for selection scrolling, the Ctrl+drop
     * checks and the overlay.
     */
    private static final int CTRL = 341;
    private class_310 mc;
    private class_3222 player;
    private class_1799 bundle;

    @BeforeEach
    void join() {
        mc = Games.client();
        player = mc.serverPlayer();
        // Later tests change this reference and then press the mouse, so they depend on it being
        // the stack the hand holds.
        bundle = Games.hold(mc, class_1802.field_27023, 1);
        bundle.method_57379(class_9334.field_49650, new class_9276(List.of(new class_1799(class_1802.field_8179, 3),
                new class_1799(class_1802.field_8831, 4), new class_1799(class_1802.field_8543, 2))));
        // Ticks once so the filled contents are in place before any input is simulated.
        mc.tick();
    }

    private int count(int slot) {
        // Reads the count of one stack inside the bundle; the indices are those of the list set in
        // join().
        return EnhancedBundleItem.getContents(bundle).method_57422(slot).method_7947();
    }

    private long entities(Class<?> type) {
        // Counts the server world's entities of one type, for example the item entities from a
        // drop or the projectiles from a throw.
        return player.method_37908().entities().stream().filter(type::isInstance).count();
    }

    @Test
    void rightClickEatsPlacesOrUsesTheSelectedItem() {
        mc.pressMouse(1);
        // Eating takes 32 ticks: after the press and 31 ticks slot 0 still holds 3, and the 32nd
        // tick takes it to 2.
        mc.tick(31);
        assertEquals(3, count(0), "still eating");
        mc.tick();
        assertEquals(2, count(0));
        assertTrue(player.method_6059(ModEffects.STAMINA_BOOST_HOLDER));
        assertTrue(player.method_37908().sounds().contains(class_3417.field_20614));
        assertTrue(player.method_37908().sounds().contains(class_3417.field_19149));
        // Exactly 32 particles are expected in the server world for the finished meal.
        assertEquals(32, mc.method_1576().method_30002().particles().size());
        // Release and tick so the next press starts a new use instead of continuing this one.
        mc.releaseMouse(1);
        mc.tick();

        EnhancedBundleItem.setSelectedSlot(bundle, 1);
        player.method_36457(60);
        // Casts a ray 5 blocks ahead after the pitch change; above is the block next to the hit
        // face, where dirt would be placed.
        class_3965 ground = (class_3965) player.method_5745(5, 0, false);
        class_2338 above = ground.method_17777().method_10093(ground.method_17780());
        class_1642 zombie = new class_1642(player.method_37908());
        zombie.method_5814(above.method_10263() + 0.5, above.method_10264(), above.method_10260() + 0.5);
        player.method_37908().method_8649(zombie);
        mc.pressMouse(1);
        // The zombie stands in the target block, so the placement is refused and slot 1 keeps all
        // 4.
        assertEquals(4, count(1), "nothing is placed inside a mob");
        player.method_37908().entities().remove(zombie);
        mc.pressMouse(1);
        // Once the mob is gone, the same press places one dirt: 4 becomes 3 and the block above
        // the hit turns into field_10566.
        assertEquals(3, count(1));
        assertEquals(class_2246.field_10566, player.method_37908().method_8320(above).method_26204());

        EnhancedBundleItem.setSelectedSlot(bundle, 2);
        player.method_36457(0);
        mc.pressMouse(1);
        // Using slot 2 throws one of its 2, leaving 1 and exactly one class_1680 entity.
        assertEquals(1, count(2));
        assertEquals(1, entities(class_1680.class));

        // The contents are replaced by a single field_8102. After one press and one tick it stays
        // in the bundle, because its use was only begun.
        bundle.method_57379(class_9334.field_49650, new class_9276(List.of(new class_1799(class_1802.field_8102))));
        EnhancedBundleItem.setSelectedSlot(bundle, 0);
        mc.pressMouse(1);
        mc.tick();
        assertEquals(class_1802.field_8102, EnhancedBundleItem.getSelectedItem(bundle).method_7909(), "a bow only drawn stays in the bundle");
    }

    @Test
    void sneakingKeepsTheBundlesOwnUse() {
        player.method_5660(true);
        mc.field_1724.method_5660(true);
        mc.pressMouse(1);
        // Sneaking keeps the bundle's own use: the bundle is emptied into three item entities, one
        // per stack and not one per item (3 + 4 + 2 would be 9).
        assertEquals(0, EnhancedBundleItem.getContents(bundle).method_57426());
        assertEquals(3, entities(class_1542.class));
    }

    @Test
    void releasingRightClickStopsEating() {
        mc.pressMouse(1);
        mc.tick(10);
        mc.releaseMouse(1);
        // The press and the 30 ticks after it make 40 ticks, more than the 32 a meal needs, yet
        // nothing is eaten, because the release at tick 10 cancelled it.
        mc.tick(30);
        assertEquals(3, count(0));
        assertFalse(player.method_6059(ModEffects.STAMINA_BOOST_HOLDER));

        class_1799 dirtBundle = new class_1799(class_1802.field_27023);
        dirtBundle.method_57379(class_9334.field_49650, new class_9276(List.of(new class_1799(class_1802.field_8831, 4))));
        // A second bundle, holding only dirt, goes into hotbar slot 1 so the test can switch to it
        // in the middle of a meal.
        player.method_31548().method_5447(1, dirtBundle);
        mc.pressMouse(1);
        mc.tick(10);
        // Changing the client's selected slot after 10 ticks must end the carrot meal without
        // eating from the newly held bundle.
        mc.field_1724.method_31548().field_7545 = 1;
        mc.tick(30);
        assertEquals(4, EnhancedBundleItem.getContents(dirtBundle).method_57422(0).method_7947(), "the other bundle's dirt is not eaten");
        assertFalse(player.method_6059(ModEffects.STAMINA_BOOST_HOLDER));
    }

    @Test
    void ctrlScrollMovesTheSelectionAndPlainScrollDoesNot() {
        mc.pressKey(CTRL);
        // With Ctrl held, scroll -1 moves the selection forward from 0 to 1, and scroll 1 moves it
        // back, so two steps from 1 give 0 and then wrap to 2.
        mc.scroll(-1);
        mc.tick();
        assertEquals(1, EnhancedBundleItem.getSelectedSlot(bundle));
        mc.scroll(1);
        mc.scroll(1);
        mc.tick();
        assertEquals(2, EnhancedBundleItem.getSelectedSlot(bundle), "wraps from the first to the last");

        mc.releaseKey(CTRL);
        // Without Ctrl the scroll leaves the selection where it was, at 2.
        mc.scroll(-1);
        mc.tick();
        assertEquals(2, EnhancedBundleItem.getSelectedSlot(bundle));
    }

    @Test
    void inventoryScreenScrollAndRightClickOnTheBundleSlot() {
        // Press and release key 69, then tick; afterwards the current screen is read as a
        // class_490.
        mc.pressKey(69);
        mc.releaseKey(69);
        mc.tick();
        class_490 screen = (class_490) mc.field_1755;
        // Puts the cursor at offsets 16 and 150 from the screen's field_2776 and field_2800, the
        // point the test uses for the bundle's slot.
        mc.moveMouse(screen.field_2776 + 8 + 8, screen.field_2800 + 142 + 8);

        mc.scroll(-1);
        mc.tick();
        assertEquals(1, EnhancedBundleItem.getSelectedSlot(bundle));

        // Right-clicking that slot takes one of the selected dirt (4 becomes 3) onto the cursor,
        // both on the server and as seen by the client.
        mc.pressMouse(1);
        mc.tick();
        assertEquals(3, count(1));
        assertEquals(1, player.field_7512.method_34255().method_7947());
        assertEquals(class_1802.field_8831, mc.field_1724.field_7512.method_34255().method_7909());
    }

    @Test
    void ctrlDropDropsOneSelectedItemAndNeverTheBundle() throws InterruptedException {
        mc.pressKey(CTRL);
        // Ctrl with key 81 drops one of the selected slot (3 becomes 2) as a single item entity
        // and leaves the bundle in the hand.
        mc.pressKey(81);
        mc.tick();
        assertEquals(2, count(0));
        assertEquals(1, entities(class_1542.class));
        assertEquals(class_1802.field_27023, player.method_6047().method_7909());
        mc.releaseKey(CTRL);
        // Right after a Ctrl+drop, key 81 without Ctrl drops nothing, so the entity count stays at
        // 1.
        mc.pressKey(81);
        mc.tick();
        assertEquals(1, entities(class_1542.class), "a plain drop inside the latch drops nothing");
        assertEquals(class_1802.field_27023, player.method_6047().method_7909(), "and keeps the bundle");

        mc.pressKey(CTRL);
        // Waits 510 ms before the repeat; even after that delay, a repeat of the held Ctrl+drop
        // must drop nothing.
        Thread.sleep(510);
        mc.repeatKey(81);
        mc.tick();
        assertEquals(1, entities(class_1542.class), "a held Ctrl+drop's repeat drops nothing");
        assertEquals(class_1802.field_27023, player.method_6047().method_7909());
    }

    @Test
    void bundleUsePacketAndUseOnBlock() {
        EnhancedBundleItem.setSelectedSlot(bundle, 2);
        // Writes a copy of the bundle, with slot 2 selected, into the client player's slot 0
        // before the packet is sent.
        mc.field_1724.method_31548().field_7547.set(0, bundle.method_7972());
        // The packet alone makes the server use the selected item in the main hand: one projectile
        // is thrown and slot 2 goes from 2 to 1.
        NetworkManager.sendToServer(new BundleUsePacket(class_1268.field_5808));
        mc.tick();
        assertEquals(1, count(2));
        assertEquals(1, entities(class_1680.class));

        class_1799 shieldBundle = Games.hold(mc, class_1802.field_27023, 1);
        shieldBundle.method_57379(class_9334.field_49650, new class_9276(List.of(new class_1799(class_1802.field_8255))));
        NetworkManager.sendToServer(new BundleUsePacket(class_1268.field_5808));
        mc.tick();
        // A field_8255 whose use was only begun stays in the bundle, as the field_8102 did above.
        assertEquals(class_1802.field_8255, EnhancedBundleItem.getSelectedItem(shieldBundle).method_7909(), "a shield only raised stays in the bundle");
        // Puts the original bundle back in the selected slot, so the block-use check below acts on
        // it.
        player.method_31548().method_5447(player.method_31548().field_7545, bundle);

        EnhancedBundleItem.setSelectedSlot(bundle, 1);
        player.method_36457(60);
        class_3965 ground = (class_3965) player.method_5745(4.5, 0, false);
        // Calls useSelectedItemOnBlock directly with a context built from a 4.5-block ray hit; the
        // returned result must report method_23665 as true.
        assertTrue(EnhancedBundleItem.useSelectedItemOnBlock(new class_1838(player, class_1268.field_5808, ground)).method_23665());
        assertEquals(3, count(1));
        assertFalse(player.method_6047().method_7960(), "the bundle stays in the hand");
        assertEquals(class_2246.field_10566, player.method_37908().method_8320(ground.method_17777().method_10093(ground.method_17780())).method_26204());
    }

    @Test
    void overlayShowsTheBundleWhileCtrlIsHeld() {
        // 149 + 91 - 30 gives x 210. Holding Ctrl turns pixel (210, 195) to 0xFFFFAA00, and
        // changes pixel (220, 200) compared with the frame drawn without Ctrl.
        int selectedEdge = 149 + 91 - 30;
        class_332 without = mc.render();
        mc.pressKey(CTRL);
        class_332 with = mc.render();
        assertEquals(0xFFFFAA00, with.getPixel(selectedEdge, 195), "selected slot highlight");
        assertNotEquals(with.getPixel(selectedEdge + 10, 200), without.getPixel(selectedEdge + 10, 200), "item icon");
    }

    @Test
    void selectionWrapsClampsAndNothingIsUsedWithoutOne() {
        // A selection of -1 wraps to the last of the three stacks, index 2.
        EnhancedBundleItem.setSelectedSlot(bundle, -1);
        assertEquals(2, EnhancedBundleItem.getSelectedSlot(bundle));
        // Removing the two items of slot 2 empties that stack: two stacks remain and the selection
        // is clamped from 2 to 1.
        EnhancedBundleItem.removeOneFromSelected(bundle);
        EnhancedBundleItem.removeOneFromSelected(bundle);
        assertEquals(2, EnhancedBundleItem.getContents(bundle).method_57426());
        assertEquals(1, EnhancedBundleItem.getSelectedSlot(bundle), "clamped after the last slot emptied");

        class_1799 stale = new class_1799(class_1802.field_27023);
        stale.method_57379(class_9334.field_49650, new class_9276(List.of(new class_1799(class_1802.field_8179))));
        EnhancedBundleItem.setSelectedSlot(bundle, 1);
        // The bundle's field_49628 component, holding index 1, is copied onto a bundle with only
        // one stack, so its selection points past the end.
        stale.method_57379(class_9334.field_49628, bundle.method_57824(class_9334.field_49628));
        assertTrue(EnhancedBundleItem.getSelectedItem(stale).method_7960(), "out-of-range selection");
        // With an out-of-range selection nothing is dropped, and the bundle keeps its one stack.
        EnhancedBundleItem.dropOneSelected(stale, player);
        assertEquals(1, EnhancedBundleItem.getContents(stale).method_57426());

        class_1799 empty = new class_1799(class_1802.field_27023);
        // A snapshot of the world's entities taken before the use; comparing it afterwards proves
        // that using an empty bundle adds or removes nothing and starts no item use.
        List<Object> before = new ArrayList<>(player.method_37908().entities());
        BundleItemUseHandler.useSelectedItem(empty, player.method_37908(), player, class_1268.field_5808);
        assertEquals(before, player.method_37908().entities());
        assertFalse(player.method_6115());
    }
}
