// Stand-in for Minecraft's Screen: sized by the client, holds buttons and renders them.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {

    public int width;
    public int height;
    protected Font font;
    protected Minecraft minecraft;
    private final List<Button> widgets = new ArrayList<>();

    /**
     * The title is dropped here. Minecraft's Screen keeps it and returns it from getTitle.
     */
    protected Screen(Component title) {
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = new Font();
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {
    }

    protected <T extends Button> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void render(GuiGraphics graphics, int mx, int my, float pt) {
        for (Button widget : widgets) {
            widget.render(graphics);
        }
    }

    /**
     * Draws nothing here, where Minecraft's Screen darkens or blurs the world behind it.
     */
    public void renderBackground(GuiGraphics graphics, int mx, int my, float pt) {
    }

    public void mouseClicked(double mx, double my) {
        widgets.forEach(widget -> widget.mouseClicked(mx, my));
    }

    public void onClose() {
        minecraft.setScreen(null);
    }

    /** A screen that pauses the game stops the server's ticks while it is open. */
    public boolean isPauseScreen() {
        return true;
    }
}
