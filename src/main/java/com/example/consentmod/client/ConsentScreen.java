package com.example.consentmod.client;

import com.example.consentmod.ConsentMod;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * One screen instance answers for exactly one creeper UUID.
 */
@OnlyIn(Dist.CLIENT)
public class ConsentScreen extends Screen {

    private final UUID creeperUUID;

    // GUI geometry constants
    private static final int BOX_W = 360;
    private static final int BOX_H = 130;

    /**
     * Counts render calls, not game ticks, so the flash rate follows the frame rate.
     */
    private int frameCounter = 0;

    public ConsentScreen(UUID creeperUUID) {
        super(Component.literal("Creeper Consent"));
        this.creeperUUID = creeperUUID;
    }

    // ── Init ─────────────────────────────────────────────────────

    @Override
    protected void init() {
        // Buttons are placed from the screen centre: each 110 wide, 24 tall, 45 below centre, with
        // a 20-pixel gap between them.
        int cx = this.width  / 2;
        int cy = this.height / 2;

        // YES button — left side
        this.addRenderableWidget(
            Button.builder(
                Component.literal("  ✔  YES  ")
                    .withStyle(ChatFormatting.BOLD, ChatFormatting.GREEN),
                btn -> handleResponse(true)
            )
            .bounds(cx - 120, cy + 45, 110, 24)
            .build()
        );

        // NO button — right side
        this.addRenderableWidget(
            Button.builder(
                Component.literal("  ✘  NO  ")
                    .withStyle(ChatFormatting.BOLD, ChatFormatting.RED),
                btn -> handleResponse(false)
            )
            .bounds(cx + 10, cy + 45, 110, 24)
            .build()
        );
    }

    // ── Response logic ───────────────────────────────────────────

    private void handleResponse(boolean consent) {
        // Adding to pending or denied before removing from waiting means a server tick in between
        // still finds the creeper in one of them.
        if (consent) {
            // YES → creeper explodes normally at full damage
            ConsentMod.pendingConsent.add(creeperUUID);
        } else {
            // Flag the local player so the explosion event strips their damage.
            Minecraft mc = Minecraft.getInstance();
            // Only the local player is flagged, so other players caught in the same blast still
            // take damage.
            if (mc.player != null) {
                ConsentMod.playerNoExplosionDamage.add(mc.player.getUUID());
            }

            // NO → mark creeper as "explode but terrain-only", once the flag is set
            ConsentMod.deniedConsent.add(creeperUUID);
        }

        // Free the creeper from the waiting set either way
        ConsentMod.waitingForConsent.remove(creeperUUID);

        // Setting a null screen closes this one without running onClose.
        minecraft.setScreen(null);
    }

    // ── Close — treat as NO ──────────────────────────────────────

    @Override
    public void onClose() {
        // If somehow closed without answering, default to NO for safety
        if (ConsentMod.waitingForConsent.contains(creeperUUID)) {
            // Closing without an answer (for example with Escape) counts as NO; handleResponse
            // closes the screen itself, so super is skipped.
            handleResponse(false);
            return;
        }
        super.onClose();
    }

    // ── Rendering ────────────────────────────────────────────────

    @Override
    public void renderBackground(GuiGraphics gfx, int mx, int my, float pt) {
        // Semi-transparent black overlay
        // Neoforge/Mojang format: ARGB (Alpha, Red, Green, Blue)
        // 0xAA = 170 alpha, 0x00,0x00,0x00 = Black
        gfx.fill(0, 0, this.width, this.height, 0xAA000000);
    }

    /**
     * Box corners come from the centre: on a 640x360 screen, boxX = 320 - 180 = 140 and boxY = 180
     * - 65 = 115.
     */
    @Override
    public void render(GuiGraphics gfx, int mx, int my, float pt) {
        frameCounter++;
        renderBackground(gfx, mx, my, pt);

        int cx   = this.width  / 2;
        int cy   = this.height / 2;
        int boxX = cx - BOX_W / 2;
        int boxY = cy - BOX_H / 2;

        // ── Box background ("0xFF0D0D0D" is RGB 13,13,13 fully opaque) ──
        gfx.fill(boxX, boxY, boxX + BOX_W, boxY + BOX_H, 0xFF0D0D0D);

        // ── Border ("0xFF2ECC40" is RGB 46,204,64 fully opaque) ──
        int borderColor = 0xFF2ECC40;
        // Each edge is a filled 2-pixel strip drawn inside the box bounds, so the border never
        // grows the 360x130 box.
        int thickness   = 2;
        gfx.fill(boxX,                    boxY,                   boxX + BOX_W,               boxY + thickness,       borderColor); // top
        gfx.fill(boxX,                    boxY + BOX_H - thickness, boxX + BOX_W,            boxY + BOX_H,           borderColor); // bottom
        gfx.fill(boxX,                    boxY,                   boxX + thickness,            boxY + BOX_H,           borderColor); // left
        gfx.fill(boxX + BOX_W - thickness,boxY,                   boxX + BOX_W,               boxY + BOX_H,           borderColor); // right

        // ── Flashing header bar ──
        boolean flashOn   = (frameCounter / 10) % 2 == 0;
        // Swap between light green ("0xFF55FF55") and the border green ("0xFF2ECC40")
        int     headerColor = flashOn ? 0xFF55FF55 : borderColor;
        // The colour swaps every 10 render calls: calls 1-9 light, 10-19 border green, and so on.
        gfx.drawCenteredString(this.font,
            Component.literal("⚠  CREEPER ALERT  ⚠")
                     .withStyle(ChatFormatting.BOLD),
            cx, boxY + 12, headerColor);

        // ── Divider line ──
        gfx.fill(boxX + 10, boxY + 26, boxX + BOX_W - 10, boxY + 27, 0xFF444444);

        // ── Question ──
        gfx.drawCenteredString(this.font,
            Component.literal("Does the creeper have your consent to harm you?"),
            cx, boxY + 34, 0xFFFFFFFF);

        // ── Hint ──
        gfx.drawCenteredString(this.font,
            Component.literal("YES = full damage   |   NO = terrain destroyed, you are safe")
                     .withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC),
            cx, boxY + 48, 0xFFAAAAAA);

        // Buttons rendered by super (registered via addRenderableWidget)
        super.render(gfx, mx, my, pt);
    }

    // ── Pause / input ────────────────────────────────────────────

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the world running, so the frozen creeper is still asked to explode
        // each tick; the mixin cancels those attempts while it waits.
        return false; // Gameplay continues in singleplayer while GUI is open
    }
}
