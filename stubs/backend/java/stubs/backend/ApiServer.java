/*
 * Requests are handled in a fixed order. The failing pattern is checked first, then image tiles,
 * the storage upload, stored files and the SMS outbox; any other path has its "/v2" prefix dropped
 * and is matched against the routes. A route's handler runs under the server's lock. Its result is
 * wrapped as {code 0, "ok", payload}, a Raw result is sent as it is, and an ApiError becomes its
 * code and message.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's API server, which can't be had here: a small working replacement on a
 * free loopback port. It serves every endpoint of support/service/ApiService.java under /v2/, the
 * raw batch URL, and the images its data names, computing each answer from backend-data.json and
 * from what clients did before (users, tokens, SMS codes, follows, favourites, comments, votes,
 * read marks, orders and feedback are kept in memory). Orders stay unpaid: nothing here marks one
 * paid. Admission scores (a university's, its recent ones, its majors' score lines, and the score
 * filters) are held per province and subject and picked by the request's user_province and
 * user_subject; where a request names none, those of 北京 and science answer. GET /outbox/{phone}
 * answers the last SMS code sent to a phone, and GET /v2/feedbacks the feedback received, for tests;
 * while the system property xzs.backend.failing holds a pattern, the requests whose path it matches
 * answer 502 with a gateway's error page, as when the server behind a gateway is down.
 *
 * It also stands in for the picture storage service: GET /v2/uptoken answers an upload token in
 * the form the Qiniu SDK reads (access key, HMAC-SHA1 signature and URL-safe Base64 put policy,
 * joined by ':'), signed with this server's own secret key; a form upload (multipart token, key,
 * file) posted to / is checked against that signature and the policy's deadline, and each stored
 * file is served back at /files/{key}.
 */
public class ApiServer {
    private static final int PAGE_SIZE = 5;
    private static final String ACCESS_KEY = "xzs-local";
    private static final String BUCKET = "xzs-pictures";

    private final HttpServer http;
    private final String origin;
    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();

    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> outbox = new HashMap<>();
    private final Map<Integer, Set<Integer>> favourites = new HashMap<>();
    private final Map<Integer, Set<Integer>> follows = new HashMap<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final Map<Integer, Set<Integer>> upvotes = new HashMap<>();
    private final Map<Integer, Set<Integer>> downvotes = new HashMap<>();
    private final List<JsonObject> commentNotifications = new ArrayList<>();
    private final Set<Integer> readSubscribeNotifications = new HashSet<>();
    private final Map<Integer, Integer> plays = new HashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final byte[] secretKey = new byte[20];
    private final List<Route> routes = new ArrayList<>();

    public ApiServer() throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/backend-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement user : data.getAsJsonArray("users")) {
            users.add(user.getAsJsonObject().deepCopy());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        origin = "http://127.0.0.1:" + http.getAddress().getPort();
        random.nextBytes(secretKey);
        http.createContext("/", this::handle);
        routes();
    }

    public ApiServer start() {
        http.start();
        return this;
    }

    /** The base URL the app's ApiClient takes, ending in "/v2/". */
    public String baseUrl() {
        return origin + "/v2/";
    }

    /** The storage service's upload host, as the SDK's fixed zone takes it ("host:port", plain http). */
    public String uploadHost() {
        return origin.substring("http://".length());
    }

    /** The base URL the stored files are served under, ending in "/". */
    public String filesUrl() {
        return origin + "/files/";
    }

    // ---- routing -------------------------------------------------------------------------------

    private interface Handler {
        Object handle(Request r);
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)"));
            this.handler = handler;
        }
    }

    private final class Request {
        final Map<String, String> params = new HashMap<>();
        final String token;
        final List<String> path = new ArrayList<>();

        Request(HttpExchange exchange, Matcher matcher) throws IOException {
            token = exchange.getRequestHeaders().getFirst("Authorization");
            parse(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            parse(new String(body, StandardCharsets.UTF_8));
            for (int i = 1; i <= matcher.groupCount(); i++) {
                path.add(URLDecoder.decode(matcher.group(i), "UTF-8"));
            }
        }

        private void parse(String text) throws IOException {
            if (text == null || text.isEmpty()) return;
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }

        String param(String name) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? null : value;
        }

        Integer intParam(String name, Integer fallback) {
            String value = param(name);
            try {
                return value == null ? fallback : Integer.valueOf(value);
            } catch (NumberFormatException e) {
                throw new ApiError("参数格式错误：" + name);
            }
        }

        int pathInt(int index) {
            try {
                return Integer.parseInt(path.get(index));
            } catch (NumberFormatException e) {
                throw new ApiError("找不到该资源");
            }
        }

        JsonObject user() {
            Integer id = token == null ? null : tokens.get(token);
            if (id == null) throw new ApiError(401, "请先登录");
            return userById(id);
        }

        Integer userIdOrNull() {
            return token == null ? null : tokens.get(token);
        }
    }

    private static final class ApiError extends RuntimeException {
        final int code;

        ApiError(String message) {
            this(1, message);
        }

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A body sent as it is, not wrapped as {code, message, payload}. */
    private static final class Raw {
        final JsonElement body;

        Raw(JsonElement body) {
            this.body = body;
        }
    }

    private void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
            String failing = System.getProperty("xzs.backend.failing");
            if (failing != null && path.matches(failing)) {
                send(exchange, 502, "<html><body><h1>502 Bad Gateway</h1></body></html>", "text/html");
                return;
            }
            if (path.startsWith("/images/")) {
                sendImage(exchange, path);
                return;
            }
            if (path.equals("/") && exchange.getRequestMethod().equals("POST")) {
                upload(exchange);
                return;
            }
            if (path.startsWith("/files/")) {
                byte[] file;
                synchronized (this) {
                    file = files.get(path.substring("/files/".length()));
                }
                send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
                return;
            }
            if (path.startsWith("/outbox/")) {
                String code;
                synchronized (this) {
                    code = outbox.get(path.substring("/outbox/".length()));
                }
                send(exchange, code == null ? 404 : 200, code == null ? "" : code, "text/plain");
                return;
            }
            String route = path.startsWith("/v2/") ? path.substring(3) : path;
            for (Route r : routes) {
                Matcher m = r.path.matcher(route);
                if (r.method.equals(exchange.getRequestMethod()) && m.matches()) {
                    Request request = new Request(exchange, m);
                    JsonObject wrapped = new JsonObject();
                    Object result;
                    try {
                        synchronized (this) {
                            result = r.handler.handle(request);
                        }
                        if (result instanceof Raw) {
                            send(exchange, 200, ((Raw) result).body.toString(), "application/json");
                            return;
                        }
                        wrapped.addProperty("code", 0);
                        wrapped.addProperty("message", "ok");
                        wrapped.add("payload", result == null ? JsonNull.INSTANCE : (JsonElement) result);
                    } catch (ApiError e) {
                        wrapped.addProperty("code", e.code);
                        wrapped.addProperty("message", e.getMessage());
                    }
                    send(exchange, 200, new Gson().toJson(wrapped), "application/json");
                    return;
                }
            }
            send(exchange, 404, "{\"code\":404,\"message\":\"not found\"}", "application/json");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "{\"code\":500,\"message\":\"" + e + "\"}", "application/json");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String body, String type) throws IOException {
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8), type + "; charset=utf-8");
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Each image the data names is a plain tile in a colour of its own, made from its name. */
    private static void sendImage(HttpExchange exchange, String path) throws IOException {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int y = 0; y < 90; y++) for (int x = 0; x < 160; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        send(exchange, 200, out.toByteArray(), "image/png");
    }

    // ---- picture storage -----------------------------------------------------------------------

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    private String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey, "HmacSHA1"));
            return base64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String upToken() {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", BUCKET);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = base64(policy.toString().getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + sign(encoded) + ":" + encoded;
    }

    /** Why an upload token is refused, or null where its signature and deadline hold. */
    private String tokenError(String token) {
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3 || !parts[0].equals(ACCESS_KEY) || !parts[1].equals(sign(parts[2]))) return "bad token";
        JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        return policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000 ? "token out of date" : null;
    }

    /** The parts of a multipart/form-data body, by name. */
    private static Map<String, byte[]> form(HttpExchange exchange) throws IOException {
        Map<String, byte[]> form = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
        if (at < 0) return form;
        for (String part : body.split(Pattern.quote("--" + type.substring(at + "boundary=".length())))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("; name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split) continue;
            form.put(name.group(1), part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
        }
        return form;
    }

    /** The storage service's form upload: stores the file under its key where the token holds. */
    private void upload(HttpExchange exchange) throws IOException {
        Map<String, byte[]> form = form(exchange);
        String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : null;
        String error = tokenError(form.containsKey("token") ? new String(form.get("token"), StandardCharsets.UTF_8) : null);
        JsonObject body = new JsonObject();
        if (error == null) {
            synchronized (this) {
                files.put(key, form.get("file"));
            }
            try {
                body.addProperty("hash", base64(MessageDigest.getInstance("SHA-1").digest(form.get("file"))));
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            body.addProperty("key", key);
        } else {
            body.addProperty("error", error);
        }
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        send(exchange, error == null ? 200 : 401, body.toString(), "application/json");
    }

    // ---- data lookups --------------------------------------------------------------------------

    private String url(JsonObject o, String field) {
        if (!o.has(field) || o.get(field).isJsonNull()) return null;
        String value = o.get(field).getAsString();
        return value.startsWith("/") ? origin + value : value;
    }

    private JsonObject find(String list, String field, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(field).getAsString().equals(value)) return o;
        }
        throw new ApiError("找不到该资源");
    }

    private JsonObject byId(String list, int id) {
        return find(list, "id", String.valueOf(id));
    }

    private JsonObject userById(int id) {
        for (JsonObject u : users) if (u.get("id").getAsInt() == id) return u;
        throw new ApiError(401, "请先登录");
    }

    private JsonObject userBy(String field, String value) {
        for (JsonObject u : users) {
            if (u.has(field) && !u.get(field).isJsonNull() && u.get(field).getAsString().equals(value)) return u;
        }
        return null;
    }

    private static <T> Set<T> setOf(Map<Integer, Set<T>> map, int key) {
        return map.computeIfAbsent(key, k -> new HashSet<>());
    }

    private static List<Integer> ids(JsonObject o, String field) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(field)) ids.add(e.getAsInt());
        return ids;
    }

    private static <T> List<T> page(List<T> all, Integer page, Integer perPage) {
        int size = perPage == null ? PAGE_SIZE : perPage;
        int from = ((page == null ? 1 : page) - 1) * size;
        if (from < 0 || size <= 0 || from >= all.size()) return Collections.emptyList();
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static JsonArray array(List<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) array.add(item);
        return array;
    }

    private static JsonObject wrap(String field, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(field, value);
        return o;
    }

    // ---- views ---------------------------------------------------------------------------------

    private boolean unlocked(Integer userId) {
        return userId != null && userById(userId).get("unlocked_all_videos").getAsBoolean();
    }

    private JsonObject video(int id, Integer userId) {
        JsonObject v = byId("videos", id);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", v.get("title").getAsString());
        o.addProperty("university_id", v.get("university_id").getAsInt());
        o.addProperty("university_name", byId("universities", v.get("university_id").getAsInt()).get("name").getAsString());
        o.addProperty("poster_url", url(v, "poster_url"));
        boolean free = v.get("is_free").getAsBoolean();
        boolean canSee = free || unlocked(userId);
        o.addProperty("url", canSee ? url(v, "url") : null);
        o.addProperty("desc", v.get("desc").getAsString());
        o.addProperty("short_desc", v.get("short_desc").getAsString());
        o.addProperty("is_free", free);
        o.addProperty("user_can_see", canSee);
        o.addProperty("user_favored", userId != null && setOf(favourites, userId).contains(id));
        o.addProperty("play_count", v.get("play_count").getAsInt() + plays.getOrDefault(id, 0));
        int count = 0;
        for (JsonObject c : comments) if (c.get("video_id").getAsInt() == id) count++;
        o.addProperty("comment_count", count);
        return o;
    }

    private JsonArray videos(List<Integer> ids, Integer userId) {
        JsonArray array = new JsonArray();
        for (int id : ids) array.add(video(id, userId));
        return array;
    }

    private JsonObject topic(JsonObject t, Integer userId, Integer page, Integer perPage) {
        int id = t.get("id").getAsInt();
        List<Integer> videoIds = ids(t, "video_ids");
        int followers = 0;
        for (Set<Integer> followed : follows.values()) if (followed.contains(id)) followers++;
        int playCount = 0;
        for (int v : videoIds) playCount += video(v, userId).get("play_count").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", t.get("name").getAsString());
        o.addProperty("mobile_img_url", url(t, "mobile_img_url"));
        o.addProperty("pc_img_url", url(t, "pc_img_url"));
        o.addProperty("video_count", videoIds.size());
        o.addProperty("play_count", playCount);
        o.addProperty("follow_count", t.get("follow_count").getAsInt() + followers);
        o.addProperty("desc", t.get("desc").getAsString());
        o.addProperty("short_desc", t.get("short_desc").getAsString());
        o.addProperty("user_followed", userId != null && setOf(follows, userId).contains(id));
        o.add("videos", videos(page(videoIds, page, perPage), userId));
        return o;
    }

    private JsonArray topics(List<Integer> ids, Integer userId) {
        JsonArray array = new JsonArray();
        for (int id : ids) array.add(topic(byId("topics", id), userId, 1, null));
        return array;
    }

    /**
     * A university's or major's admission scores, one a year of score_years, for the province
     * (user_province) and subject (user_subject) asked; 北京 and science where a request names none.
     */
    private static JsonArray scoresFor(JsonObject scores, Request r) {
        JsonObject bySubject = scores.getAsJsonObject(r.param("user_province") == null ? "北京" : r.param("user_province"));
        JsonArray list = bySubject == null ? null : bySubject.getAsJsonArray(r.param("user_subject") == null ? "science" : r.param("user_subject"));
        if (list == null) throw new ApiError("暂无该省份或科类的分数");
        return list;
    }

    private static int latestScore(JsonObject scores, Request r) {
        JsonArray list = scoresFor(scores, r);
        return list.get(list.size() - 1).getAsInt();
    }

    /** Where the request gives a score (0 is the app's "no score yet"), the universities at or below it, highest first. */
    private static List<JsonObject> byScore(List<JsonObject> universities, Request r) {
        Integer score = r.intParam("score", 0) > 0 ? r.intParam("score", null) : null;
        if (score == null) return universities;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : universities) if (latestScore(u.getAsJsonObject("scores"), r) <= score) found.add(u);
        found.sort((a, b) -> latestScore(b.getAsJsonObject("scores"), r) - latestScore(a.getAsJsonObject("scores"), r));
        return found;
    }

    /** A major's score lines at a university, as the app reads them: {name, scores: {score, year}}. */
    private JsonObject majorLines(JsonObject major, Request r) {
        JsonArray score = new JsonArray();
        for (JsonElement e : scoresFor(major.getAsJsonObject("scores"), r)) score.add(e.getAsString());
        JsonObject lines = new JsonObject();
        lines.add("score", score);
        lines.add("year", data.getAsJsonArray("score_years"));
        JsonObject o = new JsonObject();
        o.add("name", major.get("name"));
        o.add("scores", lines);
        return o;
    }

    private JsonObject university(JsonObject u, Request r, Integer userScore) {
        JsonObject o = new JsonObject();
        for (String field : new String[]{"id", "name", "introduction", "address",
                "category", "tags", "affiliated_to", "video_id", "rank", "phone", "topic_id"}) {
            o.add(field, u.get(field));
        }
        o.addProperty("icon_url", url(u, "icon_url"));
        o.addProperty("cover_url", url(u, "cover_url"));
        JsonArray years = data.getAsJsonArray("score_years");
        JsonArray scores = scoresFor(u.getAsJsonObject("scores"), r);
        JsonArray recent = new JsonArray();
        for (int i = 0; i < scores.size(); i++) {
            JsonObject year = new JsonObject();
            year.addProperty("year", years.get(i).getAsString());
            year.add("score", scores.get(i));
            recent.add(year);
        }
        int first = scores.get(0).getAsInt();
        int last = scores.get(scores.size() - 1).getAsInt();
        o.addProperty("score", last);
        o.add("recent_scores", recent);
        int predict = last + (scores.size() > 1 ? (last - first) / (scores.size() - 1) : 0);
        o.addProperty("predict_score", predict);
        if (userScore != null) {
            o.addProperty("admit_probability", Math.max(1, Math.min(99, 50 + (userScore - predict) * 5)) + "%");
        }
        JsonObject lowest = null;
        for (JsonElement e : u.getAsJsonArray("majors")) {
            int score = latestScore(e.getAsJsonObject().getAsJsonObject("scores"), r);
            if (lowest == null || score < lowest.get("score").getAsInt()) {
                lowest = new JsonObject();
                lowest.add("name", e.getAsJsonObject().get("name"));
                lowest.addProperty("year", years.get(years.size() - 1).getAsString());
                lowest.addProperty("score", score);
            }
        }
        o.add("lowest_major", lowest);
        return o;
    }

    private JsonObject universityByKey(String key) {
        return key.matches("\\d+") ? byId("universities", Integer.parseInt(key)) : find("universities", "name", key);
    }

    private JsonObject userView(JsonObject u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.add("id", u.get("id"));
        o.add("unlocked_all_videos", u.get("unlocked_all_videos"));
        o.add("phone", u.get("phone"));
        o.add("username", u.get("username"));
        o.addProperty("avatar_url", url(u, "avatar_url"));
        o.add("province", u.get("province"));
        o.add("subject", u.get("subject"));
        return o;
    }

    private JsonObject comment(JsonObject c, Integer userId) {
        int id = c.get("id").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.add("content", c.get("content"));
        o.add("commentator", userView(userById(c.get("user_id").getAsInt()), null));
        o.add("created_at", c.get("created_at"));
        o.addProperty("upvote", setOf(upvotes, id).size());
        o.addProperty("downvote", setOf(downvotes, id).size());
        o.addProperty("user_upvoted", userId != null && setOf(upvotes, id).contains(userId));
        o.addProperty("user_downvoted", userId != null && setOf(downvotes, id).contains(userId));
        return o;
    }

    private String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsInt());
        return token;
    }

    private JsonObject newUser(String username, String avatarUrl, String province, String subject) {
        JsonObject u = new JsonObject();
        u.addProperty("id", users.get(users.size() - 1).get("id").getAsInt() + 1);
        u.addProperty("username", username == null ? "用户" + (users.size() + 1) : username);
        u.addProperty("avatar_url", avatarUrl);
        u.addProperty("province", province);
        u.addProperty("subject", subject);
        u.addProperty("unlocked_all_videos", false);
        users.add(u);
        return u;
    }

    private String checkCode(Request r) {
        String phone = r.param("phone");
        String code = phone == null ? null : outbox.get(phone);
        if (code == null || !code.equals(r.param("verify_code"))) throw new ApiError("验证码错误");
        if (r.param("password") == null) throw new ApiError("请输入密码");
        outbox.remove(phone);
        return phone;
    }

    private Object platformLogin(String platform, String uid, Request r, String username, String avatarUrl) {
        if (uid == null) throw new ApiError("授权失败");
        JsonObject user = userBy(platform + "_uid", uid);
        if (user == null) {
            user = newUser(username, avatarUrl, r.param("province"), r.param("subject"));
            user.addProperty(platform + "_uid", uid);
        }
        return userView(user, login(user));
    }

    private JsonObject createOrder(Request r, String plan, int amount, String subject) {
        r.user();
        JsonObject order = new JsonObject();
        order.addProperty("order_id", "xzs" + System.currentTimeMillis() + random.nextInt(1000));
        order.addProperty("amount", amount);
        order.addProperty("subject", subject);
        order.addProperty("body", plan);
        order.addProperty("user_id", r.userIdOrNull());
        order.addProperty("paid", false);
        orders.put(order.get("order_id").getAsString(), order);
        JsonObject view = order.deepCopy();
        view.remove("user_id");
        view.remove("paid");
        return view;
    }

    private List<JsonObject> subscribeNotifications(int userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("subscribe_notifications")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("user_id").getAsInt() != userId) continue;
            JsonObject o = new JsonObject();
            o.add("id", n.get("id"));
            o.addProperty("is_read", readSubscribeNotifications.contains(n.get("id").getAsInt()));
            o.add("topic", topic(byId("topics", n.get("topic_id").getAsInt()), userId, 1, 0));
            o.add("video", video(n.get("video_id").getAsInt(), userId));
            list.add(o);
        }
        Collections.reverse(list);
        return list;
    }

    private List<JsonObject> commentNotifications(int userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : commentNotifications) {
            if (n.get("user_id").getAsInt() != userId) continue;
            JsonObject o = new JsonObject();
            o.add("id", n.get("id"));
            o.add("content", n.get("content"));
            o.add("is_read", n.get("is_read"));
            o.add("from_user", userView(userById(n.get("from_user_id").getAsInt()), null));
            o.add("video", video(n.get("video_id").getAsInt(), userId));
            list.add(0, o);
        }
        return list;
    }

    private static int unread(List<JsonObject> list) {
        int count = 0;
        for (JsonObject o : list) if (!o.get("is_read").getAsBoolean()) count++;
        return count;
    }

    private static Set<Integer> idList(String ids) {
        Set<Integer> set = new HashSet<>();
        if (ids == null) throw new ApiError("缺少通知编号");
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                try {
                    set.add(Integer.parseInt(id.trim()));
                } catch (NumberFormatException e) {
                    throw new ApiError("通知编号格式错误");
                }
            }
        }
        return set;
    }

    private JsonObject vote(int videoId, int commentId, Request r, Map<Integer, Set<Integer>> mine, Map<Integer, Set<Integer>> other) {
        int userId = r.user().get("id").getAsInt();
        JsonObject comment = null;
        for (JsonObject c : comments) {
            if (c.get("id").getAsInt() == commentId && c.get("video_id").getAsInt() == videoId) comment = c;
        }
        if (comment == null) throw new ApiError("找不到该评论");
        if (!setOf(mine, commentId).remove(userId)) {
            setOf(mine, commentId).add(userId);
            setOf(other, commentId).remove(userId);
        }
        JsonObject view = comment(comment, userId);
        view.remove("id");
        view.remove("content");
        view.remove("commentator");
        view.remove("created_at");
        return view;
    }

    // ---- endpoints -----------------------------------------------------------------------------

    private void routes() {
        on("POST", "/request_sms_code", r -> {
            String phone = r.param("phone");
            if (phone == null || !phone.matches("1\\d{10}")) throw new ApiError("手机号格式错误");
            outbox.put(phone, String.format("%06d", random.nextInt(1000000)));
            return null;
        });
        on("POST", "/register", r -> {
            if (r.param("phone") != null && userBy("phone", r.param("phone")) != null) throw new ApiError("该手机号已注册");
            String phone = checkCode(r);
            JsonObject user = newUser(r.param("username"), null, r.param("province"), r.param("subject"));
            user.addProperty("phone", phone);
            user.addProperty("password", r.param("password"));
            return userView(user, login(user));
        });
        on("POST", "/login", r -> {
            JsonObject user = r.param("phone") == null ? null : userBy("phone", r.param("phone"));
            if (user == null || !user.get("password").getAsString().equals(r.param("password"))) {
                throw new ApiError("手机号或密码错误");
            }
            return userView(user, login(user));
        });
        on("POST", "/reset_password", r -> {
            JsonObject user = r.param("phone") == null ? null : userBy("phone", r.param("phone"));
            if (user == null) throw new ApiError("该手机号未注册");
            checkCode(r);
            user.addProperty("password", r.param("password"));
            return null;
        });
        on("POST", "/login_qq", r -> platformLogin("qq", r.param("uid"), r, r.param("username"), r.param("avatar_url")));
        on("POST", "/login_weibo", r -> platformLogin("weibo", r.param("uid"), r, r.param("username"), r.param("avatar_url")));
        on("POST", "/login_wechat_by_token", r -> platformLogin("wechat",
                r.param("unionid") != null ? r.param("unionid") : r.param("openid"), r, null, null));
        on("GET", "/users", r -> userView(r.user(), r.token));
        on("PUT", "/users", r -> {
            JsonObject user = r.user();
            for (String field : new String[]{"password", "province", "subject", "avatar_url"}) {
                if (r.param(field) != null) user.addProperty(field, r.param(field));
            }
            return userView(user, r.token);
        });

        on("GET", "/universities", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("universities")) {
                JsonObject u = e.getAsJsonObject();
                if (r.param("name") != null && !u.get("name").getAsString().contains(r.param("name"))) continue;
                if (r.param("province") != null && !u.get("province").getAsString().equals(r.param("province"))) continue;
                if (r.param("category") != null && !u.get("category").getAsString().equals(r.param("category"))) continue;
                if (r.param("tags") != null && !u.getAsJsonArray("tags").toString().contains("\"" + r.param("tags") + "\"")) continue;
                found.add(u);
            }
            JsonArray list = new JsonArray();
            for (JsonObject u : page(byScore(found, r), r.intParam("page", 1), null)) list.add(university(u, r, null));
            return wrap("universities", list);
        });
        on("GET", "/universities/{id}", r -> university(universityByKey(r.path.get(0)), r, r.intParam("user_score", null)));
        on("GET", "/universities/{id}/majors", r -> {
            JsonArray majors = new JsonArray();
            for (JsonElement e : universityByKey(r.path.get(0)).getAsJsonArray("majors")) majors.add(majorLines(e.getAsJsonObject(), r));
            return wrap("majors", majors);
        });
        on("GET", "/universities/{id}/colleges", r -> {
            JsonArray colleges = new JsonArray();
            for (JsonElement e : byId("universities", r.pathInt(0)).getAsJsonArray("colleges")) {
                JsonObject college = new JsonObject();
                college.add("id", e.getAsJsonObject().get("id"));
                college.add("name", e.getAsJsonObject().get("name"));
                colleges.add(college);
            }
            return wrap("colleges", colleges);
        });
        on("GET", "/universities/{uid}/colleges/{cid}/videos", r -> {
            for (JsonElement e : byId("universities", r.pathInt(0)).getAsJsonArray("colleges")) {
                if (e.getAsJsonObject().get("id").getAsInt() == r.pathInt(1)) {
                    return wrap("videos", videos(ids(e.getAsJsonObject(), "video_ids"), r.userIdOrNull()));
                }
            }
            throw new ApiError("找不到该学院");
        });
        on("GET", "/majors/{id}", r -> {
            String key = r.path.get(0);
            JsonObject major = key.matches("\\d+") ? byId("majors", Integer.parseInt(key)) : find("majors", "name", key);
            Integer score = r.intParam("score", null);
            JsonObject o = new JsonObject();
            o.add("id", major.get("id"));
            o.add("name", major.get("name"));
            JsonArray list = new JsonArray();
            List<JsonObject> universities = new ArrayList<>();
            for (int id : ids(major, "university_ids")) universities.add(byId("universities", id));
            for (JsonObject u : byScore(universities, r)) list.add(university(u, r, score));
            o.add("universities", list);
            return o;
        });
        on("GET", "/batch", r -> {
            String province = r.param("province");
            if (province == null || !data.getAsJsonObject("batches").has(province)) throw new ApiError("暂无该省份的批次线");
            return data.getAsJsonObject("batches").get(province);
        });

        on("GET", "/videos/recommends", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("slider_videos")) {
                JsonObject s = e.getAsJsonObject(), o = new JsonObject();
                o.add("video_id", s.get("video_id"));
                o.addProperty("mobile_img_url", url(s, "mobile_img_url"));
                o.addProperty("pc_img_url", url(s, "pc_img_url"));
                list.add(o);
            }
            return wrap("slider_videos", list);
        });
        on("GET", "/videos/{id}", r -> {
            int id = r.pathInt(0);
            JsonObject v = video(id, r.userIdOrNull());
            plays.merge(id, 1, Integer::sum);
            return v;
        });
        on("POST", "/users/favor_video", r -> {
            int userId = r.user().get("id").getAsInt();
            Integer videoId = r.intParam("video_id", null);
            if (videoId == null) throw new ApiError("缺少视频编号");
            byId("videos", videoId);
            Set<Integer> mine = setOf(favourites, userId);
            if (!mine.remove(videoId)) mine.add(videoId);
            JsonObject o = new JsonObject();
            o.addProperty("user_favored", mine.contains(videoId));
            return o;
        });
        on("GET", "/users/favorite_videos", r -> {
            List<Integer> ids = new ArrayList<>(setOf(favourites, r.user().get("id").getAsInt()));
            Collections.sort(ids);
            return wrap("favorite_videos", videos(ids, r.userIdOrNull()));
        });
        on("GET", "/videos/{id}/comments", r -> {
            int videoId = r.pathInt(0);
            byId("videos", videoId);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : comments) if (c.get("video_id").getAsInt() == videoId) list.add(0, comment(c, r.userIdOrNull()));
            return wrap("comments", array(page(list, r.intParam("page", 1), null)));
        });
        on("POST", "/videos/{id}/comments", r -> {
            JsonObject user = r.user();
            int videoId = r.pathInt(0);
            byId("videos", videoId);
            String content = r.param("content");
            if (content == null || content.trim().isEmpty()) throw new ApiError("评论内容不能为空");
            JsonObject c = new JsonObject();
            c.addProperty("id", comments.size() + 1);
            c.addProperty("video_id", videoId);
            c.addProperty("user_id", user.get("id").getAsInt());
            c.addProperty("content", content);
            c.addProperty("created_at", (int) (System.currentTimeMillis() / 1000));
            comments.add(c);
            Matcher mention = Pattern.compile("^@([^\\s:：]+)").matcher(content);
            JsonObject target = mention.find() ? userBy("username", mention.group(1)) : null;
            if (target != null && target != user) {
                JsonObject n = new JsonObject();
                n.addProperty("id", commentNotifications.size() + 1);
                n.add("user_id", target.get("id"));
                n.add("from_user_id", user.get("id"));
                n.addProperty("video_id", videoId);
                n.addProperty("content", content);
                n.addProperty("is_read", false);
                commentNotifications.add(n);
            }
            return comment(c, user.get("id").getAsInt());
        });
        on("POST", "/videos/{vid}/comments/{cid}/upvote", r -> vote(r.pathInt(0), r.pathInt(1), r, upvotes, downvotes));
        on("POST", "/videos/{vid}/comments/{cid}/downvote", r -> vote(r.pathInt(0), r.pathInt(1), r, downvotes, upvotes));

        on("GET", "/topics", r -> {
            List<Integer> ids = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("topics")) {
                JsonObject t = e.getAsJsonObject();
                if (r.param("name") == null || t.get("name").getAsString().contains(r.param("name"))) ids.add(t.get("id").getAsInt());
            }
            return wrap("topics", topics(page(ids, r.intParam("page", 1), r.intParam("per_page", null)), r.userIdOrNull()));
        });
        on("GET", "/topics/{id}", r -> topic(byId("topics", r.pathInt(0)), r.userIdOrNull(),
                r.intParam("page", 1), r.intParam("per_page", null)));
        on("POST", "/topics/{id}/follow", r -> {
            byId("topics", r.pathInt(0));
            setOf(follows, r.user().get("id").getAsInt()).add(r.pathInt(0));
            return null;
        });
        on("POST", "/topics/{id}/unfollow", r -> {
            setOf(follows, r.user().get("id").getAsInt()).remove(r.pathInt(0));
            return null;
        });
        on("GET", "/users/followed_topics", r -> {
            List<Integer> ids = new ArrayList<>(setOf(follows, r.user().get("id").getAsInt()));
            Collections.sort(ids);
            return wrap("topics", topics(page(ids, r.intParam("page", 1), r.intParam("per_page", null)), r.userIdOrNull()));
        });
        on("GET", "/topic_collections/{id}", r -> {
            String key = r.path.get(0);
            JsonObject c = key.matches("\\d+") ? byId("topic_collections", Integer.parseInt(key)) : find("topic_collections", "name", key);
            JsonObject o = new JsonObject();
            o.add("id", c.get("id"));
            o.add("name", c.get("name"));
            o.add("topics", topics(page(ids(c, "topic_ids"), r.intParam("page", 1), r.intParam("per_page", null)), r.userIdOrNull()));
            return o;
        });

        on("GET", "/notifications/unread_count", r -> {
            int userId = r.user().get("id").getAsInt();
            int subscribe = unread(subscribeNotifications(userId));
            int comment = unread(commentNotifications(userId));
            JsonObject o = new JsonObject();
            o.addProperty("unread_count", subscribe + comment);
            o.addProperty("unread_subscribe_notifications_count", subscribe);
            o.addProperty("unread_comment_notifications_count", comment);
            return o;
        });
        on("GET", "/notifications/subscribe_notifications", r -> {
            List<JsonObject> all = subscribeNotifications(r.user().get("id").getAsInt());
            JsonObject o = wrap("subscribe_notifications", array(page(all, r.intParam("page", 1), r.intParam("per_page", null))));
            o.addProperty("unread_count", unread(all));
            return o;
        });
        on("GET", "/notifications/comment_notifications", r -> {
            List<JsonObject> all = commentNotifications(r.user().get("id").getAsInt());
            JsonObject o = wrap("comment_notifications", array(page(all, r.intParam("page", 1), r.intParam("per_page", null))));
            o.addProperty("unread_count", unread(all));
            return o;
        });
        on("POST", "/notifications/subscribe_notifications/read", r -> {
            int userId = r.user().get("id").getAsInt();
            Set<Integer> ids = idList(r.param("subscribe_notification_ids"));
            for (JsonObject n : subscribeNotifications(userId)) {
                if (ids.contains(n.get("id").getAsInt())) readSubscribeNotifications.add(n.get("id").getAsInt());
            }
            return null;
        });
        on("POST", "/notifications/comment_notifications/read", r -> {
            int userId = r.user().get("id").getAsInt();
            Set<Integer> ids = idList(r.param("comment_notification_ids"));
            for (JsonObject n : commentNotifications) {
                if (n.get("user_id").getAsInt() == userId && ids.contains(n.get("id").getAsInt())) n.addProperty("is_read", true);
            }
            return null;
        });
        on("POST", "/notifications/readall", r -> {
            int userId = r.user().get("id").getAsInt();
            for (JsonObject n : subscribeNotifications(userId)) readSubscribeNotifications.add(n.get("id").getAsInt());
            for (JsonObject n : commentNotifications) if (n.get("user_id").getAsInt() == userId) n.addProperty("is_read", true);
            return null;
        });

        on("POST", "/purchase/v2_298", r -> createOrder(r, "v2_298", 29800, "全部视频"));
        on("POST", "/purchase/v2_198_1", r -> createOrder(r, "v2_198_1", 19800, "志愿填报"));
        on("POST", "/purchase/v2_198_2", r -> createOrder(r, "v2_198_2", 19800, "全部视频（不含志愿填报）"));
        on("POST", "/purchase/v2_98", r -> {
            Integer universityId = r.intParam("university_id", null);
            if (universityId == null) throw new ApiError("缺少大学编号");
            String name = byId("universities", universityId).get("name").getAsString();
            JsonObject order = createOrder(r, "v2_98", 9800, name + "的全部视频");
            orders.get(order.get("order_id").getAsString()).addProperty("university_id", universityId);
            return order;
        });
        on("POST", "/purchase/charge", r -> {
            JsonObject order = r.param("order_no") == null ? null : orders.get(r.param("order_no"));
            String channel = r.param("channel");
            if (order == null) {
                JsonObject e = new JsonObject();
                e.addProperty("type", "invalid_request_error");
                e.addProperty("message", "订单不存在");
                return new Raw(wrap("error", e));
            }
            JsonObject charge = new JsonObject();
            charge.addProperty("id", "ch_" + UUID.randomUUID().toString().replace("-", ""));
            charge.addProperty("object", "charge");
            charge.addProperty("channel", channel);
            charge.add("order_no", order.get("order_id"));
            charge.add("amount", order.get("amount"));
            charge.add("subject", order.get("subject"));
            charge.add("body", order.get("body"));
            charge.add("paid", order.get("paid"));
            charge.add("credential", wrap(channel, new JsonObject()));
            return new Raw(charge);
        });
        on("POST", "/feedbacks", r -> {
            if (r.param("content") == null) throw new ApiError("请填写反馈内容");
            JsonObject f = new JsonObject();
            f.addProperty("content", r.param("content"));
            f.addProperty("image_url", r.param("image_url"));
            feedbacks.add(f);
            return null;
        });
        on("GET", "/feedbacks", r -> array(feedbacks));
        on("GET", "/uptoken", r -> new Raw(wrap("uptoken", new com.google.gson.JsonPrimitive(upToken()))));
    }
}
