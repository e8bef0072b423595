// Stand-in for the push server's legacy send endpoint (POST /fcm/send): answers like it and keeps every request.
package stubs.push;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class LocalPushServer {
    public static final String PATH = "/fcm/send";

    /** One received request: its body and headers. */
    public static final class Request {
        public final String body;
        public final Map<String, List<String>> headers;

        Request(String body, Map<String, List<String>> headers) {
            this.body = body;
            this.headers = headers;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        public JSONObject json() throws JSONException {
            return new JSONObject(body);
        }
    }

    private final List<Request> received = new ArrayList<>();
    private final Random random = new Random();
    private HttpServer server;

    /** Starts on the loopback address; port 0 takes a free one. */
    public synchronized LocalPushServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
        server.start();
        return this;
    }

    public void stop() {
        HttpServer s;
        synchronized (this) {
            s = server;
            server = null;
        }
        if (s != null) {
            s.stop(0);
        }
    }

    public synchronized String url() {
        InetSocketAddress a = server.getAddress();
        String host = a.getAddress().getHostAddress();
        return "http://" + (a.getAddress() instanceof Inet6Address ? "[" + host + "]" : host) + ":" + a.getPort() + PATH;
    }

    public synchronized List<Request> received() {
        return new ArrayList<>(received);
    }

    /** Waits until at least count requests have arrived; false on timeout. */
    public synchronized boolean await(int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (received.size() < count) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return false;
            }
            wait(left);
        }
        return true;
    }

    private void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, List<String>> headers = new LinkedHashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k, Collections.unmodifiableList(new ArrayList<>(v))));
        synchronized (this) {
            received.add(new Request(body, Collections.unmodifiableMap(headers)));
            notifyAll();
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (!PATH.equals(ex.getRequestURI().getPath())) {
            answer(ex, 404, "text/plain", "Not Found");
        } else if (!"POST".equals(ex.getRequestMethod())) {
            answer(ex, 405, "text/plain", "Method Not Allowed");
        } else if (auth == null || !auth.startsWith("key=")) {
            answer(ex, 401, "text/html", "<HTML><HEAD><TITLE>Unauthorized</TITLE></HEAD><BODY>Unauthorized</BODY></HTML>");
        } else {
            answerSend(ex, body);
        }
    }

    private void answerSend(HttpExchange ex, String body) throws IOException {
        List<String> targets = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(body);
            JSONArray ids = json.optJSONArray("registration_ids");
            if (ids != null) {
                for (int i = 0; i < ids.length(); i++) {
                    targets.add(ids.isNull(i) ? "" : ids.optString(i));
                }
            }
            if (targets.isEmpty()) {
                // A topic in to is answered like a device token here; the real endpoint answers
                // topic sends with just a message_id.
                targets.add(json.isNull("to") ? "" : json.optString("to"));
            }
            int success = 0;
            JSONArray results = new JSONArray();
            for (String target : targets) {
                // Any non-blank token counts as delivered here, while the real service answers
                // unknown tokens with errors such as InvalidRegistration or NotRegistered.
                if (target.trim().isEmpty()) {
                    results.put(new JSONObject().put("error", "MissingRegistration"));
                } else {
                    success++;
                    results.put(new JSONObject().put("message_id",
                            "0:" + System.currentTimeMillis() + "%" + Long.toHexString(random.nextLong())));
                }
            }
            // canonical_ids is fixed at 0, as this server never reports a newer token for a
            // target.
            JSONObject out = new JSONObject()
                    .put("multicast_id", random.nextLong() & Long.MAX_VALUE)
                    .put("success", success)
                    .put("failure", targets.size() - success)
                    .put("canonical_ids", 0)
                    .put("results", results);
            answer(ex, 200, "application/json; charset=UTF-8", out.toString());
        } catch (JSONException e) {
            answer(ex, 400, "text/plain", "JSON_PARSING_ERROR: " + e.getMessage());
        }
    }

    private static void answer(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Starts the server on the port given (default: a free one) and prints its URL. */
    public static void main(String[] args) throws IOException {
        LocalPushServer s = new LocalPushServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
    }
}
