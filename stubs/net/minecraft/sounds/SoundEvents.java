// Stand-in for Minecraft 1.20.1's SoundEvents: only the sounds this mod plays.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent f_11724_ = new SoundEvent("minecraft:block.barrel.close");
    public static final SoundEvent f_11725_ = new SoundEvent("minecraft:block.barrel.open");
    public static final SoundEvent f_11739_ = new SoundEvent("minecraft:block.beacon.power_select");
    public static final SoundEvent f_11913_ = new SoundEvent("minecraft:entity.generic.explode");
    public static final SoundEvent f_12326_ = new SoundEvent("minecraft:block.respawn_anchor.set_spawn");
    public static final SoundEvent f_12376_ = new SoundEvent("minecraft:block.respawn_anchor.charge");
    public static final SoundEvent f_12513_ = new SoundEvent("minecraft:item.totem.use");

    private SoundEvents() {}
}
