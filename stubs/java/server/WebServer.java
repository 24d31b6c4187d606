/*
 * Stand-in of the app's web server for local runs and tests. It answers the app's PHP endpoints
 * from the texts in /texts.json (class path) and keeps users and bookmarks in memory. The app
 * reaches it as an HTTP proxy, so requests are routed by URI path only and the host is ignored.
 * https URLs come through its CONNECT tunnel to its HTTPS side, whose certificate for
 * lyrics-service.example is in /webserver.p12 (class path), which the JVM is told to trust.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves each request on both the plain and the TLS listener through handle. handle routes on the
 * URI path and reads parameters from the query string first and then from the form body. Texts
 * load once at start and are only read after that. Users and their bookmarks live in one map
 * guarded by the server's monitor, because the cached thread pool runs requests concurrently. A
 * loop in the pool accepts connections on the tunnel socket; each one skips the request bytes up
 * to the blank line, answers 200, then copies bytes both ways between the client and the HTTPS
 * listener until a side closes. Ports are chosen by the system, so port() and tunnelPort() report
 * the ones in use, and startAsProxy writes them into JVM-wide system properties. stop() closes the
 * tunnel socket, which ends the accept loop.
 */
public class WebServer {
    private static final String TEXT = "text/plain; charset=utf-8";
    private static final String JSON = "application/json; charset=utf-8";
    private static final String AUDIO_URL = "http://lyrics-service.example/audio/";
    private static final String KEY_STORE = "/webserver.p12";
    private static final char[] KEY_STORE_PASSWORD = "webserver".toCharArray();

    private record Text(int id, String name, String sabk, String title, String matn) {}

    /** A registered user; bookmarks maps text ID to title in the order added. */
    private record User(String phone, String pass, String forgot, Map<Integer, String> bookmarks) {}

    private final List<Text> texts;
    private final Map<String, User> users = new HashMap<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final HttpServer http;
    private final HttpsServer https;
    private final ServerSocket tunnel;

    private WebServer(List<Text> texts) throws IOException {
        this.texts = texts;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.setExecutor(executor);
        https.createContext("/", this::handle);
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    public static WebServer start() throws IOException {
        WebServer server = new WebServer(loadTexts());
        server.http.start();
        server.https.start();
        server.executor.execute(server::acceptTunnels);
        return server;
    }

    /** Starts the server and makes it this JVM's HTTP and HTTPS proxy, trusting its certificate. */
    public static WebServer startAsProxy() throws IOException {
        WebServer server = start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.tunnelPort()));
        try {
            System.setProperty("javax.net.ssl.trustStore", Paths.get(WebServer.class.getResource(KEY_STORE).toURI()).toString());
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        System.setProperty("javax.net.ssl.trustStorePassword", new String(KEY_STORE_PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The port that answers CONNECT, the HTTPS proxy port. */
    public int tunnelPort() {
        return tunnel.getLocalPort();
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
        }
        executor.shutdown();
    }

    private static SSLContext sslContext() throws IOException {
        try (InputStream in = WebServer.class.getResourceAsStream(KEY_STORE)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, KEY_STORE_PASSWORD);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, KEY_STORE_PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private void acceptTunnels() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                executor.execute(() -> openTunnel(client));
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    /** Answers a CONNECT request, whatever its host, by joining the client to the HTTPS side. */
    private void openTunnel(Socket client) {
        try (client; Socket target = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            for (int last = 0, c; last != 0x0d0a0d0a; last = (last << 8) | c) {
                if ((c = in.read()) < 0) {
                    return;
                }
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            executor.execute(() -> pipe(target, client));
            pipe(client, target);
        } catch (IOException ignored) {
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = params(ex);
            String text = p.getOrDefault("Text", "");
            switch (path) {
                case "/get_title.php" -> json(ex, titles(t -> t.name().equals(p.get("Name")) && t.sabk().equals(p.get("Sabk"))));
                case "/get_matn.php" -> json(ex, matn(toInt(p.get("ID"))));
                case "/search.php" -> json(ex, text.isEmpty() ? null : titles(t -> t.title().contains(text)));
                case "/get_bookmark.php" -> json(ex, bookmarks(p.get("Email")));
                case "/login.php" -> send(ex, 200, TEXT, login(p));
                case "/register.php" -> send(ex, 200, TEXT, register(p));
                case "/forgot.php" -> send(ex, 200, TEXT, forgot(p));
                case "/update_pass.php" -> send(ex, 200, TEXT, updatePass(p));
                case "/bookmark.php" -> send(ex, 200, TEXT, bookmark(p));
                default -> audioOrNotFound(ex, path);
            }
        } catch (IllegalArgumentException e) {
            send(ex, 400, TEXT, "bad request");
        } finally {
            ex.close();
        }
    }

    private JsonArray titles(Predicate<Text> filter) {
        JsonArray list = new JsonArray();
        texts.stream().filter(filter).forEach(t -> list.add(item(t.id(), t.title())));
        return list;
    }

    private JsonArray matn(int id) {
        JsonArray list = new JsonArray();
        texts.stream().filter(t -> t.id() == id).forEach(t -> {
            JsonObject o = new JsonObject();
            o.addProperty("Matn", t.matn());
            o.addProperty("Url", AUDIO_URL + id + ".mp3");
            list.add(o);
        });
        return list;
    }

    private synchronized JsonArray bookmarks(String email) {
        JsonArray list = new JsonArray();
        User user = users.get(email);
        if (user != null) {
            user.bookmarks().forEach((id, title) -> list.add(item(id, title)));
        }
        return list;
    }

    private synchronized String login(Map<String, String> p) {
        User user = users.get(p.get("Email"));
        return user != null && user.pass().equals(p.get("Pass")) ? "yes_user" : "no_user";
    }

    private synchronized String register(Map<String, String> p) {
        if (Stream.of("Email", "Phone", "Pass", "Forgot").anyMatch(name -> p.getOrDefault(name, "").isEmpty())) {
            return "no";
        }
        if (users.containsKey(p.get("Email"))) {
            return "old_user";
        }
        users.put(p.get("Email"), new User(p.get("Phone"), p.get("Pass"), p.get("Forgot"), new LinkedHashMap<>()));
        return "ok";
    }

    private synchronized String forgot(Map<String, String> p) {
        User user = users.get(p.get("Email"));
        boolean match = user != null && user.phone().equals(p.get("Phone")) && user.forgot().equals(p.get("Forgot"));
        return match ? "ok" : "no";
    }

    private synchronized String updatePass(Map<String, String> p) {
        User user = users.get(p.get("Email"));
        if (user == null) {
            return "no";
        }
        users.put(p.get("Email"), new User(user.phone(), p.getOrDefault("NewPass", ""), user.forgot(), user.bookmarks()));
        return "ok";
    }

    private synchronized String bookmark(Map<String, String> p) {
        User user = users.get(p.get("Email"));
        int id = toInt(p.get("ID"));
        if (user == null || id == 0) {
            return "no";
        }
        if (user.bookmarks().containsKey(id)) {
            return "old_bookmark";
        }
        user.bookmarks().put(id, p.getOrDefault("Title", ""));
        return "ok";
    }

    private static JsonObject item(int id, String title) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", id);
        o.addProperty("Title", title);
        return o;
    }

    /** /audio/<anything>.mp3 gets the bytes of /audio.mp3 from the class path; any other path is not found. */
    private static void audioOrNotFound(HttpExchange ex, String path) throws IOException {
        try (InputStream in = WebServer.class.getResourceAsStream("/audio.mp3")) {
            if (path.startsWith("/audio/") && path.endsWith(".mp3") && in != null) {
                send(ex, 200, "audio/mpeg", in.readAllBytes());
            } else {
                send(ex, 404, TEXT, "not found");
            }
        }
    }

    private static void json(HttpExchange ex, JsonElement body) throws IOException {
        send(ex, 200, JSON, body == null ? "null" : body.toString());
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query parameters, then form fields of the body; a name given twice keeps its first value. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String raw : new String[] {ex.getRequestURI().getRawQuery(), body}) {
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                if (!name.isEmpty()) {
                    p.putIfAbsent(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return p;
    }

    /** The number in s, or 0 (never a text ID) when s is missing or not a number. */
    private static int toInt(String s) {
        return s == null || !s.matches("[0-9]{1,9}") ? 0 : Integer.parseInt(s);
    }

    private static List<Text> loadTexts() throws IOException {
        try (InputStream in = WebServer.class.getResourceAsStream("/texts.json")) {
            if (in == null) {
                throw new IOException("/texts.json is not on the class path");
            }
            List<Text> texts = new ArrayList<>();
            for (JsonElement e : new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                texts.add(new Text(o.get("ID").getAsInt(), o.get("Name").getAsString(), o.get("Sabk").getAsString(),
                        o.get("Title").getAsString(), o.get("Matn").getAsString()));
            }
            return texts;
        }
    }
}
