package com.example.maidbattle.handler;

import com.example.maidbattle.MaidBattleConfig;
import com.example.maidbattle.capability.MaidBattleData;
import com.example.maidbattle.item.BattleCommandItem;

import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Handles maid combat events: notifications, kill tracking, and damage response.
 */
public class MaidDeathEventHandler {

    /**
     * Notify the owner of kills by maids; when a maid in battle mode dies, end battle and notify owner.
     */
    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        // Both branches can run for the same death. The killer branch fires for any maid kill,
        // whether or not the maid is in battle mode. The victim branch fires only for a maid in
        // battle mode, and it clears the flag before notifying the owner.
        LivingEntity victim = event.getEntity();

        if (victim.m_9236_().m_5776_())
            return;
        if (event.getSource() == null)
            return;

        Entity killer = event.getSource().m_7639_();

        // Check if the killer is a maid
        if (killer instanceof Mob killerMob && BattleCommandItem.isTouhouMaid(killer)) {
            // A maid killed something - notify owner
            notifyOwnerOfKill(killerMob, victim);
        }

        // Check if the victim is a battle maid
        if (BattleCommandItem.isTouhouMaid(victim) && MaidBattleData.isBattleModeActive(victim)) {
            // Auto-disable battle mode on death
            MaidBattleData.setBattleMode(victim, false);

            // Notify owner of maid death
            UUID ownerUUID = MaidBattleData.getOwnerUUID(victim);
            if (ownerUUID != null) {
                // An owner who is not found in the maid's level gets no message, and the flag
                // stays cleared either way.
                Player owner = victim.m_9236_().m_46003_(ownerUUID);
                if (owner != null) {
                    owner.m_5661_(
                            Component.m_237113_("\uc9e0c\ufffd\uc09d \ufffd\uc7fe\ufffd\ub2fe \uf9ce\ubdbf\uc520\ufffd\ubc76\u5a9b\ufffd \ufffd\ubc90\ufffd\uc72d\u8b70\ub6af\ub4bf\ufffd\ub572\ufffd\ub58e: \uc9e0f" + victim.m_7755_().getString()),
                            false);
                }
            }
        }
    }

    /**
     * Handle damage received by maids in battle mode.
     */
    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntity();

        if (victim.m_9236_().m_5776_())
            return;
        if (!(victim instanceof Mob maidMob))
            return;
        if (!BattleCommandItem.isTouhouMaid(victim))
            return;
        if (event.getSource() == null)
            return;

        Entity attacker = event.getSource().m_7639_();
        // Only living attackers are handled; damage that has no entity source is ignored.
        if (attacker == null || !(attacker instanceof LivingEntity livingAttacker))
            return;

        // If maid is in battle mode, retaliate against the attacker
        if (MaidBattleData.isBattleModeActive(maidMob)) {
            // A player attacker is only retaliated against when the config allows it and the
            // player is not the owner. Non-player attackers always pass this check, same-owner
            // maids included.
            if (livingAttacker instanceof Player attackerPlayer) {
                // Players are only fought back when allowed by config
                if (!MaidBattleConfig.COMMON.allowTargetPlayers.get()) {
                    return;
                }
                if (MaidBattleData.isOwner(maidMob, attackerPlayer)) {
                    return; // Don't fight back against the owner
                }
            }
            // Set the attacker as maid's target if it is closer than the current one
            if (maidMob.m_5448_() == null || maidMob.m_20280_(livingAttacker) < maidMob.m_20280_(maidMob.m_5448_())) {
                // Both sides use the same distance measure, and the switch only happens when the
                // attacker is strictly closer, so a tie keeps the current target.
                maidMob.m_6710_(livingAttacker);
            }

            // Spawn hit particle effects
            if (victim.m_9236_() instanceof ServerLevel serverLevel) {
                // Hit particles only appear for maids in battle mode, at mid-height, five at a
                // time.
                serverLevel.m_8767_(
                        ParticleTypes.f_123798_,
                        victim.m_20185_(), victim.m_20186_() + victim.m_20206_() / 2.0F, victim.m_20189_(),
                        5, 0.3, 0.3, 0.3, 0.02);
            }
        }
    }

    private void notifyOwnerOfKill(Mob maid, LivingEntity victim) {
        UUID ownerUUID = MaidBattleData.getOwnerUUID(maid);
        if (ownerUUID == null)
            return;

        Player owner = maid.m_9236_().m_46003_(ownerUUID);
        if (owner != null) {
            // The second argument is true here but false in the death notice, so kill and death
            // messages are shown differently.
            owner.m_5661_(
                    Component.m_237113_("\uc9e0a\ufffd\uc282 \uc9e0f" + maid.m_7755_().getString()
                            + "\uc9e07\ufffd\uc520(\u5a9b\ufffd) \uc9e0c" + victim.m_7755_().getString()
                            + "\uc9e07\ufffd\uc4e3(\u745c\ufffd) \uf9e3\uc10f\ud282\ufffd\ubefd\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e!"),
                    true);

            // Spawn celebration particles at victim's death location
            if (maid.m_9236_() instanceof ServerLevel serverLevel) {
                // These particles only spawn when the owner was found, centred one block above the
                // victim's position.
                serverLevel.m_8767_(
                        ParticleTypes.f_123767_,
                        victim.m_20185_(), victim.m_20186_() + 1.0, victim.m_20189_(),
                        10, 0.5, 0.5, 0.5, 0.1);
            }
        }
    }
}
