package com.example.consentmod;

import com.mojang.logging.LogUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

/**
 * The four sets below are shared by the client screen, the server mixin and the explosion handler,
 * which can run on different threads, so each is wrapped in a synchronized set.
 */
@Mod(ConsentMod.MOD_ID)
public class ConsentMod {

    /**
     * Must match the modid in the event subscriber annotation and the mod metadata, or the handler
     * is never registered.
     */
    public static final String MOD_ID = "consentmod";
    public static final Logger LOGGER = LogUtils.getLogger();

    /** Creepers whose explosion fuse ran out — frozen, waiting for the player's answer. */
    public static final Set<UUID> waitingForConsent =
            Collections.synchronizedSet(new HashSet<>());

    /** Player said YES. Creeper will explode at full damage on its next explosion attempt. */
    public static final Set<UUID> pendingConsent =
            Collections.synchronizedSet(new HashSet<>());

    /** Player said NO. Creeper will blow up but only destroy terrain, not players. */
    public static final Set<UUID> deniedConsent =
            Collections.synchronizedSet(new HashSet<>());

    /**
     * Players who must NOT receive explosion damage or knockback in the next
     * explosion that fires (consumed by {@link com.example.consentmod.events.ConsentEventHandler}).
     */
    public static final Set<UUID> playerNoExplosionDamage =
            Collections.synchronizedSet(new HashSet<>());

    /**
     * Only logs; the sets are static and need no setup here.
     */
    public ConsentMod(IEventBus modEventBus) {
        // Static sets are populated by mixins and the client screen — no extra wiring needed.
        // The @EventBusSubscriber annotations on the event handler classes register them automatically.
        LOGGER.info("[ConsentMod] Loaded! Creepers will now ask for your consent. 💚");
    }
}
