/*
 * Keeps a 27-slot airdrop crate whose contents are rolled once, when a player first opens it on a
 * server level, and tracks how many players have it open. generateLoot fills the crate from three
 * weighted pools through rollPool and then adds four chance-based extras, and every stack goes
 * through insertIntoRandomSlot. The lootGenerated flag is saved with claimed, so a reload does not
 * roll again. Opening counts the opener, sets the block's OPEN property and, for the first
 * ServerPlayer, sets claimed and tells AirdropManager; closing undoes the state at zero openers.
 * rerollLoot clears both flags so the next open rolls again.
 */
package com.belnevio.surfacedependency.blockentity;

import com.belnevio.surfacedependency.airdrop.AirdropManager;
import com.belnevio.surfacedependency.block.AirdropBlock;
import com.belnevio.surfacedependency.registry.ModBlockEntities;
import com.belnevio.surfacedependency.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class AirdropBlockEntity extends RandomizableContainerBlockEntity {
    /**
     * The list is replaced, not cleared, on load and in m_6520_, so no other code should keep a
     * reference to an older list.
     */
    private NonNullList<ItemStack> items = NonNullList.m_122780_(27, ItemStack.f_41583_);
    /**
     * Not saved, so it starts at 0 after a reload.
     */
    private int openers;
    /**
     * Set by the first ServerPlayer to open the crate, so AirdropManager.onAirdropClaimed is
     * called once until rerollLoot clears it.
     */
    private boolean claimed;
    /**
     * Guards generateLoot so contents are rolled once; it is also set on load when the tag holds
     * saved items.
     */
    private boolean lootGenerated;

    public AirdropBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.AIRDROP.get(), pos, state);
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237115_("container.surfacedependency.airdrop");
    }

    @Override
    protected AbstractContainerMenu m_6555_(int id, Inventory inventory) {
        m_59640_(inventory.f_35978_);
        return ChestMenu.m_39237_(id, inventory, this);
    }

    @Override
    public int m_6643_() {
        // Must match the size of items: load builds its new list with this size, and the slot
        // loops in insertIntoRandomSlot stop here.
        return 27;
    }

    @Override
    protected NonNullList<ItemStack> m_7086_() {
        return items;
    }

    @Override
    protected void m_6520_(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128379_("Claimed", claimed);
        tag.m_128379_("LootGenerated", lootGenerated);
        // The two flags are always written, but items only when m_59634_(tag) returns false.
        if (!m_59634_(tag)) {
            ContainerHelper.m_18973_(tag, items);
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A new empty list is built before reading, so a slot missing from the tag ends up empty
        // instead of keeping its old stack.
        items = NonNullList.m_122780_(m_6643_(), ItemStack.f_41583_);
        claimed = tag.m_128471_("Claimed");
        lootGenerated = tag.m_128471_("LootGenerated");
        // Saved item contents imply the loot was already rolled
        if (!lootGenerated && tag.m_128441_("Items")) {
            lootGenerated = true;
        }
        if (!m_59631_(tag)) {
            ContainerHelper.m_18980_(tag, items);
        }
    }

    public void generateLoot(Player player) {
        // Does nothing on a client level or once loot exists, so a second call cannot add items on
        // top of the first roll.
        if (!(this.f_58857_ instanceof ServerLevel serverLevel) || lootGenerated) {
            return;
        }
        // The container and the two inherited fields are reset first, so the pools fill an empty
        // crate.
        m_6211_();
        f_59605_ = null;
        f_59606_ = 0L;

        // The first pool gets 3 to 6 rolls, and its weights sum to 35, so the first entry is
        // picked with chance 16/35.
        rollPool(serverLevel, 3 + serverLevel.f_46441_.m_188503_(4), new LootChoice[] {
                new LootChoice(Items.f_42406_, 16, 2, 6),
                new LootChoice(Items.f_42620_, 5, 1, 4),
                new LootChoice(Items.f_42619_, 5, 1, 4),
                new LootChoice(Items.f_42579_, 2, 1, 3),
                new LootChoice(Items.f_42485_, 2, 1, 3),
                new LootChoice(Items.f_42581_, 1, 1, 2),
                new LootChoice(ModItems.PURIFYING_HERB.get(), 3, 1, 2),
                new LootChoice(ModItems.DETOX_HERB_BREAD.get(), 1, 1, 1)
        });

        // The second pool gets 2 to 4 rolls over a weight sum of 19.
        rollPool(serverLevel, 2 + serverLevel.f_46441_.m_188503_(3), new LootChoice[] {
                new LootChoice(Items.f_42404_, 8, 2, 7),
                new LootChoice(Items.f_42733_, 5, 2, 6),
                new LootChoice(Items.f_42578_, 3, 1, 4),
                new LootChoice(Items.f_42577_, 3, 1, 4)
        });

        // The third pool gets 2 to 5 rolls over a weight sum of 41; its last entry has weight 1, a
        // 1/41 chance per roll.
        rollPool(serverLevel, 2 + serverLevel.f_46441_.m_188503_(4), new LootChoice[] {
                new LootChoice(Items.f_42413_, 12, 2, 8),
                new LootChoice(Items.f_151051_, 9, 2, 6),
                new LootChoice(Items.f_151050_, 7, 1, 5),
                new LootChoice(Items.f_151053_, 3, 1, 3),
                new LootChoice(Items.f_42451_, 5, 2, 7),
                new LootChoice(Items.f_42534_, 4, 2, 6),
                new LootChoice(Items.f_42415_, 1, 1, 1)
        });

        // Each extra takes its own draw against its threshold (0.22, 0.08, 0.06, 0.04), so several
        // extras can appear in one crate.
        if (serverLevel.f_46441_.m_188501_() < 0.22f) {
            insertIntoRandomSlot(serverLevel, new ItemStack(Items.f_265918_, 1));
        }
        if (serverLevel.f_46441_.m_188501_() < 0.08f) {
            insertIntoRandomSlot(serverLevel, new ItemStack(Items.f_42792_, 1 + serverLevel.f_46441_.m_188503_(2)));
        }
        if (serverLevel.f_46441_.m_188501_() < 0.06f) {
            insertIntoRandomSlot(serverLevel, new ItemStack(ModItems.AIRDROP_COMPASS.get(), 1));
        }
        if (serverLevel.f_46441_.m_188501_() < 0.04f) {
            insertIntoRandomSlot(serverLevel, new ItemStack(Items.f_42747_, 1));
        }

        // If nothing landed, as m_7983_() reports, slot 0 gets a fixed stack of 4.
        if (m_7983_()) {
            m_6836_(0, new ItemStack(Items.f_42406_, 4));
        }
        lootGenerated = true;
        m_6596_();
    }

    /**
     * Precondition: choices is non-empty and weights sum above 0. A draw in [0, totalWeight) has
     * each weight subtracted in order until it goes negative; with the first pool, a draw of 20
     * passes the first entry (20-16=4) and picks the second (4-5=-1).
     */
    private void rollPool(ServerLevel level, int rolls, LootChoice[] choices) {
        int totalWeight = 0;
        for (LootChoice choice : choices) {
            totalWeight += choice.weight;
        }
        for (int i = 0; i < rolls; i++) {
            int pick = level.f_46441_.m_188503_(totalWeight);
            // Only an initial value: the weights sum to totalWeight and the draw is below it, so
            // the loop always breaks first.
            LootChoice chosen = choices[choices.length - 1];
            for (LootChoice choice : choices) {
                pick -= choice.weight;
                if (pick < 0) {
                    chosen = choice;
                    break;
                }
            }
            // The count range is inclusive: for min 2 and max 6 the bound is 5, giving 2 to 6.
            // maxCount must not be below minCount.
            int count = chosen.minCount + level.f_46441_.m_188503_(chosen.maxCount - chosen.minCount + 1);
            insertIntoRandomSlot(level, new ItemStack(chosen.item, count));
        }
    }

    /**
     * Puts the whole stack in a uniformly chosen slot whose stack reports m_41619_().
     */
    private void insertIntoRandomSlot(ServerLevel level, ItemStack stack) {
        List<Integer> emptySlots = new ArrayList<>();
        for (int i = 0; i < m_6643_(); i++) {
            if (m_8020_(i).m_41619_()) {
                emptySlots.add(i);
            }
        }
        if (!emptySlots.isEmpty()) {
            int slot = emptySlots.get(level.f_46441_.m_188503_(emptySlots.size()));
            m_6836_(slot, stack);
            return;
        }
        // No empty slot: merge into a matching stack that still has room, otherwise drop the stack
        for (int i = 0; i < m_6643_(); i++) {
            ItemStack existing = m_8020_(i);
            // The existing stack must take the full count; with a limit of 64, adding 5 to 62
            // fails, and the stack is lost if no other slot fits.
            if (ItemStack.m_150942_(existing, stack)
                    && existing.m_41613_() + stack.m_41613_() <= existing.m_41741_()) {
                existing.m_41769_(stack.m_41613_());
                return;
            }
        }
    }

    /**
     * One weighted pool entry: weight is relative to the pool's sum, and minCount to maxCount is
     * the inclusive stack size.
     */
    private static final class LootChoice {
        private final Item item;
        private final int weight;
        private final int minCount;
        private final int maxCount;

        private LootChoice(Item item, int weight, int minCount, int maxCount) {
            this.item = item;
            this.weight = weight;
            this.minCount = minCount;
            this.maxCount = maxCount;
        }
    }

    /**
     * Rolls loot if needed, plays the sound only for the first opener, counts the opener and marks
     * the block open. Players for whom m_5833_() is true are ignored, both here and in m_5785_, so
     * the counts stay paired.
     */
    @Override
    public void m_5856_(Player player) {
        if (player.m_5833_()) {
            return;
        }
        if (!lootGenerated) {
            generateLoot(player);
        }
        // Pitch is between 0.95 and 1.05.
        if (openers == 0 && f_58857_ != null) {
            f_58857_.m_5594_(null, f_58858_, SoundEvents.f_11725_, SoundSource.BLOCKS, 1.0f, 0.95f + f_58857_.f_46441_.m_188501_() * 0.1f);
        }
        openers++;
        updateOpenState(true);
        // claimed is set before the manager is told, so opening by several players claims the
        // crate once.
        if (!claimed && player instanceof ServerPlayer serverPlayer) {
            claimed = true;
            m_6596_();
            AirdropManager.onAirdropClaimed(serverPlayer, f_58858_);
        }
    }

    @Override
    public void m_5785_(Player player) {
        if (player.m_5833_()) {
            return;
        }
        // Clamped at 0 because openers is not saved: a close after a reload would otherwise make
        // it negative.
        openers = Math.max(0, openers - 1);
        if (openers == 0) {
            updateOpenState(false);
            if (f_58857_ != null) {
                f_58857_.m_5594_(null, f_58858_, SoundEvents.f_11724_, SoundSource.BLOCKS, 1.0f, 0.95f + f_58857_.f_46441_.m_188501_() * 0.1f);
            }
        }
    }

    /**
     * Empties the crate, clears both flags and passes AirdropManager.LOOT_TABLE and the seed to
     * m_59626_; the next open then runs generateLoot, which resets f_59605_ and f_59606_ before
     * rolling its own pools.
     */
    public void rerollLoot(long seed) {
        m_6211_();
        claimed = false;
        lootGenerated = false;
        m_59626_(AirdropManager.LOOT_TABLE, seed);
        m_6596_();
    }

    /**
     * Server only; the block is written only when it has OPEN and the value differs, which avoids
     * needless block updates.
     */
    private void updateOpenState(boolean open) {
        if (f_58857_ == null || f_58857_.f_46443_) {
            return;
        }
        BlockState state = m_58900_();
        if (state.m_61138_(AirdropBlock.OPEN) && state.m_61143_(AirdropBlock.OPEN) != open) {
            f_58857_.m_7731_(f_58858_, state.m_61124_(AirdropBlock.OPEN, open), 3);
        }
    }
}
