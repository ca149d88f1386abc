/*
 * Client-only registration for the companion fox. The annotation subscribes both static handlers
 * on the mod event bus: one pairs the companion fox entity type with CompanionFoxRenderer, and the
 * other pairs the companion fox menu type with CompanionFoxScreen. Both handlers read their types
 * through .get(), so those registry entries must already exist when the events fire.
 */
package com.bribetor.foxcompanion.client;

import com.bribetor.foxcompanion.client.renderer.CompanionFoxRenderer;
import com.bribetor.foxcompanion.client.screen.CompanionFoxScreen;
import com.bribetor.foxcompanion.registry.ModEntities;
import com.bribetor.foxcompanion.registry.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "foxcompanion", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class FoxClientSetup {

    private FoxClientSetup() {
    }

    // Gives the companion fox entity type its renderer.
    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.COMPANION_FOX.get(), CompanionFoxRenderer::new);
    }

    // Gives the companion fox menu type its screen.
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the MenuScreens.m_96206_ call to the main thread, because
        // FMLClientSetupEvent handlers may run in parallel with other mods' setup.
        event.enqueueWork(() -> MenuScreens.m_96206_(ModMenus.COMPANION_FOX_MENU.get(), CompanionFoxScreen::new));
    }
}
