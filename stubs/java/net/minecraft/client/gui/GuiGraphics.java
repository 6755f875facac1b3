// Stand-in for Minecraft's GuiGraphics: writes down each fill and text instead of drawing it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {

    /** A fill, or a text (centred at x1, y1). */
    public record Drawn(Component text, int x1, int y1, int x2, int y2, int argb) {
        @Override
        public String toString() {
            return text == null ? String.format("fill %d,%d %d,%d %08X", x1, y1, x2, y2, argb)
                : String.format("%s at %d,%d %08X", text, x1, y1, argb);
        }
    }

    public final List<Drawn> drawn = new ArrayList<>();

    public void fill(int x1, int y1, int x2, int y2, int argb) {
        drawn.add(new Drawn(null, x1, y1, x2, y2, argb));
    }

    /**
     * The font is ignored, so null works here; Minecraft's centres the text by measuring it with
     * the font.
     */
    public void drawCenteredString(Font font, Component text, int x, int y, int argb) {
        drawn.add(new Drawn(text, x, y, x, y, argb));
    }
}
