// Host stand-in: the game console. Starts the flat world with the mod loaded and plays it one typed line at a time.
package host;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.core.Direction;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

public final class GameConsole {
    private static final Item BONE_MEAL = ForgeRegistries.ITEMS.register("minecraft:bone_meal", new Item(new Item.Properties()));
    private static final Item SUGAR = ForgeRegistries.ITEMS.register("minecraft:sugar", new Item(new Item.Properties()));

    public final MinecraftServer server;
    public final ServerLevel level;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final Map<String, Integer> permissions = new HashMap<>();
    private final Minecraft client = Minecraft.m_91087_();

    /** Loads the mod with its config under gameDir, starts the flat world and joins Dev as op. */
    public GameConsole(Path gameDir, long seed) {
        FMLPaths.setGameDir(gameDir);
        ModLoader.load();
        server = new MinecraftServer(seed);
        level = server.m_129783_();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        join("Dev", 4);
    }

    public static void main(String[] args) throws Exception {
        GameConsole game = new GameConsole(Path.of(args.length > 0 ? args[0] : "run"), args.length > 1 ? Long.parseLong(args[1]) : 0L);
        Out.line("surfacedependency loaded; Dev joined. Type a line (quit to stop).");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            game.run(line);
        }
    }

    public ServerPlayer player() { return client.f_91074_; }

    /** Runs one line; a line it cannot read is answered with one error line. */
    public void run(String line) {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) return;
        Out.line("> " + line);
        try {
            if (line.startsWith("/")) {
                command(line.substring(1));
                return;
            }
            String[] a = line.split("\\s+");
            switch (a[0]) {
                case "join" -> join(a[1], 0);
                case "as" -> play(byName(a[1]));
                case "tp" -> player().m_8999_(a.length > 5 ? server.m_129880_(new ResourceKey<>(new ResourceLocation("minecraft:dimension"), new ResourceLocation(a[5]))) : level, Integer.parseInt(a[1]) + 0.5D, Integer.parseInt(a[2]), Integer.parseInt(a[3]) + 0.5D,
                        a.length > 4 ? Float.parseFloat(a[4]) : player().m_146908_(), 0.0F);
                case "give" -> give(a);
                case "setblock" -> player().m_284548_().m_7731_(pos(a), block(a[4]).m_49966_(), 3);
                case "sneak" -> player().setSneaking(a[1].equals("on"));
                case "use" -> use(pos(a));
                case "break" -> breakBlock(pos(a));
                case "eat" -> eat();
                case "brew" -> brew(item(a[1]));
                case "close" -> player().closeContainer();
                case "tick" -> tick(Integer.parseInt(a[1]));
                case "hurt" -> player().m_6469_(player().m_269291_().generic(), Float.parseFloat(a[1]));
                case "gamemode" -> (a.length > 2 ? byName(a[2]) : player()).m_143403_(GameType.valueOf(a[1].toUpperCase(Locale.ROOT)));
                case "effect" -> player().m_7292_(new MobEffectInstance(effect(a[1]), Integer.parseInt(a[2]) * 20, a.length > 3 ? Integer.parseInt(a[3]) : 0));
                case "click" -> click(Integer.parseInt(a[1]));
                case "hud" -> MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(client.getWindow(), new GuiGraphics(), 0.0F));
                case "render" -> render(pos(a));
                case "look" -> { if (a.length > 1) lookAt(pos(a)); else look(); }
                case "tooltip" -> tooltip();
                case "tab" -> tabs();
                default -> throw new IllegalArgumentException("unknown line '" + a[0] + "'");
            }
        } catch (RuntimeException e) {
            Out.line("error: " + (e.getMessage() == null ? e.toString() : e.getMessage()));
        }
    }

    private void command(String command) {
        ServerPlayer p = player();
        try {
            dispatcher.execute(command, new CommandSourceStack(p, permissions.get(p.m_36316_().getName()), server));
        } catch (CommandSyntaxException e) {
            Out.line(p.m_36316_().getName() + " [error] " + e.getMessage());
        }
    }

    private void join(String name, int permission) {
        if (server.m_6846_().getPlayerByName(name) != null) throw new IllegalArgumentException(name + " is already here");
        ServerPlayer p = new ServerPlayer(level, new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name));
        p.m_8999_(level, 0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        server.m_6846_().m_11314_().add(p);
        permissions.put(name, permission);
        Out.line(name + " joined the game");
        play(p);
    }

    private void play(ServerPlayer p) {
        client.screen = null;
        client.f_91074_ = p;
        SimpleChannel.deliverPending(p);
    }

    private ServerPlayer byName(String name) {
        ServerPlayer p = server.m_6846_().getPlayerByName(name);
        if (p == null) throw new IllegalArgumentException("no player " + name);
        return p;
    }

    private static BlockPos pos(String[] a) {
        return new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
    }

    private static Item item(String id) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null) throw new IllegalArgumentException("unknown item " + id);
        return item;
    }

    /** A block id of another namespace is made on first use as a plain pickaxe-mineable block. */
    private static Block block(String id) {
        ResourceLocation rl = new ResourceLocation(id);
        Block block = ForgeRegistries.BLOCKS.getValue(rl);
        if (block != null) return block;
        if (rl.m_135827_().equals("minecraft") || rl.m_135827_().equals(ModLoader.load())) throw new IllegalArgumentException("unknown block " + id);
        return Blocks.register(rl.toString(), new Block(BlockBehaviour.Properties.m_284310_()), true);
    }

    private static MobEffect effect(String id) {
        MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(id));
        if (effect == null) throw new IllegalArgumentException("unknown effect " + id);
        return effect;
    }

    private void give(String[] a) {
        // Unlike the game's /give, which adds to the inventory, the new stack replaces the hand
        // and any old hand stack moves into the inventory.
        ItemStack stack = new ItemStack(item(a[1]), a.length > 2 ? Integer.parseInt(a[2]) : 1);
        if (a.length > 3) {
            String potion = new ResourceLocation(a[3]).toString();
            if (!Potions.BY_NAME.containsKey(potion)) throw new IllegalArgumentException("unknown potion " + a[3]);
            stack.m_41784_().m_128359_("Potion", potion);
        }
        ItemStack old = player().m_21120_(InteractionHand.MAIN_HAND);
        player().setItemInHand(stack);
        Out.line("gave " + stack + " to " + player().m_36316_().getName());
        if (!old.m_41619_()) player().m_150109_().m_150079_(old);
    }

    /** A right click on the top face, as vanilla: the block first, then the held item. */
    private void use(BlockPos pos) {
        ServerPlayer p = player();
        ServerLevel world = p.m_284548_();
        BlockState state = world.m_8055_(pos);
        InteractionResult result = InteractionResult.PASS;
        if (p.m_5833_()) {
            if (world.m_7702_(pos) instanceof MenuProvider menu) {
                p.m_5893_(menu);
                result = InteractionResult.SUCCESS;
            }
        } else {
            ItemStack held = p.m_21120_(InteractionHand.MAIN_HAND);
            // Unlike the game, no Forge right-click-block event is posted and the off hand is
            // never checked.
            if (!(p.m_6144_() && !held.m_41619_())) result = state.use(world, p, InteractionHand.MAIN_HAND, new BlockHitResult(pos, Direction.UP));
            if (!result.consumesAction() && !held.m_41619_()) {
                int count = held.m_41613_();
                // Bone meal is applied here rather than by its item, because BONE_MEAL is
                // registered above as a plain Item.
                result = held.m_150930_(BONE_MEAL) ? boneMeal(held, pos, state)
                        : held.getItem().useOn(new UseOnContext(p, InteractionHand.MAIN_HAND, pos));
                if (p.m_7500_()) held.setCount(count);
            }
        }
        Out.line("use " + pos + ": " + result);
    }

    private InteractionResult boneMeal(ItemStack held, BlockPos pos, BlockState state) {
        ServerLevel world = player().m_284548_();
        if (!(state.m_60734_() instanceof BonemealableBlock crop) || !crop.m_7370_(world, pos, state, false)) return InteractionResult.PASS;
        if (crop.m_214167_(world, world.f_46441_, pos, state)) crop.m_214148_(world, world.f_46441_, pos, state);
        held.m_41774_(1);
        return InteractionResult.CONSUME;
    }

    /** The break event first; then the block goes and its playerDestroy runs, in creative too (the block refuses drops there). */
    private void breakBlock(BlockPos pos) {
        ServerPlayer p = player();
        ServerLevel world = p.m_284548_();
        BlockState state = world.m_8055_(pos);
        if (state.isAir()) throw new IllegalArgumentException("nothing to break at " + pos);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, pos, state, p))) {
            Out.line("breaking " + state + " was cancelled");
            return;
        }
        // Unlike the game, playerWillDestroy, the held item's mining and any harvest check never
        // run, and playerDestroy gets a copy of the held stack.
        BlockEntity be = world.m_7702_(pos);
        world.m_7471_(pos, false);
        Out.line(p.m_36316_().getName() + " broke " + state + " at " + pos);
        state.m_60734_().m_6240_(world, p, pos, state, be, p.m_21120_(InteractionHand.MAIN_HAND).copy());
    }

    /** Uses the held item; when that starts using it, runs out its use duration and finishes it. */
    private void eat() {
        ServerPlayer p = player();
        ServerLevel world = p.m_284548_();
        ItemStack held = p.m_21120_(InteractionHand.MAIN_HAND);
        if (held.m_41619_()) throw new IllegalArgumentException("nothing in hand");
        InteractionResultHolder<ItemStack> result = held.getItem().m_7203_(world, p, InteractionHand.MAIN_HAND);
        p.setItemInHand(result.object());
        if (!p.isUsingItem()) {
            Out.line("using " + held + ": " + result.result());
            return;
        }
        int ticks = p.useItemRemaining();
        ItemStack using = p.m_21120_(InteractionHand.MAIN_HAND);
        // The duration is only reported: no ticks pass and game time stays as it was, unlike real
        // use, which finishes only after that many ticks.
        p.stopUsingItem();
        p.setItemInHand(using.getItem().m_5922_(using, world, p));
        Out.line(p.m_36316_().getName() + " finished using " + using.getItem() + " after " + ticks + " ticks (" + using.getItem().m_6164_(using).name().toLowerCase(Locale.ROOT) + "); in hand: " + p.m_21120_(InteractionHand.MAIN_HAND));
    }

    private void brew(Item ingredient) {
        ItemStack output = BrewingRecipeRegistry.getOutput(player().m_21120_(InteractionHand.MAIN_HAND), new ItemStack(ingredient));
        if (output.m_41619_()) {
            Out.line("nothing brews from that");
            return;
        }
        player().setItemInHand(output);
        Out.line("brewed " + output);
    }

    /** Game ticks as HOST.md orders them; what the mod only emits is counted per kind. */
    public void tick(int n) {
        Out.startCounting();
        try {
            // Each tick runs only these steps, so entities, block entities, weather and food never
            // update, unlike the game's server tick.
            for (int i = 0; i < n; i++) {
                level.setGameTime(level.m_46467_() + 1);
                MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
                for (ServerPlayer p : new ArrayList<>(server.m_6846_().m_11314_())) {
                    MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
                    p.f_19797_++;
                    p.m_150109_().tick();
                    p.tickEffects();
                    MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
                }
                level.randomTicks();
                MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
                MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
                MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            }
        } finally {
            Out.stopCounting();
        }
        Out.line("game time " + level.m_46467_());
    }

    private void click(int index) {
        if (client.screen == null) throw new IllegalArgumentException("no screen is open");
        List<Button> buttons = client.screen.renderables().stream().filter(Button.class::isInstance).map(Button.class::cast).toList();
        if (index < 0 || index >= buttons.size()) throw new IllegalArgumentException("no button " + index);
        Out.line("pressed \"" + buttons.get(index).getMessage().getString() + "\"");
        buttons.get(index).onPress();
    }

    @SuppressWarnings("unchecked")
    private void render(BlockPos pos) {
        ServerLevel world = player().m_284548_();
        BlockEntity be = world.m_7702_(pos);
        if (be == null) throw new IllegalArgumentException("no block entity at " + pos);
        BlockEntityRendererProvider<BlockEntity> provider = (BlockEntityRendererProvider<BlockEntity>) BlockEntityRenderers.PROVIDERS.get(be.getType());
        if (provider == null) throw new IllegalArgumentException("no renderer for " + be.getType());
        BlockEntityRenderer<BlockEntity> renderer = provider.create(new BlockEntityRendererProvider.Context());
        Out.line("render " + be.getType() + " at " + pos + ":");
        renderer.m_6922_(be, 0.0F, new PoseStack(), new MultiBufferSource() {}, 15728880, 0);
    }

    private void look() {
        ServerPlayer p = player();
        Out.line(String.format("%s at %.2f %.2f %.2f yaw %.0f, %s, health %.1f/%.1f, food %d saturation %.1f%s",
                p.m_36316_().getName(), p.m_20185_(), p.m_20186_(), p.m_20189_(), p.m_146908_(), p.f_8941_.m_9290_().name().toLowerCase(Locale.ROOT),
                p.m_21223_(), p.m_21233_(), p.m_36324_().m_38702_(), p.m_36324_().m_38722_(),
                p.m_9236_() == level ? "" : ", in " + p.m_9236_().m_46472_().m_135782_()));
        Out.line("  survival data: " + p.getPersistentData().m_128469_("SurfaceDependency"));
        p.getActiveEffects().forEach(e -> Out.line("  effect " + e));
        for (int i = 0; i < p.m_150109_().f_35974_.size(); i++) {
            ItemStack s = p.m_150109_().f_35974_.get(i);
            if (!s.m_41619_()) Out.line("  slot " + i + (i == p.m_150109_().selected ? " (hand)" : "") + ": " + s);
        }
        ItemStack hand = p.m_21120_(InteractionHand.MAIN_HAND);
        ItemProperties.of(hand.getItem()).forEach((name, fn) ->
                Out.line("  hand property " + name + " = " + fn.call(hand, p.m_9236_(), p, p.m_19879_())));
        if (client.screen != null) {
            Out.line("  screen \"" + client.screen.getTitle().getString() + "\"");
            client.screen.m_88315_(new GuiGraphics(), 0, 0, 0.0F);
        }
        if (p.containerMenu instanceof ChestMenu chest) {
            Out.line("  open container: " + chest.getContainer().m_6643_() + " slots");
            for (int i = 0; i < chest.getContainer().m_6643_(); i++) {
                ItemStack s = chest.getContainer().m_8020_(i);
                if (!s.m_41619_()) Out.line("  container slot " + i + ": " + s);
            }
        }
        Out.line("  world: game time " + level.m_46467_() + ", day " + level.m_46467_() / 24000L + ", forced chunks " + p.m_284548_().forcedChunks);
    }

    private void lookAt(BlockPos pos) {
        ServerLevel world = player().m_284548_();
        Out.line(pos + ": " + world.m_8055_(pos));
        BlockEntity be = world.m_7702_(pos);
        if (be != null) Out.line("  block entity " + be.getType() + " " + be.m_187482_());
    }

    private void tooltip() {
        ItemStack hand = player().m_21120_(InteractionHand.MAIN_HAND);
        if (hand.m_41619_()) throw new IllegalArgumentException("nothing in hand");
        List<Component> lines = new ArrayList<>();
        hand.getItem().m_7373_(hand, level, lines, TooltipFlag.NORMAL);
        Out.line("tooltip of " + hand.getItem() + ":");
        lines.forEach(c -> Out.line("  " + c.getString()));
    }

    private void tabs() {
        for (Map.Entry<ResourceLocation, CreativeModeTab> e : ForgeRegistries.CREATIVE_MODE_TABS.getEntries().entrySet()) {
            CreativeModeTab tab = e.getValue();
            Out.line("tab " + e.getKey() + " \"" + tab.getDisplayName().getString() + "\" icon " + tab.getIconItem().getItem());
            tab.getDisplayItems().forEach(s -> Out.line("  " + s.getItem()));
        }
    }
}
