/* Part of the backend replacement (see Backend): one request, with the JSON and fields the app sent. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Call {
    /** The endpoint: the path after "/ws/", or the whole path without its leading "/" (api/likes/create). */
    public final String name;
    public final String host;
    public final String method;
    /** Query and url-encoded form fields, in order. */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** The JSON the app sent: the first field (or the body) that holds a JSON object, else the fields themselves. */
    public final JsonObject json;
    public final byte[] body;
    public final Store store;

    private Call(String name, String host, String method, byte[] body, Store store, String query) {
        this.name = name;
        this.host = host;
        this.method = method;
        this.body = body;
        this.store = store;
        parseFields(query);
        String text = new String(body, StandardCharsets.UTF_8);
        JsonObject found = parseObject(text);
        if (found == null && !text.isEmpty() && !text.startsWith("--")) {
            parseFields(text);
        }
        if (found == null) {
            for (String value : params.values()) {
                found = parseObject(value);
                if (found != null) {
                    break;
                }
            }
        }
        if (found == null) {
            found = new JsonObject();
            for (Map.Entry<String, String> field : params.entrySet()) {
                found.addProperty(field.getKey(), field.getValue());
            }
        }
        json = found;
    }

    static Call from(HttpExchange exchange, Store store) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        int ws = path.lastIndexOf("/ws/");
        String name = ws >= 0 ? path.substring(ws + 4) : path.replaceFirst("^/+", "");
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
        return new Call(name, host, exchange.getRequestMethod(), readAll(exchange.getRequestBody()), store, uri.getRawQuery());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void parseFields(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(key), decode(value));
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    private static JsonObject parseObject(String text) {
        String trimmed = text == null ? "" : text.trim();
        if (!trimmed.startsWith("{")) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(trimmed);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A sent value as text: from the JSON, else from the fields, else "". */
    public String str(String key) {
        JsonElement value = json.get(key);
        if (value != null && !value.isJsonNull()) {
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }
        String field = params.get(key);
        return field == null ? "" : field;
    }
}
