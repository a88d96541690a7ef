/*
 * Stands in for the app's backend: the loyalty point service (/LoyalityAppServices/LoyalityPointService.svc/...),
 * the tracking services (/TrackingServices/...), the payment pages (/Payment/...) and the invoice page
 * (DealerDespatchInvoice.aspx). State lives in memory (State), seeded from stubs/server/seed.json.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs an HTTP server on 127.0.0.1. Its handler splits the raw path into percent-decoded segments
 * and skips two leading segments after LoyalityAppServices or TrackingServices, or one after
 * Payment. It then looks up the next segment, ignoring case, among the operations that the six Api
 * classes register through op() in the constructor. A matched operation gets a Call holding the
 * remaining segments, the decoded query, the body and the Content-Type, and it runs under the lock
 * on the shared State, so operations from the four pool threads never overlap. A Refusal thrown by
 * an operation becomes a 200 envelope with rs 1, an unknown name becomes a 404 and any other
 * exception a 500, both with the same envelope. Call parses the body as a JSON object on first use
 * and caches it, while Reply carries the status, content type and bytes, defaulting to 200 JSON.
 * listen() must run before url(), port() or stop().
 */
public class StubServer {

    /** One operation of the service; the map key is its name as it appears in the path. */
    public interface Op {
        Reply handle(Call call) throws Exception;
    }

    /** A refusal: becomes {"rs":1,"msg":message}. */
    public static class Refusal extends RuntimeException {
        public Refusal(String message) {
            super(message);
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Op> ops = new HashMap<>();
    private final State state;
    private HttpServer http;
    private ExecutorService executor;
    boolean verbose;

    public StubServer(State state) {
        this.state = state;
        DealerApi.register(this);
        OrderApi.register(this);
        DrawApi.register(this);
        MechanicApi.register(this);
        LegacyDealerApi.register(this);
        LegacyOrderApi.register(this);
    }

    /** Adds an operation; names are matched without regard to case. */
    void op(String name, Op op) {
        ops.put(name.toLowerCase(Locale.ROOT), op);
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port) with a fresh state read from the seed file. */
    public static StubServer start(int port) {
        StubServer server = new StubServer(State.load(State.seedPath()));
        server.listen(port);
        return server;
    }

    void listen(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer server = new StubServer(State.load(State.seedPath()));
        server.verbose = true;
        server.listen(port);
        System.out.println("Server stand-in listening on " + server.url() + " (seed " + State.seedPath() + ")");
        System.out.println("Start the app with -Dwinnerclub.server=" + server.url());
    }

    // ---------------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        String path = ex.getRequestURI().getRawPath();
        try {
            byte[] body = readAll(ex.getRequestBody());
            List<String> segs = new ArrayList<>();
            for (String s : path.split("/")) {
                if (!s.isEmpty()) segs.add(decode(s));
            }
            int i = 0;
            if (segs.size() >= 2 && segs.get(0).equalsIgnoreCase("LoyalityAppServices")) i = 2;
            else if (segs.size() >= 2 && segs.get(0).equalsIgnoreCase("TrackingServices")) i = 2;
            else if (segs.size() >= 1 && segs.get(0).equalsIgnoreCase("Payment")) i = 1;
            String name = i < segs.size() ? segs.get(i) : "";
            Op op = ops.get(name.toLowerCase(Locale.ROOT));
            if (op == null) {
                reply = Reply.fail("Unknown operation " + path);
                reply.status = 404;
            } else {
                Call call = new Call(state, ex.getRequestMethod(), name, segs.subList(Math.min(i + 1, segs.size()), segs.size()),
                        query(ex.getRequestURI().getRawQuery()), body, ex.getRequestHeaders().getFirst("Content-Type"));
                synchronized (state) {
                    try {
                        reply = op.handle(call);
                    } catch (Refusal r) {
                        reply = Reply.fail(r.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail("Server error: " + e);
            reply.status = 500;
        }
        if (verbose) System.out.println(ex.getRequestMethod() + " " + path + " -> " + reply.status);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Percent-decoding only: most of the app's URLs join their query values without encoding them, so '+' stays '+'. */
    static String decode(String s) {
        if (s.indexOf('%') < 0) return s;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length()) {
                try {
                    out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                    i += 2;
                    continue;
                } catch (NumberFormatException e) {
                    // not an escape: keep the character
                }
            }
            byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
            out.write(b, 0, b.length);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            if (eq < 0) q.put(decode(pair), "");
            else q.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return q;
    }

    // ---------------------------------------------------------------------------------------

    /** One request: operation name, path arguments after it, query, body. */
    public static class Call {
        final State state;
        final String method, op, contentType;
        final List<String> args;
        final Map<String, String> query;
        final byte[] body;
        private JsonObject json;

        Call(State state, String method, String op, List<String> args, Map<String, String> query, byte[] body, String contentType) {
            this.state = state;
            this.method = method;
            this.op = op;
            this.args = new ArrayList<>(args);
            this.query = query;
            this.body = body;
            this.contentType = contentType;
        }

        String arg(int i) {
            return i < args.size() ? args.get(i) : null;
        }

        int intArg(int i) {
            try {
                return Integer.parseInt(arg(i).trim());
            } catch (Exception e) {
                throw new Refusal("Invalid request");
            }
        }

        JsonObject json() {
            if (json == null) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.isEmpty()) json = new JsonObject();
                else {
                    JsonElement e;
                    try {
                        e = JsonParser.parseString(text);
                    } catch (Exception bad) {
                        throw new Refusal("Invalid request");
                    }
                    if (!e.isJsonObject()) throw new Refusal("Invalid request");
                    json = e.getAsJsonObject();
                }
            }
            return json;
        }

        String str(String key) {
            return str(json(), key);
        }

        int integer(String key, int def) {
            return integer(json(), key, def);
        }

        boolean bool(String key) {
            return bool(json(), key);
        }

        static String str(JsonObject o, String key) {
            if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
            JsonElement e = o.get(key);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        static int integer(JsonObject o, String key, int def) {
            String s = str(o, key);
            if (s == null || s.trim().isEmpty()) return def;
            try {
                return (int) Math.round(Double.parseDouble(s.trim()));
            } catch (NumberFormatException e) {
                throw new Refusal("Invalid " + key);
            }
        }

        static boolean bool(JsonObject o, String key) {
            String s = str(o, key);
            return s != null && (s.equalsIgnoreCase("true") || s.equals("1"));
        }

        static JsonObject obj(JsonObject o, String key) {
            return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
        }

        static JsonArray arr(JsonObject o, String key) {
            return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
        }

        /** The dealer a request is about: DealerID, dealer.DealerID or KeyID. Unknown dealers are refused. */
        State.Dealer dealer() {
            JsonObject o = json();
            int id = integer(o, "DealerID", 0);
            if (id == 0) id = integer(obj(o, "dealer"), "DealerID", 0);
            if (id == 0) id = integer(o, "KeyID", 0);
            return state.requireDealer(id);
        }
    }

    /** What goes back: by default the envelope {"rs","msg","data"}. */
    public static class Reply {
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] body;

        static Reply ok(Object data) {
            return ok("Success", data);
        }

        static Reply ok(String msg, Object data) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("rs", 0);
            m.put("msg", msg);
            m.put("data", data);
            return json(m);
        }

        static Reply fail(String msg) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("rs", 1);
            m.put("msg", msg);
            m.put("data", "");
            return json(m);
        }

        static Reply json(Object whole) {
            Reply r = new Reply();
            r.body = GSON.toJson(whole).getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Reply html(int status, String page) {
            Reply r = new Reply();
            r.status = status;
            r.contentType = "text/html; charset=utf-8";
            r.body = page.getBytes(StandardCharsets.UTF_8);
            return r;
        }
    }
}
