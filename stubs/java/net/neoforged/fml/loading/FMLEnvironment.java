// Stand-in for NeoForge's FMLEnvironment: the physical side, set by the launcher.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist;
}
