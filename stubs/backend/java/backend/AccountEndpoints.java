/*
 * Part of the backend replacement (see Backend): the account endpoints. Users are the
 * "users" of event.json (user_id, user_key, first_name, last_name, email, password, mobile,
 * designation, company, city, profile_img, event_id), found by email, user_id or user_key; a
 * sign-in with an unknown address adds one. The account data (account.json): industries, interests,
 * and what the app sends: sign-in codes, join-community codes, blocked users, app hits, LinkedIn
 * connection requests and liked users; the mails the server would send wait in "outbox".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

/**
 * Registers one handler per account endpoint name on the Backend; each reads the request through
 * its Call (str for body fields, params for the upload's form fields), changes the JSON lists of
 * call.store in place, and answers a JsonObject started by status(), or an HTML string for the
 * terms page. Shared helpers find users (byEmail, byId), record mails in the outbox list and fill
 * the profile answer. Codes, bookmarks, blocks and requests live in store lists, so the call that
 * writes must come first: login_email before a code sign-in through login_ges,
 * send_join_community_email before send_join_community_otp.
 */
final class AccountEndpoints {
    private AccountEndpoints() {
    }

    static void register(Backend backend) {
        // LoginSocial / resend code: mails the user a sign-in code (kept in login_codes).
        backend.register("login_email", call -> {
            // byEmail trims the address and ignores case, so an unknown or empty address ends here
            // before any code is stored.
            JsonObject user = byEmail(call.store, call.str("emailid"));
            if (user == null) {
                return status("Failure", "This email address is not registered for the event");
            }
            JsonObject code = new JsonObject();
            code.addProperty("email", call.str("emailid").trim());
            // Six digits from the count of codes stored so far: (size * 7919) % 900000 is taken
            // first and 100000 added after, so the range is 100000 to 999999; with 0 codes stored
            // the code is 100000, with 2 it is 100000 + 15838 = 115838.
            code.addProperty("code", String.valueOf(100000 + call.store.list("login_codes").size() * 7919 % 900000));
            call.store.list("login_codes").add(code);
            // Only recorded in the outbox list, where the outbox endpoint reads it back.
            mail(call.store, code.get("email").getAsString(), "Your sign-in code", code.get("code").getAsString());
            return status("Success", "The code has been sent to " + call.str("emailid").trim());
        });

        // LoginSocialPasword: signs in with the email ("customer") and the password or mailed code.
        backend.register("login_ges", call -> {
            JsonObject user = byEmail(call.store, call.str("customer"));
            String password = call.str("password");
            // The password passes when it equals the stored password or any code ever stored in
            // login_codes for this address.
            if (user == null || !(password.equals(text(user, "password")) || codeSent(call.store, call.str("customer"), password))) {
                return status("Failure", "Invalid email or password");
            }
            // The device id stored here is what logout compares before clearing it.
            user.addProperty("device_id", call.str("deviceId"));
            JsonObject answer = status("Success", "You have successfully logged in");
            answer.addProperty("event_id", text(user, "event_id"));
            JsonObject data = new JsonObject();
            data.addProperty("user_id", text(user, "user_id"));
            data.addProperty("firstname", text(user, "first_name"));
            data.addProperty("lastname", text(user, "last_name"));
            data.addProperty("emailid", text(user, "email"));
            data.addProperty("profile_img", text(user, "profile_img"));
            data.addProperty("userCommunityExist", communityOf(call.store, user));
            data.addProperty("user_key", text(user, "user_key"));
            data.addProperty("industry", text(user, "industry"));
            data.addProperty("is_volunteer", "0");
            answer.add("data", data);
            return answer;
        });

        // LoginSocialAsync: the normal login checks the stored password; a social sign-in finds the
        // user by email (or the network's id) or adds a new one, of the event the app names (else
        // the first event served). The answer names the user's event and community membership, as
        // login_ges does.
        backend.register("social_login", call -> {
            String with = call.str("login_with");
            String email = call.str("emailid").trim();
            JsonObject user = byEmail(call.store, email);
            // The network's id is looked up only when the email found no user, so an email match
            // wins over a stored fb_id or linkedin_id.
            if ("fb".equals(with) && user == null && !call.str("fb_id").isEmpty()) {
                user = call.store.find("users", "fb_id", call.str("fb_id"));
            } else if ("linkedin".equals(with) && user == null && !call.str("linkedin_id").isEmpty()) {
                user = call.store.find("users", "linkedin_id", call.str("linkedin_id"));
            }
            // A normal sign-in never creates a user; every other login_with value takes the social
            // path below.
            if ("normal".equals(with)) {
                if (user == null || !call.str("password").equals(text(user, "password"))) {
                    return status("Failure", "Invalid email or password");
                }
            } else {
                // A social sign-in with neither an email nor a known network id fails; with an
                // email but no user, newUser adds one with an empty password.
                if (email.isEmpty() && user == null) {
                    return status("Failure", "An email address is needed to sign in");
                }
                if (user == null) {
                    user = newUser(call, email);
                }
                // The network id and its sync flag are written on each social sign-in, also for a
                // user found by email, which links that account to the network.
                if ("fb".equals(with)) {
                    user.addProperty("fb_id", call.str("fb_id"));
                    user.addProperty("sync_fb", "1");
                } else if ("linkedin".equals(with)) {
                    user.addProperty("linkedin_id", call.str("linkedin_id"));
                    user.addProperty("sync_linkedin", "1");
                }
                user.addProperty("login_type", with);
            }
            user.addProperty("device_id", call.str("deviceId"));
            JsonObject answer = status("Success", "You have successfully logged in");
            answer.addProperty("event_id", text(user, "event_id"));
            answer.addProperty("user_id", text(user, "user_id"));
            answer.addProperty("userKey", text(user, "user_key"));
            answer.addProperty("emailid", text(user, "email"));
            answer.addProperty("firstname", text(user, "first_name"));
            answer.addProperty("lastname", text(user, "last_name"));
            answer.addProperty("gender", text(user, "gender"));
            answer.addProperty("designation", text(user, "designation"));
            answer.addProperty("organization", text(user, "company"));
            answer.addProperty("profile_img", text(user, "profile_img"));
            answer.addProperty("userCommunityExist", communityOf(call.store, user));
            answer.addProperty("fb_id", text(user, "fb_id"));
            answer.addProperty("linkedin_id", text(user, "linkedin_id"));
            answer.addProperty("linkedin_secret_key", text(user, "linkedin_secret_key"));
            answer.addProperty("sync_fb", text(user, "sync_fb"));
            answer.addProperty("sync_linkedin", text(user, "sync_linkedin"));
            return answer;
        });

        // RegisterAsync (the request the app hands it): stores a new user with its password.
        backend.register("register", call -> {
            String email = call.str("emailid").trim();
            // Both checks come before the duplicate check; the email is trimmed, the password
            // stored as sent.
            if (email.isEmpty() || call.str("password").isEmpty()) {
                return status("Failure", "Email and password are required");
            }
            // The duplicate check goes through byEmail, so it ignores case.
            if (byEmail(call.store, email) != null) {
                return status("Failure", "This email address is already registered");
            }
            // newUser stores an empty password, which is overwritten on the next line.
            JsonObject user = newUser(call, email);
            user.addProperty("password", call.str("password"));
            user.addProperty("login_type", "custom");
            JsonObject answer = status("Success", "You have registered successfully");
            answer.addProperty("user", text(user, "user_id"));
            answer.addProperty("userKey", text(user, "user_key"));
            answer.addProperty("emailid", email);
            answer.addProperty("firstname", text(user, "first_name"));
            answer.addProperty("lastname", text(user, "last_name"));
            answer.addProperty("userCommunityExist", communityOf(call.store, user));
            return answer;
        });

        // ForgotPasswordAsync: mails the password of a known address.
        backend.register("forgot_password", call -> {
            JsonObject user = byEmail(call.store, call.str("emailid"));
            if (user == null) {
                return status("Failure", "No account found for this email address");
            }
            // The stored password itself is mailed, that is, recorded in the outbox.
            mail(call.store, text(user, "email"), "Your password", text(user, "password"));
            return status("Success", "Your password has been sent to " + text(user, "email"));
        });

        // GetUserAllInfoAsync: the whole profile of a user.
        backend.register("get_all_user_info", call -> {
            // byId accepts either the user_id or the user_key.
            JsonObject user = byId(call.store, call.str("user_id"));
            if (user == null) {
                return status("Failure", "No such user");
            }
            return profile(call.store, user, status("Success", ""));
        });

        // EditUserInfoAsync: stores the edited profile fields the app sent.
        backend.register("edit_profile", call -> {
            JsonObject user = byId(call.store, call.str("user_id"));
            if (user == null) {
                return status("Failure", "No such user");
            }
            // Pairs of request key and stored key; only keys present in the request body are
            // written, so an omitted field keeps its stored value while a present one is
            // overwritten with what call.str gives.
            String[][] fields = {{"firstname", "first_name"}, {"lastname", "last_name"}, {"gender", "gender"},
                    {"phone", "mobile"}, {"dob", "dob"}, {"aboutme", "aboutme"}, {"designation", "designation"},
                    {"organization", "company"}, {"industry", "industry"}, {"interest", "interest"},
                    {"website", "website"}, {"city", "city"}, {"state", "state"}, {"country", "country"}};
            for (String[] field : fields) {
                if (call.json.has(field[0])) {
                    user.addProperty(field[1], call.str(field[0]));
                }
            }
            JsonObject answer = profile(call.store, user, status("Success", "Your profile has been updated"));
            // is_register is added after profile() has filled the answer, on every successful
            // edit.
            answer.addProperty("is_register", "1");
            return answer;
        });

        // UploadImageAsync: a base64 profile picture; the user's picture becomes the stored file.
        backend.register("upload_image", call -> {
            // Reads form parameters (call.params), not the body fields call.str reads; a missing
            // user or a missing or empty image fails before anything is stored.
            JsonObject user = byId(call.store, call.params.get("user_id"));
            String image = call.params.get("user_profile_image");
            if (user == null || image == null || image.isEmpty()) {
                return status("Failure", "The image could not be uploaded");
            }
            // The file name is the user id and the count of uploads stored before: user 7 with 3
            // earlier uploads gets 7_3.jpg.
            String name = text(user, "user_id") + "_" + call.store.list("uploaded_images").size() + ".jpg";
            JsonObject upload = new JsonObject();
            upload.addProperty("user_id", text(user, "user_id"));
            upload.addProperty("file", name);
            // Only the decoded length is kept; the MIME decoder skips line breaks and other
            // characters outside the Base64 alphabet, so wrapped Base64 decodes too.
            upload.addProperty("bytes", java.util.Base64.getMimeDecoder().decode(image).length);
            call.store.list("uploaded_images").add(upload);
            // The user's profile_img becomes this file name, which later sign-in and profile
            // answers return.
            user.addProperty("profile_img", name);
            JsonObject answer = status("Success", "Profile picture updated");
            answer.addProperty("profile_img", name);
            return answer;
        });

        // IndustryListAsync: the industry list and the interest list.
        backend.register("industry_list", call -> {
            JsonObject answer = status("Success", "");
            answer.add("data", call.store.list("industries"));
            return answer;
        });
        backend.register("interest_list", call -> {
            JsonObject answer = status("Success", "");
            answer.add("data", call.store.list("interests"));
            return answer;
        });

        // UserAddCommunityAsync: the user joins the event's community.
        backend.register("user_community_access", call -> {
            JsonObject user = byId(call.store, call.str("user_id"));
            // The userKey sent must equal the stored user_key of that user id; otherwise nothing
            // changes.
            if (user == null || !call.str("userKey").equals(text(user, "user_key"))) {
                return status("Failure", "You are not allowed to join this community");
            }
            // The answer states 1 directly; communityOf, used by the sign-in answers, asks
            // HomeEndpoints.member instead and does not read this flag.
            user.addProperty("community_access", "1");
            JsonObject answer = status("Success", "You have joined the community");
            answer.addProperty("userCommunityExist", "1");
            return answer;
        });

        // SendJoinCommunityEmailAsync / SendJoinCommunityOTPAsync: a code mailed to the address,
        // then the code checked; a right code gives the user community access.
        // Both community calls send the email Base64-encoded (EventInfoFragment, TicketingActivity).
        backend.register("send_join_community_email", call -> {
            // decoded gives empty text for input that is not Base64, which then fails the @ check.
            String email = decoded(call.str("email")).trim();
            if (!email.contains("@")) {
                return status("Failure", "Please enter a valid email address");
            }
            JsonObject code = new JsonObject();
            code.addProperty("email", email);
            code.addProperty("user_id", call.str("user_id"));
            code.addProperty("event_id", call.str("event_id"));
            // Four digits, 1000 to 9999: the mask clears the sign bit so the remainder is never
            // negative, and the same address always gets the same code.
            code.addProperty("code", String.valueOf(1000 + (email.hashCode() & 0x7fffffff) % 9000));
            // Earlier entries for the address stay stored; the otp check accepts any of them.
            call.store.list("join_codes").add(code);
            mail(call.store, email, "Your community verification code", code.get("code").getAsString());
            return status("Success", "A verification code has been sent to " + email);
        });
        backend.register("send_join_community_otp", call -> {
            for (JsonElement element : call.store.list("join_codes")) {
                JsonObject code = element.getAsJsonObject();
                // A match needs the decoded, trimmed email and the code; the user id is not part
                // of the match.
                if (text(code, "email").equals(decoded(call.str("email")).trim()) && text(code, "code").equals(call.str("code"))) {
                    JsonObject user = byId(call.store, call.str("user_id"));
                    // An unknown user_id still answers Success, with no access given.
                    if (user != null) {
                        user.addProperty("community_access", "1");
                    }
                    return status("Success", "Your email address is verified");
                }
            }
            return status("Failure", "The code is not valid");
        });

        // UserHitOnAppAsync: one logged interaction.
        backend.register("hit_on_app", call -> {
            // deepCopy keeps the stored hit apart from the request object.
            call.store.list("app_hits").add(call.json.deepCopy());
            return status("Success", "");
        });

        // SocialSincAsync: the user's connected social accounts.
        backend.register("sync_social", call -> {
            JsonObject user = byId(call.store, call.str("user_id"));
            if (user == null) {
                return status("Failure", "No such user");
            }
            // The request names all three networks; only the one synced has its connected flag set.
            for (String network : new String[] {"fb", "linkedin", "twitter"}) {
                // An empty flag skips the network, so its stored ids stay as they were.
                String connected = call.str("connected_" + network);
                if (!connected.isEmpty()) {
                    user.addProperty("sync_" + network, connected);
                    user.addProperty(network + "_id", call.str(network + "_id"));
                    user.addProperty(network + "_secret_key", call.str(network + "_secret_key"));
                    // Only linkedin and twitter carry a public URL.
                    if (!"fb".equals(network)) {
                        user.addProperty(network + "_public_url", call.str(network + "_public_url"));
                    }
                }
            }
            return status("Success", "Social accounts synced");
        });

        // UserBlockUnBlockAsync: one user blocks or unblocks another.
        backend.register("block_unblock_user", call -> {
            String me = call.str("organizer_id");
            String other = call.str("blocked_organizer_id");
            if (byId(call.store, me) == null || byId(call.store, other) == null) {
                return status("Failure", "No such user");
            }
            // Any earlier pair is removed first, so blocking twice leaves one entry and unblocking
            // deletes it; any action other than block answers unblocked.
            removeWhere(call.store.list("blocked_users"), "organizer_id", me, "blocked_organizer_id", other);
            if ("block".equals(call.str("action"))) {
                JsonObject block = new JsonObject();
                block.addProperty("organizer_id", me);
                block.addProperty("blocked_organizer_id", other);
                call.store.list("blocked_users").add(block);
                return status("Success", "User blocked");
            }
            return status("Success", "User unblocked");
        });

        // LiRequestedUserAsync, LiRequestUserListAsync, LiRequestUserDeleteAsync: LinkedIn
        // connection requests between users of the event.
        backend.register("linkedin_connection_request", call -> {
            // Only the sender must exist; the requested user id and email are stored as sent.
            if (byId(call.store, call.str("self_user_id")) == null) {
                return status("Failure", "No such user");
            }
            JsonObject request = new JsonObject();
            request.addProperty("linkedinconnreq_id", String.valueOf(call.store.nextId("linkedin_requests", "linkedinconnreq_id")));
            request.addProperty("self_user_id", call.str("self_user_id"));
            request.addProperty("requested_user_id", call.str("requested_user_id"));
            request.addProperty("requested_email_id", call.str("requested_email_id"));
            call.store.list("linkedin_requests").add(request);
            // A copy, so the status and msg added next do not land in the stored request.
            JsonObject answer = request.deepCopy();
            answer.addProperty("status", "Success");
            answer.addProperty("msg", "Connection request sent");
            return answer;
        });
        backend.register("linkedin_connection_request_list", call -> {
            JsonObject answer = status("Success", "");
            JsonArray list = new JsonArray();
            // Only the requests this user sent, matched on self_user_id.
            for (JsonObject request : call.store.where("linkedin_requests", "self_user_id", call.str("user_id"))) {
                list.add(request);
            }
            answer.add("LinkedinConnlist", list);
            return answer;
        });
        backend.register("linkedin_connection_delete", call -> {
            // With key2 null removeWhere matches on the id alone; false means no request had that
            // id.
            if (!removeWhere(call.store.list("linkedin_requests"), "linkedinconnreq_id", call.str("linkedinconnreq_id"), null, null)) {
                return status("Failure", "No such request");
            }
            return status("Success", "Connection request deleted");
        });

        // PushNewUserByArrayAsync: the user's like, dislike and bookmark of another user; the answer
        // lists the other users of the event. The bookmarked ids (comma-separated, sent again with
        // each push) go where the favourites and the profiles read bookmarks (people_bookmarks).
        backend.register("push_new_user", call -> {
            JsonObject mark = new JsonObject();
            // The mark keeps each of the five fields as sent, in user_marks.
            for (String key : new String[] {"event_id", "user_id", "like", "dislike", "bookmark"}) {
                mark.addProperty(key, call.str(key));
            }
            call.store.list("user_marks").add(mark);
            // The bookmark text is split on commas and each id trimmed: "5, ,9" adds 5 and 9 and
            // skips the blank; ids that PeopleEndpoints.bookmarked reports for this user are not
            // added again, since the full list comes with each push.
            for (String id : call.str("bookmark").split(",")) {
                if (!id.trim().isEmpty() && !PeopleEndpoints.bookmarked(call.store, call.str("user_id"), id.trim())) {
                    JsonObject bookmark = new JsonObject();
                    bookmark.addProperty("event_id", call.str("event_id"));
                    bookmark.addProperty("user_id", call.str("user_id"));
                    bookmark.addProperty("bookmark_user_id", id.trim());
                    call.store.list("people_bookmarks").add(bookmark);
                }
            }
            JsonArray data = new JsonArray();
            for (JsonObject user : call.store.where("users", "event_id", call.str("event_id"))) {
                // Every user of the event except the caller is listed, whatever was marked.
                if (!text(user, "user_id").equals(call.str("user_id"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("user_id", text(user, "user_id"));
                    row.addProperty("firstname", text(user, "first_name"));
                    row.addProperty("lastname", text(user, "last_name"));
                    row.addProperty("profile_img", text(user, "profile_img"));
                    row.addProperty("designation", text(user, "designation"));
                    row.addProperty("organization", text(user, "company"));
                    row.addProperty("aboutme", text(user, "aboutme"));
                    data.add(row);
                }
            }
            JsonObject answer = status("Success", "");
            answer.add("data", data);
            return answer;
        });

        // LogoutAsync: the device no longer gets the user's notifications.
        backend.register("logout", call -> {
            JsonObject user = byId(call.store, call.str("user_id"));
            if (user == null) {
                return status("Failure", "No such user");
            }
            // The device is cleared only when it is the one stored, so logging out an older device
            // leaves a newer device's notifications on.
            if (call.str("deviceId").equals(text(user, "device_id"))) {
                user.addProperty("device_id", "");
            }
            return status("Success", "You have logged out");
        });

        // The mails the real server would send (sign-in code, password, community code), for
        // reading as the user would: outbox?email=...
        backend.register("outbox", call -> {
            JsonObject answer = status("Success", "");
            JsonArray mails = new JsonArray();
            // Only mails stored for the address given in the query.
            for (JsonObject mail : call.store.where("outbox", "email", call.str("email"))) {
                mails.add(mail);
            }
            answer.add("mails", mails);
            return answer;
        });

        // TermsConditionWebView: the terms page.
        backend.register("files/terms_and_conditions.html", call -> "<html><body><h1>Terms and Conditions</h1>"
                + "<p>Community members agree to the code of conduct of the event.</p></body></html>");
    }

    /**
     * Nothing is sent; the mail is appended to outbox, which the outbox endpoint reads back.
     */
    private static void mail(Store store, String email, String subject, String text) {
        JsonObject mail = new JsonObject();
        mail.addProperty("email", email);
        mail.addProperty("subject", subject);
        mail.addProperty("text", text);
        store.list("outbox").add(mail);
    }

    /**
     * Every answer starts from these two fields; callers add their own on top.
     */
    static JsonObject status(String status, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("msg", msg);
        return answer;
    }

    static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        // A missing key or JSON null reads as empty text, so callers compare with equals and
        // isEmpty without null checks.
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static JsonObject byEmail(Store store, String email) {
        for (JsonElement element : store.list("users")) {
            JsonObject user = element.getAsJsonObject();
            // Only the given address is trimmed; the stored one is compared as stored, ignoring
            // case. An empty address never matches, even a user whose email is empty; the first
            // match in list order wins.
            if (text(user, "email").equalsIgnoreCase(email.trim()) && !email.trim().isEmpty()) {
                return user;
            }
        }
        return null;
    }

    static JsonObject byId(Store store, String id) {
        // Null or empty ids find no user without searching.
        if (id == null || id.isEmpty()) {
            return null;
        }
        JsonObject user = store.find("users", "user_id", id);
        // user_id is tried first; a value matching no user_id is tried as a user_key, as "u7" for
        // user 7 added by newUser.
        return user != null ? user : store.find("users", "user_key", id);
    }

    private static boolean codeSent(Store store, String email, String code) {
        // Every code ever stored for the trimmed address counts; nothing in this class removes
        // login_codes.
        for (JsonObject sent : store.where("login_codes", "email", email.trim())) {
            if (text(sent, "code").equals(code)) {
                return true;
            }
        }
        return false;
    }

    /** "1" when the user is of his event's community, as the home and event info answers count it. */
    private static String communityOf(Store store, JsonObject user) {
        // Any non-null result of HomeEndpoints.member counts as membership.
        return HomeEndpoints.member(store, text(user, "event_id"), text(user, "user_id")) != null ? "1" : "0";
    }

    private static JsonObject newUser(Call call, String email) {
        JsonObject user = new JsonObject();
        // The key is "u" plus the id: id 12 gives u12.
        String id = String.valueOf(call.store.nextId("users", "user_id"));
        user.addProperty("user_id", id);
        user.addProperty("user_key", "u" + id);
        user.addProperty("first_name", call.str("firstname"));
        user.addProperty("last_name", call.str("lastname"));
        user.addProperty("email", email);
        // Stays empty unless register sets one.
        user.addProperty("password", "");
        user.addProperty("mobile", call.str("phone"));
        user.addProperty("designation", call.str("designation"));
        user.addProperty("company", call.str("organization"));
        user.addProperty("city", call.str("city"));
        user.addProperty("profile_img", call.str("profile_img"));
        // The event comes from event, else event_id, else the first stored event, which needs the
        // events list to hold at least one entry.
        String event = call.str("event").isEmpty() ? call.str("event_id") : call.str("event");
        user.addProperty("event_id", event.isEmpty() ? text(call.store.list("events").get(0).getAsJsonObject(), "event_id") : event);
        call.store.list("users").add(user);
        return user;
    }

    private static JsonObject profile(Store store, JsonObject user, JsonObject answer) {
        answer.addProperty("user_id", text(user, "user_id"));
        answer.addProperty("emailid", text(user, "email"));
        answer.addProperty("phone", text(user, "mobile"));
        answer.addProperty("gender", text(user, "gender"));
        answer.addProperty("firstname", text(user, "first_name"));
        answer.addProperty("lastname", text(user, "last_name"));
        answer.addProperty("dob", text(user, "dob"));
        answer.addProperty("profile_img", text(user, "profile_img"));
        answer.addProperty("country", text(user, "country"));
        answer.addProperty("city", text(user, "city"));
        answer.addProperty("aboutme", text(user, "aboutme"));
        answer.addProperty("designation", text(user, "designation"));
        answer.addProperty("organization", text(user, "company"));
        answer.addProperty("website", text(user, "website"));
        answer.addProperty("sync_fb", text(user, "sync_fb"));
        answer.addProperty("sync_linkedin", text(user, "sync_linkedin"));
        String industry = text(user, "industry");
        answer.addProperty("industry", industry);
        // industry holds an industry_id; the name is looked up and left empty when unknown.
        JsonObject found = store.find("industries", "industry_id", industry);
        answer.addProperty("industryname", found == null ? "" : text(found, "industry_name"));
        String interests = text(user, "interest");
        answer.addProperty("interest", interests);
        StringBuilder names = new StringBuilder();
        // interest holds comma-separated ids: "3, 8,x" with 3 and 8 known gives their names joined
        // by ", "; unknown ids are dropped.
        for (String id : interests.split(",")) {
            JsonObject interest = store.find("interests", "interest_id", id.trim());
            if (interest != null) {
                names.append(names.length() == 0 ? "" : ", ").append(text(interest, "interest_name"));
            }
        }
        answer.addProperty("interestname", names.toString());
        return answer;
    }

    private static boolean removeWhere(JsonArray list, String key, String value, String key2, String value2) {
        boolean removed = false;
        // The iterator's remove deletes while looping; every matching entry goes, not only the
        // first.
        for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
            JsonObject item = it.next().getAsJsonObject();
            if (text(item, key).equals(value) && (key2 == null || text(item, key2).equals(value2))) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    private static String decoded(String base64) {
        try {
            // Decoded bytes are read as UTF-8; input that is not Base64 yields empty text.
            return new String(java.util.Base64.getMimeDecoder().decode(base64), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
