/*
 * Tests a maid in battle mode: how targets are picked and dropped, how she closes in and strikes,
 * that her goals return after loading and follow the mode, the particles she shows, whom she
 * strikes back at, and the notices sent when something dies.
 */
package com.example.maidbattle;

import static org.junit.jupiter.api.Assertions.*;

import com.example.maidbattle.capability.MaidBattleData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import org.junit.jupiter.api.Test;
import standin.Maid;

class BattleTest extends MaidTestBase {
    @Test
    void targetGoal() {
        config.searchInterval.set(20);
        config.defaultAttackRange.set(16.0);
        var near = at(EntityType.CHICKEN, 5.5);
        var far = at(EntityType.CHICKEN, 10.5);
        at(EntityType.RABBIT, -2.5);
        fight(near);
        // near is picked first, and the rabbit, which is not in the list, never is. After near
        // dies there is still nothing 20 ticks on, and far comes one tick later. A held target is
        // kept at 19 blocks although the range is 16, and it is dropped at 20.
        assertSame(near, after(1));
        near.hurt(new DamageSource(null), 10);
        assertNull(after(20));
        assertSame(far, after(1));
        far.m_7678_(maid.m_20185_() + 19, 64, maid.m_20189_(), 0, 0);
        assertSame(far, after(1));
        far.m_7678_(maid.m_20185_() + 20, 64, maid.m_20189_(), 0, 0);
        assertNull(after(1));
    }

    @Test
    void targetRules() {
        var stranger = host.player("Stranger", 6.5, 64, 0.5);
        var sister = maid(2.5, player);
        var foreign = maid(-9.5, stranger);
        fight(stranger, sister);
        // The stranger is picked over the closer same-owner sister. Without players, the foreign
        // maid is picked, and the sister only once protection is off; each pair of clicks turns
        // the maid off and on again.
        assertSame(stranger, after(1));
        config.allowTargetPlayers.set(false);
        click(maid);
        click(maid);
        assertSame(foreign, after(1));
        config.protectSameOwnerMaids.set(false);
        click(maid);
        click(maid);
        assertSame(sister, after(1));
    }

    @Test
    void attackGoal() {
        config.attackCooldown.set(10);
        config.moveSpeedMultiplier.set(2.0);
        var target = at(EntityType.CHICKEN, 5.5);
        fight(target);
        host.tick(6);
        double x = maid.m_20185_();
        host.tick(1);
        // With a multiplier of 2.0, the maid moves 0.3 × 2.0 = 0.6 on the seventh tick. The first
        // hit comes within 2.1 blocks, and the kill comes 10 ticks later on the second swing,
        // matching the cooldown of 10.
        assertEquals(0.3 * 2.0, maid.m_20185_() - x, 1e-9);
        ticksUntil(() -> target.m_21223_() < target.m_21233_());
        assertTrue(maid.m_20270_(target) <= 2.1);
        assertEquals(1, maid.getSwingCount());
        assertEquals(10, ticksUntil(() -> !target.m_6084_()));
        assertEquals(2, maid.getSwingCount());
    }

    @Test
    void goalsOnLoadAndSync() {
        fight();
        var saved = maid.m_20240_(new CompoundTag());
        maid.m_146870_();
        var loaded = Maid.TYPE.m_20615_(host.level);
        loaded.m_20258_(saved);
        host.level.m_7967_(loaded);
        // A maid loaded in battle mode has no goals until her first tick; after that, her goals
        // follow setBattleMode within 60 ticks.
        assertEquals(0, goals(loaded));
        host.tick(1);
        assertEquals(2, goals(loaded));
        MaidBattleData.setBattleMode(loaded, false);
        host.tick(60);
        assertEquals(0, goals(loaded));
        MaidBattleData.setBattleMode(loaded, true);
        host.tick(60);
        assertEquals(2, goals(loaded));
    }

    @Test
    void battleParticles() {
        fight();
        host.tick(39);
        // One particle comes every 40 ticks: angry_villager at first, crit once a bear has hurt
        // her, and none after showBattleParticles is off.
        assertEquals(0, particles("angry_villager"));
        host.tick(1);
        assertEquals(1, particles("angry_villager"));
        at(EntityType.POLAR_BEAR, 30.5).m_7327_(maid);
        host.tick(40);
        assertEquals(1, particles("crit"));
        config.showBattleParticles.set(false);
        host.tick(40);
        assertEquals(2, particles("angry_villager") + particles("crit"));
    }

    @Test
    void hurtRetaliation() {
        var bear = at(EntityType.POLAR_BEAR, 6.5);
        var stranger = host.player("Stranger", 0.5, 64, 3.5);
        fight();
        bear.m_7327_(maid);
        // Whoever hurts her is targeted at once. Her owner's hit changes nothing, and neither does
        // a stranger's while players are not allowed, but it does once they are.
        assertSame(bear, after(0));
        player.attack(maid);
        config.allowTargetPlayers.set(false);
        stranger.attack(maid);
        assertSame(bear, after(0));
        config.allowTargetPlayers.set(true);
        stranger.attack(maid);
        assertSame(stranger, after(0));
        assertEquals(2, particles("damage_indicator"));
    }

    @Test
    void deathNotices() {
        var victim = at(EntityType.CHICKEN, 1.5);
        fight();
        int said = player.messages.size();
        maid.m_7327_(victim);
        maid.m_7327_(victim);
        assertFalse(victim.m_6084_());
        // Killing the victim sends the owner one message and puts one totem_of_undying particle at
        // 1.5. The maid's own death ends battle mode and sends one more message.
        assertEquals(said + 1, player.messages.size());
        assertEquals(1, particles("totem_of_undying"));
        assertEquals(1.5, host.level.particles.get(0).x());
        maid.hurt(new DamageSource(at(EntityType.POLAR_BEAR, 3.5)), 100);
        assertFalse(maid.m_6084_() || battle(maid));
        assertEquals(said + 2, player.messages.size());
    }
}
