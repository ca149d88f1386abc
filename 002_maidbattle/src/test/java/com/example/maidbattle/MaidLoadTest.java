package com.example.maidbattle;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.entity.EntityType.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.maidbattle.capability.MaidBattleData;
import com.example.maidbattle.item.BattleCommandItem;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.*;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;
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
        var item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("maidbattle:battle_command_baton"));
        assertInstanceOf(BattleCommandItem.class, item);
        assertEquals(1, item.getMaxStackSize());
        // the four handlers each hear their event once
        MaidBattleData.setBattleMode(maid, true);
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(maid));
        assertEquals(1, particles("angry_villager"));
        assertEquals(2, goals(maid));
        var chicken = at(CHICKEN, 3.5);
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(chicken, new DamageSource(maid)));
        assertEquals(1, player.messages.size());
        assertTrue(MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, MAIN_HAND, chicken)));
        assertEquals(1, host.command(new CommandSourceStack(player, 2), "/maidbattle status"));
    }

    @Test
    void configDefaultsAndRanges() {
        assertEquals(9, MaidBattleConfig.COMMON_SPEC.getValues().size());
        range(C.defaultAttackRange, 32.0, 4.0, 128.0, 3.9, 128.1);
        range(C.attackCooldown, 20, 5, 100, 4, 101);
        range(C.moveSpeedMultiplier, 1.2, 0.5, 3.0, 0.4, 3.1);
        range(C.searchInterval, 10, 1, 60, 0, 61);
        range(C.maxTargetTypes, 20, 1, 100, 0, 101);
        for (var b : List.of(C.protectSameOwnerMaids, C.showBattleParticles, C.playBattleSounds, C.allowTargetPlayers)) {
            assertTrue(b.getDefault());
        }
    }

    static <T extends Comparable<T>> void range(ConfigValue<T> v, T def, T min, T max, T below, T above) {
        assertEquals(def, v.getDefault());
        v.set(min);
        v.set(max);
        assertThrows(IllegalArgumentException.class, () -> v.set(below));
        assertThrows(IllegalArgumentException.class, () -> v.set(above));
    }

    @Test
    void creativeTabHoldsBaton() {
        assertEquals("itemGroup.maidbattle", tab().getDisplayName().getKey());
        assertSame(baton.m_41720_(), tab().getIconItem().m_41720_());
        assertEquals(List.of(baton.m_41720_()), tab().getDisplayItems().stream().map(ItemStack::m_41720_).toList());
    }

    static CreativeModeTab tab() {
        return Registries.f_279569_.getValue(new ResourceLocation("maidbattle:maidbattle_tab"));
    }
}
