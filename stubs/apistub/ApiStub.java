package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's servers, which can't be had here: one small HTTP(S) server on this
 * machine that answers for every host of stubs/hosts (the app reaches it through
 * -Djdk.net.hosts.file=stubs/hosts, see README), told apart by the Host header:
 * - api.test.example (http, port 80): the api host; replies {result, mes, model, token}.
 * - records-test.example (https, port 443): the records host; replies {status, msg, data}; its
 *   /oss/sts hands out upload credentials {msg, data: {AccessKeyId, ...}}.
 * - restsdk.amap.com (https): AMap's web service for its search SDK; /v3/place/text and
 *   /v3/place/around answer from the seed's place list ({@link #places}).
 * - every other host but localhost: the OSS upload hosts, whatever the bucket (the app's endpoints
 *   are not Aliyun hosts, so the OSS SDK sends each bucket's objects to the endpoint host itself),
 *   and the image hosts that show them: PUT stores an object by its path, GET returns it, else 404.
 * - localhost: /sms/outbox?phone=... gives the last SMS code sent to a phone (the stand-in's
 *   phone; {@link #smsCode}).
 * - any other request (localhost's other paths; H5 pages, which have no stored object): 404.
 * Sign-in is {@link SignIn}, every other path the general rules of {@link RecordStore}, over an
 * in-memory store that starts from stubs/apistub/seed.json. The certificate and its key are
 * stubs/apistub/tls.p12 (password "changeit"; the tests trust it through javax.net.ssl.trustStore).
 * Start: {@link #start()} in the same JVM (idempotent), or main [httpPort httpsPort] on its own.
 */
public final class ApiStub {

    private static final String KEYSTORE_PASSWORD = "changeit";
    private static final Object LOCK = new Object();
    private static boolean started;

    private final RecordStore api = new RecordStore();
    private final RecordStore records = new RecordStore();
    private final SignIn signIn = new SignIn(api, records);
    private final Summaries summaries = new Summaries(api);
    private final Summaries recordSummaries = new Summaries(records);
    private final Map<String, byte[]> objects = new HashMap<>();
    private final JsonArray places = new JsonArray();
    /** The host each object was stored through, by its path. */
    private final Map<String, String> objectHosts = new HashMap<>();
    private long nextObject = 1;

    private ApiStub() throws IOException {
        records.numberField = "testNo";
        java.io.File seedFile = new java.io.File(System.getProperty("apistub.seed", "stubs/apistub/seed.json"));
        if (seedFile.isFile()) {
            JsonObject seed = JsonParser.parseString(
                    new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            api.seed(seed.getAsJsonObject("api"));
            records.seed(seed.getAsJsonObject("records"));
            if (seed.has("amap")) places.addAll(seed.getAsJsonObject("amap").getAsJsonArray("places"));
        } else {
            System.out.println("[apistub] no seed file at " + seedFile + ", starting empty");
        }
    }

    /** Starts the server on ports 80 and 443 once per JVM; a port already served is left as it is. */
    public static void start() {
        synchronized (LOCK) {
            if (started) return;
            started = true;
        }
        // Threads take their daemon flag from the thread that makes them: started from a daemon
        // thread, the servers don't keep the JVM of the tests or of the app's start alive.
        RuntimeException[] failure = new RuntimeException[1];
        Thread starter = new Thread(() -> {
            try {
                serve(80, 443);
            } catch (RuntimeException e) {
                failure[0] = e;
            }
        }, "apistub-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) throw failure[0];
    }

    public static void main(String[] args) {
        serve(args.length > 0 ? Integer.parseInt(args[0]) : 80, args.length > 1 ? Integer.parseInt(args[1]) : 443);
    }

    /** The last SMS code the running stand-in sent to phone, or null. */
    public static String smsCode(String phone) throws IOException {
        URL url = new URL("http://localhost/sms/outbox?phone=" + URLEncoder.encode(phone, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (InputStream in = connection.getInputStream()) {
            JsonElement code = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("code");
            return code == null || code.isJsonNull() ? null : code.getAsString();
        } finally {
            connection.disconnect();
        }
    }

    private static void serve(int httpPort, int httpsPort) {
        try {
            ApiStub stub = new ApiStub();
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpsPort), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            for (HttpServer server : new HttpServer[] {http, https}) {
                server.createContext("/", stub::handle);
                server.setExecutor(Executors.newCachedThreadPool(task -> {
                    Thread thread = new Thread(task, "apistub");
                    thread.setDaemon(true);
                    return thread;
                }));
                server.start();
            }
            System.out.println("[apistub] serving on ports " + httpPort + " and " + httpsPort);
        } catch (BindException e) {
            System.out.println("[apistub] ports " + httpPort + "/" + httpsPort + " already served: " + e.getMessage());
        } catch (Exception e) {
            throw new IllegalStateException("API stand-in could not start", e);
        }
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("apistub.keystore", "stubs/apistub/tls.p12"))) {
            keyStore.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, KEYSTORE_PASSWORD.toCharArray());
        // The same TLS provider as the app's clients under Robolectric (Conscrypt): a server made
        // before the sandbox installs it would take the JDK's, whose handshake with them hangs.
        java.security.Provider provider = java.security.Security.getProvider("Conscrypt");
        try {
            if (provider == null) provider = (java.security.Provider) Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke(null);
        } catch (ReflectiveOperationException | LinkageError e) {
            provider = null;
        }
        SSLContext context = provider == null ? SSLContext.getInstance("TLS") : SSLContext.getInstance("TLS", provider);
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            String path = exchange.getRequestURI().getPath();
            byte[] in = exchange.getRequestBody().readAllBytes();
            synchronized (LOCK) {
                if (host.startsWith("api")) {
                    send(exchange, 200, json(answerApi(path, body(in), exchange.getRequestHeaders())));
                } else if (host.startsWith("records")) {
                    send(exchange, 200, json(answerRecords(path, body(in), exchange.getRequestHeaders())));
                } else if (host.endsWith(".amap.com") && path.startsWith("/v3/place/")) {
                    send(exchange, 200, json(places(form(in.length > 0 ? new String(in, StandardCharsets.UTF_8)
                            : String.valueOf(exchange.getRequestURI().getRawQuery())))));
                } else if (!host.equals("localhost")) {
                    object(exchange, path, in);
                } else if (host.equals("localhost") && path.equals("/sms/outbox")) {
                    String query = String.valueOf(exchange.getRequestURI().getRawQuery());
                    JsonObject outbox = new JsonObject();
                    String phone = URLDecoder.decode(query.replaceFirst("^phone=", ""), "UTF-8");
                    outbox.addProperty("phone", phone);
                    outbox.addProperty("code", signIn.lastCode(phone));
                    send(exchange, 200, json(outbox));
                } else {
                    send(exchange, 404, new byte[0]);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answerApi(String path, JsonObject body, Headers headers) {
        String userId = signIn.userOf(authField(headers.getFirst("Zxx-Authorization"), 2));
        JsonObject reply = new JsonObject();
        if (path.startsWith("/login/") && userId == null) {
            reply.addProperty("result", "-1");
            reply.addProperty("mes", "登录已失效，请重新登录");
            return reply;
        }
        selfById(path, "user", body, userId);
        RecordStore.Reply answer = path.equals("/ajax/upload/upload64") ? upload(body) : signIn.answerApi(path, body, userId);
        if (answer == null) answer = summaries.answer(path, body, userId);
        if (answer == null) answer = api.answer(path, body, userId);
        reply.addProperty("result", answer.code);
        reply.addProperty("mes", answer.message);
        if (answer.data != null) reply.add("model", addressed(answer.data));
        if (answer.token != null) reply.addProperty("token", answer.token);
        return reply;
    }

    private JsonObject answerRecords(String path, JsonObject body, Headers headers) {
        JsonObject reply = new JsonObject();
        RecordStore.Reply answer;
        if (path.equals("/oss/sts")) {
            answer = RecordStore.Reply.ok(credentials());
        } else {
            String tempToken = authField(headers.getFirst("Authorization"), 1);
            String memberId = signIn.memberOf(tempToken);
            if (memberId == null) {
                reply.addProperty("status", "-1");
                reply.addProperty("msg", "登录已失效");
                return reply;
            }
            selfById(path, "member", body, memberId);
            answer = signIn.answerRecords(path, body, tempToken);
            if (answer == null) answer = recordSummaries.answer(path, body, memberId);
            if (answer == null) answer = records.answer(path, body, memberId);
        }
        reply.addProperty("status", answer.code);
        reply.addProperty("msg", answer.message);
        if (answer.data != null) reply.add("data", addressed(answer.data));
        return reply;
    }

    /**
     * A request on the caller's own record (user / member table) that names no id, or names the
     * caller as memberId / userId, names the caller.
     */
    private static void selfById(String path, String table, JsonObject body, String callerId) {
        if (callerId == null || !RecordStore.tableOf(path).equals(table)) return;
        if (!body.has("id") && callerId.equals(RecordStore.text(body.get(table + "Id")))) body.addProperty("id", callerId);
        for (String key : body.keySet()) {
            if (key.equals("id") || key.endsWith("Id")) return;
        }
        body.addProperty("id", callerId);
    }

    /** Field index of an authorization header "a|b|c|d", sent plain or Base64; null if absent. */
    static String authField(String header, int index) {
        if (header == null) return null;
        String text = header.trim();
        if (!text.contains("|")) {
            try {
                text = new String(Base64.getMimeDecoder().decode(text.replace('-', '+').replace('_', '/')),
                        StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        String[] fields = text.split("\\|");
        return fields.length > index ? fields[index] : null;
    }

    /** /ajax/upload/upload64: stores the Base64 file "bf" and answers [its address]. */
    private RecordStore.Reply upload(JsonObject body) {
        String ext = body.has("ext") ? RecordStore.text(body.get("ext")).replace(".", "") : "jpg";
        byte[] file;
        try {
            file = Base64.getMimeDecoder().decode(RecordStore.text(body.get("bf")).replaceFirst("^data:[^,]*,", ""));
        } catch (IllegalArgumentException e) {
            return RecordStore.Reply.error("文件格式不正确");
        }
        String key = "/upload/" + (nextObject++) + "." + ext;
        objects.put(key, file);
        JsonArray urls = new JsonArray();
        urls.add("https://oss-files.example" + key);
        return RecordStore.Reply.ok(urls);
    }

    private static JsonObject credentials() {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject data = new JsonObject();
        data.addProperty("AccessKeyId", "STS." + Long.toHexString(Double.doubleToLongBits(Math.random())));
        data.addProperty("AccessKeySecret", Long.toHexString(Double.doubleToLongBits(Math.random())));
        data.addProperty("SecurityToken", Long.toHexString(Double.doubleToLongBits(Math.random())));
        data.addProperty("Expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000L)));
        return data;
    }

    private void object(HttpExchange exchange, String path, byte[] in) throws IOException {
        String method = exchange.getRequestMethod();
        if (method.equals("PUT") || method.equals("POST")) {
            objects.put(path, in);
            objectHosts.put(path, String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", ""));
            // This ETag is the hex of Java's array hash of the body. OSS gives the body's MD5 for
            // a plain upload.
            exchange.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(in)) + "\"");
            exchange.getResponseHeaders().add("x-oss-request-id", Long.toHexString(System.nanoTime()));
            send(exchange, 200, new byte[0]);
        } else if (objects.containsKey(path)) {
            send(exchange, 200, objects.get(path));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    /**
     * AMap's place search (text or around): the seed's places whose name, type or address holds every
     * keyword, whose type holds one of the types, in the city when citylimit is set and, when a
     * location ("lng,lat") is sent, within its radius (3000 m unless sent), nearest first with their
     * distance; one page (offset a page, page from 1) in AMap's reply {status, info, infocode, count, pois}.
     */
    private JsonObject places(Map<String, String> query) {
        String[] at = query.getOrDefault("location", "").split(",");
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement element : places) {
            JsonObject place = element.getAsJsonObject().deepCopy();
            String type = RecordStore.text(place.get("type"));
            String text = RecordStore.text(place.get("name")) + type + RecordStore.text(place.get("address"));
            String city = query.getOrDefault("city", "");
            if (!java.util.Arrays.stream(query.getOrDefault("keywords", "").trim().split("[\\s|]+")).allMatch(text::contains)
                    || !java.util.Arrays.stream(query.getOrDefault("types", "").split("\\|")).anyMatch(type::contains)
                    || "true".equals(query.get("citylimit")) && !city.isEmpty() && !city.equals(RecordStore.text(place.get("cityname")))
                            && !city.equals(RecordStore.text(place.get("citycode"))) && !city.equals(RecordStore.text(place.get("adcode")))) {
                continue;
            }
            if (at.length == 2) {
                String[] where = RecordStore.text(place.get("location")).split(",");
                double lat = Double.parseDouble(at[1]);
                double meters = Math.hypot((Double.parseDouble(where[0]) - Double.parseDouble(at[0])) * 111320 * Math.cos(Math.toRadians(lat)),
                        (Double.parseDouble(where[1]) - lat) * 110540);
                if (meters > Double.parseDouble(query.getOrDefault("radius", "3000"))) continue;
                place.addProperty("distance", String.valueOf(Math.round(meters)));
            }
            found.add(place);
        }
        if (at.length == 2) found.sort(java.util.Comparator.comparingLong(p -> Long.parseLong(p.get("distance").getAsString())));
        int size = Integer.parseInt(query.getOrDefault("offset", "20"));
        int from = (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * size;
        JsonArray pois = new JsonArray();
        found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())).forEach(pois::add);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "1");
        reply.addProperty("info", "OK");
        // Same reply fields as AMap's success reply. Status, infocode and count are strings, as
        // there.
        reply.addProperty("infocode", "10000");
        reply.addProperty("count", String.valueOf(found.size()));
        reply.add("pois", pois);
        return reply;
    }

    private static Map<String, String> form(String text) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    /**
     * A record's value that is the key of an uploaded object (the app saves the keys of its
     * uploads) goes back as the object's address on the host it was stored through, as the
     * screens load it (and as they tell server photos from local ones, by "http").
     */
    private JsonElement addressed(JsonElement value) {
        if (value.isJsonArray()) {
            JsonArray array = new JsonArray();
            for (JsonElement each : value.getAsJsonArray()) array.add(addressed(each));
            return array;
        }
        if (value.isJsonObject()) {
            JsonObject object = new JsonObject();
            for (Map.Entry<String, JsonElement> field : value.getAsJsonObject().entrySet()) {
                object.add(field.getKey(), addressed(field.getValue()));
            }
            return object;
        }
        String host = value.isJsonPrimitive() ? objectHosts.get("/" + value.getAsString()) : null;
        return host == null ? value : new JsonPrimitive("https://" + host + "/" + value.getAsString());
    }

    private static JsonObject body(byte[] in) {
        try {
            JsonElement body = JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static byte[] json(JsonObject reply) {
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        if (code == 200 && bytes.length > 0 && bytes[0] == '{') {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
