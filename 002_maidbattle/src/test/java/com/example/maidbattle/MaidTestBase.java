/*
 * Shared base for the maid battle tests. Before each test it loads MaidBattleMod into a new Host
 * and puts a player at 0.5, 64, -3.5 with a baton in the main hand. It also spawns a maid at x 0.5
 * whose owner is set from that player. After each test every common config value goes back to its
 * default, so one test's config changes do not carry into the next. The helpers spawn entities on
 * a fixed line, run ticks, click, and sneak-use the baton, then read the baton's target list,
 * battle mode, goal counts and particle counts.
 */
package com.example.maidbattle;

import static net.minecraft.world.InteractionHand.MAIN_HAND;

import com.example.maidbattle.ai.MaidBattleAttackGoal;
import com.example.maidbattle.ai.MaidBattleTargetGoal;
import com.example.maidbattle.capability.MaidBattleData;
import com.example.maidbattle.item.BattleCommandItem;
import com.example.maidbattle.item.ModItems;

import java.util.Set;
import java.util.function.BooleanSupplier;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import standin.Host;
import standin.Maid;

abstract class MaidTestBase {
    final MaidBattleConfig.CommonConfig config = MaidBattleConfig.COMMON;
    Host host;
    Player player;
    ItemStack baton;
    Maid maid;

    @BeforeEach
    void setUp() {
        Host.load(MaidBattleMod.class);
        host = new Host();
        player = host.player("Owner", 0.5, 64, -3.5);
        baton = new ItemStack(ModItems.BATTLE_COMMAND_BATON.get());
        player.setItemInHand(MAIN_HAND, baton);
        maid = maid(0.5, player);
    }

    @AfterEach
    void resetConfig() {
        // This resets every value in COMMON_SPEC, not only the ones a test changed.
        MaidBattleConfig.COMMON_SPEC.getValues().values().forEach(v -> reset(v));
    }

    /**
     * The method is generic so that getDefault() and set() share one T, which a wildcard
     * ConfigValue alone would not allow.
     */
    static <T> void reset(ConfigValue<T> value) {
        value.set(value.getDefault());
    }

    Maid maid(double x, Player owner) {
        Maid maid = at(Maid.TYPE, x);
        maid.setOwnerUUID(owner.m_20148_());
        return maid;
    }

    <T extends Entity> T at(EntityType<T> type, double x) {
        // Spawns always use y 64 and z 0.5, so tests place entities by x alone; the player stands
        // at z -3.5, four blocks off that line.
        return host.spawn(type, x, 64, 0.5);
    }

    LivingEntity after(int ticks) {
        host.tick(ticks);
        // The whole host is ticked, then m_5448_() is read from the maid made in setUp, not from
        // any other maid a test spawns.
        return maid.m_5448_();
    }

    InteractionResult click(Entity entity) {
        return player.interactOn(entity, MAIN_HAND);
    }

    void sneakUse() {
        player.setShiftKeyDown(true);
        player.useItem(MAIN_HAND);
        player.setShiftKeyDown(false);
    }

    // lists the targets' types, then turns battle mode on
    void fight(Entity... targets) {
        sneakUse();
        for (Entity target : targets) click(target);
        sneakUse();
        click(maid);
    }

    Set<String> list() {
        return BattleCommandItem.getTargetList(baton);
    }

    static boolean battle(Mob mob) {
        return MaidBattleData.isBattleModeActive(mob);
    }

    static long goals(Mob mob) {
        // Adds the MaidBattleTargetGoal entries of f_21346_ to the MaidBattleAttackGoal entries of
        // f_21345_, so a mob holding one of each counts 2.
        return count(mob.f_21346_, MaidBattleTargetGoal.class) + count(mob.f_21345_, MaidBattleAttackGoal.class);
    }

    static long count(GoalSelector selector, Class<?> goalClass) {
        // Matching uses isInstance on each entry's m_26015_(), so subclasses of goalClass count
        // too.
        return selector.m_148105_().stream().filter(w -> goalClass.isInstance(w.m_26015_())).count();
    }

    long particles(String name) {
        // Counts every entry in host.level.particles whose type name equals name exactly.
        return host.level.particles.stream().filter(p -> p.type().name().equals(name)).count();
    }

    int ticksUntil(BooleanSupplier done) {
        int ticks = 0;
        // done is checked before each tick, so a condition that already holds gives 0. The loop
        // stops at 400, so 400 comes back both when done first holds on that check and when it
        // never holds.
        for (; !done.getAsBoolean() && ticks < 400; ticks++) host.tick(1);
        return ticks;
    }
}
