/*
 * Stand-in for the app's server (part of StubServer): profile updates, search over the data's
 * courses, test series and recorded classes, and the job notifications of a category.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

class ProfileSearchEndpoints {

    private final StubServer server;

    ProfileSearchEndpoints(StubServer server) {
        this.server = server;
        server.add("post/update_profile", this::updateProfile);
        server.add("get/search", this::search);
        server.add("get/job_notifications", this::jobNotifications);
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

    /** The courses, test series and recorded classes whose title holds the search text; paid classes without their video. */
    private Object search(Map<String, String> params) {
        String text = new Gson().fromJson(params.get("body"), JsonObject.class).get("search").getAsString().toLowerCase(Locale.ROOT);
        JsonObject found = new JsonObject();
        JsonArray courses = new JsonArray();
        JsonArray testSeries = new JsonArray();
        JsonArray free = new JsonArray();
        JsonArray paid = new JsonArray();
        for (JsonElement course : matching(server.data.getAsJsonArray("courses"), "courseName", text)) {
            courses.add(found(course, "courseName", null));
        }
        for (JsonElement series : matching(server.data.getAsJsonArray("test_series"), "title", text)) {
            testSeries.add(found(series, "title", null));
        }
        for (JsonElement record : matching(server.data.getAsJsonArray("classes"), "title", text)) {
            JsonObject item = record.getAsJsonObject();
            if (!"recorded".equals(item.get("kind").getAsString())) {
                continue;
            }
            if ("1".equals(item.has("freeFlag") ? item.get("freeFlag").getAsString() : "0")) {
                free.add(found(item, "title", item.get("download_link")));
            } else {
                paid.add(found(item, "title", null));
            }
        }
        found.add("courses", courses);
        found.add("testSeries", testSeries);
        found.add("freeRecords", free);
        found.add("paidRecords", paid);
        JsonObject result = StubServer.result(200, "Found");
        result.add("data", found);
        return result;
    }

    /** An item as a search result: its id, its title, the course of a class and a free class's video. */
    private static JsonObject found(JsonElement element, String titleField, JsonElement downloadLink) {
        JsonObject item = element.getAsJsonObject();
        JsonObject result = new JsonObject();
        result.add("id", item.get("id"));
        result.add("title", item.get(titleField));
        result.add("courseId", item.get("course_id"));
        result.add("downloadLink", downloadLink);
        return result;
    }

    private static JsonArray matching(JsonArray items, String field, String text) {
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(field).getAsString().toLowerCase(Locale.ROOT).contains(text)) {
                found.add(item);
            }
        }
        return found;
    }

    private Object jobNotifications(Map<String, String> params) {
        JsonArray found = new JsonArray();
        for (JsonElement notification : server.data.getAsJsonArray("job_notifications")) {
            if (notification.getAsJsonObject().get("category").getAsString().equals(params.get("category"))) {
                found.add(notification);
            }
        }
        JsonObject result = StubServer.result(200, "Job notifications");
        result.add("data", found);
        return result;
    }
}
