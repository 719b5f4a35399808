/*
 * Stand-in for the app's news backend, https://api.newsfeed.example/, which can't be had here. A small
 * HTTP server on 127.0.0.1 that answers the app's calls (POST JSON bodies, or GET query parameters
 * where the app's interface says GET) in the backend's envelope
 * {"code":200,"message":"...","data":<T>,"encryption":0}, from the seed data it ships
 * (stubs/resources/newsfeed/seed.json): lists are filtered and paged as each request asks, and likes,
 * follows, sessions and the coin ledger are kept while it runs. Unknown paths answer code 404 in the
 * envelope; handlers answer other codes (5004 = not signed in) the same way. The session is the "sid"
 * cookie set by v1/user/thirdlogin.
 *
 * Tests: new NewsServer().start() on a free port, baseUrl(), stop(). Start command:
 * java -cp <classes and gson> com.newsfeed.server.NewsServer [port]
 */
package com.newsfeed.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class NewsServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One endpoint: returns the envelope's data, or throws {@link ApiError} for another code. */
    interface Endpoint {
        JsonElement handle(Call call);
    }

    private final int requestedPort;
    private final NewsStore store = NewsStore.fromSeed();
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final java.util.List<JsonObject> reportedEvents = new java.util.ArrayList<>();
    private final ImServer im = new ImServer(store);
    private HttpServer http;
    private ExecutorService workers;

    /** A server on a free loopback port. */
    public NewsServer() {
        this(0);
    }

    /** A server on the given loopback port (0 = a free one). */
    public NewsServer(int port) {
        requestedPort = port;
        AppRoutes.register(routes, store);
        MoneyRoutes.register(routes, store);
        FeedRoutes.register(routes, store);
        MediaRoutes.register(routes, store);
        DetailRoutes.register(routes, store);
        DiscoverRoutes.register(routes, store);
        MessageRoutes.register(routes, store);
        ReportRoutes.register(routes, reportedEvents);
        HomeRoutes.register(routes, store);
        routes.put("v1/im/push", im::pushRoute);
    }

    /** The IM host beside this server (started and stopped with it). */
    public ImServer im() {
        return im;
    }

    public int imPort() {
        return im.port();
    }

    /** The analytics events received on v1/report/event so far, oldest first. */
    public java.util.List<JsonObject> reportedEvents() {
        return ReportRoutes.copy(reportedEvents);
    }

    public synchronized NewsServer start() throws IOException {
        if (http != null) return this;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0);
        workers = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "news-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(workers);
        http.createContext("/", this::serve);
        http.start();
        im.start(0);
        return this;
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        im.stop();
        workers.shutdownNow();
        http = null;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/", the base URL the app's Retrofit services take. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("img/")) {
                send(exchange, 200, "image/png", placeholderPng(path));
                return;
            }
            if (path.startsWith("content/")) {
                byte[] html = store.articleHtml(path.substring("content/".length()).replace(".html", ""));
                if (html == null) send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(exchange, 200, "text/html; charset=utf-8", html);
                return;
            }
            if (path.startsWith("media/")) {
                byte[] media = MediaRoutes.videoFile(store, path.substring("media/".length()).replaceFirst("\\.mp4$", ""));
                if (media == null) send(exchange, 404, "text/plain", "no media".getBytes(StandardCharsets.UTF_8));
                else send(exchange, 200, "video/mp4", media);
                return;
            }
            Endpoint endpoint = routes.get(path);
            JsonElement data = JsonNull.INSTANCE;
            int code = 200;
            String message = "success";
            Call call = null;
            try {
                if (endpoint == null) throw new ApiError(404, "no such endpoint: " + path);
                call = new Call(exchange, store, baseUrl());
                data = endpoint.handle(call);
                if (data == null) data = JsonNull.INSTANCE;
            } catch (ApiError error) {
                code = error.code;
                message = error.getMessage();
            } catch (RuntimeException unexpected) {
                code = 500;
                message = "server error: " + unexpected;
            }
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", code);
            envelope.addProperty("message", message);
            envelope.add("data", data);
            envelope.addProperty("encryption", 0);
            if (call != null && call.setCookie != null) exchange.getResponseHeaders().add("Set-Cookie", call.setCookie);
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Images named in the JSON (img/...) are plain shapes: one solid colour from the name. */
    private static byte[] placeholderPng(String name) throws IOException {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.35f, 0.85f);
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Start command: serves until the process ends; prints the base URL. */
    public static void main(String[] args) throws Exception {
        NewsServer server = new NewsServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println("news server at " + server.baseUrl() + ", IM host at 127.0.0.1:" + server.imPort());
        CountDownLatch forever = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        forever.await();
    }
}
