/*
 * Tests the /maidbattle command: status, stopall and range, plus the sources and values it
 * refuses. op() gives a source for the test player at permission level 2.
 */
package com.example.maidbattle;

import static org.junit.jupiter.api.Assertions.*;

import com.example.maidbattle.capability.MaidBattleData;

import java.util.List;
import java.util.regex.Pattern;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import org.junit.jupiter.api.Test;

class CommandTest extends MaidTestBase {
    CommandSourceStack op() {
        return new CommandSourceStack(player, 2);
    }

    // the numbers after a space
    static List<Integer> numbers(Component reply) {
        // The lookbehind keeps only digits that directly follow whitespace, so a reply such as
        // "Targets: 1 Range: 32" gives [1, 32].
        return Pattern.compile("(?<=\\s)\\d+").matcher(reply.getString()).results()
                .map(m -> Integer.parseInt(m.group())).toList();
    }

    @Test
    void status() {
        fight(at(EntityType.CHICKEN, 4.5));
        maid(3.5, player);
        maid(80.5, player);
        host.tick(1);
        var op = op();
        assertEquals(1, host.command(op, "/maidbattle status"));
        // Reply 1 is the fighting maid (1 type, range 32, naming Chicken), reply 2 is the idle
        // maid at 3.5 (0, 32), and reply 3 reads 2 then 1; the maid at 80.5 gets no line of her
        // own.
        assertEquals(List.of(1, 32), numbers(op.replies.get(1)));
        assertTrue(op.replies.get(1).getString().contains("Chicken"));
        assertEquals(List.of(0, 32), numbers(op.replies.get(2)));
        assertEquals(List.of(2, 1), numbers(op.replies.get(3)));
    }

    @Test
    void stopAll() {
        fight();
        var other = maid(3.5, player);
        click(other);
        assertEquals(1, host.command(op(), "/maidbattle stopall"));
        assertFalse(battle(maid) || battle(other));
        assertEquals(0, goals(maid) + goals(other));
    }

    @Test
    void rangeCommand() {
        fight();
        var idle = maid(3.5, player);
        assertEquals(1, host.command(op(), "/maidbattle range 16"));
        assertEquals(16.0, MaidBattleData.getAttackRange(maid));
        // Only the maid in battle mode gets the new range; the idle maid gets no range tag at all.
        assertFalse(idle.getPersistentData().m_128441_(MaidBattleData.TAG_ATTACK_RANGE));
    }

    @Test
    void commandRefusals() {
        fight();
        var low = new CommandSourceStack(player, 1);
        assertEquals(0, host.command(low, "/maidbattle stopall"));
        assertEquals(1, low.failures.size());
        var op = op();
        // Ranges 200 and 2 both fail, each adding one failure and leaving 32. A console source,
        // with no entity at level 4, gets 0 and no reply, and the maid stays in battle.
        assertEquals(0, host.command(op, "/maidbattle range 200") + host.command(op, "/maidbattle range 2"));
        assertEquals(2, op.failures.size());
        assertEquals(32.0, MaidBattleData.getAttackRange(maid));
        var console = new CommandSourceStack(null, 4);
        assertEquals(0, host.command(console, "/maidbattle stopall"));
        assertTrue(console.replies.isEmpty() && battle(maid));
    }
}
