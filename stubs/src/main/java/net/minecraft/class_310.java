// Stand-in for Minecraft's client: one local player on an integrated server, keyboard and mouse input that goes
// through Architectury's raw input events first, a game tick, and a frame drawn into an image.
package net.minecraft;

import dev.architectury.event.CompoundEventResult;
import dev.architectury.event.events.client.ClientRawInputEvent;
import dev.architectury.event.events.common.InteractionEvent;
import dev.architectury.networking.NetworkManager;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;
import net.fabricmc.loader.Loader;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public final class_315 field_1690 = new class_315();
    public final class_329 field_1705 = new class_329(this);
    private final class_1041 window = new class_1041(480, 270);
    private final MinecraftServer server = new MinecraftServer();
    private final Set<Integer> keysDown = new HashSet<>();
    private final Deque<Runnable> tasks = new ArrayDeque<>();
    private double mouseX;
    private double mouseY;

    public static class_310 method_1551() {
        return instance;
    }

    /** Starts the game: the loader initialises the mods, then the player joins the integrated server. */
    public static class_310 start(String playerName) {
        Loader.initMods();
        class_310 mc = new class_310();
        instance = mc;
        NetworkManager.clientPlayer = () -> mc.field_1724;
        NetworkManager.clientExecutor = mc.tasks::add;
        NetworkManager.clientServerPlayer = mc::serverPlayer;
        mc.field_1687 = new class_638();
        mc.field_1724 = new class_746(mc.field_1687, playerName);
        mc.server.join(playerName);
        return mc;
    }

    public class_1041 method_22683() {
        return window;
    }

    public MinecraftServer method_1576() {
        return server;
    }

    /** The server's copy of the local player. */
    public class_3222 serverPlayer() {
        return server.getPlayer(field_1724.method_5667());
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, window.method_4486(), window.method_4502());
        }
    }

    // --- the game tick ---

    public void tick() {
        while (!tasks.isEmpty()) {
            tasks.poll().run();
        }
        while (field_1690.field_1822.method_1436()) {
            method_1507(new class_490(field_1724));
        }
        while (field_1690.field_1869.method_1436()) {
            serverPlayer().method_7290(class_437.method_25441());
        }
        field_1724.method_5773();
        class_3222 serverPlayer = serverPlayer();
        serverPlayer.method_31548().field_7545 = field_1724.method_31548().field_7545;
        server.tick();
        // What the server sends back every tick: inventory, cursor, health, food and the clock.
        for (int i = 0; i < 41; i++) {
            field_1724.method_31548().method_5447(i, serverPlayer.method_31548().method_5438(i).method_7972());
        }
        field_1724.field_7512.method_34254(serverPlayer.field_7512.method_34255().method_7972());
        field_1724.method_6033(serverPlayer.method_6032());
        field_1724.method_7344().method_7580(serverPlayer.method_7344().method_7586());
        field_1724.method_7344().method_7581(serverPlayer.method_7344().method_7589());
        field_1687.setGameTime(server.method_30002().method_8510());
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tick();
        }
    }

    /** One frame: the HUD, then the open screen. */
    public class_332 render() {
        class_332 graphics = new class_332(window.method_4486(), window.method_4502());
        field_1705.method_1753(graphics, class_9779.field_51955);
        if (field_1755 != null) {
            field_1755.method_25394(graphics, (int) mouseX, (int) mouseY, 0);
        }
        return graphics;
    }

    // --- input ---

    public boolean isKeyDown(int key) {
        return keysDown.contains(key);
    }

    private int modifiers() {
        return class_437.method_25441() ? 2 : 0;
    }

    public void pressKey(int key) {
        keyDown(key, 1);
    }

    /** The keyboard's repeat of a key held past its delay: a click again, as a press gives. */
    public void repeatKey(int key) {
        keyDown(key, 2);
    }

    private void keyDown(int key, int action) {
        keysDown.add(key);
        if (field_1755 == null) {
            class_304.click(key);
        }
        if (ClientRawInputEvent.KEY_PRESSED.invoker().keyPressed(this, key, 0, action, modifiers()).interruptsFurtherEvaluation()) {
            return;
        }
        if (field_1755 != null) {
            field_1755.method_25404(key, 0, modifiers());
        }
    }

    public void releaseKey(int key) {
        keysDown.remove(key);
        ClientRawInputEvent.KEY_PRESSED.invoker().keyPressed(this, key, 0, 0, modifiers());
    }

    public void moveMouse(double x, double y) {
        mouseX = x;
        mouseY = y;
        if (field_1755 != null) {
            field_1755.method_16014(x, y);
        }
    }

    public void scroll(double amount) {
        if (ClientRawInputEvent.MOUSE_SCROLLED.invoker().mouseScrolled(this, 0, amount).interruptsFurtherEvaluation()) {
            return;
        }
        if (field_1755 != null) {
            field_1755.method_25401(mouseX, mouseY, 0, amount);
        } else {
            field_1724.method_31548().method_7373(amount);
        }
    }

    /** Button 0 is left, 1 is right (use). */
    public void pressMouse(int button) {
        if (ClientRawInputEvent.MOUSE_CLICKED_PRE.invoker().mouseClicked(this, button, 1, modifiers()).interruptsFurtherEvaluation()) {
            return;
        }
        if (field_1755 != null) {
            field_1755.method_25402(mouseX, mouseY, button);
        } else if (button == 1) {
            startUseItem();
        }
    }

    public void releaseMouse(int button) {
        if (ClientRawInputEvent.MOUSE_CLICKED_PRE.invoker().mouseClicked(this, button, 0, modifiers()).interruptsFurtherEvaluation()) {
            return;
        }
        if (field_1755 == null && button == 1) {
            serverPlayer().method_6075();
        }
    }

    /** Attacks an entity of the server's level. */
    public void attack(class_1297 target) {
        serverPlayer().method_7324(target);
    }

    /** Right click: on the block looked at first, then the item's use, for each hand; the client's event first. */
    private void startUseItem() {
        class_3222 player = serverPlayer();
        for (class_1268 hand : class_1268.values()) {
            class_1799 stack = player.method_5998(hand);
            if (stack.method_7960()) {
                continue;
            }
            if (player.method_5745(4.5, 0, false) instanceof class_3965 hit && hit.method_17783() == class_239.class_240.field_1332
                    && stack.method_7981(new class_1838(player, hand, hit)).method_23665()) {
                return;
            }
            // A result of true on the client still sends the use to the server, as Fabric API does.
            CompoundEventResult<class_1799> onClient = InteractionEvent.RIGHT_CLICK_ITEM.invoker().click(field_1724, hand);
            if (onClient.interruptsFurtherEvaluation() && !onClient.result().isTrue()
                    || InteractionEvent.RIGHT_CLICK_ITEM.invoker().click(player, hand).interruptsFurtherEvaluation()
                    || onClient.interruptsFurtherEvaluation()) {
                return;
            }
            class_1271<class_1799> result = stack.method_7913(player.method_37908(), player, hand);
            if (result.method_5466() != stack) {
                player.method_6122(hand, result.method_5466());
            }
            if (result.method_5467().method_23665()) {
                return;
            }
        }
    }
}
