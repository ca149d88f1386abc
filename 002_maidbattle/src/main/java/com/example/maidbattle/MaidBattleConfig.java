/*
 * Builds one Forge common config spec with a "general" section of nine settings, and exposes both
 * the spec and the typed value holders as static fields. The static initializer runs the builder
 * through CommonConfig's constructor, which defines each entry in order between a push and a pop.
 * register then hands the finished spec to the mod loading context, which lets Forge load and save
 * the file. Other classes read the current values through COMMON, for example
 * COMMON.attackCooldown.get() in the attack goal.
 */
package com.example.maidbattle;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.commons.lang3.tuple.Pair;

/**
 * 메이드 전투 애드온 설정 클래스.
 */
public class MaidBattleConfig {
    public static final ForgeConfigSpec COMMON_SPEC;
    public static final CommonConfig COMMON;

    static {
        // configure passes the builder to the CommonConfig constructor and returns that instance
        // paired with the spec it built, so each value holder in COMMON belongs to COMMON_SPEC.
        Pair<CommonConfig, ForgeConfigSpec> pair = new ForgeConfigSpec.Builder()
                .configure(CommonConfig::new);
        COMMON = pair.getLeft();
        COMMON_SPEC = pair.getRight();
    }

    /**
     * Called from the mod constructor; it registers the spec as a COMMON-type config for the mod
     * currently being loaded.
     */
    public static void register() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, COMMON_SPEC);
    }

    /**
     * Each field is a handle into the spec, so a get() call returns the loaded value, not one
     * captured at construction.
     */
    public static class CommonConfig {
        public final ForgeConfigSpec.DoubleValue defaultAttackRange;
        public final ForgeConfigSpec.IntValue attackCooldown;
        public final ForgeConfigSpec.DoubleValue moveSpeedMultiplier;
        public final ForgeConfigSpec.IntValue searchInterval;
        public final ForgeConfigSpec.BooleanValue protectSameOwnerMaids;
        public final ForgeConfigSpec.IntValue maxTargetTypes;
        public final ForgeConfigSpec.BooleanValue showBattleParticles;
        public final ForgeConfigSpec.BooleanValue playBattleSounds;
        public final ForgeConfigSpec.BooleanValue allowTargetPlayers;

        public CommonConfig(ForgeConfigSpec.Builder builder) {
            // Every key defined before the closing pop sits under the general section, so the
            // attack cooldown is stored as general.attackCooldown.
            builder.comment("Maid Battle Addon \ufffd\uaf55\ufffd\uc819").push("general");

            // Range 4.0 to 128.0 with a default of 32.0.
            defaultAttackRange = builder
                    .comment("\uf9ce\ubdbf\uc520\ufffd\ubc76\ufffd\uc4fd \u6e72\uacd5\ub0af \ufffd\uc7fb \ufffd\uae58\uf9de\ufffd \u8e30\ubdbf\uc41e (\u91c9\ubdbe\uc909)")
                    .defineInRange("defaultAttackRange", 32.0, 4.0, 128.0);

            // Counted in game ticks: the attack goal reloads its counter from this after each hit,
            // so the default of 20 allows one hit every 20 ticks, one per second at the standard
            // 20 ticks per second.
            attackCooldown = builder
                    .comment("\u6028\ub4e6\uaebd \u8351\u2464\ub58e\ufffd\uc2ab (\ufffd\ub59b, 20\ufffd\ub59b = 1\u73e5\ufffd)")
                    .defineInRange("attackCooldown", 20, 5, 100);

            // Passed as the speed argument each time the attack goal starts or re-paths; default
            // 1.2, range 0.5 to 3.0.
            moveSpeedMultiplier = builder
                    .comment("\ufffd\uc7fe\ufffd\ub2fe \u4ee5\ufffd \ufffd\uc520\ufffd\ub8de \ufffd\ub0fd\ufffd\ub8c4 \u8adb\uacd7\uc449")
                    .defineInRange("moveSpeedMultiplier", 1.2, 0.5, 3.0);

            // The target goal counts this down once per start check, so the default of 10 makes
            // ten checks return false between two scans; the minimum of 1 still skips one check
            // between scans.
            searchInterval = builder
                    .comment("\ufffd\ufffd\u5bc3\ufffd \ufffd\uae58\ufffd\uae4b \u5a9b\uafa7\uaebd (\ufffd\ub59b)")
                    .defineInRange("searchInterval", 10, 1, 60);

            protectSameOwnerMaids = builder
                    .comment("\u5a9b\uc208\ufffd \u4e8c\uc1f1\uc524\ufffd\uc4fd \uf9ce\ubdbf\uc520\ufffd\ubc76\u745c\ufffd \u6028\ub4e6\uaebd\ufffd\ube2f\uf9de\ufffd \ufffd\ube21\ufffd\ub8c4\u6fe1\ufffd \u8e42\ub304\uc0c7")
                    .define("protectSameOwnerMaids", true);

            // Integer limit from 1 to 100, default 20.
            maxTargetTypes = builder
                    .comment("\uf9de\ufffd\ufffd\uc436\u904a\ub431\ubfc9 \ufffd\ubc91\u6fe1\ufffd \u5a9b\ufffd\ufffd\ub4ab\ufffd\ube33 \uf9e4\uc495\ufffd \ufffd\ufffd\u5bc3\ufffd \u91ab\ub085\uca9f \ufffd\ub2d4")
                    .defineInRange("maxTargetTypes", 20, 1, 100);

            showBattleParticles = builder
                    .comment("\ufffd\uc7fe\ufffd\ub2fe \uf9cf\u2464\ubc76 \uf9ce\ubdbf\uc520\ufffd\ubc76 \u4e8c\uc1f0\ufffd\ufffd\ubfc9 \ufffd\ub646\ufffd\ub59a\ufffd\uaca2 \ufffd\uc29a\u6028\ufffd \ufffd\ubab4\ufffd\ub586")
                    .define("showBattleParticles", true);

            playBattleSounds = builder
                    .comment("\ufffd\uc7fe\ufffd\ub2fe \uf9cf\u2464\ubc76 \ufffd\uc7fe\ufffd\uc19a \ufffd\ub586 \ufffd\uad97\ufffd\uc2ab\ufffd\ubc76 \ufffd\uc29a\u6028\ufffd \ufffd\uc631\ufffd\uae6e")
                    .define("playBattleSounds", true);

            // Read once per target scan; false drops every Player from the candidates, while true
            // still excludes the mob's owner.
            allowTargetPlayers = builder
                    .comment("\ufffd\ubd46\ufffd\uc805\ufffd\uc520\ufffd\ubf31\u745c\ufffd \ufffd\ufffd\u5bc3\uc79b\uc45d\u6fe1\ufffd \uf9de\ufffd\ufffd\uc819 \u5a9b\ufffd\ufffd\ub4ab \ufffd\ubfec\u907a\ufffd (true: \ufffd\ufffd \ufffd\ubd46\ufffd\uc805\ufffd\uc520\ufffd\ubf31 \u6028\ub4e6\uaebd \u5a9b\ufffd\ufffd\ub4ab, \uf9ce\ubdbf\uc520\ufffd\ubc76 \u4e8c\uc1f1\uc524\ufffd\ufffd \ufffd\ube46\ufffd\uae3d \u8e42\ub304\uc0c7)")
                    .define("allowTargetPlayers", true);

            builder.pop();
        }
    }
}
