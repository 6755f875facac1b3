// Stand-in for Minecraft's Creeper: once its fuse has burnt down it tries to explode every tick.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Creeper extends Entity {

    public static final int FUSE_TICKS = 30;
    private int fuse;

    public Creeper(Level level, double x) {
        super(level, "Creeper", x);
    }

    @Override
    public void tick() {
        // The fuse burns from spawn with no target, unlike Minecraft's, which swells only near a
        // target or when ignited.
        if (++fuse >= FUSE_TICKS) {
            explodeCreeper();
        }
    }

    private void explodeCreeper() {
        if (!level().isClientSide()) {
            level().explode(this, 3);
        }
    }
}
