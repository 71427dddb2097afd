// Stand-in for Minecraft 1.20.1's DamageSources: only the sources this mod and the console use.
package net.minecraft.world.damagesource;

public class DamageSources {
    public DamageSource m_269063_() { return new DamageSource("drown"); }
    public DamageSource generic() { return new DamageSource("generic"); }
}
