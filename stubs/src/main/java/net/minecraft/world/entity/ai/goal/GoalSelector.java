// Stand-in of Minecraft 1.20.1: runs a mob's goals by priority; a running goal holds its flags against
// goals of lower priority (a higher number), and stops once it may not continue.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    public void m_25363_(Goal goal) {
        availableGoals.removeIf(wrapped -> {
            if (wrapped.m_26015_() != goal) return false;
            if (wrapped.isRunning()) wrapped.m_8041_();
            return true;
        });
    }

    public Set<WrappedGoal> m_148105_() {
        return availableGoals;
    }

    /**
     * Each call runs every step, while Minecraft starts new goals only every other tick and runs
     * most goals every other tick, except those asking for every tick.
     */
    public void tick() {
        List<WrappedGoal> goals = availableGoals.stream().sorted(Comparator.comparingInt(WrappedGoal::getPriority)).toList();
        for (WrappedGoal goal : goals) {
            if (goal.isRunning() && !goal.m_8045_()) goal.m_8041_();
        }
        for (WrappedGoal goal : goals) {
            if (goal.isRunning() || !availableGoals.contains(goal) || !flagsFree(goal) || !goal.m_8036_()) continue;
            for (Goal.Flag flag : goal.getFlags()) {
                WrappedGoal holder = lockedFlags.put(flag, goal);
                if (holder != null && holder.isRunning()) holder.m_8041_();
            }
            goal.m_8056_();
        }
        for (WrappedGoal goal : goals) {
            if (goal.isRunning()) goal.m_8037_();
        }
    }

    private boolean flagsFree(WrappedGoal goal) {
        for (Goal.Flag flag : goal.getFlags()) {
            WrappedGoal holder = lockedFlags.get(flag);
            if (holder != null && holder.isRunning() && !holder.canBeReplacedBy(goal)) return false;
        }
        return true;
    }
}
