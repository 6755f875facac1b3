// Stand-in for Minecraft's server Level: entities on a line over solid ground, one block a metre.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.level.ExplosionEvent;

public class Level {

    public final List<Entity> entities = new ArrayList<>();
    /** How deep each column of ground has been blown away; a blast goes off at its column's floor. */
    private final Map<Integer, Integer> craterDepth = new HashMap<>();
    public int blocksDestroyed;
    public final IEventBus gameBus;

    public Level(IEventBus gameBus) {
        this.gameBus = gameBus;
    }

    /** Only the server's level exists here. */
    public boolean isClientSide() {
        return false;
    }

    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (entities.contains(entity)) {
                entity.tick();
            }
        }
    }

    /**
     * Blows up the source: posts the entities in reach, then hurts and pushes away those still
     * listed (more the closer), destroys the ground within the radius and removes the source.
     */
    public void explode(Entity source, float radius) {
        // Reach is twice the radius, as in Minecraft, but measured along one axis with nothing
        // shielding.
        double reach = radius * 2;
        List<Entity> affected = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity != source && Math.abs(entity.x - source.x) <= reach) {
                affected.add(entity);
            }
        }
        gameBus.post(new ExplosionEvent.Detonate(affected));
        for (Entity entity : affected) {
            double impact = 1 - Math.abs(entity.x - source.x) / reach;
            entity.health -= (float) (impact * 4 * radius);
            entity.x += Math.signum(entity.x - source.x) * impact * radius;
        }
        int centre = (int) Math.floor(source.x);
        int floor = craterDepth.getOrDefault(centre, 0);
        for (int b = centre - (int) radius; b <= centre + radius; b++) {
            int depth = floor + (int) Math.sqrt(radius * radius - (b - centre) * (b - centre));
            int was = craterDepth.getOrDefault(b, 0);
            if (depth > was) {
                craterDepth.put(b, depth);
                blocksDestroyed += depth - was;
            }
        }
        entities.remove(source);
    }
}
