/*
 * Stand-in for the app server's purchases and bought courses: the user's purchases and courses,
 * a course's subjects, topics, concepts and classes (recorded, live, upcoming), its test series
 * and doubts group, and the payment of an item: coupons, orders and the purchase a paid order
 * records. Purchases are per user; a course's isPaid is "1" for the user who bought it.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import paymentgateway.PaymentGateway;

class PurchaseEndpoints {

    /** The data's array of the items of each type that can be bought: 1 courses, 3 test series, 4 books. */
    private static final Map<String, String> ITEMS = Map.of("1", "courses", "3", "test_series", "4", "books");

    private final JsonObject data;
    /** The orders made so far, which number the next; used-up orders leave the data but keep their number. */
    private int ordersMade;

    PurchaseEndpoints(StubServer server) {
        data = server.data;
        server.add("get/get_all_purchases", this::purchases);
        server.add("get/mycourse", this::myCourses);
        server.add("get/allsubjectfrmlivecourseclass", params -> list(select("subjects", "course_id", params.get("courseid"))));
        server.add("get/alltopicfrmlivecourseclass", params -> list(select("topics", "subjectid", params.get("subjectid"))));
        server.add("get/allconceptfrmlivecourseclass", params -> list(select("concepts", "topicid", params.get("topicid"))));
        server.add("get/livecourseclassbycoursesubtopconceptapiv3", params -> list(select("classes", "kind", "recorded",
                "course_id", params.get("courseid"), "subjectid", params.get("subjectid"), "topicid", params.get("topicid"),
                "conceptid", params.get("conceptid"))));
        server.add("get/course_class_videosv2", params -> list(classes("recorded", params)));
        server.add("get/live_course_class_by_courseidv2", params -> list(classes("live", params)));
        server.add("get/upcomingcourse_class_by_courseidv2", params -> list(classes("upcoming", params)));
        server.add("get/live_upcoming_course_classv2", this::liveAndUpcoming);
        server.add("get/test_seriesbycourseid", params -> list(select("test_series", "course_id", params.get("courseid"))));
        server.add("get/telegram", this::telegram);
        server.add("get/discount_coupon", this::discount);
        server.add("post/createorderv2", this::createOrder);
        server.add("post/purchaseapiv5", this::purchase);
    }

    /** The items of the data's array under key whose fields hold the values given (a null value matches any). */
    JsonArray select(String key, String... fieldsAndValues) {
        JsonArray selected = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(key)) {
            JsonObject item = element.getAsJsonObject();
            boolean matches = true;
            for (int i = 0; i < fieldsAndValues.length; i += 2) {
                String value = fieldsAndValues[i + 1];
                String field = fieldsAndValues[i];
                matches &= value == null || item.has(field) && value.equals(item.get(field).getAsString());
            }
            if (matches) {
                selected.add(item);
            }
        }
        return selected;
    }

    static JsonObject list(JsonElement items) {
        JsonObject result = StubServer.result(200, "");
        result.add("data", items);
        return result;
    }

    private JsonArray classes(String kind, Map<String, String> params) {
        return select("classes", "kind", kind, "course_id", params.get("courseid"));
    }

    boolean owns(String userId, String itemType, String itemId) {
        return select("purchases", "user_id", userId, "itemtypeid", itemType, "itemid", itemId).size() > 0;
    }

    /** The course as a user who bought it sees it. */
    private JsonObject boughtCourse(String courseId) {
        JsonObject course = select("courses", "id", courseId).get(0).getAsJsonObject().deepCopy();
        course.addProperty("isPaid", "1");
        return course;
    }

    private Object purchases(Map<String, String> params) {
        JsonArray purchases = new JsonArray();
        for (JsonElement element : select("purchases", "user_id", StubServer.userId(params))) {
            JsonObject purchase = element.getAsJsonObject().deepCopy();
            JsonArray course = new JsonArray();
            if ("1".equals(purchase.get("itemtypeid").getAsString())) {
                course.add(boughtCourse(purchase.get("itemid").getAsString()));
            }
            purchase.add("course", course);
            purchases.add(purchase);
        }
        return list(purchases);
    }

    private Object myCourses(Map<String, String> params) {
        JsonArray courses = new JsonArray();
        for (JsonElement course : data.getAsJsonArray("courses")) {
            String id = course.getAsJsonObject().get("id").getAsString();
            if (owns(StubServer.userId(params), "1", id)) {
                courses.add(boughtCourse(id));
            }
        }
        return list(courses);
    }

    private Object liveAndUpcoming(Map<String, String> params) {
        JsonObject classes = new JsonObject();
        classes.add("live", classes("live", params));
        classes.add("upcoming", classes("upcoming", params));
        return list(classes);
    }

    private Object telegram(Map<String, String> params) {
        JsonArray courses = select("courses", "id", params.getOrDefault("course_id", ""));
        if (courses.size() == 0 || !courses.get(0).getAsJsonObject().has("telegram")) {
            return StubServer.result(404, "This course has no doubts group");
        }
        return list(courses.get(0).getAsJsonObject().get("telegram"));
    }

    private Object discount(Map<String, String> params) {
        JsonArray coupons = select("coupons", "coupon_code", params.getOrDefault("coupon_code", ""));
        return coupons.size() == 0 ? StubServer.result(400, "Invalid coupon") : list(coupons.get(0));
    }

    /**
     * Orders an item for the user at its price, or at the price of extending its validity when the
     * user has bought it already and it has one, less the discount of the coupon given.
     */
    private Object createOrder(Map<String, String> params) {
        String userId = StubServer.userId(params);
        String itemType = params.getOrDefault("itemtype", "");
        String itemId = params.getOrDefault("itemid", "");
        JsonArray items = ITEMS.containsKey(itemType) ? select(ITEMS.get(itemType), "id", itemId) : new JsonArray();
        if (userId.isEmpty() || items.size() == 0) {
            return StubServer.result(404, "No such item");
        }
        JsonObject item = items.get(0).getAsJsonObject();
        String price = "3".equals(itemType) ? "offerPrice" : "price";
        int amount = item.get(owns(userId, itemType, itemId) && item.has("extendedValidityPrice") ? "extendedValidityPrice" : price).getAsInt();
        String couponCode = params.getOrDefault("coupon_code", "");
        if (!couponCode.isEmpty()) {
            JsonArray coupons = select("coupons", "coupon_code", couponCode);
            if (coupons.size() == 0) {
                return StubServer.result(400, "Invalid coupon");
            }
            amount = Math.max(0, amount - coupons.get(0).getAsJsonObject().get("discount").getAsInt());
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "order_" + ++ordersMade);
        order.addProperty("user_id", userId);
        order.addProperty("itemid", itemId);
        order.addProperty("itemtypeid", itemType);
        order.addProperty("amount", String.valueOf(amount));
        data.getAsJsonArray("orders").add(order);
        JsonObject result = StubServer.result(200, "Order created");
        result.add("orderId", order.get("orderId"));
        result.add("amount", order.get("amount"));
        return result;
    }

    /**
     * Records the purchase of an item the user has ordered, at the order's amount, paid with a
     * transaction that the gateway answered paid for the order, which uses the order up.
     */
    private Object purchase(Map<String, String> params) {
        String userId = StubServer.userId(params);
        String itemType = params.getOrDefault("itemtype", "");
        String itemId = params.getOrDefault("itemid", "");
        String transactionId = params.getOrDefault("transactionid", "");
        String orderId = PaymentGateway.paidOrder(transactionId);
        JsonArray orders = select("orders", "user_id", userId, "itemtypeid", itemType, "itemid", itemId,
                "orderId", orderId == null ? "" : orderId);
        if (orders.size() == 0) {
            return StubServer.result(400, "No order of this item paid with this transaction");
        }
        data.getAsJsonArray("orders").remove(orders.get(0));
        JsonObject purchase = new JsonObject();
        purchase.addProperty("user_id", userId);
        purchase.addProperty("itemid", itemId);
        purchase.addProperty("itemtypeid", itemType);
        purchase.addProperty("transactionid", transactionId);
        purchase.add("amount", orders.get(0).getAsJsonObject().get("amount"));
        data.getAsJsonArray("purchases").add(purchase);
        return StubServer.result(200, "Purchase recorded");
    }
}
