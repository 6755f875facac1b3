/*
 * Runs the mod through the launcher the way a player meets it: each test launches a fresh game,
 * spawns creepers, advances it by alternating server ticks and client frames, and clicks or
 * presses Escape on what the client drew. Results are read back from the level, the players and
 * ConsentMod's static sets, which outlive each game. Every new entity gets a random UUID, so
 * entries left by earlier tests don't match the new game's entities. Tests that read the creeper
 * field must call ask first.
 */
package com.example.consentmod;

import static org.junit.jupiter.api.Assertions.*;

import com.example.consentmod.client.ConsentScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.event.level.ExplosionEvent;

import org.junit.jupiter.api.Test;

import standin.Game;
import standin.Launcher;

/** What the mod does, through the launcher. Naming Creeper here would load it before Mixin is installed. */
class ConsentModTest {

    private Game game;
    private Entity creeper;

    /** A creeper comes up beside the player on a client and its fuse runs out. */
    private Screen ask() throws Exception {
        game = Launcher.launch(false);
        creeper = game.spawnCreeper(2);
        // Forty steps take the creeper past its 30-tick fuse, and the client draws at least one
        // frame after the mod reacts.
        game.step(40);
        return game.client.screen;
    }

    @Test
    void loadsFromMetadataAndRegistersHandlerOnGameBus() throws Exception {
        game = Launcher.launch(false);
        assertInstanceOf(ConsentMod.class, game.mods.get(0));
        // The player is marked as spared by hand, so only the registered Detonate handler can
        // empty the list the event carries.
        ConsentMod.playerNoExplosionDamage.add(game.player.getUUID());
        List<Entity> affected = new ArrayList<>(List.of(game.player));
        game.level.gameBus.post(new ExplosionEvent.Detonate(affected));
        assertEquals(List.of(), affected);
    }

    @Test
    void fuseRunningOutCancelsBlastAndOpensOneScreen() throws Exception {
        Screen screen = ask();
        assertInstanceOf(ConsentScreen.class, screen);
        assertTrue(ConsentMod.waitingForConsent.contains(creeper.getUUID()));
        // Fifty more steps, well past the fuse, must neither replace the screen nor let the blast
        // happen.
        game.step(50);
        assertSame(screen, game.client.screen);
        assertTrue(game.level.entities.contains(creeper));
        assertEquals(0, game.level.blocksDestroyed);
    }

    @Test
    void yesExplodesAtFullDamage() throws Exception {
        ask();
        game.clickOn("YES");
        game.step(1);
        assertFalse(game.level.entities.contains(creeper));
        // Level.explode with radius 3 reaches 6. The player, 2 away, gets impact 1 - 2/6 = 2/3, so
        // loses 2/3 × 12 = 8 health (20 to 12) and is pushed 2/3 × 3 = 2 away from the creeper, to
        // x -2.
        assertEquals(12, game.player.health);
        assertEquals(-2, game.player.x);
    }

    /** NO by its button or by Escape: blocks go, the local player is spared once, the other is hit. */
    @Test
    void noAndEscapeSpareOnlyTheLocalPlayer() throws Exception {
        // ask launches a new game on each pass, so the Escape pass does not see the game left by
        // the NO pass.
        for (String answer : List.of("NO", "Escape")) {
            ask();
            if (answer.equals("NO")) {
                game.clickOn("NO");
            } else {
                game.client.pressEscape();
            }
            assertNull(game.client.screen, answer);
            game.step(1);
            assertFalse(game.level.entities.contains(creeper), answer);
            // With the creeper at x 2 the crater spans columns -1 to 5 with depths 0, 2, 2, 3, 2,
            // 2, 0, which is 11 blocks.
            assertTrue(game.level.blocksDestroyed > 0, answer);
            assertEquals(20, game.player.health, answer);
            assertEquals(0, game.player.x, answer);
            // The other player, at x 5, is 3 from the creeper: impact 0.5, so 6 damage, leaving
            // 14.
            assertTrue(game.other.health < 20, answer);
            assertFalse(ConsentMod.playerNoExplosionDamage.contains(game.player.getUUID()), answer);
        }
    }

    @Test
    void dedicatedServerOpensNoScreenAndNeverExplodes() throws Exception {
        game = Launcher.launch(true);
        creeper = game.spawnCreeper(2);
        // With no client, every step ticks the level, so 300 steps are ten times the fuse.
        game.step(300);
        assertNull(game.client);
        assertTrue(game.level.entities.contains(creeper));
        assertTrue(ConsentMod.waitingForConsent.contains(creeper.getUUID()));
    }

    @Test
    void headerColourChangesEveryTenFrames() throws Exception {
        ask();
        List<Integer> colours = new ArrayList<>();
        for (int frame = 0; frame < 40; frame++) {
            game.step(1);
            // Keeps the colour of each ALERT text drawn in each frame. Indexing the list by frame
            // below holds only while exactly one such text is drawn per frame.
            game.frame.drawn.stream().filter(d -> d.text() != null && d.text().getString().contains("ALERT"))
                .forEach(d -> colours.add(d.argb()));
        }
        for (int frame = 0; frame < 30; frame++) {
            // For example, frame 0 is compared with frame 10, and frame 29 with frame 39, the last
            // recorded.
            assertNotEquals(colours.get(frame), colours.get(frame + 10), "frame " + frame);
        }
    }

    @Test
    void secondCreeperWaitsForOpenScreenThenGetsItsOwn() throws Exception {
        Screen screen = ask();
        // The second creeper is at x -2, on the player's other side and 4 from the first.
        Entity second = game.spawnCreeper(-2);
        game.step(100);
        assertSame(screen, game.client.screen);
        assertTrue(game.level.entities.contains(second));
        game.clickOn("YES");
        game.step(1);
        // One step after the first answer is enough for the waiting creeper to get a screen of its
        // own.
        assertInstanceOf(ConsentScreen.class, game.client.screen);
        game.clickOn("NO");
        game.step(1);
        assertFalse(game.level.entities.contains(second));
    }
}
