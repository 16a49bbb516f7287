// Replacement for the app's own backend, which can't be had: a small HTTP server on loopback that
// keeps real state while it runs and computes every answer from what the app sent.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend: routes {@code METHOD /path/{param}} to handlers, each area of the app keeps its
 * state in its own class (Accounts, Stars, ...). Answers use the envelopes the app reads:
 * {@code {"status":"ok","data":..}} for the video/user API, {@code {"success":..,"msg":..,"result":..}}
 * for the mall's {@code .do} API. Signs are not checked (the app's keys are placeholders).
 * Run standalone with {@code java stubserver.StubServer [port]} or start it from code.
 */
public class StubServer {

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** An answer with another HTTP status than 200. */
    public static class HttpError extends RuntimeException {
        final int code;

        public HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: path parameters, query, headers (lower case), body. */
    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final String body;
        public final byte[] bytes;
        final StubServer server;
        private JSONObject json;

        Req(StubServer server, String method, String path, String rawQuery, byte[] bytes) {
            this.server = server;
            this.method = method;
            this.path = path;
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(decode(key), decode(value));
                }
            }
        }

        /** The JSON body (an empty object when there is none). */
        public JSONObject json() {
            if (json == null) {
                json = body == null || body.trim().isEmpty() ? new JSONObject() : JSON.parseObject(body);
            }
            return json;
        }

        /** A value from the path, the query or the top level of the JSON body, in that order. */
        public String get(String name) {
            if (params.containsKey(name)) {
                return params.get(name);
            }
            if (query.containsKey(name)) {
                return query.get(name);
            }
            Object value = body != null && body.trim().startsWith("{") ? json().get(name) : null;
            return value == null ? null : value.toString();
        }

        public long getLong(String name, long otherwise) {
            String value = get(name);
            try {
                return value == null || value.isEmpty() ? otherwise : Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** The signed-in user of the uid/token headers, or null (anonymous). */
        public Accounts.User userOrNull() {
            return server.accounts.byToken(getHeaderLong("uid"), header("token"));
        }

        /** The signed-in user; a missing or stale token answers HTTP 401. */
        public Accounts.User user() {
            Accounts.User user = userOrNull();
            if (user == null) {
                throw new HttpError(401, "not logged in");
            }
            return user;
        }

        /** The mall API names its user only by user.userId in the body. */
        public Accounts.User shopUser() {
            JSONObject user = json().getJSONObject("user");
            Accounts.User found = user == null ? null : server.accounts.byId(user.getLongValue("userId"));
            if (found == null) {
                throw new HttpError(200, "请先登录");
            }
            return found;
        }

        private long getHeaderLong(String name) {
            try {
                return Long.parseLong(header(name));
            } catch (RuntimeException e) {
                return 0;
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            // {name} matches one path segment, {name*} the rest of the path (slashes too)
            Matcher m = Pattern.compile("\\{(\\w+)(\\*?)\\}").matcher(template);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append(m.group(2).isEmpty() ? "([^/]+)" : "(.+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            pattern = Pattern.compile(regex.toString());
        }
    }

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private final AtomicLong ids = new AtomicLong(1000);
    public final Accounts accounts;
    public final Stars stars;
    public final Uploads uploads;
    public final Videos videos;
    public final Mall mall;
    public final Cart cart;
    public final Addresses addresses;
    public final Orders orders;
    public final Rpc rpc;
    public final Rooms rooms;

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        accounts = new Accounts(this);
        stars = new Stars(this);
        uploads = new Uploads(this);
        videos = new Videos(this);
        mall = new Mall(this);
        cart = new Cart(this);
        addresses = new Addresses(this);
        orders = new Orders(this);
        rpc = new Rpc(this);
        rooms = new Rooms(this);
        Images.register(this);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("[server] listening on " + server.url());
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** http://127.0.0.1:port, without a trailing slash (as Constants.SERVER_URL() is). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void route(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    /** The seed data of one area: stubs/resources/stubserver/{name}.json */
    static JSONArray seed(String name) throws IOException {
        return JSON.parseArray(read(StubServer.class.getResourceAsStream(name + ".json")));
    }

    long nextId() {
        return ids.incrementAndGet();
    }

    static void log(String line) {
        System.out.println("[server] " + line);
    }

    // ---- envelopes ----

    static JSONObject map(Object... keysAndValues) {
        JSONObject map = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** {"status":"ok","data":data} */
    static JSONObject ok(Object data) {
        return map("status", "ok", "data", data);
    }

    static JSONObject error(String msg) {
        return map("status", "error", "msg", msg);
    }

    /** {"success":true,"msg":"","result":result} */
    static JSONObject success(Object result) {
        return map("success", true, "msg", "", "result", result);
    }

    static JSONObject fail(String msg) {
        return map("success", false, "msg", msg);
    }

    /** A page of a list: page numbers counted from {@code first}. */
    static <T> List<T> page(List<T> all, long page, int first, int size) {
        int from = (int) Math.max(0, (page - first) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static JSONArray array(Object... values) {
        JSONArray array = new JSONArray();
        for (Object value : values) {
            array.add(value);
        }
        return array;
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] bytes = readBytes(exchange.getRequestBody());
        Req req = new Req(this, exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(), bytes);
        String body = req.body;
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            req.headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
        }
        int code = 200;
        byte[] answer;
        String type = "application/json; charset=utf-8";
        try {
            Object result = dispatch(req);
            if (result instanceof byte[]) {
                answer = (byte[]) result;
                type = "image/png";
            } else if (result instanceof String) {
                answer = ((String) result).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                answer = JSON.toJSONString(result, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
            }
        } catch (HttpError e) {
            code = e.code;
            answer = JSON.toJSONString(code == 200 ? fail(e.getMessage()) : error(e.getMessage()))
                    .getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            code = 500;
            answer = JSON.toJSONString(error(String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
            e.printStackTrace();
        }
        log(req.method + " " + path + (req.query.isEmpty() ? "" : " " + req.query)
                + (body.isEmpty() || !body.startsWith("{") ? "" : " " + body) + " -> " + code);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, answer.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer);
        out.close();
    }

    private Object dispatch(Req req) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(req.path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(req.method)) {
                continue;
            }
            for (int i = 0; i < route.names.size(); i++) {
                req.params.put(route.names.get(i), m.group(i + 1));
            }
            synchronized (this) {
                return route.handler.handle(req);
            }
        }
        throw new HttpError(pathKnown ? 405 : 404, req.method + " " + req.path);
    }

    static String read(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
