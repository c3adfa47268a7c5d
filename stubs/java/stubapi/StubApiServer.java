/*
 * Stands in for the freight platform's REST API (what the app calls through api/v1/ApiService.java and
 * network/api/ApiService2.kt). That server can't be had, so this small HTTP server on 127.0.0.1 serves every
 * endpoint the app calls, from an in-memory store seeded by stubs/api/seed.json (Store.java).
 *
 * Alone:      java -cp target/classes:<gson jar> stubapi.StubApiServer [port]     (default port 18080)
 * In-process: StubApiServer server = StubApiServer.start(port); ... server.received(); server.stop();
 * The seed is read from stubs/api/seed.json under the working directory, or from the system property stubapi.seed.
 */
package stubapi;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubApiServer {

    public static final int DEFAULT_PORT = 18080;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One request as received (multipart bodies are summed up); tests read them through received(). */
    public static final class Received {
        public final String method, path, query, body;

        Received(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    /** An error, answered with the platform's error body {"error": {"code", "title", "detail", "violations"}}. */
    static final class Fail extends RuntimeException {
        final int status;
        final JsonArray violations = new JsonArray();

        Fail(int status, String title) {
            super(title);
            this.status = status;
        }

        Fail violation(String property, String message) {
            violations.add(Store.obj("property_path", property, "message", message));
            return this;
        }
    }

    /** A file: an upload, or a file answer. */
    static final class Blob {
        final String name, type;
        final byte[] bytes;

        Blob(String name, String type, byte[] bytes) {
            this.name = name;
            this.type = type;
            this.bytes = bytes;
        }
    }

    interface Handler {
        Object handle(Req req);
    }

    /** What a handler reads of a request; user is the caller that the bearer token names, if any. */
    static final class Req {
        final String method, baseUrl, contentType, token;
        final Map<String, String> query, params = new LinkedHashMap<>();
        final byte[] body;
        JsonObject user;

        Req(HttpExchange ex, byte[] body) {
            method = ex.getRequestMethod();
            query = decodePairs(ex.getRequestURI().getRawQuery());
            String host = ex.getRequestHeaders().getFirst("Host"), auth = ex.getRequestHeaders().getFirst("Authorization");
            baseUrl = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
            contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            this.body = body;
        }

        String param(String name) {
            return params.get(name);
        }

        /** A query value; empty counts as absent. */
        String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        Integer qInt(String name) {
            try {
                return q(name) == null ? null : Integer.valueOf(q(name));
            } catch (NumberFormatException e) {
                throw new Fail(400, "Bad query parameter").violation(name, "This value should be a number.");
            }
        }

        Map<String, String> form() {
            return decodePairs(new String(body, StandardCharsets.UTF_8));
        }

        JsonObject json() {
            try {
                return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(400, "Body must be a JSON object");
            }
        }

        /** The parts of a multipart/form-data body, by part name. */
        Map<String, Blob> parts() {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
            if (!b.find()) throw new Fail(400, "Expected a multipart body");
            Map<String, Blob> parts = new LinkedHashMap<>();
            for (String chunk : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
                int split = chunk.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = chunk.substring(0, split), content = chunk.substring(split + 4).replaceFirst("\r\n$", "");
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                Matcher type = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
                if (!name.find()) continue;
                String fileName = file.find() ? new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : name.group(1);
                // A file sent without a Content-Type is typed from its name, as the platform's file storage serves it.
                String guessed = java.net.URLConnection.guessContentTypeFromName(fileName);
                parts.put(name.group(1), new Blob(fileName, type.find() ? type.group(1) : guessed != null ? guessed : "application/octet-stream", content.getBytes(StandardCharsets.ISO_8859_1)));
            }
            return parts;
        }

        private static Map<String, String> decodePairs(String raw) {
            Map<String, String> map = new LinkedHashMap<>();
            if (raw != null && !raw.isEmpty())
                for (String pair : raw.split("&")) {
                    String[] kv = pair.split("=", 2);
                    map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                }
            return map;
        }
    }

    private final HttpServer http;
    private final Store store;
    private final List<Object[]> routes = new ArrayList<>();
    private final List<Received> received = new ArrayList<>();
    private boolean verbose;

    private StubApiServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port) with a fresh store read from the seed. */
    public static StubApiServer start(int port) throws IOException {
        Store store = Store.load(Paths.get(System.getProperty("stubapi.seed", "stubs/api/seed.json")));
        StubApiServer server = new StubApiServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0), store);
        store.routes(server);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public void stop() { http.stop(0); }

    public int port() { return http.getAddress().getPort(); }

    /** The requests received so far (the last 500), oldest first. */
    public synchronized List<Received> received() { return new ArrayList<>(received); }

    /** A copy of the whole in-memory state: the seed's lists as the writes so far have changed them. */
    public synchronized JsonObject state() { return store.snapshot(); }

    /** The SMS code last drawn for this phone number and not used yet, or null. */
    public synchronized String smsCode(String phone) { return store.smsCode(phone); }

    /** A route that needs a valid bearer token; {name} segments are path parameters. */
    void route(String method, String template, Handler handler) { routes.add(new Object[] {method, template.split("/"), false, handler}); }

    /** A route that the app calls before login (a token, when valid, still names the caller). */
    void openRoute(String method, String template, Handler handler) { routes.add(new Object[] {method, template.split("/"), true, handler}); }

    private synchronized void handle(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes(), out;
        Req req = new Req(ex, body);
        received.add(new Received(req.method, ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery(),
                req.contentType.startsWith("multipart/") ? "[multipart, " + body.length + " bytes]" : new String(body, StandardCharsets.UTF_8)));
        if (received.size() > 500) received.remove(0);
        int status = 200;
        String type = "application/json";
        try {
            Object result = dispatch(req, ex.getRequestURI().getRawPath());
            if (result instanceof Blob) {
                type = ((Blob) result).type;
                out = ((Blob) result).bytes;
            } else {
                status = result == null ? 204 : 200;
                out = result == null ? new byte[0] : GSON.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            Fail f = e instanceof Fail ? (Fail) e : new Fail(500, String.valueOf(e));
            if (!(e instanceof Fail)) e.printStackTrace();
            status = f.status;
            JsonObject error = Store.obj("code", f.status, "title", f.getMessage(), "detail", f.getMessage());
            if (f.violations.size() > 0) error.add("violations", f.violations);
            out = GSON.toJson(Store.obj("error", error)).getBytes(StandardCharsets.UTF_8);
        }
        if (verbose) System.out.println(req.method + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, status == 204 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Finds the route by path segments (404 when none, 405 when only the verb differs), checks the token, runs it. */
    private Object dispatch(Req req, String rawPath) {
        String[] path = rawPath.replaceFirst("^/", "").split("/");
        for (int i = 0; i < path.length; i++) path[i] = URLDecoder.decode(path[i], StandardCharsets.UTF_8);
        boolean pathKnown = false;
        for (Object[] route : routes) {
            String[] segments = (String[]) route[1];
            Map<String, String> params = new LinkedHashMap<>();
            boolean match = segments.length == path.length;
            for (int i = 0; match && i < path.length; i++)
                if (segments[i].startsWith("{")) params.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                else match = segments[i].equals(path[i]);
            if (!match) continue;
            pathKnown = true;
            if (!route[0].equals(req.method)) continue;
            req.params.putAll(params);
            req.user = store.userForToken(req.token);
            if (req.user == null && !(Boolean) route[2]) throw new Fail(401, "Invalid or missing access token");
            return ((Handler) route[3]).handle(req);
        }
        throw pathKnown ? new Fail(405, "Method not allowed") : new Fail(404, "No such resource");
    }

    public static void main(String[] args) throws IOException {
        StubApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        server.verbose = true;
        System.out.println("Stub of the freight platform's API on http://127.0.0.1:" + server.port() + "/ , seeded from "
                + Paths.get(System.getProperty("stubapi.seed", "stubs/api/seed.json")).toAbsolutePath() + ". Logins:");
        for (String line : server.store.describeLogins()) System.out.println("  " + line);
        System.out.println("SMS codes that the app asks for are printed here. Ctrl-C stops the server.");
        System.out.println("Approve, lock or send back to onboarding a company, as the platform's staff do: PUT /stub/companies/{uuid or VAT number}/status"
                + " with {\"status\": \"enabled\"} (or \"locked\", \"onboarding\").");
    }
}
