/*
 * Defines a tameable fox. Feeding it Items.f_42780_ tames it on one roll in three and stores an
 * owner UUID and a sit flag in synched data, which are also saved to NBT. Goal setup removes
 * inherited goals by class name and adds sit, follow-owner and attack goals. Target goals are
 * rebuilt around the owner, and tamed foxes refuse chickens, rabbits, fish and turtles as targets.
 * Taming results are sent as entity events 7 and 6, which m_7822_ turns into particles.
 */
package com.bribetor.foxcompanion.common.entity;

import com.bribetor.foxcompanion.common.entity.ai.FoxAttackGoal;
import com.bribetor.foxcompanion.common.entity.ai.FoxFollowOwnerGoal;
import com.bribetor.foxcompanion.common.entity.ai.FoxOrderedSitGoal;
import com.bribetor.foxcompanion.common.entity.ai.FoxOwnerHurtByTargetGoal;
import com.bribetor.foxcompanion.common.entity.ai.FoxOwnerHurtTargetGoal;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.PolarBear;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class CompanionFoxEntity extends Fox {
    /**
     * All three values live in synched data rather than fields, so the getters read whatever was
     * last stored there. DATA_OWNER_UUID holds an Optional, where empty means no owner.
     */
    private static final EntityDataAccessor<Boolean> DATA_TAMED =
            SynchedEntityData.m_135353_(CompanionFoxEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_ORDERED_TO_SIT =
            SynchedEntityData.m_135353_(CompanionFoxEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Optional<UUID>> DATA_OWNER_UUID =
            SynchedEntityData.m_135353_(CompanionFoxEntity.class, EntityDataSerializers.f_135041_);

    private static final double COMPANION_MAX_HEALTH = 25.0D;
    private static final int LEGACY_STORAGE_SIZE = 15;

    public CompanionFoxEntity(EntityType<? extends Fox> entityType, Level level) {
        super(entityType, level);
        // Stats are also applied on load, on taming and on each m_8107_ call. applyCompanionStats
        // writes only when the base value differs, so the repeated calls are cheap.
        this.applyCompanionStats();
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_TAMED, false);
        this.f_19804_.m_135372_(DATA_ORDERED_TO_SIT, false);
        this.f_19804_.m_135372_(DATA_OWNER_UUID, Optional.empty());
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();

        // Filtering comes first because the AvoidEntityGoal instances added below have "Avoid" in
        // their class name. If they were added before this line, the filter would remove them too.
        this.f_21345_.m_148105_().removeIf(this::isDisabledGoal);

        this.f_21345_.m_25352_(2, new FoxOrderedSitGoal(this));
        this.f_21345_.m_25352_(3, new FoxFollowOwnerGoal(this, 1.2D, 6.0F, 2.0F));
        this.f_21345_.m_25352_(4, new FoxAttackGoal(this, 1.3D, true));

        // Each avoid predicate checks isTamed() every time it is evaluated, so taming switches all
        // three off without changing the goal list. Wolves are avoided only while their m_21824_()
        // is false.
        this.f_21345_.m_25352_(5, new AvoidEntityGoal<>(
                this,
                Player.class,
                16.0F,
                1.6D,
                1.4D,
                player -> !this.isTamed()
        ));
        this.f_21345_.m_25352_(5, new AvoidEntityGoal<>(
                this,
                Wolf.class,
                8.0F,
                1.6D,
                1.4D,
                entity -> !this.isTamed() && entity instanceof Wolf wolf && !wolf.m_21824_()
        ));
        this.f_21345_.m_25352_(5, new AvoidEntityGoal<>(
                this,
                PolarBear.class,
                8.0F,
                1.6D,
                1.4D,
                bear -> !this.isTamed()
        ));

        this.resetCompanionTargetGoals();
    }

    /**
     * Matches on the goal's simple class name, so any goal from any source whose class name
     * contains one of these fragments is dropped. For example, a class named PanicGoal contains
     * "Panic" and is removed.
     */
    private boolean isDisabledGoal(WrappedGoal wrappedGoal) {
        String goalName = wrappedGoal.m_26015_().getClass().getSimpleName();
        return goalName.contains("Avoid")
                || goalName.contains("Panic")
                || goalName.contains("FoxPounce")
                || goalName.contains("FoxMeleeAttack")
                || goalName.contains("StalkPrey")
                || goalName.contains("LeapAtTarget");
    }

    private void resetCompanionTargetGoals() {
        // Returns early while f_21346_ is still null, so a call made before that field is set does
        // nothing.
        if (this.f_21346_ == null) {
            return;
        }

        // Every existing target goal is removed first, so repeated calls leave exactly these three
        // at priorities 1 to 3 instead of piling up duplicates.
        this.f_21346_.m_148105_().removeIf(goal -> true);
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new FoxOwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(3, new FoxOwnerHurtTargetGoal(this));
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> dataAccessor) {
        super.m_7350_(dataAccessor);
        // Whenever DATA_ORDERED_TO_SIT is reported here, m_28610_ receives its current value,
        // which mirrors what setOrderedToSit does directly.
        if (DATA_ORDERED_TO_SIT.equals(dataAccessor)) {
            this.m_28610_(this.isOrderedToSit());
        }
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        this.applyCompanionStats();

        // Rechecks the current target on every call, so a disallowed target is cleared even if it
        // was set without going through the m_6710_ override.
        if (this.isTamed() && this.isDisallowedPrey(this.m_5448_())) {
            super.m_6710_(null);
        }

        // While the fox is ordered to sit, the navigation stop and m_28610_(true) are reapplied
        // after super.m_8107_() on every call.
        if (this.isOrderedToSit()) {
            this.m_21573_().m_26573_();
            this.m_28610_(true);
        }
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        // Always returns false for a tamed fox; an untamed fox defers to the inherited rule.
        return !this.isTamed() && super.m_6785_(distanceToClosestPlayer);
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        // Only Items.f_42780_ qualifies, the same item m_6071_ uses for taming and for owner
        // healing.
        return stack.m_150930_(Items.f_42780_);
    }

    @Override
    public void m_7822_(byte event) {
        // Bytes 7 and 6 are the values m_6071_ sends through m_7605_ for taming success and
        // failure. Both are handled here and never reach super.m_7822_.
        if (event == 7) {
            this.spawnTamingParticles(true);
            return;
        }
        if (event == 6) {
            this.spawnTamingParticles(false);
            return;
        }
        super.m_7822_(event);
    }

    @Override
    public void m_28464_(Fox.Type type) {
        super.m_28464_(type);
        // The target goals are rebuilt after the inherited call, so the companion goals replace
        // whatever f_21346_ holds once super.m_28464_ returns.
        this.resetCompanionTargetGoals();
    }

    @Override
    public void m_6710_(LivingEntity target) {
        // Only tamed foxes are filtered, and they get null in place of a disallowed target. Every
        // other target passes through unchanged.
        if (this.isTamed() && this.isDisallowedPrey(target)) {
            super.m_6710_(null);
            return;
        }
        super.m_6710_(target);
    }

    private boolean isDisallowedPrey(LivingEntity target) {
        // A null target fails every instanceof test, so it counts as allowed.
        return target instanceof Chicken
                || target instanceof Rabbit
                || target instanceof AbstractFish
                || target instanceof Turtle;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("Tamed", this.isTamed());
        tag.m_128379_("OrderedToSit", this.isOrderedToSit());
        // Owner is written only when present, and loading treats a missing Owner key as no owner.
        // An ownerless fox therefore round-trips without any stored UUID.
        if (this.getOwnerUUID() != null) {
            tag.m_128362_("Owner", this.getOwnerUUID());
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Stats are reapplied after super.m_7378_, so the base is COMPANION_MAX_HEALTH again
        // whatever state that call left.
        this.applyCompanionStats();
        this.setTamed(tag.m_128471_("Tamed"));
        this.setOrderedToSit(tag.m_128471_("OrderedToSit"));
        if (tag.m_128403_("Owner")) {
            this.setOwnerUUID(tag.m_128342_("Owner"));
        } else {
            this.setOwnerUUID(null);
        }
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        boolean owner = this.isOwnedBy(player);

        // Any untamed fox takes this path, whoever holds the item. One item is used up unless
        // player.m_150110_().f_35937_ is true, and this happens before the m_5776_() check.
        if (!this.isTamed() && stack.m_150930_(Items.f_42780_)) {
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }

            if (!this.m_9236_().m_5776_()) {
                // m_188503_(3) yields 0, 1 or 2, so only one value of three tames the fox, which
                // then also starts sitting.
                if (this.f_19796_.m_188503_(3) == 0) {
                    this.tame(player);
                    this.setOrderedToSit(true);
                    this.m_9236_().m_7605_(this, (byte) 7);
                    player.m_5661_(Component.m_237115_("message.foxcompanion.fox_tamed"), true);
                } else {
                    this.m_9236_().m_7605_(this, (byte) 6);
                    player.m_5661_(Component.m_237115_("message.foxcompanion.fox_taming_failed"), true);
                }
            }

            return InteractionResult.m_19078_(this.m_9236_().m_5776_());
        }

        if (owner) {
            // The owner heals the fox with this item only while m_21223_() is below m_21233_().
            // Otherwise the interaction falls through to the sit toggle or the inherited
            // behaviour.
            if (stack.m_150930_(Items.f_42780_) && this.m_21223_() < this.m_21233_()) {
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
                this.m_5634_(4.0F);
                return InteractionResult.m_19078_(this.m_9236_().m_5776_());
            }

            // When m_36341_() is true, the owner toggles sitting and the target is cleared. The
            // message is chosen after the toggle, so it reports the new state.
            if (player.m_36341_()) {
                if (!this.m_9236_().m_5776_()) {
                    this.setOrderedToSit(!this.isOrderedToSit());
                    this.m_6710_(null);
                    player.m_5661_(
                            Component.m_237115_(
                                    this.isOrderedToSit()
                                            ? "message.foxcompanion.fox_sits"
                                            : "message.foxcompanion.fox_follows"
                            ),
                            true
                    );
                }
                return InteractionResult.m_19078_(this.m_9236_().m_5776_());
            }
        }

        return super.m_6071_(player, hand);
    }

    public boolean isTamed() {
        return this.f_19804_.m_135370_(DATA_TAMED);
    }

    public void setTamed(boolean tamed) {
        this.f_19804_.m_135381_(DATA_TAMED, tamed);
        if (tamed) {
            this.m_21530_();
        }
    }

    public boolean isOrderedToSit() {
        return this.f_19804_.m_135370_(DATA_ORDERED_TO_SIT);
    }

    public void setOrderedToSit(boolean orderedToSit) {
        this.f_19804_.m_135381_(DATA_ORDERED_TO_SIT, orderedToSit);
        this.m_28610_(orderedToSit);
    }

    /**
     * applyCompanionStats runs first, so the base is already COMPANION_MAX_HEALTH when m_21233_()
     * is read and passed to m_21153_.
     */
    public void tame(Player player) {
        this.applyCompanionStats();
        this.setOwnerUUID(player.m_20148_());
        this.setTamed(true);
        this.m_21153_(this.m_21233_());
    }

    public boolean isOwnedBy(Player player) {
        UUID ownerUuid = this.getOwnerUUID();
        return ownerUuid != null && ownerUuid.equals(player.m_20148_());
    }

    public Player getOwner() {
        UUID ownerUuid = this.getOwnerUUID();
        // Returns null when no owner UUID is stored; otherwise it returns whatever m_46003_ gives
        // for that UUID.
        return ownerUuid == null ? null : this.m_9236_().m_46003_(ownerUuid);
    }

    public UUID getOwnerUUID() {
        return this.f_19804_.m_135370_(DATA_OWNER_UUID).orElse(null);
    }

    public void setOwnerUUID(UUID ownerUuid) {
        this.f_19804_.m_135381_(DATA_OWNER_UUID, Optional.ofNullable(ownerUuid));
    }

    public boolean hasChest() {
        // Returns false for every fox, so CompanionFoxChestLayer returns before drawing anything.
        return false;
    }

    public SimpleContainer getFoxInventory() {
        // A new 15-slot container is created on each call, so items placed in one returned
        // instance are not visible through the next call.
        return new SimpleContainer(LEGACY_STORAGE_SIZE);
    }

    private void applyCompanionStats() {
        AttributeInstance maxHealth = this.m_21051_(Attributes.f_22276_);
        // Writes only when the base differs from COMPANION_MAX_HEALTH; for example, a base of 10.0
        // becomes 25.0. After that, m_21223_() is lowered to m_21233_() only if it is larger.
        if (maxHealth != null && maxHealth.m_22115_() != COMPANION_MAX_HEALTH) {
            maxHealth.m_22100_(COMPANION_MAX_HEALTH);
            if (this.m_21223_() > this.m_21233_()) {
                this.m_21153_(this.m_21233_());
            }
        }
    }

    private void spawnTamingParticles(boolean success) {
        SimpleParticleType particleType = success ? ParticleTypes.f_123750_ : ParticleTypes.f_123762_;
        // Success and failure differ only in particle type. Each of the seven particles gets
        // velocity components of 0.02 times a fresh m_188583_() draw.
        for (int i = 0; i < 7; i++) {
            double velocityX = this.f_19796_.m_188583_() * 0.02D;
            double velocityY = this.f_19796_.m_188583_() * 0.02D;
            double velocityZ = this.f_19796_.m_188583_() * 0.02D;
            this.m_9236_().m_7106_(
                    particleType,
                    this.m_20208_(1.0D),
                    this.m_20187_() + 0.5D,
                    this.m_20262_(1.0D),
                    velocityX,
                    velocityY,
                    velocityZ
            );
        }
    }
}
