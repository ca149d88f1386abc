// Stand-in host: the part of Forge and Minecraft that loads a mod and runs a world, shared by the examples
// and the tests. It loads each mod once, as on a client (a single-player game), and makes a server with one
// level (flat ground below y=64), plus a client level.
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.net.URISyntaxException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class Host {
    private static final Map<Class<?>, FMLJavaModLoadingContext> LOADED = new HashMap<>();
    private static final Map<EntityType<?>, EntityRendererProvider<?>> RENDERERS = new HashMap<>();

    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = new ServerLevel(server);
    public final Level clientLevel = new Level(true);

    static {
        Maid.register();
        Language.load("minecraft");
        Language.load("touhou_little_maid");
    }

    /** Starts a server: its commands are registered through RegisterCommandsEvent. */
    public Host() {
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
    }

    /**
     * Loads a mod as Forge does: builds its @Mod class with its loading context, subscribes its
     * @Mod.EventBusSubscriber classes on the bus they name, then fires the registry, attribute and client
     * events on its mod bus. A mod already loaded is not loaded again.
     */
    public static synchronized FMLJavaModLoadingContext load(Class<?> modClass) {
        FMLJavaModLoadingContext loaded = LOADED.get(modClass);
        if (loaded != null) return loaded;
        String modId = modClass.getAnnotation(Mod.class).value();
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modId, new EventBus());
        ModLoadingContext.setCurrent(context);
        try {
            construct(modClass, context);
        } finally {
            ModLoadingContext.setCurrent(null);
        }
        IEventBus modBus = context.getModEventBus();
        // A subscriber whose modid is left empty is skipped here. Forge reads an absent modid as
        // the mod's own id. Only subscribers that list CLIENT are taken.
        for (Class<?> type : classesBeside(modClass)) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !subscriber.modid().equals(modId) || !Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) continue;
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
        // Forge fires RegisterEvent for every registry, but only these four get one here, in this
        // order.
        for (ForgeRegistry<?> registry : List.of(ForgeRegistries.ENTITY_TYPES, ForgeRegistries.ITEMS, ForgeRegistries.MENU_TYPES, Registries.f_279569_)) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers(RENDERERS));
        // Forge also fires later lifecycle events such as common setup, and none of them are
        // posted here.
        modBus.post(new FMLClientSetupEvent());
        Language.load(modId);
        LOADED.put(modClass, context);
        return context;
    }

    private static void construct(Class<?> modClass, FMLJavaModLoadingContext context) {
        try {
            for (Constructor<?> constructor : modClass.getConstructors()) {
                if (constructor.getParameterCount() == 1 && constructor.getParameterTypes()[0] == FMLJavaModLoadingContext.class) {
                    constructor.newInstance(context);
                    return;
                }
            }
            modClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build mod " + modClass.getName(), e.getCause() != null ? e.getCause() : e);
        }
    }

    /** The classes of the mod's own jar or classes folder, as Forge scans a mod file. */
    private static List<Class<?>> classesBeside(Class<?> modClass) {
        try {
            Path location = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            List<Class<?>> classes = new ArrayList<>();
            try (FileSystem jar = Files.isDirectory(location) ? null : FileSystems.newFileSystem(location)) {
                Path root = jar == null ? location : jar.getPath("/");
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : files.filter(file -> file.toString().endsWith(".class")).toList()) {
                        String name = root.relativize(file).toString().replace(root.getFileSystem().getSeparator(), ".");
                        classes.add(Class.forName(name.substring(0, name.length() - 6), false, modClass.getClassLoader()));
                    }
                }
            }
            return classes;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The renderer the client registered for an entity type, built from the given context; null for none. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityRenderer<T> renderer(EntityType<T> type, EntityRendererProvider.Context context) {
        EntityRendererProvider<T> provider = (EntityRendererProvider<T>) RENDERERS.get(type);
        return provider == null ? null : provider.create(context);
    }

    /** Makes an entity of the type at a position and adds it to the server level, as a spawn does. */
    public <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        T entity = type.m_20615_(level);
        entity.m_7678_(x, y, z, 0.0F, 0.0F);
        level.m_7967_(entity);
        return entity;
    }

    /** A player joining the server level at a position. */
    public Player player(String name, double x, double y, double z) {
        Player player = new Player(level, name);
        player.m_7678_(x, y, z, 0.0F, 0.0F);
        level.m_7967_(player);
        return player;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    /** Runs a typed command for a source, as the server's console or chat does. */
    public int command(CommandSourceStack source, String command) {
        return server.getCommands().performPrefixedCommand(source, command);
    }
}
