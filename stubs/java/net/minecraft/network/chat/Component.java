// Stand-in for Minecraft's Component: a piece of text and its styles.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class Component {

    private final String text;
    private final List<ChatFormatting> styles = new ArrayList<>();

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public Component withStyle(ChatFormatting... formats) {
        // Appends every format here, whereas in Minecraft a later colour replaces an earlier one.
        styles.addAll(List.of(formats));
        return this;
    }

    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        return "\"" + text + "\"" + (styles.isEmpty() ? "" : " " + styles);
    }
}
