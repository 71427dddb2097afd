// Stand-in for Minecraft 1.20.1's ContainerHelper: a container's stacks as an "Items" list.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class ContainerHelper {
    private ContainerHelper() {}

    public static CompoundTag m_18973_(CompoundTag tag, NonNullList<ItemStack> items) {
        ListTag list = new ListTag();
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            if (stack.m_41619_()) continue;
            CompoundTag entry = new CompoundTag();
            // Slot and Count are written as ints, where Minecraft stores both of them as bytes.
            entry.m_128405_("Slot", i);
            entry.m_128359_("id", String.valueOf(stack.getItem()));
            entry.m_128405_("Count", stack.m_41613_());
            if (stack.m_41782_()) entry.m_128365_("tag", stack.m_41783_().copy());
            list.add(entry);
        }
        tag.m_128365_("Items", list);
        return tag;
    }

    public static void m_18980_(CompoundTag tag, NonNullList<ItemStack> items) {
        for (Tag t : tag.getList("Items")) {
            CompoundTag entry = (CompoundTag) t;
            int slot = entry.m_128451_("Slot");
            if (slot < 0 || slot >= items.size()) continue;
            ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.m_128461_("id"))), entry.m_128451_("Count"));
            if (entry.m_128441_("tag")) stack.setTag(entry.m_128469_("tag").copy());
            items.set(slot, stack);
        }
    }
}
