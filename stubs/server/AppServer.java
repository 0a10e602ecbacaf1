// Stand-in for the app's server, which nobody serves: a small HTTP server on the JDK's
// com.sun.net.httpserver that computes every answer ApiClient and WebActivity ask for from a JSON
// data file (users, teachers, lessons, news, videos). Tokens and changed passwords live in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AppServer implements HttpHandler {
    private static final int PER_PAGE = 5;

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonObject data;
    // token -> username, username -> password
    private final Map<String, String> tokens = Collections.synchronizedMap(new HashMap<String, String>());
    private final Map<String, String> passwords = Collections.synchronizedMap(new HashMap<String, String>());
    private HttpServer server;

    private AppServer(JsonObject data) {
        this.data = data;
        for (JsonElement u : data.getAsJsonArray("users")) {
            passwords.put(str(u.getAsJsonObject(), "username"), str(u.getAsJsonObject(), "password"));
        }
    }

    public static AppServer start(int port, String dataFile) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        AppServer app = new AppServer(JsonParser.parseString(json).getAsJsonObject());
        app.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        app.server.createContext("/", app);
        app.server.start();
        return app;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        AppServer app = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("AppServer listening on http://127.0.0.1:" + app.getPort() + "/");
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
        params.putAll(parse(readBody(ex.getRequestBody())));

        if (path.startsWith("/newsDetail/")) {
            JsonObject news = find("news", "id", path.substring(12));
            page(ex, news == null ? null : "<h3>" + str(news, "title") + "</h3>" + str(news, "content"));
            return;
        }
        if (path.startsWith("/video/")) {
            JsonObject video = find("videos", "id", path.substring(7));
            page(ex, video == null ? null : "<h3>" + str(video, "HeadTitle") + "</h3>"
                    + "<video controls style=\"width:100%\" src=\"" + str(video, "MediaFile") + "\"></video>");
            return;
        }
        if (path.equals("/api/app/login")) {
            String username = params.get("username");
            String password = passwords.get(username);
            if (password == null || !password.equals(params.get("password"))) {
                reply(ex, 400, "用户名或密码错误", null);
                return;
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, username);
            JsonObject login = new JsonObject();
            login.addProperty("token_type", "Bearer");
            login.addProperty("expires_in", 86400);
            login.addProperty("access_token", token);
            reply(ex, 200, "登录成功", login);
            return;
        }
        if (!path.startsWith("/api/")) {
            notFound(ex);
            return;
        }

        // every other /api address wants "Authorization: Bearer <token>"
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String username = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
        if (username == null) {
            reply(ex, 401, "未登录或登录已过期", null);
            return;
        }
        JsonObject user = find("users", "username", username);
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + path;

        if (path.equals("/api/app/me")) {
            JsonObject me = user.deepCopy();
            me.remove("password");
            reply(ex, 200, "success", me);
        } else if (path.equals("/api/app/resetPassword")) {
            if (!passwords.get(username).equals(params.get("oldPassword"))) {
                reply(ex, 400, "原密码错误", null);
            } else {
                passwords.put(username, params.get("newPassword"));
                reply(ex, 200, "修改成功", null);
            }
        } else if (path.equals("/api/home/app/getNews")) {
            reply(ex, 200, "success", paged(data.getAsJsonArray("news"), num(params, "page", 1), base, base + "?page="));
        } else if (path.equals("/api/home/app/getVideo")) {
            int room = num(params, "id", 0);
            int grade = num(params, "grade_id", 0);
            int subject = num(params, "subject_id", 0);
            JsonArray videos = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("videos")) {
                JsonObject v = e.getAsJsonObject();
                // 0 (全部) and the app's unset -1 mean no filter
                if (v.get("room_id").getAsInt() == room
                        && (grade <= 0 || v.get("grade_id").getAsInt() == grade)
                        && (subject <= 0 || v.get("subject_id").getAsInt() == subject)) {
                    videos.add(v);
                }
            }
            String query = base + "?id=" + room + "&grade_id=" + grade + "&subject_id=" + subject + "&page=";
            reply(ex, 200, "success", paged(videos, num(params, "page", 1), base, query));
        } else if (path.equals("/api/app/study/getInfo")) {
            reply(ex, 200, "success", lessons(user, params.get("queryDate")));
        } else {
            notFound(ex);
        }
    }

    // one page of items in the paging form the beans read
    private JsonObject paged(JsonArray items, int page, String path, String pageUrl) {
        int total = items.size();
        int last = Math.max(1, (total + PER_PAGE - 1) / PER_PAGE);
        int from = (page - 1) * PER_PAGE;
        int to = Math.min(total, from + PER_PAGE);
        JsonArray list = new JsonArray();
        for (int i = from; i < to; i++) {
            list.add(items.get(i));
        }
        JsonObject p = new JsonObject();
        p.addProperty("current_page", page);
        p.addProperty("last_page", last);
        p.addProperty("per_page", PER_PAGE);
        p.addProperty("total", total);
        p.addProperty("from", from < to ? from + 1 : 0);
        p.addProperty("to", from < to ? to : 0);
        p.addProperty("path", path);
        p.addProperty("first_page_url", pageUrl + 1);
        p.addProperty("last_page_url", pageUrl + last);
        p.addProperty("next_page_url", page < last ? pageUrl + (page + 1) : null);
        p.addProperty("prev_page_url", page > 1 ? pageUrl + (page - 1) : null);
        p.add("data", list);
        return p;
    }

    // the user's lessons starting on queryDate; each lesson's day is an offset from today
    private JsonArray lessons(JsonObject user, String queryDate) {
        JsonObject student = user.getAsJsonObject("userstudent");
        int studentId = student.get("id").getAsInt();
        JsonArray result = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("lessons")) {
            JsonObject l = e.getAsJsonObject();
            String day = LocalDate.now().plusDays(l.get("day").getAsLong()).toString();
            if (l.get("student_id").getAsInt() != studentId || !day.equals(queryDate)) {
                continue;
            }
            JsonObject lesson = l.getAsJsonObject("lesson");
            String start = str(l, "start");
            String end = str(l, "end");

            JsonObject list = new JsonObject();
            list.addProperty("id", l.get("id").getAsInt());
            list.addProperty("lesson_id", lesson.get("id").getAsInt());
            list.addProperty("start_time", day + " " + start);
            list.addProperty("end_time", day + " " + end);
            list.addProperty("full_time", day + " " + start.substring(0, 5) + "-" + end.substring(0, 5));
            list.addProperty("room_id", l.get("room_id").getAsLong());
            list.add("teacher", find("teachers", "id", str(l, "teacher_id")));

            JsonObject params = new JsonObject();
            params.addProperty("room_id", l.get("room_id").getAsLong());
            params.addProperty("user_number", studentId);
            params.addProperty("user_avatar", str(student, "icon"));
            params.addProperty("user_name", str(student, "name"));
            params.addProperty("user_role", 0);

            JsonObject item = new JsonObject();
            item.addProperty("id", l.get("id").getAsInt());
            item.addProperty("lesson_id", lesson.get("id").getAsInt());
            item.addProperty("lesson_list_id", l.get("id").getAsInt());
            item.addProperty("status", l.get("status").getAsInt());
            item.add("lesson", lesson);
            item.add("lessonlist", list);
            item.add("params", params);
            result.add(item);
        }
        return result;
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static int num(Map<String, String> params, String key, int def) {
        String v = params.get(key);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v);
    }

    private static Map<String, String> parse(String form) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return map;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != -1; ) {
            out.write(b);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private void reply(HttpExchange ex, int code, String message, JsonElement body) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        answer.add("data", body);
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer));
    }

    private static void page(HttpExchange ex, String body) throws IOException {
        if (body == null) {
            notFound(ex);
        } else {
            send(ex, 200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>");
        }
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain; charset=utf-8", "Not Found");
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
