/* Part of the backend replacement (see Backend): the activity feed endpoints. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The activity feed: posts of the event (feed_posts), their likes (feed_likes), comments
 * (feed_comments) and poll votes (feed_poll_votes, feed_poll_others), and the pages that link posts
 * point to (feed_link_pages). The app posts form fields (user_id, feedId, ...); some calls reach
 * here through the hosts written into the adapters (api/likes/create, api/polls/vote).
 */
final class FeedEndpoints {
    /** Posts on one page of the feed. */
    static final int PAGE_SIZE = 5;

    private FeedEndpoints() {
    }

    static void register(Backend backend) {
        // One page of the feed, newest first, of every kind or of the kind in feedType.
        backend.register("get_feed", call -> {
            String userId = call.str("user_id");
            String feedType = call.str("feedType");
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject post : call.store.where("feed_posts", "event_id", call.str("event_id"))) {
                if (feedType.isEmpty() || feedType.equalsIgnoreCase(post.get("feedType").getAsString())) {
                    posts.add(post);
                }
            }
            posts.sort((a, b) -> Long.compare(time(b), time(a)));
            int page = number(call.str("currentPage"));
            int totalPages = (posts.size() + PAGE_SIZE - 1) / PAGE_SIZE;
            JsonArray feedList = new JsonArray();
            for (int i = page * PAGE_SIZE; i >= 0 && i < posts.size() && i < (page + 1) * PAGE_SIZE; i++) {
                // The selfie tab reads its kind in the flat form: the post itself, its author under
                // "userId" and its picture under "image".
                feedList.add(feedType.equalsIgnoreCase("SELFIE") ? selfieEntry(call.store, posts.get(i), userId) : entry(call.store, posts.get(i), userId));
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalPages", totalPages);
            data.addProperty("page", String.valueOf(page));
            data.add("feedList", feedList);
            JsonObject answer = status(200, "Success");
            answer.add("data", data);
            return answer;
        });

        // Like or unlike a post (isLike LIKE / UNLIKE); the same for the likes address in the adapters.
        Backend.Endpoint like = call -> {
            JsonObject post = call.store.find("feed_posts", "_id", call.str("feedId"));
            if (post == null) {
                return status(404, "No such feed");
            }
            String userId = call.str("user_id");
            JsonObject mine = like(call.store, post, userId);
            boolean liking = call.str("isLike").equalsIgnoreCase("LIKE");
            if (liking && mine == null) {
                JsonObject entry = new JsonObject();
                entry.addProperty("feedId", call.str("feedId"));
                entry.addProperty("user_id", userId);
                call.store.list("feed_likes").add(entry);
            } else if (!liking && mine != null) {
                call.store.list("feed_likes").remove(mine);
            }
            JsonObject answer = status(200, liking ? "LIKE" : "UNLIKE");
            JsonObject data = new JsonObject();
            data.addProperty("isLike", liking ? "1" : "0");
            data.addProperty("likes", String.valueOf(call.store.where("feed_likes", "feedId", call.str("feedId")).size()));
            answer.add("data", data);
            return answer;
        };
        backend.register("post_like_feed", like);
        backend.register("api/likes/create", like);

        // Who liked a post.
        backend.register("get_like_list_feed", call -> {
            JsonArray data = new JsonArray();
            for (JsonObject like1 : call.store.where("feed_likes", "feedId", call.str("feedId"))) {
                JsonObject user = user(call.store, like1.get("user_id").getAsString());
                JsonObject item = new JsonObject();
                item.addProperty("user_id", like1.get("user_id").getAsString());
                item.addProperty("firstname", text(user, "first_name"));
                item.addProperty("lastname", text(user, "last_name"));
                item.addProperty("designation", text(user, "designation"));
                item.addProperty("organization", text(user, "company"));
                item.addProperty("profile_img", text(user, "profile_img"));
                data.add(item);
            }
            JsonObject answer = status(200, "Success");
            answer.add("data", data);
            return answer;
        });

        // The comments of a post, oldest first.
        backend.register("get_comment_feed", call -> {
            List<JsonObject> comments = call.store.where("feed_comments", "feedId", call.str("feedId"));
            comments.sort((a, b) -> Long.compare(time(a), time(b)));
            JsonArray data = new JsonArray();
            for (JsonObject comment : comments) {
                JsonObject user = user(call.store, comment.get("user_id").getAsString());
                JsonObject item = comment.deepCopy();
                item.addProperty("firstname", text(user, "first_name"));
                item.addProperty("lastname", text(user, "last_name"));
                item.addProperty("profile_img", text(user, "profile_img"));
                data.add(item);
            }
            JsonObject answer = status(200, "Success");
            answer.add("data", data);
            return answer;
        });

        // A new comment; an empty one is refused.
        backend.register("post_comment_feed", call -> {
            if (call.store.find("feed_posts", "_id", call.str("feedId")) == null) {
                return status(404, "No such feed");
            }
            String text = call.str("comment").trim();
            if (text.isEmpty()) {
                return status(400, "Comment is empty");
            }
            int number = call.store.nextId("feed_comments", "number");
            JsonObject comment = new JsonObject();
            comment.addProperty("_id", "c" + number);
            comment.addProperty("number", String.valueOf(number));
            comment.addProperty("feedId", call.str("feedId"));
            comment.addProperty("user_id", call.str("user_id"));
            comment.addProperty("comment", text);
            comment.addProperty("localCreatedAt", String.valueOf(System.currentTimeMillis()));
            call.store.list("feed_comments").add(comment);
            JsonObject data = comment.deepCopy();
            JsonObject user = new JsonObject();
            user.addProperty("user_id", call.str("user_id"));
            user.addProperty("_id", "m" + call.str("user_id"));
            data.add("user", user);
            JsonObject answer = status(200, "Comment posted");
            answer.add("data", data);
            return answer;
        });

        // A vote in a feed poll: a single-choice poll moves the user's vote to the option, a
        // multiple-choice poll (CHECK) turns the user's vote for the option on or off. The answer
        // holds each option's new share.
        backend.register("feed_vote_poll", call -> {
            JsonObject poll = call.store.find("feed_posts", "_id", call.str("feedId"));
            String optionId = call.str("optionId");
            if (poll == null || option(poll, optionId) == null) {
                return status(404, "No such poll option");
            }
            String userId = call.str("user_id");
            if (text(poll, "responseType").equalsIgnoreCase("CHECK")) {
                setVote(call.store, poll, optionId, userId, vote(call.store, poll, optionId, userId) == null);
            } else {
                clearVotes(call.store, poll, userId);
                setVote(call.store, poll, optionId, userId, true);
            }
            JsonObject answer = status(200, "Voted");
            answer.add("data", shares(call.store, poll));
            return answer;
        });

        // The user's own answer ("other") to a poll, kept with the option it was given for.
        backend.register("feed_vote_poll_other", call -> {
            JsonObject poll = call.store.find("feed_posts", "_id", call.str("feedId"));
            String value = call.str("value").trim();
            if (poll == null) {
                return status(404, "No such poll");
            }
            if (value.isEmpty()) {
                return status(400, "Answer is empty");
            }
            JsonObject other = null;
            for (JsonObject item : call.store.where("feed_poll_others", "feedId", call.str("feedId"))) {
                if (item.get("user_id").getAsString().equals(call.str("user_id"))) {
                    other = item;
                }
            }
            if (other == null) {
                other = new JsonObject();
                other.addProperty("feedId", call.str("feedId"));
                other.addProperty("user_id", call.str("user_id"));
                call.store.list("feed_poll_others").add(other);
            }
            other.addProperty("optionId", call.str("optionId"));
            other.addProperty("value", value);
            JsonObject data = new JsonObject();
            data.add("data", other.deepCopy());
            JsonObject answer = status(200, "Response saved");
            answer.add("data", data);
            return answer;
        });

        // The poll vote address written in the adapters: vote YES or NO for optionId (CHECK), or
        // move the vote to currentOptionId (RADIO).
        backend.register("api/polls/vote", call -> {
            JsonObject poll = call.store.find("feed_posts", "_id", call.str("feedId"));
            boolean check = call.str("responseType").equalsIgnoreCase("CHECK");
            String optionId = check ? call.str("optionId") : call.str("currentOptionId");
            if (poll == null || option(poll, optionId) == null) {
                return status(404, "No such poll option");
            }
            String userId = call.str("user_id");
            boolean voting = call.str("vote").equalsIgnoreCase("YES");
            if (!check && voting) {
                clearVotes(call.store, poll, userId);
            }
            setVote(call.store, poll, optionId, userId, voting);
            JsonObject answer = status(200, "Success");
            answer.addProperty("updating", voting ? "VOTE" : "UNVOTE");
            return answer;
        });

        // Delete a post; only its author may.
        backend.register("delete_feed", call -> {
            JsonObject post = call.store.find("feed_posts", "_id", call.str("feedId"));
            if (post == null) {
                return status(404, "This feed no longer exists");
            }
            if (!post.get("user_id").getAsString().equals(call.str("user_id"))) {
                return status(403, "You can delete only your own posts");
            }
            call.store.list("feed_posts").remove(post);
            for (String list : new String[] {"feed_likes", "feed_comments", "feed_poll_votes", "feed_poll_others"}) {
                for (JsonObject item : call.store.where(list, "feedId", call.str("feedId"))) {
                    call.store.list(list).remove(item);
                }
            }
            return status(200, "Feed deleted");
        });

        // Pictures of the posts (media hosts written into the adapters: .../user/<file>).
        backend.register("user/*", call -> CoreEndpoints.png(call.name.hashCode()));

        // The pages link posts point to (http://links.example/articles/...), with the meta tags
        // the link preview reads.
        backend.register("articles/*", call -> {
            JsonObject page = call.store.find("feed_link_pages", "path", call.name);
            if (page == null) {
                return "<html><head><title></title></head><body>No such page</body></html>";
            }
            return "<!DOCTYPE html><html><head><title>" + text(page, "title") + "</title>"
                    + "<meta name=\"description\" content=\"" + text(page, "description") + "\">"
                    + "<meta property=\"og:image\" content=\"" + text(page, "image") + "\">"
                    + "</head><body><p>" + text(page, "description") + "</p></body></html>";
        });
    }

    /** One entry of the feed list: the post with its counts under "feeds", its author beside it. */
    private static JsonObject entry(Store store, JsonObject post, String userId) {
        String feedId = post.get("_id").getAsString();
        JsonObject feeds = post.deepCopy();
        feeds.remove("options");
        feeds.addProperty("likes", String.valueOf(store.where("feed_likes", "feedId", feedId).size()));
        feeds.addProperty("commentCount", String.valueOf(store.where("feed_comments", "feedId", feedId).size()));
        if (text(post, "feedType").equalsIgnoreCase("POLLS")) {
            JsonArray options = new JsonArray();
            for (JsonElement element : post.getAsJsonArray("options")) {
                JsonObject option = element.getAsJsonObject().deepCopy();
                String optionId = option.get("_id").getAsString();
                option.addProperty("count", String.valueOf(votes(store, post, optionId).size()));
                option.addProperty("isVoted", vote(store, post, optionId, userId) != null ? "1" : "0");
                options.add(option);
            }
            feeds.add("options", options);
            feeds.addProperty("pollResponse", shares(store, post).toString());
            JsonArray others = new JsonArray();
            for (JsonObject other : store.where("feed_poll_others", "feedId", feedId)) {
                if (other.get("user_id").getAsString().equals(userId)) {
                    JsonObject value = new JsonObject();
                    value.addProperty("value", other.get("value").getAsString());
                    others.add(value);
                }
            }
            feeds.add("othersValues", others);
        }
        JsonObject author = user(store, text(post, "user_id"));
        JsonObject entry = new JsonObject();
        entry.add("feeds", feeds);
        entry.addProperty("isLiked", like(store, post, userId) != null ? "1" : "0");
        entry.addProperty("user_mongo_id", "m" + text(post, "user_id"));
        entry.addProperty("firstname", text(author, "first_name"));
        entry.addProperty("lastname", text(author, "last_name"));
        entry.addProperty("profile_img", text(author, "profile_img"));
        entry.addProperty("designation", text(author, "designation"));
        entry.addProperty("organization", text(author, "company"));
        entry.addProperty("linkedin_public_url", "");
        entry.addProperty("twitter_public_url", "");
        entry.addProperty("fb_id", "");
        entry.addProperty("aboutme", text(author, "aboutme"));
        return entry;
    }

    /** One selfie in the flat form: the post with its counts, author and picture inside it. */
    private static JsonObject selfieEntry(Store store, JsonObject post, String userId) {
        JsonObject feeds = entry(store, post, userId);
        JsonObject selfie = feeds.getAsJsonObject("feeds");
        JsonObject image = new JsonObject();
        image.addProperty("thumb", text(post, "thumb"));
        image.addProperty("orignal", text(post, "image"));
        image.addProperty("height", text(post, "height"));
        image.addProperty("width", text(post, "width"));
        selfie.add("image", image);
        selfie.addProperty("isLiked", feeds.get("isLiked").getAsString());
        feeds.remove("feeds");
        feeds.remove("isLiked");
        selfie.add("userId", feeds);
        return selfie;
    }

    /** Each option's share of the poll's votes, in whole percent, by option id. */
    private static JsonObject shares(Store store, JsonObject poll) {
        int total = store.where("feed_poll_votes", "feedId", poll.get("_id").getAsString()).size();
        JsonObject shares = new JsonObject();
        for (JsonElement element : poll.getAsJsonArray("options")) {
            String optionId = element.getAsJsonObject().get("_id").getAsString();
            int count = votes(store, poll, optionId).size();
            shares.addProperty(optionId, String.valueOf(total == 0 ? 0 : Math.round(count * 100f / total)));
        }
        return shares;
    }

    private static JsonObject option(JsonObject poll, String optionId) {
        if (!poll.has("options")) {
            return null;
        }
        for (JsonElement element : poll.getAsJsonArray("options")) {
            if (element.getAsJsonObject().get("_id").getAsString().equals(optionId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> votes(Store store, JsonObject poll, String optionId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject vote : store.where("feed_poll_votes", "feedId", poll.get("_id").getAsString())) {
            if (vote.get("optionId").getAsString().equals(optionId)) {
                found.add(vote);
            }
        }
        return found;
    }

    private static JsonObject vote(Store store, JsonObject poll, String optionId, String userId) {
        for (JsonObject vote : votes(store, poll, optionId)) {
            if (vote.get("user_id").getAsString().equals(userId)) {
                return vote;
            }
        }
        return null;
    }

    private static void setVote(Store store, JsonObject poll, String optionId, String userId, boolean on) {
        JsonObject mine = vote(store, poll, optionId, userId);
        if (on && mine == null) {
            JsonObject vote = new JsonObject();
            vote.addProperty("feedId", poll.get("_id").getAsString());
            vote.addProperty("optionId", optionId);
            vote.addProperty("user_id", userId);
            store.list("feed_poll_votes").add(vote);
        } else if (!on && mine != null) {
            store.list("feed_poll_votes").remove(mine);
        }
    }

    private static void clearVotes(Store store, JsonObject poll, String userId) {
        Iterator<JsonElement> votes = store.list("feed_poll_votes").iterator();
        while (votes.hasNext()) {
            JsonObject vote = votes.next().getAsJsonObject();
            if (vote.get("feedId").getAsString().equals(poll.get("_id").getAsString()) && vote.get("user_id").getAsString().equals(userId)) {
                votes.remove();
            }
        }
    }

    private static JsonObject like(Store store, JsonObject post, String userId) {
        for (JsonObject like : store.where("feed_likes", "feedId", post.get("_id").getAsString())) {
            if (like.get("user_id").getAsString().equals(userId)) {
                return like;
            }
        }
        return null;
    }

    private static JsonObject user(Store store, String userId) {
        return store.find("users", "user_id", userId);
    }

    private static JsonObject status(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", code);
        answer.addProperty("message", message);
        return answer;
    }

    private static String text(JsonObject object, String key) {
        return object == null || !object.has(key) || object.get(key).isJsonNull() ? "" : object.get(key).getAsString();
    }

    private static long time(JsonObject object) {
        try {
            return Long.parseLong(text(object, "localCreatedAt"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
