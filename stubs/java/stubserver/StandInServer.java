// Stand-in for the app's own server (index.php, theme zips, pictures, privacy page) and the suggestion service (complete/search), run on this machine.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers every call the app makes to its own server and to the suggestion service, from the data
 * file (stubs/server-data.json) and the request, on 127.0.0.1. Point the app at it with the system
 * properties musicplayer.server (e.g. http://127.0.0.1:8080/) and musicplayer.suggest (e.g.
 * http://127.0.0.1:8080/complete/), read by api2/ServerAddress.
 *
 * Paths: /index.php (GET or POST, dispatched by the index and action parameters of the query or
 * the form body), /complete/search?q=..&output=toolbar (XML), /img/NAME.png?w=..&h=.. (a plain
 * picture), /theme/THEME_ID.zip (the theme archive) and /privacy_policy.html.
 *
 * Per device (android_id) it keeps, in memory: the searches of each day, the user type and free
 * themes bought, the themes owned; and for tests it keeps every purchase report and feedback
 * (purchases(), feedback()). Signatures (sig) are not checked: their salt is hidden in the app.
 */
public class StandInServer {
    public static final String DEFAULT_DATA = "stubs/server-data.json";

    private final HttpServer http;
    private final ExecutorService threads;
    private final JsonObject data;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    // android_id + " " + date -> searches that day
    private final Map<String, Integer> searchCounts = new HashMap<>();
    // android_id -> user type bought with buyIap
    private final Map<String, String> userTypes = new HashMap<>();
    // android_id -> free themes bought with buyIap (on top of app.free_themes)
    private final Map<String, Integer> boughtFreeThemes = new HashMap<>();
    // android_id -> free themes claimed
    private final Map<String, Integer> usedFreeThemes = new HashMap<>();
    // android_id -> theme ids owned
    private final Map<String, Set<String>> ownedThemes = new HashMap<>();
    private final List<Map<String, String>> purchases = new ArrayList<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();

    private StandInServer(int port, JsonObject data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        threads = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(threads);
        http.createContext("/", new Handler());
        http.start();
    }

    /**
     * Starts the server on 127.0.0.1 with the data of stubs/server-data.json (relative to the
     * working directory). Port 0 takes any free port; getPort() tells which.
     */
    public static StandInServer start(int port) throws IOException {
        return start(port, new File(DEFAULT_DATA));
    }

    public static StandInServer start(int port, File dataFile) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            return new StandInServer(port, new JsonParser().parse(reader).getAsJsonObject());
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        threads.shutdownNow();
    }

    /**
     * Every purchase report (buyIap, paid buytheme2) and free theme claim so far, oldest first: the
     * request's parameters plus "kind" (iap, theme or free_theme).
     */
    public synchronized List<Map<String, String>> purchases() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> purchase : purchases) {
            copy.add(new LinkedHashMap<>(purchase));
        }
        return copy;
    }

    /**
     * Every feedback so far, oldest first: android_id and content.
     */
    public synchronized List<Map<String, String>> feedback() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> entry : feedback) {
            copy.add(new LinkedHashMap<>(entry));
        }
        return copy;
    }

    /**
     * Usage: StandInServer [port [data file]]; port 8080 and stubs/server-data.json by default.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dataFile = new File(args.length > 1 ? args[1] : DEFAULT_DATA);
        StandInServer server = start(port, dataFile);
        System.out.println("Stand-in server on http://127.0.0.1:" + server.getPort() + "/ (suggestions at http://127.0.0.1:"
                + server.getPort() + "/complete/), data " + dataFile);
    }

    /** An answer other than 200, with a JSON error body. */
    private static final class Refusal extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                String path = exchange.getRequestURI().getPath();
                Map<String, String> params = parameters(exchange);
                String host = exchange.getRequestHeaders().getFirst("Host");
                String base = "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + "/";
                if (path.equals("/index.php")) {
                    JsonElement answer;
                    synchronized (StandInServer.this) {
                        answer = api(params, base);
                    }
                    send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
                } else if (path.equals("/complete/search")) {
                    send(exchange, 200, "text/xml; charset=utf-8", suggestions(params).getBytes(StandardCharsets.UTF_8));
                } else if (path.matches("/img/[A-Za-z0-9_.-]+\\.png")) {
                    String name = path.substring("/img/".length());
                    send(exchange, 200, "image/png", Pictures.png(size(params.get("w")), size(params.get("h")), Pictures.colourOf(name)));
                } else if (path.matches("/theme/[A-Za-z0-9_.-]+\\.zip")) {
                    String id = path.substring("/theme/".length(), path.length() - ".zip".length());
                    send(exchange, 200, "application/zip", Pictures.themeZip(theme(id), data.getAsJsonArray("theme_icons"), gson));
                } else if (path.equals("/privacy_policy.html")) {
                    String text = app().get("privacy_policy").getAsString();
                    send(exchange, 200, "text/html; charset=utf-8", ("<html><body><h1>Privacy policy</h1><p>" + xml(text)
                            + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
                } else {
                    throw new Refusal(404, "no such path: " + path);
                }
            } catch (Refusal refusal) {
                JsonObject error = new JsonObject();
                error.addProperty("error", refusal.getMessage());
                send(exchange, refusal.status, "application/json; charset=utf-8", gson.toJson(error).getBytes(StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                JsonObject error = new JsonObject();
                error.addProperty("error", String.valueOf(e));
                send(exchange, 500, "application/json; charset=utf-8", gson.toJson(error).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The query parameters, then the fields of a form body.
     */
    private static Map<String, String> parameters(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            parse(new String(body.toByteArray(), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parse(String encoded, Map<String, String> params) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static int size(String text) throws Refusal {
        if (text == null || text.isEmpty()) {
            return 120;
        }
        try {
            return Math.max(1, Math.min(1024, Integer.parseInt(text)));
        } catch (NumberFormatException e) {
            throw new Refusal(400, "not a size: " + text);
        }
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- index.php

    private JsonElement api(Map<String, String> p, String base) throws Refusal {
        String call = p.get("index") + "/" + p.get("action");
        switch (call) {
            case "user/startApp":
                return startApp(p, base);
            case "user/buyIap":
                return buyIap(p);
            case "user/feedback":
                return feedback(p);
            case "user/vip_store_data":
                return vipPackages(base);
            case "theme/getthemes":
                return store(p, base);
            case "theme/buytheme2":
                return buyTheme(p, base);
            case "music2/getApiKey":
                JsonObject key = new JsonObject();
                key.addProperty("apkKey", app().get("player_key").getAsString());
                return key;
            case "music2/getSearchNum":
                JsonObject count = new JsonObject();
                count.addProperty("numSearch", searchesToday(required(p, "android_id")));
                return count;
            case "music2/searchkeyword":
                return search(p, base);
            case "music/tophit":
                return songs("new", "artist", base);
            case "music2/trackhot":
                return songs("hot", "artists", base);
            case "music/slideshow":
                return slides(base);
            case "music/globalchart":
                return charts(base);
            case "music/hotplaylist":
                return hotPlaylists(base);
            case "music/categoryplaylist":
                return categories(p, base);
            case "music/playlist":
                return playlistsOf(number(required(p, "categoryid")), base);
            case "music/songchart":
                return chartSongs(required(p, "chartsid"), base);
            case "music/songplaylist":
                return playlistSongs(required(p, "playlistid"), base);
            case "music/searchtrending":
                JsonArray keywords = new JsonArray();
                for (JsonElement word : data.getAsJsonArray("trending")) {
                    JsonObject keyword = new JsonObject();
                    keyword.add("keyword", word);
                    keywords.add(keyword);
                }
                return keywords;
            case "music2/topsinger":
                return singers(true, base);
            case "music/singer":
            case "music2/singer":
                // the singer list has no caller in the app, so its action name is this server's choice
                return singers(false, base);
            default:
                throw new Refusal(404, "no such call: index=" + p.get("index") + " action=" + p.get("action"));
        }
    }

    private JsonObject app() {
        return data.getAsJsonObject("app");
    }

    private static String required(Map<String, String> p, String name) throws Refusal {
        String value = p.get(name);
        if (value == null || value.isEmpty()) {
            throw new Refusal(400, "missing " + name);
        }
        return value;
    }

    private static int number(String text) throws Refusal {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new Refusal(400, "not a number: " + text);
        }
    }

    private static String url(String base, String path) {
        return path.startsWith("http://") || path.startsWith("https://") ? path : base + path;
    }

    private static boolean flag(JsonObject item, String name) {
        return item.has(name) && item.get(name).getAsBoolean();
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement element : array) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static String md5(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- user

    /**
     * StartAppResponse: update notice against the caller's version_code, the device's user type
     * and free themes left, country, billing key and ad setup.
     */
    private JsonObject startApp(Map<String, String> p, String base) throws Refusal {
        String device = required(p, "android_id");
        JsonObject app = app();
        int version = p.containsKey("version_code") ? number(p.get("version_code")) : 0;
        int newest = app.get("newest_version_code").getAsInt();

        JsonObject update = new JsonObject();
        update.addProperty("status", version < newest ? 1 : 0);
        update.addProperty("version_code", newest);
        update.addProperty("force", version < app.get("oldest_supported_version_code").getAsInt());
        update.addProperty("title", app.get("update_title").getAsString());
        update.addProperty("des", app.get("update_des").getAsString());
        update.addProperty("url", app.get("update_url").getAsString());

        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("user_type", userType(device, p.get("user_type"), p.get("client_time")));
        userInfo.addProperty("num_theme_free", freeThemesLeft(device));

        JsonObject ads = data.getAsJsonObject("ads");
        JsonObject exploitation = new JsonObject();
        exploitation.add("native_ads", ads.get("native"));
        exploitation.add("full_ads", ads.get("full"));
        JsonArray images = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("vip_packages")) {
            JsonObject vip = element.getAsJsonObject();
            JsonObject image = new JsonObject();
            image.addProperty("package", vip.get("package").getAsString());
            image.addProperty("detail_img_url", url(base, vip.get("detail_img_url").getAsString()));
            images.add(image);
        }
        exploitation.add("iap_image", images);

        JsonObject answer = new JsonObject();
        answer.addProperty("public_key", app.get("public_key").getAsString());
        answer.addProperty("country", app.get("country").getAsString());
        answer.add("update", update);
        answer.add("user_info", userInfo);
        answer.add("exploitation", exploitation);
        return answer;
    }

    /**
     * The subscriptions the app reports (user_type: base64 of [{id, auto_renewing}], id =
     * md5(client_time + "productId" + product id)) decide the type; without one, what the device
     * bought with buyIap; else app.default_user_type.
     */
    private String userType(String device, String reported, String clientTime) throws Refusal {
        String type = null;
        if (reported != null && !reported.isEmpty() && clientTime != null) {
            JsonArray subscriptions;
            try {
                String json = new String(Base64.getMimeDecoder().decode(reported), StandardCharsets.UTF_8);
                subscriptions = new JsonParser().parse(json).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Refusal(400, "user_type is not a base64 JSON list: " + e.getMessage());
            }
            for (JsonElement element : subscriptions) {
                String id = element.getAsJsonObject().get("id").getAsString();
                JsonObject vip = packageWith(product -> md5(clientTime + "productId" + product).equals(id));
                if (vip != null) {
                    type = combine(type, vip.get("package").getAsString());
                }
            }
        }
        if (type == null) {
            type = userTypes.get(device);
        }
        return type != null ? type : app().get("default_user_type").getAsString();
    }

    /**
     * no_ads and search_unlimited together make no_ads_and_search_unlimited; pro and vip cover
     * both; otherwise the newer type wins.
     */
    private static String combine(String old, String bought) {
        if (old == null) {
            return bought;
        }
        Set<String> both = new HashSet<>(java.util.Arrays.asList(old, bought));
        if (both.contains("vip")) {
            return "vip";
        }
        if (both.contains("pro")) {
            return "pro";
        }
        if (both.contains("no_ads_and_search_unlimited")
                || (both.contains("no_ads") && both.contains("search_unlimited"))) {
            return "no_ads_and_search_unlimited";
        }
        return bought;
    }

    private interface ProductTest {
        boolean matches(String productId);
    }

    /** The VIP package one of whose subscriptions passes the test, or null. */
    private JsonObject packageWith(ProductTest test) {
        for (JsonElement element : data.getAsJsonArray("vip_packages")) {
            JsonObject vip = element.getAsJsonObject();
            for (JsonElement sub : vip.getAsJsonArray("subcribe_list")) {
                if (test.matches(sub.getAsJsonObject().get("package_id").getAsString())) {
                    return vip;
                }
            }
        }
        return null;
    }

    private int freeThemesLeft(String device) {
        int allowed = app().get("free_themes").getAsInt() + boughtFreeThemes.getOrDefault(device, 0);
        return Math.max(0, allowed - usedFreeThemes.getOrDefault(device, 0));
    }

    /**
     * Purchase report of a VIP product (iap_id = a subscription's package_id): records it, sets the
     * device's user type and adds the subscription's free themes. BuyIAPResponse {type_user}.
     */
    private JsonObject buyIap(Map<String, String> p) throws Refusal {
        String device = required(p, "android_id");
        String product = required(p, "iap_id");
        JsonObject vip = packageWith(product::equals);
        if (vip == null) {
            throw new Refusal(404, "no such product: " + product);
        }
        for (JsonElement sub : vip.getAsJsonArray("subcribe_list")) {
            if (sub.getAsJsonObject().get("package_id").getAsString().equals(product)) {
                boughtFreeThemes.put(device, boughtFreeThemes.getOrDefault(device, 0)
                        + sub.getAsJsonObject().get("free_theme").getAsInt());
            }
        }
        String type = combine(userTypes.get(device), vip.get("package").getAsString());
        userTypes.put(device, type);
        record("iap", p);
        JsonObject answer = new JsonObject();
        answer.addProperty("type_user", type);
        return answer;
    }

    private void record(String kind, Map<String, String> p) {
        Map<String, String> purchase = new LinkedHashMap<>();
        purchase.put("kind", kind);
        purchase.putAll(p);
        purchases.add(purchase);
    }

    private JsonObject feedback(Map<String, String> p) throws Refusal {
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("android_id", p.getOrDefault("android_id", ""));
        entry.put("content", required(p, "content"));
        feedback.add(entry);
        return new JsonObject();
    }

    /** vip_store_data: the data's VIP packages (pojo/vipstoreinfo/SubPackage keys) with full picture URLs. */
    private JsonArray vipPackages(String base) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("vip_packages")) {
            JsonObject vip = element.getAsJsonObject().deepCopy();
            vip.addProperty("top_img_url", url(base, vip.get("top_img_url").getAsString()));
            vip.addProperty("detail_img_url", url(base, vip.get("detail_img_url").getAsString()));
            answer.add(vip);
        }
        return answer;
    }

    // ---------------------------------------------------------------- theme

    private JsonObject theme(String id) throws Refusal {
        for (JsonElement element : data.getAsJsonArray("themes")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw new Refusal(404, "no such theme: " + id);
    }

    private Set<String> owned(String device) {
        Set<String> themes = ownedThemes.get(device);
        if (themes == null) {
            themes = new LinkedHashSet<>();
            ownedThemes.put(device, themes);
        }
        return themes;
    }

    private static String zipUrl(String base, String themeId) {
        return base + "theme/" + themeId + ".zip";
    }

    /**
     * StoreResponse (pojo/storeinfo): banners of the featured themes, the billing key and every
     * theme, purchased and with its download URL when the device owns it.
     */
    private JsonObject store(Map<String, String> p, String base) throws Refusal {
        Set<String> owned = owned(required(p, "android_id"));
        JsonArray banners = new JsonArray();
        JsonArray themes = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("themes")) {
            JsonObject theme = element.getAsJsonObject();
            String id = theme.get("id").getAsString();
            String banner = base + "img/banner_" + id + ".png?w=720&h=300";
            JsonObject item = new JsonObject();
            item.addProperty("theme_id", id);
            item.addProperty("title", theme.get("title").getAsString());
            item.addProperty("des", theme.get("des").getAsString());
            item.addProperty("banner", banner);
            item.addProperty("sell_status", theme.get("sell_status").getAsString());
            item.addProperty("sale_percent", theme.get("sale_percent").getAsInt());
            item.addProperty("feature", theme.get("feature").getAsInt());
            item.addProperty("active", flag(theme, "active"));
            item.addProperty("purchased", owned.contains(id));
            item.addProperty("url_download", owned.contains(id) ? zipUrl(base, id) : "");
            themes.add(item);
            if (theme.get("feature").getAsInt() == 1) {
                JsonObject slide = new JsonObject();
                slide.addProperty("theme_id", id);
                slide.addProperty("url", banner);
                banners.add(slide);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("banner", banners);
        answer.addProperty("public_key", app().get("public_key").getAsString());
        answer.add("themes", themes);
        return answer;
    }

    /**
     * buytheme2. With an orderId it is a Play purchase report; without one a claim of a free theme,
     * refused (403) when the device has no free theme left. A theme the device already owns is not
     * counted again. BuyThemeResponse {link_download}.
     */
    private JsonObject buyTheme(Map<String, String> p, String base) throws Refusal {
        String device = required(p, "android_id");
        String id = required(p, "theme_id");
        theme(id);
        Set<String> owned = owned(device);
        String order = p.getOrDefault("orderId", "");
        if (!order.isEmpty()) {
            record("theme", p);
            owned.add(id);
        } else if (!owned.contains(id)) {
            if (freeThemesLeft(device) <= 0) {
                throw new Refusal(403, "no free theme left for this device");
            }
            usedFreeThemes.put(device, usedFreeThemes.getOrDefault(device, 0) + 1);
            record("free_theme", p);
            owned.add(id);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("link_download", zipUrl(base, id));
        return answer;
    }

    // ---------------------------------------------------------------- music

    private JsonObject video(String id) throws Refusal {
        for (JsonElement element : data.getAsJsonArray("videos")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw new Refusal(404, "no such video: " + id);
    }

    /** Videos flagged new (tophit) or hot (trackhot); the singer under "artist" or "artists". */
    private JsonArray songs(String flagName, String singerKey, String base) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("videos")) {
            JsonObject video = element.getAsJsonObject();
            if (flag(video, flagName)) {
                JsonObject song = new JsonObject();
                song.addProperty("videoid", video.get("id").getAsString());
                song.addProperty("title", video.get("title").getAsString());
                song.addProperty(singerKey, video.get("singer").getAsString());
                song.addProperty("imgUrl", url(base, video.get("thumb").getAsString()));
                answer.add(song);
            }
        }
        return answer;
    }

    /** SlideShowResponse: each slide's video with the slide's text and a wide picture. */
    private JsonArray slides(String base) throws Refusal {
        JsonArray answer = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("slides")) {
            JsonObject slide = element.getAsJsonObject();
            JsonObject video = video(slide.get("video").getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("video_id", video.get("id").getAsString());
            item.addProperty("title", video.get("title").getAsString());
            item.addProperty("desc", slide.get("desc").getAsString());
            item.addProperty("imgUrl", url(base, video.get("thumb").getAsString()) + "?w=720&h=300");
            answer.add(item);
        }
        return answer;
    }

    private JsonArray charts(String base) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("charts")) {
            JsonObject chart = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("chartsid", chart.get("id").getAsInt());
            item.addProperty("title", chart.get("title").getAsString());
            item.addProperty("desc", chart.get("desc").getAsString());
            item.addProperty("imgUrl", url(base, chart.get("img").getAsString()));
            answer.add(item);
        }
        return answer;
    }

    /** PlaylistCategory of a playlist: id and playlistid are both the playlist's id. */
    private static JsonObject playlist(JsonObject playlist, String base) {
        JsonObject item = new JsonObject();
        item.addProperty("id", playlist.get("id").getAsString());
        item.addProperty("playlistid", playlist.get("id").getAsString());
        item.addProperty("title", playlist.get("title").getAsString());
        item.addProperty("description", playlist.get("description").getAsString());
        item.addProperty("imgUrl", url(base, playlist.get("img").getAsString()));
        return item;
    }

    private JsonArray hotPlaylists(String base) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("playlists")) {
            if (flag(element.getAsJsonObject(), "hot")) {
                answer.add(playlist(element.getAsJsonObject(), base));
            }
        }
        return answer;
    }

    private JsonArray playlistsOf(int category, String base) throws Refusal {
        boolean known = false;
        for (JsonElement element : data.getAsJsonArray("categories")) {
            known |= element.getAsJsonObject().get("id").getAsInt() == category;
        }
        if (!known) {
            throw new Refusal(404, "no such category: " + category);
        }
        JsonArray answer = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("playlists")) {
            if (element.getAsJsonObject().get("category").getAsInt() == category) {
                answer.add(playlist(element.getAsJsonObject(), base));
            }
        }
        return answer;
    }

    /**
     * HotPlaylistResponse: the categories from skip on, at most limit of them, each with its first
     * app.preview_size playlists; count is the number of all categories.
     */
    private JsonArray categories(Map<String, String> p, String base) throws Refusal {
        JsonArray all = data.getAsJsonArray("categories");
        int skip = p.containsKey("skip") ? number(p.get("skip")) : 0;
        int limit = p.containsKey("limit") ? number(p.get("limit")) : all.size();
        int preview = app().get("preview_size").getAsInt();
        JsonArray answer = new JsonArray();
        for (int i = Math.max(0, skip); i < all.size() && i < skip + limit; i++) {
            JsonObject category = all.get(i).getAsJsonObject();
            int id = category.get("id").getAsInt();
            JsonArray playlists = playlistsOf(id, base);
            JsonArray first = new JsonArray();
            for (int j = 0; j < playlists.size() && j < preview; j++) {
                first.add(playlists.get(j));
            }
            JsonObject item = new JsonObject();
            item.addProperty("title", category.get("title").getAsString());
            item.addProperty("categoryid", id);
            item.addProperty("count", all.size());
            item.add("data", first);
            answer.add(item);
        }
        return answer;
    }

    /** VideoResponse of a video. */
    private static JsonObject videoItem(JsonObject video, String base) {
        JsonObject item = new JsonObject();
        item.addProperty("videoid", video.get("id").getAsString());
        item.addProperty("title", video.get("title").getAsString());
        item.addProperty("description", video.get("title").getAsString() + " - " + video.get("singer").getAsString());
        item.addProperty("artists", video.get("singer").getAsString());
        item.addProperty("imgUrl", url(base, video.get("thumb").getAsString()));
        return item;
    }

    private JsonArray chartSongs(String chartId, String base) throws Refusal {
        boolean known = false;
        for (JsonElement element : data.getAsJsonArray("charts")) {
            known |= element.getAsJsonObject().get("id").getAsString().equals(chartId);
        }
        if (!known) {
            throw new Refusal(404, "no such chart: " + chartId);
        }
        JsonArray answer = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("videos")) {
            if (contains(element.getAsJsonObject().getAsJsonArray("charts"), chartId)) {
                answer.add(videoItem(element.getAsJsonObject(), base));
            }
        }
        return answer;
    }

    private JsonArray playlistSongs(String playlistId, String base) throws Refusal {
        boolean known = false;
        for (JsonElement element : data.getAsJsonArray("playlists")) {
            known |= element.getAsJsonObject().get("id").getAsString().equals(playlistId);
        }
        if (!known) {
            throw new Refusal(404, "no such playlist: " + playlistId);
        }
        JsonArray answer = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("videos")) {
            if (contains(element.getAsJsonObject().getAsJsonArray("playlists"), playlistId)) {
                answer.add(videoItem(element.getAsJsonObject(), base));
            }
        }
        return answer;
    }

    private JsonArray singers(boolean topOnly, String base) {
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("singers")) {
            if (!topOnly || flag(element.getAsJsonObject(), "top")) {
                chosen.add(element.getAsJsonObject());
            }
        }
        if (!topOnly) {
            // the full list is shown indexed by first letter
            Collections.sort(chosen, (a, b) -> a.get("name").getAsString().compareToIgnoreCase(b.get("name").getAsString()));
        }
        JsonArray answer = new JsonArray();
        for (JsonObject singer : chosen) {
            JsonObject item = new JsonObject();
            item.addProperty("name", singer.get("name").getAsString());
            item.addProperty("imgUrl", url(base, singer.get("img").getAsString()));
            answer.add(item);
        }
        return answer;
    }

    // ---------------------------------------------------------------- search

    private int searchesToday(String device) {
        return searchCounts.getOrDefault(device + " " + LocalDate.now(), 0);
    }

    /**
     * searchkeyword, in the shape of a YouTube search.list answer: the videos whose title and singer
     * hold every word of q, app.page_size at a time; pageToken "p" + offset. The first page of a
     * search that names an android_id counts as one search of that device today.
     */
    private JsonObject search(Map<String, String> p, String base) throws Refusal {
        String query = p.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim();
        String token = p.getOrDefault("pageToken", "");
        int offset = 0;
        if (!token.isEmpty()) {
            if (!token.matches("p\\d+")) {
                throw new Refusal(400, "bad pageToken: " + token);
            }
            offset = number(token.substring(1));
        }
        String device = p.getOrDefault("android_id", "");
        if (!device.isEmpty() && offset == 0) {
            searchCounts.put(device + " " + LocalDate.now(), searchesToday(device) + 1);
        }

        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("videos")) {
            JsonObject video = element.getAsJsonObject();
            String text = (video.get("title").getAsString() + " " + video.get("singer").getAsString()).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : query.split("\\s+")) {
                all &= text.contains(word);
            }
            if (all) {
                found.add(video);
            }
        }
        // The page size always comes from app.page_size, and a maxResults parameter is never read
        // here. YouTube's search.list takes maxResults (0 to 50, default 5) as its page size.
        int pageSize = app().get("page_size").getAsInt();
        JsonArray items = new JsonArray();
        for (int i = offset; i < found.size() && i < offset + pageSize; i++) {
            JsonObject video = found.get(i);
            String thumb = url(base, video.get("thumb").getAsString());
            JsonObject id = new JsonObject();
            id.addProperty("kind", "youtube#video");
            id.addProperty("videoId", video.get("id").getAsString());
            JsonObject thumbnails = new JsonObject();
            thumbnails.add("default", thumbnail(thumb, 120, 90));
            thumbnails.add("medium", thumbnail(thumb, 320, 180));
            thumbnails.add("high", thumbnail(thumb, 480, 360));
            // The snippet carries only title, description, channelTitle and thumbnails. YouTube's
            // search.list snippet also has publishedAt, channelId and liveBroadcastContent.
            JsonObject snippet = new JsonObject();
            snippet.addProperty("title", video.get("title").getAsString());
            snippet.addProperty("description", video.get("title").getAsString() + " - " + video.get("singer").getAsString());
            snippet.addProperty("channelTitle", video.get("singer").getAsString());
            snippet.add("thumbnails", thumbnails);
            JsonObject item = new JsonObject();
            item.addProperty("kind", "youtube#searchResult");
            item.add("id", id);
            item.add("snippet", snippet);
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        // The answer has kind, nextPageToken, pageInfo and items only, with no etag, regionCode or
        // prevPageToken, unlike YouTube's search.list. Its page tokens are opaque strings, while
        // these are "p" plus an offset: with page_size 10 and 25 matches, pages start at p0 (or no
        // token), p10 and p20, and the last page has no nextPageToken.
        answer.addProperty("kind", "youtube#searchListResponse");
        if (offset + pageSize < found.size()) {
            answer.addProperty("nextPageToken", "p" + (offset + pageSize));
        }
        JsonObject pageInfo = new JsonObject();
        // totalResults is the exact number of matching videos. YouTube's search.list gives only an
        // approximate total there.
        pageInfo.addProperty("totalResults", found.size());
        pageInfo.addProperty("resultsPerPage", pageSize);
        answer.add("pageInfo", pageInfo);
        answer.add("items", items);
        return answer;
    }

    private static JsonObject thumbnail(String url, int w, int h) {
        JsonObject thumbnail = new JsonObject();
        thumbnail.addProperty("url", url + "?w=" + w + "&h=" + h);
        thumbnail.addProperty("width", w);
        thumbnail.addProperty("height", h);
        return thumbnail;
    }

    /**
     * The suggestion service: titles, singers and trending keywords that start with q (ignoring
     * case), at most ten, as &lt;toplevel&gt;&lt;CompleteSuggestion&gt;&lt;suggestion data=".."/&gt;...
     */
    private String suggestions(Map<String, String> p) throws Refusal {
        if (!"toolbar".equals(p.get("output"))) {
            throw new Refusal(400, "only output=toolbar is served");
        }
        String typed = p.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim();
        Set<String> found = new LinkedHashSet<>();
        if (!typed.isEmpty()) {
            List<String> candidates = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("videos")) {
                candidates.add(element.getAsJsonObject().get("title").getAsString());
                candidates.add(element.getAsJsonObject().get("singer").getAsString());
            }
            for (JsonElement element : data.getAsJsonArray("trending")) {
                candidates.add(element.getAsString());
            }
            for (String candidate : candidates) {
                if (found.size() < 10 && candidate.toLowerCase(Locale.ROOT).startsWith(typed)) {
                    found.add(candidate.toLowerCase(Locale.ROOT));
                }
            }
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><toplevel>");
        for (String suggestion : found) {
            xml.append("<CompleteSuggestion><suggestion data=\"").append(xml(suggestion)).append("\"/></CompleteSuggestion>");
        }
        return xml.append("</toplevel>").toString();
    }
}
