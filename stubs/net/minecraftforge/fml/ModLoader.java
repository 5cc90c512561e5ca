// Stand-in for Forge's mod loader: finds mods.toml, builds the @Mod class and runs the loading events.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private ModLoader() {}

    /** Loads every mod found through a META-INF/mods.toml on the class path; returns their ids. */
    public static List<String> loadMods(Minecraft mc, Path configDir) {
        List<String> ids = new ArrayList<>();
        try {
            for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                Config toml = new TomlParser().parse(url);
                Path root = Path.of(url.toURI()).getParent().getParent();
                for (Config mod : toml.<List<Config>>get("mods")) {
                    String id = mod.get("modId");
                    load(id, classesIn(root), mc, configDir);
                    ids.add(id);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return ids;
    }

    private static List<Class<?>> classesIn(Path root) throws IOException {
        List<Class<?>> out = new ArrayList<>();
        try (Stream<Path> s = Files.walk(root)) {
            for (Path p : (Iterable<Path>) s.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(p).toString().replace('\\', '/').replace('/', '.');
                try {
                    out.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return out;
    }

    private static void load(String id, List<Class<?>> classes, Minecraft mc, Path configDir) {
        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
        ModLoadingContext.get().setActiveMod(id);
        for (Class<?> c : classes) {
            Mod m = c.getAnnotation(Mod.class);
            if (m == null || !m.value().equals(id)) continue;
            try {
                c.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to create mod instance " + id, e);
            }
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            // A subscriber that leaves modid at its empty default is never registered here,
            // whereas Forge assigns it to the only mod in its file.
            if (s == null || !s.modid().equals(id) || !List.of(s.value()).contains(Dist.CLIENT)) continue;
            (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        for (MappedRegistry<?> r : BuiltInRegistries.ALL) modBus.post(new RegisterEvent(r));
        for (ModConfig c : ModLoadingContext.get().getConfigs()) c.load(configDir);
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        // Setup listeners run on the calling thread, one mod after another, unlike Forge, which
        // dispatches this event to mods in parallel.
        modBus.post(setup);
        setup.runEnqueuedWork();
        modBus.post(new RegisterKeyMappingsEvent(mc.keyMappings));
    }
}
