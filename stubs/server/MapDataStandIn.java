// Stand-in for the map data server: answers the map endpoints (metadata, meshes, palette, annotations, typhoon, congestion, spots) on a JDK HttpServer from what it stores.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class MapDataStandIn {

    /** Ten characters: the palette zip and the metadata carry it as their serial. */
    public static final String SERIAL = "2026121701";

    private final Map<String, byte[]> meshes = new HashMap<>();
    private final Map<String, JsonObject> annotations = new HashMap<>();
    private final Map<String, JsonObject> congestion = new HashMap<>();
    private final JsonArray typhoons = new JsonArray();
    private final JsonArray spots = new JsonArray();
    private final List<String> requests = new ArrayList<>();
    private byte[] paletteBody = "palette".getBytes(StandardCharsets.US_ASCII);

    /** Serves the map paths under base (e.g. "/travel_android/") on the given server. */
    public static MapDataStandIn register(HttpServer server, String base) {
        MapDataStandIn standIn = new MapDataStandIn();
        server.createContext(base + "map", exchange -> standIn.handle(exchange, base + "map"));
        return standIn;
    }

    public synchronized void putMesh(String meshCode, byte[] vformat) {
        meshes.put(meshCode, vformat);
    }

    public synchronized void putAnnotation(String meshCode, JsonObject root) {
        annotations.put(meshCode, root);
    }

    public synchronized void putCongestion(String meshCode, JsonObject featureCollection) {
        congestion.put(meshCode, featureCollection);
    }

    public synchronized void addTyphoon(JsonObject typhoon) {
        typhoons.add(typhoon);
    }

    public synchronized void addSpot(JsonObject spot) {
        spots.add(spot);
    }

    public synchronized void setPaletteBody(byte[] body) {
        paletteBody = body;
    }

    /** The paths with queries asked so far, oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange exchange, String root) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(root.length());
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] body;
        String type = "application/json";
        synchronized (this) {
            requests.add(exchange.getRequestURI().toString());
            String mesh = firstMesh(query);
            switch (path) {
                case "":
                case "/":
                    body = mesh != null && meshes.containsKey(mesh) ? meshes.get(mesh) : new byte[0];
                    type = "application/octet-stream";
                    break;
                case "/metadata":
                    body = json(metadata());
                    break;
                case "/palette":
                    body = paletteZip();
                    type = "application/zip";
                    break;
                case "/annotation/metadata":
                    JsonObject meta = new JsonObject();
                    meta.addProperty("serial", SERIAL);
                    meta.addProperty("identifier", "jp");
                    meta.add("copyright", new JsonObject());
                    body = json(meta);
                    break;
                case "/annotation":
                    body = json(mesh != null && annotations.containsKey(mesh) ? annotations.get(mesh) : emptyAnnotations());
                    break;
                case "/typhoon":
                    JsonObject typhoon = new JsonObject();
                    typhoon.addProperty("serial", SERIAL);
                    typhoon.add("typhoon_list", typhoons.deepCopy());
                    body = json(typhoon);
                    break;
                case "/congestion":
                    body = json(mesh != null && congestion.containsKey(mesh) ? congestion.get(mesh) : featureCollection());
                    break;
                case "/spot/list":
                    JsonObject list = new JsonObject();
                    list.add("items", spots.deepCopy());
                    body = json(list);
                    break;
                default:
                    body = null;
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject metadata() {
        JsonObject info = new JsonObject();
        info.addProperty("region", "jp");
        info.addProperty("serial", SERIAL);
        info.add("copyright", new JsonObject());
        JsonArray header = new JsonArray();
        header.add(info);
        JsonObject meta = new JsonObject();
        meta.add("header", header);
        return meta;
    }

    private byte[] paletteZip() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("PALETTE.bin"));
            zip.write(SERIAL.getBytes(StandardCharsets.US_ASCII));
            zip.write(paletteBody);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static JsonObject emptyAnnotations() {
        JsonObject root = new JsonObject();
        root.add("noteList", new JsonArray());
        root.add("markList", new JsonArray());
        root.add("decorationList", new JsonArray());
        return root;
    }

    private static JsonObject featureCollection() {
        JsonObject root = new JsonObject();
        root.addProperty("type", "FeatureCollection");
        root.add("features", new JsonArray());
        return root;
    }

    private static String firstMesh(Map<String, String> query) {
        String mesh = query.get("mesh");
        if (mesh == null || mesh.isEmpty()) {
            return null;
        }
        int dot = mesh.indexOf('.');
        return dot < 0 ? mesh : mesh.substring(0, dot);
    }

    private static byte[] json(JsonObject object) {
        return object.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> out = new LinkedHashMap<>();
        if (query == null) {
            return out;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }
}
