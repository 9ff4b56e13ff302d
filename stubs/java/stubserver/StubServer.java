/*
 * Stand-in for the app's own server, which can't be had here: a small HTTPS server on
 * 127.0.0.1:8080 (its key is target/tls/stub.p12, which the build makes) that answers every endpoint the app calls, under each prefix the code uses
 * (/app/, /zenrirex/, /service/), and keeps its data in a Store (seeded from stubs/data/).
 * A form post answers {"errcode","errmsg","datas"}; a post of data (JSON) + sign answers
 * {"code","msg","data"}. Other paths under a prefix are pages or files of stubs/www/.
 * Start it alone with the README's command (mvn ... exec:java -Dexec.mainClass=stubserver.StubServer).
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    public static final ObjectMapper JSON = new ObjectMapper();
    public static final int PORT = 8080;
    static final String[] PREFIXES = {"app", "zenrirex", "service"};

    /** One endpoint: returns what goes into datas / data (a JsonNode, a String or null). */
    public interface Api {
        Object handle(Req r) throws Exception;
    }

    /** A page or file under a prefix: returns the HTML of the page, or null when there is none. */
    public interface Page {
        String render(Map<String, String> query) throws Exception;
    }

    /** An answer with a non-zero code and the message the app shows. */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public ApiError(String msg) {
            this(1, msg);
        }
    }

    /** A good answer that also carries a message for the app to show. */
    public static class Said {
        final Object data;
        final String msg;

        public Said(Object data, String msg) {
            this.data = data;
            this.msg = msg;
        }
    }

    /** One request: the form fields, or the fields of the signed JSON data. */
    public static class Req {
        public final String endpoint;
        public final Map<String, String> params;

        Req(String endpoint, Map<String, String> params) {
            this.endpoint = endpoint;
            this.params = params;
        }

        /** A parameter the endpoint needs: missing or empty answers an error. */
        public String param(String name) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) {
                throw new ApiError(2, "缺少参数 " + name);
            }
            return v;
        }

        public String opt(String name, String def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        public int intParam(String name) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                throw new ApiError(3, "参数有误 " + name);
            }
        }
    }

    public final Store store;
    private final Map<String, Api> apis = new ConcurrentHashMap<>();
    private final Map<String, Page> pages = new ConcurrentHashMap<>();
    private final List<Req> heard = Collections.synchronizedList(new ArrayList<Req>());
    private final File www;
    private HttpsServer http;

    public StubServer(Store store, File www) {
        this.store = store;
        this.www = www;
        VersionApi.register(this);
        UserApi.register(this);
        DoctorApi.register(this);
        ConsultApi.register(this);
        VipApi.register(this);
        MainApi.register(this);
    }

    /** A server on the seed data of stubs/data, as the tests and the start command use it. */
    public static StubServer fresh() {
        return new StubServer(Store.seed(new File("stubs/data")), new File("stubs/www"));
    }

    public void on(String endpoint, Api api) {
        apis.put(endpoint, api);
    }

    public void page(String path, Page page) {
        pages.put(path, page);
    }

    /** The requests the server answered on an endpoint, oldest first. */
    public List<Map<String, String>> heard(String endpoint) {
        List<Map<String, String>> out = new ArrayList<>();
        synchronized (heard) {
            for (Req r : heard) {
                if (r.endpoint.equals(endpoint)) {
                    out.add(r.params);
                }
            }
        }
        return out;
    }

    public StubServer start() throws IOException {
        http = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(tls()));
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    /** The TLS context of the key the build made in target/tls. */
    private static SSLContext tls() throws IOException {
        try (InputStream in = Files.newInputStream(new File("target/tls/stub.p12").toPath())) {
            char[] pass = "stubpass".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, pass);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String[] parts = path.split("/", 3);
            if (parts.length < 3 || !isPrefix(parts[1])) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String rest = parts[2];
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            if (rest.startsWith("api/")) {
                byte[] body = readAll(ex.getRequestBody());
                query.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
                send(ex, 200, "application/json;charset=utf-8", answer(rest.substring(4), query).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Page page = pages.get(rest);
            String html = page == null ? null : page.render(query);
            if (html != null) {
                send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            File f = new File(www, rest);
            if (f.isFile() && f.getCanonicalPath().startsWith(www.getCanonicalPath())) {
                send(ex, 200, rest.endsWith(".png") ? "image/png" : "application/octet-stream", Files.readAllBytes(f.toPath()));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Runs the endpoint and wraps its result in the envelope the caller reads. */
    String answer(String endpoint, Map<String, String> form) throws IOException {
        boolean signed = form.containsKey("data") && form.containsKey("sign");
        Map<String, String> params = form;
        if (signed) {
            params = new LinkedHashMap<>();
            JsonNode data = JSON.readTree(form.get("data"));
            for (Iterator<Map.Entry<String, JsonNode>> it = data.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> e = it.next();
                params.put(e.getKey(), e.getValue().asText());
            }
        }
        Req req = new Req(endpoint, params);
        int code = 0;
        String msg = "";
        Object data = null;
        Api api = apis.get(endpoint);
        try {
            if (api == null) {
                throw new ApiError(404, "接口不存在 " + endpoint);
            }
            synchronized (store) {
                data = api.handle(req);
            }
            if (data instanceof Said) {
                msg = ((Said) data).msg;
                data = ((Said) data).data;
            }
            heard.add(req);
        } catch (ApiError e) {
            code = e.code;
            msg = e.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            msg = "服务器错误";
        }
        ObjectNode out = JSON.createObjectNode();
        if (signed) {
            out.put("code", code);
            out.put("msg", msg);
            out.set("data", JSON.valueToTree(data));
        } else {
            out.put("errcode", String.valueOf(code));
            out.put("errmsg", msg);
            out.set("datas", JSON.valueToTree(data));
        }
        return out.toString();
    }

    private static boolean isPrefix(String p) {
        for (String s : PREFIXES) {
            if (s.equals(p)) {
                return true;
            }
        }
        return false;
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        File data = new File(args.length > 0 ? args[0] : "target/stub-data.json");
        Store store = data.isFile() ? Store.load(data) : Store.seed(new File("stubs/data"));
        store.saveTo(data);
        new StubServer(store, new File("stubs/www")).start();
        System.out.println("stub server on https://127.0.0.1:" + PORT + "/, data in " + data);
    }
}
