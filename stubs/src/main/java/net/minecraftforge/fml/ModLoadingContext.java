// Stand-in of Forge 47: the context of the mod being built (get() answers while its constructor runs).
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ThreadLocal<ModLoadingContext> CURRENT = new ThreadLocal<>();
    private final String modId;
    private final List<ModConfig> configs = new ArrayList<>();

    protected ModLoadingContext(String modId) {
        this.modId = modId;
    }

    /**
     * Gives null when no mod is being built, unlike Forge, whose thread-local starts with a
     * default context.
     */
    public static ModLoadingContext get() {
        return CURRENT.get();
    }

    public static void setCurrent(ModLoadingContext context) {
        CURRENT.set(context);
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec, modId));
    }

    public List<ModConfig> getConfigs() {
        return configs;
    }
}
