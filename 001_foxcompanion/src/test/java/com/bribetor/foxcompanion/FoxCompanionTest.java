/*
 * Tests the companion fox's server behaviour in a Host world. It covers vanilla foxes being
 * replaced, taming and healing with item f_42780_, sit and follow orders, following and
 * teleporting, defending the owner, avoiding threats, and saving. Foxes are made by spawning a
 * vanilla fox and fetching the companion that replaced it. A fox starts sitting once tamed, and
 * one sneak-click sets it following.
 */
package com.bribetor.foxcompanion;

import static java.util.stream.Collectors.joining;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.bribetor.foxcompanion.common.entity.CompanionFoxEntity;
import com.bribetor.foxcompanion.registry.ModEntities;
import com.bribetor.foxcompanion.registry.ModMenus;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.PolarBear;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;

class FoxCompanionTest {
    /**
     * Prefix of the translation keys that the fox sends to players.
     */
    private static final String MSG = "message.foxcompanion.fox_";
    private Host host;
    private Player alex;

    @BeforeEach
    void setUp() {
        Host.load(FoxCompanionMod.class);
        host = new Host();
        alex = player("Alex", 0.5);
    }

    private Player player(String name, double x) {
        Player player = host.player(name, x, 64, 0.5);
        player.setItemInHand(MAIN_HAND, new ItemStack(Items.f_42780_, 64));
        return player;
    }

    /**
     * The replacement keeps the vanilla fox's UUID, so the lookup matches on it; get(0) throws if
     * no replacement took place.
     */
    private CompanionFoxEntity fox(double x) {
        Entity vanilla = host.spawn(EntityType.FOX, x, 64, 0.5);
        return host.level.m_6443_(CompanionFoxEntity.class, null, f -> f.m_20148_().equals(vanilla.m_20148_())).get(0);
    }

    private CompanionFoxEntity tamed(double x) {
        CompanionFoxEntity fox = fox(x);
        tame(fox);
        return fox;
    }

    /**
     * A freshly tamed fox sits, so one sneak-click switches it to following.
     */
    private CompanionFoxEntity following(double x) {
        CompanionFoxEntity fox = tamed(x);
        sneakClick(alex, fox);
        return fox;
    }

    /**
     * The cap of 64 matches the held stack, so a fox that never tames cannot loop forever; the
     * returned count says how many clicks were used.
     */
    private int tame(CompanionFoxEntity fox) {
        int clicks = 0;
        for (; !fox.isTamed() && clicks < 64; clicks++) alex.interactOn(fox, MAIN_HAND);
        return clicks;
    }

    private void sneakClick(Player player, CompanionFoxEntity fox) {
        player.setShiftKeyDown(true);
        player.interactOn(fox, MAIN_HAND);
        player.setShiftKeyDown(false);
    }

    private int held(Player player) {
        return player.m_21120_(MAIN_HAND).getCount();
    }

    private PolarBear bear(double x) {
        return host.spawn(EntityType.POLAR_BEAR, x, 64, 0.5);
    }

    private void walk(double x) {
        alex.m_7678_(x, 64, 0.5, 0, 0);
    }

    @Test
    void loadRegistersTypeMenuAndAttributes() {
        ResourceLocation id = ResourceLocation.parse("foxcompanion:companion_fox");
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
        assertSame(ModEntities.COMPANION_FOX.get(), type);
        assertEquals(List.of(0.6F, 0.7F), List.of(type.getWidth(), type.getHeight()));
        assertSame(ModMenus.COMPANION_FOX_MENU.get(), ForgeRegistries.MENU_TYPES.getValue(id));
        // 25 is the default of attribute f_22276_, the same value that the health tests read back.
        assertEquals(25.0, type.getDefaultAttributes().values().get(Attributes.f_22276_));
    }

    @Test
    void vanillaFoxIsReplacedOnServerLevelsOnly() {
        Fox vanilla = EntityType.FOX.m_20615_(host.level);
        vanilla.m_28464_(Fox.Type.SNOW);
        vanilla.m_7678_(5.5, 64, 5.5, 90, 10);
        vanilla.m_20256_(new Vec3(0.1, 0, 0.2));
        // On a server level, adding a vanilla fox returns false and removes it; a
        // CompanionFoxEntity takes its place with the same type, position, rotation and motion.
        assertFalse(host.level.m_7967_(vanilla));
        assertTrue(vanilla.isRemoved());
        CompanionFoxEntity fox = (CompanionFoxEntity) host.level.m_6443_(Fox.class, null, f -> true).get(0);
        assertEquals(List.of(Fox.Type.SNOW, 5.5, 64.0, 5.5, 90F, 10F, new Vec3(0.1, 0, 0.2)), List.of(fox.m_28554_(),
                fox.m_20185_(), fox.m_20186_(), fox.m_20189_(), fox.m_146908_(), fox.m_146909_(), fox.m_20184_()));
        CompanionFoxEntity companion = host.spawn(ModEntities.COMPANION_FOX.get(), 9.5, 64, 9.5);
        // A companion spawned directly is kept as it is and is not replaced again; the client
        // level still accepts a vanilla fox.
        assertEquals(List.of(fox, companion), host.level.m_6443_(Fox.class, null, f -> true));
        assertTrue(host.clientLevel.m_7967_(EntityType.FOX.m_20615_(host.clientLevel)));
    }

    @Test
    void berriesTameOneTimeInThree() {
        CompanionFoxEntity fox;
        int clicks;
        // The whole setup repeats until taming took at least two clicks, so the failure path is
        // always seen. The fox is hit first, yet m_21223_ still reads 25 once it is tamed.
        do {
            alex.messages.clear();
            host.level.entityEvents.clear();
            alex.setItemInHand(MAIN_HAND, new ItemStack(Items.f_42780_, 64));
            fox = fox(3.5);
            alex.attack(fox);
            clicks = tame(fox);
        } while (clicks < 2);
        assertEquals(alex.m_20148_(), fox.getOwnerUUID());
        assertTrue(fox.isOrderedToSit());
        assertEquals(25, fox.m_21223_());
        assertEquals(64 - clicks, held(alex));
        // Each failed click gives taming_failed and entity event 6, and success gives tamed and
        // event 7. With clicks = 3, the events read 667, and replaying them on a client fox gives
        // 14 smoke particles, then 7 heart.
        assertEquals((MSG + "taming_failed,").repeat(clicks - 1) + MSG + "tamed",
                alex.messages.stream().map(Component::getKey).collect(joining(",")));
        List<Byte> events = host.level.entityEvents.stream().map(e -> e.event()).toList();
        assertEquals("6".repeat(clicks - 1) + "7", events.stream().map(String::valueOf).collect(joining()));
        events.forEach(ModEntities.COMPANION_FOX.get().m_20615_(host.clientLevel)::m_7822_);
        assertEquals("smoke".repeat(7 * (clicks - 1)) + "heart".repeat(7),
                host.clientLevel.particles.stream().map(p -> p.type().name()).collect(joining()));
    }

    @Test
    void ownerBerriesHeal() {
        CompanionFoxEntity fox = tamed(3.5);
        fox.hurt(new DamageSource(null), 10);
        int before = held(alex);
        alex.interactOn(fox, MAIN_HAND);
        // Damage of 10 leaves 15, and one owner click brings m_21223_ to 19, so one item restores
        // 4.
        assertEquals(19, fox.m_21223_());
        assertEquals(before - 1, held(alex));
        assertTrue(fox.m_6898_(new ItemStack(Items.f_42780_)));
    }

    @Test
    void sneakClickTogglesSitAndFollow() {
        CompanionFoxEntity fox = following(2.5);
        assertEquals(MSG + "follows", alex.messages.get(alex.messages.size() - 1).getKey());
        assertFalse(fox.isSitting());
        PolarBear bear = bear(6.5);
        host.tick(1);
        alex.attack(bear);
        host.tick(1);
        // While following, the fox's m_5448_ becomes the bear its owner hit; the sneak-click that
        // sits it clears that.
        assertSame(bear, fox.m_5448_());
        sneakClick(alex, fox);
        assertEquals(MSG + "sits", alex.messages.get(alex.messages.size() - 1).getKey());
        assertNull(fox.m_5448_());
        double x = fox.m_20185_();
        walk(12.5);
        host.tick(20);
        // A sitting fox stays put even with its owner 10 blocks away for 20 ticks.
        assertEquals(x, fox.m_20185_());
        assertTrue(fox.isSitting());
    }

    @Test
    void followsOwnerAndTeleportsWhenFar() {
        CompanionFoxEntity fox = following(3.5);
        // With the owner 5.5 blocks off, the fox waits. At 10 blocks it walks and settles between
        // 1.5 and 2 blocks from him. At 30 blocks it is brought within 3 in a single tick.
        walk(9);
        host.tick(10);
        assertEquals(3.5, fox.m_20185_());
        walk(13.5);
        host.tick(5);
        assertTrue(fox.m_20185_() > 4 && fox.m_20185_() < 7);
        host.tick(60);
        assertTrue(fox.m_20270_(alex) > 1.5 && fox.m_20270_(alex) <= 2);
        walk(33.5);
        host.tick(1);
        assertTrue(fox.m_20270_(alex) < 3);
    }

    @Test
    void defendsOwnerAndItself() {
        CompanionFoxEntity fox = following(2.5);
        PolarBear hit = bear(6.5), biter = bear(-3.5);
        host.tick(1);
        // The fox joins the owner's attack. After that the latest attacker wins: biter for hitting
        // Alex, then hit again for hitting the fox.
        alex.attack(hit);
        host.tick(30);
        assertSame(hit, fox.m_5448_());
        assertTrue(hit.m_21223_() < 29);
        biter.m_7327_(alex);
        host.tick(1);
        assertSame(biter, fox.m_5448_());
        hit.m_7327_(fox);
        host.tick(1);
        assertSame(hit, fox.m_5448_());
    }

    @Test
    void tamedFoxKeepsNoPrey() {
        // Both the chicken the owner hit and the rabbit that hit the fox are ignored, and the
        // chicken keeps m_21223_ 3. A bear that hits the fox does become its m_5448_.
        CompanionFoxEntity fox = following(2.5);
        Chicken chicken = host.spawn(EntityType.CHICKEN, 5.5, 64, 0.5);
        host.tick(1);
        alex.attack(chicken);
        host.spawn(EntityType.RABBIT, 1.5, 64, 0.5).m_7327_(fox);
        host.tick(30);
        assertNull(fox.m_5448_());
        assertEquals(3, chicken.m_21223_());
        PolarBear bear = bear(-3.5);
        bear.m_7327_(fox);
        host.tick(1);
        assertSame(bear, fox.m_5448_());
    }

    @Test
    void wildFoxFleesAndDespawnsTamedFoxStays() {
        CompanionFoxEntity wild = fox(3.5), kept = following(-2.5);
        // A wild fox carries no goal whose class name matches these patterns. It moves away from
        // Alex past 6, while the following fox beside its owner does not move.
        assertTrue(wild.f_21345_.m_148105_().stream().noneMatch(g -> g.m_26015_().getClass().getSimpleName()
                .matches(".*(Panic|Pounce|StalkPrey|FoxMelee|Leap).*")));
        host.tick(10);
        assertTrue(wild.m_20185_() > 6);
        assertEquals(-2.5, kept.m_20185_());
        sneakClick(alex, kept);
        // Once the kept fox is sitting and Alex is 300 away, only the wild fox is removed.
        walk(300);
        host.tick(1);
        assertTrue(wild.isRemoved());
        assertFalse(kept.isRemoved());
    }

    @Test
    void maxHealthIsSetAgainOnTickAndLoad() {
        CompanionFoxEntity fox = fox(3.5);
        var max = fox.m_21051_(Attributes.f_22276_);
        // Setting the attribute back to 10 is undone both by one tick and by loading a saved tag.
        max.m_22100_(10);
        host.tick(1);
        assertEquals(25, fox.m_21233_());
        CompoundTag tag = fox.m_20240_(new CompoundTag());
        max.m_22100_(10);
        fox.m_20258_(tag);
        assertEquals(25, fox.m_21233_());
    }

    @Test
    void ownershipSurvivesSaveAndLoad() {
        CompanionFoxEntity fox = tamed(3.5), loaded = ModEntities.COMPANION_FOX.get().m_20615_(host.level);
        loaded.m_20258_(fox.m_20240_(new CompoundTag()));
        assertTrue(loaded.isTamed() && loaded.isOrderedToSit());
        assertSame(alex, loaded.getOwner());
    }

    @Test
    void creativePlayersKeepTheirBerries() {
        // With m_150110_().f_35937_ set, healing still works but no item is taken.
        alex.m_150110_().f_35937_ = true;
        CompanionFoxEntity fox = tamed(3.5);
        fox.hurt(new DamageSource(null), 10);
        alex.interactOn(fox, MAIN_HAND);
        assertEquals(19, fox.m_21223_());
        assertEquals(64, held(alex));
    }

    @Test
    void onlyTheOwnerHealsAndOrders() {
        CompanionFoxEntity fox = tamed(3.5);
        fox.hurt(new DamageSource(null), 10);
        Player steve = player("Steve", 5.5);
        // Steve's plain click and sneak-click change nothing: m_21223_ stays 15, his stack stays
        // 64, the fox still sits, and he gets no message.
        steve.interactOn(fox, MAIN_HAND);
        sneakClick(steve, fox);
        assertEquals(15, fox.m_21223_());
        assertEquals(64, held(steve));
        assertTrue(fox.isOrderedToSit());
        assertTrue(steve.messages.isEmpty());
    }

    @Test
    void teleportSkipsSpotsOverAirOrInLiquid() {
        CompanionFoxEntity fox = following(3.5);
        // Near Alex's new spot at 20.5, y 62 and 63 at z -2 become air, and y 64 and 65 at z -1
        // become water. The teleport must still land within 3 of Alex on a spot whose block below
        // is not m_60795_ and whose fluid state is m_76178_.
        for (int y = 62; y < 66; y++) {
            host.level.setBlock(new BlockPos(18, y, y < 64 ? -2 : -1), (y < 64 ? Blocks.AIR : Blocks.WATER).m_49966_());
        }
        walk(20.5);
        host.tick(1);
        BlockPos at = fox.m_20183_();
        assertTrue(fox.m_20270_(alex) < 3);
        assertFalse(host.level.m_8055_(at.m_7495_()).m_60795_());
        assertTrue(host.level.m_6425_(at).m_76178_());
    }

    @Test
    void avoidsWildWolvesAndBearsNotTameWolves() {
        // Each fox stands 3 blocks from its neighbour, and the groups are 30 apart. The fox near
        // Alex's own wolf stays, while those near the wild wolf and the bear move to lower values.
        host.spawn(EntityType.WOLF, 43.5, 64, 0.5).setOwnerUUID(alex.m_20148_());
        host.spawn(EntityType.WOLF, 73.5, 64, 0.5);
        bear(103.5);
        CompanionFoxEntity nearTame = fox(40.5), nearWild = fox(70.5), nearBear = fox(100.5);
        host.tick(10);
        assertEquals(40.5, nearTame.m_20185_());
        assertTrue(nearWild.m_20185_() < 69 && nearBear.m_20185_() < 99);
    }

    @Test
    void sittingFoxDoesNotDefend() {
        CompanionFoxEntity fox = fox(2.5);
        PolarBear bear = bear(6.5);
        host.tick(1);
        // Alex hit this fox before taming it, and it sits once tamed. It then reacts neither to
        // the bear hitting Alex nor to Alex hitting the bear, so the bear ends at 29, the value
        // that defendsOwnerAndItself requires a defending fox to push below.
        alex.attack(fox);
        host.tick(1);
        tame(fox);
        host.tick(1);
        bear.m_7327_(alex);
        alex.attack(bear);
        host.tick(30);
        assertNull(fox.m_5448_());
        assertEquals(29, bear.m_21223_());
    }
}
