/* Part of the backend replacement (see Backend): the people endpoints. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Attendees and their profiles, bookmarks, notes, near-by search, vCards and meetings. The people
 * of the sample event are in data/people.json ("people", with their connections, bookmarks, profile
 * views, notes, vCard requests, meetings and closed meeting slots); what the app sends is kept in
 * the same lists.
 */
final class PeopleEndpoints {
    /** Attendees per page of the list (the app's PER_PAGE_TOTAL_ATTENDEES) and of a search. */
    static final int LIST_PAGE = 200;
    static final int SEARCH_PAGE = 100;
    static final int NEAR_BY_PAGE = 10;
    /** How far away another attendee still counts as near by. */
    static final double NEAR_BY_KM = 5;

    private static final DateTimeFormatter SLOT_LABEL = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US);

    private PeopleEndpoints() {
    }

    static void register(Backend backend) {
        backend.register("attendee_list_pagination", PeopleEndpoints::attendeeList);
        backend.register("attendee_list_search_pagination", PeopleEndpoints::attendeeSearch);
        backend.register("view_profile_data", PeopleEndpoints::viewProfile);
        backend.register("set_bookmark", PeopleEndpoints::setBookmark);
        backend.register("get_user_note", PeopleEndpoints::getNote);
        backend.register("save_user_note", PeopleEndpoints::saveNote);
        backend.register("update_user_location", PeopleEndpoints::updateLocation);
        backend.register("fetch_near_by_list", PeopleEndpoints::nearBy);
        backend.register("request_vcard", PeopleEndpoints::requestVCard);
        backend.register("get_vcard_list", PeopleEndpoints::vCardList);
        backend.register("set_appointment", PeopleEndpoints::setAppointment);
        backend.register("my_appointment", PeopleEndpoints::myAppointment);
        backend.register("my_appointment_specific_data", PeopleEndpoints::myAppointmentByType);
        backend.register("my_appointment_approve_meeting", call -> answerMeeting(call, "approve"));
        backend.register("my_appointment_decline_meeting", call -> answerMeeting(call, "decline"));
        backend.register("my_appointment_cancel_meeting", call -> answerMeeting(call, "cancel"));
        backend.register("my_appointment_cancel_slot", call -> slot(call, true));
        backend.register("my_appointment_open_slot", call -> slot(call, false));
    }

    // ---- attendees -------------------------------------------------------------------------

    private static Object attendeeList(Call call) {
        Store store = call.store;
        String event = call.str("event_id");
        JsonObject me = person(store, call.str("user_id"));
        String myId = me == null ? "" : me.get("user_id").getAsString();
        List<JsonObject> found = new ArrayList<>();
        String filter = call.str("filter");
        for (JsonObject person : attendees(store, event)) {
            String id = person.get("user_id").getAsString();
            if (filter.equals("1")) {
                if (myId.isEmpty() || store.where("people_views", "viewed", myId).stream().noneMatch(v -> v.get("viewer").getAsString().equals(id))) {
                    continue;
                }
            } else if (filter.equals("2")) {
                if (myId.isEmpty() || !connected(store, myId, id)) {
                    continue;
                }
            }
            found.add(person);
        }
        // newest attendees first: the list is the app's "recently added" order
        found.sort(Comparator.comparing((JsonObject p) -> Long.parseLong(p.get("create_time_mili").getAsString())).reversed());
        return page(store, found, myId, number(call.str("page"), 0), LIST_PAGE);
    }

    private static Object attendeeSearch(Call call) {
        Store store = call.store;
        JsonObject me = person(store, call.str("user_id"));
        String myId = me == null ? "" : me.get("user_id").getAsString();
        String value = call.str("value").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject person : attendees(store, call.str("event_id"))) {
            String text = (text(person, "firstname") + " " + text(person, "lastname") + " " + text(person, "designation")
                    + " " + text(person, "organization")).toLowerCase(Locale.ROOT);
            if (!value.isEmpty() && text.contains(value)) {
                found.add(person);
            }
        }
        found.sort(Comparator.comparing((JsonObject p) -> text(p, "firstname").toLowerCase(Locale.ROOT)));
        return page(store, found, myId, number(call.str("page"), 0), SEARCH_PAGE);
    }

    /** One 0-based page of attendees, as the lists read it: status, pages, total, communitylist. */
    private static JsonObject page(Store store, List<JsonObject> people, String viewer, int page, int size) {
        JsonArray list = new JsonArray();
        for (int i = page * size; i < Math.min(people.size(), (page + 1) * size); i++) {
            list.add(attendee(store, people.get(i), viewer));
        }
        JsonObject answer = status("Success");
        answer.addProperty("pages", (people.size() + size - 1) / size);
        answer.addProperty("total", people.size());
        answer.add("communitylist", list);
        return answer;
    }

    private static JsonObject attendee(Store store, JsonObject person, String viewer) {
        JsonObject item = profile(store, person, viewer);
        item.addProperty("create_time_mili", text(person, "create_time_mili"));
        return item;
    }

    /** The public profile fields of a person, with whether the viewer has bookmarked them. */
    private static JsonObject profile(Store store, JsonObject person, String viewer) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"user_id", "firstname", "lastname", "profile_img", "aboutme", "designation",
                "organization", "linkedin_public_url", "fb_id", "twitter_public_url"}) {
            item.addProperty(key, text(person, key));
        }
        item.addProperty("is_bookmark", bookmarked(store, viewer, text(person, "user_id")) ? "1" : "0");
        return item;
    }

    // ---- profile -----------------------------------------------------------------------------

    /** Interests, mutual connections and suggestions for one profile; the view is recorded. */
    private static Object viewProfile(Call call) {
        Store store = call.store;
        JsonObject me = person(store, call.str("user_id"));
        JsonObject target = person(store, call.str("target_id"));
        if (target == null) {
            return failure("No such attendee");
        }
        String myId = me == null ? "" : me.get("user_id").getAsString();
        String targetId = target.get("user_id").getAsString();
        String event = call.str("event_id");
        if (!myId.isEmpty() && !myId.equals(targetId)) {
            boolean seen = store.where("people_views", "viewed", targetId).stream().anyMatch(v -> v.get("viewer").getAsString().equals(myId));
            if (!seen) {
                JsonObject view = new JsonObject();
                view.addProperty("event_id", event);
                view.addProperty("viewer", myId);
                view.addProperty("viewed", targetId);
                store.list("people_views").add(view);
            }
        }
        JsonArray mutual = new JsonArray();
        JsonArray suggestions = new JsonArray();
        for (JsonObject other : attendees(store, text(target, "event_id"))) {
            String id = other.get("user_id").getAsString();
            if (id.equals(myId) || id.equals(targetId) || !connected(store, targetId, id)) {
                continue;
            }
            if (!myId.isEmpty() && connected(store, myId, id)) {
                mutual.add(profile(store, other, myId));
            } else {
                suggestions.add(profile(store, other, myId));
            }
        }
        JsonObject answer = status("Success");
        answer.add("interestname", target.has("interests") ? target.get("interests") : new JsonArray());
        answer.add("mutualFriends", mutual);
        answer.add("connectionSuggestion", suggestions);
        return answer;
    }

    /** Bookmarks the person, or takes the bookmark away when there is one; "add" tells which. */
    private static Object setBookmark(Call call) {
        Store store = call.store;
        JsonObject me = person(store, call.str("user_id"));
        JsonObject target = person(store, call.str("bookmark_user_id"));
        if (me == null || target == null) {
            return failure("No such attendee");
        }
        String myId = me.get("user_id").getAsString();
        String targetId = target.get("user_id").getAsString();
        JsonArray bookmarks = store.list("people_bookmarks");
        boolean removed = false;
        for (int i = bookmarks.size() - 1; i >= 0; i--) {
            JsonObject bookmark = bookmarks.get(i).getAsJsonObject();
            if (text(bookmark, "user_id").equals(myId) && text(bookmark, "bookmark_user_id").equals(targetId)) {
                bookmarks.remove(i);
                removed = true;
            }
        }
        if (!removed) {
            JsonObject bookmark = new JsonObject();
            bookmark.addProperty("event_id", call.str("event_id"));
            bookmark.addProperty("user_id", myId);
            bookmark.addProperty("bookmark_user_id", targetId);
            bookmarks.add(bookmark);
        }
        JsonObject answer = status("Success");
        answer.addProperty("add", removed ? "0" : "1");
        return answer;
    }

    private static Object getNote(Call call) {
        JsonObject note = note(call.store, call.str("user_id"), call.str("target_id"));
        JsonObject answer = status("Success");
        answer.addProperty("data", note == null ? "" : text(note, "note"));
        answer.addProperty("time", note == null ? "" : text(note, "time"));
        return answer;
    }

    /** Keeps the note (sent Base64-encoded); an empty note clears it. */
    private static Object saveNote(Call call) {
        Store store = call.store;
        if (person(store, call.str("user_id")) == null || person(store, call.str("target_id")) == null) {
            return failure("No such attendee");
        }
        String text = decode(call.str("note_data"));
        JsonObject note = note(store, call.str("user_id"), call.str("target_id"));
        String time = LocalDateTime.now().format(STAMP);
        if (text.isEmpty()) {
            if (note != null) {
                store.list("people_notes").remove(note);
            }
        } else {
            if (note == null) {
                note = new JsonObject();
                note.addProperty("event_id", call.str("event_id"));
                note.addProperty("user_id", call.str("user_id"));
                note.addProperty("target_id", call.str("target_id"));
                store.list("people_notes").add(note);
            }
            note.addProperty("note", text);
            note.addProperty("time", time);
        }
        JsonObject answer = status("Success");
        answer.addProperty("data", text);
        answer.addProperty("time", time);
        return answer;
    }

    private static JsonObject note(Store store, String userId, String targetId) {
        for (JsonObject note : store.where("people_notes", "user_id", userId)) {
            if (text(note, "target_id").equals(targetId)) {
                return note;
            }
        }
        return null;
    }

    // ---- near by ---------------------------------------------------------------------------

    private static Object updateLocation(Call call) {
        JsonObject me = person(call.store, call.str("user_id"));
        double lat = decimal(call.str("lat"));
        double lon = decimal(call.str("long"));
        if (me == null || Double.isNaN(lat) || Double.isNaN(lon)) {
            return failure("Location not saved");
        }
        me.addProperty("lat", call.str("lat"));
        me.addProperty("long", call.str("long"));
        return status("Success");
    }

    /** Attendees of the event with a known position within NEAR_BY_KM of the sent one, nearest first. */
    private static Object nearBy(Call call) {
        Store store = call.store;
        double lat = decimal(call.str("lat"));
        double lon = decimal(call.str("long"));
        JsonObject me = person(store, call.str("user_id"));
        String myId = me == null ? "" : me.get("user_id").getAsString();
        List<JsonObject> near = new ArrayList<>();
        if (!Double.isNaN(lat) && !Double.isNaN(lon)) {
            for (JsonObject other : attendees(store, call.str("event_id"))) {
                if (other.get("user_id").getAsString().equals(myId) || !other.has("lat")) {
                    continue;
                }
                if (km(lat, lon, decimal(text(other, "lat")), decimal(text(other, "long"))) <= NEAR_BY_KM) {
                    near.add(other);
                }
            }
        }
        near.sort(Comparator.comparingDouble(o -> km(lat, lon, decimal(text(o, "lat")), decimal(text(o, "long")))));
        int page = Math.max(1, number(call.str("page"), 1));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * NEAR_BY_PAGE; i < Math.min(near.size(), page * NEAR_BY_PAGE); i++) {
            JsonObject other = near.get(i);
            JsonObject item = new JsonObject();
            for (String key : new String[]{"user_id", "firstname", "lastname", "profile_img", "designation", "organization", "aboutme"}) {
                item.addProperty(key, text(other, key));
            }
            data.add(item);
        }
        JsonObject answer = status("Success");
        answer.add("data", data);
        return answer;
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- vCards ------------------------------------------------------------------------------

    /** Asking for someone's card sends them one's own: it shows in their received list. */
    private static Object requestVCard(Call call) {
        Store store = call.store;
        JsonObject me = person(store, call.str("user_id"));
        JsonObject target = person(store, call.str("target_id"));
        JsonObject answer = new JsonObject();
        if (me == null || target == null) {
            answer.addProperty("msg", "Failure");
            answer.addProperty("data", "No such attendee");
        } else if (me.get("user_id").getAsString().equals(target.get("user_id").getAsString())) {
            answer.addProperty("msg", "Failure");
            answer.addProperty("data", "This is your own business card");
        } else if (vCard(store, me.get("user_id").getAsString(), target.get("user_id").getAsString()) != null) {
            answer.addProperty("msg", "Failure");
            answer.addProperty("data", "You have already requested this business card");
        } else {
            JsonObject request = new JsonObject();
            request.addProperty("id", String.valueOf(store.nextId("people_vcards", "id")));
            request.addProperty("event_id", call.str("event_id"));
            request.addProperty("user_id", me.get("user_id").getAsString());
            request.addProperty("target_id", target.get("user_id").getAsString());
            request.addProperty("status", "Requested");
            store.list("people_vcards").add(request);
            answer.addProperty("msg", "Success");
            answer.addProperty("data", "Business card requested");
        }
        return answer;
    }

    /** is_requested "1": the cards the user asked for; "2": the cards of those who asked the user. */
    private static Object vCardList(Call call) {
        Store store = call.store;
        JsonObject me = person(store, call.str("user_id"));
        JsonObject answer = new JsonObject();
        if (me == null) {
            answer.addProperty("msg", "Failure");
            return answer;
        }
        String myId = me.get("user_id").getAsString();
        boolean requested = call.str("is_requested").equals("1");
        JsonArray data = new JsonArray();
        for (JsonElement element : store.list("people_vcards")) {
            JsonObject request = element.getAsJsonObject();
            if (!text(request, "event_id").equals(call.str("event_id"))) {
                continue;
            }
            String mine = requested ? "user_id" : "target_id";
            String theirs = requested ? "target_id" : "user_id";
            if (!text(request, mine).equals(myId)) {
                continue;
            }
            JsonObject other = person(store, text(request, theirs));
            if (other == null) {
                continue;
            }
            JsonObject card = new JsonObject();
            card.addProperty("user_id", text(other, "user_id"));
            card.addProperty("user_mongo_id", text(other, "user_key"));
            card.addProperty("vcard_id", text(request, "id"));
            for (String key : new String[]{"firstname", "lastname", "aboutme", "profile_img", "designation", "organization", "color", "email", "phone"}) {
                card.addProperty(key, text(other, key));
            }
            card.addProperty("status", text(request, "status"));
            data.add(card);
        }
        answer.addProperty("msg", "Success");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject vCard(Store store, String userId, String targetId) {
        for (JsonObject request : store.where("people_vcards", "user_id", userId)) {
            if (text(request, "target_id").equals(targetId)) {
                return request;
            }
        }
        return null;
    }

    // ---- meetings ----------------------------------------------------------------------------

    /** A meeting request for a slot of an event day; the slot must be free for both. */
    private static Object setAppointment(Call call) {
        Store store = call.store;
        JsonObject me = person(store, call.str("user_id"));
        JsonObject target = person(store, call.str("target_id"));
        if (me == null || target == null) {
            return failure("No such attendee");
        }
        String myId = me.get("user_id").getAsString();
        String targetId = target.get("user_id").getAsString();
        if (myId.equals(targetId)) {
            return failure("You can't set a meeting with yourself");
        }
        if (decode(call.str("title")).trim().isEmpty()) {
            return failure("Please enter a title");
        }
        String time = slotTime(call.str("selected_time"));
        String date = call.str("selected_date");
        if (time == null || !isDate(date)) {
            return failure("Please choose a day and a time");
        }
        String event = call.str("event");
        if (closed(store, event, targetId, date, time) || busy(store, event, myId, date, time) || busy(store, event, targetId, date, time)) {
            return failure("This slot is not available");
        }
        JsonObject meeting = new JsonObject();
        meeting.addProperty("id", String.valueOf(store.nextId("people_meetings", "id")));
        meeting.addProperty("event_id", event);
        meeting.addProperty("user_id", myId);
        meeting.addProperty("receiver_user_id", targetId);
        meeting.addProperty("meeting_title", call.str("title"));
        meeting.addProperty("meeting_description", call.str("description"));
        meeting.addProperty("date", date);
        meeting.addProperty("time", time);
        meeting.addProperty("is_approved", "0");
        meeting.addProperty("accept_time", "");
        meeting.addProperty("table_name", "");
        meeting.addProperty("noOfAccompaniments", call.str("noOfAccompaniments"));
        meeting.addProperty("reason", "");
        store.list("people_meetings").add(meeting);
        JsonObject answer = status("Success");
        answer.addProperty("msg", "Your meeting request has been sent");
        return answer;
    }

    /** The user's meetings (with target_id: those with that attendee) and the closed slots of the target, or of the user. */
    private static Object myAppointment(Call call) {
        Store store = call.store;
        JsonObject me = person(store, call.str("user_id"));
        if (me == null) {
            return failure("No such attendee");
        }
        String myId = me.get("user_id").getAsString();
        JsonObject target = person(store, call.str("target_id"));
        String targetId = target == null ? "" : target.get("user_id").getAsString();
        String event = call.str("event");
        JsonArray list = new JsonArray();
        for (JsonObject meeting : meetings(store, event, myId)) {
            if (targetId.isEmpty() || text(meeting, "user_id").equals(targetId) || text(meeting, "receiver_user_id").equals(targetId)) {
                list.add(meetingJson(store, meeting, myId));
            }
        }
        JsonArray closed = new JsonArray();
        for (JsonObject slot : store.where("people_closed_slots", "user_id", targetId.isEmpty() ? myId : targetId)) {
            if (text(slot, "event_id").equals(event)) {
                closed.add(text(slot, "date") + " " + text(slot, "time"));
            }
        }
        JsonObject answer = status("Success");
        answer.add("meetingList", list);
        answer.add("cancel_time", closed);
        return answer;
    }

    /** The user's approved ("1") or pending ("0") meetings, by day. */
    private static Object myAppointmentByType(Call call) {
        Store store = call.store;
        JsonObject me = person(store, call.str("user_id"));
        if (me == null) {
            return failure("No such attendee");
        }
        String myId = me.get("user_id").getAsString();
        String wanted = call.str("type").equalsIgnoreCase("approved") ? "1" : "0";
        TreeMap<String, JsonArray> byDay = new TreeMap<>();
        // Every day of the event, empty where there is no meeting: the screen takes the entry at
        // its day button's position.
        JsonObject event = store.find("events", "event_id", call.str("event"));
        if (event != null) {
            LocalDate end = LocalDate.parse(text(event, "end_date"));
            for (LocalDate day = LocalDate.parse(text(event, "start_date")); !day.isAfter(end); day = day.plusDays(1)) {
                byDay.put(day.toString(), new JsonArray());
            }
        }
        for (JsonObject meeting : meetings(store, call.str("event"), myId)) {
            if (text(meeting, "is_approved").equals(wanted)) {
                byDay.computeIfAbsent(text(meeting, "date"), d -> new JsonArray()).add(meetingJson(store, meeting, myId));
            }
        }
        JsonArray days = new JsonArray();
        byDay.forEach((day, list) -> {
            JsonObject entry = new JsonObject();
            entry.addProperty("date", day);
            entry.add("list", list);
            days.add(entry);
        });
        JsonObject answer = status("Success");
        answer.add("meetingList", days);
        return answer;
    }

    /**
     * approve: the receiver accepts a pending request; decline: the receiver or sender turns a
     * pending one down; cancel: either side calls off an approved meeting.
     */
    private static Object answerMeeting(Call call, String action) {
        Store store = call.store;
        JsonObject me = person(store, call.str("user_id"));
        JsonObject meeting = store.find("people_meetings", "id", call.str("meeting_id"));
        if (me == null || meeting == null) {
            return failure("No such meeting");
        }
        String myId = me.get("user_id").getAsString();
        boolean receiver = text(meeting, "receiver_user_id").equals(myId);
        boolean sender = text(meeting, "user_id").equals(myId);
        String state = text(meeting, "is_approved");
        if (action.equals("approve") && receiver && state.equals("0")) {
            meeting.addProperty("is_approved", "1");
            meeting.addProperty("accept_time", LocalDateTime.now().format(STAMP));
        } else if (action.equals("decline") && (receiver || sender) && state.equals("0")) {
            meeting.addProperty("is_approved", "2");
            meeting.addProperty("reason", decode(call.str("reason")));
        } else if (action.equals("cancel") && (receiver || sender) && state.equals("1")) {
            meeting.addProperty("is_approved", "3");
            meeting.addProperty("reason", decode(call.str("reason")));
        } else {
            return failure("This meeting can't be changed");
        }
        return status("Success");
    }

    /** Closes (cancel) or opens again one of the user's own slots. */
    private static Object slot(Call call, boolean close) {
        Store store = call.store;
        JsonObject me = person(store, call.str("user_id"));
        String time = slotTime(call.str("time"));
        String date = call.str("date");
        if (me == null || time == null || !isDate(date)) {
            return failure("No such slot");
        }
        String myId = me.get("user_id").getAsString();
        String event = call.str("event");
        JsonArray slots = store.list("people_closed_slots");
        for (int i = slots.size() - 1; i >= 0; i--) {
            JsonObject slot = slots.get(i).getAsJsonObject();
            if (text(slot, "user_id").equals(myId) && text(slot, "event_id").equals(event) && text(slot, "date").equals(date)
                    && text(slot, "time").equals(time)) {
                slots.remove(i);
            }
        }
        if (close) {
            JsonObject slot = new JsonObject();
            slot.addProperty("event_id", event);
            slot.addProperty("user_id", myId);
            slot.addProperty("date", date);
            slot.addProperty("time", time);
            slots.add(slot);
        }
        return status("Success");
    }

    private static List<JsonObject> meetings(Store store, String event, String userId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject meeting : store.where("people_meetings", "event_id", event)) {
            if (text(meeting, "user_id").equals(userId) || text(meeting, "receiver_user_id").equals(userId)) {
                found.add(meeting);
            }
        }
        found.sort(Comparator.comparing(m -> text(m, "date") + " " + text(m, "time")));
        return found;
    }

    private static boolean busy(Store store, String event, String userId, String date, String time) {
        for (JsonObject meeting : meetings(store, event, userId)) {
            String state = text(meeting, "is_approved");
            if ((state.equals("0") || state.equals("1")) && text(meeting, "date").equals(date) && text(meeting, "time").equals(time)) {
                return true;
            }
        }
        return false;
    }

    private static boolean closed(Store store, String event, String userId, String date, String time) {
        for (JsonObject slot : store.where("people_closed_slots", "user_id", userId)) {
            if (text(slot, "event_id").equals(event) && text(slot, "date").equals(date) && text(slot, "time").equals(time)) {
                return true;
            }
        }
        return false;
    }

    /** A meeting as the appointment screens read it: the meeting, then sender and receiver. */
    private static JsonObject meetingJson(Store store, JsonObject meeting, String viewer) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "user_id", "receiver_user_id", "meeting_title", "meeting_description", "date", "time",
                "is_approved", "accept_time", "table_name"}) {
            item.addProperty(key, text(meeting, key));
        }
        item.addProperty("request_time", text(meeting, "date") + " " + text(meeting, "time"));
        item.addProperty("formatted_date", LocalDate.parse(text(meeting, "date")).format(DAY));
        item.addProperty("formatted_time", LocalTime.parse(text(meeting, "time")).format(SLOT_LABEL));
        String other = text(meeting, "user_id").equals(viewer) ? text(meeting, "receiver_user_id") : text(meeting, "user_id");
        item.addProperty("is_bookmark", bookmarked(store, viewer, other) ? "1" : "0");
        side(item, "sender_", person(store, text(meeting, "user_id")));
        side(item, "receiver_", person(store, text(meeting, "receiver_user_id")));
        return item;
    }

    private static void side(JsonObject item, String prefix, JsonObject person) {
        JsonObject p = person == null ? new JsonObject() : person;
        for (String key : new String[]{"firstname", "lastname", "profile_img", "designation", "organization", "aboutme", "fb_id"}) {
            item.addProperty(prefix + key, text(p, key));
        }
        item.addProperty(prefix + "linkedin_public_url", text(p, "linkedin_public_url"));
        item.addProperty(prefix + "twitter_public_url", text(p, "twitter_public_url"));
    }

    /** "10:20 AM" (a slot's label) or "10:20:00" as "10:20:00"; null when it is neither. */
    private static String slotTime(String value) {
        String v = value.trim().toUpperCase(Locale.US);
        try {
            return LocalTime.parse(v, SLOT_LABEL).format(TIME);
        } catch (RuntimeException e) {
            try {
                return LocalTime.parse(v, TIME).format(TIME);
            } catch (RuntimeException e2) {
                return null;
            }
        }
    }

    private static boolean isDate(String value) {
        try {
            LocalDate.parse(value);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    // ---- shared ------------------------------------------------------------------------------

    /** A person by user id, or by the user key of event.json's users. */
    static JsonObject person(Store store, String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        JsonObject found = store.find("people", "user_id", id);
        return found != null ? found : store.find("people", "user_key", id);
    }

    private static List<JsonObject> attendees(Store store, String event) {
        return store.where("people", "event_id", event);
    }

    private static boolean connected(Store store, String a, String b) {
        for (JsonElement element : store.list("people_connections")) {
            JsonObject pair = element.getAsJsonObject();
            String x = text(pair, "a");
            String y = text(pair, "b");
            if ((x.equals(a) && y.equals(b)) || (x.equals(b) && y.equals(a))) {
                return true;
            }
        }
        return false;
    }

    static boolean bookmarked(Store store, String userId, String targetId) {
        for (JsonObject bookmark : store.where("people_bookmarks", "user_id", userId)) {
            if (text(bookmark, "bookmark_user_id").equals(targetId)) {
                return true;
            }
        }
        return false;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static double decimal(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** The app's Base64 text (with line breaks) as plain text; "" when it isn't Base64. */
    private static String decode(String base64) {
        try {
            return new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private static JsonObject status(String status) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        return answer;
    }

    private static JsonObject failure(String message) {
        JsonObject answer = status("Failure");
        answer.addProperty("msg", message);
        return answer;
    }
}
