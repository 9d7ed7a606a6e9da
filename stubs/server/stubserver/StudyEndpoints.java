/*
 * Stand-in for the app server's notes, book store and free classes: the notes by category in
 * pages of ten, the store's books, and the free classes'
 * exams, an exam's subjects, a subject's topics, a topic's concepts and a concept's classes. It
 * works on data.json's notes, books, exams, exam_subjects, exam_topics, exam_concepts and
 * free_classes; the study materials by type (syllabus, e-books) are QuizEndpoints'.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class StudyEndpoints {

    private final JsonObject data;

    StudyEndpoints(StubServer server) {
        data = server.data;
        server.add("get/notes_list", params -> QuizEndpoints.page(matching("notes", params, "category"), QuizEndpoints.start(params), "data"));
        server.add("get/productlist", params -> all(matching("books", params)));
        server.add("get/examslist", params -> all(matching("exams", params)));
        server.add("get/youtubeclassstudyapi", params -> all(matching("exam_subjects", params, "examid")));
        server.add("get/youtubeclasstopicapi", params -> all(matching("exam_topics", params, "subjectid")));
        server.add("get/youtubeclassconceptapi", params -> all(matching("exam_concepts", params, "topicid")));
        server.add("get/youtubeclassbyexamsubtopconceptapiv2", params -> all(matching("free_classes", params, "conceptid")));
    }

    /**
     * The items under key whose fields hold the request's values of the same names; a field the
     * request leaves out matches any value.
     */
    private List<JsonObject> matching(String key, Map<String, String> params, String... fields) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(key)) {
            JsonObject item = element.getAsJsonObject();
            boolean matches = true;
            for (String field : fields) {
                matches &= !params.containsKey(field) || params.get(field).equals(item.get(field).getAsString());
            }
            if (matches) {
                items.add(item);
            }
        }
        return items;
    }

    private static JsonObject all(List<JsonObject> items) {
        return QuizEndpoints.page(items, -1, "data");
    }
}
