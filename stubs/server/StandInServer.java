// Stand-in for the app's own API server: an in-memory HTTP server on 127.0.0.1 (JDK HttpServer) that answers from what it was sent and what it stores.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves the paths of the app's Retrofit interfaces under every base URL the app uses
 * (travel_android/, app_travel/, partner_tt/api/). {@link #start()} binds a free port and sets the
 * system property {@value #PROPERTY} that {@code app.headers.UrlFactory} reads.
 */
public final class StandInServer {

    public static final String PROPERTY = "travel.server";
    private static final String[] BASES = {"/travel_android/", "/app_travel/", "/partner_tt/api/", "/"};
    /** Course types as the x-ntj-user-course-type header carries them: none, free account, paid. */
    private static final String COURSE_NONE = "";

    /** One account: anonymous ones have no mail address. */
    static final class User {
        final String tripId;
        String mail;
        String password;
        String name;
        String token;
        String fcmToken;
        boolean invitedPlanAllowed;
        String courseType = COURSE_NONE;
        final String encryptId = UUID.randomUUID().toString();
        Map<String, String> lastInitialCheck = new LinkedHashMap<>();

        User(String tripId) {
            this.tripId = tripId;
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, User> usersByTrip = new ConcurrentHashMap<>();
    private final Map<String, String> tripByToken = new ConcurrentHashMap<>();
    private final Set<String> partnerPushTokens = new LinkedHashSet<>();
    private final List<JsonObject> airports = new ArrayList<>();
    private final List<JsonObject> pickups = new ArrayList<>();
    private final List<JsonObject> addresses = new ArrayList<>();
    private final List<JsonObject> articles = new ArrayList<>();
    private final List<JsonObject> features = new ArrayList<>();
    private final List<JsonObject> rankedSpots = new ArrayList<>();
    private final Map<String, JsonArray> plansByTrip = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> reservationsByTrip = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> collectionsByTrip = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> spotsByCollection = new ConcurrentHashMap<>();
    private final List<JsonObject> modelPlans = new ArrayList<>();
    private final List<String> requestLog = new ArrayList<>();
    private HttpServer http;
    private MapDataStandIn mapData;

    /** Starts a server on a free port and points the app's base URLs at it. */
    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.http.createContext("/", server::handle);
        server.mapData = MapDataStandIn.register(server.http, "/travel_android/");
        server.http.start();
        System.setProperty(PROPERTY, server.baseUrl());
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The map data endpoints under travel_android/map. */
    public MapDataStandIn mapData() {
        return mapData;
    }

    public void stop() {
        http.stop(0);
    }

    /** The paths asked for, in order ("GET initialcheck"), for tests and the start command. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requestLog);
    }

    /** Adds an airport to the catalogue that flight/airport answers from. */
    public synchronized void addAirport(String node, String code, String name, String area, boolean major) {
        JsonObject airport = new JsonObject();
        airport.addProperty("node", node);
        airport.addProperty("major", major);
        airport.add("airport", generalCode(code, name));
        airport.add("area", generalCode(area, area));
        airports.add(airport);
    }

    /** Adds an article pick-up that pickup/list answers with. */
    public synchronized void addPickup(String type, String title, String url) {
        JsonObject pickup = new JsonObject();
        pickup.addProperty("type", type);
        JsonObject lp = new JsonObject();
        lp.addProperty("title", title);
        lp.addProperty("url", url);
        pickup.add("lp", lp);
        pickups.add(pickup);
    }

    /** Adds an address (a town with its area) that address/ finds by code or nearest coordinate. */
    public synchronized void addAddress(String code, String name, double lat, double lon, String areaCode, String areaName) {
        JsonObject address = new JsonObject();
        address.addProperty("code", code);
        JsonObject multi = new JsonObject();
        multi.addProperty("ja", name);
        multi.addProperty("en", name);
        address.add("name", multi);
        JsonObject coord = new JsonObject();
        coord.addProperty("lat", lat);
        coord.addProperty("lon", lon);
        address.add("coord", coord);
        JsonArray area = new JsonArray();
        JsonObject areaValue = new JsonObject();
        areaValue.addProperty("code", areaCode);
        areaValue.addProperty("name", areaName);
        area.add(areaValue);
        address.add("area", area);
        addresses.add(address);
    }

    /** Adds an article that article/list answers with (newest first, as added). */
    public synchronized void addArticle(String id, String title) {
        JsonObject article = new JsonObject();
        article.addProperty("id", id);
        article.addProperty("title", title);
        articles.add(article);
    }

    /** Adds a special feature that feature/list answers with. */
    public synchronized void addFeature(String searchWord, String imagePath) {
        JsonObject feature = new JsonObject();
        feature.addProperty("search_word", searchWord);
        feature.addProperty("image_path", imagePath);
        features.add(feature);
    }

    /** Adds a spot to the ranking that rank/spot/list answers with. */
    public synchronized void addRankedSpot(String code, String name) {
        JsonObject spot = new JsonObject();
        spot.addProperty("code", code);
        JsonObject multi = new JsonObject();
        multi.addProperty("ja", name);
        spot.add("name", multi);
        rankedSpots.add(spot);
    }

    /** Adds a plan to those my/plan/selectall answers the trip with (dates as yyyy-MM-dd). */
    public synchronized void addPlan(String tripId, String planId, String title, String fromDate, String toDate) {
        JsonObject plan = new JsonObject();
        plan.addProperty("plan_id", planId);
        plan.addProperty("title", title);
        plan.addProperty("from_date", fromDate);
        plan.addProperty("to_date", toDate);
        plan.addProperty("plan_image", baseUrl() + "image/" + planId + ".png");
        plan.addProperty("register_time", OffsetDateTime.now().toString());
        plansByTrip.computeIfAbsent(tripId, k -> new JsonArray()).add(plan);
    }

    /** Adds a collection of the trip that my/collection/select/list answers with. */
    public synchronized String addCollection(String tripId, String title, String note) {
        JsonObject collection = new JsonObject();
        collection.addProperty("collection_id", "col-" + UUID.randomUUID());
        collection.addProperty("title", title);
        collection.addProperty("note", note);
        collection.addProperty("my_collection", true);
        collection.addProperty("share_status", "private");
        collection.addProperty("count", 0);
        collectionsByTrip.computeIfAbsent(tripId, k -> new JsonArray()).add(collection);
        return collection.get("collection_id").getAsString();
    }

    /** The titles of the trip's collections. */
    public synchronized List<String> collections(String tripId) {
        List<String> titles = new ArrayList<>();
        collectionsByTrip.getOrDefault(tripId, new JsonArray()).forEach(c -> titles.add(c.getAsJsonObject().get("title").getAsString()));
        return titles;
    }

    /**
     * Adds a day to a stored plan's schedules: one spot event per name, each an hour, with a walk of
     * {@code moveMinutes} between two spots (plan/select answers the plan with them).
     */
    public synchronized void addDay(String planId, String date, int moveMinutes, String... spots) {
        JsonArray events = new JsonArray();
        for (int i = 0; i < spots.length; i++) {
            if (i > 0) {
                JsonObject move = new JsonObject();
                move.addProperty("event_type", "move");
                JsonObject moveValue = new JsonObject();
                moveValue.addProperty("type", "walk");
                moveValue.addProperty("time", moveMinutes);
                move.add("move", moveValue);
                events.add(move);
            }
            JsonObject event = new JsonObject();
            event.addProperty("event_type", "poi");
            event.addProperty("start_time", date + "T" + String.format("%02d", 9 + 2 * i) + ":00:00+09:00");
            event.addProperty("end_time", date + "T" + String.format("%02d", 10 + 2 * i) + ":00:00+09:00");
            JsonObject poi = new JsonObject();
            poi.add("name", multiLang(spots[i]));
            poi.addProperty("code", "spot-" + i);
            poi.addProperty("type", "spot");
            JsonObject coord = new JsonObject();
            coord.addProperty("lat", 35.0 + i * 0.01);
            coord.addProperty("lon", 135.7 + i * 0.01);
            poi.add("coord", coord);
            event.add("poi", poi);
            events.add(event);
        }
        JsonObject day = new JsonObject();
        day.addProperty("date", date);
        day.add("events", events);
        JsonObject plan = storedPlan(planId);
        if (!plan.has("schedules")) {
            plan.add("schedules", new JsonArray());
        }
        plan.getAsJsonArray("schedules").add(day);
    }

    /** Gives the spot at index spot (0 = the day's first) of the plan's day the user's photos at these URLs. */
    public synchronized void addUserImages(String planId, String date, int spot, String... urls) {
        JsonArray images = new JsonArray();
        for (String url : urls) {
            JsonObject image = new JsonObject();
            image.addProperty("url", url);
            images.add(image);
        }
        for (JsonElement day : storedPlan(planId).getAsJsonArray("schedules")) {
            if (date.equals(day.getAsJsonObject().get("date").getAsString())) {
                int index = 0;
                for (JsonElement event : day.getAsJsonObject().getAsJsonArray("events")) {
                    if (event.getAsJsonObject().has("poi") && index++ == spot) {
                        event.getAsJsonObject().getAsJsonObject("poi").add("user_images", images);
                    }
                }
            }
        }
    }

    /** Adds a reservation to those rsv/get answers the trip with (times as ISO offset date-times). */
    public synchronized void addReservation(String tripId, String rsvId, String type, String startTime,
                                            String startName, String endTime) {
        JsonObject reservation = new JsonObject();
        reservation.addProperty("rsv_id", rsvId);
        reservation.addProperty("type", type);
        reservation.addProperty("user_id", tripId);
        reservation.addProperty("start_time", startTime);
        reservation.addProperty("start_name", startName);
        reservation.addProperty("end_time", endTime);
        reservationsByTrip.computeIfAbsent(tripId, k -> new JsonArray()).add(reservation);
    }

    /** Adds a model plan that valrozo answers with by its id. */
    public synchronized void addModelPlan(String id, String title) {
        JsonObject plan = new JsonObject();
        plan.addProperty("id", id);
        plan.addProperty("title", title);
        modelPlans.add(plan);
    }

    /** A copy of the stored plan with this id (null if there is none). */
    public synchronized JsonObject plan(String planId) {
        JsonObject plan = storedPlan(planId);
        return plan == null ? null : plan.deepCopy();
    }

    public User user(String tripId) {
        return usersByTrip.get(tripId);
    }

    private static JsonObject generalCode(String code, String name) {
        JsonObject value = new JsonObject();
        value.addProperty("code", code);
        value.addProperty("name", name);
        return value;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            for (String base : BASES) {
                if (path.startsWith(base)) {
                    path = path.substring(base.length());
                    break;
                }
            }
            while (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            byte[] body = readAll(exchange.getRequestBody());
            Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
            }
            synchronized (this) {
                requestLog.add(method + " " + path);
            }
            User caller = caller(exchange, params);
            JsonElement answer = route(exchange, method, path, params, body, caller);
            if (answer == null) {
                send(exchange, 404, error("T21", "no such endpoint: " + method + " " + path));
            } else {
                send(exchange, 200, answer);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, error("T21", String.valueOf(e)));
        }
    }

    private User caller(HttpExchange exchange, Map<String, String> params) {
        String token = exchange.getRequestHeaders().getFirst("x-nt-user-auth-token");
        String trip = token == null ? null : tripByToken.get(token);
        if (trip == null) {
            trip = params.get("trip_id");
        }
        return trip == null ? null : usersByTrip.get(trip);
    }

    private JsonElement route(HttpExchange exchange, String method, String path, Map<String, String> params,
                              byte[] body, User caller) {
        switch (method + " " + path) {
            case "GET initialcheck":
                return initialCheck(params, caller);
            case "POST account/travel/autologin":
                return login(exchange, newUser());
            case "POST account/travel/authlogin":
                return authCheck(caller);
            case "GET user/account/confirm":
                return authCheck(caller);
            case "POST account/travel/isseamless":
                return isSeamless(params.get("encrypt_id_list"));
            case "POST account/travel/seamlesslogin":
                return seamlessLogin(exchange, params.get("encrypt_id"));
            case "POST account/travel/push/token/update":
                return pushTokenUpdate(caller, params);
            case "POST push/token":
                return partnerPushToken(body, true);
            case "DELETE push/token":
                return partnerPushToken(params.get("push_token"), false);
            case "GET flight/airport/list":
                return airportList(null);
            case "GET flight/airport":
                return airportList(params.get("code"));
            case "GET address":
                return address(params.get("code"), params.get("coord"));
            case "GET pickup/list":
                return pickupList();
            case "GET article/list":
                return items(articles, params.get("offset"), params.get("limit"));
            case "GET feature/list":
                return items(features, null, null);
            case "GET rank/spot/list":
                return items(rankedSpots, null, params.get("limit"));
            case "POST my/plan/selectall":
                return stored(plansByTrip, params.get("trip_id"));
            case "POST plan/select":
                return planById(params.get("plan_id"));
            case "POST my/plan/update":
                return updatePlans(params.get("items"));
            case "POST plan/schedule/optimize/v2":
                return optimizedSchedule(params.get("json"));
            case "POST plan/saveSchedule":
                return saveSchedules(params.get("plan_id"), params.get("json"));
            case "POST plan/schedule/route/detail":
                return routeDetail(params);
            case "POST rsv/get":
                return stored(reservationsByTrip, params.get("user_id"));
            case "POST my/collection/select/list":
                return stored(collectionsByTrip, params.get("trip_id"));
            case "POST my/collection/select":
                return collection(params.get("trip_id"), params.get("collection_id"));
            case "POST my/collection/spot/list":
                return stored(spotsByCollection, params.get("collection_id"));
            case "POST my/collection/spot/add":
                return addCollectionSpot(params);
            case "POST my/collection/create":
                return createCollection(params.get("trip_id"), params.get("title"), params.get("note"));
            case "POST my/collection/delete":
                return deleteCollection(params.get("collection_id"));
            case "GET rsv/web/top":
                return webPage("booking/top?sale_type=" + params.getOrDefault("sale_type", ""));
            case "GET article/index":
                return itemsWith(articles, "id", params.get("id"));
            case "GET spot":
                return itemsWith(rankedSpots, "code", params.get("code"));
            case "GET valrozo":
                return itemsWith(modelPlans, "id", params.get("id"));
            case "GET feedback/opinion/detail":
                return new JsonPrimitive("<html><body><p>" + params.get("id") + "</p></body></html>");
            default:
                return null;
        }
    }

    private User newUser() {
        User user = new User("trip-" + UUID.randomUUID());
        usersByTrip.put(user.tripId, user);
        return user;
    }

    private JsonObject initialCheck(Map<String, String> params, User caller) {
        JsonObject answer = ok();
        if (caller != null) {
            caller.lastInitialCheck = params;
            JsonObject userInfo = new JsonObject();
            userInfo.addProperty("currentTime", OffsetDateTime.now().toString());
            userInfo.addProperty("paymentType", caller.courseType);
            userInfo.addProperty("isMember", caller.mail != null);
            answer.add("userInfo", userInfo);
        }
        return answer;
    }

    private JsonObject login(HttpExchange exchange, User user) {
        user.token = UUID.randomUUID().toString();
        tripByToken.put(user.token, user.tripId);
        exchange.getResponseHeaders().add("x-nt-user-auth-token", user.token);
        exchange.getResponseHeaders().add("x-nt-user-token-expires",
                OffsetDateTime.now().plusDays(30).toString());
        exchange.getResponseHeaders().add("x-ntj-user-token-jti", user.encryptId);
        exchange.getResponseHeaders().add("x-ntj-user-course-type", user.courseType);
        JsonObject answer = ok();
        answer.addProperty("trip_id", user.tripId);
        answer.addProperty("login_mail_address", user.mail);
        answer.addProperty("user_name", user.name);
        return answer;
    }

    private JsonObject authCheck(User caller) {
        if (caller == null) {
            return error("T14", "not logged in");
        }
        JsonObject account = new JsonObject();
        account.addProperty("trip_id", caller.tripId);
        account.addProperty("login_mail_address", caller.mail);
        account.addProperty("user_name", caller.name);
        JsonObject answer = ok();
        answer.add("account", account);
        return answer;
    }

    private JsonObject isSeamless(String encryptIds) {
        JsonObject answer = new JsonObject();
        answer.addProperty("is_valid", false);
        if (encryptIds != null) {
            for (String id : encryptIds.replaceAll("[\\[\\]\"]", "").split(",")) {
                User user = byEncryptId(id.trim());
                if (user != null) {
                    answer.addProperty("is_valid", true);
                    answer.addProperty("sys_id", user.encryptId);
                    break;
                }
            }
        }
        return answer;
    }

    private JsonObject seamlessLogin(HttpExchange exchange, String encryptId) {
        User user = byEncryptId(encryptId);
        return user == null ? error("T5", "unknown id") : login(exchange, user);
    }

    private User byEncryptId(String encryptId) {
        for (User user : usersByTrip.values()) {
            if (user.encryptId.equals(encryptId)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject pushTokenUpdate(User caller, Map<String, String> params) {
        if (caller == null) {
            return error("T14", "not logged in");
        }
        caller.fcmToken = params.get("fcm_token");
        caller.invitedPlanAllowed = Boolean.parseBoolean(params.get("invited_plan_allowed"))
                || "1".equals(params.get("invited_plan_allowed"));
        return ok();
    }

    private synchronized JsonElement partnerPushToken(Object token, boolean add) {
        if (add) {
            JsonObject request = JsonParser.parseString(
                    new String((byte[]) token, StandardCharsets.UTF_8)).getAsJsonObject();
            String value = request.has("pushToken") ? request.get("pushToken").getAsString()
                    : request.get("push_token").getAsString();
            partnerPushTokens.add(value);
        } else {
            partnerPushTokens.remove((String) token);
        }
        return new JsonObject();
    }

    private synchronized JsonObject airportList(String code) {
        JsonArray items = new JsonArray();
        for (JsonObject airport : airports) {
            if (code == null || code.isEmpty()
                    || code.equals(airport.getAsJsonObject("airport").get("code").getAsString())) {
                items.add(airport);
            }
        }
        JsonObject answer = ok();
        answer.add("items", items);
        return answer;
    }

    private synchronized JsonObject address(String code, String coord) {
        JsonArray items = new JsonArray();
        if (code != null && !code.isEmpty()) {
            for (JsonObject address : addresses) {
                if (code.equals(address.get("code").getAsString())) {
                    items.add(address);
                }
            }
        } else if (coord != null && coord.contains(",")) {
            String[] latLon = coord.split(",");
            double lat = Double.parseDouble(latLon[0]);
            double lon = Double.parseDouble(latLon[1]);
            JsonObject nearest = null;
            double best = Double.MAX_VALUE;
            for (JsonObject address : addresses) {
                JsonObject c = address.getAsJsonObject("coord");
                double d = distance(lat, lon, c.get("lat").getAsDouble(), c.get("lon").getAsDouble());
                if (d < best) {
                    best = d;
                    nearest = address;
                }
            }
            if (nearest != null) {
                items.add(nearest);
            }
        }
        JsonObject answer = ok();
        answer.add("items", items);
        return answer;
    }

    /** Great-circle distance in metres (haversine). */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private synchronized JsonObject pickupList() {
        JsonArray items = new JsonArray();
        pickups.forEach(items::add);
        JsonObject answer = ok();
        answer.add("items", items);
        return answer;
    }

    /** The stored items from offset, at most limit of them (all when either is absent). */
    private synchronized JsonObject items(List<JsonObject> stored, String offset, String limit) {
        int from = offset == null || offset.isEmpty() ? 0 : Math.min(Integer.parseInt(offset), stored.size());
        int to = limit == null || limit.isEmpty() ? stored.size() : Math.min(from + Integer.parseInt(limit), stored.size());
        JsonArray items = new JsonArray();
        stored.subList(from, to).forEach(items::add);
        JsonObject answer = ok();
        answer.add("items", items);
        return answer;
    }

    /** A booking web page of this server, as the rsv/web calls answer. */
    private JsonObject webPage(String page) {
        JsonObject answer = ok();
        answer.addProperty("url", baseUrl() + "web/" + page);
        return answer;
    }

    private JsonObject createCollection(String tripId, String title, String note) {
        if (tripId == null || !usersByTrip.containsKey(tripId) || title == null || title.isEmpty()) {
            return error("T10", "trip and title are required");
        }
        JsonObject answer = ok();
        answer.addProperty("collection_id", addCollection(tripId, title, note == null ? "" : note));
        return answer;
    }

    /** The trip's collections, only the one with the id when one is given. */
    private synchronized JsonObject collection(String tripId, String collectionId) {
        JsonObject answer = stored(collectionsByTrip, tripId);
        JsonArray items = new JsonArray();
        answer.getAsJsonArray("items").forEach(c -> {
            if (collectionId == null || collectionId.isEmpty()
                    || collectionId.equals(c.getAsJsonObject().get("collection_id").getAsString())) {
                items.add(c);
            }
        });
        answer.add("items", items);
        return answer;
    }

    /** Adds a spot (its code, type, name and coordinate as sent) to a collection and counts it. */
    private synchronized JsonObject addCollectionSpot(Map<String, String> params) {
        String collectionId = params.get("collection_id");
        for (JsonArray collections : collectionsByTrip.values()) {
            for (JsonElement c : collections) {
                JsonObject collection = c.getAsJsonObject();
                if (collection.get("collection_id").getAsString().equals(collectionId)) {
                    JsonObject spot = new JsonObject();
                    for (String key : new String[] {"code", "type", "name", "coord", "category_code", "category_name",
                            "address_code", "address_name", "image_url"}) {
                        spot.addProperty(key, params.get(key));
                    }
                    spotsByCollection.computeIfAbsent(collectionId, k -> new JsonArray()).add(spot);
                    collection.addProperty("count", spotsByCollection.get(collectionId).size());
                    return ok();
                }
            }
        }
        return error("T10", "no collection " + collectionId);
    }

    private synchronized JsonObject deleteCollection(String collectionId) {
        for (JsonArray collections : collectionsByTrip.values()) {
            for (int i = 0; i < collections.size(); i++) {
                if (collections.get(i).getAsJsonObject().get("collection_id").getAsString().equals(collectionId)) {
                    collections.remove(i);
                    return ok();
                }
            }
        }
        return error("T10", "no collection " + collectionId);
    }

    /** The items stored for a trip (none for an unknown one). */
    private synchronized JsonObject stored(Map<String, JsonArray> byTrip, String tripId) {
        JsonObject answer = ok();
        answer.add("items", tripId == null ? new JsonArray() : byTrip.getOrDefault(tripId, new JsonArray()).deepCopy());
        return answer;
    }

    /** The stored items whose field key is value, as a detail endpoint answers them. */
    private synchronized JsonObject itemsWith(List<JsonObject> stored, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : stored) {
            if (item.has(key) && item.get(key).getAsString().equals(value)) {
                found.add(item);
            }
        }
        return items(found, null, null);
    }

    private synchronized JsonObject storedPlan(String planId) {
        for (JsonArray plans : plansByTrip.values()) {
            for (JsonElement plan : plans) {
                if (planId != null && planId.equals(plan.getAsJsonObject().get("plan_id").getAsString())) {
                    return plan.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** plan/select: the stored plan with its schedules. */
    private synchronized JsonObject planById(String planId) {
        JsonObject answer = ok();
        JsonArray items = new JsonArray();
        JsonObject plan = storedPlan(planId);
        if (plan != null) {
            items.add(plan.deepCopy());
        }
        answer.add("items", items);
        return answer;
    }

    /** my/plan/update: each sent plan replaces the stored fields it carries. */
    private synchronized JsonObject updatePlans(String items) {
        if (items == null) {
            return error("T21", "no items");
        }
        for (JsonElement item : JsonParser.parseString(items).getAsJsonArray()) {
            JsonObject sent = item.getAsJsonObject();
            JsonObject plan = sent.has("plan_id") ? storedPlan(sent.get("plan_id").getAsString()) : null;
            if (plan == null) {
                return error("T21", "no such plan");
            }
            for (String key : new String[]{"title", "from_date", "to_date", "plan_memo", "area", "schedules"}) {
                if (sent.has(key)) {
                    plan.add(key, sent.get(key).deepCopy());
                }
            }
        }
        return ok();
    }

    /** plan/schedule/optimize/v2: the sent day as it came, in the order the user gave it. */
    private static JsonObject optimizedSchedule(String json) {
        JsonObject answer = ok();
        answer.add("schedule", JsonParser.parseString(json));
        return answer;
    }

    /** plan/saveSchedule: each sent day replaces the stored plan's day of that date, or is added. */
    private synchronized JsonObject saveSchedules(String planId, String json) {
        JsonObject plan = storedPlan(planId);
        if (plan == null || json == null) {
            return error("T21", "no such plan");
        }
        if (!plan.has("schedules")) {
            plan.add("schedules", new JsonArray());
        }
        JsonArray stored = plan.getAsJsonArray("schedules");
        for (JsonElement day : JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("items")) {
            String date = day.getAsJsonObject().get("date").getAsString();
            boolean replaced = false;
            for (int i = 0; i < stored.size(); i++) {
                if (date.equals(stored.get(i).getAsJsonObject().get("date").getAsString())) {
                    stored.set(i, day.deepCopy());
                    replaced = true;
                }
            }
            if (!replaced) {
                stored.add(day.deepCopy());
            }
        }
        return ok();
    }

    /**
     * plan/schedule/route/detail: one route of the sent type from the sent start to the sent goal,
     * a single walk section between the two points.
     */
    private JsonObject routeDetail(Map<String, String> params) {
        JsonObject start = JsonParser.parseString(params.get("start")).getAsJsonObject();
        JsonObject goal = JsonParser.parseString(params.get("goal")).getAsJsonObject();
        JsonObject summary = new JsonObject();
        summary.addProperty("no", 1);
        summary.add("start", routeSpot(start));
        summary.add("goal", routeSpot(goal));
        JsonArray sections = new JsonArray();
        sections.add(routePoint(start, "start_section"));
        JsonObject walk = new JsonObject();
        walk.addProperty("type", "move");
        walk.addProperty("move", "walk");
        walk.addProperty("time", 15);
        walk.addProperty("distance", 1000);
        sections.add(walk);
        sections.add(routePoint(goal, "goal_section"));
        JsonObject route = new JsonObject();
        route.add("summary", summary);
        route.add("sections", sections);
        JsonObject moveEvent = new JsonObject();
        moveEvent.addProperty("event_type", "move");
        JsonObject move = new JsonObject();
        move.addProperty("type", params.get("type"));
        move.addProperty("time", 15);
        moveEvent.add("move", move);
        JsonObject item = new JsonObject();
        item.add("route", route);
        item.add("move_event", moveEvent);
        item.addProperty("search_type", "recommend");
        item.addProperty("route_index", 1);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject answer = ok();
        answer.add("items", items);
        return answer;
    }

    private static JsonObject routeSpot(JsonObject poi) {
        JsonObject spot = new JsonObject();
        spot.add("name", multiLang(poi.has("name") ? poi.get("name").getAsString() : ""));
        if (poi.has("coord")) {
            spot.add("coord", poi.get("coord").deepCopy());
        }
        return spot;
    }

    private static JsonObject routePoint(JsonObject poi, String flag) {
        JsonObject point = routeSpot(poi);
        point.addProperty("type", "point");
        point.addProperty(flag, true);
        return point;
    }

    private static JsonObject multiLang(String text) {
        JsonObject name = new JsonObject();
        name.addProperty("ja", text);
        name.addProperty("en", text);
        return name;
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "T0");
        answer.addProperty("result_status", "OK");
        return answer;
    }

    private static JsonObject error(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("result_status", "NG");
        answer.addProperty("message", message);
        return answer;
    }

    private void send(HttpExchange exchange, int status, JsonElement answer) throws IOException {
        // A string answer is a page (feedback/opinion), sent as it is.
        boolean page = answer.isJsonPrimitive();
        byte[] bytes = (page ? answer.getAsString() : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (page ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }
}
