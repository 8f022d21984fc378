// Stand-in for Minecraft's TagKey; item tags are read from data/<namespace>/tags/item/<path>.json.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public record class_6862<T>(class_5321<? extends class_2378<T>> comp_326, class_2960 comp_327) {
    private static final Map<class_2960, Set<class_2960>> ITEM_TAGS = new HashMap<>();

    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 location) {
        return new class_6862<>(registry, location);
    }

    /** The ids in an item tag; a tag that no file defines is empty. */
    static synchronized Set<class_2960> itemTag(class_2960 tag) {
        Set<class_2960> values = ITEM_TAGS.get(tag);
        if (values == null) {
            values = new HashSet<>();
            ITEM_TAGS.put(tag, values);
            String resource = "data/" + tag.method_12836() + "/tags/item/" + tag.method_12832() + ".json";
            try {
                Enumeration<URL> urls = class_6862.class.getClassLoader().getResources(resource);
                while (urls.hasMoreElements()) {
                    try (InputStreamReader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                        for (JsonElement e : json.getAsJsonArray("values")) {
                            // The replace flag and the required flag on object entries are ignored
                            // here; Minecraft honours replace and skips optional entries it cannot
                            // resolve.
                            String id = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                            if (id.startsWith("#")) {
                                values.addAll(itemTag(class_2960.method_60654(id.substring(1))));
                            } else {
                                values.add(class_2960.method_60654(id));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read " + resource, e);
            }
        }
        return values;
    }
}
