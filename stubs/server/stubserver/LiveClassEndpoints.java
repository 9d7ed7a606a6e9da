/*
 * Stand-in for the app server's live classes: the live classes section in pages of ten, the live
 * classes of the courses on sale, the timetable (the live and upcoming classes of the courses a
 * user has bought), a course's live, upcoming and recorded classes (the special classes are those
 * of course 1000), the seconds each user has left of the preview of a course's live classes (from
 * live_class_preview_time until the app posts what is left), the exam specials and a quiz by id.
 * It works on data.json's live_classes, classes, live_class_time_left, exam_specials and quizzes.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class LiveClassEndpoints {

    private static final int PAGE = 10;

    private final JsonObject data;
    private final PurchaseEndpoints purchases;

    LiveClassEndpoints(StubServer server, PurchaseEndpoints purchases) {
        data = server.data;
        this.purchases = purchases;
        server.add("get/live_classv2", params -> PurchaseEndpoints.list(
                slice("live_classes", QuizEndpoints.start(params), QuizEndpoints.start(params) + PAGE)));
        server.add("get/live_course_classv2", this::courseLiveClasses);
        server.add("get/purchasedlivecourseclassbytypev2", this::timeTable);
        server.add("get/live_upcoming_recorded_course_classv2", this::liveUpcomingRecorded);
        server.add("get/classtimetable", this::timeLeft);
        server.add("post/classtimetable", this::postTimeLeft);
        server.add("get/examspecialv2", this::examSpecials);
        server.add("get/quiztitlebyid", this::quizTitle);
    }

    /** The items of the data's array under key from index from to before index to. */
    private JsonArray slice(String key, int from, int to) {
        JsonArray all = data.getAsJsonArray(key);
        JsonArray slice = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(to, all.size()); i++) {
            slice.add(all.get(i));
        }
        return slice;
    }

    private Object courseLiveClasses(Map<String, String> params) {
        JsonArray classes = new JsonArray();
        for (JsonElement course : data.getAsJsonArray("courses")) {
            classes.addAll(purchases.select("classes", "kind", "live", "course_id", course.getAsJsonObject().get("id").getAsString()));
        }
        return PurchaseEndpoints.list(classes);
    }

    private Object timeTable(Map<String, String> params) {
        JsonArray classes = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("classes")) {
            JsonObject item = element.getAsJsonObject();
            if (!"recorded".equals(item.get("kind").getAsString())
                    && purchases.owns(StubServer.userId(params), "1", item.get("course_id").getAsString())) {
                classes.add(item);
            }
        }
        return PurchaseEndpoints.list(classes);
    }

    private Object liveUpcomingRecorded(Map<String, String> params) {
        JsonObject classes = new JsonObject();
        for (String kind : new String[]{"live", "upcoming", "recorded"}) {
            classes.add(kind, purchases.select("classes", "kind", kind, "course_id", params.get("courseid")));
        }
        return PurchaseEndpoints.list(classes);
    }

    private JsonArray timeLeftOf(Map<String, String> params) {
        return purchases.select("live_class_time_left", "user_id", StubServer.userId(params), "courseid", params.getOrDefault("courseid", ""));
    }

    /** The seconds of the course's preview the user has left: all of it until some is used. */
    private Object timeLeft(Map<String, String> params) {
        JsonArray left = timeLeftOf(params);
        if (left.size() == 0) {
            JsonObject start = new JsonObject();
            start.addProperty("courseid", params.getOrDefault("courseid", ""));
            start.add("time", data.get("live_class_preview_time"));
            left.add(start);
        }
        return PurchaseEndpoints.list(left);
    }

    /** Stores the seconds of the course's preview the user has left: what is posted, if less than what was left. */
    private Object postTimeLeft(Map<String, String> params) {
        String userId = StubServer.userId(params);
        if (userId.isEmpty() || params.getOrDefault("courseid", "").isEmpty() || !params.getOrDefault("time", "").matches("\\d+")) {
            return StubServer.result(400, "A user, a course and a time are required");
        }
        JsonArray left = timeLeftOf(params);
        JsonObject record = left.size() == 0 ? new JsonObject() : left.get(0).getAsJsonObject();
        if (left.size() == 0) {
            record.addProperty("user_id", userId);
            record.addProperty("courseid", params.get("courseid"));
            record.add("time", data.get("live_class_preview_time"));
            data.getAsJsonArray("live_class_time_left").add(record);
        }
        record.addProperty("time", String.valueOf(Math.min(record.get("time").getAsLong(), Long.parseLong(params.get("time")))));
        return StubServer.result(200, "Time left recorded");
    }

    /** The first exam specials, as many as start asks for, or a page of them for 0. */
    private Object examSpecials(Map<String, String> params) {
        int count = QuizEndpoints.start(params);
        JsonObject result = PurchaseEndpoints.list(slice("exam_specials", 0, count > 0 ? count : PAGE));
        result.addProperty("status", 200);
        return result;
    }

    /** The quiz with the id, without its questions. */
    private Object quizTitle(Map<String, String> params) {
        JsonArray quizzes = purchases.select("quizzes", "id", params.getOrDefault("quiz_title_id", ""));
        if (quizzes.size() == 0) {
            return StubServer.result(404, "No such quiz");
        }
        JsonObject quiz = quizzes.get(0).getAsJsonObject().deepCopy();
        quiz.remove("questions");
        return PurchaseEndpoints.list(quiz);
    }
}
