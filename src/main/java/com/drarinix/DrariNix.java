/*
 * Mod entry point: the constructor attaches the item, creative-tab and sound registers to the mod
 * event bus, registers the common and client config specs, and puts one GachaEvents instance on
 * the game event bus. Network channel registration is deferred until common setup.
 */
package com.drarinix;

import com.drarinix.network.GachaNetwork;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(DrariNix.MODID)
public class DrariNix {

	public static final String MODID = "drarinix";

	public DrariNix() {
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

		ModItems.ITEMS.register(modBus);
		ModItems.TABS.register(modBus);
		ModSounds.SOUNDS.register(modBus);
		modBus.addListener(this::commonSetup);

		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, GachaConfig.SPEC);
		ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, GachaClientConfig.SPEC);

		MinecraftForge.EVENT_BUS.register(new GachaEvents());
	}

	private void commonSetup(FMLCommonSetupEvent event) {
		// enqueueWork defers the registration to run on the main thread after the parallel setup
		// phase rather than on a loader worker thread.
		event.enqueueWork(GachaNetwork::register);
	}
}
