// Stand-in for Minecraft's Entity: at a position on the world's line, with health.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public class Entity {

    private final UUID uuid = UUID.randomUUID();
    private final Level level;
    private final String name;
    public double x;
    public float health = 20;

    public Entity(Level level, String name, double x) {
        this.level = level;
        this.name = name;
        this.x = x;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Level level() {
        return level;
    }

    public Component getName() {
        return Component.literal(name);
    }

    /**
     * Does nothing here, unlike Minecraft's Entity, whose tick runs its base tick.
     */
    public void tick() {
    }
}
