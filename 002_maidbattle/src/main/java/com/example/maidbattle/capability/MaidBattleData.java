package com.example.maidbattle.capability;

import com.example.maidbattle.MaidBattleConfig;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Static helpers that keep all battle state in the maid's persistent data under the MaidBattle_
 * keys, so no capability class is needed and the values are saved with the entity.
 */
public class MaidBattleData {

    // NBT keys (stored on maid entity's persistent data)
    public static final String TAG_BATTLE_MODE = "MaidBattle_BattleMode";
    /**
     * Holds a list of strings, each an entity type registry name in ResourceLocation.toString form
     * such as namespace:path; isTarget compares against exactly that text.
     */
    public static final String TAG_TARGET_LIST = "MaidBattle_TargetList";
    public static final String TAG_ATTACK_RANGE = "MaidBattle_AttackRange";
    /**
     * Goals are not saved with the entity but this flag is, so after a load it can read true while
     * no goals are present.
     */
    public static final String TAG_GOALS_INJECTED = "MaidBattle_GoalsInjected";

    // Keys that may hold the owner UUID
    private static final String[] OWNER_UUID_KEYS = {
            "OwnerUUID", "Owner", "owner", "ownerUUID", "tlm_owner", "MaidOwner"
    };

    /**
     * Check if maid is in battle mode.
     */
    public static boolean isBattleModeActive(LivingEntity maid) {
        return maid.getPersistentData().m_128471_(TAG_BATTLE_MODE);
    }

    /**
     * Get the target list as entity registry name strings.
     */
    public static Set<String> getTargetList(LivingEntity maid) {
        // A new set is built on every call; changing it does not change the stored list until
        // setTargetList is called.
        Set<String> targets = new HashSet<>();
        CompoundTag data = maid.getPersistentData();
        if (data.m_128441_(TAG_TARGET_LIST)) {
            ListTag listTag = data.m_128437_(TAG_TARGET_LIST, Tag.TAG_STRING);
            for (int i = 0; i < listTag.size(); i++) {
                targets.add(listTag.m_128778_(i));
            }
        }
        return targets;
    }

    /**
     * Get the maid's custom attack range, or default from config.
     */
    public static double getAttackRange(LivingEntity maid) {
        CompoundTag data = maid.getPersistentData();
        if (data.m_128441_(TAG_ATTACK_RANGE)) {
            return data.m_128459_(TAG_ATTACK_RANGE);
        }
        return MaidBattleConfig.COMMON.defaultAttackRange.get();
    }

    /**
     * Check if a target entity matches the battle target list.
     */
    public static boolean isTarget(LivingEntity maid, Entity target) {
        // Cheap rejections come first, so the registry lookup and the list copy only run for
        // candidates that pass them.
        if (target == null || !target.m_6084_())
            return false;

        // Never target the maid itself
        if (target == maid)
            return false;

        // Check same-owner protection
        if (MaidBattleConfig.COMMON.protectSameOwnerMaids.get()) {
            // With protection on, a same-owner maid is never a target even when its type is on the
            // list.
            if (isSameOwnerMaid(maid, target))
                return false;
        }

        // Check target list
        ResourceLocation targetId = ForgeRegistries.ENTITY_TYPES.getKey(target.m_6095_());
        if (targetId == null)
            return false;

        // The whole list is read and copied again for every candidate entity checked.
        Set<String> targets = getTargetList(maid);
        return targets.contains(targetId.toString());
    }

    /**
     * Check if target is a maid with the same owner.
     * Uses registry check for maid type to avoid compile dependency on touhou_little_maid.
     */
    private static boolean isSameOwnerMaid(Entity maid, Entity other) {
        // The maid type is matched by its registry name string, so no class from that mod is
        // needed at compile time.
        ResourceLocation otherId = ForgeRegistries.ENTITY_TYPES.getKey(other.m_6095_());
        if (otherId == null)
            return false;

        // Check if the target is also a maid from touhou_little_maid
        if (!"touhou_little_maid:maid".equals(otherId.toString()))
            return false;

        // Get owner UUIDs via getter/NBT without compile dependency
        UUID ownerA = getOwnerUUID(maid);
        UUID ownerB = getOwnerUUID(other);

        // An unknown owner on either side means no protection; two ownerless maids are not treated
        // as allies.
        if (ownerA == null || ownerB == null)
            return false;
        return ownerA.equals(ownerB);
    }

    /**
     * Extract owner UUID from any entity.
     * Checks multiple locations:
     * 1. TamableAnimal owner getter
     * 2. Entity NBT save data
     * 3. PersistentData custom keys
     */
    public static UUID getOwnerUUID(Entity entity) {
        // 1. Try TamableAnimal standard getter
        try {
            // Sources are tried from cheapest to costliest: a getter, then a full save into a
            // fresh tag, then persistent data. The first non-null result wins.
            if (entity instanceof TamableAnimal tamable) {
                UUID uuid = tamable.m_21805_();
                if (uuid != null) return uuid;
            }
        } catch (Exception ignored) { }

        // 2. Try reading from entity's NBT save data
        if (entity instanceof LivingEntity livingEntity) {
            // A throwaway tag is filled with the entity's entire save data on every owner lookup,
            // including once per candidate in isTarget.
            CompoundTag nbt = new CompoundTag();
            try {
                livingEntity.m_20240_(nbt);
                // Keys are tried in array order. A key holding text that is not a valid UUID is
                // skipped and the next key is tried.
                for (String key : OWNER_UUID_KEYS) {
                    if (nbt.m_128403_(key)) {
                        return nbt.m_128342_(key);
                    }
                    // Fallback: string-stored UUID
                    if (nbt.m_128425_(key, Tag.TAG_STRING)) {
                        try {
                            return UUID.fromString(nbt.m_128461_(key));
                        } catch (IllegalArgumentException ignored) { }
                    }
                }
            } catch (Exception ignored) { }
        }

        // 3. Fallback: check persistent data keys
        try {
            CompoundTag persistent = entity.getPersistentData();
            for (String key : OWNER_UUID_KEYS) {
                if (persistent.m_128403_(key)) {
                    return persistent.m_128342_(key);
                }
            }
        } catch (Exception ignored) { }

        // Null means no owner was found; every caller treats it as not owned and not same owner.
        return null;
    }

    /**
     * Check if the given player is the owner of the maid.
     */
    public static boolean isOwner(Entity maid, Player player) {
        UUID ownerUUID = getOwnerUUID(maid);
        if (ownerUUID == null) return false;
        return ownerUUID.equals(player.m_20148_());
    }

    /**
     * Set battle mode.
     */
    public static void setBattleMode(LivingEntity maid, boolean active) {
        maid.getPersistentData().m_128379_(TAG_BATTLE_MODE, active);
    }

    /**
     * Set target list.
     */
    public static void setTargetList(LivingEntity maid, Set<String> targets) {
        // Replaces the stored list completely; an empty set stores an empty list, which matches no
        // target.
        ListTag listTag = new ListTag();
        for (String t : targets) {
            listTag.add(StringTag.m_129297_(t));
        }
        maid.getPersistentData().m_128365_(TAG_TARGET_LIST, listTag);
    }
}
