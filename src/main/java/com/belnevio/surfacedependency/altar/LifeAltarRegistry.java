/*
 * Maps each owner's UUID to the single altar position, with its dimension, that is bound to them;
 * a new registration replaces the old one, and the concurrent map lets it be shared as static
 * state.
 */
package com.belnevio.surfacedependency.altar;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.world.level.Level;

public final class LifeAltarRegistry {
	private static final ConcurrentHashMap<UUID, GlobalPos> ALTARS = new ConcurrentHashMap<>();

	private LifeAltarRegistry() {}

	public static void register(UUID owner, Level level, BlockPos pos) { ALTARS.put(owner, GlobalPos.m_122643_(level.m_46472_(), pos.m_7949_())); }
	/**
	 * Removes the entry only when the stored position equals this one, so clearing an old altar
	 * cannot drop a newer binding.
	 */
	public static void unregister(UUID owner, Level level, BlockPos pos) { ALTARS.remove(owner, GlobalPos.m_122643_(level.m_46472_(), pos)); }
	public static GlobalPos get(UUID owner) { return ALTARS.get(owner); }
}
