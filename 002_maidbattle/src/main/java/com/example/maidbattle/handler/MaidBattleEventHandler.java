package com.example.maidbattle.handler;

import com.example.maidbattle.MaidBattleMod;
import com.example.maidbattle.ai.MaidBattleAttackGoal;
import com.example.maidbattle.ai.MaidBattleTargetGoal;
import com.example.maidbattle.capability.MaidBattleData;
import com.example.maidbattle.item.BattleCommandItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Handles entity loading and injects combat AI goals to maids.
 */
public class MaidBattleEventHandler {

    // Priorities of the injected target and attack goals
    private static final int TARGET_GOAL_PRIORITY = 4;
    /**
     * Lower numbers take precedence. The two goals go into different selectors, so each value only
     * orders its goal against the maid's own goals in that selector.
     */
    private static final int ATTACK_GOAL_PRIORITY = 5;

    /**
     * Inject battle AI goals when a maid entity spawns/loads.
     */
    @SubscribeEvent
    public void onEntityJoinLevel(EntityJoinLevelEvent event) {
        Entity entity = event.getEntity();
        if (entity.m_9236_().m_5776_())
            return;

        if (!(entity instanceof Mob mob))
            return;
        if (!BattleCommandItem.isTouhouMaid(entity))
            return;

        // Only inject if maid was in battle mode when saved
        if (!MaidBattleData.isBattleModeActive(mob))
            return;

        // Defer injection to the server's task queue
        if (mob.m_9236_().m_7654_() != null) {
            // The saved injected flag can be true with no goals present after a load, which would
            // stop the tick handler from ever adding them. That is why this path always injects
            // for maids in battle mode. It runs later as a server task rather than inside the join
            // event.
            mob.m_9236_().m_7654_().execute(() -> {
                injectBattleGoals(mob);
                MaidBattleMod.LOGGER.debug("\ufffd\uc7fe\ufffd\ub2fe AI \u4e8c\uc1f1\uc5ef \ufffd\uc17f\u7337\ufffd: {}", mob.m_20149_());
            });
        }
    }

    /**
     * Inject our custom goals into the maid's goal selector.
     */
    public static void injectBattleGoals(Entity entity) {
        if (!(entity instanceof Mob mob))
            return;
        if (entity.m_9236_().m_5776_())
            return;

        // Remove our old goals first (if any)
        removeBattleGoals(entity);

        // Add target goal (higher priority = lower number)
        MaidBattleTargetGoal targetGoal = new MaidBattleTargetGoal(mob);
        // Old goals of both types were removed just above, so repeated calls from the join and
        // tick paths leave exactly one goal of each type. Note that this removal also clears the
        // current target.
        mob.f_21346_.m_25352_(TARGET_GOAL_PRIORITY, targetGoal);

        // Add attack goal
        MaidBattleAttackGoal attackGoal = new MaidBattleAttackGoal(mob);
        mob.f_21345_.m_25352_(ATTACK_GOAL_PRIORITY, attackGoal);

        // Mark that we injected goals
        mob.getPersistentData().m_128379_(MaidBattleData.TAG_GOALS_INJECTED, true);

        MaidBattleMod.LOGGER.debug(
                "\ufffd\uc7fe\ufffd\ub2fe \uf9cf\u247a\ubab4 \u4e8c\uc1f1\uc5ef: targetGoal(p{}) + attackGoal(p{}) for {}",
                TARGET_GOAL_PRIORITY, ATTACK_GOAL_PRIORITY,
                ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_()));
    }

    /**
     * Remove our custom goals from the maid's goal selector.
     */
    public static void removeBattleGoals(Entity entity) {
        if (!(entity instanceof Mob mob))
            return;

        // Remove target goals
        removeGoalsByType(mob.f_21346_, MaidBattleTargetGoal.class);
        // Remove attack goals
        removeGoalsByType(mob.f_21345_, MaidBattleAttackGoal.class);

        // Cancel attack target immediately
        mob.m_6710_(null);

        // Clearing the flag keeps the tick handler from removing goals again while battle mode
        // stays off.
        mob.getPersistentData().m_128379_(MaidBattleData.TAG_GOALS_INJECTED, false);
    }

    private static void removeGoalsByType(GoalSelector selector,
            Class<? extends Goal> goalClass) {
        // GoalSelector doesn't have a direct remove-by-type; we need to iterate
        // We'll remove all WrappedGoal instances whose inner goal matches the class
        List<WrappedGoal> toRemove = new ArrayList<>();
        // Matches are collected first and removed in a second loop, so the selector's collection
        // is not modified while it is being iterated.
        for (WrappedGoal wrappedGoal : selector.m_148105_()) {
            if (goalClass.isInstance(wrappedGoal.m_26015_())) {
                toRemove.add(wrappedGoal);
            }
        }
        for (WrappedGoal goal : toRemove) {
            selector.m_25363_(goal.m_26015_());
        }
    }

    /**
     * Periodically sync injected goals with the battle mode flag.
     */
    @SubscribeEvent
    public void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();

        if (entity.m_9236_().m_5776_())
            return;
        if (!(entity instanceof Mob mob))
            return;
        if (!BattleCommandItem.isTouhouMaid(entity))
            return;
        // At 20 ticks per second, a modulo of 60 means one check every 3 seconds, counted on each
        // entity's own tick counter.
        if (entity.f_19797_ % 60 != 0)
            return; // Check every 3s

        // Sync goal state with battle mode
        boolean battleMode = MaidBattleData.isBattleModeActive(mob);
        // The decision rests on this flag alone. If goals go missing while the flag stays true,
        // they are not re-added here.
        boolean goalsInjected = entity.getPersistentData().m_128471_(MaidBattleData.TAG_GOALS_INJECTED);

        if (battleMode && !goalsInjected) {
            injectBattleGoals(mob);
        } else if (!battleMode && goalsInjected) {
            removeBattleGoals(mob);
        }
    }
}
