/*
 * Stand-in server: a plain replacement for the ad services' own servers (not the real services), so
 * that the SDKs' requests and reports can be run on this machine. It answers from one data file,
 * stubs/standin/data.json ("{server}" there stands for its own address), serves the ads' files in
 * stubs/standin/media under /media/, and logs every hit it is sent. Start it with the README's
 * command; tests start it in-process on a free port with start(0).
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInServer {

    public static final String DATA_FILE = "stubs/standin/data.json";

    /** Every hit the server was sent, as "METHOD path?query body", oldest first. */
    public final List<String> hits = new CopyOnWriteArrayList<>();

    final JSONObject data;
    private final HttpServer server;

    private StandInServer(int port, JSONObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/media/", this::media);
        // Each SDK's routes register here.
        new DspRoutes(this, server);
        GaltedorRoutes.register(this, server);
        OpensetRoutes.register(this, server);
    }

    /** Starts the server on 127.0.0.1 at the given port (0: a free one), answering from DATA_FILE. */
    public static StandInServer start(int port) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8);
        StandInServer s = new StandInServer(port, JSON.parseObject(json));
        s.server.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Reads the request body and logs the hit. */
    String receive(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        String body = new String(out.toByteArray(), StandardCharsets.UTF_8);
        String hit = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body;
        hits.add(hit);
        System.out.println("[stand-in] " + hit);
        return body;
    }

    private void media(HttpExchange exchange) throws IOException {
        receive(exchange);
        Path file = Paths.get("stubs/standin/media").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        if (!Files.isRegularFile(file)) {
            reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.toString());
        reply(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
    }

    static void reply(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream os = exchange.getResponseBody();
        os.write(body);
        os.close();
    }

    static void replyJson(HttpExchange exchange, Object json) throws IOException {
        reply(exchange, 200, "application/json; charset=utf-8",
                JSON.toJSONString(json).getBytes(StandardCharsets.UTF_8));
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[stand-in] serving on " + s.url());
    }
}
