/* Part of the backend replacement (see Backend): the endpoints of partners, venue and media. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/*
 * Data (stubs/backend/data/partners.json): partner_sponsors, exhibitors (also read by the agenda and
 * engagement parts), partner_supporters, partner_committee, partner_contacts, partner_gallery,
 * partner_videos, partner_press_clippings and partner_highlights, each entry by its event_id; and
 * partner_tweets, the tweets that the tweet wall reads through twitter4j. Exhibitor bookmarks are
 * those that set_bookmark_speaker_exhibitor (agenda part) keeps, entity type "2".
 */
final class PartnerEndpoints {
    private PartnerEndpoints() {
    }

    static void register(Backend backend) {
        // SponsorsFragment: the event's sponsors in the order of their position, so that the
        // list's section titles (sponsor_title) come grouped.
        backend.register("sponsor_list", call -> {
            List<JsonObject> sponsors = ofEvent(call, "partner_sponsors");
            sponsors.sort(Comparator.comparingInt(s -> number(s, "sponsor_position")));
            return answer(call, sponsors, "No sponsors");
        });
        // SupporterFragment: the event's supporters.
        backend.register("supporter_list", call -> answer(call, ofEvent(call, "partner_supporters"), "No supporters"));
        // ExhibitorsFragment: the event's exhibitors, each with is_bookmark (1 or 0) for the user
        // who asks.
        backend.register("exhibitor_list", call -> {
            List<JsonObject> exhibitors = new ArrayList<>();
            for (JsonObject exhibitor : ofEvent(call, "exhibitors")) {
                JsonObject item = exhibitor.deepCopy();
                item.addProperty("is_bookmark", bookmarked(call, exhibitor.get("exhibitor_id").getAsString()) ? 1 : 0);
                exhibitors.add(item);
            }
            return answer(call, exhibitors, "No exhibitors");
        });
        // CommiteeAsync: the event's committee members.
        backend.register("community_list", call -> answer(call, ofEvent(call, "partner_committee"), "No committee members"));
        // ContactListAsync / ContactActivity: whom to contact, grouped by purpose.
        backend.register("contact_list", call -> answer(call, ofEvent(call, "partner_contacts"), "No contacts"));
        // GalleryImagesListAsync and GalleryVideoListAsync: albums and video groups.
        backend.register("get_gallery", call -> answer(call, ofEvent(call, "partner_gallery"), "No pictures"));
        backend.register("get_video", call -> answer(call, ofEvent(call, "partner_videos"), "No videos"));
        // PressClippingsListAsync and MajorHighlightsListAsync: newest first.
        backend.register("press_clipping", call -> answer(call, newestFirst(ofEvent(call, "partner_press_clippings")), "No press clippings"));
        backend.register("major_highlights", call -> answer(call, newestFirst(ofEvent(call, "partner_highlights")), "No highlights"));
        // twitter4j (its REST base set to this server by the setting twitter4j.restBaseURL, e.g.
        // http://127.0.0.1:18080/twitter/1.1/): a user's timeline, newest first, a page at a time.
        backend.register("twitter/1.1/statuses/user_timeline.json", PartnerEndpoints::userTimeline);
    }

    private static Object answer(Call call, List<JsonObject> items, String emptyMessage) {
        JsonObject answer = new JsonObject();
        if (call.store.find("events", "event_id", call.str("event_id")) == null) {
            answer.addProperty("status", "Failure");
            answer.addProperty("msg", "No such event");
        } else if (items.isEmpty()) {
            answer.addProperty("status", "Failure");
            answer.addProperty("msg", emptyMessage);
        } else {
            JsonArray data = new JsonArray();
            for (JsonObject item : items) {
                data.add(item);
            }
            answer.addProperty("status", "Success");
            answer.add("data", data);
        }
        return answer;
    }

    private static List<JsonObject> ofEvent(Call call, String list) {
        return call.store.where(list, "event_id", call.str("event_id"));
    }

    private static List<JsonObject> newestFirst(List<JsonObject> items) {
        items.sort(Comparator.comparing((JsonObject item) -> item.get("highlight_date").getAsString()).reversed());
        return items;
    }

    private static int number(JsonObject item, String key) {
        try {
            return Integer.parseInt(item.get(key).getAsString());
        } catch (RuntimeException e) {
            return Integer.MAX_VALUE;
        }
    }

    private static boolean bookmarked(Call call, String exhibitorId) {
        for (JsonObject bookmark : call.store.where(AgendaEndpoints.BOOKMARKS, "entity_id", exhibitorId)) {
            if ("2".equals(bookmark.get("entity_type").getAsString()) && call.str("user_id").equals(bookmark.get("user_id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static final DateTimeFormatter TWITTER_DATE =
            DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH).withZone(ZoneOffset.UTC);

    /** The stored tweets of screen_name in the Twitter v1.1 status form that twitter4j reads. */
    private static Object userTimeline(Call call) {
        List<JsonObject> tweets = call.store.where("partner_tweets", "screen_name", call.str("screen_name"));
        tweets.sort(Comparator.comparing((JsonObject t) -> t.get("created_at").getAsString()).reversed());
        int count = call.str("count").isEmpty() ? 20 : Integer.parseInt(call.str("count"));
        int page = call.str("page").isEmpty() ? 1 : Integer.parseInt(call.str("page"));
        JsonArray statuses = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(tweets.size(), page * count); i++) {
            JsonObject tweet = tweets.get(i);
            String created = TWITTER_DATE.format(Instant.parse(tweet.get("created_at").getAsString()));
            JsonObject user = new JsonObject();
            // The user id is derived from the screen name's hash in this stub, so one name always
            // gets one id, unlike the Twitter API, which gives the account's own numeric id.
            user.addProperty("id", Math.abs((long) tweet.get("screen_name").getAsString().hashCode()));
            user.addProperty("name", tweet.get("name").getAsString());
            user.addProperty("screen_name", tweet.get("screen_name").getAsString());
            // The user's created_at is the tweet's time here, unlike the Twitter API, which gives
            // when the account was made.
            user.addProperty("created_at", created);
            user.addProperty("profile_image_url", "http://127.0.0.1:" + Backend.PORT + "/images/twitter/" + tweet.get("screen_name").getAsString() + ".png");
            JsonObject status = new JsonObject();
            status.addProperty("id", Long.parseLong(tweet.get("id").getAsString()));
            status.addProperty("id_str", tweet.get("id").getAsString());
            status.addProperty("text", tweet.get("text").getAsString());
            status.addProperty("created_at", created);
            status.addProperty("source", "web");
            status.add("user", user);
            JsonObject entities = new JsonObject();
            JsonArray media = new JsonArray();
            String mediaUrl = tweet.get("media").getAsString();
            if (!mediaUrl.isEmpty()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("id", Long.parseLong(tweet.get("id").getAsString()) * 10);
                entry.addProperty("media_url", mediaUrl);
                entry.addProperty("media_url_https", mediaUrl);
                entry.addProperty("url", mediaUrl);
                entry.addProperty("display_url", mediaUrl);
                entry.addProperty("expanded_url", mediaUrl);
                entry.addProperty("type", "photo");
                // Indices 0,0 and an empty sizes object are fixed here, unlike the Twitter API,
                // which gives the link's place in the text and the photo's sizes.
                JsonArray indices = new JsonArray();
                indices.add(0);
                indices.add(0);
                entry.add("indices", indices);
                entry.add("sizes", new JsonObject());
                media.add(entry);
            }
            entities.add("media", media);
            status.add("entities", entities);
            statuses.add(status);
        }
        return statuses;
    }
}
