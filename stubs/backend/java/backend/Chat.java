/*
 * Replacement for the app's socket.io chat server (Constants.CHAT_SERVER_URL), which can't be had
 * here: a netty-socketio server that relays the events the app emits. Parts add their events in
 * their endpoint classes through relay() and on().
 */
package backend;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

public final class Chat {
    public final SocketIOServer server;
    public final Store store;

    Chat(int port, Store store) {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        server = new SocketIOServer(config);
        this.store = store;
    }

    void start() {
        server.start();
    }

    /** What a client emits under this name goes to every other connected client under the same name. */
    public void relay(String event) {
        server.addEventListener(event, Object.class, (SocketIOClient client, Object data, AckRequest ack) -> {
            for (SocketIOClient other : server.getAllClients()) {
                if (!other.getSessionId().equals(client.getSessionId())) {
                    other.sendEvent(event, data);
                }
            }
        });
    }

    /** A handler of its own for one event; it may answer through client.sendEvent or server.getBroadcastOperations(). */
    public void on(String event, Handler handler) {
        server.addEventListener(event, Object.class, (SocketIOClient client, Object data, AckRequest ack) -> {
            synchronized (store) {
                handler.handle(client, data);
            }
        });
    }

    public interface Handler {
        void handle(SocketIOClient client, Object data) throws Exception;
    }
}
