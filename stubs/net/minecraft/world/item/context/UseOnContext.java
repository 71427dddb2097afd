// Stand-in for Minecraft 1.20.1's UseOnContext: a right click on a block's top face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class UseOnContext {
    private final Player player;
    private final InteractionHand hand;
    private final BlockPos clicked;

    /**
     * Minecraft's UseOnContext takes a BlockHitResult carrying the face and hit point; this stub
     * keeps only the clicked position.
     */
    public UseOnContext(Player player, InteractionHand hand, BlockPos clicked) {
        this.player = player;
        this.hand = hand;
        this.clicked = clicked;
    }

    public BlockPos m_8083_() { return clicked; }
    public Level getLevel() { return player.m_9236_(); }
    public Player getPlayer() { return player; }
    public InteractionHand getHand() { return hand; }
    public ItemStack getItemInHand() { return player.m_21120_(hand); }
}
