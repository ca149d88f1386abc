/*
 * Checks what loading the mod sets up: one common config, the baton item with a stack size of 1,
 * the event handlers, the command, the creative tab, and the config defaults. Host.load returns
 * the load context, whose config list must hold exactly that one spec.
 */
package com.example.maidbattle;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.example.maidbattle.capability.MaidBattleData;
import com.example.maidbattle.item.BattleCommandItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Host;

class MaidLoadTest extends MaidTestBase {
    @Test
    void loadRegistersAll() {
        var context = Host.load(MaidBattleMod.class);
        assertEquals(List.of(new ModConfig(ModConfig.Type.COMMON, MaidBattleConfig.COMMON_SPEC, "maidbattle")),
                context.getConfigs());
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("maidbattle:battle_command_baton"));
        assertInstanceOf(BattleCommandItem.class, item);
        assertEquals(1, item.getMaxStackSize());
        // the four handlers each hear their event once
        MaidBattleData.setBattleMode(maid, true);
        // One tick of a maid in battle mode gives one angry_villager particle and 2 goals.
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(maid));
        assertEquals(1, particles("angry_villager"));
        assertEquals(2, goals(maid));
        Chicken chicken = at(EntityType.CHICKEN, 3.5);
        // A death caused by the maid sends her owner a single message.
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(chicken, new DamageSource(maid)));
        assertEquals(1, player.messages.size());
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, MAIN_HAND, chicken)));
        assertEquals(1, host.command(new CommandSourceStack(player, 2), "/maidbattle status"));
    }

    // a changed value is seen in the test of each job that reads it
    @Test
    void configValuesAndDefaults() {
        Map<String, Object> defaults = new HashMap<>();
        // Every value in the spec is gathered by path with its default, so any added, removed or
        // changed default makes the map comparison fail.
        MaidBattleConfig.COMMON_SPEC.getValues().forEach((path, value) -> defaults.put(path, value.getDefault()));
        assertEquals(Map.of("general.defaultAttackRange", 32.0, "general.attackCooldown", 20,
                "general.moveSpeedMultiplier", 1.2, "general.searchInterval", 10, "general.protectSameOwnerMaids", true,
                "general.maxTargetTypes", 20, "general.showBattleParticles", true, "general.playBattleSounds", true,
                "general.allowTargetPlayers", true), defaults);
    }

    @Test
    void creativeTabHoldsBaton() {
        assertEquals("itemGroup.maidbattle", tab().getDisplayName().getKey());
        // The tab's icon is the baton, and the baton is the only item it lists.
        assertSame(baton.m_41720_(), tab().getIconItem().m_41720_());
        assertEquals(List.of(baton.m_41720_()), tab().getDisplayItems().stream().map(ItemStack::m_41720_).toList());
    }

    static CreativeModeTab tab() {
        return Registries.f_279569_.getValue(new ResourceLocation("maidbattle:maidbattle_tab"));
    }
}
