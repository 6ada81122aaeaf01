// Stand-in: part of the Fabric Loader piece that applies mixins, for the stand-in host.
// A java agent: reads the "mixins" of every fabric.mod.json, starts Mixin and passes
// net/minecraft/ and com/milaria/ classes through its transformer as they load.
package standin.mixin;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.Arrays;
import java.util.Enumeration;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        Enumeration<URL> mods = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json");
        while (mods.hasMoreElements()) {
            URL url = mods.nextElement();
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = new JsonParser().parse(reader).getAsJsonObject();
                JsonArray mixins = mod.has("mixins") ? mod.getAsJsonArray("mixins") : new JsonArray();
                // An object entry's environment key is ignored, so every config is added whatever
                // its side, unlike Fabric Loader, which skips configs meant for the other side.
                for (JsonElement entry : mixins) {
                    String config = entry.isJsonObject()
                            ? entry.getAsJsonObject().get("config").getAsString()
                            : entry.getAsString();
                    Mixins.addConfiguration(config);
                }
            }
        }
        MixinEnvironment environment = MixinEnvironment.getDefaultEnvironment();
        environment.setSide(MixinEnvironment.Side.CLIENT);
        // An injector that finds no target is an error even without "require" / "defaultRequire".
        environment.setOption(MixinEnvironment.Option.DEBUG_INJECTORS, true);
        HostMixinService service = (HostMixinService) MixinService.getService();
        service.gotoPhase(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = service.getTransformerFactory().createTransformer();

        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined,
                                    ProtectionDomain domain, byte[] bytes) {
                // Unlike Fabric Loader, which offers every class it loads to Mixin, only these two
                // package trees are transformed.
                if (className == null
                        || !(className.startsWith("net/minecraft/") || className.startsWith("com/milaria/"))) {
                    return null;
                }
                String name = className.replace('/', '.');
                try {
                    byte[] result = transformer.transformClassBytes(name, name, bytes);
                    return result == null || Arrays.equals(result, bytes) ? null : result;
                } catch (Throwable t) {
                    System.err.println("[MixinAgent] failed to transform " + name + ":");
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }
}
