// Stand-in for Minecraft 1.20.1's Attributes: only the attribute this mod names.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute f_22276_ = new Attribute("minecraft:generic.max_health", 20.0D);

    private Attributes() {}
}
