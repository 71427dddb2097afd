// Stand-in for Minecraft 1.20.1's Entity: position, rotation, id and Forge's persistent data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private static int nextId;

    private final int id = ++nextId;
    protected Level level;
    private final UUID uuid;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private boolean sneaking;
    private final CompoundTag persistentData = new CompoundTag();
    public int f_19797_;
    public float f_19789_;
    public int f_19802_;

    protected Entity(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
    }

    public Level m_9236_() { return level; }
    public int m_19879_() { return id; }
    public UUID m_20148_() { return uuid; }
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public MinecraftServer m_20194_() { return level.m_7654_(); }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public boolean m_5833_() { return false; }
    public boolean m_6144_() { return sneaking; }
    /**
     * Returns the level's random, where a Minecraft entity has its own, so every draw here moves
     * the level's sequence on.
     */
    public RandomSource m_217043_() { return level.f_46441_; }
    public DamageSources m_269291_() { return new DamageSources(); }
    public CompoundTag getPersistentData() { return persistentData; }

    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void m_20334_(double x, double y, double z) {
        // Motion is not simulated by the stand-in.
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setRot(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
}
