/*
 * Mod entry point. The constructor attaches every deferred register to the mod event bus,
 * registers a server config, builds the mod's own creative tab and subscribes the instance to the
 * game event bus for server-start logging. A nested class runs only on the client: during client
 * setup it registers the altar's block entity renderer and an item property that switches the
 * teleporter's texture when it is active.
 */
package com.syranix.syranix;

import com.syranix.syranix.client.renderer.AltarBlockEntityRenderer;
import com.syranix.syranix.config.ModConfigs;
import com.syranix.syranix.item.DimensionTeleporterItem;
import com.syranix.syranix.registration.ModBlockEntities;
import com.syranix.syranix.registration.ModBlocks;
import com.syranix.syranix.registration.ModItems;
import com.syranix.syranix.registration.ModSounds;
import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod(SyraNix.MODID)
public class SyraNix {
    public static final String MODID = "syranix";
    private static final Logger LOGGER = LogUtils.getLogger();

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, MODID);
    /**
     * Assigned in the constructor, so it is null until the mod has been constructed.
     */
    public static RegistryObject<CreativeModeTab> CREATIVE_TAB;

    public SyraNix(FMLJavaModLoadingContext context) {
        // The mod bus carries setup and registry events; the game bus used further down carries
        // events such as server start.
        IEventBus modEventBus = context.getModEventBus();

        modEventBus.addListener(this::commonSetup);

        // Register server config
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, ModConfigs.SERVER_SPEC);

        // Register Creative tab deferred register
        CREATIVE_MODE_TABS.register(modEventBus);

        // Each deferred register has to be attached to the mod bus during construction, otherwise
        // its entries are never added to the game registries.
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModSounds.SOUND_EVENTS.register(modEventBus);

        // Registering the instance here is what lets the instance method onServerStarting, with
        // its @SubscribeEvent annotation, receive events from the game bus.
        MinecraftForge.EVENT_BUS.register(this);

        // Listener for vanilla creative tabs; currently adds nothing
        modEventBus.addListener(this::addCreative);

        // Create our own tab
        CREATIVE_TAB = CREATIVE_MODE_TABS.register("frontier_tab", () -> CreativeModeTab.builder()
                .m_257737_(() -> ModItems.BARRIER_ORB_TIER_1.get().m_7968_())
                .m_257941_(Component.m_237115_("itemGroup.syranix"))
                .m_257501_((parameters, output) -> {
                    // The tab lists the altar item, the five barrier orb tiers, the Z orb, the
                    // teleporter and the floor item, in exactly this order, whenever its contents
                    // are built.
                    output.m_246326_(ModItems.ALTAR_ITEM.get());
                    output.m_246326_(ModItems.BARRIER_ORB_TIER_1.get());
                    output.m_246326_(ModItems.BARRIER_ORB_TIER_2.get());
                    output.m_246326_(ModItems.BARRIER_ORB_TIER_3.get());
                    output.m_246326_(ModItems.BARRIER_ORB_TIER_4.get());
                    output.m_246326_(ModItems.BARRIER_ORB_TIER_5.get());
                    output.m_246326_(ModItems.BARRIER_ORB_Z.get());
                    output.m_246326_(ModItems.DIMENSION_TELEPORTER.get());
                    output.m_246326_(ModItems.UNBREAKABLE_FLOOR_ITEM.get());
                })
                .m_257652_());
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("Frontier Ascension common setup");
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // intentionally empty
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("Server starting for Frontier Ascension");
    }

    /**
     * Subscribed automatically on the mod bus, and only on the client side, so the client-only
     * renderer and item-property classes are never loaded on a dedicated server.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            LOGGER.info("Frontier Ascension client setup: {}", Minecraft.m_91087_().m_91094_().m_92546_());
            // enqueueWork runs this block on the main thread after parallel setup, since the
            // renderer and item-property registries are not meant to be changed from other
            // threads.
            event.enqueueWork(() -> {
                // Register BER
                BlockEntityRenderers.m_173590_(ModBlockEntities.ALTAR_BE.get(), AltarBlockEntityRenderer::new);

                // Register item predicate for active teleporter texture
                ItemProperties.register(
                        ModItems.DIMENSION_TELEPORTER.get(),
                        ResourceLocation.fromNamespaceAndPath(MODID, DimensionTeleporterItem.ACTIVE_PREDICATE_KEY),
                        (stack, world, entity, seed) -> {
                            // The level falls back to the holding entity's level when no world is
                            // given; if both are missing, null is passed on to isActive.
                            var level = world != null ? world : (entity != null ? entity.m_9236_() : null);
                            // The value is 1.0 when active and 0.0 otherwise, so item model
                            // overrides can pick the texture by comparing against this predicate.
                            return DimensionTeleporterItem.isActive(stack, level) ? 1.0F : 0.0F;
                        }
                );
            });
        }
    }
}
