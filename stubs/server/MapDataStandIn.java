// Stand-in for the map data server: answers the map endpoints (metadata, meshes, palette, annotations, typhoon, congestion, spots) on a JDK HttpServer from a small data set and what it stores.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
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
    private byte[] paletteBody;

    /** The data set the meshes are made from: named places (latitude, longitude in degrees). */
    private final Map<String, double[]> places = new LinkedHashMap<>();

    /** The data set the palette is made from: area kinds and their colours (RGBA). */
    private final Map<String, Integer> areaColors = new LinkedHashMap<>();

    private MapDataStandIn() {
        places.put("Tokyo Station", new double[] {35.681236, 139.767125});
        places.put("Shinjuku Station", new double[] {35.690921, 139.700258});
        places.put("Shibuya Station", new double[] {35.658034, 139.701636});
        places.put("Ueno Park", new double[] {35.714765, 139.774086});
        places.put("Osaka Station", new double[] {34.702485, 135.495951});
        places.put("Kyoto Station", new double[] {34.985849, 135.758767});
        areaColors.put("water", 0x9FC8F0FF);
        areaColors.put("park", 0xC8E6B4FF);
        areaColors.put("building", 0xE6E1D7FF);
        areaColors.put("road", 0xFFFFFFFF);
        areaColors.put("railway", 0x8C8C8CFF);
    }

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

    public synchronized void addPlace(String name, double latitude, double longitude) {
        places.put(name, new double[] {latitude, longitude});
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
                    body = mesh == null ? new byte[0] : meshes.containsKey(mesh) ? meshes.get(mesh) : mesh(mesh);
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

    /**
     * The vformat blob of a mesh "zoom_x_y" (a Web Mercator tile): "VF1", the mesh name, then
     * the places inside the tile, each as its name and its latitude and longitude in
     * milliseconds of arc; empty for a name that is no tile.
     */
    public synchronized byte[] mesh(String meshName) {
        String[] parts = meshName.split("_");
        if (parts.length != 3) {
            return new byte[0];
        }
        int zoom;
        int x;
        int y;
        try {
            zoom = Integer.parseInt(parts[0]);
            x = Integer.parseInt(parts[1]);
            y = Integer.parseInt(parts[2]);
        } catch (NumberFormatException e) {
            return new byte[0];
        }
        List<String> inside = new ArrayList<>();
        for (Map.Entry<String, double[]> place : places.entrySet()) {
            double[] at = place.getValue();
            if (tileX(at[1], zoom) == x && tileY(at[0], zoom) == y) {
                inside.add(place.getKey());
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeBytes("VF1");
            out.writeUTF(meshName);
            out.writeInt(inside.size());
            for (String name : inside) {
                double[] at = places.get(name);
                out.writeUTF(name);
                out.writeInt((int) Math.round(at[0] * 3600000));
                out.writeInt((int) Math.round(at[1] * 3600000));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** The PALETTE.bin entry: the serial, then one "kind=RRGGBBAA" line an area kind. */
    public synchronized byte[] paletteBin() {
        StringBuilder table = new StringBuilder(SERIAL);
        if (paletteBody != null) {
            table.append(new String(paletteBody, StandardCharsets.US_ASCII));
        } else {
            for (Map.Entry<String, Integer> color : areaColors.entrySet()) {
                table.append('\n').append(color.getKey()).append('=').append(String.format("%08X", color.getValue()));
            }
        }
        return table.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static int tileX(double longitude, int zoom) {
        return (int) Math.floor((longitude + 180.0) / 360.0 * (1 << zoom));
    }

    private static int tileY(double latitude, int zoom) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (int) Math.floor((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * (1 << zoom));
    }

    private byte[] paletteZip() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("PALETTE.bin"));
            zip.write(paletteBin());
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
