package lmserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the SDK's config server, on localhost. GET /config?appKey=..&channel=.. answers the
 * key's provider, app id, place ids and report URLs from stubs/server/apps.properties (404 for an
 * unknown key); GET /report/show and /report/click take the reports. Each request is printed.
 * Start from the project folder: java stubs/server/lmserver/ConfigServer.java [port, default 8090]
 */
public class ConfigServer {
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;

    public ConfigServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        ConfigServer configServer = new ConfigServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("config server stand-in on " + configServer.address());
    }

    public String address() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String uri = exchange.getRequestURI().toString();
        System.out.println("config server: " + exchange.getRequestMethod() + " " + uri);
        requests.add(uri);
        int status = 200;
        String body = "ok";
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/config")) {
            String appKey = "";
            for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
                if (pair.startsWith("appKey=")) {
                    appKey = URLDecoder.decode(pair.substring(7), StandardCharsets.UTF_8);
                }
            }
            Properties apps = new Properties();
            try (Reader reader = Files.newBufferedReader(Paths.get("stubs", "server", "apps.properties"))) {
                apps.load(reader);
            }
            String app = apps.getProperty(appKey);
            if (app == null) {
                status = 404;
                body = "unknown app key " + appKey;
            } else {
                body = answer(appKey, app.trim().split("\\s+"));
            }
        } else if (!path.startsWith("/report/")) {
            status = 404;
            body = "not found";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** fields: provider code, provider app id (none gives an empty one), then place:providerPlace pairs. */
    private String answer(String appKey, String[] fields) {
        StringBuilder places = new StringBuilder();
        for (int i = 2; i < fields.length; i++) {
            String[] place = fields[i].split(":");
            places.append(i > 2 ? "," : "").append('"').append(place[0]).append("\":\"").append(place[1]).append('"');
        }
        String reports = address() + "/report/";
        return "{\"code\":\"" + fields[0] + "\",\"sdkId\":\"" + (fields.length > 1 ? fields[1] : "") + "\",\"places\":{" + places
                + "},\"showStart\":\"" + reports + "show?appKey=" + appKey + "\",\"pageClick\":\"" + reports + "click?appKey=" + appKey + "\"}";
    }
}
