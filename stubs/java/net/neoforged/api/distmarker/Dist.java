// Stand-in for NeoForge's Dist (not served by any registry): the physical side.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
