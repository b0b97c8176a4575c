// Stand-in for the app's backend (not available): a small working server on the JDK's HttpServer, HTTP on
// 127.0.0.1:80 and HTTPS on 127.0.0.1:443, started in-process by the tests and by the start command. It holds its
// data in memory, seeded from stubs/server/seed.json, answers in the envelope {status, info, data} that
// net/JsonCallback reads, and also stands in for the SMS gateway (codes are logged and kept for the tests), for OSS
// object storage (PUT/GET of objects on the oss.example hosts) and for the images the data points at.
// The areas register their endpoints, one file each (see README).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Security;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Base64;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer implements AutoCloseable {

    /** One endpoint: the form fields in, the envelope (JSONObject) or a page (String) out. */
    public interface Endpoint {
        Object handle(Map<String, String> form);
    }

    /** Thrown by an endpoint to answer with a status other than 1. */
    public static final class Reply extends RuntimeException {
        final int status;

        public Reply(int status, String info) {
            super(info);
            this.status = status;
        }
    }

    /** The data, as seed.json gives it and the endpoints change it. */
    public final JSONObject data;
    /** The endpoints asked, in order ("PublicApi/login"). */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** The endpoints that were sent form fields (a token, a phone, a password) over plain HTTP. */
    public final List<String> sentInClear = new CopyOnWriteArrayList<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** OSS objects by "bucket/key", as the app uploaded them. */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private final HttpServer http;
    private final HttpsServer https;

    private StubServer(int httpPort, int httpsPort) throws Exception {
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        LoginApi.register(this);
        MoneyApi.register(this);
        DetailApi.register(this);
        CityApi.register(this);
        ProfileApi.register(this);
        AlbumApi.register(this);
        HouseApi.register(this);
        MapApi.register(this);
        InetAddress lo = InetAddress.getByName(System.getProperty("stub.ip", "127.0.0.1"));
        http = HttpServer.create(new InetSocketAddress(lo, httpPort), 0);
        http.createContext("/", this::handle);
        https = HttpsServer.create(new InetSocketAddress(lo, httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(serverContext()));
        https.createContext("/", this::handle);
        http.start();
        https.start();
    }

    public static StubServer start() throws Exception {
        return new StubServer(80, 443);
    }

    /** Registers an endpoint under its path after "//Api/", e.g. "PublicApi/login". */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public static JSONObject ok(String info, Object data) {
        JSONObject envelope = new JSONObject(true);
        envelope.put("status", 1);
        envelope.put("info", info);
        envelope.put("data", data);
        return envelope;
    }

    /** The agent whose token the request carries; status 2 (log in again) when there is none. */
    public JSONObject agent(Map<String, String> form) {
        for (Object o : data.getJSONArray("agents")) {
            JSONObject agent = (JSONObject) o;
            if (agent.getString("token").equals(form.get("token"))) {
                return agent;
            }
        }
        throw new Reply(2, "登录已失效，请重新登录");
    }

    /** City names match with a trailing 市 ignored on both sides: the app's location says "上海市", the data "上海". */
    static boolean sameCity(String a, String b) {
        return a != null && b != null && a.replaceFirst("市$", "").equals(b.replaceFirst("市$", ""));
    }

    public static JSONObject agentByPhone(JSONArray agents, String phone) {
        for (Object o : agents) {
            if (((JSONObject) o).getString("phone").equals(phone)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Stands in for the SMS gateway: makes a code for this phone and type and logs it. */
    public String sendSmsCode(String phone, String type) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone + "/" + type, code);
        System.out.println("[sms] " + phone + " type " + type + ": " + code);
        return code;
    }

    /** The last code sent to this phone for this type, or null. */
    public String smsCode(String phone, String type) {
        return smsCodes.get(phone + "/" + type);
    }

    /** Checks a code the user typed; a wrong one answers status 0. */
    public void checkSmsCode(String phone, String type, String code) {
        if (code == null || !code.equals(smsCode(phone, type))) {
            throw new Reply(0, "验证码错误");
        }
    }

    /**
     * SunJSSE can't run once Robolectric has put Conscrypt first, so the server takes Conscrypt's TLS when it is
     * installed.
     */
    private static SSLContext serverContext() throws Exception {
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/tls/server.p12"))) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, pw);
        String provider = Security.getProvider("Conscrypt") != null ? "Conscrypt" : "SunJSSE";
        SSLContext ctx = SSLContext.getInstance("TLS", provider);
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void handle(HttpExchange ex) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            in.transferTo(body);
        }
        // getRequestURI().getPath() would read "//Api/..." as authority "Api": use the raw request target
        String target = ex.getRequestURI().toString();
        int query = target.indexOf('?');
        String path = query < 0 ? target : target.substring(0, query);
        // the OSS host's bodies are objects (any bytes), not forms
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        if (host.endsWith("oss.example")) {
            objectStorage(ex, host, path, body.toByteArray());
            return;
        }
        Map<String, String> form = parseForm(body.toString(StandardCharsets.UTF_8));
        if (query >= 0) form.putAll(parseForm(target.substring(query + 1)));
        if (!path.matches("^/+Api/.*")) {
            // the images the data points at (e.g. http://app.example//Uploads/x.png): one small grey PNG
            boolean image = path.matches("(?i).*\\.(png|jpe?g|gif)$");
            send(ex, image ? 200 : 404, image ? "image/png" : "text/plain", image ? PLACEHOLDER_PNG : new byte[0]);
            return;
        }
        String key = path.replaceFirst("^/+Api/", "");
        requests.add(key);
        if (!(ex instanceof HttpsExchange) && !form.isEmpty()) sentInClear.add(key);
        Endpoint endpoint = endpoints.get(key);
        if (endpoint == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Object answer;
        try {
            synchronized (this) {
                answer = endpoint.handle(form);
            }
        } catch (Reply reply) {
            JSONObject envelope = new JSONObject(true);
            envelope.put("status", reply.status);
            envelope.put("info", reply.getMessage());
            answer = envelope;
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (answer instanceof String) {
            send(ex, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mM4gwMwDC0JAMg9mQGdaa52AAAAAElFTkSuQmCC");

    /**
     * OSS: PUT stores the body, GET returns it. The bucket is the host's first label (fangchan.oss.example);
     * oss.example itself is the bucket's own domain (CNAME), the style the SDK uses for such an endpoint.
     */
    private void objectStorage(HttpExchange ex, String host, String path, byte[] body) throws IOException {
        String bucket = host.equals("oss.example") ? "fangchan" : host.substring(0, host.indexOf('.'));
        String name = bucket + "/" + URLDecoder.decode(path.replaceFirst("^/+", ""), "UTF-8");
        ex.getResponseHeaders().set("x-oss-request-id", "stub");
        if ("PUT".equals(ex.getRequestMethod())) {
            objects.put(name, body);
            System.out.println("[oss] PUT " + name + " (" + body.length + " bytes)");
            ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
            send(ex, 200, "text/plain", new byte[0]);
        } else if (objects.containsKey(name)) {
            send(ex, 200, "application/octet-stream", objects.get(name));
        } else {
            send(ex, 404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return form;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    @Override
    public void close() {
        http.stop(0);
        https.stop(0);
    }
}
