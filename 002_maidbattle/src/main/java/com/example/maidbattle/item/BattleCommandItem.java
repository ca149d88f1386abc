/*
 * Implements a baton item with two modes, stored as a string in the stack's tag. In select mode a
 * click adds or removes entity type ids in a target list kept on the stack; in any other mode a
 * click flips a battle flag in a maid's persistent data. m_7203_ switches modes when m_6144_ is
 * true and otherwise prints the mode and targets. m_6880_ does the per-entity work and is also
 * called directly by MaidInteractHandler. The target list is always read into a fresh HashSet by
 * getTargetList and written back whole by saveTargetList, and toggling a maid copies that list
 * onto it.
 */
package com.example.maidbattle.item;

import com.example.maidbattle.MaidBattleConfig;
import com.example.maidbattle.capability.MaidBattleData;
import com.example.maidbattle.handler.MaidBattleEventHandler;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * - Shift+우클릭: 모드 전환 (타겟 대상 선택 ↔ 메이드 전투 On/Off)
 * - 타겟 대상 선택 모드: 우클릭으로 공격 대상 추가/제거
 * - 메이드 토글 모드: 우클릭으로 메이드 전투 On/Off
 */
public class BattleCommandItem extends Item {

    /**
     * NBT key holding the mode string; getMode writes MODE_TOGGLE here when the key is absent, so
     * a fresh baton starts in toggle mode.
     */
    private static final String TAG_MODE = "BatonMode";
    /**
     * Compared with equals in m_6880_, m_7203_ and m_7373_; any stored string other than this one
     * is handled as toggle mode.
     */
    private static final String MODE_SELECT = "select_target";
    private static final String MODE_TOGGLE = "toggle_maid";
    /**
     * NBT key of the ListTag of entity type id strings such as "minecraft:player", read by
     * getTargetList and rewritten by saveTargetList.
     */
    private static final String TAG_TARGETS = "TargetList";

    public BattleCommandItem(Properties properties) {
        super(properties);
    }

    /**
     * Chooses behaviour from the stored mode: select mode edits the baton's target list by the
     * clicked entity's registry id, and any other mode flips the battle flag on an owned maid.
     * MaidInteractHandler calls this directly for any LivingEntity clicked with the baton, then
     * cancels the event with SUCCESS whatever this returns.
     */
    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity interactionTarget, InteractionHand usedHand) {
        // When m_5776_ is true on the player's level, it returns SUCCESS at once, so no tag,
        // message or sound work happens on that side.
        if (player.m_9236_().m_5776_()) {
            return InteractionResult.SUCCESS;
        }

        String mode = getMode(stack);

        if (MODE_SELECT.equals(mode)) {
            // ===== 타겟 대상 선택 모드 =====
            // 엔티티 ID 가져오기
            ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(interactionTarget.m_6095_());
            // A type with no registry key cannot be stored as a string id, so the click fails
            // without touching the list.
            if (entityId == null) {
                return InteractionResult.FAIL;
            }

            // Ids are kept as "namespace:path" strings, the same form later matched against
            // "minecraft:player" and "touhou_little_maid:maid".
            String entityIdStr = entityId.toString();

            // 설정에 따라 플레이어 타겟 차단
            if (interactionTarget instanceof Player && !MaidBattleConfig.COMMON.allowTargetPlayers.get()) {
                // Players are refused only while allowTargetPlayers is false; with it true, the
                // player id is accepted like any other type.
                player.m_5661_(Component.m_237113_("\uc9e0c\ufffd\ubd46\ufffd\uc805\ufffd\uc520\ufffd\ubf31\u745c\ufffd \ufffd\ufffd\u5bc3\uc79b\uc45d\u6fe1\ufffd \uf9de\ufffd\ufffd\uc819\ufffd\ube37 \ufffd\ub2d4 \ufffd\ubfbe\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e! (\ufffd\uaf55\ufffd\uc819\ufffd\ubfc9\ufffd\uaf4c \u8e42\ufffd\u5bc3\ufffd \u5a9b\ufffd\ufffd\ub4ab)"), false);
                return InteractionResult.FAIL;
            }

            // 자기 자신 타겟 방지
            if (interactionTarget == player) {
                // Clicking oneself is refused even when player targets are allowed; because this
                // check runs after the config check, with players disallowed the config message is
                // the one sent.
                player.m_5661_(Component.m_237113_("\uc9e0c\ufffd\uc604\u6e72\ufffd \ufffd\uc604\ufffd\ub58a\ufffd\ufffd \ufffd\ufffd\u5bc3\uc79b\uc45d\u6fe1\ufffd \uf9de\ufffd\ufffd\uc819\ufffd\ube37 \ufffd\ub2d4 \ufffd\ubfbe\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e!"), false);
                return InteractionResult.FAIL;
            }

            // 타겟 목록 가져오기
            Set<String> targets = getTargetList(stack);

            // 이미 목록에 있는지 확인
            if (targets.contains(entityIdStr)) {
                // 제거 (토글)
                targets.remove(entityIdStr);
                // Removal path: the id was already stored, so the click toggles it off, and no
                // count limit applies here.
                player.m_5661_(Component.m_237113_("\uc9e0c\ufffd\uc433 \ufffd\ufffd\u5bc3\ufffd \ufffd\uc823\u5ac4\ufffd: \uc9e0f" + entityIdStr), false);
                player.m_9236_().m_5594_(null, player.m_20183_(), 
                    SoundEvents.f_12209_.get(), SoundSource.PLAYERS, 0.5f, 0.8f);
            } else {
                // 추가 - 설정에서 최대 개수 가져오기
                int maxTargets = MaidBattleConfig.COMMON.maxTargetTypes.get();
                // The limit is checked against the count before adding: with maxTargetTypes 3 and
                // three ids stored, a fourth is refused, and with 0 every add fails. An id already
                // present never reaches this check.
                if (targets.size() >= maxTargets) {
                    player.m_5661_(Component.m_237113_("\uc9e0c\uf9e4\uc495\ufffd \ufffd\ufffd\u5bc3\ufffd \ufffd\ub2d4(" + maxTargets + "\u91ab\ufffd)\ufffd\ubfc9 \ufffd\ub8c4\ufffd\ub596\ufffd\ubefd\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e!"), false);
                    return InteractionResult.FAIL;
                }

                // The entity's type id is recorded, not the individual entity; the set ignores
                // duplicates.
                targets.add(entityIdStr);
                
                // 대상 종류에 따라 메시지 구분
                if (interactionTarget instanceof Player) {
                    player.m_5661_(Component.m_237113_("\uc9e0a\ufffd\uc431 \ufffd\ufffd\u5bc3\ufffd \u7570\ubdbd\ufffd: \uc9e0f" + entityIdStr + " \uc9e07(\ufffd\ubd46\ufffd\uc805\ufffd\uc520\ufffd\ubf31 \ufffd\ufffd \uc9e0a\uf9ce\ubdbf\uc520\ufffd\ubc76 \u4e8c\uc1f1\uc524\ufffd\ufffd \ufffd\ube46\ufffd\uae3d \u8e42\ub304\uc0c7\uc9e07)"), false);
                } else if (isTouhouMaid(interactionTarget)) {
                    // For maid targets, the message suffix is one of two strings chosen by the
                    // protectSameOwnerMaids config.
                    player.m_5661_(Component.m_237113_("\uc9e0a\ufffd\uc431 \ufffd\ufffd\u5bc3\ufffd \u7570\ubdbd\ufffd: \uc9e0f" + entityIdStr + " \uc9e07(\uf9ce\ubdbf\uc520\ufffd\ubc76 \ufffd\ufffd \u5a9b\uc208\ufffd \u4e8c\uc1f1\uc524\ufffd\uc4fd \uf9ce\ubdbf\uc520\ufffd\ubc76\ufffd\ub497 " + 
                        (MaidBattleConfig.COMMON.protectSameOwnerMaids.get() ? "\uc9e0a\u8e42\ub304\uc0c7\ufffd\ub9d6\uc9e07)" : "\uc9e0c\u8e42\ub304\uc0c7 \ufffd\ube1e\ufffd\ub9d6\uc9e07)")), false);
                } else {
                    player.m_5661_(Component.m_237113_("\uc9e0a\ufffd\uc431 \ufffd\ufffd\u5bc3\ufffd \u7570\ubdbd\ufffd: \uc9e0f" + entityIdStr), false);
                }
                
                // The add path plays f_12211_ at pitch 1.2, while the remove path uses f_12209_ at
                // 0.8.
                player.m_9236_().m_5594_(null, player.m_20183_(), 
                    SoundEvents.f_12211_.get(), SoundSource.PLAYERS, 0.5f, 1.2f);
            }

            // getTargetList returned a new HashSet, so the edits above exist only in that copy
            // until written back here, and the write replaces the whole list. The stack written is
            // the one m_21120_ returns for usedHand.
            saveTargetList(player.m_21120_(usedHand), targets);
            return InteractionResult.SUCCESS;

        } else {
            // ===== 메이드 전투 토글 모드 =====
            // 동방 메이드만 처리
            if (!isTouhouMaid(interactionTarget)) {
                // Toggle mode acts only on entities whose registry id is
                // "touhou_little_maid:maid"; any other clicked entity fails with a message.
                player.m_5661_(Component.m_237113_("\uc9e0e\ufffd\uc520 \ufffd\ubfcf\ufffd\ub59a\ufffd\ub59a\ufffd\ub497 \uf9ce\ubdbf\uc520\ufffd\ubc76\u5a9b\ufffd \ufffd\ube18\ufffd\ub583\ufffd\ub572\ufffd\ub58e! Shift+\ufffd\uc2a6\ufffd\uaca2\u7531\ufffd\ufffd\uc45d\u6fe1\ufffd \uf9cf\u2464\ubc76 \u8e42\ufffd\u5bc3\ufffd"), false);
                return InteractionResult.FAIL;
            }

            // 소유자 확인
            if (!MaidBattleData.isOwner(interactionTarget, player)) {
                // Ownership is decided by MaidBattleData.isOwner; a maid that fails it keeps its
                // data untouched.
                player.m_5661_(Component.m_237113_("\uc9e0c\ufffd\uc604\ufffd\ub58a\ufffd\uc4fd \uf9ce\ubdbf\uc520\ufffd\ubc76\uf9cd\ufffd \u8b70\uacd7\uc609\ufffd\ube37 \ufffd\ub2d4 \ufffd\uc5f3\ufffd\ub4bf\ufffd\ub572\ufffd\ub58e!"), false);
                return InteractionResult.FAIL;
            }

            // 현재 전투 상태 확인
            CompoundTag data = interactionTarget.getPersistentData();
            // Reads the flag from the maid's persistent data under TAG_BATTLE_MODE; the inverse is
            // written next, so each accepted click flips it.
            boolean currentState = data.m_128471_(MaidBattleData.TAG_BATTLE_MODE);
            boolean newState = !currentState;

            // 전투 상태 변경
            data.m_128379_(MaidBattleData.TAG_BATTLE_MODE, newState);

            // 통합 지휘봉의 타겟 목록을 메이드에 동기화
            Set<String> targets = getTargetList(stack);
            // The baton's list is pushed to the maid on every toggle, both on and off, so the maid
            // receives the set read from the baton at that moment.
            MaidBattleData.setTargetList(interactionTarget, targets);

            // 기본 사거리 설정 (없을 경우)
            if (!data.m_128441_(MaidBattleData.TAG_ATTACK_RANGE)) {
                // TAG_ATTACK_RANGE is seeded from defaultAttackRange only when missing, so a range
                // already on the maid survives repeated toggles.
                data.m_128347_(MaidBattleData.TAG_ATTACK_RANGE, MaidBattleConfig.COMMON.defaultAttackRange.get());
            }

            // 피드백 메시지
            boolean hasMaidTarget = targets.contains("touhou_little_maid:maid");
            // These flags affect only the feedback text; both ids are matched as exact strings.
            boolean hasPlayerTarget = targets.contains("minecraft:player");
            
            // newState true means battle was just turned on; goals are injected through
            // MaidBattleEventHandler only after the flag and target list are already written.
            if (newState) {
                // The message includes targets.size(), for example 2 for a baton holding
                // "minecraft:zombie" and "minecraft:player"; the player flag then appends one more
                // line.
                String msg = "\uc9e0a\ufffd\uc282 \ufffd\uc7fe\ufffd\ub2fe \uf9cf\u2464\ubc76 \ufffd\uc1a2\ufffd\uaf66\ufffd\uc195! \uc9e07(\ufffd\ufffd\u5bc3\ufffd " + targets.size() + "\u91ab\ufffd)";
                if (hasPlayerTarget) {
                    msg += "\n\uc9e0c\ufffd\uc291 \ufffd\ubd46\ufffd\uc805\ufffd\uc520\ufffd\ubf31\u5a9b\ufffd \u6028\ub4e6\uaebd \ufffd\ufffd\ufffd\uae3d\ufffd\ubfc9 \ufffd\ub8f7\ufffd\ube3f! \uc9e07(\uf9ce\ubdbf\uc520\ufffd\ubc76 \u4e8c\uc1f1\uc524\ufffd\ufffd \u8e42\ub304\uc0c7\ufffd\ub9d6)";
                }
                if (hasMaidTarget) {
                    msg += "\n\uc9e0d\ufffd\uc291 \ufffd\ub58e\u745c\ufffd \uf9ce\ubdbf\uc520\ufffd\ubc76\ufffd\ub8c4 \u6028\ub4e6\uaebd \ufffd\ufffd\ufffd\uae3d\ufffd\ubfc9 \ufffd\ub8f7\ufffd\ube3f!";
                }
                player.m_5661_(Component.m_237113_(msg), false);
                // Sounds in both branches play at the maid's position, and only when
                // playBattleSounds is on.
                if (MaidBattleConfig.COMMON.playBattleSounds.get()) {
                    player.m_9236_().m_5594_(null, interactionTarget.m_20183_(),
                        SoundEvents.f_11671_, SoundSource.NEUTRAL, 0.6f, 1.5f);
                }
                // 동적으로 AI 목표 추가
                MaidBattleEventHandler.injectBattleGoals(interactionTarget);
            } else {
                // Turning battle off removes goals through
                // MaidBattleEventHandler.removeBattleGoals; this method leaves the synced list and
                // the range in the maid's data.
                player.m_5661_(Component.m_237113_("\uc9e0c\ufffd\uc716\ufffd \ufffd\uc7fe\ufffd\ub2fe \uf9cf\u2464\ubc76 \u936e\uafaa\uc1a2\ufffd\uaf66\ufffd\uc195"), false);
                if (MaidBattleConfig.COMMON.playBattleSounds.get()) {
                    player.m_9236_().m_5594_(null, interactionTarget.m_20183_(),
                        SoundEvents.f_12346_, SoundSource.NEUTRAL, 0.6f, 1.0f);
                }
                // 동적으로 AI 목표 제거
                MaidBattleEventHandler.removeBattleGoals(interactionTarget);
            }

            // Both on and off end in SUCCESS; in this mode only the type and owner checks return
            // FAIL.
            return InteractionResult.SUCCESS;
        }
    }

    /**
     * Use without a target: when m_6144_ is true it switches the mode, otherwise it prints a
     * status readout. Every path returns m_19090_ holding the same stack.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // When level.m_5776_() is true, it returns right away without reading or changing the tag.
        if (level.m_5776_()) {
            return InteractionResultHolder.m_19090_(stack);
        }

        if (player.m_6144_()) {
            // Shift + 우클릭: 모드 전환
            String currentMode = getMode(stack);
            // A two-way flip: MODE_SELECT becomes MODE_TOGGLE, and anything else, including an
            // unknown stored value, becomes MODE_SELECT.
            String newMode = MODE_SELECT.equals(currentMode) ? MODE_TOGGLE : MODE_SELECT;
            // getMode has already ensured a mode value exists; this overwrites it.
            stack.m_41784_().m_128359_(TAG_MODE, newMode);

            // Select mode sends two lines and toggle mode sends one.
            if (MODE_SELECT.equals(newMode)) {
                player.m_5661_(Component.m_237113_("\uc9e0e\ufffd\uc703\ufffd \uf9cf\u2464\ubc76: \ufffd\ufffd\u5bc3\ufffd \ufffd\uaf51\ufffd\uae6e \uc9e07(\ufffd\ubfcf\ufffd\ub59a\ufffd\ub59a\u745c\ufffd \ufffd\uc2a6\ufffd\uaca2\u7531\ufffd\ufffd\ube2f\ufffd\ubfec \ufffd\ufffd\u5bc3\ufffd \u7570\ubdbd\ufffd/\ufffd\uc823\u5ac4\ufffd)"), false);
                player.m_5661_(Component.m_237113_("\uc9e07\ufffd\ubd46\ufffd\uc805\ufffd\uc520\ufffd\ubf31, \uf9ce\ubdbf\uc520\ufffd\ubc76 \uf9cf\u2464\ubaa2 \ufffd\ufffd\u5bc3\uc79b\uc45d\u6fe1\ufffd \ufffd\ubc91\u6fe1\ufffd \u5a9b\ufffd\ufffd\ub4ab!"), false);
            } else {
                player.m_5661_(Component.m_237113_("\uc9e0b\ufffd\uc282 \uf9cf\u2464\ubc76: \uf9ce\ubdbf\uc520\ufffd\ubc76 \ufffd\ub117\u6e72\ufffd \uc9e07(\uf9ce\ubdbf\uc520\ufffd\ubc76\u745c\ufffd \ufffd\uc2a6\ufffd\uaca2\u7531\ufffd\ufffd\ube2f\ufffd\ubfec \ufffd\uc7fe\ufffd\ub2fe On/Off)"), false);
            }
        } else {
            // 일반 우클릭: 확장된 상태 정보 표시
            Set<String> targets = getTargetList(stack);
            String mode = getMode(stack);

            player.m_5661_(Component.m_237113_("\uc9e06=== \ufffd\uc7fe\ufffd\ub2fe \uf9de\ufffd\ufffd\uc436\u904a\ufffd \ufffd\uae3d\ufffd\uae6d ==="), false);
            player.m_5661_(Component.m_237113_("\uc9e07\ufffd\uc07d\ufffd\uc631 \uf9cf\u2464\ubc76: " +
                    (MODE_SELECT.equals(mode) ? "\uc9e0e\ufffd\ufffd\u5bc3\ufffd \ufffd\uaf51\ufffd\uae6e" : "\uc9e0b\uf9ce\ubdbf\uc520\ufffd\ubc76 \ufffd\ub117\u6e72\ufffd")), false);
            player.m_5661_(Component.m_237113_("\uc9e07\ufffd\ubc91\u6fe1\uc578\ub9c2 \ufffd\ufffd\u5bc3\ufffd (" + targets.size() + "\u91ab\ufffd):"), false);

            // An empty list shows a single hint line instead of entries.
            if (targets.isEmpty()) {
                player.m_5661_(Component.m_237113_("  \uc9e08(\ufffd\ubfbe\ufffd\uc4ec - \ufffd\ufffd\u5bc3\ufffd \ufffd\uaf51\ufffd\uae6e \uf9cf\u2464\ubc76\ufffd\ubfc9\ufffd\uaf4c \ufffd\ubfcf\ufffd\ub59a\ufffd\ub59a\u745c\ufffd \ufffd\uc2a6\ufffd\uaca2\u7531\ufffd\ufffd\ube2f\ufffd\uaf6d\ufffd\uc282)"), false);
            } else {
                for (String t : targets) {
                    // Each stored id is looked up in the entity registry for a display name, and
                    // the raw id is shown when the lookup yields null. Entries print in HashSet
                    // order, which need not match the order they were added.
                    var entityType = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(t));
                    String displayName = entityType != null ? entityType.m_20676_().getString() : t;
                    String prefix = "  \uc9e0a\ufffd\ufffd \uc9e0f";
                    
                    // 특별한 타겟 표시
                    if ("minecraft:player".equals(t)) {
                        // The two special ids get their own prefix; every other id keeps the
                        // default prefix set just above.
                        prefix = "  \uc9e0c\ufffd\uc282 \uc9e0f";
                    } else if ("touhou_little_maid:maid".equals(t)) {
                        prefix = "  \uc9e0d\ufffd\uc282 \uc9e0f";
                    }
                    
                    player.m_5661_(Component.m_237113_(prefix + displayName + " \uc9e08(" + t + ")"), false);
                }
            }

            // Closing hint line, printed after the list on every use without m_6144_.
            player.m_5661_(Component.m_237113_("\uc9e07Shift+\ufffd\uc2a6\ufffd\uaca2\u7531\ufffd: \uf9cf\u2464\ubc76 \ufffd\uc7fe\ufffd\uc19a"), false);
        }

        return InteractionResultHolder.m_19090_(stack);
    }

    /**
     * 동방 메이드인지 확인
     */
    public static boolean isTouhouMaid(Entity entity) {
        // Matches on the registry key string rather than a class check, so only the exact
        // "touhou_little_maid:maid" type counts, and a type without a key gives false.
        ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        if (entityId == null) {
            return false;
        }
        return "touhou_little_maid:maid".equals(entityId.toString());
    }

    /**
     * 현재 모드 가져오기
     */
    private String getMode(ItemStack stack) {
        // Writes the default into the tag when the key is absent, so callers that only display the
        // mode, such as m_7373_ and m_7203_, may still add the key to the stack's tag.
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128441_(TAG_MODE)) {
            tag.m_128359_(TAG_MODE, MODE_TOGGLE);  // 기본값: 메이드 토글 모드
        }
        // Returns the stored string as is; an unexpected value passes through and is treated as
        // toggle mode by the callers.
        return tag.m_128461_(TAG_MODE);
    }

    /**
     * 타겟 목록 가져오기
     */
    public static Set<String> getTargetList(ItemStack stack) {
        // A new set is built on each call, so callers may edit it freely but must save it back for
        // a change to stick; with no TAG_TARGETS key the set is empty.
        Set<String> targets = new HashSet<>();
        CompoundTag tag = stack.m_41784_();

        if (tag.m_128441_(TAG_TARGETS)) {
            // Requests Tag.TAG_STRING elements, matching the StringTag entries saveTargetList
            // writes; duplicates in the stored list collapse in the set.
            ListTag listTag = tag.m_128437_(TAG_TARGETS, Tag.TAG_STRING);
            for (int i = 0; i < listTag.size(); i++) {
                targets.add(listTag.m_128778_(i));
            }
        }

        return targets;
    }

    /**
     * 타겟 목록 저장
     */
    private void saveTargetList(ItemStack stack, Set<String> targets) {
        // Builds a new ListTag from the set and stores it under TAG_TARGETS, replacing the old
        // list; an empty set stores an empty list rather than removing the key.
        ListTag listTag = new ListTag();
        for (String t : targets) {
            listTag.add(StringTag.m_129297_(t));
        }
        stack.m_41784_().m_128365_(TAG_TARGETS, listTag);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Calls getMode, which may seed the mode key on the stack while the tooltip is built.
        String mode = getMode(stack);
        Set<String> targets = getTargetList(stack);
        
        // A fixed header and a blank line precede the mode-specific lines.
        tooltip.add(Component.m_237113_("\uc9e07\uf9ce\ubdbf\uc520\ufffd\ubc76\ufffd\ubfc9\u5bc3\ufffd \ufffd\uc7fe\ufffd\ub2fe \uf9cf\ub085\uc84a\ufffd\uc4e3 \ufffd\uada1\u7531\u0449\ub497 \uf9de\ufffd\ufffd\uc436\u904a\ufffd"));
        tooltip.add(Component.m_237113_(""));
        
        if (MODE_SELECT.equals(mode)) {
            tooltip.add(Component.m_237113_("\uc9e0e\uf9cf\u2464\ubc76: \ufffd\ufffd\u5bc3\ufffd \ufffd\uaf51\ufffd\uae6e"));
            tooltip.add(Component.m_237113_("\uc9e07\ufffd\ubfcf\ufffd\ub59a\ufffd\ub59a \ufffd\uc2a6\ufffd\uaca2\u7531\ufffd \ufffd\ub102 \ufffd\ufffd\u5bc3\ufffd \u7570\ubdbd\ufffd/\ufffd\uc823\u5ac4\ufffd"));
            tooltip.add(Component.m_237113_("\uc9e07(\ufffd\ubd46\ufffd\uc805\ufffd\uc520\ufffd\ubf31, \uf9ce\ubdbf\uc520\ufffd\ubc76 \uf9cf\u2464\ubaa2 \ufffd\ubc91\u6fe1\ufffd \u5a9b\ufffd\ufffd\ub4ab!)"));
        } else {
            tooltip.add(Component.m_237113_("\uc9e0b\uf9cf\u2464\ubc76: \uf9ce\ubdbf\uc520\ufffd\ubc76 \ufffd\ub117\u6e72\ufffd"));
            tooltip.add(Component.m_237113_("\uc9e07\uf9ce\ubdbf\uc520\ufffd\ubc76 \ufffd\uc2a6\ufffd\uaca2\u7531\ufffd \ufffd\ub102 \ufffd\uc7fe\ufffd\ub2fe On/Off"));
        }
        
        tooltip.add(Component.m_237113_("\uc9e07Shift+\ufffd\uc2a6\ufffd\uaca2\u7531\ufffd(\u6028\ub4ed\uca37) \ufffd\ub102 \uf9cf\u2464\ubc76 \ufffd\uc7fe\ufffd\uc19a"));
        tooltip.add(Component.m_237113_("\uc9e07\ufffd\uc2a6\ufffd\uaca2\u7531\ufffd(\u6028\ub4ed\uca37) \ufffd\ub102 \ufffd\uae3d\ufffd\uae6d \ufffd\uc197\ufffd\uc524"));
        tooltip.add(Component.m_237113_(""));
        // The count comes from a fresh getTargetList read each time the tooltip is built.
        tooltip.add(Component.m_237113_("\uc9e07\ufffd\ubc91\u6fe1\uc578\ub9c2 \ufffd\ufffd\u5bc3\ufffd: \uc9e0f" + targets.size() + "\u91ab\ufffd"));
        
        // 특별한 타겟이 있으면 별도 표시
        if (targets.contains("minecraft:player")) {
            // Extra lines appear for the two special ids, matched as exact strings.
            tooltip.add(Component.m_237113_("\uc9e0c\ufffd\uc282 \ufffd\ubd46\ufffd\uc805\ufffd\uc520\ufffd\ubf31\u5a9b\ufffd \ufffd\ufffd\u5bc3\uc79b\ubfc9 \ufffd\ub8f7\ufffd\ube3f\ufffd\ub9d6"));
        }
        if (targets.contains("touhou_little_maid:maid")) {
            tooltip.add(Component.m_237113_("\uc9e0d\ufffd\uc282 \uf9ce\ubdbf\uc520\ufffd\ubc76\u5a9b\ufffd \ufffd\ufffd\u5bc3\uc79b\ubfc9 \ufffd\ub8f7\ufffd\ube3f\ufffd\ub9d6"));
        }
        
        // The base class lines are appended after this item's own lines.
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // True exactly when at least one target id is stored; a baton with an empty or missing
        // list answers false.
        return !getTargetList(stack).isEmpty();
    }
}
