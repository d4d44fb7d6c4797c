/* Part of the backend replacement (see Backend): the event's data, loaded from JSON files, and what the app adds. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Store {
    /** Every top-level key of every data file, merged. */
    public final JsonObject root = new JsonObject();

    static Store load(String folder) throws IOException {
        Store store = new Store();
        File[] files = new File(folder).listFiles((dir, name) -> name.endsWith(".json"));
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                for (String key : data.keySet()) {
                    store.root.add(key, data.get(key));
                }
            }
        }
        return store;
    }

    /** The named list, made empty when missing. */
    public JsonArray list(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** The named object, made empty when missing. */
    public JsonObject obj(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonObject());
        }
        return root.getAsJsonObject(name);
    }

    /** The entries of a list whose field, as text, equals the value. */
    public List<JsonObject> where(String list, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : list(list)) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(field) && !item.get(field).isJsonNull() && item.get(field).getAsString().equals(value)) {
                found.add(item);
            }
        }
        return found;
    }

    /** The first entry of a list whose field equals the value, or null. */
    public JsonObject find(String list, String field, String value) {
        List<JsonObject> found = where(list, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** One more than the largest numeric id field in the list. */
    public int nextId(String list, String idField) {
        int max = 0;
        for (JsonElement element : list(list)) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(idField)) {
                try {
                    max = Math.max(max, Integer.parseInt(item.get(idField).getAsString()));
                } catch (NumberFormatException ignored) {
                    // ids that aren't numbers don't count
                }
            }
        }
        return max + 1;
    }
}
