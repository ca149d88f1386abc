/*
 * Checks the client half of the companion fox inside a Host world. setUp tames a fox by having
 * Alex interact with it while holding 64 of item f_42780_. It then empties his hand and opens a
 * companion fox menu on that fox. The tests cover the renderer's texture and layer choices, moving
 * stacks through the menu and drawing its screen, and when the menu still counts as valid.
 */
package com.bribetor.foxcompanion;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.bribetor.foxcompanion.client.renderer.CompanionFoxRenderer;
import com.bribetor.foxcompanion.common.entity.CompanionFoxEntity;
import com.bribetor.foxcompanion.common.menu.CompanionFoxMenu;
import com.bribetor.foxcompanion.registry.ModEntities;
import com.bribetor.foxcompanion.registry.ModMenus;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;

class FoxClientTest {
    private Host host;
    private Player alex;
    private CompanionFoxEntity fox;
    private CompanionFoxMenu menu;

    @BeforeEach
    void setUp() {
        Host.load(FoxCompanionMod.class);
        host = new Host();
        alex = host.player("Alex", 0.5, 64, 0.5);
        alex.setItemInHand(MAIN_HAND, new ItemStack(Items.f_42780_, 64));
        fox = host.spawn(ModEntities.COMPANION_FOX.get(), 3.5, 64, 0.5);
        while (!fox.isTamed()) alex.interactOn(fox, MAIN_HAND);
        alex.setItemInHand(MAIN_HAND, ItemStack.f_41583_);
        // The only extra data is the fox's entity id, so menu 1 is opened on this fox.
        menu = ModMenus.COMPANION_FOX_MENU.get().create(1, alex.getInventory(), new FriendlyByteBuf().writeVarInt(fox.getId()));
    }

    @Test
    void rendererPicksTexturesAndDrawsLayers() {
        var context = new EntityRendererProvider.Context();
        CompanionFoxRenderer renderer = (CompanionFoxRenderer) Host.renderer(ModEntities.COMPANION_FOX.get(), context);
        CompanionFoxEntity seen = ModEntities.COMPANION_FOX.get().m_20615_(host.clientLevel);
        String textures = "";
        // i / 2 gives type index 0, 0, 1, 1 and i % 2 gives awake, asleep, awake, asleep. So i = 3
        // sets values()[1] asleep and must yield snow_fox_sleep.png. The replace strips the shared
        // path so only file names are compared.
        for (int i = 0; i < 4; i++) {
            seen.m_28464_(Fox.Type.values()[i / 2]);
            seen.setSleeping(i % 2 == 1);
            textures += renderer.m_5478_(seen).toString().replace("minecraft:textures/entity/fox/", "") + " ";
        }
        assertEquals("fox.png fox_sleep.png snow_fox.png snow_fox_sleep.png ", textures);

        ItemStack held = new ItemStack(Items.f_42780_);
        seen.setItemInHand(MAIN_HAND, held);
        // With a held item and no chest, the render sends exactly that stack to the context's
        // m_234598_ list and nothing to m_234597_.
        renderer.render(seen, new PoseStack(), null, 0);
        assertEquals(List.of(held), context.m_234598_().rendered);
        assertTrue(context.m_234597_().rendered.isEmpty());
        // The anonymous subclass forces hasChest to true without any other setup.
        CompanionFoxEntity packed = new CompanionFoxEntity(ModEntities.COMPANION_FOX.get(), host.clientLevel) {
            @Override
            public boolean hasChest() {
                return true;
            }
        };
        renderer.render(packed, new PoseStack(), null, 0);
        var chest = Blocks.f_50087_.m_49966_();
        // A fox with a chest adds the f_50087_ default state twice to m_234597_.
        assertEquals(List.of(chest, chest), context.m_234597_().rendered);
    }

    @Test
    void menuMovesStacksAndScreenDrawsFox() {
        assertEquals(51, menu.f_38839_.size());
        var foxSlot = menu.f_38839_.get(0);
        foxSlot.m_5852_(new ItemStack(Items.f_42780_, 5));
        // The assertions show that moving slot 0 sends all 5 items to inventory index 8, and that
        // moving slot 50, the last of 51, sends them back to the fox slot.
        menu.m_7648_(alex, 0);
        assertFalse(foxSlot.m_6657_());
        assertEquals(5, alex.getInventory().getItem(8).getCount());
        menu.m_7648_(alex, 50);
        assertEquals(5, foxSlot.m_7993_().getCount());

        GuiGraphics graphics = new GuiGraphics();
        var screen = MenuScreens.create(menu, alex.getInventory(), fox.m_7755_());
        screen.init(427, 240);
        screen.m_88315_(graphics, 0, 0, 0);
        assertTrue(graphics.drawn.containsAll(List.of(ResourceLocation.parse("minecraft:textures/gui/container/horse.png"), fox)));
    }

    @Test
    void menuStaysValidOnlyForOwnerWithin8() {
        Player steve = host.player("Steve", 1.5, 64, 0.5);
        assertTrue(menu.m_6875_(alex));
        assertFalse(menu.m_6875_(steve));
        // No ticks have run, so the fox is still at 3.5 and Alex is now exactly 8 blocks off,
        // which already fails. Steve, at 1.5, is close but is not the owner.
        alex.m_7678_(11.5, 64, 0.5, 0, 0);
        assertFalse(menu.m_6875_(alex));
    }
}
