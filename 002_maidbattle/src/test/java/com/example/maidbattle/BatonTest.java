/*
 * Tests the battle command baton. Sneak-use switches the BatonMode tag between select_target and
 * toggle_maid. In select mode, clicking an entity adds or removes its type id in the target list;
 * in toggle mode, clicking the player's own maid turns her battle mode on or off. Refusals, the
 * entity-interact handler, the tooltip and the glint are covered too.
 */
package com.example.maidbattle;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.example.maidbattle.capability.MaidBattleData;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent.EntityInteract;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BatonTest extends MaidTestBase {
    Chicken chicken;

    @BeforeEach
    void spawnChicken() {
        chicken = at(EntityType.CHICKEN, 4.5);
    }

    List<String> sounds() {
        return host.level.sounds.stream().map(s -> s.sound().id()).toList();
    }

    @Test
    void sneakUseSwitchesMode() {
        sneakUse();
        assertEquals("select_target", baton.m_41784_().m_128461_("BatonMode"));
        sneakUse();
        assertEquals("toggle_maid", baton.m_41784_().m_128461_("BatonMode"));
        assertEquals(3, player.messages.size());
    }

    @Test
    void useListsTargets() {
        sneakUse();
        click(chicken);
        click(at(EntityType.RABBIT, 6.5));
        player.messages.clear();
        player.useItem(MAIN_HAND);
        // Using the baton with two stored types sends six messages that name both.
        assertEquals(6, player.messages.size());
        String text = player.messages.toString();
        assertTrue(text.contains("Chicken") && text.contains("Rabbit"));
    }

    @Test
    void selectTogglesType() {
        sneakUse();
        click(chicken);
        assertEquals(Set.of("minecraft:chicken"), list());
        click(chicken);
        assertEquals(Set.of(), list());
        // Adding a type plays the chime and removing it plays the bass.
        assertEquals(List.of("minecraft:block.note_block.chime", "minecraft:block.note_block.bass"), sounds());
        // Minecraft hands the item's hook a copy of a creative player's held stack
        baton.m_41720_().m_6880_(baton.m_41777_(), player, chicken, MAIN_HAND);
        // The hook got a copy, yet the list read from baton holds the chicken again, so the change
        // reaches the held stack.
        assertEquals(Set.of("minecraft:chicken"), list());
    }

    @Test
    void selectRefusals() {
        var stranger = host.player("Stranger", 3.5, 64, 3.5);
        config.maxTargetTypes.set(1);
        config.allowTargetPlayers.set(false);
        sneakUse();
        click(player);
        click(stranger);
        click(chicken);
        click(maid);
        // With a cap of one type and players not allowed, clicking the player, a stranger, the
        // chicken and the maid stores only the chicken and plays one sound.
        assertEquals(Set.of("minecraft:chicken"), list());
        assertEquals(1, sounds().size());
        assertEquals(2 + 4, player.messages.size());
        config.allowTargetPlayers.set(true);
        click(player);
        // Allowing players again still leaves only the chicken while the cap stays at 1.
        assertEquals(Set.of("minecraft:chicken"), list());
    }

    @Test
    void toggleOwnMaid() {
        config.defaultAttackRange.set(24.0);
        fight(chicken);
        // Turning the maid on copies the target list into her data, stores the configured range of
        // 24, adds 2 goals, and plays the anvil sound at index 1. With sounds off, turning her off
        // plays nothing and removes both goals.
        assertTrue(battle(maid));
        assertEquals(Set.of("minecraft:chicken"), MaidBattleData.getTargetList(maid));
        assertEquals(24.0, maid.getPersistentData().m_128459_(MaidBattleData.TAG_ATTACK_RANGE));
        assertEquals(2, goals(maid));
        assertEquals("minecraft:block.anvil.use", sounds().get(1));
        config.playBattleSounds.set(false);
        click(maid);
        assertFalse(battle(maid));
        assertEquals(0, goals(maid));
        assertEquals(2, sounds().size());
    }

    @Test
    void toggleRefusals() {
        var other = maid(2.5, host.player("Stranger", 3.5, 64, 3.5));
        click(chicken);
        click(other);
        // Neither the chicken nor a stranger's maid is switched; the two clicks bring two messages
        // and no sound.
        assertFalse(battle(chicken) || battle(other));
        assertEquals(2, player.messages.size());
        assertTrue(sounds().isEmpty());
    }

    @Test
    void interactHandlerCancels() {
        sneakUse();
        var event = new EntityInteract(player, MAIN_HAND, chicken);
        // In select mode the handler cancels the event, reports SUCCESS and adds the chicken; with
        // an empty hand the event is not cancelled.
        assertTrue(MinecraftForge.EVENT_BUS.post(event));
        assertEquals(InteractionResult.SUCCESS, event.getCancellationResult());
        assertEquals(Set.of("minecraft:chicken"), list());
        player.setItemInHand(MAIN_HAND, ItemStack.f_41583_);
        assertFalse(MinecraftForge.EVENT_BUS.post(new EntityInteract(player, MAIN_HAND, chicken)));
    }

    @Test
    void tooltipAndGlint() {
        // There are 8 lines with an empty list. Storing the stranger's and the maid's types makes
        // 11 lines and turns the glint on, and removing both leaves 9 lines and no glint.
        assertEquals(8, tooltip().size());
        assertFalse(glint());
        var stranger = host.player("Stranger", 3.5, 64, 3.5);
        sneakUse();
        click(stranger);
        click(maid);
        assertEquals(9 + 2, tooltip().size());
        assertTrue(glint());
        click(stranger);
        click(maid);
        assertEquals(9, tooltip().size());
        assertFalse(glint());
    }

    boolean glint() {
        return baton.m_41720_().m_5812_(baton);
    }

    List<Component> tooltip() {
        List<Component> lines = new ArrayList<>();
        baton.m_41720_().m_7373_(baton, host.level, lines, TooltipFlag.NORMAL);
        return lines;
    }
}
