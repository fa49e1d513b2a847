package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (the hosts in ApiConfig), which can't be had: a small HTTP server
 * on 127.0.0.1 that keeps its state in memory, seeded from stubs/server/data.json, and answers in
 * the app's envelope {resultCode, resultDescription, data}.
 *
 * Endpoints live in one class per area, {@code backend.<Area>Endpoints} with a
 * {@code static void register(Backend)} that calls {@link #open} or {@link #on}; the classes named
 * in {@link #AREAS} are registered when they exist.
 */
public final class Backend {
    static final String[] AREAS = {"Core", "Account", "Treat", "Merchant", "Order", "Takeout"};

    /** Answers one call: the returned object becomes the envelope's data. */
    public interface Endpoint {
        Object answer(Call call) throws Fail;
    }

    /** A business error: answered as HTTP 200 with this resultCode. */
    public static final class Fail extends Exception {
        public final String code;

        public Fail(String code, String description) {
            super(description);
            this.code = code;
        }
    }

    /** One request: its parameters (query, form, multipart or JSON body) and the signed-in staff. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        /** The JSON body, or null. */
        public JSONObject json;
        /** The staff record of the token's owner, null on open endpoints. */
        public JSONObject staff;
        final Backend backend;

        Call(Backend backend, String method, String path) {
            this.backend = backend;
            this.method = method;
            this.path = path;
        }

        public String param(String name) {
            return params.get(name);
        }

        /** A parameter that must be there, else a BadRequest error. */
        public String require(String name) throws Fail {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new Fail("BadRequest", "缺少参数 " + name);
            }
            return value;
        }

        public long longParam(String name, long fallback) {
            String value = params.get(name);
            try {
                return value == null ? fallback : Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The company of the signed-in staff. */
        public JSONObject corp() {
            return backend.find("corps", staff.getLongValue("corpId"));
        }
    }

    /** The whole state, as read from data.json and changed by the calls since. */
    public final JSONObject data;
    /** Text messages sent, newest last: {phoneNumber, text}. */
    public final List<JSONObject> texts = new ArrayList<>();

    final Map<String, Endpoint> endpoints = new HashMap<>();
    final Map<String, Boolean> needsToken = new HashMap<>();
    /** access token -> staff id, refresh token -> staff id */
    final Map<String, Long> accessTokens = new HashMap<>();
    final Map<String, Long> refreshTokens = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    long lastId;
    private HttpServer server;

    public Backend(JSONObject data) {
        this.data = data;
        lastId = 100000;
        for (String area : AREAS) {
            try {
                Class.forName("backend." + area + "Endpoints").getDeclaredMethod("register", Backend.class)
                        .invoke(null, this);
            } catch (ClassNotFoundException absent) {
                // that area adds no endpoints yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(area + "Endpoints.register failed", e);
            }
        }
    }

    /** Starts a server seeded from data.json on a free loopback port. */
    public static Backend start() throws IOException {
        File file = new File(System.getProperty("backend.data", "stubs/server/data.json"));
        Backend backend = new Backend(JSON.parseObject(new String(Files.readAllBytes(file.toPath()),
                StandardCharsets.UTF_8)));
        backend.listen(0);
        return backend;
    }

    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Base URL, for example http://127.0.0.1:41234 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers an endpoint that any caller may use. */
    public void open(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
        needsToken.put(path, false);
    }

    /** Registers an endpoint that needs a valid access token (else 401). */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
        needsToken.put(path, true);
    }

    public synchronized long nextId() {
        return ++lastId;
    }

    /** The list {@code name} of the state, made empty when absent. */
    public JSONArray list(String name) {
        JSONArray list = data.getJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            data.put(name, list);
        }
        return list;
    }

    /** The item of list {@code name} with this id, or null. */
    public JSONObject find(String name, long id) {
        for (Object item : list(name)) {
            if (((JSONObject) item).getLongValue("id") == id) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    /** Sends a text message: kept in {@link #texts} and logged. */
    public void sendText(String phoneNumber, String text) {
        JSONObject message = new JSONObject();
        message.put("phoneNumber", phoneNumber);
        message.put("text", text);
        texts.add(message);
        System.out.println("[backend] text to " + phoneNumber + ": " + text);
    }

    /** Issues a new token pair for the staff member, in the shape of the app's OAuthToken. */
    public JSONObject issueTokens(long staffId) {
        JSONObject token = new JSONObject();
        token.put("accessToken", randomHex());
        token.put("refreshToken", randomHex());
        token.put("tokenType", "Bearer");
        token.put("expiresIn", 7200);
        accessTokens.put(token.getString("accessToken"), staffId);
        refreshTokens.put(token.getString("refreshToken"), staffId);
        return token;
    }

    String randomHex() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Call call = new Call(this, exchange.getRequestMethod(), path);
        int status = 200;
        JSONObject envelope = new JSONObject(true);
        try {
            readParams(exchange, call);
            synchronized (this) {
                Endpoint endpoint = endpoints.get(path);
                if (endpoint == null) {
                    status = 404;
                    throw new Fail("NotFound", "no endpoint " + path);
                }
                if (needsToken.get(path)) {
                    Long staffId = accessTokens.get(bearer(exchange.getRequestHeaders().getFirst("Authorization")));
                    call.staff = staffId == null ? null : find("staff", staffId);
                    if (call.staff == null) {
                        status = 401;
                        throw new Fail("Unauthorized", "missing or unknown access token");
                    }
                }
                Object data = endpoint.answer(call);
                envelope.put("resultCode", "OK");
                envelope.put("resultDescription", "");
                envelope.put("data", data);
            }
        } catch (Fail fail) {
            envelope.put("resultCode", fail.code);
            envelope.put("resultDescription", fail.getMessage());
            envelope.put("data", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            envelope.put("resultCode", "ServerError");
            envelope.put("resultDescription", String.valueOf(e));
        }
        byte[] body = JSON.toJSONString(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String bearer(String authorization) {
        if (authorization == null) {
            return null;
        }
        int space = authorization.indexOf(' ');
        return space < 0 ? authorization : authorization.substring(space + 1).trim();
    }

    static void readParams(HttpExchange exchange, Call call) throws IOException {
        readForm(exchange.getRequestURI().getRawQuery(), call.params);
        byte[] body = readAll(exchange.getRequestBody());
        if (body.length == 0) {
            return;
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/json")) {
            call.json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            for (Map.Entry<String, Object> entry : call.json.entrySet()) {
                if (entry.getValue() != null && !(entry.getValue() instanceof Map) && !(entry.getValue() instanceof List)) {
                    call.params.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        } else if (type.startsWith("multipart/form-data")) {
            readMultipart(body, type.substring(type.indexOf("boundary=") + 9), call);
        } else {
            readForm(new String(body, StandardCharsets.UTF_8), call.params);
        }
    }

    static void readForm(String form, Map<String, String> params) throws IOException {
        if (form == null) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Form fields go to params, file parts to files (by field name). */
    static void readMultipart(byte[] body, String boundary, Call call) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            int nameAt = headers.indexOf("name=\"");
            String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                call.files.put(name, bytes);
            } else {
                call.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
