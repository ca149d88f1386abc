package com.example.maidbattle;

import static net.minecraft.world.InteractionHand.MAIN_HAND;

import com.example.maidbattle.ai.*;
import com.example.maidbattle.capability.MaidBattleData;
import com.example.maidbattle.item.*;
import java.util.Set;
import java.util.function.BooleanSupplier;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import org.junit.jupiter.api.*;
import standin.*;

abstract class MaidTestBase {
    static final MaidBattleConfig.CommonConfig C = MaidBattleConfig.COMMON;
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
        MaidBattleConfig.COMMON_SPEC.getValues().values().forEach(v -> reset(v));
    }

    static <T extends Comparable<T>> void reset(ConfigValue<T> v) {
        v.set(v.getDefault());
    }

    Maid maid(double x, Player owner) {
        Maid m = at(Maid.TYPE, x);
        m.setOwnerUUID(owner.m_20148_());
        return m;
    }

    <T extends Entity> T at(EntityType<T> type, double x) {
        return host.spawn(type, x, 64, 0.5);
    }

    LivingEntity after(int ticks) {
        host.tick(ticks);
        return maid.m_5448_();
    }

    InteractionResult click(Entity e) {
        return player.interactOn(e, MAIN_HAND);
    }

    void sneakUse() {
        player.setShiftKeyDown(true);
        player.useItem(MAIN_HAND);
        player.setShiftKeyDown(false);
    }

    // lists the targets' types, then turns battle mode on
    void fight(Entity... targets) {
        sneakUse();
        for (Entity e : targets) click(e);
        sneakUse();
        click(maid);
    }

    Set<String> list() {
        return BattleCommandItem.getTargetList(baton);
    }

    static boolean battle(Mob m) {
        return MaidBattleData.isBattleModeActive(m);
    }

    static long goals(Mob m) {
        return count(m.f_21346_, MaidBattleTargetGoal.class) + count(m.f_21345_, MaidBattleAttackGoal.class);
    }

    static long count(GoalSelector s, Class<?> c) {
        return s.m_148105_().stream().filter(w -> c.isInstance(w.m_26015_())).count();
    }

    long particles(String name) {
        return host.level.particles.stream().filter(p -> p.type().name().equals(name)).count();
    }

    int ticksUntil(BooleanSupplier done) {
        int t = 0;
        for (; !done.getAsBoolean() && t < 400; t++) host.tick(1);
        return t;
    }
}
