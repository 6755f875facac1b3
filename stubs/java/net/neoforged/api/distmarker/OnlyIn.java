// Stand-in for NeoForge's OnlyIn: marks a class as belonging to one physical side.
package net.neoforged.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
