// Stand-in for Minecraft's game: a server level with the local player and another, and on a
// physical client the client; a server tick and a client frame alternate on one thread.
package standin;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.IEventBus;

public class Game {

    public final List<Object> mods;
    public final Level level;
    public final Player player;
    public final Player other;
    /** Null on a dedicated server. */
    public final Minecraft client;
    /** What the client drew in the last frame. */
    public GuiGraphics frame;

    Game(IEventBus gameBus, boolean server, List<Object> mods) {
        this.mods = mods;
        level = new Level(gameBus);
        player = new Player(level, "Steve", 0);
        other = new Player(level, "Alex", 5);
        level.entities.add(player);
        level.entities.add(other);
        client = server ? null : new Minecraft(player);
    }

    /** A creeper at x, its fuse lit. */
    public Entity spawnCreeper(double x) {
        Creeper creeper = new Creeper(level, x);
        level.entities.add(creeper);
        return creeper;
    }

    /** One server tick, unless an open screen pauses the game, then one client frame. */
    public void step(int times) {
        for (int i = 0; i < times; i++) {
            // Any pause screen stops the level here; Minecraft pauses only a single-player game
            // not opened to LAN.
            if (client == null || client.screen == null || !client.screen.isPauseScreen()) {
                level.tick();
            }
            if (client != null) {
                frame = client.frame();
            }
        }
    }

    /** The player clicks on the drawn text that ends with the label. */
    public void clickOn(String label) {
        for (GuiGraphics.Drawn drawn : frame.drawn) {
            if (drawn.text() != null && drawn.text().getString().trim().endsWith(label)) {
                client.click(drawn.x1(), drawn.y1());
                return;
            }
        }
    }

    /** The example: for each answer, a creeper beside the player, and what came of it. */
    void play(List<String> answers) {
        for (String answer : answers) {
            int blocks = level.blocksDestroyed;
            System.out.printf("%nA creeper comes up beside the player: health %.1f, x %.1f%n", player.health, player.x);
            Entity creeper = spawnCreeper(player.x + 2);
            step(Creeper.FUSE_TICKS);
            if (client == null) {
                System.out.println("No screen opens (dedicated server).");
            } else {
                System.out.println("The screen as drawn when it opens:");
                frame.drawn.forEach(drawn -> System.out.println("  " + drawn));
                System.out.println("The player answers: " + answer);
                if (answer.equals("esc")) {
                    client.pressEscape();
                } else {
                    clickOn(answer.toUpperCase());
                }
            }
            step(100);
            System.out.printf("After: health %.1f, x %.1f; blocks destroyed: %d; the creeper %s%n",
                player.health, player.x, level.blocksDestroyed - blocks,
                level.entities.contains(creeper) ? "is still waiting" : "exploded");
        }
    }
}
