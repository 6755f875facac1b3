// Stand-in for Minecraft's Button: a labelled rectangle that runs its action when clicked.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button {

    public interface OnPress {
        void onPress(Button button);
    }

    private final Component message;
    private final OnPress onPress;
    private int x, y, width, height;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(new Button(message, onPress));
    }

    public void render(GuiGraphics graphics) {
        graphics.fill(x, y, x + width, y + height, 0xFF555555);
        graphics.drawCenteredString(null, message, x + width / 2, y + height / 2, 0xFFFFFFFF);
    }

    public void mouseClicked(double mx, double my) {
        // Any click inside the bounds presses the button. Minecraft's widgets also check that they
        // are active and visible, and they play a click sound.
        if (mx >= x && mx < x + width && my >= y && my < y + height) {
            onPress.onPress(this);
        }
    }

    public record Builder(Button button) {
        public Builder bounds(int x, int y, int width, int height) {
            button.x = x;
            button.y = y;
            button.width = width;
            button.height = height;
            return this;
        }

        public Button build() {
            return button;
        }
    }
}
