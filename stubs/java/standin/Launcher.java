// Stand-in for NeoForge's loader. It names no class a mixin targets: one linked before Mixin is
// installed would never be transformed.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.File;
import java.lang.instrument.ClassFileTransformer;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.bytebuddy.agent.ByteBuddyAgent;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Launcher {

    /** Usage: [--server] then one of yes, no, esc for each creeper. */
    public static void main(String[] args) throws Exception {
        List<String> answers = new ArrayList<>(List.of(args));
        launch(answers.remove("--server")).play(answers);
    }

    /** Loads the mod on a physical client, or on a dedicated server, and returns the game. */
    public static Game launch(boolean server) throws Exception {
        FMLEnvironment.dist = server ? Dist.DEDICATED_SERVER : Dist.CLIENT;
        ClassLoader loader = Launcher.class.getClassLoader();
        URL metadata = loader.getResource("META-INF/neoforge.mods.toml");
        Config toml = new TomlParser().parse(metadata);
        // Only the id of the first [[mods]] entry is used, whereas NeoForge's loader loads every
        // mod the file lists.
        String modId = toml.<List<Config>>get("mods").get(0).get("modId");
        if (StandInMixinService.transformer == null) {
            startMixin(toml.getOrElse("mixins", List.<Config>of()));
        }

        IEventBus modBus = BusBuilder.builder().build();
        IEventBus gameBus = BusBuilder.builder().build();
        List<Object> mods = new ArrayList<>();
        Path root = Path.of(metadata.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, loader);
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) {
                    // Only a public constructor that takes just the mod bus is tried. NeoForge's
                    // loader also accepts constructors with no arguments or with the mod container
                    // or the dist.
                    mods.add(type.getConstructor(IEventBus.class).newInstance(modBus));
                }
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                // The subscriber is registered whatever the physical side, whereas NeoForge's
                // annotation can limit a subscriber to chosen sides.
                if (subscriber != null && subscriber.modid().equals(modId)) {
                    (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : gameBus).register(type);
                }
            }
        }
        return new Game(gameBus, server, mods);
    }

    /** Hands the mixin configs to Mixin and transforms each game class as it loads. */
    private static void startMixin(List<Config> mixins) {
        MixinBootstrap.init();
        for (Config mixin : mixins) {
            Mixins.addConfiguration(mixin.get("config"));
        }
        StandInMixinService.phases.accept(MixinEnvironment.Phase.DEFAULT);
        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined,
                    ProtectionDomain domain, byte[] bytes) {
                if (redefined != null || name == null || !name.startsWith("net/minecraft/")) {
                    return null;
                }
                String className = name.replace('/', '.');
                return StandInMixinService.transformer.transformClassBytes(className, className, bytes);
            }
        });
    }
}
