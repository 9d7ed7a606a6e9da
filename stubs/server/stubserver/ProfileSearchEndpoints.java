/*
 * Stand-in for the app's server (part of StubServer): profile updates, search over the data's
 * courses, test series and recorded classes, the job notifications of a category, and the
 * promotion pop-ups.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

public class ProfileSearchEndpoints {

    private final StubServer server;

    public ProfileSearchEndpoints(StubServer server) {
        this.server = server;
        server.add("post/update_profile", this::updateProfile);
        server.add("get/search", this::search);
        server.add("get/job_notifications", this::jobNotifications);
        server.add("get/popupslider", this::popUps);
    }

    /** Stores the user's name and phone. */
    private Object updateProfile(Map<String, String> params) {
        JsonObject user = server.user(StubServer.userId(params));
        String name = params.getOrDefault("name", "");
        String phone = params.getOrDefault("phone", "");
        if (user == null) {
            return StubServer.result(404, "No such user");
        }
        if (name.isEmpty() || phone.isEmpty()) {
            return StubServer.result(400, "Name and phone are required");
        }
        user.addProperty("name", name);
        user.addProperty("phone", phone);
        return StubServer.result(200, "Profile updated");
    }

    /** The courses, test series and classes whose title holds the search text; paid classes without their video. */
    private Object search(Map<String, String> params) {
        String text = new Gson().fromJson(params.get("body"), JsonObject.class).get("search").getAsString().toLowerCase(Locale.ROOT);
        JsonObject found = new JsonObject();
        found.add("courses", matching(server.data.getAsJsonArray("courses"), text));
        found.add("testSeries", matching(server.data.getAsJsonArray("testSeries"), text));
        JsonArray free = new JsonArray();
        JsonArray paid = new JsonArray();
        for (JsonElement record : matching(server.data.getAsJsonArray("classes"), text)) {
            JsonObject result = record.getAsJsonObject().deepCopy();
            if (result.get("free").getAsBoolean()) {
                free.add(result);
            } else {
                result.remove("downloadLink");
                paid.add(result);
            }
        }
        found.add("freeRecords", free);
        found.add("paidRecords", paid);
        JsonObject result = StubServer.result(200, "Found");
        result.add("data", found);
        return result;
    }

    private static JsonArray matching(JsonArray items, String text) {
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("title").getAsString().toLowerCase(Locale.ROOT).contains(text)) {
                found.add(item);
            }
        }
        return found;
    }

    private Object jobNotifications(Map<String, String> params) {
        JsonArray found = new JsonArray();
        for (JsonElement notification : server.data.getAsJsonArray("jobNotifications")) {
            if (notification.getAsJsonObject().get("category").getAsString().equals(params.get("category"))) {
                found.add(notification);
            }
        }
        JsonObject result = StubServer.result(200, "Job notifications");
        result.add("data", found);
        return result;
    }

    /** The pop-ups from the start'th on. */
    private Object popUps(Map<String, String> params) {
        JsonArray popUps = server.data.getAsJsonArray("popUps");
        JsonArray page = new JsonArray();
        for (int i = Integer.parseInt(params.getOrDefault("start", "0")); i < popUps.size(); i++) {
            page.add(popUps.get(i));
        }
        JsonObject result = StubServer.result(200, "Pop-ups");
        result.add("data", page);
        return result;
    }
}
