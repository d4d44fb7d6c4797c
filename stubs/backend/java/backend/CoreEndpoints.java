/* Part of the backend replacement (see Backend): the endpoints of Part 0, the start. */
package backend;

import com.google.gson.JsonObject;

final class CoreEndpoints {
    private CoreEndpoints() {
    }

    static void register(Backend backend) {
        // VersionChecker: the latest app version of the event, and whether updating is forced.
        backend.register("version_check", call -> {
            JsonObject event = call.store.find("events", "event_id", call.str("event_id"));
            JsonObject answer = new JsonObject();
            if (event == null) {
                answer.addProperty("status", "Failure");
                answer.addProperty("msg", "No such event");
            } else {
                answer.addProperty("status", "Success");
                answer.addProperty("version", event.get("app_version").getAsString());
                answer.addProperty("force", event.get("force_update").getAsString());
            }
            return answer;
        });
    }
}
