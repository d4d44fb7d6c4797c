/* Part of the backend replacement (see Backend): the agenda endpoints. */
package backend;

import com.corundumstudio.socketio.SocketIOClient;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sessions, speakers, session questions, notes and bookmarks. The sample data (agenda.json) holds the
 * sessions and speakers; likes, questions, ratings, notes and bookmarks are lists that the calls
 * below add to and remove from. Users are PeopleEndpoints' people, else event.json's users, found by user_id or user_key.
 * Bookmarks of speakers and exhibitors are {user_id, entity_type ("1" speaker, "2" exhibitor),
 * entity_id}; bookmarks of attendees and notes are PeopleEndpoints' (people_bookmarks, people_notes).
 */
final class AgendaEndpoints {
    static final String SESSIONS = "agenda_sessions";
    static final String SPEAKERS = "agenda_speakers";
    static final String LIKES = "agenda_likes";
    static final String QUESTIONS = "agenda_questions";
    static final String QUESTION_LIKES = "agenda_question_likes";
    /** By user id: the session whose questions the user opened last. */
    static final String QUESTION_VIEWERS = "agenda_question_viewers";
    static final String RATINGS = "agenda_speaker_ratings";
    static final String BOOKMARKS = "agenda_bookmarks";
    /** Bookmarks of attendees and notes: kept by PeopleEndpoints (set_bookmark, save_user_note). */
    static final String PEOPLE_BOOKMARKS = "people_bookmarks";
    static final String PEOPLE_NOTES = "people_notes";
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static final Gson GSON = new Gson();

    private AgendaEndpoints() {
    }

    static void register(Backend backend) {
        // ScheduleListAsync: every session of the event, by day, with its likes and speakers.
        backend.register("schedule_list", call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "Success");
            answer.add("daylist", dayList(call.store, sessionsOf(call.store, call.str("event_id"), null), call.str("user_id")));
            return answer;
        });

        // MyScheduleListAsync: only the sessions the user has liked (added to the schedule).
        backend.register("my_schedule_list", call -> {
            String userId = call.str("user_id");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject session : sessionsOf(call.store, call.str("event_id"), null)) {
                if (liked(call.store, session, userId)) {
                    mine.add(session);
                }
            }
            if (mine.isEmpty()) {
                return failure("status", "No session in your schedule");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "Success");
            answer.add("daylist", dayList(call.store, mine, userId));
            return answer;
        });

        // Like (add to my schedule) or unlike a session; a session with allowed_likes takes no
        // more likes than that.
        backend.register("schedule_like", call -> {
            String userId = call.str("user_id");
            JsonObject session = call.store.find(SESSIONS, "agenda_id", call.str("agenda_id"));
            if (user(call.store, userId) == null || session == null) {
                return failure("status", "Unknown user or session");
            }
            JsonObject like = pair(call.store, LIKES, "agenda_id", call.str("agenda_id"), userId);
            if (like != null) {
                call.store.list(LIKES).remove(like);
            } else {
                String allowed = session.get("allowed_likes").getAsString();
                if (!allowed.isEmpty() && likes(call.store, session) >= Integer.parseInt(allowed)) {
                    return failure("status", "No seats left");
                }
                JsonObject added = new JsonObject();
                added.addProperty("agenda_id", call.str("agenda_id"));
                added.addProperty("user_id", canon(call.store, userId));
                call.store.list(LIKES).add(added);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "Success");
            answer.addProperty("isLike", like == null ? "1" : "0");
            answer.addProperty("agendaLikes", String.valueOf(likes(call.store, session)));
            return answer;
        });

        // ScheduleQuestion: the session's questions, most liked first and newest first. The session
        // is kept as the one whose questions the user has open (QUESTION_VIEWERS).
        backend.register("schedule_question_list", call -> {
            if (user(call.store, call.str("user_id")) != null) {
                call.store.obj(QUESTION_VIEWERS).addProperty(canon(call.store, call.str("user_id")), call.str("agenda_id"));
            }
            List<JsonObject> questions = call.store.where(QUESTIONS, "agenda_id", call.str("agenda_id"));
            List<JsonObject> popular = new ArrayList<>(questions);
            popular.sort((a, b) -> call.store.where(QUESTION_LIKES, "question_id", b.get("question_id").getAsString()).size()
                    - call.store.where(QUESTION_LIKES, "question_id", a.get("question_id").getAsString()).size());
            List<JsonObject> recent = new ArrayList<>(questions);
            recent.sort((a, b) -> Long.compare(Long.parseLong(b.get("time").getAsString()), Long.parseLong(a.get("time").getAsString())));
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "Success");
            answer.add("popular", questionRows(call.store, popular, call.str("user_id"), "question_id"));
            answer.add("recent", questionRows(call.store, recent, call.str("user_id"), "question_id"));
            return answer;
        });

        // ScheduleAskQuestion: the question comes Base64-encoded; it is stored and pushed to the
        // clients of the chat replacement like a question asked over the socket.
        backend.register("schedule_ask_question", call -> {
            String question = new String(Base64.getMimeDecoder().decode(call.str("question")), StandardCharsets.UTF_8).trim();
            JsonObject added = addQuestion(call.store, call.str("agenda_id"), call.str("user_id"), question);
            if (added == null) {
                return failure("status", "Question not saved");
            }
            pushQuestion(backend.chat, added);
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "Success");
            answer.addProperty("question_id", added.get("question_id").getAsString());
            return answer;
        });

        // Like or unlike a question.
        backend.register("schedule_question_like", call -> {
            String userId = call.str("user_id");
            if (user(call.store, userId) == null || call.store.find(QUESTIONS, "question_id", call.str("question_id")) == null) {
                return failure("status", "Unknown user or question");
            }
            JsonObject like = pair(call.store, QUESTION_LIKES, "question_id", call.str("question_id"), userId);
            if (like != null) {
                call.store.list(QUESTION_LIKES).remove(like);
            } else {
                JsonObject added = new JsonObject();
                added.addProperty("question_id", call.str("question_id"));
                added.addProperty("user_id", canon(call.store, userId));
                call.store.list(QUESTION_LIKES).add(added);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "Success");
            answer.addProperty("isLike", like == null ? "1" : "0");
            return answer;
        });

        // SpeakerFragment: the event's speakers with their mean rating and the user's own.
        backend.register("speaker_list", call -> {
            JsonArray data = new JsonArray();
            for (JsonObject speaker : call.store.where(SPEAKERS, "speaker_event_id", call.str("event_id"))) {
                data.add(speakerRow(call.store, speaker, call.str("user_id")));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", data.size() > 0 ? "Success" : "Failure");
            answer.add("data", data);
            return answer;
        });

        // SpeakerDetail: the sessions a speaker takes part in.
        backend.register("speaker_agenda", call -> {
            JsonArray data = new JsonArray();
            for (JsonObject session : sessionsOf(call.store, call.str("event_id"), call.str("speaker_id"))) {
                data.add(sessionRow(call.store, session, call.str("user_id")));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "Success");
            answer.add("data", data);
            return answer;
        });

        // SpeakerRatingAsync: the user's rating (0 to 5) of a speaker; a second one replaces the first.
        backend.register("speaker_rating", call -> {
            String userId = call.str("user_id");
            double rating;
            try {
                rating = Double.parseDouble(call.str("rating"));
            } catch (NumberFormatException e) {
                rating = -1;
            }
            if (user(call.store, userId) == null || call.store.find(SPEAKERS, "speaker_id", call.str("speaker_id")) == null
                    || rating < 0 || rating > 5) {
                return failure("status", "Rating not saved");
            }
            JsonObject old = pair(call.store, RATINGS, "speaker_id", call.str("speaker_id"), userId);
            if (old != null) {
                call.store.list(RATINGS).remove(old);
            }
            JsonObject added = new JsonObject();
            added.addProperty("speaker_id", call.str("speaker_id"));
            added.addProperty("user_id", canon(call.store, userId));
            added.addProperty("rating", String.valueOf(rating));
            call.store.list(RATINGS).add(added);
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "Success");
            answer.addProperty("message", old == null ? "Rating saved" : "Rating changed");
            return answer;
        });

        // SpeakerRatingUpdateAsync: the speaker's rating as it stands after the change.
        backend.register("speaker_rating_update", call -> {
            JsonObject speaker = call.store.find(SPEAKERS, "speaker_id", call.str("speaker_id"));
            if (speaker == null) {
                return failure("status", "Unknown speaker");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "Success");
            answer.addProperty("speaker_rating", meanRating(call.store, speaker.get("speaker_id").getAsString()));
            return answer;
        });

        // Bookmark or un-bookmark a speaker (bookmark_entity_type "1") or an exhibitor ("2").
        Backend.Endpoint entityBookmark = call -> toggleBookmark(call, call.str("bookmark_entity_type"), call.str("bookmark_entity_id"));
        backend.register("set_bookmark_speaker_exhibitor", entityBookmark);
        backend.register("set_bookmark_speaker", entityBookmark);
        // BookmarkListFragment: what the user bookmarked, by kind.
        backend.register("favorite_list", call -> {
            String userId = call.str("user_id");
            if (user(call.store, userId) == null) {
                return failure("msg", "Please login");
            }
            JsonArray users = new JsonArray();
            JsonArray speakers = new JsonArray();
            JsonArray exhibitors = new JsonArray();
            for (JsonObject bookmark : call.store.list(PEOPLE_BOOKMARKS).asList().stream().map(JsonElement::getAsJsonObject)
                    .filter(item -> canon(call.store, str(item, "user_id")).equals(canon(call.store, userId))).toArray(JsonObject[]::new)) {
                JsonObject person = user(call.store, str(bookmark, "bookmark_user_id"));
                if (person != null) {
                    users.add(profile(call.store, person, userId));
                }
            }
            for (JsonObject bookmark : call.store.where(BOOKMARKS, "user_id", canon(call.store, userId))) {
                String id = bookmark.get("entity_id").getAsString();
                String type = bookmark.get("entity_type").getAsString();
                if (type.equals("1") && call.store.find(SPEAKERS, "speaker_id", id) != null) {
                    speakers.add(speakerRow(call.store, call.store.find(SPEAKERS, "speaker_id", id), userId));
                } else if (type.equals("2") && call.store.find("exhibitors", "exhibitor_id", id) != null) {
                    JsonObject exhibitor = call.store.find("exhibitors", "exhibitor_id", id).deepCopy();
                    exhibitor.addProperty("is_bookmark", "1");
                    exhibitors.add(exhibitor);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("msg", "Success");
            answer.add("user", users);
            answer.add("speaker", speakers);
            answer.add("exhibitor", exhibitors);
            return answer;
        });

        // NoteListFragment: the user's notes, each with the profile of the attendee it is about.
        backend.register("fetch_user_note", call -> {
            String userId = call.str("user_id");
            if (user(call.store, userId) == null) {
                return failure("msg", "Please login");
            }
            JsonArray data = new JsonArray();
            for (JsonElement element : call.store.list(PEOPLE_NOTES)) {
                JsonObject note = element.getAsJsonObject();
                JsonObject target = user(call.store, str(note, "target_id"));
                if (target != null && canon(call.store, str(note, "user_id")).equals(canon(call.store, userId))) {
                    JsonObject row = profile(call.store, target, userId);
                    row.addProperty("note", str(note, "note"));
                    row.addProperty("time", String.valueOf(LocalDateTime.parse(str(note, "time"), STAMP)
                            .atZone(ZoneId.systemDefault()).toEpochSecond()));
                    data.add(row);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("msg", "Success");
            answer.add("data", data);
            return answer;
        });

        // Session questions over the socket: "new user" tells who is on the connection, "agenda"
        // asks a question, which the clients whose user has that session's questions open then
        // receive under "agenda".
        backend.chat.on("new user", (client, data) -> {
            JsonObject sent = GSON.toJsonTree(data).getAsJsonObject();
            client.set("user_id", sent.has("user_id") ? sent.get("user_id").getAsString() : "");
        });
        backend.chat.on("agenda", (client, data) -> {
            JsonObject sent = GSON.toJsonTree(data).getAsJsonObject();
            String question = sent.has("question") ? sent.get("question").getAsString().trim() : "";
            JsonObject added = addQuestion(backend.store, str(sent, "agenda_id"), str(sent, "user_id"), question);
            if (added != null) {
                pushQuestion(backend.chat, added);
            }
        });
    }

    private static String str(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    private static JsonObject failure(String key, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty(key, "Failure");
        answer.addProperty("message", message);
        return answer;
    }

    /** A user of event.json by user_id, else by user_key; null for an unknown or empty id. */
    static JsonObject user(Store store, String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        JsonObject found = PeopleEndpoints.person(store, id);
        if (found == null) {
            found = store.find("users", "user_id", id);
        }
        return found != null ? found : store.find("users", "user_key", id);
    }

    /** The user id the stores keep for a user given by user_id or user_key. */
    private static String canon(Store store, String id) {
        JsonObject user = user(store, id);
        return user == null ? id : userId(user);
    }

    private static String userId(JsonObject user) {
        return str(user, "user_id").isEmpty() ? str(user, "user_key") : str(user, "user_id");
    }

    private static String field(JsonObject user, String name, String otherName) {
        return str(user, name).isEmpty() ? str(user, otherName) : str(user, name);
    }

    /** The profile fields the app reads about an attendee, with is_bookmark for the viewer. */
    private static JsonObject profile(Store store, JsonObject user, String viewerId) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId(user));
        row.addProperty("firstname", field(user, "firstname", "first_name"));
        row.addProperty("lastname", field(user, "lastname", "last_name"));
        row.addProperty("profile_img", str(user, "profile_img"));
        row.addProperty("designation", str(user, "designation"));
        row.addProperty("organization", field(user, "organization", "company"));
        row.addProperty("aboutme", str(user, "aboutme"));
        row.addProperty("linkedin_public_url", str(user, "linkedin_public_url"));
        row.addProperty("fb_id", str(user, "fb_id"));
        row.addProperty("twitter_public_url", str(user, "twitter_public_url"));
        row.addProperty("create_time_mili", str(user, "create_time_mili"));
        row.addProperty("is_bookmark", bookmark(store, viewerId, "0", userId(user)) != null ? "1" : "0");
        return row;
    }

    private static JsonObject pair(Store store, String list, String field, String value, String userId) {
        for (JsonObject item : store.where(list, field, value)) {
            if (canon(store, str(item, "user_id")).equals(canon(store, userId))) {
                return item;
            }
        }
        return null;
    }

    private static JsonObject bookmark(Store store, String userId, String type, String id) {
        if (type.equals("0")) {
            for (JsonElement element : store.list(PEOPLE_BOOKMARKS)) {
                JsonObject item = element.getAsJsonObject();
                if (canon(store, str(item, "user_id")).equals(canon(store, userId)) && canon(store, str(item, "bookmark_user_id")).equals(canon(store, id))) {
                    return item;
                }
            }
            return null;
        }
        for (JsonObject item : store.where(BOOKMARKS, "user_id", canon(store, userId))) {
            if (str(item, "entity_type").equals(type) && str(item, "entity_id").equals(id)) {
                return item;
            }
        }
        return null;
    }

    private static JsonObject toggleBookmark(Call call, String type, String id) {
        String userId = call.str("user_id");
        boolean known = type.equals("1") ? call.store.find(SPEAKERS, "speaker_id", id) != null
                : type.equals("2") && call.store.find("exhibitors", "exhibitor_id", id) != null;
        if (user(call.store, userId) == null || !known) {
            return failure("status", "Bookmark not saved");
        }
        JsonObject old = bookmark(call.store, userId, type, id);
        if (old != null) {
            call.store.list(BOOKMARKS).remove(old);
        } else {
            JsonObject added = new JsonObject();
            added.addProperty("user_id", canon(call.store, userId));
            added.addProperty("entity_type", type);
            added.addProperty("entity_id", id);
            call.store.list(BOOKMARKS).add(added);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "Success");
        answer.addProperty("add", old == null ? "1" : "0");
        return answer;
    }

    /** The event's sessions in time order, all of them or only those of one speaker. */
    private static List<JsonObject> sessionsOf(Store store, String eventId, String speakerId) {
        List<JsonObject> sessions = new ArrayList<>();
        for (JsonObject session : store.where(SESSIONS, "agenda_event_id", eventId)) {
            if (speakerId == null || session.getAsJsonArray("speaker_ids").contains(new com.google.gson.JsonPrimitive(speakerId))) {
                sessions.add(session);
            }
        }
        sessions.sort((a, b) -> Long.compare(Long.parseLong(str(a, "agenda_start_time_mili")), Long.parseLong(str(b, "agenda_start_time_mili"))));
        return sessions;
    }

    private static int likes(Store store, JsonObject session) {
        return store.where(LIKES, "agenda_id", str(session, "agenda_id")).size();
    }

    private static boolean liked(Store store, JsonObject session, String userId) {
        return pair(store, LIKES, "agenda_id", str(session, "agenda_id"), userId) != null;
    }

    private static JsonArray dayList(Store store, List<JsonObject> sessions, String userId) {
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject session : sessions) {
            days.computeIfAbsent(str(session, "agenda_date"), date -> new JsonArray()).add(sessionRow(store, session, userId));
        }
        JsonArray dayList = new JsonArray();
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("date", day.getKey());
            row.add("agendaList", day.getValue());
            dayList.add(row);
        }
        return dayList;
    }

    /** A session as the app reads it: its fields, agendaLikes, isLike for the user, its speakers. */
    private static JsonObject sessionRow(Store store, JsonObject session, String userId) {
        JsonObject row = session.deepCopy();
        row.remove("speaker_ids");
        row.addProperty("agendaLikes", String.valueOf(likes(store, session)));
        row.addProperty("isLike", liked(store, session, userId) ? "1" : "0");
        JsonArray speakers = new JsonArray();
        for (JsonElement id : session.getAsJsonArray("speaker_ids")) {
            JsonObject speaker = store.find(SPEAKERS, "speaker_id", id.getAsString());
            if (speaker != null) {
                JsonObject speakerRow = speakerRow(store, speaker, userId);
                speakerRow.addProperty("speaker_agenda_id", str(session, "agenda_id"));
                speakers.add(speakerRow);
            }
        }
        row.add("speakers", speakers);
        return row;
    }

    private static String meanRating(Store store, String speakerId) {
        List<JsonObject> ratings = store.where(RATINGS, "speaker_id", speakerId);
        double sum = 0;
        for (JsonObject rating : ratings) {
            sum += Double.parseDouble(str(rating, "rating"));
        }
        return ratings.isEmpty() ? "0" : String.format(java.util.Locale.US, "%.1f", sum / ratings.size());
    }

    /** A speaker with the mean rating, the user's own rating and whether the user bookmarked them. */
    private static JsonObject speakerRow(Store store, JsonObject speaker, String userId) {
        JsonObject row = speaker.deepCopy();
        String id = str(speaker, "speaker_id");
        JsonObject own = pair(store, RATINGS, "speaker_id", id, userId);
        row.addProperty("speaker_rating", meanRating(store, id));
        row.addProperty("speaker_user_rating", own == null ? "0" : str(own, "rating"));
        row.addProperty("is_bookmark", bookmark(store, userId, "1", id) != null ? "1" : "0");
        return row;
    }

    private static JsonObject addQuestion(Store store, String agendaId, String userId, String question) {
        if (user(store, userId) == null || store.find(SESSIONS, "agenda_id", agendaId) == null || question.isEmpty()) {
            return null;
        }
        JsonObject added = new JsonObject();
        added.addProperty("question_id", String.valueOf(store.nextId(QUESTIONS, "question_id")));
        added.addProperty("agenda_id", agendaId);
        added.addProperty("user_id", canon(store, userId));
        added.addProperty("question", question);
        added.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        store.list(QUESTIONS).add(added);
        return added;
    }

    private static JsonArray questionRows(Store store, List<JsonObject> questions, String viewerId, String idKey) {
        JsonArray rows = new JsonArray();
        for (JsonObject question : questions) {
            rows.add(questionRow(store, question, viewerId, idKey));
        }
        return rows;
    }

    private static JsonObject questionRow(Store store, JsonObject question, String viewerId, String idKey) {
        JsonObject asker = user(store, str(question, "user_id"));
        JsonObject row = asker != null ? profile(store, asker, viewerId) : new JsonObject();
        String id = str(question, "question_id");
        row.addProperty(idKey, id);
        row.addProperty("question", str(question, "question"));
        row.addProperty("likes", String.valueOf(store.where(QUESTION_LIKES, "question_id", id).size()));
        row.addProperty("is_like", pair(store, QUESTION_LIKES, "question_id", id, viewerId) != null ? "1" : "0");
        return row;
    }

    /**
     * Sends a new question to the connected clients whose user has its session's questions open,
     * seen from that user.
     */
    private static void pushQuestion(Chat chat, JsonObject question) {
        for (SocketIOClient client : chat.server.getAllClients()) {
            String viewer = client.get("user_id") == null ? "" : client.get("user_id").toString();
            if (!str(question, "agenda_id").equals(str(chat.store.obj(QUESTION_VIEWERS), canon(chat.store, viewer)))) {
                continue;
            }
            JsonObject push = new JsonObject();
            push.addProperty("success", true);
            push.add("data", questionRow(chat.store, question, viewer, "agendaQuestion_id"));
            client.sendEvent("agenda", GSON.fromJson(push, Map.class));
        }
    }
}
