/* Part of the backend replacement (see Backend): the endpoints of the home shell and event info. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

/*
 * Data (stubs/backend/data/home.json): home_event_details and home_side_bars and home_static_links by
 * event id, home_faqs, home_members (who joined an event's community or bought a ticket for it,
 * besides the users whose join code was verified), home_badges (unread counts per user) and
 * home_other_events (further events and festivals for the upcoming and past lists). The events
 * and their users come from event.json.
 */
final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void register(Backend backend) {
        // SideBarDataAsync: the event's colour, links and the sections its menu shows.
        backend.register("side_bar_data", call -> {
            JsonObject sideBar = eventEntry(call.store, "home_side_bars", call.str("event_id"));
            if (sideBar == null) {
                return failure("No such event");
            }
            JsonObject answer = sideBar.deepCopy();
            answer.addProperty("status", "Success");
            return answer;
        });

        // GetEventDetailAsync(Offline): the event's details, as EventDetailHelper reads them, with
        // the asking user's community membership and unread counts.
        backend.register("event_detail", call -> {
            String eventId = call.str("event_id");
            JsonObject event = call.store.find("events", "event_id", eventId);
            if (event == null) {
                return failure("No such event");
            }
            JsonObject data = eventItem(call.store, event, call.str("user_id"));
            JsonObject details = eventEntry(call.store, "home_event_details", eventId);
            if (details != null) {
                for (String key : details.keySet()) {
                    data.add(key, details.get(key));
                }
            }
            data.addProperty("lat", text(event, "latitude"));
            data.addProperty("lng", text(event, "longitude"));
            data.addProperty("address", join(text(event, "venue"), text(event, "address"), text(event, "city")));
            data.addProperty("event_attendee_count", String.valueOf(call.store.where("users", "event_id", eventId).size()));
            JsonObject member = member(call.store, eventId, call.str("user_id"));
            data.addProperty("userCommunityExist", member == null ? "0" : "1");
            data.addProperty("transactOnce", member == null ? "0" : text(member, "transact_once"));
            JsonObject badges = user(call.store, call.str("user_id")) == null ? null
                    : call.store.find("home_badges", "user_id", call.str("user_id"));
            data.addProperty("msg_count", badges == null ? "0" : text(badges, "msg_count"));
            data.addProperty("noti_count", badges == null ? "0" : text(badges, "noti_count"));
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "Success");
            answer.add("data", data);
            return answer;
        });

        // GetUpComingOrPastEventsAsync: events and festivals that have not ended yet, soonest first,
        // or with search_type "past" those that have ended, latest first.
        backend.register("up_coming_event_festival_list", call -> {
            boolean past = call.str("search_type").equalsIgnoreCase("past");
            LocalDate today = LocalDate.now();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : call.store.list("events")) {
                found.add(eventItem(call.store, element.getAsJsonObject(), call.str("user_id")));
            }
            for (JsonElement element : call.store.list("home_other_events")) {
                JsonObject item = element.getAsJsonObject().deepCopy();
                if ("1".equals(text(item, "is_festival"))) {
                    item.addProperty("festival_start_date_mili", String.valueOf(millis(text(item, "festival_start_date"), "00:00")));
                    item.addProperty("festival_end_date_mili", String.valueOf(millis(text(item, "festival_end_date"), "23:59")));
                    item.addProperty("is_join", "0");
                } else {
                    addTimes(item);
                    item.addProperty("is_join", member(call.store, text(item, "event_id"), call.str("user_id")) == null ? "0" : "1");
                }
                found.add(item);
            }
            List<JsonObject> chosen = new ArrayList<>();
            for (JsonObject item : found) {
                boolean ended = LocalDate.parse(endDate(item)).isBefore(today);
                if (ended == past) {
                    chosen.add(item);
                }
            }
            Comparator<JsonObject> byStart = Comparator.comparing(HomeEndpoints::startDate);
            chosen.sort(past ? byStart.reversed() : byStart);
            JsonArray list = new JsonArray();
            chosen.forEach(list::add);
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "Success");
            answer.add("searchlist", list);
            return answer;
        });

        // StaticLinkAsync: the event's fixed links (privacy policy, brochures, venue map, hotels).
        backend.register("static_link", call -> {
            JsonObject links = eventEntry(call.store, "home_static_links", call.str("event_id"));
            if (links == null) {
                return failure("No such event");
            }
            JsonObject answer = links.deepCopy();
            answer.addProperty("status", "Success");
            return answer;
        });

        // FaqListAsync: the event's questions and answers.
        backend.register("get_faq", call -> {
            String eventId = call.str("event_id");
            if (call.store.find("events", "event_id", eventId) == null) {
                return failure("No such event");
            }
            JsonArray data = new JsonArray();
            for (JsonObject faq : call.store.where("home_faqs", "event_id", eventId)) {
                JsonObject item = faq.deepCopy();
                item.remove("event_id");
                data.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "Success");
            answer.add("data", data);
            return answer;
        });

        // QRCodeFragment: the address of the signed-in user's entry code for the event; the
        // reason as "data" when there is none.
        backend.register("qrcode", call -> {
            String eventId = call.str("event_id");
            JsonObject user = user(call.store, call.str("user_id"));
            JsonObject answer = new JsonObject();
            if (call.store.find("events", "event_id", eventId) == null) {
                answer.addProperty("status", "Failure");
                answer.addProperty("data", "No such event");
            } else if (user == null || !text(user, "user_key").equals(call.str("userKey"))) {
                answer.addProperty("status", "Failure");
                answer.addProperty("data", "Please sign in to get your QR code");
            } else {
                String code = eventId + "-" + text(user, "user_id");
                answer.addProperty("status", "Success");
                answer.addProperty("data", "http://" + call.host + "/ws/qrcode_image?code=" + code);
            }
            return answer;
        });

        // The entry code image: a PNG pattern made from the code (modules from its SHA-256, with
        // three corner marks), not a standard QR symbol.
        backend.register("qrcode_image", call -> codeImage(call.str("code")));
    }

    private static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "Failure");
        answer.addProperty("msg", message);
        return answer;
    }

    /** The entry for the event in a store object keyed by event id, or null. */
    private static JsonObject eventEntry(Store store, String object, String eventId) {
        JsonElement entry = store.obj(object).get(eventId);
        return entry == null || !entry.isJsonObject() ? null : entry.getAsJsonObject();
    }

    /** The user with this id, or null. */
    private static JsonObject user(Store store, String userId) {
        return userId.isEmpty() ? null : store.find("users", "user_id", userId);
    }

    static JsonObject member(Store store, String eventId, String userId) {
        if (userId.isEmpty()) {
            return null;
        }
        for (JsonObject member : store.where("home_members", "event_id", eventId)) {
            if (userId.equals(text(member, "user_id"))) {
                return member;
            }
        }
        // A user of the event who verified the join code (send_join_community_otp).
        JsonObject user = user(store, userId);
        if (user != null && eventId.equals(text(user, "event_id")) && "1".equals(text(user, "community_access"))) {
            JsonObject member = new JsonObject();
            member.addProperty("transact_once", "0");
            return member;
        }
        return null;
    }

    /** An event of event.json in the form of the event lists (EventHelper's keys). */
    private static JsonObject eventItem(Store store, JsonObject event, String userId) {
        JsonObject item = new JsonObject();
        String eventId = text(event, "event_id");
        item.addProperty("is_festival", "0");
        item.addProperty("event_id", eventId);
        item.addProperty("event_name", text(event, "event_name"));
        item.addProperty("event_date", text(event, "start_date"));
        item.addProperty("event_end_date", text(event, "end_date"));
        item.addProperty("event_start_time", text(event, "start_time"));
        item.addProperty("event_end_time", text(event, "end_time"));
        item.addProperty("event_address", join(text(event, "venue"), text(event, "address")));
        item.addProperty("event_city", text(event, "city"));
        item.addProperty("event_country", text(event, "country"));
        item.addProperty("event_lat", text(event, "latitude"));
        item.addProperty("event_lng", text(event, "longitude"));
        item.addProperty("is_join", member(store, eventId, userId) == null ? "0" : "1");
        addTimes(item);
        return item;
    }

    private static void addTimes(JsonObject item) {
        item.addProperty("event_start_time_mili", String.valueOf(millis(text(item, "event_date"), text(item, "event_start_time"))));
        item.addProperty("event_end_time_mili", String.valueOf(millis(text(item, "event_end_date"), text(item, "event_end_time"))));
    }

    /** A local date and time ("2026-12-20", "09:00") as epoch milliseconds in this machine's zone. */
    private static long millis(String date, String time) {
        return LocalDateTime.parse(date + "T" + (time.isEmpty() ? "00:00" : time))
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static String startDate(JsonObject item) {
        return "1".equals(text(item, "is_festival")) ? text(item, "festival_start_date") : text(item, "event_date");
    }

    private static String endDate(JsonObject item) {
        return "1".equals(text(item, "is_festival")) ? text(item, "festival_end_date") : text(item, "event_end_date");
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String join(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (!part.isEmpty()) {
                text.append(text.length() == 0 ? "" : ", ").append(part);
            }
        }
        return text.toString();
    }

    private static byte[] codeImage(String code) throws Exception {
        int modules = 21;
        int scale = 8;
        byte[] bits = MessageDigest.getInstance("SHA-256").digest(code.getBytes(StandardCharsets.UTF_8));
        BufferedImage image = new BufferedImage((modules + 2) * scale, (modules + 2) * scale, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        for (int y = 0; y < modules; y++) {
            for (int x = 0; x < modules; x++) {
                int n = y * modules + x;
                boolean corner = (x < 7 && y < 7) || (x >= modules - 7 && y < 7) || (x < 7 && y >= modules - 7);
                boolean dark = corner ? cornerMark(x % (modules - 7), y % (modules - 7))
                        : ((bits[(n / 8) % bits.length] >> (n % 8)) & 1) == 1;
                if (dark) {
                    g.fillRect((x + 1) * scale, (y + 1) * scale, scale, scale);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static boolean cornerMark(int x, int y) {
        int ring = Math.max(Math.abs(x - 3), Math.abs(y - 3));
        return ring != 2;
    }
}
