// Stand-in for Minecraft 1.20.1's ServerPlayer: game mode, teleport, menus and death on the server.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import host.Out;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public final ServerGamePacketListenerImpl f_8906_;
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode();
    private int containerCounter;

    public ServerPlayer(ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.f_8906_ = new ServerGamePacketListenerImpl(profile.getName());
    }

    public ServerLevel m_284548_() { return (ServerLevel) level; }

    @Override public boolean m_7500_() { return f_8941_.mode == GameType.CREATIVE; }
    @Override public boolean m_5833_() { return f_8941_.mode == GameType.SPECTATOR; }

    /**
     * Moves the player and changes its level without sending any packets or loading any chunks.
     */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        this.level = level;
        setPos(x, y, z);
        setRot(yRot, xRot);
    }

    /**
     * Sets only the instant-build ability, where Minecraft also updates flying and invulnerability
     * and tells the client about the new mode.
     */
    public boolean m_143403_(GameType mode) {
        if (f_8941_.mode == mode) return false;
        f_8941_.mode = mode;
        m_150110_().f_35937_ = mode == GameType.CREATIVE;
        return true;
    }

    /** Closes the open menu, then opens the provider's, as a server player does. */
    @Override
    public void m_5893_(MenuProvider provider) {
        closeContainer();
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.createMenu(containerCounter, m_150109_(), this);
        if (containerMenu != null) Out.line(m_36316_().getName() + " opened " + provider.getDisplayName().getString());
    }

    public void closeContainer() {
        if (containerMenu != null) {
            containerMenu.removed(this);
            containerMenu = null;
        }
    }

    /** The death is printed and the player comes back at the world spawn with full health. */
    @Override
    protected void die(DamageSource source) {
        Out.line(m_36316_().getName() + " died (" + source.type() + ")");
        closeContainer();
        m_21219_();
        m_8999_(m_20194_().m_129783_(), 0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        m_21153_(m_21233_());
        Out.line(m_36316_().getName() + " respawned at the world spawn");
    }
}
