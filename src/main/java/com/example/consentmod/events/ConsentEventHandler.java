package com.example.consentmod.events;

import com.example.consentmod.ConsentMod;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.ExplosionEvent;

/**
 * Server-side event subscriber.
 *
 * When the player says "NO" in the consent GUI we strip explosion damage
 * (and knockback) from the player so the creeper only destroys terrain.
 */
@EventBusSubscriber(modid = ConsentMod.MOD_ID, bus = EventBusSubscriber.Bus.GAME)
public class ConsentEventHandler {

    /**
     * Fires just before the explosion acts on the world / entities.
     *
     * We iterate over every entity that would be affected and remove any
     * {@link Player} whose UUID is in {@link ConsentMod#playerNoExplosionDamage}.
     * Removing them from this list means they receive no damage and no knockback
     * for this particular blast.
     */
    @SubscribeEvent
    public static void onExplosionDetonate(ExplosionEvent.Detonate event) {
        // Skip entirely if no one has consented "no"
        if (ConsentMod.playerNoExplosionDamage.isEmpty()) return;

        // Get the live list of affected entities.
        // The collection is mutable so direct removal is safe and simple.
        event.getAffectedEntities().removeIf((Entity entity) -> {
            if (entity instanceof Player player) {
                // Players are matched by UUID, the same value the screen stored from the local
                // player.
                UUID pid = player.getUUID();
                if (ConsentMod.playerNoExplosionDamage.contains(pid)) {
                    // One-shot: remove flag after use so it doesn't apply to future explosions
                    ConsentMod.playerNoExplosionDamage.remove(pid);
                    ConsentMod.LOGGER.debug(
                        "[ConsentMod] Blocked explosion damage/knockback for player {}",
                        player.getName().getString()
                    );
                    // Dropping the player from the affected list removes both damage and knockback
                    // for this blast; blocks are still destroyed.
                    return true; // remove player from the affected list
                }
            }
            return false;
        });
        // A flag covers only the next explosion that fires, even one that misses its player.
        ConsentMod.playerNoExplosionDamage.clear();
    }
}
