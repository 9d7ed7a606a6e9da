/*
 * Stand-in for the app server's test series: the series in pages of ten with the number of their
 * tests, a series by id, a series' tests and PDFs, a test's sections, and whether the user has
 * attempts left at a test, counted from the attempts stored. A series is the user's (isPaid "1")
 * when it costs nothing or the user bought it (item type 3). It works on data.json's test_series,
 * test_titles, test_pdfs, test_sections, test_attempts and purchases.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class TestSeriesEndpoints {

    private static final int PAGE = 10;

    private final JsonObject data;

    TestSeriesEndpoints(StubServer server) {
        data = server.data;
        server.add("get/quiz_test_series", this::testSeriesList);
        server.add("Test_Series/test_series_by_id", this::testSeriesById);
        server.add("get/test_titleV2", this::testTitles);
        server.add("Test_Series/test_section", params -> reply(matching("test_sections", "test_title_id", params.get("test_title_id"))));
        server.add("Test_Series/check_test_attempts", this::checkTestAttempts);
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
        boolean bought = false;
        for (JsonElement purchase : matching("purchases", "user_id", userId)) {
            bought |= "3".equals(purchase.getAsJsonObject().get("itemtypeid").getAsString())
                    && id.equals(purchase.getAsJsonObject().get("itemid").getAsString());
        }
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
        JsonArray titles = matching("test_titles", "id", params.get("test_id"));
        if (titles.size() == 0) {
            return StubServer.result(404, "No such test");
        }
        JsonObject title = titles.get(0).getAsJsonObject();
        int attempts = 0;
        for (JsonElement attempt : matching("test_attempts", "test_id", params.get("test_id"))) {
            attempts += attempt.getAsJsonObject().get("user_id").getAsString().equals(StubServer.userId(params)) ? 1 : 0;
        }
        return !title.has("maxAttempts") || attempts < title.get("maxAttempts").getAsInt()
                ? StubServer.result(200, attempts + " attempts made")
                : StubServer.result(400, "No attempts left at this test");
    }
}
