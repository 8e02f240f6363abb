// Forge stand-in: a host, not Minecraft, that loads a mod as Forge would and plays it by typed commands.
package net.minecraftforge.devhost;

import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class Host {
    private static final String PLAYER = "Dev";
    private final MinecraftServer server = new MinecraftServer();
    public final ServerPlayer player;

    public Host(Class<?> modClass) throws Exception {
        String modId = modClass.getAnnotation(Mod.class).value();
        String mods = resource("META-INF/mods.toml");
        if (mods == null || !mods.matches("(?s).*modId\\s*=\\s*\"" + modId + "\".*")) {
            throw new IllegalStateException("Mod " + modId + " is not listed in META-INF/mods.toml");
        }
        String lang = resource("assets/" + modId + "/lang/en_us.json");
        if (lang != null) {
            JsonParser.parseString(lang).getAsJsonObject().entrySet()
                    .forEach(e -> Component.TRANSLATIONS.put(e.getKey(), e.getValue().getAsString()));
        }
        registerVanilla();
        new Minecraft(new User(PLAYER));

        EventBus modBus = new EventBus();
        modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(modBus));
        // Only classes nested in the mod class and marked for the client side get registered,
        // whereas Forge finds subscribers anywhere in the mod.
        for (Class<?> nested : modClass.getDeclaredClasses()) {
            Mod.EventBusSubscriber subscriber = nested.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(nested);
            }
        }
        // Only these five registries get a RegisterEvent, in this order, whereas Forge posts one
        // for every registry.
        for (ResourceKey<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS,
                ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.SOUND_EVENTS, Registries.f_279569_)) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new FMLCommonSetupEvent());
        FMLClientSetupEvent clientSetup = new FMLClientSetupEvent();
        modBus.post(clientSetup);
        clientSetup.work.forEach(Runnable::run);
        // Posted before any level is added, whereas Forge posts it once the server's levels exist.
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        ModLoadingContext.get().configs.values().forEach(spec ->
                spec.values.forEach((path, value) -> System.out.println("[config] " + path + " = " + value.get())));

        addLevel(new ResourceLocation("minecraft", "overworld"));
        for (URL url : Collections.list(Host.class.getClassLoader().getResources("data"))) {
            // Only directories on the class path are searched, so dimension files inside jars are
            // skipped.
            if (!url.getProtocol().equals("file")) continue;
            Path data = Path.of(url.toURI());
            try (Stream<Path> files = Files.walk(data, 3)) {
                files.map(data::relativize)
                        .filter(p -> p.getNameCount() == 3 && p.getName(1).toString().equals("dimension") && p.toString().endsWith(".json"))
                        .forEach(p -> addLevel(new ResourceLocation(p.getName(0).toString(), p.getFileName().toString().replace(".json", ""))));
            }
        }
        player = new ServerPlayer(server.levels.values().iterator().next(),
                new GameProfile(UUID.nameUUIDFromBytes(PLAYER.getBytes(StandardCharsets.UTF_8)), PLAYER));
        player.m_6034_(0.5, 64, 0.5);
        server.m_6846_().players.add(player);
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        System.setProperty("org.slf4j.simpleLogger.showThreadName", "false");
        Host host = new Host(Class.forName(args[0]));
        System.out.println("Ready; README.md lists the commands.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (!line.isBlank()) host.run(line.trim());
        }
    }

    private static String resource(String path) throws IOException {
        try (InputStream in = Host.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void registerVanilla() {
        Registry.entries(ForgeRegistries.BLOCKS).put(new ResourceLocation("minecraft", "air"), Blocks.f_50016_);
        Registry.entries(ForgeRegistries.BLOCKS).put(new ResourceLocation("minecraft", "stone"), Blocks.f_50080_);
        for (String[] mob : new String[][] {{"pig", "Pig"}, {"cow", "Cow"}, {"zombie", "Zombie"}}) {
            Registry.entries(ForgeRegistries.ITEMS).put(new ResourceLocation("minecraft", mob[0] + "_spawn_egg"),
                    new SpawnEggItem(new EntityType<>("minecraft:" + mob[0], mob[1]), new Item.Properties()));
        }
    }

    private void addLevel(ResourceLocation id) {
        ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, id);
        server.levels.put(key, new ServerLevel(server, key, new ClientLevel(key)));
    }

    private ServerLevel level() { return (ServerLevel) player.m_9236_(); }

    private static BlockPos pos(String[] args, int from) {
        return new BlockPos(Integer.parseInt(args[from]), Integer.parseInt(args[from + 1]), Integer.parseInt(args[from + 2]));
    }

    private static <T> T entry(ResourceKey<?> registry, String id, Class<T> type) {
        Object value = Registry.entries(registry).get(ResourceLocation.m_135820_(id));
        if (!type.isInstance(value)) throw new IllegalArgumentException("Unknown id " + id);
        return type.cast(value);
    }

    /** Runs one command and prints what comes of it. */
    public void run(String command) {
        String[] a = command.split("\\s+");
        try {
            switch (a[0]) {
                case "give" -> {
                    Item item = entry(ForgeRegistries.ITEMS, a[1], Item.class);
                    int count = a.length > 2 ? Integer.parseInt(a[2]) : 1;
                    // The count is capped at one stack's size, whereas the vanilla give command
                    // hands out several stacks.
                    player.inventory.add(0, new ItemStack(item, Math.min(count, item.getMaxStackSize())));
                }
                case "use" -> {
                    ItemStack stack = player.m_21205_();
                    if (!stack.m_41619_()) {
                        System.out.println("[use] " + stack.m_41720_().m_7203_(level(), player, InteractionHand.MAIN_HAND).result());
                    }
                }
                case "release" -> {
                    ItemStack stack = player.m_21211_();
                    if (player.m_6117_()) stack.m_41720_().m_5551_(stack, level(), player, player.useItemRemaining);
                    player.m_5810_();
                }
                case "place" -> level().m_46597_(pos(a, 1), entry(ForgeRegistries.BLOCKS, a[4], Block.class).m_49966_());
                case "click" -> {
                    BlockPos pos = pos(a, 1);
                    BlockState state = level().getBlockState(pos);
                    System.out.println("[click] " + state.block().m_6227_(state, level(), pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(pos)));
                }
                case "tick" -> {
                    server.levels.values().forEach(l -> l.mirror.particles = 0);
                    for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) tick();
                    System.out.println("[client particles] " + server.levels.values().stream().mapToInt(l -> l.mirror.particles).sum());
                }
                case "tp" -> {
                    ServerLevel target = server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.m_135820_(a[1])));
                    if (target == null) throw new IllegalArgumentException("Unknown dimension " + a[1]);
                    player.m_8999_(target, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]), player.m_146908_(), player.m_146909_());
                }
                case "health" -> player.setHealth(Float.parseFloat(a[1]));
                case "op" -> server.m_6846_().ops.add(player.m_36316_());
                case "deop" -> server.m_6846_().ops.remove(player.m_36316_());
                case "gamemode" -> player.creative = a[1].equals("creative");
                case "config" -> {
                    ForgeConfigSpec.BooleanValue value = ModLoadingContext.get().configs.values().stream()
                            .map(spec -> spec.values.get(a[1])).filter(v -> v != null).findFirst()
                            .orElseThrow(() -> new IllegalArgumentException("Unknown config " + a[1]));
                    value.set(Boolean.parseBoolean(a[2]));
                    System.out.println("[config] " + a[1] + " = " + value.get());
                }
                case "reload" -> reload();
                case "render" -> render(pos(a, 1));
                case "info" -> info();
                case "block" -> {
                    BlockPos pos = pos(a, 1);
                    BlockEntity blockEntity = level().m_7702_(pos);
                    System.out.println("[block] " + pos + " " + Registry.keyOf(level().getBlockState(pos).block())
                            + (blockEntity == null ? "" : " " + blockEntity.m_5995_()));
                }
                case "tab" -> {
                    CreativeModeTab tab = entry(Registries.f_279569_, a[1], CreativeModeTab.class);
                    System.out.println("[tab] " + tab.title.getString() + " icon " + tab.icon.get());
                    tab.displayItems.accept(null, item -> System.out.println("[tab item] " + Registry.keyOf(item)));
                }
                default -> System.out.println("[error] Unknown command " + a[0]);
            }
        } catch (RuntimeException e) {
            System.out.println("[error] " + command + ": " + e);
        }
    }

    /** One game tick: time first, then block entities, held stacks and used items, then the clients. */
    private void tick() {
        server.tickCount++;
        for (ServerLevel level : server.levels.values()) {
            level.gameTime++;
            level.mirror.gameTime++;
        }
        server.levels.values().forEach(Level::tickBlockEntities);
        for (ServerPlayer p : List.copyOf(server.m_6846_().players)) {
            for (int slot = 0; slot < p.inventory.size(); slot++) {
                ItemStack stack = p.inventory.get(slot);
                if (!stack.m_41619_()) stack.m_41720_().m_6883_(stack, p.m_9236_(), p, slot, slot == 0);
            }
            // Use ends when the main-hand stack is another object or the count runs out; unlike
            // Minecraft, no per-tick use hook and no finishing hook is called.
            if (p.m_6117_() && (p.m_21205_() != p.m_21211_() || --p.useItemRemaining <= 0)) p.m_5810_();
        }
        server.levels.values().forEach(level -> level.mirror.tickBlockEntities());
    }

    /** Saves every block entity and loads it into a new one, as after a restart; clients get the update tag. */
    private void reload() {
        for (ServerLevel level : server.levels.values()) {
            for (BlockEntity old : List.copyOf(level.blockEntities.values())) {
                BlockEntity loaded = renew(level, old);
                loaded.m_142466_(old.saveWithoutMetadata());
                BlockEntity client = level.mirror.m_7702_(old.m_58899_());
                if (client != null) renew(level.mirror, client).handleUpdateTag(loaded.m_5995_());
            }
        }
    }

    private static BlockEntity renew(Level level, BlockEntity old) {
        BlockEntity fresh = ((EntityBlock) old.m_58900_().block()).m_142194_(old.m_58899_(), old.m_58900_());
        fresh.setLevel(level);
        level.blockEntities.put(old.m_58899_(), fresh);
        return fresh;
    }

    @SuppressWarnings("unchecked")
    private void render(BlockPos pos) {
        BlockEntity blockEntity = level().mirror.m_7702_(pos);
        var provider = blockEntity == null ? null : (BlockEntityRendererProvider<BlockEntity>) BlockEntityRenderers.PROVIDERS.get(blockEntity.getType());
        if (provider == null) throw new IllegalArgumentException("No rendered block entity at " + pos);
        provider.create(new BlockEntityRendererProvider.Context(new ItemRenderer()))
                .m_6922_(blockEntity, 0.0f, new PoseStack(), new MultiBufferSource() { }, 0xF000F0, 0);
    }

    private void info() {
        Level level = player.m_9236_();
        System.out.println("[info] " + level.m_46472_().m_135782_() + " at " + player.m_20185_() + " " + player.m_20186_() + " "
                + player.m_20189_() + " health " + player.m_21223_());
        ItemStack hand = player.m_21205_();
        StringBuilder line = new StringBuilder("[info] main hand " + hand);
        ClientLevel client = level().mirror;
        ItemProperties.PROPERTIES.getOrDefault(hand.m_41720_(), Map.of()).forEach((name, property) ->
                line.append(" property ").append(name).append('=').append(property.unclampedCall(hand, client, player, 0)));
        System.out.println(line);
        System.out.println("[info] border " + String.format("%.1f", level.m_6857_().m_61959_()));
        for (Entity entity : level.entities) {
            System.out.println("[info] entity " + entity.getType().id() + " at " + entity.m_20185_() + " " + entity.m_20186_() + " " + entity.m_20189_());
        }
    }
}
