/*
 * Stand-in for the app's web API, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers GET /index.php?appkey=123&type=…&element=… (see app.selrelia.parser.APIInterface) from
 * a data file, by default stubs/api-data.json (setting selrelia.api.data), and serves the images
 * that the data names from the images folder beside that file. Every answer is computed from the
 * request: list filters, search, pages, criteria text, details, pages and error answers.
 */
package app.selrelia.stub;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ApiStandIn {
    public static final String DATA_SETTING = "selrelia.api.data";
    static final int PAGE_SIZE = 5;

    /** List filter parameter → "key.field" of an item (an object, or a list of objects) and the words naming it. */
    private static final Map<String, String[]> FILTERS = new LinkedHashMap<>();

    static {
        String[][] table = {
                {"qtheme", "theme.id", "Theme"}, {"qcategory", "category.id", "Category"},
                {"qproduct", "product.id", "Product"}, {"qproductitem", "product_item.id", "Product item"},
                {"qtag", "tag.id", "Tag"}, {"qoccasion", "occasion.id", "Occasion"},
                {"qlevel", "level.id", "Level"}, {"qtype", "type.id", "Type"},
                {"qprep", "prep.id", "Preparation"}, {"qcost", "cost.id", "Cost"},
                {"qduration", "duration.id", "Duration"}, {"qgenre", "genre.id", "Genre"},
                {"qpeople", "people.id", "People"}, {"qagefrom", "age.from", "Age from"},
                {"qageto", "age.to", "Age to"}, {"qgroupfrom", "group.from", "Group from"},
                {"qgroupto", "group.to", "Group to"}};
        for (String[] row : table) {
            FILTERS.put(row[0], new String[]{row[1], row[2]});
        }
    }

    private final HttpServer server;
    private final JsonObject data;
    private final File images;
    private final String base;

    private ApiStandIn(File dataFile, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        images = new File(dataFile.getAbsoluteFile().getParentFile(), "images");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/index.php", this::api);
        server.createContext("/images/", this::image);
        server.start();
    }

    /** Starts the stand-in on the given port of 127.0.0.1 (0: a free one) with the data file of the setting. */
    public static ApiStandIn start(int port) throws IOException {
        return new ApiStandIn(new File(System.getProperty(DATA_SETTING, "stubs/api-data.json")), port);
    }

    /** The base URL that APIClient's setting takes, ending in "/". */
    public String baseUrl() {
        return base;
    }

    public static void main(String[] args) throws IOException {
        ApiStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in at " + standIn.baseUrl());
    }

    private void image(HttpExchange exchange) throws IOException {
        File file = new File(images, new File(exchange.getRequestURI().getPath()).getName());
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
    }

    private void api(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JsonObject answer = answer(query);
        send(exchange, 200, "application/json; charset=utf-8", new GsonBuilder().serializeNulls().create().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject answer(Map<String, String> query) {
        if (!"123".equals(query.get("appkey"))) {
            return envelope(1, "INVALID_APPKEY", "The application key is not valid");
        }
        if (query.getOrDefault("usrkey", "").isEmpty()) {
            return envelope(2, "MISSING_USRKEY", "The user key is missing");
        }
        String type = query.getOrDefault("type", "");
        String element = query.getOrDefault("element", "");
        String atom = query.getOrDefault("atom", "");
        JsonArray items = data.has(element + "s") ? data.getAsJsonArray(element + "s") : null;
        JsonObject content = null;
        if (type.equals("list") && items != null) {
            content = list(items, query, element.equals("game"));
        } else if (type.equals("data") && items != null) {
            content = choices(items, atom);
        } else if (type.equals("detail") && items != null) {
            content = detail(items, atom);
        } else if (type.equals("page") && data.getAsJsonObject("pages").has(atom)) {
            content = data.getAsJsonObject("pages").getAsJsonObject(atom);
        }
        if (content == null) {
            return envelope(3, "NOT_FOUND", "No record answers this request");
        }
        JsonObject answer = envelope(0, "", "OK");
        answer.add("content", content);
        return answer;
    }

    private JsonObject list(JsonArray all, Map<String, String> query, boolean game) {
        List<JsonObject> found = new ArrayList<>();
        List<String> criteria = new ArrayList<>();
        String term = query.getOrDefault("qterm", "").toLowerCase(Locale.ROOT);
        for (JsonElement element : all) {
            JsonObject item = element.getAsJsonObject();
            boolean keep = term.isEmpty() || (item.get("name").getAsString() + " " + item.get("code").getAsString()
                    + " " + item.get("description").getAsString()).toLowerCase(Locale.ROOT).contains(term);
            for (Map.Entry<String, String[]> filter : FILTERS.entrySet()) {
                String wanted = query.getOrDefault(filter.getKey(), "");
                keep &= wanted.isEmpty() || match(item, filter.getValue()[0], wanted) != null;
            }
            if (keep) {
                found.add(item);
            }
        }
        if (!term.isEmpty()) {
            criteria.add("Search: " + query.get("qterm"));
        }
        for (Map.Entry<String, String[]> filter : FILTERS.entrySet()) {
            String wanted = query.getOrDefault(filter.getKey(), "");
            if (!wanted.isEmpty()) {
                criteria.add(filter.getValue()[1] + ": " + label(all, filter.getValue()[0], wanted));
            }
        }
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("qpg", "1")));
        JsonArray shown = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            JsonObject item = withImages(found.get(i));
            if (game) {
                // a list names only the images a game has
                JsonArray present = new JsonArray();
                for (JsonElement url : item.getAsJsonArray("image")) {
                    if (!url.getAsString().isEmpty()) {
                        present.add(url);
                    }
                }
                item.add("image", present);
            }
            shown.add(item);
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("rshowrecords", shown.size());
        pagination.addProperty("rttlrecords", String.valueOf(found.size()));
        JsonObject content = content(pagination, shown);
        content.getAsJsonObject("pcontent").addProperty("scriteria", String.join(", ", criteria));
        return content;
    }

    /** The distinct objects under key across the items, e.g. every theme the designs have; null when none. */
    private JsonObject choices(JsonArray all, String key) {
        Map<String, JsonElement> distinct = new LinkedHashMap<>();
        for (JsonElement element : all) {
            for (JsonObject choice : objects(element.getAsJsonObject().get(key))) {
                distinct.putIfAbsent(choice.get("id").getAsString(), choice);
            }
        }
        if (distinct.isEmpty()) {
            return null;
        }
        JsonArray items = new JsonArray();
        distinct.values().forEach(items::add);
        JsonObject pagination = new JsonObject();
        pagination.addProperty("rttlrecords", items.size());
        return content(pagination, items);
    }

    /** {"pcontent": {"rpagination": …, "items": …}}: the content of list and data answers. */
    private static JsonObject content(JsonObject pagination, JsonArray items) {
        JsonObject pcontent = new JsonObject();
        pcontent.add("rpagination", pagination);
        pcontent.add("items", items);
        JsonObject content = new JsonObject();
        content.add("pcontent", pcontent);
        return content;
    }

    private JsonObject detail(JsonArray all, String atom) {
        for (JsonElement element : all) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("id").getAsString().equals(atom)) {
                JsonArray items = new JsonArray();
                items.add(withImages(item));
                JsonObject pcontent = new JsonObject();
                pcontent.add("items", items);
                JsonObject content = new JsonObject();
                content.addProperty("pheader", item.get("name").getAsString());
                content.add("pcontent", pcontent);
                content.addProperty("pdsp", "");
                return content;
            }
        }
        return null;
    }

    /** The object under path ("key.field") whose field equals wanted, or null. */
    private static JsonObject match(JsonObject item, String path, String wanted) {
        String[] parts = path.split("\\.");
        for (JsonObject candidate : objects(item.get(parts[0]))) {
            if (candidate.get(parts[1]).getAsString().equals(wanted)) {
                return candidate;
            }
        }
        return null;
    }

    /** The name of what a filter value stands for (the raw value for from/to filters and unknown ids). */
    private static String label(JsonArray all, String path, String wanted) {
        if (path.endsWith(".id")) {
            for (JsonElement element : all) {
                JsonObject found = match(element.getAsJsonObject(), path, wanted);
                if (found != null) {
                    return found.get("name").getAsString();
                }
            }
        }
        return wanted;
    }

    private static List<JsonObject> objects(JsonElement value) {
        List<JsonObject> list = new ArrayList<>();
        if (value != null && value.isJsonObject()) {
            list.add(value.getAsJsonObject());
        } else if (value != null && value.isJsonArray()) {
            value.getAsJsonArray().forEach(element -> list.add(element.getAsJsonObject()));
        }
        return list;
    }

    /** A copy of the item whose image paths ("/images/…") point at this server. */
    private JsonObject withImages(JsonObject item) {
        JsonObject copy = item.deepCopy();
        JsonArray urls = new JsonArray();
        for (JsonElement url : item.getAsJsonArray("image")) {
            String text = url.getAsString();
            urls.add(text.startsWith("/") ? base + text.substring(1) : text);
        }
        copy.add("image", urls);
        return copy;
    }

    /** An answer without content: the error answer, or (number 0) the frame of a good one. */
    private static JsonObject envelope(int number, String name, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("msg", message);
        answer.addProperty("error", number == 0 ? 0 : 1);
        answer.addProperty("error_name", name);
        answer.addProperty("err_num", number);
        answer.add("content", null);
        return answer;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                query.putIfAbsent(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
