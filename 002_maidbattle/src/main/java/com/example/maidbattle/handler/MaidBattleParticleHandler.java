/*
 * Emits server-side particles over maids that are in battle mode, as long as the config option is
 * on. Every 40 ticks an idle maid gets one particle above its head, and a maid with a target gets
 * a burst at mid-body.
 */
package com.example.maidbattle.handler;

import com.example.maidbattle.MaidBattleConfig;
import com.example.maidbattle.capability.MaidBattleData;
import com.example.maidbattle.item.BattleCommandItem;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Spawns particles around maids in battle mode for visual feedback.
 */
public class MaidBattleParticleHandler {

    @SubscribeEvent
    public void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();

        if (entity.m_9236_().m_5776_())
            return;
        if (!(entity instanceof Mob mob))
            return;
        if (!BattleCommandItem.isTouhouMaid(entity))
            return;
        // The battle-flag and config checks come before the tick check, so inactive maids stop
        // emitting as soon as their flag is cleared.
        if (!MaidBattleData.isBattleModeActive(mob))
            return;
        if (!MaidBattleConfig.COMMON.showBattleParticles.get())
            return;

        // Only spawn particles every other second
        if (entity.f_19797_ % 40 != 0)
            return;

        // The test f_19797_ % 40 depends on each entity's own tick count, so maids emit at
        // different moments rather than all together. Idle maids get one particle at height + 0.3,
        // and engaged maids get three at half height with speed 0.05.
        if (entity.m_9236_() instanceof ServerLevel serverLevel) {
            // Small idle particles when no target, more active particles when has target
            if (mob.m_5448_() == null) {
                // Idle combat-ready particles
                serverLevel.m_8767_(
                        ParticleTypes.f_123792_,
                        entity.m_20185_(), entity.m_20186_() + entity.m_20206_() + 0.3, entity.m_20189_(),
                        1, 0.2, 0.1, 0.2, 0.0);
            } else {
                // More active combat particles when engaged
                serverLevel.m_8767_(
                        ParticleTypes.f_123797_,
                        entity.m_20185_(), entity.m_20186_() + entity.m_20206_() / 2.0F, entity.m_20189_(),
                        3, 0.3, 0.3, 0.3, 0.05);
            }
        }
    }
}
