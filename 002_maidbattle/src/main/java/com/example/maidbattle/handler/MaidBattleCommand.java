/*
 * Registers a "maidbattle" command tree with three subcommands, each working on maids found within
 * 64 blocks of the executing entity. "status" reports each maid's battle flag, target-list size,
 * attack range and current target, then a total; "stopall" turns battle mode off; "range" stores a
 * new attack range. All reads and writes go through the persistent-data keys that MaidBattleData
 * defines, so changes made here are picked up by the goal and tick handlers that read the same
 * keys.
 */
package com.example.maidbattle.handler;

import com.example.maidbattle.capability.MaidBattleData;
import com.example.maidbattle.item.BattleCommandItem;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "maidbattle")
public class MaidBattleCommand {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        // The requires predicate sits on the root literal, so a source that fails it is offered
        // none of the three subcommands.
        dispatcher.register(
                Commands.m_82127_("maidbattle")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82127_("status")
                                .executes(context -> {
                                    CommandSourceStack source = context.getSource();
                                    Entity player = source.m_81373_();
                                    // A source with no entity has no position to search from, so
                                    // the command returns 0 and sends no message.
                                    if (player == null)
                                        return 0;

                                    // Find nearby maids
                                    List<Mob> maids = findNearbyMaids(player, 64.0);
                                    // Counted during the same loop that prints each maid, so the
                                    // summary line needs no second pass over the list.
                                    int battleCount = 0;

                                    // Messages are passed as suppliers, which is why loop counters
                                    // are copied into final locals before being captured.
                                    source.m_288197_(() -> Component.m_237113_("\uc9e06=== \u4e8c\uc1f0\ufffd \uf9ce\ubdbf\uc520\ufffd\ubc76 \ufffd\uc7fe\ufffd\ub2fe \ufffd\uae3d\ufffd\uae6d (64\u91c9\ubdbe\uc909 \ufffd\uc520\ufffd\uada1) ==="), false);
                                    for (Mob maid : maids) {
                                        boolean active = MaidBattleData.isBattleModeActive(maid);
                                        if (active)
                                            battleCount++;
                                        // getTargetList rebuilds a fresh set from the stored list
                                        // on every call, so only its size is used here.
                                        int targetCount = MaidBattleData.getTargetList(maid).size();
                                        // Falls back to the configured default when the maid has
                                        // no stored range, so inactive maids still show a number.
                                        double range = MaidBattleData.getAttackRange(maid);
                                        String targetName = maid.m_5448_() != null
                                                ? maid.m_5448_().m_7755_().getString()
                                                : "\ufffd\ubfbe\ufffd\uc4ec";

                                        // The range is printed with %.0f, which rounds: a stored
                                        // 12.5 is shown as 13.
                                        source.m_288197_(() -> Component.m_237113_(String.format(
                                                "  %s: %s \uc9e07| \ufffd\ufffd\u5bc3\uc79b\uc94c\u745c\ufffd: %d | \u8e30\ubdbf\uc41e: %.0f | \ufffd\uc07d\ufffd\uc631\u6028\ub4e6\uaebd: %s",
                                                maid.m_7755_().getString(),
                                                active ? "\uc9e0a\ufffd\uc7fe\ufffd\ub2fe\u4ee5\ufffd" : "\uc9e0c\ufffd\ufffd\u6e72\ufffd",
                                                targetCount, range, targetName)), false);
                                    }

                                    int finalBattleCount = battleCount;
                                    source.m_288197_(() -> Component.m_237113_(String.format(
                                            "\uc9e07\u73e5\ufffd %d\uf9cd\ub348\u2501 \uf9ce\ubdbf\uc520\ufffd\ubc76 \u4ee5\ufffd %d\uf9cd\ub348\u2501 \ufffd\uc7fe\ufffd\ub2fe \u4ee5\ufffd", maids.size(), finalBattleCount)), false);

                                    // Returns 1 even when no maids were found; the summary then
                                    // reports zero of each.
                                    return 1;
                                }))
                        .then(Commands.m_82127_("stopall")
                                .executes(context -> {
                                    CommandSourceStack source = context.getSource();
                                    Entity player = source.m_81373_();
                                    if (player == null)
                                        return 0;

                                    List<Mob> maids = findNearbyMaids(player, 64.0);
                                    int stopped = 0;

                                    for (Mob maid : maids) {
                                        // Only maids already in battle mode are counted, so the
                                        // reported number is how many were actually switched off.
                                        if (MaidBattleData.isBattleModeActive(maid)) {
                                            MaidBattleData.setBattleMode(maid, false);
                                            // Clearing the flag alone would leave goals running
                                            // until the periodic tick handler notices the
                                            // mismatch; removing them here also clears the attack
                                            // target and resets the injected marker at once.
                                            MaidBattleEventHandler.removeBattleGoals(maid);
                                            stopped++;
                                        }
                                    }

                                    int finalStopped = stopped;
                                    source.m_288197_(
                                            () -> Component.m_237113_("\uc9e0a" + finalStopped + "\uf9cd\ub348\u2501\ufffd\uc4fd \uf9ce\ubdbf\uc520\ufffd\ubc76 \ufffd\uc7fe\ufffd\ub2fe \uf9cf\u2464\ubc76\u745c\ufffd \ufffd\ube50\ufffd\uc823\ufffd\ubefd\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e."),
                                            false);
                                    return 1;
                                }))
                        .then(Commands.m_82127_("range")
                                .then(Commands.m_82129_("distance", DoubleArgumentType.doubleArg(4, 128))
                                        .executes(context -> {
                                            CommandSourceStack source = context.getSource();
                                            Entity player = source.m_81373_();
                                            if (player == null)
                                                return 0;

                                            // doubleArg(4, 128) makes Brigadier reject values
                                            // outside 4 to 128 before this code runs.
                                            double range = DoubleArgumentType.getDouble(context, "distance");
                                            // The search radius stays 64 whatever distance is
                                            // given; distance only sets the stored attack range.
                                            List<Mob> maids = findNearbyMaids(player, 64.0);
                                            int updated = 0;

                                            for (Mob maid : maids) {
                                                // Maids not in battle mode keep their previous value
                                                // or the config default. With three maids nearby and
                                                // two active, running range 20 sets 20 on those two
                                                // and reports 2.
                                                if (MaidBattleData.isBattleModeActive(maid)) {
                                                    // Written under the key getAttackRange reads, so the
                                                    // new range takes effect the next time that method
                                                    // is called.
                                                    maid.getPersistentData().m_128347_(MaidBattleData.TAG_ATTACK_RANGE,
                                                            range);
                                                    updated++;
                                                }
                                            }

                                            int finalUpdated = updated;
                                            source.m_288197_(
                                                    () -> Component.m_237113_(String.format(
                                                            "\uc9e0a%d\uf9cd\ub348\u2501\ufffd\uc4fd \ufffd\uc7fe\ufffd\ub2fe \uf9ce\ubdbf\uc520\ufffd\ubc76 \ufffd\uae58\uf9de\ufffd \u8e30\ubdbf\uc41e\u745c\ufffd %.0f\u91c9\ubdbe\uc909\ufffd\uc45d\u6fe1\ufffd \ufffd\uaf55\ufffd\uc819\ufffd\ubefd\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e.",
                                                            finalUpdated, range)),
                                                    false);
                                            return 1;
                                        }))));
    }

    /**
     * Find all maid entities near the given entity.
     */
    private static List<Mob> findNearbyMaids(Entity center, double range) {
        // The search area is a box grown from the center's bounding box by range on each side, so
        // it is a cube rather than a sphere, and corner maids can be farther than 64 blocks away.
        AABB searchBox = center.m_20191_().m_82400_(range);
        return center.m_9236_().m_6443_(Mob.class, searchBox,
                entity -> BattleCommandItem.isTouhouMaid(entity));
    }
}
