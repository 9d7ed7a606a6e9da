/*
 * Stand-in for the app server's quiz and current-affairs endpoints: quiz exams, quiz lists by exam
 * and newest first in pages of ten, a quiz's questions, the rank of a quiz attempt among the stored
 * attempts, the promotional pop-ups, leads, the current-affairs items and the
 * study materials by type. It works on data.json's quizzes, quiz_attempts, popups, leads,
 * current_affairs and study_materials.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class QuizEndpoints {

    private static final int PAGE = 10;

    private final JsonObject data;

    QuizEndpoints(StubServer server) {
        data = server.data;
        server.add("get/quiz_exams", this::exams);
        server.add("get/quiz_titles", params -> titles(params, quiz -> quiz.get("exam").getAsString().equalsIgnoreCase(params.get("exam"))));
        server.add("get/latest_quiz", params -> titles(params, quiz -> true));
        server.add("get/quiz_questions", this::questions);
        server.add("get/get_quiz_rank", this::rank);
        server.add("get/popupslider", params -> page(all("popups", item -> true), start(params), "popUpModelArrayList"));
        server.add("post/insertleadsdata", this::insertLead);
        server.add("get/currentaffairs", params -> page(all("current_affairs", item -> true), start(params), "data"));
        server.add("get/studymaterialbytype", params -> page(all("study_materials",
                item -> item.get("type").getAsString().equals(params.get("type"))), start(params), "data"));
    }

    static int start(Map<String, String> params) {
        return Integer.parseInt(params.getOrDefault("start", "0"));
    }

    /** The page of items from start (all of them for -1) under key in the usual reply. */
    static JsonObject page(List<JsonObject> items, int start, String key) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(start, 0); i < items.size() && (start < 0 || i < start + PAGE); i++) {
            page.add(items.get(i));
        }
        JsonObject result = StubServer.result(200, page.size() + " found");
        result.add(key, page);
        return result;
    }

    private List<JsonObject> all(String name, Predicate<JsonObject> filter) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : data.getAsJsonArray(name)) {
            if (filter.test(item.getAsJsonObject())) {
                items.add(item.getAsJsonObject());
            }
        }
        return items;
    }

    /** The exams that have quizzes, in the order they first appear. */
    private Object exams(Map<String, String> params) {
        JsonArray exams = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject quiz : all("quizzes", quiz -> true)) {
            String exam = quiz.get("exam").getAsString();
            if (!seen.contains(exam)) {
                seen.add(exam);
                JsonObject item = new JsonObject();
                item.addProperty("exam", exam);
                exams.add(item);
            }
        }
        JsonObject result = StubServer.result(200, exams.size() + " exams");
        result.add("data", exams);
        return result;
    }

    /** The quizzes that pass the filter, newest first, without their questions. */
    private Object titles(Map<String, String> params, Predicate<JsonObject> filter) {
        List<JsonObject> quizzes = new ArrayList<>();
        for (JsonObject quiz : all("quizzes", filter)) {
            JsonObject title = quiz.deepCopy();
            title.remove("questions");
            quizzes.add(title);
        }
        quizzes.sort(Comparator.comparing((JsonObject quiz) -> quiz.get("dateTimeStart").getAsString()).reversed());
        return page(quizzes, start(params), "data");
    }

    private Object questions(Map<String, String> params) {
        List<JsonObject> quiz = all("quizzes", item -> item.get("id").getAsString().equals(params.get("quiz_id")));
        if (quiz.isEmpty()) {
            return StubServer.result(404, "No such quiz");
        }
        JsonObject result = StubServer.result(200, "Questions");
        result.add("questions", quiz.get(0).has("questions") ? quiz.get(0).get("questions") : new JsonArray());
        return result;
    }

    private List<JsonObject> attempts(String quizId) {
        return all("quiz_attempts", attempt -> attempt.get("quiz_id").getAsString().equals(quizId));
    }

    /**
     * Stores the user's marks in the quiz in place of an earlier attempt, then ranks them: one
     * more than the attempts with higher marks, out of all the quiz's attempts.
     */
    private Object rank(Map<String, String> params) {
        String quizId = params.get("quiz_id");
        String userId = StubServer.userId(params);
        int marks = Integer.parseInt(params.get("marks"));
        JsonArray stored = data.getAsJsonArray("quiz_attempts");
        for (int i = stored.size() - 1; i >= 0; i--) {
            JsonObject earlier = stored.get(i).getAsJsonObject();
            if (earlier.get("quiz_id").getAsString().equals(quizId) && earlier.get("user_id").getAsString().equals(userId)) {
                stored.remove(i);
            }
        }
        JsonObject attempt = new JsonObject();
        attempt.addProperty("quiz_id", quizId);
        attempt.addProperty("user_id", userId);
        attempt.addProperty("marks", marks);
        stored.add(attempt);
        List<JsonObject> attempts = attempts(quizId);
        JsonObject result = StubServer.result(200, "Rank");
        result.addProperty("rank", 1 + attempts.stream().filter(other -> other.get("marks").getAsInt() > marks).count());
        result.addProperty("total", attempts.size());
        return result;
    }

    private Object insertLead(Map<String, String> params) {
        JsonObject lead = new JsonObject();
        for (String field : new String[]{"userid", "itemid", "itemtype", "remarks"}) {
            lead.addProperty(field, params.getOrDefault(field, ""));
        }
        data.getAsJsonArray("leads").add(lead);
        return StubServer.result(200, "Lead recorded");
    }
}
