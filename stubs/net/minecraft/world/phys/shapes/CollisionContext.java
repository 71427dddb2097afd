// Stand-in for Minecraft 1.20.1's CollisionContext: no entity-specific shapes.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    CollisionContext EMPTY = new CollisionContext() {};
}
