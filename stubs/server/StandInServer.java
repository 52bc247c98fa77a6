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
        JsonObject homeArea;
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
    private final List<String[]> airportRoutes = new ArrayList<>();
    private final List<JsonObject> pickups = new ArrayList<>();
    private final List<JsonObject> addresses = new ArrayList<>();
    private final List<JsonObject> articles = new ArrayList<>();
    private final List<JsonObject> articleProviders = new ArrayList<>();
    private final List<JsonObject> spotAreas = new ArrayList<>();
    private final List<JsonObject> features = new ArrayList<>();
    private final List<JsonObject> rankedSpots = new ArrayList<>();
    private final Map<String, JsonArray> plansByTrip = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploadedImages = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> reservationsByTrip = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> collectionsByTrip = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> spotsByCollection = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> savedSpotsByTrip = new ConcurrentHashMap<>();
    private final Map<String, List<String>> membersByCollection = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> savedArticlesByTrip = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> savedModelPlansByTrip = new ConcurrentHashMap<>();
    private final List<JsonObject> modelPlans = new ArrayList<>();
    /** Spots, activities and hotels (their "kind"), with their tags, that the search endpoints filter. */
    private final List<JsonObject> spots = new ArrayList<>();
    private final List<JsonObject> areas = new ArrayList<>();
    private final List<JsonObject> interestLabels = new ArrayList<>();
    private final List<JsonObject> transportNodes = new ArrayList<>();
    private final List<JsonObject> transportLinks = new ArrayList<>();
    private final List<JsonObject> mynaviHotels = new ArrayList<>();
    /** A spot's congestion by hour and its opening hours ("HH:mm" twice, Japan time), by spot code. */
    private final Map<String, JsonArray> congestionsBySpot = new ConcurrentHashMap<>();
    private final Map<String, String[]> openingHoursBySpot = new ConcurrentHashMap<>();
    private final List<JsonObject> flightCompanies = new ArrayList<>();
    private final Map<String, JsonObject> flightBookings = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> importedMailsByTrip = new ConcurrentHashMap<>();
    private final List<String> planPushes = new ArrayList<>();
    private final List<JsonObject> specialPasses = new ArrayList<>();
    private final List<JsonObject> recommendedSpots = new ArrayList<>();
    /** The travel trigger evaluations: a content's "type code" to the score sent for it. */
    private final Map<String, Integer> evaluations = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> locationLogsByTrip = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> routeConditionsByTrip = new ConcurrentHashMap<>();
    private final List<String> requestLog = new ArrayList<>();
    private final List<String> passwordResets = new ArrayList<>();
    private final Map<String, JsonArray> webReservationsBySeq = new ConcurrentHashMap<>();
    private final Map<String, String> opinionTypesByToken = new ConcurrentHashMap<>();
    private final Map<String, String> pages = new ConcurrentHashMap<>();
    private volatile String maintenanceUrl;
    /** Whether the travel-trigger programme runs now, which initialcheck answers (nissan_tt.duration_of_poc). */
    private volatile boolean programmePeriod;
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

    /** Adds an airport at lat, lon (the form saves a flight with its airports' coordinates). */
    public synchronized void addAirport(String node, String code, String name, String area, boolean major,
            double lat, double lon) {
        addAirport(node, code, name, area, major);
        JsonObject coord = new JsonObject();
        coord.addProperty("lat", lat);
        coord.addProperty("lon", lon);
        airports.get(airports.size() - 1).add("coord", coord);
    }

    /** Adds a flight route from one airport code to another, answered by flight/airport?code=. */
    public synchronized void addAirportRoute(String fromCode, String toCode) {
        airportRoutes.add(new String[] {fromCode, toCode});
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

    /** Adds an article of a genre (interest label), an area of spot/area/list and a provider, which article/list filters by. */
    public synchronized void addArticle(String id, String title, String labelId, String areaId, String providerId) {
        addArticle(id, title);
        JsonObject article = articles.get(articles.size() - 1);
        JsonObject label = new JsonObject();
        label.addProperty("id", labelId);
        article.add("interest_labels", new JsonArray());
        article.getAsJsonArray("interest_labels").add(label);
        JsonObject area = new JsonObject();
        area.addProperty("code", areaId);
        article.add("areas", new JsonArray());
        article.getAsJsonArray("areas").add(area);
        for (JsonObject provider : articleProviders) {
            if (provider.get("id").getAsString().equals(providerId)) {
                article.add("provider", provider);
            }
        }
    }

    /** Adds an article whose image carries a credit; a native one has its body as text components. */
    public synchronized void addArticle(String id, String title, String imageCredit, boolean nativeBody) {
        addArticle(id, title);
        JsonObject article = articles.get(articles.size() - 1);
        JsonObject credit = new JsonObject();
        credit.addProperty("name", imageCredit);
        JsonObject image = new JsonObject();
        image.add("credit", credit);
        article.add("image", image);
        if (nativeBody) {
            JsonObject body = new JsonObject();
            body.add("contents", new JsonArray());
            body.add("outline", new JsonObject());
            article.add("text_components", body);
        }
    }

    /** Adds an article provider (a medium) that article/provider/list answers with. */
    public synchronized void addArticleProvider(String id, String name) {
        JsonObject provider = new JsonObject();
        provider.addProperty("id", id);
        provider.addProperty("name", name);
        articleProviders.add(provider);
    }

    /** Adds an area that spot/area/list answers with: its id, name and the address code its page opens. */
    public synchronized void addSpotArea(String id, String name, String addressCode) {
        JsonObject area = new JsonObject();
        area.addProperty("id", id);
        area.addProperty("name", name);
        area.addProperty("address", addressCode);
        spotAreas.add(area);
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
        spot.add("trip_advisor", reviews());
        rankedSpots.add(spot);
    }

    /** Adds a spot that spot/list answers with when its name holds the searched word. */
    public synchronized void addSpot(String code, String name, double lat, double lon) {
        addSpot("spot", code, name, lat, lon, "", "", "");
        spots.get(spots.size() - 1).addProperty("type", "spot");
    }

    /** Adds a spot of the category (a hotel, say) with its address and phone, that spot/list finds by word. */
    public synchronized void addSpot(String code, String name, double lat, double lon, String categoryCode,
                                     String addressName, String phone) {
        addSpot("spot", code, name, lat, lon, "", categoryCode, "");
        JsonObject address = new JsonObject();
        address.addProperty("ja", addressName);
        spots.get(spots.size() - 1).add("address_name", address);
        spots.get(spots.size() - 1).addProperty("phone", phone);
        spots.get(spots.size() - 1).addProperty("display_phone", phone);
    }

    /** Adds an airline that flight/company/list answers with. */
    public synchronized void addFlightCompany(String code, String name) {
        JsonObject company = new JsonObject();
        company.addProperty("code", code);
        company.addProperty("name", name);
        flightCompanies.add(company);
    }

    /**
     * Adds a flight booked through the partner travel agency, which rsv/flight/insert finds by its
     * contact (booking) number and phone (its digits) and copies into the asking trip's reservations.
     */
    public synchronized void addFlightBooking(String contactNumber, String tel, String flightNo, String from,
                                              String to, String startTime, String endTime) {
        JsonObject booking = new JsonObject();
        booking.addProperty("type", "flight");
        booking.addProperty("start_time", startTime);
        booking.addProperty("start_name", from);
        booking.addProperty("end_time", endTime);
        booking.addProperty("end_name", to);
        booking.addProperty("cfm_no", contactNumber);
        booking.addProperty("is_sysazo_reserve", true);
        JsonObject detail = new JsonObject();
        detail.addProperty("flight_no", flightNo);
        booking.add("detail", detail);
        flightBookings.put(contactNumber + "/" + tel.replaceAll("[^0-9]", ""), booking);
    }

    /** Puts an agency flight booking into the trip's reservations, as rsv/flight/insert does. */
    public void importFlightBooking(String tripId, String contactNumber, String tel) {
        JsonObject request = new JsonObject();
        request.addProperty("trip_id", tripId);
        request.addProperty("contact_number", contactNumber);
        request.addProperty("tel", tel);
        insertFlightBooking(request);
    }

    /**
     * A booking mail for a hotel that reached the trip's forwarding address, as the server's mail
     * reader parsed it (status OK, being or error; dates as yyyyMMddHHmm or yyyyMMdd).
     */
    public synchronized void addImportedHotelMail(String tripId, String status, String checkIn, String checkOut,
                                                  String spotCode, String spotName, double lat, double lon) {
        JsonObject spot = new JsonObject();
        spot.addProperty("code", spotCode);
        JsonObject multi = new JsonObject();
        multi.addProperty("ja", spotName);
        spot.add("name", multi);
        JsonObject coord = new JsonObject();
        coord.addProperty("lat", lat);
        coord.addProperty("lon", lon);
        spot.add("coord", coord);
        JsonObject item = new JsonObject();
        item.addProperty("data_classification", "hotel");
        item.addProperty("check_in_datetime", checkIn);
        item.addProperty("check_out_datetime", checkOut);
        item.add("arrival_spot", spot);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject mail = new JsonObject();
        mail.addProperty("status", status);
        mail.addProperty("request_id", "mail-" + UUID.randomUUID());
        mail.add("items", items);
        importedMailsByTrip.computeIfAbsent(tripId, k -> new JsonArray()).add(mail);
    }

    /** The trip's reservations as the server holds them (rsv/get's items). */
    public synchronized List<JsonObject> reservationRows(String tripId) {
        List<JsonObject> list = new ArrayList<>();
        reservationsByTrip.getOrDefault(tripId, new JsonArray()).forEach(r -> list.add(r.getAsJsonObject()));
        return list;
    }

    /** Adds a partner hotel offer with its refine names that hotel/mynavi answers, nearest first, around a coordinate. */
    public synchronized void addMynaviHotel(String id, String name, int price, double lat, double lon, String... refineNames) {
        JsonObject hotel = new JsonObject();
        hotel.addProperty("id", id);
        hotel.addProperty("image", baseUrl() + "image/" + id + ".png");
        hotel.addProperty("name", name);
        hotel.addProperty("price", price);
        hotel.addProperty("guest", 2);
        hotel.addProperty("url", baseUrl() + "web/hotel/" + id);
        JsonArray refine = new JsonArray();
        for (String refineName : refineNames) {
            refine.add(refineName);
        }
        hotel.add("refine_name", refine);
        JsonObject coord = new JsonObject();
        coord.addProperty("lat", lat);
        coord.addProperty("lon", lon);
        hotel.add("coord", coord);
        mynaviHotels.add(hotel);
    }

    /** The stored plan with the id (its schedules as last saved), or null. */
    public synchronized JsonObject plan(String tripId, String planId) {
        for (JsonElement plan : plansByTrip.getOrDefault(tripId, new JsonArray())) {
            if (planId.equals(plan.getAsJsonObject().get("plan_id").getAsString())) {
                return plan.getAsJsonObject();
            }
        }
        return null;
    }

    /** Copies of the trip's stored plans, in the order they were stored. */
    public synchronized List<JsonObject> plans(String tripId) {
        List<JsonObject> plans = new ArrayList<>();
        plansByTrip.getOrDefault(tripId, new JsonArray()).forEach(p -> plans.add(p.getAsJsonObject().deepCopy()));
        return plans;
    }

    /** The pushes push/plan/send was asked to send to plans' members, as "plan: title / body". */
    public synchronized List<String> planPushes() {
        return new ArrayList<>(planPushes);
    }

    /** Adds a hotel stay with its place, address and phone to those rsv/get answers the trip with. */
    public synchronized void addHotelReservation(String tripId, String rsvId, String name, String startTime,
                                                 String endTime, double lat, double lon, String address,
                                                 String phone) {
        addReservation(tripId, rsvId, "hotel", startTime, name, endTime);
        JsonArray list = reservationsByTrip.get(tripId);
        JsonObject reservation = list.get(list.size() - 1).getAsJsonObject();
        JsonObject coord = new JsonObject();
        coord.addProperty("lat", lat);
        coord.addProperty("lon", lon);
        reservation.add("start_coord", coord);
        reservation.add("end_coord", coord.deepCopy());
        JsonObject detail = new JsonObject();
        detail.addProperty("code", "spot-" + rsvId);
        detail.addProperty("address", address);
        detail.addProperty("phone", phone);
        reservation.add("detail", detail);
        reservation.addProperty("cost_code", "jpy");
    }

    /** The spot codes of the plan's day (yyyy-MM-dd) in their order, as plan/saveSchedule stored them. */
    public synchronized List<String> planSpots(String planId, String date) {
        List<String> codes = new ArrayList<>();
        JsonObject plan = storedPlan(planId);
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
        JsonObject plan = storedPlan(planId);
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
        JsonObject plan = storedPlan(planId);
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

    /** Adds a day with one spot to the model plan's days that a plan takes (for_plan_schedules), and counts its days and nights. */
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
                plan.addProperty("days", days.size());
                plan.addProperty("nights", days.size() - 1);
            }
        }
    }

    /** The trip's saved route-search condition as sent (null while none is saved). */
    public synchronized JsonObject routeCondition(String tripId) {
        JsonObject saved = routeConditionsByTrip.get(tripId);
        return saved == null ? null : saved.deepCopy();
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

    /** Gives every spot of the plan's day an affiliate of this type (ticket, hotel), as partner spots carry one. */
    public synchronized void addDayAffiliates(String planId, String date, String type) {
        for (JsonElement day : storedPlan(planId).getAsJsonArray("schedules")) {
            if (date.equals(day.getAsJsonObject().get("date").getAsString())) {
                for (JsonElement event : day.getAsJsonObject().getAsJsonArray("events")) {
                    if (event.getAsJsonObject().has("poi")) {
                        JsonObject affiliate = new JsonObject();
                        affiliate.addProperty("type", type);
                        event.getAsJsonObject().getAsJsonObject("poi").add("affiliate", affiliate);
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

    /** Adds a model plan of the areas (spot/area/list ids) that valrozo/list finds by area. */
    public synchronized void addModelPlan(String id, String title, String... areaIds) {
        addModelPlan(id, title);
        JsonArray areas = new JsonArray();
        for (String areaId : areaIds) {
            JsonObject area = new JsonObject();
            area.addProperty("id", areaId);
            areas.add(area);
        }
        modelPlans.get(modelPlans.size() - 1).add("areas", areas);
    }

    /** Adds a special rail pass that route/pass/list answers with (annotation may be null). */
    public synchronized void addSpecialPass(String id, String name, String annotation) {
        JsonObject pass = new JsonObject();
        pass.addProperty("id", id);
        pass.addProperty("name", name);
        pass.addProperty("annotation_text", annotation);
        specialPasses.add(pass);
    }

    /** The score user/evaluation last stored for the content (null: none). */
    public Integer evaluation(String type, String code) {
        return evaluations.get(type + " " + code);
    }

    /** Adds a spot the travel trigger recommends: recommend/freeword answers it when its name holds the word. */
    public synchronized void addRecommendedSpot(String code, String name) {
        JsonObject spot = new JsonObject();
        spot.addProperty("code", code);
        spot.addProperty("name", name);
        recommendedSpots.add(spot);
    }

    /** Forgets the special rail passes added so far. */
    public synchronized void clearSpecialPasses() {
        specialPasses.clear();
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

    /** Adds an account with a mail address and password, as the web registration page stores it. */
    public synchronized String addMember(String mail, String password, String name) {
        User user = newUser();
        registerMail(user.tripId, mail, password);
        user.name = name;
        return user.tripId;
    }

    /** What the registration page (web/register) stores for the trip: its mail address and password. */
    public synchronized void registerMail(String tripId, String mail, String password) {
        User user = usersByTrip.get(tripId);
        user.mail = mail;
        user.password = password;
    }

    /** Publishes a web page (terms, help, the sign-up form) at the path under this server's root. */
    public void addPage(String path, String html) {
        pages.put(path, html);
    }

    /** The mail addresses a password reset was sent to. */
    public synchronized List<String> passwordResets() {
        return new ArrayList<>(passwordResets);
    }

    /** Adds a reservation made on the booking web under its seq, which rsv/copy copies into an account. */
    public synchronized void addWebReservation(String seq, String rsvId, String type, String startTime,
                                               String startName, String endTime) {
        JsonObject reservation = new JsonObject();
        reservation.addProperty("rsv_id", rsvId);
        reservation.addProperty("type", type);
        reservation.addProperty("start_time", startTime);
        reservation.addProperty("start_name", startName);
        reservation.addProperty("end_time", endTime);
        webReservationsBySeq.computeIfAbsent(seq, k -> new JsonArray()).add(reservation);
    }

    /** The ids of the trip's reservations. */
    public synchronized List<String> reservations(String tripId) {
        List<String> ids = new ArrayList<>();
        reservationsByTrip.getOrDefault(tripId, new JsonArray()).forEach(r -> ids.add(r.getAsJsonObject().get("rsv_id").getAsString()));
        return ids;
    }

    /** The feedback type each push token asked a feedback page for (feedback/opinion). */
    public synchronized Map<String, String> opinionRequests() {
        return new LinkedHashMap<>(opinionTypesByToken);
    }

    /** While set, every answer is code T82 with this page as its maintenance url; null ends the maintenance. */
    public void setMaintenance(String url) {
        maintenanceUrl = url;
    }

    /** Sets whether the travel-trigger programme's period runs now. */
    public void setProgrammePeriod(boolean running) {
        programmePeriod = running;
    }

    /** Sets the course type the account's logins carry (x-ntj-user-course-type): "", DATA_MANAGE or TRIP_PRO. */
    public void setCourseType(String tripId, String courseType) {
        usersByTrip.get(tripId).courseType = courseType;
    }

    /** The account's user name. */
    public String userName(String tripId) {
        return usersByTrip.get(tripId).name;
    }

    /** The name of the account's home area, null when it has none. */
    public String homeAreaName(String tripId) {
        JsonObject home = usersByTrip.get(tripId).homeArea;
        return home == null ? null : home.getAsJsonObject("address").getAsJsonObject("name").get("ja").getAsString();
    }

    /** Whether the account has a session (a login not yet logged out). */
    public boolean hasSession(String tripId) {
        return usersByTrip.get(tripId).token != null;
    }

    /** Adds a special feature whose spots are those with the tag. */
    public synchronized void addFeature(String searchWord, String imagePath, String spotTag) {
        addFeature(searchWord, imagePath);
        features.get(features.size() - 1).addProperty("spot_tag", spotTag);
    }

    /**
     * Adds a spot, an activity or a hotel (kind) that spot/list, activity/list and hotel/list/v2
     * find by word, address code prefix, area, category, tag and distance.
     */
    public synchronized void addSpot(String kind, String code, String name, double lat, double lon,
                                     String addressCode, String categoryCode, String tag) {
        JsonObject spot = new JsonObject();
        spot.addProperty("kind", kind);
        spot.addProperty("code", code);
        JsonObject multi = new JsonObject();
        multi.addProperty("ja", name);
        spot.add("name", multi);
        JsonObject coord = new JsonObject();
        coord.addProperty("lat", lat);
        coord.addProperty("lon", lon);
        spot.add("coord", coord);
        spot.addProperty("address_code", addressCode);
        if (addressCode.length() >= 2) {
            // The prefecture is the address code's first two digits, named as the stored address of that code.
            JsonObject prefecture = new JsonObject();
            prefecture.addProperty("address_code", addressCode.substring(0, 2));
            addresses.stream().filter(a -> a.get("code").getAsString().equals(addressCode.substring(0, 2))).findFirst()
                    .ifPresent(a -> prefecture.addProperty("name", a.getAsJsonObject("name").get("ja").getAsString()));
            spot.add("prefecture", prefecture);
        }
        spot.add("category", generalCode(categoryCode, categoryCode));
        spot.addProperty("tags", tag == null ? "" : tag);
        spot.add("trip_advisor", reviews());
        spots.add(spot);
    }

    /** Adds an area (a part of a prefecture) of the given address codes, as address/area lists it. */
    public synchronized void addArea(String code, String name, String text, String... addressCodes) {
        JsonObject area = new JsonObject();
        area.addProperty("code", code);
        area.addProperty("level", 1);
        area.addProperty("name", name);
        area.addProperty("text", text);
        JsonArray address = new JsonArray();
        for (String addressCode : addressCodes) {
            JsonObject member = new JsonObject();
            member.addProperty("code", addressCode);
            address.add(member);
        }
        area.add("address", address);
        areas.add(area);
    }

    /** Adds a level-2 area under a stored area, as address/area/alllist lists it among the area's children. */
    public synchronized void addSubArea(String parentCode, String code, String name) {
        JsonObject area = new JsonObject();
        area.addProperty("code", code);
        area.addProperty("level", 2);
        area.addProperty("name", name);
        for (JsonObject parent : areas) {
            if (parentCode.equals(parent.get("code").getAsString())) {
                if (!parent.has("children")) {
                    parent.add("children", new JsonArray());
                }
                parent.getAsJsonArray("children").add(area);
            }
        }
    }

    /** Adds an interest label (a genre) over the category codes, as interest/label/list answers it. */
    public synchronized void addInterestLabel(String id, String name, String categoryCodes) {
        JsonObject label = new JsonObject();
        label.addProperty("id", id);
        label.addProperty("name", name);
        label.addProperty("image_url", baseUrl() + "image/" + id + ".png");
        label.addProperty("category_codes", categoryCodes);
        interestLabels.add(label);
    }

    /** Adds an hour's congestion (hour "0" to "23", rate in percent, level 1 to 5) that spot/congestion answers the spot with. */
    public synchronized void addSpotCongestion(String code, String hour, String predictionRate, int level) {
        JsonObject congestion = new JsonObject();
        congestion.addProperty("hour", hour);
        congestion.addProperty("prediction_rate", predictionRate);
        congestion.addProperty("congestion_level", level);
        congestionsBySpot.computeIfAbsent(code, k -> new JsonArray()).add(congestion);
    }

    /** Gives a catalogue spot photos (their image paths and captions, in pairs) that spot answers it with. */
    public synchronized void addSpotPhotos(String code, String... pathsAndCaptions) {
        JsonArray images = new JsonArray();
        for (int i = 0; i + 1 < pathsAndCaptions.length; i += 2) {
            JsonObject image = new JsonObject();
            image.addProperty("path", pathsAndCaptions[i]);
            image.addProperty("caption", pathsAndCaptions[i + 1]);
            images.add(image);
        }
        JsonObject detail = new JsonObject();
        detail.add("images", images);
        JsonArray details = new JsonArray();
        details.add(detail);
        for (JsonObject spot : spots) {
            if (code.equals(spot.get("code").getAsString())) {
                spot.add("details", details);
            }
        }
    }

    /** Gives a catalogue spot a partner's ticket page, that spot/list/by-codes answers it with. */
    public synchronized void addTicketAffiliate(String code, String url) {
        JsonObject ticket = new JsonObject();
        ticket.addProperty("url", url);
        JsonArray tickets = new JsonArray();
        tickets.add(ticket);
        for (JsonObject spot : spots) {
            if (code.equals(spot.get("code").getAsString())) {
                spot.add("ticket_affiliate", tickets);
            }
        }
    }

    /** Sets a spot's opening hours ("HH:mm", Japan time); spot answers whether it is open at the time asked. */
    public void setOpeningHours(String code, String opens, String closes) {
        openingHoursBySpot.put(code, new String[] {opens, closes});
    }

    /** Adds a station or bus stop (type "station" or "busstop") that transport/node/list finds by name. */
    public synchronized JsonObject addTransportNode(String id, String name, String type, String addressCode,
                                                    double lat, double lon) {
        JsonObject node = new JsonObject();
        node.addProperty("id", id);
        JsonObject multi = new JsonObject();
        multi.addProperty("ja", name);
        node.add("name", multi);
        JsonArray types = new JsonArray();
        types.add(type);
        node.add("types", types);
        node.addProperty("address_code", addressCode);
        JsonObject coord = new JsonObject();
        coord.addProperty("lat", lat);
        coord.addProperty("lon", lon);
        node.add("coord", coord);
        transportNodes.add(node);
        return node;
    }

    /** Adds a line (type "train" or "bus") through the nodes, that transport/link/list finds by name. */
    public synchronized void addTransportLink(String id, String name, String type, JsonObject... nodes) {
        JsonObject link = new JsonObject();
        link.addProperty("id", id);
        JsonObject multi = new JsonObject();
        multi.addProperty("ja", name);
        link.add("name", multi);
        link.addProperty("type", type);
        JsonArray members = new JsonArray();
        for (JsonObject node : nodes) {
            members.add(node);
        }
        link.add("nodes", members);
        transportLinks.add(link);
    }

    /** A copy of the stored plan with this id (null if there is none). */
    public synchronized JsonObject plan(String planId) {
        JsonObject plan = storedPlan(planId);
        return plan == null ? null : plan.deepCopy();
    }

    public User user(String tripId) {
        return usersByTrip.get(tripId);
    }

    /** The push token the trip's user last sent to account/travel/push/token/update (null: none). */
    public String pushToken(String tripId) {
        return usersByTrip.get(tripId).fcmToken;
    }

    /** The push tokens the travel trigger's push/token holds. */
    public synchronized Set<String> partnerPushTokens() {
        return new LinkedHashSet<>(partnerPushTokens);
    }

    /** A spot's reviews as the server holds them: none are stored, so their count is 0. */
    private static JsonObject reviews() {
        JsonObject tripAdvisor = new JsonObject();
        tripAdvisor.addProperty("num_reviews", "0");
        return tripAdvisor;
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
            JsonElement answer = maintenanceUrl != null ? maintenance() : route(exchange, method, path, params, body, caller);
            if (answer == null) {
                send(exchange, 404, error("T21", "no such endpoint: " + method + " " + path));
            } else {
                send(exchange, answer.isJsonObject() && answer.getAsJsonObject().has("errors") ? 400 : 200, answer);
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
            case "GET address/list":
                return addressList(params);
            case "GET pickup/list":
                return pickupList();
            case "GET article/list":
                return items(tagged(tagged(tagged(matching(articles, "title", params.get("word")), "interest_labels", "id",
                        params.get("interest_label")), "areas", "code", params.get("area")), "provider", "id",
                        params.get("provider")), params.get("offset"), params.get("limit"));
            case "GET article/provider/list":
                return items(articleProviders, null, null);
            case "GET spot/area/list":
                return items(spotAreas, null, null);
            case "GET feature/list":
                return items(features, null, null);
            case "GET rank/spot/list":
                return items(rankedSpots, null, params.get("limit"));
            case "POST my/plan/selectall":
                return plansOf(params.get("trip_id"));
            case "POST plan/select":
                return planById(params.get("plan_id"));
            case "POST my/plan/update":
                return updatePlans(params.get("items"));
            case "POST my/plan/update/status":
                return sharePlan(params.get("plan_id"), params.get("is_coediting"));
            case "POST my/plan/insert":
                return insertPlans(params.get("trip_id"), params.get("items"));
            case "POST my/plan/delete":
                return deletePlan(params.get("plan_id"));
            case "POST upload/image":
                return uploadImages(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            case "POST plan/schedule/optimize/v2":
                return optimizedSchedule(params.get("json"));
            case "POST plan/saveSchedule":
                return saveSchedules(params.get("plan_id"), params.get("json"));
            case "POST plan/schedule/route/detail":
                return routeDetail(params);
            case "POST route/shape":
                return routeShape(params.get("start"), params.get("goal"));
            case "POST rsv/get":
                return stored(reservationsByTrip, params.get("user_id"));
            case "POST my/collection/select/list":
                return collectionsForSpot(params.get("trip_id"), params.get("spot_code"));
            case "POST my/collection/select":
                return collection(params.get("trip_id"), params.get("collection_id"));
            case "POST my/collection/spot/list":
                return stored(spotsByCollection, params.get("collection_id"));
            case "POST my/collection/spot/add":
                return addCollectionSpot(params);
            case "POST my/collection/create":
                return createCollection(params.get("trip_id"), params.get("title"), params.get("note"));
            case "POST my/collection/duplicate":
                return duplicateCollection(params.get("trip_id"), params.get("collection_id"));
            case "POST my/collection/delete":
                return deleteCollection(params.get("collection_id"));
            case "POST my/collection/spot/delete":
                return deleteCollectionSpots(params.get("collection_id"), params.get("code"));
            case "POST my/collection/spot/update":
                return updateCollectionSpot(params);
            case "POST my/collection/update/share-status":
                return updateCollection(params.get("collection_id"), null, null, params.get("share_status"));
            case "POST my/collection/update":
                return updateCollection(params.get("collection_id"), params.get("title"), params.get("note"), params.get("share_status"));
            case "POST my/collection/member/join":
                return joinCollection(params.get("trip_id"), params.get("collection_id"));
            case "POST my/collection/member/list":
                return collectionMembers(params.get("collection_id"));
            case "POST my/collection/member/delete":
                return leaveCollection(params.get("trip_id"), params.get("collection_id"));
            case "POST my/spot/insert":
                return saveItems(savedSpotsByTrip, params.get("trip_id"), params.get("items"), "code");
            case "POST my/spot/delete":
                return deleteItem(savedSpotsByTrip, params.get("trip_id"), "code", params.get("code"));
            case "POST my/spot/select":
                return paged(savedSpotData(params.get("trip_id")), params.get("offset"), params.get("limit"));
            case "POST my/spot/codes":
                return savedCodes(savedSpotsByTrip, params.get("trip_id"), "code", "type");
            case "POST my/article/insert":
                return saveItems(savedArticlesByTrip, params.get("trip_id"), params.get("items"), "article_id");
            case "POST my/article/delete":
                return deleteItem(savedArticlesByTrip, params.get("trip_id"), "article_id", params.get("article_id"));
            case "POST my/article/select":
                // My Page's article section sends a page number and no limit: without a limit, from the first.
                return paged(renamed(savedArticlesByTrip, params.get("trip_id"), "article_id", "id", "article_title", "title"),
                        params.get("limit") == null ? null : params.get("offset"), params.get("limit"));
            case "POST my/article/ids":
                return renamed(savedArticlesByTrip, params.get("trip_id"), "article_id", "id", "associated_info", "associated_info");
            case "POST my/valrozo/insert":
                return saveItems(savedModelPlansByTrip, params.get("trip_id"), params.get("items"), "valrozo_id");
            case "POST my/valrozo/delete":
                return deleteItem(savedModelPlansByTrip, params.get("trip_id"), "valrozo_id", params.get("valrozo_id"));
            case "POST my/valrozo/selectall":
                return renamed(savedModelPlansByTrip, params.get("trip_id"), "valrozo_id", "id", "plan_title", "title",
                        "favorite_register_time", "favorite_register_time", "associated_info", "associated_info");
            case "GET rsv/web/top":
                return webPage("booking/top?sale_type=" + params.getOrDefault("sale_type", ""));
            case "GET article/index":
                return itemsWith(articles, "id", params.get("id"));
            case "GET spot":
                return spotDetail(params.get("code"));
            case "GET spot/congestion":
                return spotCongestion(params.get("code"));
            case "GET valrozo":
                return itemsWith(modelPlans, "id", params.get("id"));
            case "POST user/evaluation":
                return storeEvaluation(body);
            case "GET user/evaluation":
                return evaluationOf(params.get("type"), params.get("code"));
            case "GET recommend/freeword":
                return recommended(params.get("word"));
            case "GET route/pass/list":
                return items(specialPasses, null, null);
            case "POST account/travel/utilization/rate":
                return utilizationRate(caller, params);
            case "GET point/index":
                return pointIndex(caller);
            case "GET license/remain":
                return licenseRemain(caller);
            case "GET interested/tag":
                return interestedTags();
            case "POST account/travel/login":
                return mailLogin(exchange, params.get("login_id"), params.get("password"));
            case "POST account/travel/forgetpass":
                return forgetPassword(params.get("address"));
            case "POST account/travel/logout":
                return logout(caller, params.get("trip_id"));
            case "POST account/travel/name/update":
                return updateName(params.get("trip_id"), params.get("user_name"));
            case "POST account/travel/register/mail/address":
                return tripPage(params.get("trip_id"), "register");
            case "POST account/travel/info":
                return tripPage(params.get("trip_id"), "account");
            case "POST rsv/copy":
                return copyReservations(params.get("seq_list"), params.get("user_id"));
            case "POST my/area/home/register":
                return registerHomeArea(params);
            case "POST my/area/home/delete":
                return deleteHomeArea(params.get("trip_id"));
            case "GET feedback/opinion":
                return opinionPage(exchange.getRequestHeaders().getFirst("x_up_notification_fcm_token"), params.get("type"));
            case "POST rsv/save":
                return saveReservation(params);
            case "POST rsv/delete":
                return deleteReservation(params.get("trip_id"), params.get("rsv_id"));
            case "POST rsv/gpt/import/fetch/address":
                return forwardingAddress(params.get("trip_id"));
            case "POST rsv/gpt/import/list/request":
                return stored(importedMailsByTrip, params.get("trip_id"));
            case "POST rsv/web/detail":
                return reservationWebDetail(params.get("sale_type"), params.get("tel"), params.get("reserve_id"));
            case "GET flight/company/list":
                return items(flightCompanies, null, null);
            case "POST rsv/flight/insert":
                return insertFlightBooking(JsonParser.parseString(new String(body, StandardCharsets.UTF_8))
                        .getAsJsonObject());
            case "GET hotel/mynavi":
                return mynaviHotels(params.get("coord"));
            case "POST plan/schedule/rsv":
                return planWithReservation(params.get("trip_id"), params.get("plan_id"), params.get("rsv_id"));
            case "POST push/plan/send":
                return sendPlanPush(params.get("plan_id"), params.get("title"), params.get("body"));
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
            case "GET feedback/opinion/detail":
                return new JsonPrimitive("<html><body><p>" + params.get("id") + "</p></body></html>");
            case "GET spot/list":
                return spotList("spot", params);
            case "GET spot/list/by-codes":
                return spotsByCodes(params.get("codes"));
            case "GET activity/list":
                return spotList("activity", params);
            case "GET hotel/list":
            case "GET hotel/list/v2":
                return spotList("hotel", params);
            case "GET address/area/alllist":
                return items(areas, null, null);
            case "GET address/area":
                return areaInfo(params.get("area"));
            case "GET interest/label/list":
                return interestLabels(params.get("id"));
            case "GET spot/parking/list":
                return spotList("parking", params);
            case "GET transport/node/list":
                return transportList(transportNodes, params);
            case "GET transport/node/around":
                return transportAround(params);
            case "GET transport/link/list":
                return transportList(transportLinks, params);
            case "GET valrozo/list":
                return items(tagged(matching(modelPlans, "title", params.get("word")), "areas", "id", params.get("spot-area")),
                        params.get("offset"), params.get("limit"));
            default:
                String page = "GET".equals(method) ? pages.get(exchange.getRequestURI().getPath().substring(1)) : null;
                return page == null ? null : new JsonPrimitive(page);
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

    /** The recommended spots whose name holds the word. */
    private synchronized JsonObject recommended(String word) {
        JsonArray items = new JsonArray();
        for (JsonObject spot : recommendedSpots) {
            if (word != null && spot.get("name").getAsString().contains(word)) {
                items.add(spot);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    /** Stores the score of an evaluation (result, code, type) as sent. */
    private JsonObject storeEvaluation(byte[] body) {
        JsonObject sent = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        evaluations.put(sent.get("type").getAsString() + " " + sent.get("code").getAsString(),
                sent.get("result").getAsInt());
        return ok();
    }

    /** The stored evaluation of a content, without a result when none was sent. */
    private JsonObject evaluationOf(String type, String code) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("type", type);
        answer.addProperty("result", evaluations.get(type + " " + code));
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

    /** The label with the id, or every label when the id names none (an area's code, or no id). */
    private synchronized JsonObject interestLabels(String id) {
        JsonObject one = itemsWith(interestLabels, "id", id);
        return one.getAsJsonArray("items").isEmpty() ? items(interestLabels, null, null) : one;
    }

    /** A spot by its code, from the ranking or the catalogue. */
    private synchronized JsonObject spotDetail(String code) {
        JsonObject ranked = itemsWith(rankedSpots, "code", code);
        JsonObject answer = (ranked.getAsJsonArray("items").isEmpty() ? itemsWith(spots, "code", code) : ranked).deepCopy();
        String[] hours = code == null ? null : openingHoursBySpot.get(code);
        if (hours != null) {
            String now = java.time.LocalTime.now(java.time.ZoneId.of("Asia/Tokyo")).toString().substring(0, 5);
            JsonObject opening = new JsonObject();
            opening.addProperty("is_open", now.compareTo(hours[0]) >= 0 && now.compareTo(hours[1]) < 0);
            answer.getAsJsonArray("items").forEach(spot -> spot.getAsJsonObject().add("opening_hours", opening));
        }
        return answer;
    }

    /** The spot's stored congestion by hour, its level the one of the hour now in Japan (none: no items). */
    private synchronized JsonObject spotCongestion(String code) {
        JsonArray items = new JsonArray();
        JsonArray hours = code == null ? null : congestionsBySpot.get(code);
        if (hours != null) {
            JsonObject congestion = new JsonObject();
            congestion.addProperty("id", code);
            congestion.add("congestions", hours);
            String now = String.valueOf(java.time.LocalTime.now(java.time.ZoneId.of("Asia/Tokyo")).getHour());
            hours.forEach(h -> {
                if (now.equals(h.getAsJsonObject().get("hour").getAsString())) {
                    congestion.add("congestion_level", h.getAsJsonObject().get("congestion_level"));
                }
            });
            items.add(congestion);
        }
        JsonObject answer = ok();
        answer.add("items", items);
        return answer;
    }

    /** The stations or stops of the type nearest to the point first, as many as the limit asks. */
    private synchronized JsonObject transportAround(Map<String, String> params) {
        String coord = params.get("coord");
        String type = params.get("type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject node : transportNodes) {
            if (type == null || type.isEmpty() || node.getAsJsonArray("types").contains(new JsonPrimitive(type))) {
                found.add(node);
            }
        }
        if (coord != null && coord.contains(",")) {
            double lat = Double.parseDouble(coord.split(",")[0]);
            double lon = Double.parseDouble(coord.split(",")[1]);
            java.util.function.ToDoubleFunction<JsonObject> metres = n -> distance(lat, lon,
                    n.getAsJsonObject("coord").get("lat").getAsDouble(), n.getAsJsonObject("coord").get("lon").getAsDouble());
            found.sort(java.util.Comparator.comparingDouble(metres));
            // Each node with its distance in metres from the point.
            found.replaceAll(n -> {
                JsonObject near = n.deepCopy();
                near.addProperty("distance", Math.round(metres.applyAsDouble(n)));
                return near;
            });
        }
        return items(found, null, params.get("limit"));
    }

    /** The stored addresses whose code starts with one of the asked codes, or whose name holds the word. */
    private synchronized JsonObject addressList(Map<String, String> params) {
        List<String> codes = split(params.get("address"));
        String word = params.get("word");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject address : addresses) {
            String code = address.get("code").getAsString();
            boolean byCode = !codes.isEmpty() && codes.stream().anyMatch(code::startsWith);
            boolean byWord = word != null && !word.isEmpty()
                    && address.getAsJsonObject("name").get("ja").getAsString().contains(word);
            if (byCode || byWord) {
                found.add(address);
            }
        }
        return items(found, params.get("offset"), params.get("limit"));
    }

    /** Stations, stops or lines whose name contains the word and whose type is the one asked for. */
    private synchronized JsonObject transportList(List<JsonObject> stored, Map<String, String> params) {
        String word = params.getOrDefault("word", "");
        String type = params.get("type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : stored) {
            boolean typed = type == null || type.isEmpty() || (item.has("types")
                    ? item.getAsJsonArray("types").contains(new JsonPrimitive(type))
                    : type.equals(item.get("type").getAsString()));
            if (typed && item.getAsJsonObject("name").get("ja").getAsString().contains(word)) {
                found.add(item);
            }
        }
        JsonObject answer = items(found, params.get("offset"), params.get("limit"));
        JsonObject count = new JsonObject();
        count.addProperty("total", found.size());
        count.addProperty("offset", params.get("offset") == null ? 0 : Integer.parseInt(params.get("offset")));
        count.addProperty("limit", answer.getAsJsonArray("items").size());
        answer.add("count", count);
        return answer;
    }

    /** The stored items whose field key contains the word (all of them without a word). */
    private synchronized List<JsonObject> matching(List<JsonObject> stored, String key, String word) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : stored) {
            if (word == null || word.isEmpty() || (item.has(key) && item.get(key).getAsString().contains(word))) {
                found.add(item);
            }
        }
        return found;
    }

    /**
     * The items whose key (an object or an array of objects) holds one of the sent values (dot or comma
     * separated) under field; all of them when none is sent.
     */
    private synchronized List<JsonObject> tagged(List<JsonObject> stored, String key, String field, String values) {
        List<String> wanted = split(values);
        if (wanted.isEmpty()) {
            return stored;
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : stored) {
            JsonArray held = new JsonArray();
            if (item.has(key) && item.get(key).isJsonArray()) {
                held = item.getAsJsonArray(key);
            } else if (item.has(key)) {
                held.add(item.get(key));
            }
            for (JsonElement each : held) {
                if (each.getAsJsonObject().has(field) && wanted.contains(each.getAsJsonObject().get(field).getAsString())) {
                    found.add(item);
                    break;
                }
            }
        }
        return found;
    }

    /** The stored spots of the kind that match every filter the request sets. */
    private synchronized JsonObject spotList(String kind, Map<String, String> params) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject spot : spots) {
            if (kind.equals(spot.get("kind").getAsString()) && spotMatches(spot, params)) {
                found.add(spot);
            }
        }
        String limit = params.containsKey("listLength") ? params.get("listLength") : params.get("limit");
        return items(found, params.get("offset"), limit);
    }

    /** spot/list/by-codes: the catalogue spots of the dot-joined codes. */
    private synchronized JsonObject spotsByCodes(String codes) {
        List<String> wanted = split(codes);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject spot : spots) {
            if (wanted.contains(spot.get("code").getAsString())) {
                found.add(spot);
            }
        }
        return items(found, null, null);
    }

    private boolean spotMatches(JsonObject spot, Map<String, String> params) {
        String word = params.get("word");
        if (word != null && !word.isEmpty()
                && !spot.getAsJsonObject("name").get("ja").getAsString().contains(word)) {
            return false;
        }
        String addressCode = spot.get("address_code").getAsString();
        List<String> prefixes = new ArrayList<>(split(params.get("address")));
        for (String areaCode : split(params.get("area"))) {
            List<String> ofArea = areaAddressCodes(areaCode);
            prefixes.addAll(ofArea.isEmpty() ? List.of(areaCode) : ofArea);
        }
        if (!prefixes.isEmpty() && prefixes.stream().noneMatch(addressCode::startsWith)) {
            return false;
        }
        List<String> categories = split(params.get("category"));
        if (!categories.isEmpty() && !categories.contains(spot.getAsJsonObject("category").get("code").getAsString())) {
            return false;
        }
        List<String> tags = split(params.get("include-any-tags"));
        if (!tags.isEmpty() && tags.stream().noneMatch(split(spot.get("tags").getAsString())::contains)) {
            return false;
        }
        // A word finds by name anywhere; only searches without one keep to the radius around a point.
        if (word != null && !word.isEmpty()) {
            return true;
        }
        JsonObject c = spot.getAsJsonObject("coord");
        String coord = params.get("coord");
        String radius = params.containsKey("radius") ? params.get("radius") : params.get("distance");
        double lat;
        double lon;
        if (coord != null && coord.contains(",")) {
            lat = Double.parseDouble(coord.split(",")[0]);
            lon = Double.parseDouble(coord.split(",")[1]);
        } else if (params.get("lat") != null && params.get("lon") != null) {
            lat = Double.parseDouble(params.get("lat"));
            lon = Double.parseDouble(params.get("lon"));
        } else {
            return true;
        }
        if (radius == null || radius.isEmpty()) {
            return true;
        }
        return distance(lat, lon, c.get("lat").getAsDouble(), c.get("lon").getAsDouble()) <= Double.parseDouble(radius);
    }

    private synchronized List<String> areaAddressCodes(String areaCode) {
        List<String> codes = new ArrayList<>();
        for (JsonObject area : areas) {
            if (area.get("code").getAsString().equals(areaCode)) {
                area.getAsJsonArray("address").forEach(a -> codes.add(a.getAsJsonObject().get("code").getAsString()));
            }
        }
        return codes;
    }

    private static List<String> split(String values) {
        List<String> list = new ArrayList<>();
        if (values != null) {
            for (String value : values.split("[,.]")) {
                if (!value.isBlank()) {
                    list.add(value.trim());
                }
            }
        }
        return list;
    }

    /** An area's page: the stored areas inside the prefecture (or area) code, as its children. */
    private synchronized JsonObject areaInfo(String code) {
        JsonArray children = new JsonArray();
        for (JsonObject area : areas) {
            boolean inside = false;
            for (JsonElement address : area.getAsJsonArray("address")) {
                inside |= code != null && address.getAsJsonObject().get("code").getAsString().startsWith(code);
            }
            if (inside || area.get("code").getAsString().equals(code)) {
                children.add(area);
            }
        }
        JsonObject item = new JsonObject();
        item.add("children", children);
        JsonObject answer = ok();
        answer.add("item", item);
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
        JsonObject programme = new JsonObject();
        programme.addProperty("duration_of_poc", programmePeriod);
        answer.add("nissan_tt", programme);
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
        answer.add("my_area", user.homeArea);
        return answer;
    }

    private synchronized JsonObject mailLogin(HttpExchange exchange, String mail, String password) {
        for (User user : usersByTrip.values()) {
            if (mail != null && mail.equals(user.mail) && user.password != null && user.password.equals(password)) {
                return login(exchange, user);
            }
        }
        return error("T5", "unknown mail address or wrong password");
    }

    private synchronized JsonObject forgetPassword(String mail) {
        for (User user : usersByTrip.values()) {
            if (mail != null && mail.equals(user.mail)) {
                passwordResets.add(mail);
                return ok();
            }
        }
        return error("T5", "unknown mail address " + mail);
    }

    private JsonObject logout(User caller, String tripId) {
        if (caller == null || !caller.tripId.equals(tripId)) {
            return error("T14", "not logged in");
        }
        tripByToken.remove(caller.token);
        caller.token = null;
        return ok();
    }

    private JsonObject updateName(String tripId, String name) {
        User user = tripId == null ? null : usersByTrip.get(tripId);
        if (user == null) {
            return error("T14", "not logged in");
        }
        user.name = name;
        JsonObject answer = ok();
        answer.addProperty("trip_id", user.tripId);
        answer.addProperty("login_mail_address", user.mail);
        answer.addProperty("user_name", user.name);
        return answer;
    }

    /** A page of this server for the trip (the mail registration or the account page). */
    private JsonObject tripPage(String tripId, String page) {
        if (tripId == null || !usersByTrip.containsKey(tripId)) {
            return error("T14", "not logged in");
        }
        return webPage(page + "?trip_id=" + tripId);
    }

    /** Copies the web reservations of each seq in the list into the account and counts them. */
    private synchronized JsonObject copyReservations(String seqList, String tripId) {
        if (tripId == null || !usersByTrip.containsKey(tripId)) {
            return error("T14", "not logged in");
        }
        int count = 0;
        for (String seq : (seqList == null ? "" : seqList).split(",")) {
            JsonArray reservations = webReservationsBySeq.remove(seq.trim());
            if (reservations != null) {
                for (JsonElement r : reservations) {
                    JsonObject copy = r.getAsJsonObject().deepCopy();
                    copy.addProperty("user_id", tripId);
                    reservationsByTrip.computeIfAbsent(tripId, k -> new JsonArray()).add(copy);
                    count++;
                }
            }
        }
        JsonObject answer = ok();
        answer.addProperty("count", count);
        return answer;
    }

    private JsonObject registerHomeArea(Map<String, String> params) {
        User user = params.get("trip_id") == null ? null : usersByTrip.get(params.get("trip_id"));
        if (user == null) {
            return error("T14", "not logged in");
        }
        JsonObject address = new JsonObject();
        JsonObject name = new JsonObject();
        name.addProperty("ja", params.get("class_code"));
        address.add("name", name);
        JsonObject coord = new JsonObject();
        coord.addProperty("lat", Double.parseDouble(params.get("lat")));
        coord.addProperty("lon", Double.parseDouble(params.get("lon")));
        address.add("coord", coord);
        user.homeArea = new JsonObject();
        user.homeArea.add("address", address);
        user.homeArea.addProperty("stored_at", OffsetDateTime.now().toString());
        return ok();
    }

    private JsonObject deleteHomeArea(String tripId) {
        User user = tripId == null ? null : usersByTrip.get(tripId);
        if (user == null) {
            return error("T14", "not logged in");
        }
        user.homeArea = null;
        return ok();
    }

    /** The address of the feedback form for the type, recorded under the push token that asked. */
    private JsonPrimitive opinionPage(String token, String type) {
        opinionTypesByToken.put(token == null ? "" : token, String.valueOf(type));
        return new JsonPrimitive(baseUrl() + "web/feedback?type=" + type);
    }

    /** The answer to every call while the server is in maintenance. */
    private JsonObject maintenance() {
        JsonObject answer = error("T82", "under maintenance");
        JsonObject page = new JsonObject();
        page.addProperty("url", maintenanceUrl);
        answer.add("maintenance", page);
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
                items.add(code == null || code.isEmpty() ? airport : withRoutes(airport, code));
            }
        }
        JsonObject answer = ok();
        answer.add("items", items);
        return answer;
    }

    /** The airport with its routes: departures the codes flown to from it, arrivals those flown from. */
    private JsonObject withRoutes(JsonObject airport, String code) {
        JsonObject answer = airport.deepCopy();
        JsonArray departures = new JsonArray();
        JsonArray arrivals = new JsonArray();
        for (String[] route : airportRoutes) {
            if (code.equals(route[0])) {
                departures.add(route[1]);
            }
            if (code.equals(route[1])) {
                arrivals.add(route[0]);
            }
        }
        answer.add("departures", departures);
        answer.add("arrivals", arrivals);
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

    /** An answer's items from offset, at most limit of them. */
    private JsonObject paged(JsonObject answer, String offset, String limit) {
        List<JsonObject> all = new ArrayList<>();
        answer.getAsJsonArray("items").forEach(item -> all.add(item.getAsJsonObject()));
        return items(all, offset, limit);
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

    private synchronized JsonObject saveReservation(Map<String, String> params) {
        String tripId = params.get("user_id");
        if (tripId == null || !usersByTrip.containsKey(tripId) || params.get("type") == null) {
            return error("T10", "user and type are required");
        }
        JsonObject reservation = new JsonObject();
        String rsvId = params.get("rsv_id");
        reservation.addProperty("rsv_id", rsvId == null || rsvId.isEmpty() ? "rsv-" + UUID.randomUUID() : rsvId);
        for (String key : new String[] {"type", "user_id", "start_time", "start_name", "end_time", "end_name", "cfm_no",
                "note", "prov_id"}) {
            if (params.get(key) != null) {
                reservation.addProperty(key, params.get(key));
            }
        }
        reservation.addProperty("cost", Integer.parseInt(params.getOrDefault("cost", "0")));
        for (String key : new String[] {"start_coord", "end_coord", "detail"}) {
            String json = params.get(key);
            if (json != null && !json.isEmpty()) {
                reservation.add(key, JsonParser.parseString(json));
            }
        }
        reservation.addProperty("update_time", OffsetDateTime.now().toString());
        JsonArray list = reservationsByTrip.computeIfAbsent(tripId, k -> new JsonArray());
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsJsonObject().get("rsv_id").getAsString().equals(
                    reservation.get("rsv_id").getAsString())) {
                list.set(i, reservation);
                return ok();
            }
        }
        list.add(reservation);
        return ok();
    }

    /** The trip's own address for forwarding booking mails: import+trip@this host. */
    private JsonObject forwardingAddress(String tripId) {
        if (tripId == null || !usersByTrip.containsKey(tripId)) {
            return error("T14", "not logged in");
        }
        JsonObject answer = ok();
        answer.addProperty("local", "import");
        answer.addProperty("alias", tripId);
        answer.addProperty("domain", "127.0.0.1");
        return answer;
    }

    /** Copies the agency's booking with the sent contact number and phone into the trip's reservations. */
    private synchronized JsonObject insertFlightBooking(JsonObject request) {
        String tripId = request.has("trip_id") ? request.get("trip_id").getAsString() : null;
        JsonObject booking = flightBookings.get(request.get("contact_number").getAsString() + "/"
                + request.get("tel").getAsString().replaceAll("[^0-9]", ""));
        if (tripId == null || !usersByTrip.containsKey(tripId)) {
            return error("T14", "not logged in");
        }
        if (booking == null) {
            return error("T10", "no booking with this contact number and phone");
        }
        JsonObject reservation = booking.deepCopy();
        reservation.addProperty("rsv_id", "rsv-" + UUID.randomUUID());
        reservation.addProperty("user_id", tripId);
        reservationsByTrip.computeIfAbsent(tripId, k -> new JsonArray()).add(reservation);
        return ok();
    }

    /**
     * The booking page of an agency booking, found by its booking number (reserve_id) and phone (its
     * digits); a wrong phone gets the API's error body (errors, HTTP 400).
     */
    private synchronized JsonObject reservationWebDetail(String saleType, String tel, String reserveId) {
        if (tel == null || reserveId == null || !flightBookings.containsKey(reserveId + "/" + tel.replaceAll("[^0-9]", ""))) {
            JsonObject error = new JsonObject();
            error.addProperty("code", "R01");
            error.addProperty("message", "no booking with this number and phone");
            error.addProperty("note", reserveId);
            JsonArray errors = new JsonArray();
            errors.add(error);
            JsonObject answer = new JsonObject();
            answer.add("errors", errors);
            return answer;
        }
        return webPage("booking/detail?sale_type=" + saleType + "&reserve_id=" + reserveId);
    }

    private synchronized JsonObject deleteReservation(String tripId, String rsvId) {
        JsonArray list = reservationsByTrip.getOrDefault(tripId == null ? "" : tripId, new JsonArray());
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsJsonObject().get("rsv_id").getAsString().equals(rsvId)) {
                list.remove(i);
                return ok();
            }
        }
        return error("T10", "no reservation " + rsvId);
    }

    /** The partner hotels, nearest to the coordinate first when one is sent. */
    private synchronized JsonObject mynaviHotels(String coord) {
        List<JsonObject> sorted = new ArrayList<>(mynaviHotels);
        if (coord != null && coord.contains(",")) {
            double lat = Double.parseDouble(coord.split(",")[0]);
            double lon = Double.parseDouble(coord.split(",")[1]);
            sorted.sort(java.util.Comparator.comparingDouble(h -> distance(lat, lon,
                    h.getAsJsonObject("coord").get("lat").getAsDouble(), h.getAsJsonObject("coord").get("lon").getAsDouble())));
        }
        return items(sorted, null, null);
    }

    /**
     * The plan as it would be with the reservation put in: a stay (or a move's start) becomes a
     * fixed, reserved stop on its start day. The plan itself changes only when the app saves it.
     */
    private synchronized JsonObject planWithReservation(String tripId, String planId, String rsvId) {
        JsonObject plan = tripId == null || planId == null ? null : plan(tripId, planId);
        JsonObject reservation = null;
        for (JsonElement r : reservationsByTrip.getOrDefault(tripId == null ? "" : tripId, new JsonArray())) {
            if (r.getAsJsonObject().get("rsv_id").getAsString().equals(rsvId)) {
                reservation = r.getAsJsonObject();
            }
        }
        if (plan == null || reservation == null) {
            return error("T10", "no such plan or reservation");
        }
        JsonObject copy = plan.deepCopy();
        if (!copy.has("plan_move")) {
            copy.addProperty("plan_move", "car");
        }
        String startTime = reservation.get("start_time").getAsString();
        JsonObject name = new JsonObject();
        name.addProperty("ja", reservation.get("start_name").getAsString());
        JsonObject poi = new JsonObject();
        poi.add("name", name);
        if (reservation.has("start_coord")) {
            poi.add("coord", reservation.get("start_coord"));
        }
        poi.addProperty("type", "spot");
        poi.addProperty("is_reserved", true);
        poi.addProperty("is_fixed", true);
        poi.addProperty("rsv_id", rsvId);
        poi.addProperty("rsv_type", reservation.get("type").getAsString());
        JsonObject event = new JsonObject();
        event.addProperty("start_time", startTime);
        event.addProperty("end_time", reservation.get("end_time").getAsString());
        event.addProperty("event_type", "poi");
        event.add("poi", poi);
        String day = startTime.substring(0, 10);
        JsonArray schedules = copy.has("schedules") ? copy.getAsJsonArray("schedules") : new JsonArray();
        JsonObject schedule = null;
        for (JsonElement each : schedules) {
            if (day.equals(each.getAsJsonObject().get("date").getAsString())) {
                schedule = each.getAsJsonObject();
            }
        }
        if (schedule == null) {
            schedule = new JsonObject();
            schedule.addProperty("date", day);
            schedule.add("events", new JsonArray());
            schedules.add(schedule);
        }
        schedule.getAsJsonArray("events").add(event);
        copy.add("schedules", schedules);
        JsonObject answer = ok();
        JsonArray items = new JsonArray();
        items.add(copy);
        answer.add("items", items);
        return answer;
    }

    private synchronized JsonObject sendPlanPush(String planId, String title, String body) {
        if (planId == null || planId.isEmpty()) {
            return error("T10", "plan_id is required");
        }
        planPushes.add(planId + ": " + title + " / " + body);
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
        JsonObject plan = storedPlan(planId);
        if (plan == null) {
            return error("T10", "no plan " + planId);
        }
        JsonObject answer = ok();
        answer.add("items", plan.has("members") ? plan.getAsJsonArray("members").deepCopy() : new JsonArray());
        return answer;
    }

    private synchronized JsonObject joinPlan(String tripId, String planId) {
        if (storedPlan(planId) == null || tripId == null || !usersByTrip.containsKey(tripId)) {
            return error("T10", "no plan " + planId + " or trip " + tripId);
        }
        if (!planMemberTrips(planId).contains(tripId)) {
            addPlanMember(planId, tripId, memberName(tripId));
        }
        return ok();
    }

    /** Takes the member out of the plan; the plan leaves the member's list. */
    private synchronized JsonObject leavePlan(String tripId, String planId) {
        JsonObject plan = storedPlan(planId);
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
        JsonObject answer = collectionsOf(tripId);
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
                    spot.add("area", new JsonObject());
                    // The coordinate comes as a JSON object in a string; GallaNo reads it back as an object.
                    if (params.get("coord") != null && params.get("coord").startsWith("{")) {
                        spot.add("coord", JsonParser.parseString(params.get("coord")));
                    }
                    spotsByCollection.computeIfAbsent(collectionId, k -> new JsonArray()).add(spot);
                    collection.addProperty("count", spotsByCollection.get(collectionId).size());
                    return ok();
                }
            }
        }
        return error("T10", "no collection " + collectionId);
    }

    /** Copies a collection and its spots under a new id for the trip. */
    private synchronized JsonObject duplicateCollection(String tripId, String collectionId) {
        JsonObject collection = findCollection(collectionId);
        if (tripId == null || !usersByTrip.containsKey(tripId) || collection == null) {
            return error("T10", "no collection " + collectionId);
        }
        JsonObject copy = collection.deepCopy();
        copy.addProperty("collection_id", "col-" + UUID.randomUUID());
        copy.addProperty("my_collection", true);
        collectionsByTrip.computeIfAbsent(tripId, k -> new JsonArray()).add(copy);
        spotsByCollection.put(copy.get("collection_id").getAsString(),
                spotsByCollection.getOrDefault(collectionId, new JsonArray()).deepCopy());
        JsonObject answer = ok();
        answer.add("collection_id", copy.get("collection_id"));
        return answer;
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

    /** The trip's own collections and those it joined (not its own), as copies. */
    private synchronized JsonObject collectionsOf(String tripId) {
        JsonObject answer = stored(collectionsByTrip, tripId);
        collectionsByTrip.forEach((owner, collections) -> collections.forEach(c -> {
            String id = c.getAsJsonObject().get("collection_id").getAsString();
            if (!owner.equals(tripId) && membersByCollection.getOrDefault(id, List.of()).contains(tripId)) {
                JsonObject joined = c.getAsJsonObject().deepCopy();
                joined.addProperty("my_collection", false);
                answer.getAsJsonArray("items").add(joined);
            }
        }));
        return answer;
    }

    /** The collection with the id, whoever holds it (null when none). */
    private synchronized JsonObject findCollection(String collectionId) {
        for (JsonArray collections : collectionsByTrip.values()) {
            for (JsonElement c : collections) {
                if (c.getAsJsonObject().get("collection_id").getAsString().equals(collectionId)) {
                    return c.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Changes what is sent of a collection's title, note and share status. */
    private synchronized JsonObject updateCollection(String collectionId, String title, String note, String shareStatus) {
        JsonObject collection = findCollection(collectionId);
        if (collection == null) {
            return error("T10", "no collection " + collectionId);
        }
        String[][] changes = {{"title", title}, {"note", note}, {"share_status", shareStatus}};
        for (String[] change : changes) {
            if (change[1] != null) {
                collection.addProperty(change[0], change[1]);
            }
        }
        return ok();
    }

    /** Removes spots (codes joined with ".") from a collection and counts what is left. */
    private synchronized JsonObject deleteCollectionSpots(String collectionId, String codes) {
        JsonObject answer = deleteItem(spotsByCollection, collectionId, "code", codes);
        JsonObject collection = findCollection(collectionId);
        if (collection != null) {
            collection.addProperty("count", spotsByCollection.getOrDefault(collectionId, new JsonArray()).size());
        }
        return answer;
    }

    /** Changes the check and the memo of a spot in a collection. */
    private synchronized JsonObject updateCollectionSpot(Map<String, String> params) {
        for (JsonElement spot : spotsByCollection.getOrDefault(params.get("collection_id"), new JsonArray())) {
            if (spot.getAsJsonObject().get("code").getAsString().equals(params.get("code"))) {
                spot.getAsJsonObject().addProperty("check", Boolean.parseBoolean(params.get("check")));
                spot.getAsJsonObject().addProperty("note", params.get("note"));
                return ok();
            }
        }
        return error("T10", "no spot " + params.get("code"));
    }

    /** Adds the trips (comma-joined) to a collection's members. */
    private synchronized JsonObject joinCollection(String tripIds, String collectionId) {
        if (findCollection(collectionId) == null || tripIds == null) {
            return error("T10", "no collection " + collectionId);
        }
        for (String tripId : tripIds.split(",")) {
            List<String> members = membersByCollection.computeIfAbsent(collectionId, k -> new ArrayList<>());
            if (!members.contains(tripId)) {
                members.add(tripId);
            }
        }
        return ok();
    }

    /** Removes the trips (comma-joined) from a collection's members. */
    private synchronized JsonObject leaveCollection(String tripIds, String collectionId) {
        List<String> members = membersByCollection.getOrDefault(collectionId, new ArrayList<>());
        return tripIds != null && members.removeAll(List.of(tripIds.split(","))) ? ok() : error("T10", "not a member");
    }

    /** The owner of a collection and its members. */
    private synchronized JsonObject collectionMembers(String collectionId) {
        JsonArray items = new JsonArray();
        collectionsByTrip.forEach((owner, collections) -> collections.forEach(c -> {
            if (c.getAsJsonObject().get("collection_id").getAsString().equals(collectionId)) {
                items.add(member(owner, true));
                membersByCollection.getOrDefault(collectionId, List.of()).forEach(m -> items.add(member(m, false)));
            }
        }));
        JsonObject answer = ok();
        answer.add("items", items);
        return answer;
    }

    private JsonObject member(String tripId, boolean owner) {
        JsonObject member = new JsonObject();
        member.addProperty("trip_id", tripId);
        User user = usersByTrip.get(tripId);
        member.addProperty("user_name", user == null || user.name == null ? tripId : user.name);
        member.addProperty("is_owner", owner);
        return member;
    }

    /** Adds a spot to a collection, as my/collection/spot/add does. */
    public synchronized void addCollectionSpot(String collectionId, String code, String name, double lat, double lon) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("collection_id", collectionId);
        params.put("code", code);
        params.put("type", "spot");
        params.put("name", name);
        params.put("coord", "{\"lat\":" + lat + ",\"lon\":" + lon + "}");
        params.put("address_code", "");
        params.put("address_name", "");
        addCollectionSpot(params);
    }

    /** Checks a spot in a collection, as my/collection/spot/update does from the spot's edit screen. */
    public synchronized void checkCollectionSpot(String collectionId, String code) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("collection_id", collectionId);
        params.put("code", code);
        params.put("check", "true");
        updateCollectionSpot(params);
    }

    /** Makes a collection public and adds the trip to its members, as sharing it and member/join do. */
    public synchronized void addCollectionMember(String collectionId, String tripId) {
        updateCollection(collectionId, null, null, "public");
        joinCollection(tripId, collectionId);
    }

    /** A collection's share status and the trips that joined it. */
    public synchronized String shareStatus(String collectionId) {
        JsonObject collection = findCollection(collectionId);
        return collection == null ? null : collection.get("share_status").getAsString();
    }

    public synchronized List<String> collectionMembersOf(String collectionId) {
        return new ArrayList<>(membersByCollection.getOrDefault(collectionId, List.of()));
    }

    /** The memo of a spot in a collection. */
    public synchronized String collectionSpotNote(String collectionId, String code) {
        for (JsonElement spot : spotsByCollection.getOrDefault(collectionId, new JsonArray())) {
            if (spot.getAsJsonObject().get("code").getAsString().equals(code) && spot.getAsJsonObject().has("note")) {
                return spot.getAsJsonObject().get("note").getAsString();
            }
        }
        return null;
    }

    /** The trip's collections, each saying whether it holds the spot (is_favorite). */
    private synchronized JsonObject collectionsForSpot(String tripId, String spotCode) {
        JsonObject answer = collectionsOf(tripId);
        answer.getAsJsonArray("items").forEach(c -> {
            boolean holds = false;
            for (JsonElement spot : spotsByCollection.getOrDefault(c.getAsJsonObject().get("collection_id").getAsString(), new JsonArray())) {
                holds |= spotCode != null && spotCode.equals(spot.getAsJsonObject().get("code").getAsString());
            }
            c.getAsJsonObject().addProperty("is_favorite", holds);
        });
        return answer;
    }

    /** Stores a trip's saved items (a JSON array sent in items), one per key value, newest first. */
    private synchronized JsonObject saveItems(Map<String, JsonArray> byTrip, String tripId, String items, String key) {
        if (tripId == null || !usersByTrip.containsKey(tripId) || items == null) {
            return error("T10", "trip and items are required");
        }
        JsonArray saved = byTrip.computeIfAbsent(tripId, k -> new JsonArray());
        for (JsonElement item : JsonParser.parseString(items).getAsJsonArray()) {
            JsonObject value = item.isJsonObject() ? item.getAsJsonObject() : new JsonObject();
            if (!item.isJsonObject()) {
                value.add(key, item);
            }
            value.addProperty("favorite_register_time", OffsetDateTime.now().toString());
            if (!value.has("associated_info") || !value.get("associated_info").isJsonObject()) {
                JsonObject info = new JsonObject();
                info.add("plan_ids", new JsonArray());
                value.add("associated_info", info);
            }
            deleteItem(byTrip, tripId, key, value.get(key).getAsString());
            saved.add(value);
        }
        return ok();
    }

    /** Removes the trip's saved items whose key field is one of the values (joined with "."). */
    private synchronized JsonObject deleteItem(Map<String, JsonArray> byTrip, String tripId, String key, String values) {
        JsonArray saved = tripId == null ? null : byTrip.get(tripId);
        int removed = 0;
        for (String value : values == null ? new String[0] : values.split("\\.")) {
            for (int i = 0; saved != null && i < saved.size(); i++) {
                if (saved.get(i).getAsJsonObject().get(key).getAsString().equals(value)) {
                    saved.remove(i);
                    removed++;
                    break;
                }
            }
        }
        return removed > 0 ? ok() : error("T10", "nothing saved as " + values);
    }

    /** The trip's saved items with only the given fields, each renamed (pairs of stored name, answered name). */
    private synchronized JsonObject renamed(Map<String, JsonArray> byTrip, String tripId, String... names) {
        JsonArray items = new JsonArray();
        stored(byTrip, tripId).getAsJsonArray("items").forEach(item -> {
            JsonObject value = new JsonObject();
            for (int i = 0; i < names.length; i += 2) {
                if (item.getAsJsonObject().has(names[i])) {
                    value.add(names[i + 1], item.getAsJsonObject().get(names[i]));
                }
            }
            items.add(value);
        });
        JsonObject answer = ok();
        answer.add("items", items);
        return answer;
    }

    /** The trip's saved spots as spot data (names as multilingual values). */
    private synchronized JsonObject savedSpotData(String tripId) {
        JsonObject answer = stored(savedSpotsByTrip, tripId);
        answer.getAsJsonArray("items").forEach(item -> {
            JsonObject spot = item.getAsJsonObject();
            for (String key : new String[] {"name", "address_name"}) {
                if (spot.has(key) && spot.get(key).isJsonPrimitive()) {
                    JsonObject multi = new JsonObject();
                    multi.add("ja", spot.get(key));
                    spot.add(key, multi);
                }
            }
            spot.remove("favorite_register_time");
        });
        return answer;
    }

    /** The keys (and types) of the trip's saved items, each with its associated plans. */
    private synchronized JsonObject savedCodes(Map<String, JsonArray> byTrip, String tripId, String... keys) {
        JsonArray items = new JsonArray();
        stored(byTrip, tripId).getAsJsonArray("items").forEach(item -> {
            JsonObject code = new JsonObject();
            for (String key : keys) {
                code.add(key, item.getAsJsonObject().get(key));
            }
            JsonObject info = new JsonObject();
            info.add("plan_ids", new JsonArray());
            code.add("associated_info", info);
            items.add(code);
        });
        JsonObject answer = ok();
        answer.add("items", items);
        return answer;
    }

    /** The codes of the trip's saved spots, in the order saved. */
    public synchronized List<String> savedSpots(String tripId) {
        List<String> codes = new ArrayList<>();
        savedSpotsByTrip.getOrDefault(tripId, new JsonArray()).forEach(s -> codes.add(s.getAsJsonObject().get("code").getAsString()));
        return codes;
    }

    /** Saves a spot (a place of the given coordinate) to the trip's favourites, as my/spot/insert does. */
    public synchronized void addSavedSpot(String tripId, String code, String name, double lat, double lon) {
        saveItems(savedSpotsByTrip, tripId, "[{\"code\":\"" + code + "\",\"type\":\"spot\",\"name\":\"" + name
                + "\",\"coord\":{\"lat\":" + lat + ",\"lon\":" + lon + "}}]", "code");
    }

    /** Saves an article to the trip's favourites, as my/article/insert does. */
    public synchronized void addSavedArticle(String tripId, String id, String title) {
        saveItems(savedArticlesByTrip, tripId, "[{\"article_id\":\"" + id + "\",\"article_title\":\"" + title + "\"}]", "article_id");
    }

    /** Saves a model plan to the trip's favourites, as my/valrozo/insert does. */
    public synchronized void addSavedModelPlan(String tripId, String id, String title) {
        saveItems(savedModelPlansByTrip, tripId, "[{\"valrozo_id\":\"" + id + "\",\"plan_title\":\"" + title + "\"}]", "valrozo_id");
    }

    /** The ids of the trip's saved articles (article_id) or model plans (valrozo_id), in the order saved. */
    public synchronized List<String> savedItems(String tripId, String key) {
        List<String> ids = new ArrayList<>();
        (key.startsWith("article") ? savedArticlesByTrip : savedModelPlansByTrip).getOrDefault(tripId, new JsonArray())
                .forEach(s -> ids.add(s.getAsJsonObject().get(key).getAsString()));
        return ids;
    }

    /** The codes of the spots in a collection, in the order added. */
    public synchronized List<String> collectionSpots(String collectionId) {
        List<String> codes = new ArrayList<>();
        spotsByCollection.getOrDefault(collectionId, new JsonArray()).forEach(s -> codes.add(s.getAsJsonObject().get("code").getAsString()));
        return codes;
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
            for (String key : new String[]{"title", "from_date", "to_date", "plan_memo", "area", "schedules", "plan_image", "user_image"}) {
                if (sent.has(key)) {
                    plan.add(key, sent.get(key).deepCopy());
                }
            }
        }
        return ok();
    }

    /** my/plan/update/status: the plan is shared (public), co-edited as sent. */
    private synchronized JsonObject sharePlan(String planId, String coediting) {
        JsonObject plan = storedPlan(planId);
        if (plan == null) {
            return error("T21", "no such plan");
        }
        plan.addProperty("share_status", "public");
        plan.addProperty("is_coediting", Boolean.parseBoolean(coediting));
        return ok();
    }

    /** my/plan/insert: each sent plan (a new one, or a copy the app made of a stored one) is stored for the trip under a new id. */
    private synchronized JsonObject insertPlans(String tripId, String items) {
        if (tripId == null || !usersByTrip.containsKey(tripId) || items == null) {
            return error("T21", "no trip or items");
        }
        JsonObject answer = ok();
        for (JsonElement item : JsonParser.parseString(items).getAsJsonArray()) {
            JsonObject plan = item.getAsJsonObject().deepCopy();
            String planId = "plan-" + UUID.randomUUID();
            plan.addProperty("plan_id", planId);
            if (!plan.has("plan_image")) {
                plan.addProperty("plan_image", baseUrl() + "image/" + planId + ".png");
            }
            plan.addProperty("register_time", OffsetDateTime.now().toString());
            plansByTrip.computeIfAbsent(tripId, k -> new JsonArray()).add(plan);
            answer.addProperty("plan_id", planId);
        }
        return answer;
    }

    /** my/plan/delete: the plan leaves every trip's list. */
    private synchronized JsonObject deletePlan(String planId) {
        JsonObject plan = storedPlan(planId);
        if (plan == null) {
            return error("T21", "no such plan");
        }
        plansByTrip.values().forEach(plans -> plans.remove(plan));
        return ok();
    }

    /** upload/image: keeps each sent file of the multipart body and answers its URL. */
    private synchronized JsonObject uploadImages(String contentType, byte[] body) {
        if (contentType == null || !contentType.contains("boundary=")) {
            return error("T21", "not multipart");
        }
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        JsonArray items = new JsonArray();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.substring(0, headerEnd).contains("filename=")) {
                continue;
            }
            byte[] data = part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String name = "upload-" + UUID.randomUUID() + ".jpeg";
            uploadedImages.put(name, data);
            JsonObject image = new JsonObject();
            image.addProperty("url", baseUrl() + "image/" + name);
            image.addProperty("status", "OK");
            items.add(image);
        }
        JsonObject answer = ok();
        answer.add("items", items);
        return answer;
    }

    /** The bytes upload/image kept under the URL it answered, or null. */
    public synchronized byte[] uploadedImage(String url) {
        return uploadedImages.get(url.substring(url.lastIndexOf('/') + 1));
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
     * a single 15-minute walk section between the two points, leaving at the sent start time; the
     * summary's congestion is the goal spot's at the hour of arrival, where one is held.
     */
    private JsonObject routeDetail(Map<String, String> params) {
        JsonObject start = JsonParser.parseString(params.get("start")).getAsJsonObject();
        JsonObject goal = JsonParser.parseString(params.get("goal")).getAsJsonObject();
        String departure = params.get("start_time");
        String arrival = OffsetDateTime.parse(departure).plusMinutes(15)
                .format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        JsonObject summary = new JsonObject();
        summary.addProperty("no", 1);
        summary.add("start", routeSpot(start));
        summary.add("goal", routeSpot(goal));
        JsonObject summaryMove = new JsonObject();
        summaryMove.addProperty("type", params.get("type"));
        summaryMove.addProperty("time", 15);
        summaryMove.addProperty("distance", 1000);
        summaryMove.addProperty("from_time", departure);
        summaryMove.addProperty("to_time", arrival);
        summary.add("move", summaryMove);
        String arrivalHour = String.valueOf(OffsetDateTime.parse(arrival).getHour());
        JsonArray hours = goal.has("code") ? congestionsBySpot.get(goal.get("code").getAsString()) : null;
        if (hours != null) {
            hours.forEach(h -> {
                if (arrivalHour.equals(h.getAsJsonObject().get("hour").getAsString())) {
                    summary.addProperty("congestion", h.getAsJsonObject().get("congestion_level").getAsString());
                }
            });
        }
        JsonArray sections = new JsonArray();
        sections.add(routePoint(start, "start_section"));
        JsonObject walk = new JsonObject();
        walk.addProperty("type", "move");
        walk.addProperty("move", "walk");
        walk.addProperty("time", 15);
        walk.addProperty("distance", 1000);
        walk.addProperty("from_time", departure);
        walk.addProperty("to_time", arrival);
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

    /** route/shape: the GeoJSON line from the sent start to the sent goal. */
    private static JsonElement routeShape(String start, String goal) {
        JsonArray line = new JsonArray();
        for (String point : new String[]{start, goal}) {
            JsonObject poi = JsonParser.parseString(point).getAsJsonObject();
            JsonArray position = new JsonArray();
            position.add(poi.get("lon"));
            position.add(poi.get("lat"));
            line.add(position);
        }
        JsonObject geometry = new JsonObject();
        geometry.addProperty("type", "LineString");
        geometry.add("coordinates", line);
        JsonObject feature = new JsonObject();
        feature.addProperty("type", "Feature");
        feature.add("geometry", geometry);
        feature.add("properties", new JsonObject());
        return new JsonPrimitive(feature.toString());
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
