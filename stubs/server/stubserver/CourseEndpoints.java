/*
 * Stand-in for the app server's course catalogue: the course categories and a category's
 * sub-categories, every course or those of an exam, a course by id, the combos (courses sold
 * together), a course's teachers and a teacher's courses, and the demos users ask for. A course
 * shows as bought (isPaid "1") to the user who bought it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class CourseEndpoints {

    private final JsonObject data;
    private final PurchaseEndpoints purchases;

    CourseEndpoints(StubServer server, PurchaseEndpoints purchases) {
        data = server.data;
        this.purchases = purchases;
        server.add("get/coursecategories", params -> PurchaseEndpoints.list(data.get("course_categories")));
        server.add("get/coursesubcategories_by_exam", this::subCategories);
        server.add("get/courselist", params -> courses(params, "exam_id", params.get("exam_id")));
        server.add("get/getcombo", params -> courses(params, "combo", "1"));
        server.add("get/course_by_id", params -> courses(params, "id", params.getOrDefault("id", "")));
        server.add("get/course_by_teacher_id", params -> courses(params, "teacher_id", params.getOrDefault("teacher_id", "")));
        server.add("get/getteacherbycourse", this::teachers);
        server.add("post/request_demo", this::requestDemo);
    }

    /** The items as the requesting user sees them: isPaid "1" for those of this type they bought. */
    private JsonArray forUser(Map<String, String> params, String itemType, JsonArray items) {
        JsonArray seen = new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.addProperty("isPaid", purchases.owns(StubServer.userId(params), itemType, item.get("id").getAsString()) ? "1" : "0");
            seen.add(item);
        }
        return seen;
    }

    /** The courses whose field holds the value (any course for a null value). */
    private Object courses(Map<String, String> params, String field, String value) {
        return PurchaseEndpoints.list(forUser(params, "1", purchases.select("courses", field, value)));
    }

    /** The sub-categories of the exam category's courses, each once. */
    private Object subCategories(Map<String, String> params) {
        JsonArray subCategories = new JsonArray();
        for (JsonElement course : purchases.select("courses", "examCategory", params.getOrDefault("exam", ""))) {
            JsonElement subCategory = course.getAsJsonObject().get("subCategory");
            if (subCategory != null && !subCategories.contains(subCategory)) {
                subCategories.add(subCategory);
            }
        }
        return PurchaseEndpoints.list(subCategories);
    }

    private Object teachers(Map<String, String> params) {
        JsonArray courses = purchases.select("courses", "id", params.getOrDefault("courseid", ""));
        if (courses.size() == 0) {
            return StubServer.result(404, "No such course");
        }
        JsonElement teacherId = courses.get(0).getAsJsonObject().get("teacher_id");
        return PurchaseEndpoints.list(purchases.select("teachers", "id", teacherId == null ? "" : teacherId.getAsString()));
    }

    /** Records the user's request for a demo of a course, to be called back at the phone given. */
    private Object requestDemo(Map<String, String> params) {
        JsonArray courses = purchases.select("courses", "id", params.getOrDefault("itemid", ""));
        if (StubServer.userId(params).isEmpty() || !"1".equals(params.get("itemtype")) || courses.size() == 0) {
            return StubServer.result(404, "No such course");
        }
        JsonObject request = new JsonObject();
        request.addProperty("user_id", StubServer.userId(params));
        request.addProperty("itemid", params.get("itemid"));
        request.addProperty("phone", params.getOrDefault("phone", ""));
        data.getAsJsonArray("demo_requests").add(request);
        return StubServer.result(200, "Demo of " + courses.get(0).getAsJsonObject().get("courseName").getAsString()
                + " requested; we will call you at " + request.get("phone").getAsString());
    }
}
