/*
 * Stand-in for the app server's test series: the series in pages of ten with the number of their
 * tests, a series by id, a series' tests and PDFs, a test's sections, and whether the user has
 * attempts left at a test, counted from the attempts stored. A series is the user's (isPaid "1")
 * when it costs nothing or the user bought it (item type 3) or the course it comes with (item type
 * 1). Taking a test: an attempt started, the test's paper (questions, options, answers, marks,
 * solutions, translations), the user's answers and times kept, the attempt ended with the marks it
 * scores, unfinished attempts dropped on a reattempt, the paper of a finished attempt with its
 * answers, and the rank of the user's marks. It works on data.json's test_series, test_titles,
 * test_pdfs, test_sections, test_questions, test_attempts and purchases.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

class TestSeriesEndpoints {

    private static final int PAGE = 10;

    private final JsonObject data;
    private final PurchaseEndpoints purchases;
    private final Gson gson = new Gson();
    /** The id the next attempt started gets. */
    private int nextAttemptId;

    TestSeriesEndpoints(StubServer server, PurchaseEndpoints purchases) {
        data = server.data;
        this.purchases = purchases;
        nextAttemptId = data.getAsJsonArray("test_attempts").size() + 1;
        server.add("get/quiz_test_series", this::testSeriesList);
        server.add("Test_Series/test_series_by_id", this::testSeriesById);
        server.add("get/test_titleV2", this::testTitles);
        server.add("Test_Series/test_section", params -> reply(matching("test_sections", "test_title_id", params.get("test_title_id"))));
        server.add("Test_Series/check_test_attempts", this::checkTestAttempts);
        server.add("Test_Series/start_test", this::startTest);
        server.add("Test_Series/test_questionv2", this::testQuestions);
        server.add("Test_Series/update_test_attempt", params -> saveAttempt(params, false));
        server.add("Test_Series/end_test_attemptv4", params -> saveAttempt(params, true));
        server.add("Test_Series/reattempt_test", this::reattemptTest);
        server.add("Test_Series/test_attempt_with_urls", this::testAttemptWithUrls);
        server.add("Test_Series/test_paper", this::testPaper);
        server.add("get/get_test_rank", this::testRank);
    }

    /** The items of the data's array under key whose field holds the value. */
    private JsonArray matching(String key, String field, String value) {
        JsonArray items = new JsonArray();
        for (JsonElement item : data.getAsJsonArray(key)) {
            if (item.getAsJsonObject().get(field).getAsString().equals(value)) {
                items.add(item);
            }
        }
        return items;
    }

    private static JsonObject reply(JsonElement data) {
        JsonObject result = StubServer.result(200, "");
        result.add("data", data);
        return result;
    }

    /** The series as this user sees it: whether it is the user's, and the number of its tests. */
    private JsonObject seenBy(JsonElement element, String userId) {
        JsonObject series = element.getAsJsonObject().deepCopy();
        String id = series.get("id").getAsString();
        boolean bought = purchases.owns(userId, "3", id)
                || series.has("course_id") && purchases.owns(userId, "1", series.get("course_id").getAsString());
        series.addProperty("isPaid", bought || series.get("offerPrice").getAsInt() == 0 ? "1" : "0");
        series.addProperty("totaltesttitle", String.valueOf(matching("test_titles", "test_series_id", id).size()));
        return series;
    }

    private Object testSeriesList(Map<String, String> params) {
        JsonArray all = data.getAsJsonArray("test_series");
        JsonArray page = new JsonArray();
        int start = Integer.parseInt(params.getOrDefault("start", "0"));
        for (int i = start; i < all.size() && i < start + PAGE; i++) {
            page.add(seenBy(all.get(i), StubServer.userId(params)));
        }
        return reply(page);
    }

    private Object testSeriesById(Map<String, String> params) {
        JsonArray series = matching("test_series", "id", params.get("id"));
        return series.size() == 0 ? StubServer.result(404, "No such test series") : reply(seenBy(series.get(0), StubServer.userId(params)));
    }

    /** The series' tests from start, and all its PDFs. */
    private Object testTitles(Map<String, String> params) {
        String seriesId = params.get("testseriesid");
        JsonArray titles = matching("test_titles", "test_series_id", seriesId);
        JsonArray page = new JsonArray();
        for (int i = Integer.parseInt(params.getOrDefault("start", "0")); i < titles.size(); i++) {
            page.add(titles.get(i));
        }
        JsonObject result = reply(page);
        result.add("pdfs", matching("test_pdfs", "test_series_id", seriesId));
        return result;
    }

    /** Error 200 while the user has made fewer attempts at the test than its maxAttempts, if it has one. */
    private Object checkTestAttempts(Map<String, String> params) {
        return attemptsLeft(params.get("test_id"), params);
    }

    private JsonObject attemptsLeft(String testId, Map<String, String> params) {
        JsonArray titles = matching("test_titles", "id", testId);
        if (titles.size() == 0) {
            return StubServer.result(404, "No such test");
        }
        JsonObject title = titles.get(0).getAsJsonObject();
        int attempts = 0;
        for (JsonElement attempt : matching("test_attempts", "test_id", testId)) {
            attempts += isUsers(attempt, params) ? 1 : 0;
        }
        return !title.has("maxAttempts") || attempts < title.get("maxAttempts").getAsInt()
                ? StubServer.result(200, attempts + " attempts made")
                : StubServer.result(400, "No attempts left at this test");
    }

    /**
     * Starts an attempt of the user at the test, at the sections it names, or all: while the user
     * has attempts left, and at a test that is not free only in a series that is the user's.
     */
    private Object startTest(Map<String, String> params) {
        JsonObject request = gson.fromJson(params.get("body"), JsonObject.class);
        String testId = request.get("testId").getAsString();
        JsonObject left = attemptsLeft(testId, params);
        if (left.get("error").getAsInt() != 200) {
            return left;
        }
        JsonObject title = matching("test_titles", "id", testId).get(0).getAsJsonObject();
        JsonElement series = matching("test_series", "id", title.get("test_series_id").getAsString()).get(0);
        if (!"1".equals(title.get("freeFlag").getAsString())
                && !"1".equals(seenBy(series, StubServer.userId(params)).get("isPaid").getAsString())) {
            return StubServer.result(403, "Buy the test series to attempt this test");
        }
        JsonObject attempt = new JsonObject();
        attempt.addProperty("id", String.valueOf(nextAttemptId++));
        attempt.add("test_id", request.get("testId"));
        attempt.addProperty("user_id", StubServer.userId(params));
        if (request.has("sectionIds")) {
            attempt.add("sectionIds", request.get("sectionIds"));
        }
        attempt.addProperty("completed", false);
        data.getAsJsonArray("test_attempts").add(attempt);
        JsonObject result = StubServer.result(200, "Attempt started");
        result.add("attemptId", attempt.get("id"));
        return result;
    }

    /** The paper of a test the user has an attempt in progress at. */
    private Object testQuestions(Map<String, String> params) {
        for (JsonElement attempt : matching("test_attempts", "test_id", params.get("test_id"))) {
            if (isUsers(attempt, params) && !isCompleted(attempt)) {
                return reply(paper(params.get("test_id"), params.get("sectionids")));
            }
        }
        return StubServer.result(403, "No attempt in progress at this test");
    }

    /**
     * A test's paper: its sections (those of the comma list sectionIds, or all) with their
     * questions, numbered through the paper, and their translations where they have one; the
     * solutions in both languages; and the marks of all its questions.
     */
    private JsonObject paper(String testId, String sectionIds) {
        JsonArray sections = new JsonArray();
        JsonArray solutions = new JsonArray();
        JsonArray translatedSolutions = new JsonArray();
        int number = 0;
        double marks = 0;
        for (JsonElement element : matching("test_sections", "test_title_id", testId)) {
            JsonObject section = element.getAsJsonObject().deepCopy();
            if (sectionIds != null && !Arrays.asList(sectionIds.split(",")).contains(section.get("id").getAsString())) {
                continue;
            }
            JsonArray questions = new JsonArray();
            JsonArray translations = new JsonArray();
            for (JsonElement stored : matching("test_questions", "section_id", section.get("id").getAsString())) {
                JsonObject question = stored.getAsJsonObject();
                marks += question.get("positiveMarks").getAsDouble();
                questions.add(question(question, question, ++number));
                solutions.add(solution(question, question));
                if (question.has("translation")) {
                    translations.add(question(question, question.getAsJsonObject("translation"), number));
                    translatedSolutions.add(solution(question, question.getAsJsonObject("translation")));
                }
            }
            section.add("testQuestionModelArrayList", questions);
            section.add("translationQuestionModelArrayList", translations);
            sections.add(section);
        }
        JsonObject paper = new JsonObject();
        paper.addProperty("marks", String.valueOf((int) marks));
        paper.add("testSectionModelArrayList", sections);
        paper.add("solutions", solutions);
        paper.add("translatedSolutions", translatedSolutions);
        return paper;
    }

    /** The question as a paper holds it, in the words of text: the question's own or its translation's. */
    private static JsonObject question(JsonObject question, JsonObject text, int number) {
        JsonObject paperQuestion = new JsonObject();
        paperQuestion.add("questionId", question.get("id"));
        paperQuestion.addProperty("questionNumber", number);
        paperQuestion.add("question", text.get("question"));
        for (String field : new String[]{"questionType", "answer", "positiveMarks", "negativeMarks"}) {
            paperQuestion.add(field, question.get(field));
        }
        JsonArray options = new JsonArray();
        for (JsonElement option : question.getAsJsonArray("options")) {
            JsonObject paperOption = new JsonObject();
            paperOption.addProperty("optionNumber", options.size() + 1);
            paperOption.add("option", option);
            paperOption.addProperty("optionImage", "");
            options.add(paperOption);
        }
        paperQuestion.add("testOptionModelArrayList", options);
        return paperQuestion;
    }

    private static JsonObject solution(JsonObject question, JsonObject text) {
        JsonObject solution = new JsonObject();
        solution.add("id", question.get("id"));
        solution.add("solutionText", text.get("solutionText"));
        for (String field : new String[]{"solution_image_1", "solution_image_2", "solutionVideo"}) {
            solution.addProperty(field, question.has(field) ? question.get(field).getAsString() : "");
        }
        return solution;
    }

    private static boolean isUsers(JsonElement attempt, Map<String, String> params) {
        return attempt.getAsJsonObject().get("user_id").getAsString().equals(StubServer.userId(params));
    }

    private static boolean isCompleted(JsonElement attempt) {
        return attempt.getAsJsonObject().get("completed").getAsBoolean();
    }

    /** Keeps the answers and times on the user's attempt in progress; at its end, also the marks they score. */
    private Object saveAttempt(Map<String, String> params, boolean end) {
        JsonObject request = gson.fromJson(params.get("body"), JsonObject.class);
        JsonArray attempts = matching("test_attempts", "id", request.get("attemptId").getAsString());
        if (attempts.size() == 0 || !isUsers(attempts.get(0), params) || isCompleted(attempts.get(0))) {
            return StubServer.result(404, "No such attempt in progress");
        }
        JsonObject attempt = attempts.get(0).getAsJsonObject();
        attempt.add("answers", request.get("answers"));
        attempt.add("times", request.get("times"));
        if (!end) {
            return StubServer.result(200, "Attempt saved");
        }
        attempt.addProperty("completed", true);
        attempt.addProperty("marks", marks(attempt.getAsJsonObject("answers")));
        return paperUrl(attempt);
    }

    /**
     * The marks of the answers by question id: a question's positive marks when exactly its right
     * options are chosen, less its negative marks when others are, nothing when it is left.
     */
    private double marks(JsonObject answers) {
        double marks = 0;
        for (JsonElement element : data.getAsJsonArray("test_questions")) {
            JsonObject question = element.getAsJsonObject();
            String id = question.get("id").getAsString();
            if (answers.has(id) && !answers.get(id).getAsString().isEmpty()) {
                marks += options(answers.get(id).getAsString()).equals(options(question.get("answer").getAsString()))
                        ? question.get("positiveMarks").getAsDouble() : -question.get("negativeMarks").getAsDouble();
            }
        }
        return marks;
    }

    private static Set<String> options(String list) {
        return new HashSet<>(Arrays.asList(list.split(",")));
    }

    /** Where the paper of the finished attempt is, relative to the server. */
    private static JsonObject paperUrl(JsonObject attempt) {
        JsonObject result = StubServer.result(200, "Attempt stored");
        result.addProperty("testPaperUrl", "Test_Series/test_paper?attempt_id=" + attempt.get("id").getAsString());
        return result;
    }

    /** Drops the user's unfinished attempts at the test, which the user starts afresh. */
    private Object reattemptTest(Map<String, String> params) {
        JsonArray attempts = data.getAsJsonArray("test_attempts");
        int before = attempts.size();
        for (JsonElement attempt : matching("test_attempts", "test_id", gson.fromJson(params.get("body"), JsonObject.class).get("testId").getAsString())) {
            if (isUsers(attempt, params) && !isCompleted(attempt)) {
                attempts.remove(attempt);
            }
        }
        return StubServer.result(200, (before - attempts.size()) + " unfinished attempts dropped");
    }

    /** Where the paper of the user's last finished attempt at the test is. */
    private Object testAttemptWithUrls(Map<String, String> params) {
        JsonObject last = null;
        for (JsonElement attempt : matching("test_attempts", "test_id", params.get("test_id"))) {
            if (isUsers(attempt, params) && isCompleted(attempt)) {
                last = attempt.getAsJsonObject();
            }
        }
        return last == null ? StubServer.result(404, "No finished attempt at this test") : paperUrl(last);
    }

    /** The paper of a finished attempt with the options chosen and the seconds spent on each question. */
    private Object testPaper(Map<String, String> params) {
        JsonArray attempts = matching("test_attempts", "id", params.get("attempt_id"));
        if (attempts.size() == 0 || !isCompleted(attempts.get(0))) {
            return StubServer.result(404, "No such finished attempt");
        }
        JsonObject attempt = attempts.get(0).getAsJsonObject();
        JsonObject paper = paper(attempt.get("test_id").getAsString(), attempt.has("sectionIds") ? attempt.get("sectionIds").getAsString() : null);
        paper.addProperty("completed", true);
        paper.add("attemptId", attempt.get("id"));
        JsonObject answers = attempt.getAsJsonObject("answers");
        JsonObject times = attempt.getAsJsonObject("times");
        for (JsonElement section : paper.getAsJsonArray("testSectionModelArrayList")) {
            for (JsonElement element : section.getAsJsonObject().getAsJsonArray("testQuestionModelArrayList")) {
                JsonObject question = element.getAsJsonObject();
                String id = question.get("questionId").getAsString();
                Set<String> chosen = options(answers.has(id) ? answers.get(id).getAsString() : "");
                for (JsonElement option : question.getAsJsonArray("testOptionModelArrayList")) {
                    option.getAsJsonObject().addProperty("selected", chosen.contains(option.getAsJsonObject().get("optionNumber").getAsString()));
                }
                question.add("timeConsumed", times.has(id) ? times.get(id) : new JsonPrimitive(0));
            }
        }
        return paper;
    }

    /** The rank of the marks among the finished attempts of the other users at the test, and of how many. */
    private Object testRank(Map<String, String> params) {
        double marks = Double.parseDouble(params.get("marks"));
        int rank = 1;
        int total = 1;
        for (JsonElement attempt : matching("test_attempts", "test_id", params.get("test_id"))) {
            if (!isUsers(attempt, params) && isCompleted(attempt)) {
                total++;
                rank += attempt.getAsJsonObject().get("marks").getAsDouble() > marks ? 1 : 0;
            }
        }
        JsonObject result = StubServer.result(200, "Rank");
        result.addProperty("rank", rank);
        result.addProperty("total", total);
        return result;
    }
}
