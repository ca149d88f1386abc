/*
 * Entry point for the mod id foxcompanion. Its constructor takes the loading context's mod event
 * bus, registers the entity and menu registers on it, and subscribes
 * ModEntities::registerAttributes to that same bus.
 */
package com.bribetor.foxcompanion;

import com.bribetor.foxcompanion.registry.ModEntities;
import com.bribetor.foxcompanion.registry.ModMenus;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(FoxCompanionMod.MOD_ID)
public final class FoxCompanionMod {
    public static final String MOD_ID = "foxcompanion";

    public FoxCompanionMod(FMLJavaModLoadingContext context) {
        IEventBus modBus = context.getModEventBus();
        ModEntities.ENTITY_TYPES.register(modBus);
        ModMenus.MENUS.register(modBus);
        modBus.addListener(ModEntities::registerAttributes);
    }
}
