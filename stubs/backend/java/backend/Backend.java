/*
 * Replacement for the event app's backend web service, which can't be had here: one small HTTP
 * server that answers each endpoint from the event data it loaded (stubs/backend/data/*.json) and
 * from what the app has sent it. Each area of the app registers its endpoints in its own class.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class Backend {
    public static final int PORT = Integer.getInteger("eventapp.backend.port", 18080);
    public static final int CHAT_PORT = Integer.getInteger("eventapp.chat.port", 18081);

    private static Backend running;

    public final Store store;
    public final Chat chat;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final HttpServer server;

    private Backend(int port, int chatPort) throws IOException {
        store = Store.load(System.getProperty("eventapp.data", "stubs/backend/data"));
        chat = new Chat(chatPort, store);
        CoreEndpoints.register(this);
        AccountEndpoints.register(this);
        HomeEndpoints.register(this);
        AgendaEndpoints.register(this);
        PeopleEndpoints.register(this);
        MessageEndpoints.register(this);
        FeedEndpoints.register(this);
        EngagementEndpoints.register(this);
        PartnerEndpoints.register(this);
        TicketEndpoints.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 200);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        chat.start();
    }

    /**
     * Starts the replacements once per process; a second caller gets the running one. Where another
     * class loader (another Robolectric sandbox) started them already, answers null: reach them over HTTP.
     */
    public static synchronized Backend ensureStarted() {
        if (running == null && !listening()) {
            try {
                running = new Backend(PORT, CHAT_PORT);
            } catch (IOException e) {
                // A busy server can miss one probe: the port is taken by the running replacements.
                for (int tries = 0; tries < 20; tries++) {
                    if (listening()) {
                        return null;
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException stop) {
                        break;
                    }
                }
                throw new IllegalStateException("backend replacement could not start", e);
            }
        }
        return running;
    }

    /** True when something already listens on the backend's port (a replacement started elsewhere). */
    public static boolean listening() {
        try (Socket socket = new Socket("127.0.0.1", PORT)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Registers an endpoint by its name, or a folder's files as "images/*". */
    public void register(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Call call = Call.from(exchange, store);
        Endpoint endpoint = endpoints.get(call.name);
        if (endpoint == null && call.name.contains("/")) { // a folder's files: "images/*"
            endpoint = endpoints.get(call.name.substring(0, call.name.indexOf('/') + 1) + "*");
        }
        int code = 200;
        Object answer;
        if (endpoint == null) {
            code = 404;
            answer = "no endpoint " + call.name;
        } else {
            try {
                synchronized (store) {
                    answer = endpoint.answer(call);
                }
            } catch (Exception e) {
                code = 500;
                answer = String.valueOf(e);
            }
        }
        byte[] bytes;
        if (answer instanceof byte[]) {
            bytes = (byte[]) answer;
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            String text = answer instanceof JsonElement ? new Gson().toJson((JsonElement) answer) : String.valueOf(answer);
            bytes = text.getBytes(StandardCharsets.UTF_8);
            // Web pages go out as HTML (jsoup, which the link previews read pages with, refuses other types).
            boolean page = text.startsWith("<!DOCTYPE html") || text.startsWith("<html");
            exchange.getResponseHeaders().set("Content-Type", page ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        ensureStarted();
        System.out.println("backend replacement on http://127.0.0.1:" + PORT + "/, chat replacement on port " + CHAT_PORT);
        Thread.currentThread().join();
    }

    /** One endpoint: computes its answer (a JsonElement, a String or PNG bytes) from the call and the store. */
    public interface Endpoint {
        Object answer(Call call) throws Exception;
    }
}
