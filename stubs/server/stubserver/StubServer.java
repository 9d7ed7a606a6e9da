/*
 * Stand-in for the app's server, which cannot be had here: a small HTTP server (JDK httpserver +
 * Gson) serving the Api endpoints the app's jobs call, with the same paths, parameters and JSON
 * field names, working on what the app posts, and serving the files (PDFs, videos) in
 * stubs/server/files under files/. Its data (users, courses, classes, quizzes, tests, materials)
 * comes from stubs/server/data.json, loaded at start; what the app posts changes that copy only.
 * Each area's endpoints stand in a class of their own beside this one, registered below.
 * Tests and the start command run it in-process on the port of the app's base_url setting.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

    public interface Endpoint {
        Object handle(Map<String, String> params);
    }

    private static final Path FILES = Paths.get("stubs/server/files").toAbsolutePath();
    private static final Path DATA = Paths.get("stubs/server/data.json").toAbsolutePath();

    private final Gson gson = new Gson();
    /** The data file's content; endpoints read it and record what the app posts in it. */
    public final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** Users by email, as signed up. */
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** Sign-up OTPs by email, until verified. */
    private final Map<String, String> otps = new ConcurrentHashMap<>();
    /** How many requests each path has been answered, for tests to wait on a reply. */
    public final Map<String, Integer> answered = new ConcurrentHashMap<>();

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::serve);
        server.createContext("/files/", this::serveFile);
        try (Reader reader = Files.newBufferedReader(DATA)) {
            data = gson.fromJson(reader, JsonObject.class);
        }
        for (JsonElement user : data.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("email").getAsString(), user.getAsJsonObject());
        }
        add("post/signup", this::signUp);
        add("get/otpverifysignup", this::verifySignUp);
        PurchaseEndpoints purchases = new PurchaseEndpoints(this);
        new CourseEndpoints(this, purchases);
        new QuizEndpoints(this);
        new ProfileSearchEndpoints(this);
        new StudyEndpoints(this);
        new TestSeriesEndpoints(this, purchases);
        new LiveClassEndpoints(this, purchases);
    }

    /** Serves path (as Api names it, without the leading slash) with the endpoint. */
    public void add(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /**
     * The id of the user a request comes from: its User-ID header, or else its userid / user_id
     * parameter; empty when it names none.
     */
    public static String userId(Map<String, String> params) {
        for (String key : new String[]{"User-ID", "userid", "user_id"}) {
            if (!params.getOrDefault(key, "").isEmpty()) {
                return params.get(key);
            }
        }
        return "";
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The user with this id, as the data file or sign-up holds it; null when there is none. */
    public JsonObject user(String id) {
        for (JsonObject user : users.values()) {
            if (user.get("id").getAsString().equals(id)) {
                return user;
            }
        }
        return null;
    }

    /** The OTP last sent to this email, as the log shows it. */
    public String otpOf(String email) {
        return otps.get(email);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json")) {
            // A @Body request: its JSON whole, for the endpoint to read.
            params.put("body", body);
        } else {
            params.putAll(parse(body));
        }
        for (String header : new String[]{"User-ID", "Authorization"}) {
            String value = exchange.getRequestHeaders().getFirst(header);
            if (value != null) {
                params.put(header, value);
            }
        }
        Endpoint endpoint = endpoints.get(path);
        byte[] reply;
        int status;
        if (endpoint == null) {
            status = 404;
            reply = gson.toJson(result(404, "No such endpoint: " + path)).getBytes(StandardCharsets.UTF_8);
        } else {
            status = 200;
            synchronized (this) {
                reply = gson.toJson(endpoint.handle(params)).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
        answered.merge(path, 1, Integer::sum);
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        Path file = FILES.resolve(exchange.getRequestURI().getPath().substring("/files/".length())).normalize();
        if (!file.startsWith(FILES) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file, out);
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    /** The app's usual reply: an error code (200 for success) and a message. */
    public static JsonObject result(int error, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("error", error);
        result.addProperty("message", message);
        return result;
    }

    private Object signUp(Map<String, String> params) {
        String email = params.getOrDefault("email", "");
        if (email.isEmpty() || params.getOrDefault("password", "").isEmpty()) {
            return result(400, "Email and password are required");
        }
        JsonObject existing = users.get(email);
        if (existing != null && existing.get("verified").getAsBoolean()) {
            return result(409, "This email is already registered");
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", existing != null ? existing.get("id").getAsString() : newUserId());
        user.addProperty("token", UUID.randomUUID().toString());
        for (String field : new String[]{"email", "name", "phone", "username", "state", "password"}) {
            user.addProperty(field, params.getOrDefault(field, ""));
        }
        user.addProperty("verified", false);
        users.put(email, user);
        String otp = String.format("%06d", random.nextInt(1_000_000));
        otps.put(email, otp);
        System.out.println("OTP for " + email + ": " + otp);
        return result(200, "OTP sent to " + email);
    }

    /** One above every user id in the data, so that a new user has no one else's purchases, attempts or ranks. */
    private String newUserId() {
        int highest = 0;
        for (JsonObject user : users.values()) {
            highest = Math.max(highest, user.get("id").getAsInt());
        }
        for (Map.Entry<String, JsonElement> table : data.entrySet()) {
            for (JsonElement row : table.getValue().isJsonArray() ? table.getValue().getAsJsonArray() : new JsonArray()) {
                String id = row.isJsonObject() && row.getAsJsonObject().has("user_id") ? row.getAsJsonObject().get("user_id").getAsString() : "";
                if (id.matches("\\d+")) {
                    highest = Math.max(highest, Integer.parseInt(id));
                }
            }
        }
        return String.valueOf(highest + 1);
    }

    private Object verifySignUp(Map<String, String> params) {
        String email = params.getOrDefault("useremail", "");
        String otp = otps.get(email);
        if (otp == null || !otp.equals(params.get("otp"))) {
            return result(400, "Incorrect OTP");
        }
        otps.remove(email);
        JsonObject user = users.get(email);
        user.addProperty("verified", true);
        JsonObject data = new JsonObject();
        for (String field : new String[]{"id", "token", "email", "name", "phone", "username"}) {
            data.add(field, user.get(field));
        }
        JsonObject result = result(200, "Verified");
        result.add("data", data);
        return result;
    }
}
