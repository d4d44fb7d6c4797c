/* Part of the backend replacement (see Backend): the endpoints of messages and notifications. */
package backend;

import com.corundumstudio.socketio.SocketIOClient;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
 * Data (stubs/backend/data/messages.json): chat_messages (id, event_id, sender_id, receiver_id, text as
 * Base64, time in ms, mark_read "1" once the receiver has read it), notification_messages
 * (notification_id, event_id, festival_id, user_id of the sender or "0" for the organiser,
 * message, type, screen, time), notification_reads (user_id, notification_id) and
 * gcm_registrations. Users are the "users" of event.json, found by user_id.
 */
final class MessageEndpoints {
    /** Messages a page of the chat history holds. */
    static final int PAGE_SIZE = 20;
    private static final String USER = "user_id";

    private MessageEndpoints() {
    }

    static void register(Backend backend) {
        // GetMessageChatHistoryAsync (Recentmessage_Request): one row per user the user chatted with.
        backend.register("message_chat_history_list", call -> {
            String userId = call.str("user_id");
            Map<String, JsonObject> last = new LinkedHashMap<>();
            Map<String, Integer> unread = new LinkedHashMap<>();
            for (JsonObject message : messagesOf(call.store, userId, call.str("event_id"))) {
                boolean incoming = str(message, "receiver_id").equals(userId);
                String other = incoming ? str(message, "sender_id") : str(message, "receiver_id");
                last.put(other, message);
                unread.merge(other, incoming && !str(message, "mark_read").equals("1") ? 1 : 0, Integer::sum);
            }
            List<String> others = new ArrayList<>(last.keySet());
            others.sort(Comparator.comparingLong((String other) -> num(last.get(other), "id")).reversed());
            JsonArray list = new JsonArray();
            for (String other : others) {
                JsonObject user = user(call.store, other);
                JsonObject message = last.get(other);
                JsonObject row = new JsonObject();
                row.addProperty("user_id", other);
                row.addProperty("firstname", user == null ? "" : str(user, "first_name"));
                row.addProperty("lastname", user == null ? "" : str(user, "last_name"));
                row.addProperty("profile_img", user == null ? "" : str(user, "profile_img"));
                row.addProperty("message_text", str(message, "text"));
                row.addProperty("message_id", str(message, "id"));
                row.addProperty("unread_message_count", unread.get(other));
                row.addProperty("is_blocked", "0");
                row.addProperty("target_user_img", user == null ? "" : str(user, "profile_img"));
                row.addProperty("time", str(message, "time"));
                row.addProperty("state", unread.get(other) > 0 ? "0" : "1");
                list.add(row);
            }
            JsonObject answer = status("Success", list.size() + " conversations");
            answer.add("recenthistorylist", list);
            return answer;
        });

        // GetUserChatHistoryAsync (Getmessage_Request): one page of the messages between two users, newest first.
        backend.register("user_chat_history_list", call -> {
            String self = call.str("self_user_id");
            String target = call.str("target_user_id");
            int page = call.str("page").isEmpty() ? 0 : Integer.parseInt(call.str("page"));
            List<JsonObject> conversation = new ArrayList<>();
            for (JsonObject message : messagesOf(call.store, self, call.str("event_id"))) {
                if (str(message, "sender_id").equals(target) || str(message, "receiver_id").equals(target)) {
                    conversation.add(message);
                }
            }
            conversation.sort(Comparator.comparingLong((JsonObject message) -> num(message, "id")).reversed());
            JsonArray data = new JsonArray();
            for (int i = page * PAGE_SIZE; i < Math.min(conversation.size(), (page + 1) * PAGE_SIZE); i++) {
                data.add(messageJson(call.store, conversation.get(i)));
            }
            JsonObject answer = status("Success", conversation.size() + " conversation");
            answer.addProperty("total_pages", (conversation.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            answer.add("message_data", data);
            return answer;
        });

        // MessageChatMessageSendAsync (Sendmessage_Request): stores the message and answers it as stored.
        backend.register("message_chat_send", call -> {
            String text = call.str("message_text");
            if (text.trim().isEmpty()) {
                return status("Failure", "The message is empty");
            }
            if (user(call.store, call.str("user_receiver_id")) == null) {
                return status("Failure", "No such user");
            }
            JsonObject message = storeMessage(call.store, call.str("event_id"), call.str("user_sender_id"), call.str("user_receiver_id"), text);
            JsonObject answer = messageJson(call.store, message);
            answer.addProperty("status", "Success");
            answer.addProperty("msg", "Message sent");
            deliver(backend.chat, call.store, message);
            return answer;
        });

        // MarkMessageReadAsync: every message of the target user to the user now counts as read.
        backend.register("mark_message_read", call -> {
            int marked = 0;
            for (JsonObject message : call.store.where("chat_messages", "receiver_id", call.str("user_id"))) {
                if (str(message, "sender_id").equals(call.str("target_user_id")) && !str(message, "mark_read").equals("1")) {
                    message.addProperty("mark_read", "1");
                    marked++;
                }
            }
            JsonObject answer = status("Success", marked + " messages marked read");
            answer.addProperty("count", marked);
            return answer;
        });

        // GetNotificationMessageListAsync (notificationDetail_Request): the notifications of one event
        // (or of one festival as a whole), oldest first; the user has read them now.
        backend.register("notification_message_list", call -> {
            boolean festival = call.str("event_id").isEmpty();
            JsonArray list = new JsonArray();
            for (JsonObject notification : notifications(call.store)) {
                boolean match = festival
                        ? str(notification, "festival_id").equals(call.str("festival_id")) && str(notification, "event_id").equals("0")
                        : str(notification, "event_id").equals(call.str("event_id"));
                if (match) {
                    JsonObject row = notification.deepCopy();
                    row.remove("user_id");
                    list.add(row);
                    markNotificationRead(call.store, call.str("user_id"), str(notification, "notification_id"));
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("success", "Success");
            answer.addProperty("msg", list.size() + " notifications");
            answer.add("notificationlist", list);
            return answer;
        });

        // Read by two parsers: GetNotificationEventFestivalListAsync ("eventlist": the events and
        // festivals with notifications, unread counts and last message) and NotificationListAsync
        // (parallel "user_ids", "time", "msg" of the asked event's notifications, newest first, and
        // "userData" of their senders). "Fail" when the asked event has no notifications.
        backend.register("notification_festival_event_list", call -> {
            String userId = call.str("user_id");
            Map<String, JsonObject> lastOf = new LinkedHashMap<>();
            Map<String, Integer> unreadOf = new LinkedHashMap<>();
            List<JsonObject> ofEvent = new ArrayList<>();
            for (JsonObject notification : notifications(call.store)) {
                boolean festivalWide = str(notification, "event_id").equals("0");
                String key = festivalWide ? "1:" + str(notification, "festival_id") : "0:" + str(notification, "event_id");
                lastOf.put(key, notification);
                unreadOf.merge(key, isRead(call.store, userId, str(notification, "notification_id")) ? 0 : 1, Integer::sum);
                if (!festivalWide && str(notification, "event_id").equals(call.str("event_id"))) {
                    ofEvent.add(0, notification);
                }
            }
            JsonArray eventList = new JsonArray();
            for (Map.Entry<String, JsonObject> entry : lastOf.entrySet()) {
                boolean festivalWide = entry.getKey().startsWith("1:");
                String id = entry.getKey().substring(2);
                JsonObject found = festivalWide ? call.store.find("festivals", "festival_id", id) : call.store.find("events", "event_id", id);
                if (found == null) {
                    continue;
                }
                JsonObject row = found.deepCopy();
                row.addProperty("is_festival", festivalWide ? "1" : "0");
                if (!festivalWide && !row.has("festival_id")) {
                    row.addProperty("festival_id", "0");
                }
                row.addProperty("unread_notification_count", unreadOf.get(entry.getKey()));
                row.addProperty("last_chat_id", num(entry.getValue(), "notification_id"));
                row.addProperty("last_chat_message", str(entry.getValue(), "message"));
                eventList.add(row);
            }
            JsonArray userIds = new JsonArray();
            JsonArray times = new JsonArray();
            JsonArray messages = new JsonArray();
            JsonObject userData = new JsonObject();
            for (JsonObject notification : ofEvent) {
                String sender = str(notification, "user_id");
                userIds.add(sender);
                times.add(str(notification, "time"));
                messages.add(str(notification, "message"));
                JsonObject user = user(call.store, sender);
                if (user != null) {
                    JsonObject data = new JsonObject();
                    data.addProperty("user_id", sender);
                    data.addProperty("firstname", str(user, "first_name"));
                    data.addProperty("lastname", str(user, "last_name"));
                    data.addProperty("profile_img", str(user, "profile_img"));
                    userData.add(sender, data);
                }
            }
            JsonObject answer = status(messages.size() == 0 ? "Fail" : "Success", messages.size() + " notifications");
            answer.add("eventlist", eventList);
            answer.add("user_ids", userIds);
            answer.add("time", times);
            answer.add("msg", messages);
            answer.add("userData", userData);
            return answer;
        });

        // ServerUtilities: the device's push id of a user.
        backend.register("gcm_register", call -> {
            if (call.str("reg_id").isEmpty()) {
                return status("Failure", "No registration id");
            }
            JsonObject registration = call.store.find("gcm_registrations", "reg_id", call.str("reg_id"));
            if (registration == null) {
                registration = new JsonObject();
                call.store.list("gcm_registrations").add(registration);
            }
            registration.addProperty("reg_id", call.str("reg_id"));
            registration.addProperty("user_id", call.str("user_id"));
            registration.addProperty("device", call.str("device"));
            return status("Success", "Registered");
        });
        backend.register("gcm_unregister", call -> {
            JsonObject registration = call.store.find("gcm_registrations", "reg_id", call.str("reg_id"));
            if (registration == null) {
                return status("Failure", "Not registered");
            }
            call.store.list("gcm_registrations").remove(registration);
            return status("Success", "Unregistered");
        });

        registerChat(backend.chat);
    }

    /*
     * The chat screens' socket events. A client is known as the user of the user_id it last sent
     * ("new user" from MessageFragment, or any chat event); messages and typing go to the sockets
     * of the target user.
     */
    private static void registerChat(Chat chat) {
        chat.on("new user", (client, data) -> know(client, json(data)));

        // MessageChatActivity sends: {user_id, target_id, msg_data (Base64), event_id, userKey}.
        chat.on("community-msg", (client, data) -> {
            JsonObject sent = json(data);
            know(client, sent);
            if (str(sent, "msg_data").isEmpty() || user(chat.store, str(sent, "target_id")) == null) {
                return;
            }
            JsonObject message = storeMessage(chat.store, str(sent, "event_id"), str(sent, "user_id"), str(sent, "target_id"), str(sent, "msg_data"));
            deliver(chat, chat.store, message);
        });

        // MessageChatActivity sends: {user_id, target_id, event_id, is_typing 0/1, userKey}; the target gets "typing".
        chat.on("is_typing", (client, data) -> {
            JsonObject sent = json(data);
            know(client, sent);
            Map<String, Object> typing = new LinkedHashMap<>();
            typing.put("user_id", str(sent, "user_id"));
            typing.put("target_id", str(sent, "target_id"));
            typing.put("is_typing", (int) num(sent, "is_typing"));
            for (SocketIOClient other : socketsOf(chat, str(sent, "target_id"))) {
                other.sendEvent("typing", typing);
            }
        });
    }

    /**
     * A stored message goes live: "set-panel-msg-list" to the receiver's open chat, and
     * "set-list-phone" to both users' conversation lists.
     */
    private static void deliver(Chat chat, Store store, JsonObject message) {
        String sender = str(message, "sender_id");
        String receiver = str(message, "receiver_id");
        JsonObject senderUser = user(store, sender);
        Map<String, Object> panel = new LinkedHashMap<>();
        panel.put("id", str(message, "id"));
        panel.put("sender_id", sender);
        panel.put("receiver_id", receiver);
        panel.put("msg_data", str(message, "text"));
        panel.put("time", str(message, "time"));
        for (SocketIOClient client : socketsOf(chat, receiver)) {
            client.sendEvent("set-panel-msg-list", panel);
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_id", sender);
        row.put("target_id", receiver);
        row.put("message", str(message, "text"));
        row.put("firstname", senderUser == null ? "" : str(senderUser, "first_name"));
        row.put("lastname", senderUser == null ? "" : str(senderUser, "last_name"));
        row.put("profile_img", senderUser == null ? "" : str(senderUser, "profile_img"));
        row.put("status", "0");
        Map<String, Object> recent = new LinkedHashMap<>();
        recent.put("status", "success");
        recent.put("data", row);
        Set<SocketIOClient> both = new LinkedHashSet<>(socketsOf(chat, receiver));
        both.addAll(socketsOf(chat, sender));
        for (SocketIOClient client : both) {
            client.sendEvent("set-list-phone", recent);
        }
    }

    private static void know(SocketIOClient client, JsonObject sent) {
        if (!str(sent, "user_id").isEmpty()) {
            client.set(USER, str(sent, "user_id"));
        }
    }

    private static List<SocketIOClient> socketsOf(Chat chat, String userId) {
        List<SocketIOClient> found = new ArrayList<>();
        for (SocketIOClient client : chat.server.getAllClients()) {
            if (userId.equals(client.get(USER))) {
                found.add(client);
            }
        }
        return found;
    }

    private static JsonObject storeMessage(Store store, String eventId, String sender, String receiver, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("id", String.valueOf(store.nextId("chat_messages", "id")));
        message.addProperty("event_id", eventId);
        message.addProperty("sender_id", sender);
        message.addProperty("receiver_id", receiver);
        message.addProperty("text", text);
        message.addProperty("time", String.valueOf(System.currentTimeMillis()));
        message.addProperty("mark_read", "0");
        store.list("chat_messages").add(message);
        return message;
    }

    /** A message as UserChatHistoryListHelper reads it, with the sender's name and picture. */
    private static JsonObject messageJson(Store store, JsonObject message) {
        JsonObject sender = user(store, str(message, "sender_id"));
        JsonObject receiver = user(store, str(message, "receiver_id"));
        JsonObject row = new JsonObject();
        row.addProperty("id", str(message, "id"));
        row.addProperty("text", str(message, "text"));
        row.addProperty("sender_id", str(message, "sender_id"));
        row.addProperty("receiver_id", str(message, "receiver_id"));
        row.addProperty("time", str(message, "time"));
        row.addProperty("firstname", sender == null ? "" : str(sender, "first_name"));
        row.addProperty("lastname", sender == null ? "" : str(sender, "last_name"));
        row.addProperty("profile_img", sender == null ? "" : str(sender, "profile_img"));
        row.addProperty("target_user_img", receiver == null ? "" : str(receiver, "profile_img"));
        row.addProperty("mark_read", str(message, "mark_read").equals("1") ? "1" : "0");
        return row;
    }

    /** The user's messages (sent or received), of the event when one is given, in stored order. */
    private static List<JsonObject> messagesOf(Store store, String userId, String eventId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : store.list("chat_messages")) {
            JsonObject message = element.getAsJsonObject();
            boolean mine = str(message, "sender_id").equals(userId) || str(message, "receiver_id").equals(userId);
            if (mine && (eventId.isEmpty() || str(message, "event_id").isEmpty() || str(message, "event_id").equals(eventId))) {
                found.add(message);
            }
        }
        return found;
    }

    private static List<JsonObject> notifications(Store store) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : store.list("notification_messages")) {
            found.add(element.getAsJsonObject());
        }
        found.sort(Comparator.comparingLong(notification -> num(notification, "notification_id")));
        return found;
    }

    private static boolean isRead(Store store, String userId, String notificationId) {
        for (JsonObject read : store.where("notification_reads", "user_id", userId)) {
            if (str(read, "notification_id").equals(notificationId)) {
                return true;
            }
        }
        return false;
    }

    private static void markNotificationRead(Store store, String userId, String notificationId) {
        if (!userId.isEmpty() && !isRead(store, userId, notificationId)) {
            JsonObject read = new JsonObject();
            read.addProperty("user_id", userId);
            read.addProperty("notification_id", notificationId);
            store.list("notification_reads").add(read);
        }
    }

    private static JsonObject user(Store store, String userId) {
        return userId.isEmpty() ? null : store.find("users", "user_id", userId);
    }

    private static JsonObject status(String status, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static JsonObject json(Object data) {
        JsonElement element = new Gson().toJsonTree(data);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) {
            return String.valueOf(value.getAsNumber().longValue());
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static long num(JsonObject object, String key) {
        try {
            return Long.parseLong(str(object, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
