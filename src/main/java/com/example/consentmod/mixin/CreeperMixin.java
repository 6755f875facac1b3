package com.example.consentmod.mixin;

import com.example.consentmod.ConsentMod;
import com.example.consentmod.client.ClientHelper;

import java.util.UUID;

import net.minecraft.world.entity.monster.Creeper;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Intercepts Creeper.explodeCreeper() before the explosion is dispatched.
 *
 * - If the creeper is already cleared ({@code pendingConsent}) we let the natural
 *   explosion proceed at full damage.
 * - If it was denied ({@code deniedConsent}) we let it proceed but
 *   {@link com.example.consentmod.events.ConsentEventHandler} strips the player damage.
 * - If we haven't asked yet (or still waiting) we cancel the explosion,
 *   add the creeper to the waiting set, and (on the client) open the GUI.
 */
@Mixin(Creeper.class)
public class CreeperMixin {

    /**
     * Injecting at HEAD with cancellable set lets a cancel skip the whole vanilla explosion body.
     */
    @Inject(
        method        = "explodeCreeper",
        at            = @At("HEAD"),
        cancellable   = true
    )
    private void consentMod$onExplodeCreeper(CallbackInfo ci) {
        // The double cast is needed because at compile time the mixin class is not a Creeper.
        Creeper creeper = (Creeper)(Object)this;

        // ── Server-side only ─────────────────────────────────────────────────
        // Every explosion attempt is handled on the logical server; the
        // pending/denied sets determine the outcome.
        if (creeper.level().isClientSide()) return;

        // Decisions are keyed by UUID, so they outlive entity reference changes but not the sets,
        // which are only held in memory.
        UUID id = creeper.getUUID();

        // ── Already consented → full-damage explosion ─────────────────────────
        if (ConsentMod.pendingConsent.remove(id)) {
            // allow the explosion to run normally — do NOT cancel
            return;
        }

        // ── Denied consent → explosion but no player damage ───────────────────
        // Flag was set; ConsentEventHandler will handle the players.
        if (ConsentMod.deniedConsent.remove(id)) {
            // Denial does not protect players here; protection only comes from the player flag set
            // by the screen.
            return; // let the explosion run; players are protected by the event handler
        }

        // ── Already waiting → keep it frozen (cancel, ask again) ──
        if (ConsentMod.waitingForConsent.contains(id)) {
            // Cancelling each repeated attempt keeps the creeper from exploding while the question
            // is open; asking again opens its screen once no other consent screen is open.
            ci.cancel();
            if (FMLEnvironment.dist == Dist.CLIENT) {
                ClientHelper.openConsentScreen(id);
            }
            return;
        }

        // ── First time reaching explosion → cancel & ask ───────────────────────
        ci.cancel();
        // Added before the screen opens, so a second attempt in the next tick hits the waiting
        // branch.
        ConsentMod.waitingForConsent.add(id);

        // Pending and denied entries are removed on use, so each decision applies to one explosion
        // only.
        ConsentMod.LOGGER.debug("[ConsentMod] Creeper {} wants to explode — asking for consent.", id);

        // Trigger the client GUI on the render thread.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            // Only a physical client opens the screen; on a dedicated server a creeper stays in
            // the waiting set and never explodes.
            ClientHelper.openConsentScreen(id);
        }
    }
}
