/*
 * Part of the backend replacement (see Backend): the engagement endpoints: polls, the
 * discussion forum and the virtual assistant, with the assistant bot and the live poll events of
 * the chat replacement.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

final class EngagementEndpoints {
    /** The app's poll times: "yyyy-MM-dd HH:mm:ss" in the device's zone (here: the JVM's). */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String BASE = System.getProperty("eventapp.backend", "http://127.0.0.1:" + Backend.PORT + "/");
    private static final Gson GSON = new Gson();

    private EngagementEndpoints() {
    }

    static void register(Backend backend) {
        registerPolls(backend);
        registerDiscussions(backend);
        registerAssistant(backend);
        registerWebForms(backend);
    }

    // ------------------------------------------------------------------------------------------
    // Polls

    private static void registerPolls(Backend backend) {
        // PollsFragment: the event's published polls, in the order the tab asks for.
        backend.register("polls_list", call -> {
            String viewer = call.str("user_id");
            List<JsonObject> polls = new ArrayList<>();
            for (JsonObject poll : call.store.where("polls", "event_id", call.str("event_id"))) {
                if ("published".equals(str(poll, "status"))) {
                    polls.add(poll);
                }
            }
            String order = call.str("sort_order");
            if (order.equals("most_voted")) {
                polls.sort(Comparator.comparingInt((JsonObject p) -> pollVotes(call.store, id(p)).size()).reversed());
            } else {
                polls.sort(Comparator.comparingLong((JsonObject p) -> Long.parseLong(str(p, "create_time_mili"))).reversed());
                if (order.equals("newest") && polls.size() > 10) {
                    polls = polls.subList(0, 10);
                }
            }
            if (polls.isEmpty()) {
                return failure("No polls found");
            }
            JsonArray list = new JsonArray();
            for (JsonObject poll : polls) {
                list.add(pollEntry(call.store, poll, viewer));
            }
            JsonObject answer = success();
            answer.add("pollList", list);
            return answer;
        });

        // The heart of a poll: toggles the user's vote.
        backend.register("vote_poll", call -> {
            String user = call.str("user_id");
            JsonObject poll = call.store.find("polls", "poll_id", call.str("pid"));
            if (user.isEmpty() || poll == null) {
                return failure(user.isEmpty() ? "You need to login first" : "No such poll");
            }
            boolean liked = toggle(call.store.list("poll_votes"), "poll_id", id(poll), user);
            JsonObject answer = success();
            answer.addProperty("isLike", liked ? "1" : "0");
            answer.addProperty("vote_count", String.valueOf(pollVotes(call.store, id(poll)).size()));
            return answer;
        });

        // PollInformation: records a radio choice, toggles a checkbox choice, or keeps the text of
        // the "other" answer; answers with the new results of every answer.
        backend.register("record_poll_response", call -> {
            String user = call.str("user_id");
            String type = call.str("type");
            String choice = call.str("theId");
            JsonObject poll = call.store.find("polls", "poll_id", call.str("pid"));
            if (user.isEmpty()) {
                return failure("You need to login first");
            }
            if (poll == null) {
                return failure("No such poll");
            }
            if (ended(poll)) {
                return failure("This poll has ended");
            }
            String pid = id(poll);
            JsonArray responses = call.store.list("poll_responses");
            JsonObject others = null;
            for (JsonElement element : responses) {
                JsonObject response = element.getAsJsonObject();
                if (pid.equals(str(response, "poll_id")) && user.equals(str(response, "user_id")) && "others".equals(str(response, "answer"))) {
                    others = response;
                }
            }
            if (type.equals("others_text")) {
                if (others == null) {
                    return failure("Choose the other answer first");
                }
                others.addProperty("text", choice);
            } else if (!choice.equals("others") && !validOption(poll, choice)) {
                return failure("No such answer");
            } else if (type.equals("radio")) {
                String text = others == null ? "" : str(others, "text");
                removeResponses(responses, pid, user, null);
                JsonObject response = response(pid, user, choice);
                if (choice.equals("others")) {
                    response.addProperty("text", text);
                }
                responses.add(response);
            } else {
                if (!removeResponses(responses, pid, user, choice)) {
                    responses.add(response(pid, user, choice));
                }
            }
            JsonObject answer = success();
            answer.addProperty("pid", pid);
            answer.addProperty("type", type);
            answer.addProperty("msg", "Response recorded");
            answer.addProperty("event_id", str(poll, "event_id"));
            JsonObject result = new JsonObject();
            Results results = new Results(call.store, poll, user);
            result.addProperty("others", results.percent("others"));
            for (int i = 1; i <= options(poll).size(); i++) {
                result.addProperty(String.valueOf(i), results.percent(String.valueOf(i)));
            }
            answer.add("result", result);
            return answer;
        });

        // PollsFragment's form: every field arrives Base64 encoded; the options as a JSON array
        // whose first entry is the "null" placeholder of the "other" slot.
        backend.register("conduct_poll", call -> {
            String user = decode(call.str("user_id"));
            String event = decode(call.str("event_id"));
            String question = decode(call.str("question")).trim();
            List<String> options = new ArrayList<>();
            for (JsonElement option : JsonParser.parseString(orEmptyArray(decode(call.str("options")))).getAsJsonArray()) {
                String text = option.isJsonNull() ? "null" : option.getAsString().trim();
                if (!text.equals("null") && !text.isEmpty()) {
                    options.add(text);
                }
            }
            long start = number(decode(call.str("start_date")));
            long end = number(decode(call.str("end_date")));
            if (user(call.store, user) == null) {
                return failure("You need to login first");
            }
            if (question.isEmpty() || options.size() < 2) {
                return failure("A poll needs a question and at least two options");
            }
            if (start <= 0 || end < start) {
                return failure("The poll must end after it starts");
            }
            boolean moderated = "1".equals(setting(call.store, event, "moderate_polls"));
            JsonObject poll = new JsonObject();
            poll.addProperty("poll_id", String.valueOf(call.store.nextId("polls", "poll_id")));
            poll.addProperty("event_id", event);
            poll.addProperty("user_id", user);
            poll.addProperty("status", moderated ? "pending" : "published");
            poll.addProperty("question", question);
            poll.addProperty("instruction", decode(call.str("instruction")).trim());
            poll.addProperty("poll_type", decode(call.str("singleormultipleoption")).equals("multiple") ? "multiple" : "single");
            poll.addProperty("include_others", decode(call.str("includeOthers")).equals("1") ? "1" : "0");
            poll.add("options", GSON.toJsonTree(options));
            poll.addProperty("start_time", format(start));
            // The form sends the chosen end day at midnight; the poll stays open through that day.
            poll.addProperty("end_time", format(end + 24L * 3600 * 1000 - 1000));
            poll.addProperty("create_time_mili", String.valueOf(System.currentTimeMillis()));
            call.store.list("polls").add(poll);
            if (!moderated) {
                // Everyone on the polls screen gets the new poll at the top of the list.
                Map<?, ?> entry = GSON.fromJson(pollEntry(call.store, poll, ""), Map.class);
                backend.chat.server.getBroadcastOperations().sendEvent("newpoll", entry);
            }
            JsonObject answer = success();
            answer.addProperty("msg", moderated ? "moderate" : "no moderate");
            return answer;
        });

        // Live results: what a voter's screen emits goes to every other screen; a new poll too.
        backend.chat.relay("updatepolls");
        backend.chat.relay("newpoll");
    }

    /** One poll as the lists and the assistant send it: its text fields Base64 encoded. */
    static JsonObject pollEntry(Store store, JsonObject poll, String viewer) {
        JsonObject author = user(store, str(poll, "user_id"));
        Results results = new Results(store, poll, viewer);
        JsonObject entry = new JsonObject();
        entry.addProperty("poll_id", encode(id(poll)));
        entry.addProperty("user_id", encode(str(poll, "user_id")));
        entry.addProperty("firstname", encode(str(author, "first_name")));
        entry.addProperty("lastname", encode(str(author, "last_name")));
        entry.addProperty("profile_img", encode(str(author, "profile_img")));
        entry.addProperty("aboutme", encode(str(author, "aboutme")));
        entry.addProperty("designation", encode(str(author, "designation")));
        entry.addProperty("organization", encode(str(author, "company")));
        entry.addProperty("linkedin_public_url", encode(str(author, "linkedin_public_url")));
        entry.addProperty("fb_id", encode(str(author, "fb_id")));
        entry.addProperty("twitter_public_url", encode(str(author, "twitter_public_url")));
        entry.addProperty("create_time_mili", encode(str(poll, "create_time_mili")));
        entry.addProperty("question", encode(str(poll, "question")));
        entry.addProperty("instruction", encode(str(poll, "instruction")));
        entry.addProperty("poll_type", str(poll, "poll_type"));
        JsonArray answers = new JsonArray();
        JsonObject others = new JsonObject();
        others.addProperty("type", "others");
        others.addProperty("others", str(poll, "include_others"));
        others.addProperty("others_result", results.percent("others"));
        others.addProperty("others_responded", results.responded("others") ? "1" : "0");
        others.addProperty("others_response", results.othersText());
        answers.add(others);
        List<String> options = options(poll);
        for (int i = 1; i <= options.size(); i++) {
            JsonObject option = new JsonObject();
            option.addProperty("type", "option");
            option.addProperty("id", String.valueOf(i));
            option.addProperty("val", options.get(i - 1));
            option.addProperty("result", results.percent(String.valueOf(i)));
            option.addProperty("responded", results.responded(String.valueOf(i)) ? "1" : "0");
            answers.add(option);
        }
        entry.addProperty("answer", encode(answers.toString()));
        entry.addProperty("vote_count", encode(String.valueOf(pollVotes(store, id(poll)).size())));
        entry.addProperty("start_time", encode(str(poll, "start_time")));
        entry.addProperty("end_time", encode(str(poll, "end_time")));
        entry.addProperty("did_vote", encode(has(pollVotes(store, id(poll)), viewer) ? "1" : "0"));
        entry.addProperty("totalAnswers", String.valueOf(results.voters.size()));
        entry.addProperty("is_bookmark", "0");
        return entry;
    }

    /** The share of the poll's voters that chose each answer, and what one viewer chose. */
    private static final class Results {
        final List<JsonObject> responses;
        final Set<String> voters = new LinkedHashSet<>();
        final String viewer;

        Results(Store store, JsonObject poll, String viewer) {
            responses = store.where("poll_responses", "poll_id", id(poll));
            for (JsonObject response : responses) {
                voters.add(str(response, "user_id"));
            }
            this.viewer = viewer;
        }

        String percent(String answer) {
            int count = 0;
            for (JsonObject response : responses) {
                if (answer.equals(str(response, "answer"))) {
                    count++;
                }
            }
            return voters.isEmpty() ? "0" : String.valueOf(Math.round(100f * count / voters.size()));
        }

        boolean responded(String answer) {
            for (JsonObject response : responses) {
                if (answer.equals(str(response, "answer")) && !viewer.isEmpty() && viewer.equals(str(response, "user_id"))) {
                    return true;
                }
            }
            return false;
        }

        String othersText() {
            for (JsonObject response : responses) {
                if ("others".equals(str(response, "answer")) && viewer.equals(str(response, "user_id"))) {
                    return str(response, "text");
                }
            }
            return "";
        }
    }

    private static List<String> options(JsonObject poll) {
        List<String> options = new ArrayList<>();
        for (JsonElement option : poll.getAsJsonArray("options")) {
            options.add(option.getAsString());
        }
        return options;
    }

    private static boolean validOption(JsonObject poll, String choice) {
        int index = (int) number(choice);
        return index >= 1 && index <= options(poll).size();
    }

    private static List<JsonObject> pollVotes(Store store, String pollId) {
        return store.where("poll_votes", "poll_id", pollId);
    }

    private static boolean ended(JsonObject poll) {
        try {
            return new SimpleDateFormat(TIME_FORMAT, Locale.US).parse(str(poll, "end_time")).getTime() <= System.currentTimeMillis();
        } catch (ParseException e) {
            return true;
        }
    }

    private static JsonObject response(String pollId, String user, String answer) {
        JsonObject response = new JsonObject();
        response.addProperty("poll_id", pollId);
        response.addProperty("user_id", user);
        response.addProperty("answer", answer);
        return response;
    }

    /** Removes the user's responses to the poll (only those with that answer, when given); true when any went. */
    private static boolean removeResponses(JsonArray responses, String pollId, String user, String answer) {
        boolean removed = false;
        for (int i = responses.size() - 1; i >= 0; i--) {
            JsonObject response = responses.get(i).getAsJsonObject();
            if (pollId.equals(str(response, "poll_id")) && user.equals(str(response, "user_id"))
                    && (answer == null || answer.equals(str(response, "answer")))) {
                responses.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    // ------------------------------------------------------------------------------------------
    // Discussion forum

    private static void registerDiscussions(Backend backend) {
        // DiscussionForumFragment: the newest, most active (most comments and views) or most voted topics.
        backend.register("discussion_forum_list", call -> {
            List<JsonObject> topics = new ArrayList<>();
            for (JsonObject topic : call.store.where("discussions", "event_id", call.str("event_id"))) {
                if ("published".equals(str(topic, "status"))) {
                    topics.add(topic);
                }
            }
            String order = call.str("sort_order");
            Store store = call.store;
            if (order.equals("most_voted")) {
                topics.sort(Comparator.comparingInt((JsonObject t) -> store.where("discussion_likes", "dfid", id(t)).size()).reversed());
            } else if (order.equals("most_active")) {
                topics.sort(Comparator.comparingInt((JsonObject t) -> store.where("discussion_comments", "dfid", id(t)).size()
                        + store.where("discussion_views", "dfid", id(t)).size()).reversed());
            } else {
                topics.sort(Comparator.comparingLong((JsonObject t) -> Long.parseLong(str(t, "create_time_mili"))).reversed());
            }
            if (topics.isEmpty()) {
                return failure("No discussions found");
            }
            JsonArray list = new JsonArray();
            for (JsonObject topic : topics) {
                list.add(topicEntry(store, topic, call.str("user_id")));
            }
            JsonObject answer = success();
            answer.add("discussionForumList", list);
            return answer;
        });

        // The new topic form: title and description arrive Base64 encoded.
        backend.register("create_discussion_forum", call -> {
            String user = call.str("user_id");
            String event = call.str("event_id");
            String title = decode(call.str("title")).trim();
            String description = decode(call.str("description")).trim();
            if (user(call.store, user) == null) {
                return failure("You need to login first");
            }
            if (title.isEmpty() || description.isEmpty()) {
                return failure("Title and description cannot be empty");
            }
            boolean moderated = "1".equals(setting(call.store, event, "moderate_discussions"));
            JsonObject topic = new JsonObject();
            topic.addProperty("id", String.valueOf(call.store.nextId("discussions", "id")));
            topic.addProperty("event_id", event);
            topic.addProperty("user_id", user);
            topic.addProperty("status", moderated ? "pending" : "published");
            topic.addProperty("title", title);
            topic.addProperty("description", description);
            topic.addProperty("create_time_mili", String.valueOf(System.currentTimeMillis()));
            call.store.list("discussions").add(topic);
            JsonObject answer = success();
            answer.addProperty("msg", moderated ? "moderate" : "no moderate");
            return answer;
        });

        backend.register("discussion_forum_like", call -> {
            String user = call.str("user_id");
            JsonObject topic = call.store.find("discussions", "id", call.str("df_id"));
            if (user.isEmpty() || topic == null) {
                return failure(user.isEmpty() ? "You need to login first" : "No such discussion");
            }
            boolean liked = toggle(call.store.list("discussion_likes"), "dfid", id(topic), user);
            JsonObject answer = success();
            answer.addProperty("isLike", liked ? "1" : "0");
            answer.addProperty("vote_count", String.valueOf(call.store.where("discussion_likes", "dfid", id(topic)).size()));
            return answer;
        });

        // Opening a topic counts one view.
        backend.register("discussion_forum_view", call -> {
            JsonObject topic = call.store.find("discussions", "id", call.str("dfid"));
            if (topic == null) {
                return failure("No such discussion");
            }
            JsonObject view = new JsonObject();
            view.addProperty("dfid", id(topic));
            view.addProperty("user_id", call.str("user_id"));
            call.store.list("discussion_views").add(view);
            JsonObject answer = success();
            answer.addProperty("view_count", String.valueOf(call.store.where("discussion_views", "dfid", id(topic)).size()));
            return answer;
        });

        // DiscussionForumDetail: the comment arrives Base64 encoded.
        backend.register("post_comment_discussion_forum", call -> {
            String user = call.str("user_id");
            JsonObject topic = call.store.find("discussions", "id", call.str("dfid"));
            String comment = decode(call.str("comment")).trim();
            if (user(call.store, user) == null) {
                return failure("You need to login first");
            }
            if (topic == null) {
                return failure("No such discussion");
            }
            if (comment.isEmpty()) {
                return failure("Comment cannot be empty");
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("id", String.valueOf(call.store.nextId("discussion_comments", "id")));
            entry.addProperty("dfid", id(topic));
            entry.addProperty("user_id", user);
            entry.addProperty("comment", comment);
            entry.addProperty("create_time_mili", String.valueOf(System.currentTimeMillis()));
            call.store.list("discussion_comments").add(entry);
            JsonObject answer = success();
            answer.addProperty("msg", "Comment posted");
            return answer;
        });

        // The topic's comments, newest first.
        backend.register("discussion_forum_comment_list", call -> {
            JsonObject topic = call.store.find("discussions", "id", call.str("dfid"));
            if (topic == null) {
                return failure("No such discussion");
            }
            List<JsonObject> comments = call.store.where("discussion_comments", "dfid", id(topic));
            comments.sort(Comparator.comparingLong((JsonObject c) -> Long.parseLong(str(c, "create_time_mili"))).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject comment : comments) {
                JsonObject entry = person(user(call.store, str(comment, "user_id")));
                entry.addProperty("user_id", str(comment, "user_id"));
                entry.addProperty("comment", str(comment, "comment"));
                entry.addProperty("create_time_mili", str(comment, "create_time_mili"));
                entry.addProperty("is_bookmark", "0");
                list.add(entry);
            }
            JsonObject answer = success();
            answer.add("commentList", list);
            return answer;
        });
    }

    /** One topic as the lists and the assistant send it. */
    static JsonObject topicEntry(Store store, JsonObject topic, String viewer) {
        JsonObject entry = person(user(store, str(topic, "user_id")));
        entry.addProperty("id", id(topic));
        entry.addProperty("user_id", str(topic, "user_id"));
        entry.addProperty("title", str(topic, "title"));
        entry.addProperty("description", str(topic, "description"));
        entry.addProperty("create_time_mili", str(topic, "create_time_mili"));
        List<JsonObject> likes = store.where("discussion_likes", "dfid", id(topic));
        entry.addProperty("vote_count", String.valueOf(likes.size()));
        entry.addProperty("view_count", String.valueOf(store.where("discussion_views", "dfid", id(topic)).size()));
        entry.addProperty("comment_count", String.valueOf(store.where("discussion_comments", "dfid", id(topic)).size()));
        entry.addProperty("vote", has(likes, viewer) ? "1" : "0");
        entry.addProperty("is_bookmark", "0");
        return entry;
    }

    /** The profile fields that the forum shows of a person (plain text). */
    private static JsonObject person(JsonObject user) {
        JsonObject entry = new JsonObject();
        entry.addProperty("firstname", str(user, "first_name"));
        entry.addProperty("lastname", str(user, "last_name"));
        entry.addProperty("profile_img", str(user, "profile_img"));
        entry.addProperty("organization", str(user, "company"));
        entry.addProperty("designation", str(user, "designation"));
        entry.addProperty("aboutme", str(user, "aboutme"));
        entry.addProperty("linkedin_public_url", str(user, "linkedin_public_url"));
        entry.addProperty("fb_id", str(user, "fb_id"));
        entry.addProperty("twitter_public_url", str(user, "twitter_public_url"));
        return entry;
    }

    // ------------------------------------------------------------------------------------------
    // Virtual assistant

    private static void registerAssistant(Backend backend) {
        // The profile behind an assistant card (entity_type 1 attendee, 2 speaker, 3 exhibitor,
        // 4 session, 5 discussion, 6 poll); posted without one, the assistant's first call.
        backend.register("virtual_assistant_get_data", call -> {
            if (call.str("entity_type").isEmpty()) {
                return firstCall(call);
            }
            JsonObject data = entityData(call.store, call.str("entity_type"), call.str("entity_id"), call.str("user_id"));
            JsonObject answer = new JsonObject();
            answer.addProperty("msg", data == null ? "No data found" : "Success");
            if (data != null) {
                answer.add("data", data);
            }
            return answer;
        });

        // The pictures of the assistant's menu (the app loads them from its fixed image host).
        for (JsonElement image : backend.store.list("assistant_images")) {
            String name = str(image.getAsJsonObject(), "id");
            backend.register("images/assistant/" + name, call -> png(name));
        }

        backend.chat.on("new_user", (client, data) -> {
            JsonObject user = GSON.toJsonTree(data).getAsJsonObject();
            client.set("user_id", str(user, "user_id"));
            client.set("event_id", str(user, "event_id"));
            client.joinRoom("event_" + str(user, "event_id"));
        });

        // The user's question (msg_type 2), or the greeting request (msg_type 1): the bot answers
        // it on "message_user" from the event's data.
        backend.chat.on("message_bot", (client, data) -> {
            JsonObject question = GSON.toJsonTree(data).getAsJsonObject();
            for (JsonObject answer : Assistant.answer(backend.store, question)) {
                client.sendEvent("message_user", GSON.fromJson(answer, Map.class));
            }
        });
    }

    private static JsonObject firstCall(Call call) {
        String user = call.str("user_id");
        if (user(call.store, user) == null) {
            return failure("You need to login first");
        }
        JsonObject start = new JsonObject();
        start.addProperty("user_id", user);
        start.addProperty("event_id", call.str("event_id"));
        start.addProperty("device", call.str("device"));
        start.addProperty("time", String.valueOf(System.currentTimeMillis()));
        call.store.list("assistant_starts").add(start);
        JsonObject answer = success();
        answer.addProperty("msg", "Assistant ready");
        return answer;
    }

    /** The data of one card's profile, in the keys of the app's GetData tasks; null when unknown. */
    static JsonObject entityData(Store store, String type, String entityId, String viewer) {
        switch (type) {
            case "1": {
                JsonObject user = user(store, entityId);
                if (user == null) {
                    return null;
                }
                JsonObject data = person(user);
                data.addProperty("user_id", entityId);
                data.addProperty("create_time_mili", str(user, "create_time_mili"));
                data.addProperty("is_bookmark", "0");
                return data;
            }
            case "2": {
                JsonObject speaker = EventData.speaker(store, entityId);
                return speaker == null ? null : EventData.speakerData(store, speaker, viewer);
            }
            case "3": {
                JsonObject exhibitor = EventData.exhibitor(store, entityId);
                return exhibitor == null ? null : EventData.exhibitorData(store, exhibitor, viewer);
            }
            case "4": {
                JsonObject session = EventData.session(store, entityId);
                return session == null ? null : EventData.sessionData(store, session, viewer);
            }
            case "5": {
                JsonObject topic = store.find("discussions", "id", entityId);
                return topic == null ? null : topicEntry(store, topic, viewer);
            }
            case "6": {
                JsonObject poll = store.find("polls", "poll_id", entityId);
                return poll == null ? null : pollEntry(store, poll, viewer);
            }
            default:
                return null;
        }
    }

    private static byte[] png(String name) throws Exception {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(Math.abs(name.hashCode()) % 0xFFFFFF));
        graphics.fillRect(0, 0, 96, 96);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------------------------------
    // The web pages of the quiz, feedback, KRA opinion and discussion table screens

    private static void registerWebForms(Backend backend) {
        // Each screen loads its page (the address the side bar data gives) in a WebView; the page's
        // form is answered there and posted back.
        for (String name : backend.store.obj("web_forms").keySet()) {
            backend.register("forms/" + name, call -> formPage(call.store, name));
            backend.register("forms/" + name + "/submit", call -> submitForm(call, name));
        }
    }

    private static String formPage(Store store, String name) {
        JsonObject form = store.obj("web_forms").getAsJsonObject(name);
        StringBuilder html = new StringBuilder("<html><body><h2>").append(escape(str(form, "title")))
                .append("</h2><form method=\"post\" action=\"").append(base()).append("forms/").append(name).append("/submit\">");
        for (JsonElement element : form.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject();
            String id = str(question, "id");
            html.append("<p>").append(escape(str(question, "text"))).append("</p>");
            if (question.has("options")) {
                for (JsonElement option : question.getAsJsonArray("options")) {
                    String value = escape(option.getAsString());
                    html.append("<label><input type=\"radio\" name=\"").append(id).append("\" value=\"").append(value)
                            .append("\">").append(value).append("</label><br>");
                }
            } else {
                html.append("<input type=\"text\" name=\"").append(id).append("\"><br>");
            }
        }
        return html.append("<input type=\"hidden\" name=\"user_id\" value=\"\"><input type=\"submit\" value=\"Submit\"></form></body></html>").toString();
    }

    /** Keeps the answers; a quiz is scored against its right answers. Unanswered questions refuse the form. */
    private static String submitForm(Call call, String name) {
        JsonObject form = call.store.obj("web_forms").getAsJsonObject(name);
        JsonObject answers = new JsonObject();
        List<String> missing = new ArrayList<>();
        int right = 0;
        int scored = 0;
        for (JsonElement element : form.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject();
            String answer = call.str(str(question, "id")).trim();
            if (answer.isEmpty()) {
                missing.add(str(question, "text"));
            }
            answers.addProperty(str(question, "id"), answer);
            if (question.has("answer")) {
                scored++;
                right += str(question, "answer").equalsIgnoreCase(answer) ? 1 : 0;
            }
        }
        if (!missing.isEmpty()) {
            return "<html><body><p>Please answer: " + escape(String.join("; ", missing)) + "</p></body></html>";
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("form", name);
        entry.addProperty("user_id", call.str("user_id"));
        entry.add("answers", answers);
        entry.addProperty("time", String.valueOf(System.currentTimeMillis()));
        call.store.list("web_form_answers").add(entry);
        return "<html><body><p>Thank you, your answers are saved."
                + (scored > 0 ? " You got " + right + " of " + scored + " right." : "") + "</p></body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ------------------------------------------------------------------------------------------
    // Shared helpers

    static JsonObject success() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "Success");
        return answer;
    }

    static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "Failure");
        answer.addProperty("msg", message);
        return answer;
    }

    /** A user of the event by its user_id or, failing that, its user_key; null when none. */
    static JsonObject user(Store store, String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        JsonObject user = store.find("users", "user_id", id);
        return user != null ? user : store.find("users", "user_key", id);
    }

    /** The user's id as the app knows it. */
    static String userId(JsonObject user) {
        return user.has("user_id") ? str(user, "user_id") : str(user, "user_key");
    }

    /** A field as text; "" when the object or the field is missing. */
    static String str(JsonObject object, String... keys) {
        if (object != null) {
            for (String key : keys) {
                JsonElement value = object.get(key);
                if (value != null && !value.isJsonNull()) {
                    return value.isJsonPrimitive() ? value.getAsString() : value.toString();
                }
            }
        }
        return "";
    }

    private static String id(JsonObject object) {
        return str(object, "poll_id", "id");
    }

    private static boolean has(List<JsonObject> entries, String user) {
        for (JsonObject entry : entries) {
            if (!user.isEmpty() && user.equals(str(entry, "user_id"))) {
                return true;
            }
        }
        return false;
    }

    /** Adds the user's mark to the item, or takes it away when there is one; true when it now stands. */
    private static boolean toggle(JsonArray marks, String idField, String id, String user) {
        for (int i = 0; i < marks.size(); i++) {
            JsonObject mark = marks.get(i).getAsJsonObject();
            if (id.equals(str(mark, idField)) && user.equals(str(mark, "user_id"))) {
                marks.remove(i);
                return false;
            }
        }
        JsonObject mark = new JsonObject();
        mark.addProperty(idField, id);
        mark.addProperty("user_id", user);
        marks.add(mark);
        return true;
    }

    private static String setting(Store store, String event, String key) {
        return str(store.obj("engagement_settings").getAsJsonObject(event), key);
    }

    static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The app encodes with line breaks (Base64.DEFAULT); the MIME decoder takes them. */
    static String decode(String text) {
        try {
            return new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private static String orEmptyArray(String text) {
        return text.trim().startsWith("[") ? text : "[]";
    }

    private static long number(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String format(long millis) {
        return new SimpleDateFormat(TIME_FORMAT, Locale.US).format(new Date(millis));
    }

    static String base() {
        return BASE;
    }

    static List<String> words(String text) {
        return Arrays.asList(text.toLowerCase(Locale.US).split("[^a-z0-9]+"));
    }
    // ------------------------------------------------------------------------------------------
    // The assistant bot

    /** Answers one message of the user from the event's data: a text, then cards or pictures. */
    static final class Assistant {
        private static final List<String> GREETINGS = Arrays.asList("hi", "hello", "hey", "help", "menu", "start");
        private static final String[][] TOPICS = {
                {"sessions", "session", "sessions", "agenda", "schedule", "talk", "talks", "workshop", "workshops"},
                {"speakers", "speaker", "speakers"},
                {"attendees", "attendee", "attendees", "people", "participants", "delegates"},
                {"exhibitors", "exhibitor", "exhibitors", "stall", "stalls", "booth", "booths", "expo"},
                {"polls", "poll", "polls", "vote", "survey"},
                {"discussions", "discussion", "discussions", "forum", "topic", "topics"}};
        private static final List<String> STOP_WORDS = Arrays.asList("the", "are", "who", "what", "which", "show",
                "list", "all", "about", "any", "there", "open", "with", "for", "and", "tell", "give", "can", "you",
                "find", "me", "is", "of", "on", "in", "a", "an", "do", "does", "today", "please");

        private Assistant() {
        }

        static List<JsonObject> answer(Store store, JsonObject question) {
            String user = str(question, "user_id", "sender");
            String event = str(question, "event_id");
            String text = str(question, "msg").trim();
            JsonObject log = new JsonObject();
            log.addProperty("user_id", user);
            log.addProperty("event_id", event);
            log.addProperty("question", text);
            log.addProperty("time", String.valueOf(System.currentTimeMillis()));
            store.list("assistant_log").add(log);

            List<String> words = new ArrayList<>(words(text));
            words.removeIf(String::isEmpty);
            List<JsonObject> answers = new ArrayList<>();
            if (str(question, "msg_type").equals("1") || (!words.isEmpty() && GREETINGS.contains(words.get(0))) || words.isEmpty()) {
                JsonObject eventInfo = store.find("events", "event_id", event);
                String name = str(question, "user_name");
                answers.add(text("Hi" + (name.isEmpty() ? "" : " " + name) + "! I am the assistant of "
                        + (eventInfo == null ? "this event" : str(eventInfo, "event_name"))
                        + ". Ask me about sessions, speakers, attendees, exhibitors, polls or discussions, or pick one below."));
                JsonArray menu = new JsonArray();
                for (JsonElement image : store.list("assistant_images")) {
                    menu.add(image.deepCopy());
                }
                answers.add(message(3, menu, "80", "80", "0"));
                return answers;
            }
            String topic = null;
            for (String[] names : TOPICS) {
                for (int i = 1; i < names.length && topic == null; i++) {
                    if (words.contains(names[i])) {
                        topic = names[0];
                    }
                }
            }
            List<String> terms = new ArrayList<>();
            for (String word : words) {
                if (word.length() >= 3 && !STOP_WORDS.contains(word) && !isTopicWord(word)) {
                    terms.add(word);
                }
            }
            JsonArray cards = new JsonArray();
            if (topic != null) {
                List<JsonObject> all = cards(store, topic, event, user);
                List<JsonObject> matching = matching(all, terms);
                for (JsonObject card : (matching.isEmpty() ? all : matching)) {
                    if (cards.size() < 10) {
                        cards.add(card);
                    }
                }
                if (cards.size() == 0) {
                    answers.add(text("There are no " + topic + " yet."));
                    return answers;
                }
                answers.add(text(matching.isEmpty() ? "Here are the " + topic + " of the event." : "This is what I found among the " + topic + "."));
                answers.add(message(2, cards, "0", "0", "0"));
                return answers;
            }
            // Without a topic, every kind of card that matches; one message a kind, as the list
            // adapter reads each message's cards as of one kind.
            answers.add(text("This is what I found."));
            for (String[] names : TOPICS) {
                JsonArray found = new JsonArray();
                for (JsonObject card : matching(cards(store, names[0], event, user), terms)) {
                    if (found.size() < 10) {
                        found.add(card);
                    }
                }
                if (found.size() > 0) {
                    answers.add(message(2, found, "0", "0", "0"));
                }
            }
            if (answers.size() == 1) {
                answers.set(0, text("Sorry, I found nothing about \"" + text + "\". Ask me about sessions, speakers, attendees, exhibitors, polls or discussions."));
            }
            return answers;
        }

        private static boolean isTopicWord(String word) {
            for (String[] names : TOPICS) {
                if (Arrays.asList(names).contains(word)) {
                    return true;
                }
            }
            return false;
        }

        /** The cards whose text holds every search term. */
        private static List<JsonObject> matching(List<JsonObject> cards, List<String> terms) {
            List<JsonObject> found = new ArrayList<>();
            if (terms.isEmpty()) {
                return found;
            }
            for (JsonObject card : cards) {
                String text = card.getAsJsonObject("data").toString().toLowerCase(Locale.US);
                boolean all = true;
                for (String term : terms) {
                    all &= text.contains(term);
                }
                if (all) {
                    found.add(card);
                }
            }
            return found;
        }

        /** Every card of the topic, in the keys the assistant's list adapter reads. */
        private static List<JsonObject> cards(Store store, String topic, String event, String viewer) {
            List<JsonObject> cards = new ArrayList<>();
            switch (topic) {
                case "attendees":
                    for (JsonObject user : store.where("users", "event_id", event)) {
                        JsonObject data = card("attendee", userId(user));
                        data.addProperty("name", (str(user, "first_name") + " " + str(user, "last_name")).trim());
                        data.addProperty("short_desc", str(user, "designation"));
                        data.addProperty("long_desc", join(", ", str(user, "company"), str(user, "city")));
                        data.addProperty("img", base() + "images/profile/" + str(user, "profile_img"));
                        cards.add(wrap(data));
                    }
                    break;
                case "speakers":
                    for (JsonObject speaker : EventData.speakers(store, event)) {
                        JsonObject info = EventData.speakerData(store, speaker, viewer);
                        JsonObject data = card("speaker", str(info, "speaker_id"));
                        data.addProperty("name", str(info, "speaker_name"));
                        data.addProperty("short_description", str(info, "speaker_description"));
                        data.addProperty("long_description", str(info, "speaker_long_description"));
                        data.addProperty("img", base() + "images/speaker/" + str(info, "speaker_profile_img"));
                        data.addProperty("is_bookmark", str(info, "is_bookmark"));
                        cards.add(wrap(data));
                    }
                    break;
                case "exhibitors":
                    for (JsonObject exhibitor : EventData.exhibitors(store, event)) {
                        JsonObject info = EventData.exhibitorData(store, exhibitor, viewer);
                        JsonObject data = card("exhibitor", str(info, "exhibitor_id"));
                        data.addProperty("name", str(info, "exhibitor_name"));
                        data.addProperty("location", str(info, "exhibitor_position"));
                        data.addProperty("long_desc", str(info, "exhibitor_name") + ": " + str(info, "exhibitor_description"));
                        data.addProperty("img", base() + "images/exhibitor/" + str(info, "exhibitor_logo_img"));
                        data.addProperty("is_bookmark", str(info, "is_bookmark"));
                        cards.add(wrap(data));
                    }
                    break;
                case "sessions":
                    for (JsonObject session : EventData.sessions(store, event)) {
                        JsonObject info = EventData.sessionData(store, session, viewer);
                        JsonObject data = card("agenda", str(info, "agenda_id"));
                        data.addProperty("name", str(info, "agenda_name"));
                        data.addProperty("location", str(info, "agendaLocation"));
                        data.addProperty("description", str(info, "agenda_description"));
                        data.addProperty("date", str(info, "agenda_date"));
                        data.addProperty("starttime", str(info, "agenda_start_time"));
                        data.addProperty("endtime", str(info, "agenda_end_time"));
                        data.addProperty("is_bookmark", str(info, "isLike"));
                        List<String> pictures = new ArrayList<>();
                        for (JsonElement speaker : info.getAsJsonArray("speakers")) {
                            String picture = str(speaker.getAsJsonObject(), "speaker_profile_img");
                            if (!picture.isEmpty()) {
                                pictures.add(picture);
                            }
                        }
                        data.addProperty("speaker", String.join(",", pictures));
                        cards.add(wrap(data));
                    }
                    break;
                case "polls":
                    for (JsonObject poll : store.where("polls", "event_id", event)) {
                        if ("published".equals(str(poll, "status"))) {
                            List<String> options = options(poll);
                            JsonObject data = card("poll", id(poll));
                            data.addProperty("question", str(poll, "question"));
                            data.addProperty("option1", options.get(0));
                            data.addProperty("option2", options.get(1));
                            cards.add(wrap(data));
                        }
                    }
                    break;
                default:
                    for (JsonObject topic2 : store.where("discussions", "event_id", event)) {
                        if ("published".equals(str(topic2, "status"))) {
                            JsonObject info = topicEntry(store, topic2, viewer);
                            JsonObject data = card("forum", id(topic2));
                            data.addProperty("topic", str(info, "title"));
                            data.addProperty("description", str(info, "description"));
                            data.addProperty("view_count", str(info, "view_count"));
                            data.addProperty("like_count", str(info, "vote_count"));
                            data.addProperty("comment_count", str(info, "comment_count"));
                            data.addProperty("is_bookmark", "0");
                            cards.add(wrap(data));
                        }
                    }
                    break;
            }
            return cards;
        }

        private static JsonObject card(String type, String id) {
            JsonObject data = new JsonObject();
            data.addProperty("type", type);
            data.addProperty("id", id);
            return data;
        }

        private static JsonObject wrap(JsonObject data) {
            JsonObject card = new JsonObject();
            card.add("data", data);
            return card;
        }

        private static String join(String separator, String... parts) {
            List<String> kept = new ArrayList<>();
            for (String part : parts) {
                if (!part.isEmpty()) {
                    kept.add(part);
                }
            }
            return String.join(separator, kept);
        }

        private static JsonObject text(String text) {
            return message(1, new com.google.gson.JsonPrimitive(text), "", "", "0");
        }

        /** One "message_user" payload as VirtualAssistant reads it. */
        private static JsonObject message(int contentType, JsonElement msg, String height, String width, String isHtml) {
            JsonObject message = new JsonObject();
            message.addProperty("content_type", contentType);
            message.addProperty("sender", "BOT");
            message.addProperty("height", height);
            message.addProperty("width", width);
            message.addProperty("state", "1");
            message.addProperty("time", String.valueOf(System.currentTimeMillis()));
            message.addProperty("is_html", isHtml);
            message.add("msg", msg);
            return message;
        }
    }

    // ------------------------------------------------------------------------------------------
    // The event's sessions, speakers and exhibitors: the agenda part's data (AgendaEndpoints: its
    // sessions, speakers, session likes and bookmarks) and the partner part's exhibitors

    static final class EventData {
        private EventData() {
        }

        static List<JsonObject> speakers(Store store, String event) {
            return ofEvent(store, AgendaEndpoints.SPEAKERS, event);
        }

        static List<JsonObject> exhibitors(Store store, String event) {
            return ofEvent(store, "exhibitors", event);
        }

        static List<JsonObject> sessions(Store store, String event) {
            return ofEvent(store, AgendaEndpoints.SESSIONS, event);
        }

        static JsonObject speaker(Store store, String id) {
            return byId(store, AgendaEndpoints.SPEAKERS, id, "speaker_id");
        }

        static JsonObject exhibitor(Store store, String id) {
            return byId(store, "exhibitors", id, "exhibitor_id");
        }

        static JsonObject session(Store store, String id) {
            return byId(store, AgendaEndpoints.SESSIONS, id, "agenda_id");
        }

        /** A speaker in the keys of VirtualAssitantSpeakerGetDataAsync. */
        static JsonObject speakerData(Store store, JsonObject speaker, String viewer) {
            JsonObject data = speaker.deepCopy();
            String id = str(speaker, "speaker_id");
            data.addProperty("speaker_id", id);
            data.addProperty("is_bookmark", bookmarked(store, viewer, id, "1") ? "1" : "0");
            return data;
        }

        /** An exhibitor in the keys of VirtualAssitantExhibitorGetDataAsync. */
        static JsonObject exhibitorData(Store store, JsonObject exhibitor, String viewer) {
            JsonObject data = exhibitor.deepCopy();
            String id = str(exhibitor, "exhibitor_id");
            data.addProperty("exhibitor_id", id);
            data.addProperty("is_bookmark", bookmarked(store, viewer, id, "2") ? "1" : "0");
            return data;
        }

        /** A session in the keys of VirtualAssitantSessionGetDataAsync, its speakers in full. */
        static JsonObject sessionData(Store store, JsonObject session, String viewer) {
            JsonObject data = session.deepCopy();
            String id = str(session, "agenda_id");
            JsonArray speakers = new JsonArray();
            JsonElement listed = session.get("speaker_ids");
            if (listed != null && listed.isJsonArray()) {
                for (JsonElement speakerId : listed.getAsJsonArray()) {
                    JsonObject speaker = speaker(store, speakerId.getAsString());
                    if (speaker != null) {
                        speakers.add(speakerData(store, speaker, viewer));
                    }
                }
            }
            data.remove("speaker_ids");
            data.add("speakers", speakers);
            List<JsonObject> likes = store.where(AgendaEndpoints.LIKES, "agenda_id", id);
            data.addProperty("agendaLikes", String.valueOf(likes.size()));
            data.addProperty("isLike", has(likes, viewer) ? "1" : "0");
            return data;
        }

        private static boolean bookmarked(Store store, String viewer, String id, String type) {
            for (JsonObject bookmark : store.where(AgendaEndpoints.BOOKMARKS, "entity_id", id)) {
                if (type.equals(str(bookmark, "entity_type")) && !viewer.isEmpty() && viewer.equals(str(bookmark, "user_id"))) {
                    return true;
                }
            }
            return false;
        }

        private static List<JsonObject> ofEvent(Store store, String list, String event) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : store.list(list)) {
                JsonObject item = element.getAsJsonObject();
                String itemEvent = str(item, "event_id", "agenda_event_id", "speaker_event_id", "exhibitor_event_id");
                if (itemEvent.isEmpty() || itemEvent.equals(event)) {
                    found.add(item);
                }
            }
            return found;
        }

        private static JsonObject byId(Store store, String list, String id, String... keys) {
            for (JsonElement element : store.list(list)) {
                JsonObject item = element.getAsJsonObject();
                if (!id.isEmpty() && id.equals(str(item, keys))) {
                    return item;
                }
            }
            return null;
        }
    }
}
