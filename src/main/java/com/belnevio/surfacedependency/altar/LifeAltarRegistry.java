package com.belnevio.surfacedependency.altar;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;

/**
 * Holds one altar per owner. A later register replaces the earlier position.
 */
public final class LifeAltarRegistry {
	private static final ConcurrentHashMap<UUID, BlockPos> ALTARS = new ConcurrentHashMap<>();

	private LifeAltarRegistry() {}

	public static void register(UUID owner, BlockPos pos) { ALTARS.put(owner, pos.m_7949_()); }
	/**
	 * Removes the entry only while it still equals pos, so a newer binding survives.
	 */
	public static void unregister(UUID owner, BlockPos pos) { ALTARS.remove(owner, pos); }
	public static BlockPos get(UUID owner) { return ALTARS.get(owner); }
}
