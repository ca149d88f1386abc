package com.example.maidbattle.handler;

import com.example.maidbattle.MaidBattleMod;
import com.example.maidbattle.item.BattleCommandItem;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * 메이드 우클릭 핸들러
 * 지휘봉으로 생명체 우클릭 시 지휘봉의 상호작용 로직으로 처리
 */
public class MaidInteractHandler {

    /**
     * Runs at the highest priority so the baton is handled before other listeners, and before the
     * target's own interaction can react to the same click.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        // Both sides pass through here. Only the server changes state, but both sides cancel the
        // event, so client and server agree that the click was consumed.
        Player player = event.getEntity();
        ItemStack heldItem = player.m_21120_(event.getHand());

        // 통합 지휘봉 소지 확인
        if (heldItem.m_41619_() || !(heldItem.m_41720_() instanceof BattleCommandItem baton)) {
            // Returning without cancelling leaves every other right-click, with an empty hand or
            // another item, to its normal handling.
            return;
        }

        // 대상이 생명체인 경우 (메이드 또는 타겟 대상)
        if (event.getTarget() instanceof LivingEntity target) {
            // 서버에서만 처리
            if (!player.m_9236_().m_5776_()) {
                // BattleCommandItem의 로직을 그대로 재사용
                InteractionResult result = baton.m_6880_(heldItem, player, target, event.getHand());
                // The result is only logged. The event is cancelled below even when the baton
                // logic returned FAIL.
                MaidBattleMod.LOGGER.debug("\uf9de\ufffd\ufffd\uc436\u904a\ufffd \ufffd\uae3d\ufffd\uc0c7\ufffd\uc609\ufffd\uc29c: target={}, result={}", target.m_7755_().getString(), result);
            }

            // 이벤트 취소
            event.setCanceled(true);
            // InteractionResult 값을 명시적으로 설정
            event.setCancellationResult(InteractionResult.SUCCESS);
        }
    }
}
