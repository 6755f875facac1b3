// Stand-in for Minecraft's client: each frame runs the queued tasks and renders the open screen,
// which gets the player's clicks and Escape.
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;

public class Minecraft {

    private static Minecraft instance;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public Screen screen;
    public Player player;

    public Minecraft(Player player) {
        this.player = player;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /** Queues a task for the client's main thread. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            // Screens always get 640 by 360 here; Minecraft passes the window's scaled size.
            screen.init(this, 640, 360);
        }
    }

    public GuiGraphics frame() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        GuiGraphics graphics = new GuiGraphics();
        if (screen != null) {
            screen.render(graphics, 0, 0, 0);
        }
        return graphics;
    }

    public void click(int x, int y) {
        screen.mouseClicked(x, y);
    }

    public void pressEscape() {
        screen.onClose();
    }
}
