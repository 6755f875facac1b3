package com.example.consentmod.client;

import com.example.consentmod.ConsentMod;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * All Minecraft client-only references live here.
 * This class is loaded ONLY on the physical client (guarded by {@code @OnlyIn(Dist.CLIENT)}
 * and by {@code FMLEnvironment.dist} checks in the mixin), so it is safe to reference
 * {@link Minecraft}, {@link ConsentScreen}, etc. freely.
 */
@OnlyIn(Dist.CLIENT)
public class ClientHelper {

    /**
     * Opens the consent GUI for the given creeper UUID.
     * Scheduled on the main render thread to avoid threading issues.
     */
    public static void openConsentScreen(UUID creeperUUID) {
        Minecraft mc = Minecraft.getInstance();
        // The screen is set from a task run on the client's main thread, because the mixin calls
        // this from the server thread in singleplayer.
        mc.execute(() -> {
            // Don't stack multiple GUIs — if one is already open, the next creeper
            // simply remains frozen until the player answers the current one.
            // A task may run after the answer it was queued before: only a waiting creeper is asked.
            if (!(mc.screen instanceof ConsentScreen) && ConsentMod.waitingForConsent.contains(creeperUUID)) {
                mc.setScreen(new ConsentScreen(creeperUUID));
            }
        });
    }
}
