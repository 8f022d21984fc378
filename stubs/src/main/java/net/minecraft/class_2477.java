// Stand-in for Minecraft's Language: en_us.json of "minecraft" and of every loaded mod, from the classpath.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.fabricmc.loader.Loader;

public final class class_2477 {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?s");
    private static class_2477 instance;
    private final Map<String, String> entries = new HashMap<>();

    public static synchronized class_2477 method_10517() {
        if (instance == null) {
            instance = new class_2477();
            List<String> namespaces = new ArrayList<>(Loader.getModIds());
            namespaces.add(0, "minecraft");
            for (String namespace : namespaces) {
                instance.load("assets/" + namespace + "/lang/en_us.json");
            }
        }
        return instance;
    }

    private void load(String resource) {
        try {
            Enumeration<URL> urls = class_2477.class.getClassLoader().getResources(resource);
            while (urls.hasMoreElements()) {
                try (InputStreamReader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                        entries.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + resource, e);
        }
    }

    /** Unknown keys show as the key itself, as in the game. */
    public String method_4679(String key, Object... args) {
        String format = entries.getOrDefault(key, key);
        // Only %s and %n$s are replaced here, so %% stays as two signs, where Minecraft prints
        // one.
        Matcher m = ARG.matcher(format);
        StringBuilder sb = new StringBuilder();
        int next = 0;
        while (m.find()) {
            int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            // A missing argument becomes empty text here; Minecraft instead shows the untranslated
            // format whole.
            Object arg = index < args.length ? args[index] : "";
            m.appendReplacement(sb, Matcher.quoteReplacement(arg instanceof class_2561 c ? c.getString() : String.valueOf(arg)));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
