/*
 * Defines a single item class whose behaviour comes entirely from its constructor properties.
 */
package com.belnevio.surfacedependency.item;

import net.minecraft.world.item.Item;

public class OxygenTankItem extends Item {
    public OxygenTankItem() {
        super(new Properties().m_41487_(1).m_41503_(1200));
    }
}
