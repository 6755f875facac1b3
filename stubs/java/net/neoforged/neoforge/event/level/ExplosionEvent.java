// Stand-in for NeoForge's ExplosionEvent, posted on the game bus.
package net.neoforged.neoforge.event.level;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;

public abstract class ExplosionEvent extends Event {

    /** Posted before a blast acts: an entity removed from the list is neither hurt nor pushed. */
    public static class Detonate extends ExplosionEvent {
        private final List<Entity> affected;

        /**
         * No level, explosion or block list here, unlike NeoForge's Detonate.
         */
        public Detonate(List<Entity> affected) {
            this.affected = affected;
        }

        public List<Entity> getAffectedEntities() {
            return affected;
        }
    }
}
