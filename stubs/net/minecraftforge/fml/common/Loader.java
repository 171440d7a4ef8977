// Stand-in for Forge's Loader, the host's part that loads a mod as single-player does (client side),
// or, with SIDE set to SERVER, as a dedicated server does: it subscribes the mod's
// @Mod.EventBusSubscriber classes for the side, puts the @SidedProxy instance for the side in its
// field, runs pre-initialisation, posts the block then item registry events, on the client the model
// registry event, and runs initialisation. On the server the mod's classes come through a loader
// that, as Forge's side check does, refuses a class marked @SideOnly(Side.CLIENT).
package net.minecraftforge.fml.common;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class Loader {
    public static Side SIDE = Side.CLIENT;

    public static Object loadMod(Class<?> modClass) throws ReflectiveOperationException, IOException, URISyntaxException {
        // The vanilla blocks and items are registered when their holders are first used.
        Blocks.field_150350_a.getClass();
        Items.field_151033_d.getClass();
        ClassLoader loader = SIDE == Side.CLIENT ? modClass.getClassLoader() : new ServerLoader(modClass);
        // The scan reads the annotations, as Forge's does, without loading the classes for the side.
        for (Class<?> c : classesOf(modClass)) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (s != null && Arrays.asList(s.value()).contains(SIDE)) MinecraftForge.EVENT_BUS.register(Class.forName(c.getName(), false, loader));
        }
        Object mod = Class.forName(modClass.getName(), true, loader).newInstance();
        for (Field f : mod.getClass().getDeclaredFields()) {
            SidedProxy p = f.getAnnotation(SidedProxy.class);
            if (p != null) f.set(mod, Class.forName(SIDE == Side.CLIENT ? p.clientSide() : p.serverSide(), true, loader).newInstance());
        }
        callPhase(mod, new FMLPreInitializationEvent());
        // Only the block and item registries are asked for here; Forge posts a register event for
        // each registry, sounds and biomes among them.
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Block.class, b -> Block.field_149771_c.register(b.getRegistryName(), b)));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Item.class, i -> Item.REGISTRY.register(i.getRegistryName(), i)));
        if (SIDE == Side.CLIENT) MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
        // No post-initialisation phase follows here, unlike Forge, which runs one after this.
        callPhase(mod, new FMLInitializationEvent());
        return mod;
    }

    private static void callPhase(Object mod, Object phase) throws ReflectiveOperationException {
        for (Method m : mod.getClass().getMethods()) {
            if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0].isInstance(phase)) m.invoke(mod, phase);
        }
    }

    /** Defines the classes of the mod's package itself and stops at one marked for the client only. */
    private static final class ServerLoader extends URLClassLoader {
        private final String modPackage;

        ServerLoader(Class<?> modClass) {
            super(new URL[] {modClass.getProtectionDomain().getCodeSource().getLocation()}, modClass.getClassLoader());
            modPackage = modClass.getPackage().getName() + ".";
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (!name.startsWith(modPackage)) return super.loadClass(name, resolve);
            synchronized (getClassLoadingLock(name)) {
                Class<?> c = findLoadedClass(name);
                if (c == null) c = findClass(name);
                SideOnly only = c.getAnnotation(SideOnly.class);
                if (only != null && only.value() != SIDE) throw new RuntimeException("Attempted to load class " + name + " for invalid side " + SIDE);
                return c;
            }
        }
    }

    /** The classes in the mod class's package and below, from the folder or jar it was loaded from. */
    private static List<Class<?>> classesOf(Class<?> modClass) throws IOException, URISyntaxException, ClassNotFoundException {
        Path from = Paths.get(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path root = Files.isDirectory(from) ? from : FileSystems.newFileSystem(from, (ClassLoader) null).getPath("/");
        List<String> names;
        try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackage().getName().replace('.', '/')))) {
            names = files.map(p -> root.relativize(p).toString()).filter(n -> n.endsWith(".class")).collect(Collectors.toList());
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String n : names) classes.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, modClass.getClassLoader()));
        return classes;
    }
}
