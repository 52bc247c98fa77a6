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
        /** The travel trigger standing: utilisation rate, points, and an error code that replaces the rate. */
        int rateNumerator;
        int rateDenominator;
        int points;
        String utilizationError;
        boolean licenseRemain = true;

        User(String tripId) {
            this.tripId = tripId;
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, User> usersByTrip = new ConcurrentHashMap<>();
    private final Map<String, String> tripByToken = new ConcurrentHashMap<>();
    private final Set<String> partnerPushTokens = new LinkedHashSet<>();
    private final List<JsonObject> interestedTags = new ArrayList<>();
    private final List<JsonObject> airports = new ArrayList<>();
    private final List<JsonObject> pickups = new ArrayList<>();
    private final List<JsonObject> addresses = new ArrayList<>();
    private final List<JsonObject> articles = new ArrayList<>();
    private final List<JsonObject> features = new ArrayList<>();
    private final List<JsonObject> rankedSpots = new ArrayList<>();
    private final List<JsonObject> spots = new ArrayList<>();
    private final Map<String, JsonArray> plansByTrip = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> locationLogsByTrip = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> routeConditionsByTrip = new ConcurrentHashMap<>();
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

    /** Adds a spot that spot/list answers with when its name holds the searched word. */
    public synchronized void addSpot(String code, String name, double lat, double lon) {
        JsonObject spot = new JsonObject();
        spot.addProperty("code", code);
        spot.addProperty("type", "spot");
        JsonObject multi = new JsonObject();
        multi.addProperty("ja", name);
        spot.add("name", multi);
        JsonObject coord = new JsonObject();
        coord.addProperty("lat", lat);
        coord.addProperty("lon", lon);
        spot.add("coord", coord);
        spots.add(spot);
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

    /** The spot codes of the plan's day (yyyy-MM-dd) in their order, as plan/saveSchedule stored them. */
    public synchronized List<String> planSpots(String planId, String date) {
        List<String> codes = new ArrayList<>();
        JsonObject plan = heldPlan(planId);
        if (plan != null && plan.has("schedules")) {
            for (JsonElement schedule : plan.getAsJsonArray("schedules")) {
                if (date.equals(schedule.getAsJsonObject().get("date").getAsString())
                        && schedule.getAsJsonObject().has("events")) {
                    for (JsonElement event : schedule.getAsJsonObject().getAsJsonArray("events")) {
                        JsonObject poi = event.getAsJsonObject().getAsJsonObject("poi");
                        if (poi != null && poi.has("code")) {
                            codes.add(poi.get("code").getAsString());
                        }
                    }
                }
            }
        }
        return codes;
    }

    /**
     * Adds a member to the plan (its owner first, when it has none yet): the plan is then shared, and
     * my/plan/selectall answers it to the member's trip as well.
     */
    public synchronized void addPlanMember(String planId, String tripId, String userName) {
        JsonObject plan = heldPlan(planId);
        if (!plan.has("members")) {
            String owner = ownerOf(planId);
            plan.add("members", new JsonArray());
            plan.getAsJsonArray("members").add(member(owner, memberName(owner), true));
        }
        plan.getAsJsonArray("members").add(member(tripId, userName, false));
        plan.addProperty("share_status", "public");
        plan.addProperty("is_coediting", true);
        JsonArray plans = plansByTrip.computeIfAbsent(tripId, k -> new JsonArray());
        if (!plans.contains(plan)) {
            plans.add(plan);
        }
    }

    /** The trip ids of the plan's members, the owner first. */
    public synchronized List<String> planMemberTrips(String planId) {
        List<String> trips = new ArrayList<>();
        JsonObject plan = heldPlan(planId);
        if (plan != null && plan.has("members")) {
            plan.getAsJsonArray("members").forEach(m -> trips.add(m.getAsJsonObject().get("trip_id").getAsString()));
        }
        return trips;
    }

    /** Adds a day's location log (points as lat, lon pairs) that location/log/zip answers the trip with. */
    public synchronized void addLocationLog(String tripId, String date, double... latLon) {
        JsonObject log = new JsonObject();
        log.addProperty("date", date);
        JsonArray coords = new JsonArray();
        for (int i = 0; i + 1 < latLon.length; i += 2) {
            JsonObject coord = new JsonObject();
            coord.addProperty("lat", latLon[i]);
            coord.addProperty("lon", latLon[i + 1]);
            coords.add(coord);
        }
        log.add("coords", coords);
        locationLogsByTrip.computeIfAbsent(tripId, k -> new JsonArray()).add(log);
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

    /** Sets the travel trigger utilisation rate and points that the trip's user is answered with. */
    public void setUtilization(String tripId, int numerator, int denominator, int points) {
        User user = usersByTrip.get(tripId);
        user.rateNumerator = numerator;
        user.rateDenominator = denominator;
        user.points = points;
    }

    /** Adds a travel trigger interest tag that interested/tag answers with. */
    public synchronized void addInterestedTag(String id, String text, boolean selected) {
        JsonObject tag = new JsonObject();
        tag.addProperty("id", id);
        tag.addProperty("text", text);
        tag.addProperty("isSelected", selected);
        interestedTags.add(tag);
    }

    /** Makes the utilisation-rate request of the trip's user answer with this error code (null: none). */
    public void failUtilization(String tripId, String code) {
        usersByTrip.get(tripId).utilizationError = code;
    }

    /** Adds a day with one spot to the model plan's days that a plan takes (for_plan_schedules). */
    public synchronized void addModelPlanDay(String id, String spotCode, String spotName) {
        for (JsonObject plan : modelPlans) {
            if (plan.get("id").getAsString().equals(id)) {
                JsonArray days = plan.has("for_plan_schedules") ? plan.getAsJsonArray("for_plan_schedules") : new JsonArray();
                JsonObject poi = new JsonObject();
                poi.addProperty("code", spotCode);
                JsonObject name = new JsonObject();
                name.addProperty("ja", spotName);
                poi.add("name", name);
                JsonObject event = new JsonObject();
                event.addProperty("event_type", "poi");
                event.add("poi", poi);
                JsonArray events = new JsonArray();
                events.add(event);
                JsonObject day = new JsonObject();
                day.addProperty("date", java.time.LocalDate.of(2000, 1, 1).plusDays(days.size()).toString());
                day.add("events", events);
                days.add(day);
                plan.add("for_plan_schedules", days);
            }
        }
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
            case "GET spot/list":
                return spotList(params.get("word"));
            case "POST my/spot/insert":
            case "POST my/article/insert":
                return caller == null ? error("T14", "not logged in") : ok();
            case "POST my/plan/selectall":
                return plansOf(params.get("trip_id"));
            case "POST plan/saveSchedule":
                return saveSchedule(params.get("plan_id"), params.get("json"));
            case "POST my/plan/member/list":
                return planMembers(params.get("plan_id"));
            case "POST my/plan/member/join":
                return joinPlan(params.get("trip_id"), params.get("plan_id"));
            case "POST my/plan/member/delete":
                return leavePlan(params.get("trip_id"), params.get("plan_id"));
            case "POST account/travel/setting/route/search/condition":
                return routeCondition(caller, params.get("trip_id"));
            case "POST account/travel/setting/route/search/condition/update":
                return saveRouteCondition(caller, params.get("trip_id"), params.get("condition"));
            case "POST location/log/zip":
                return locationLogs(params.get("trip_id"), params.get("from"), params.get("to"));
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
            case "POST account/travel/utilization/rate":
                return utilizationRate(caller, params);
            case "GET point/index":
                return pointIndex(caller);
            case "GET license/remain":
                return licenseRemain(caller);
            case "GET interested/tag":
                return interestedTags();
            case "GET feedback/opinion/detail":
                return new JsonPrimitive("<html><body><p>" + params.get("id") + "</p></body></html>");
            default:
                return null;
        }
    }

    /**
     * The caller's utilisation rate and points; its account registration follows what it stored
     * and the tracking flag the request sent.
     */
    private JsonObject utilizationRate(User caller, Map<String, String> params) {
        if (caller == null) {
            return error("T14", "not logged in");
        }
        if (caller.utilizationError != null) {
            return error(caller.utilizationError, "utilization rate failed");
        }
        JsonObject registration = new JsonObject();
        registration.addProperty("user_name_registered", caller.name != null);
        registration.addProperty("mail_address_registered", caller.mail != null);
        registration.addProperty("location_log_allowed", Boolean.parseBoolean(params.get("is_accumulate")));
        JsonObject travel = new JsonObject();
        travel.add("account_registration", registration);
        JsonObject nissan = new JsonObject();
        nissan.addProperty("notification_allowed", caller.fcmToken != null);
        JsonObject point = new JsonObject();
        point.addProperty("point", caller.points);
        JsonObject rate = new JsonObject();
        rate.addProperty("numerator", caller.rateNumerator);
        rate.addProperty("denominator", caller.rateDenominator);
        JsonObject answer = ok();
        answer.add("travel", travel);
        answer.add("nissan", nissan);
        answer.add("point", point);
        answer.add("rate", rate);
        return answer;
    }

    private JsonObject pointIndex(User caller) {
        JsonObject answer = new JsonObject();
        answer.addProperty("can_subscript", caller != null && caller.points > 0);
        answer.addProperty("point", caller == null ? 0 : caller.points);
        return answer;
    }

    private JsonObject licenseRemain(User caller) {
        JsonObject answer = new JsonObject();
        answer.addProperty("remain", caller != null && caller.licenseRemain);
        return answer;
    }

    private synchronized JsonObject interestedTags() {
        JsonObject answer = new JsonObject();
        JsonArray items = new JsonArray();
        interestedTags.forEach(items::add);
        answer.add("items", items);
        return answer;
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

    /** The stored spots whose Japanese name holds word (all when there is no word). */
    private synchronized JsonObject spotList(String word) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject spot : spots) {
            if (word == null || spot.getAsJsonObject("name").get("ja").getAsString().contains(word)) {
                found.add(spot);
            }
        }
        return items(found, null, null);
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

    /** The stored plan with the id, whichever trip holds it. */
    private synchronized JsonObject heldPlan(String planId) {
        for (JsonArray plans : plansByTrip.values()) {
            for (JsonElement p : plans) {
                if (p.getAsJsonObject().get("plan_id").getAsString().equals(planId)) {
                    return p.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Stores the sent days ({"items": [schedule...]}) in the plan, each in place of the stored day of its date. */
    private synchronized JsonObject saveSchedule(String planId, String json) {
        JsonObject plan = heldPlan(planId);
        if (plan == null || json == null) {
            return error("T10", "no plan " + planId);
        }
        JsonArray stored = plan.has("schedules") ? plan.getAsJsonArray("schedules") : new JsonArray();
        for (JsonElement sent : JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("items")) {
            String date = sent.getAsJsonObject().get("date").getAsString();
            for (int i = 0; i < stored.size(); i++) {
                if (stored.get(i).getAsJsonObject().get("date").getAsString().equals(date)) {
                    stored.remove(i);
                    break;
                }
            }
            stored.add(sent);
        }
        plan.add("schedules", stored);
        plan.addProperty("update_time", OffsetDateTime.now().toString());
        return ok();
    }

    private String ownerOf(String planId) {
        for (Map.Entry<String, JsonArray> trip : plansByTrip.entrySet()) {
            for (JsonElement p : trip.getValue()) {
                JsonObject plan = p.getAsJsonObject();
                if (plan.get("plan_id").getAsString().equals(planId) && !plan.has("members")) {
                    return trip.getKey();
                }
            }
        }
        return null;
    }

    private String memberName(String tripId) {
        User user = tripId == null ? null : usersByTrip.get(tripId);
        return user == null || user.name == null ? "" : user.name;
    }

    private static JsonObject member(String tripId, String userName, boolean owner) {
        JsonObject member = new JsonObject();
        member.addProperty("trip_id", tripId);
        member.addProperty("user_name", userName);
        member.addProperty("is_owner", owner);
        return member;
    }

    /** The trip's plans, each saying whether the trip owns it (a shared plan's first member is its owner). */
    private synchronized JsonObject plansOf(String tripId) {
        JsonObject answer = stored(plansByTrip, tripId);
        for (JsonElement p : answer.getAsJsonArray("items")) {
            JsonObject plan = p.getAsJsonObject();
            List<String> members = planMemberTrips(plan.get("plan_id").getAsString());
            plan.addProperty("is_owner", members.isEmpty() || members.get(0).equals(tripId));
        }
        return answer;
    }

    /** The plan's members as my/plan/member/list answers them (none for a plan that is not shared). */
    private synchronized JsonObject planMembers(String planId) {
        JsonObject plan = heldPlan(planId);
        if (plan == null) {
            return error("T10", "no plan " + planId);
        }
        JsonObject answer = ok();
        answer.add("items", plan.has("members") ? plan.getAsJsonArray("members").deepCopy() : new JsonArray());
        return answer;
    }

    private synchronized JsonObject joinPlan(String tripId, String planId) {
        if (heldPlan(planId) == null || tripId == null || !usersByTrip.containsKey(tripId)) {
            return error("T10", "no plan " + planId + " or trip " + tripId);
        }
        if (!planMemberTrips(planId).contains(tripId)) {
            addPlanMember(planId, tripId, memberName(tripId));
        }
        return ok();
    }

    /** Takes the member out of the plan; the plan leaves the member's list. */
    private synchronized JsonObject leavePlan(String tripId, String planId) {
        JsonObject plan = heldPlan(planId);
        if (plan == null || !planMemberTrips(planId).contains(tripId)) {
            return error("T10", "no member " + tripId + " in plan " + planId);
        }
        JsonArray members = plan.getAsJsonArray("members");
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).getAsJsonObject().get("trip_id").getAsString().equals(tripId)) {
                members.remove(i);
                break;
            }
        }
        plansByTrip.getOrDefault(tripId, new JsonArray()).remove(plan);
        return ok();
    }

    /** The trip's saved route-search condition (only the answer code while none is saved). */
    private synchronized JsonObject routeCondition(User caller, String tripId) {
        if (caller == null || !caller.tripId.equals(tripId)) {
            return error("T14", "not logged in");
        }
        JsonObject answer = ok();
        JsonObject saved = routeConditionsByTrip.get(tripId);
        if (saved != null) {
            saved.entrySet().forEach(e -> answer.add(e.getKey(), e.getValue().deepCopy()));
        }
        return answer;
    }

    private synchronized JsonObject saveRouteCondition(User caller, String tripId, String condition) {
        if (caller == null || !caller.tripId.equals(tripId) || condition == null) {
            return error("T14", "not logged in");
        }
        routeConditionsByTrip.put(tripId, JsonParser.parseString(condition).getAsJsonObject());
        return ok();
    }

    /** The trip's saved route-search condition as sent (null while none is saved). */
    public synchronized JsonObject routeCondition(String tripId) {
        JsonObject saved = routeConditionsByTrip.get(tripId);
        return saved == null ? null : saved.deepCopy();
    }

    /** The trip's location logs dated from..to (yyyyMMdd, both included). */
    private synchronized JsonObject locationLogs(String tripId, String from, String to) {
        JsonArray items = new JsonArray();
        for (JsonElement log : locationLogsByTrip.getOrDefault(tripId == null ? "" : tripId, new JsonArray())) {
            String date = log.getAsJsonObject().get("date").getAsString().replace("-", "");
            if (date.compareTo(from) >= 0 && date.compareTo(to) <= 0) {
                items.add(log);
            }
        }
        JsonObject answer = ok();
        answer.add("items", items);
        return answer;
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
