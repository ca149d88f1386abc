/*
 * Entry point that Forge builds for the maidbattle mod. It registers the config, the items and the
 * creative tab on the mod's own event bus, then registers four handler instances on the global
 * Forge bus.
 */
package com.example.maidbattle;

import com.example.maidbattle.handler.MaidBattleEventHandler;
import com.example.maidbattle.handler.MaidBattleParticleHandler;
import com.example.maidbattle.handler.MaidDeathEventHandler;
import com.example.maidbattle.handler.MaidInteractHandler;
import com.example.maidbattle.item.ModItems;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 메이드 전투 애드온 메인 클래스.
 *
 * 설정, 아이템, 이벤트 핸들러를 등록한다.
 */
@Mod(MaidBattleMod.MOD_ID)
public class MaidBattleMod {
    public static final String MOD_ID = "maidbattle";
    /**
     * With no argument, LogManager names the logger after the calling class.
     */
    public static final Logger LOGGER = LogManager.getLogger();

    public MaidBattleMod() {
        // The mod bus carries loading and registry events, which is why items and the tab are
        // registered on it and not on MinecraftForge.EVENT_BUS.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // 설정 등록
        MaidBattleConfig.register();

        // 아이템 등록
        ModItems.register(modEventBus);
        // Runs after ModItems.register, on the same mod bus.
        ModItems.registerCreativeTab(modEventBus);

        // 이벤트 핸들러 등록
        MinecraftForge.EVENT_BUS.register(new MaidInteractHandler());
        // Each handler is registered as an instance, so its non-static subscriber methods receive
        // the game events.
        MinecraftForge.EVENT_BUS.register(new MaidBattleEventHandler());
        MinecraftForge.EVENT_BUS.register(new MaidBattleParticleHandler());
        MinecraftForge.EVENT_BUS.register(new MaidDeathEventHandler());

        LOGGER.info("Maid Battle Addon \u6fe1\uc495\ubc76 \ufffd\uc17f\u7337\ufffd!");
    }
}
