/*
 * Answers each HTTP request under one lock on the server object, and sends it down one of four
 * paths. A path under mc/ that names a stored upload returns that file's bytes. A multipart body
 * goes to upload. A path under lapp/ gets a small HTML page. Any other path gets a JSON reply from
 * answer, built from the query and form fields merged into one map. A route that neither answer
 * nor page knows gets a 404 with an empty body. Records found through list are deep copies, so
 * fields added to them for a reply, such as a promotion's shop name or a showtime's full start and
 * end times, leave the data untouched. By contrast, shop returns the live record, so Like, Fav and
 * the comments added by Comment/Post change the data until resetData reloads it.
 */
package com.garravio.mallcoo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the mall's server (which is not part of this app): a JDK HttpServer that answers the
 * app's requests from the data in stubs/data/mall-data.json. Every reply is computed from that data
 * and the request; likes, favourites, comments and uploads (served back under mc/) are kept until
 * the server stops. Run alone: mvn -q test-compile exec:java (port from -Dmall.server, default
 * 18089).
 */
public class MallStubServer {
    private static final SimpleDateFormat DATE_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private static final SimpleDateFormat DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private final File uploadDir;
    private JsonObject data;
    /** The address the app reached this server at, for the links in replies. */
    private String host;

    public MallStubServer(int port) throws IOException {
        uploadDir = Files.createTempDirectory("mall-uploads").toFile();
        resetData();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        int port = URI.create(System.getProperty("mall.server", "http://localhost:18089/")).getPort();
        new MallStubServer(port);
        System.out.println("Mall stub server on http://127.0.0.1:" + port + "/");
    }

    /** Reloads the data file, dropping everything the app changed. */
    public synchronized void resetData() {
        try (InputStream in = MallStubServer.class.getResourceAsStream("/mall-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public File getUploadDir() {
        return uploadDir;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
        host = exchange.getRequestHeaders().getFirst("Host");
        File uploaded = new File(uploadDir, path.substring(path.indexOf('/') + 1));
        if (path.startsWith("mc/") && uploaded.isFile()) {
            exchange.sendResponseHeaders(200, uploaded.length());
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(uploaded.toPath(), out);
            }
            return;
        }
        String reply;
        String type = "application/json; charset=UTF-8";
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            reply = upload(body, contentType);
        } else {
            params.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            if (path.startsWith("lapp/")) {
                reply = page(path.substring(5), params);
                type = "text/html; charset=UTF-8";
            } else {
                reply = answer(path, params);
            }
        }
        byte[] bytes = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private String answer(String path, Map<String, String> p) {
        JsonObject reply = new JsonObject();
        reply.addProperty("m", 1);
        String name = p.getOrDefault("n", "");
        switch (path) {
            case "Mall/Config":
                reply.add("d", data.get("config"));
                break;
            case "Mall/Info":
                reply.add("d", data.get("info"));
                break;
            case "Movie/CinemaList": {
                JsonArray cinemas = new JsonArray();
                for (JsonObject shop : list("shops", s -> s.get("t").getAsInt() == 3)) {
                    JsonObject cinema = new JsonObject();
                    cinema.add("sid", shop.get("id"));
                    cinema.add("n", shop.get("n"));
                    cinemas.add(cinema);
                }
                reply.add("d", cinemas);
                break;
            }
            case "Shop/Suggest":
                reply.add("d", page(list("shops", s -> str(s, "n").contains(name)), 1, integer(p, "ps", 10)));
                break;
            case "Shop/Search":
                reply.add("d", page(list("shops", s -> str(s, "n").contains(name)
                        && (blank(p.get("cid")) || p.get("cid").equals(str(s, "cid")))
                        && (!"1".equals(p.get("q")) || s.get("q").getAsInt() == 1)), p));
                break;
            case "Shop/List": {
                List<JsonObject> shops = list("shops", s -> str(s, "n").contains(name)
                        && (blank(p.get("fid")) || p.get("fid").equals(str(s, "fid")))
                        && (blank(p.get("cid")) || "-1".equals(p.get("cid")) || p.get("cid").equals(str(s, "cid"))));
                if ("1".equals(p.get("st"))) {
                    shops.sort(Comparator.comparingInt((JsonObject s) -> s.get("lc").getAsInt()).reversed());
                } else if ("2".equals(p.get("st"))) {
                    shops.sort(Comparator.comparingInt((JsonObject s) -> s.get("id").getAsInt()).reversed());
                }
                reply.add("d", page(shops, p));
                break;
            }
            case "Shop/ListConfig":
                reply.add("d", data.get("listConfig"));
                break;
            case "Shop/Categories":
                reply.add("c", data.get("categories"));
                break;
            case "Shop/Floors":
                reply.add("d", data.get("floors"));
                break;
            case "Promotion/Search": {
                List<JsonObject> found = list("promotions", s -> str(s, "n").contains(name));
                for (JsonObject promotion : found) {
                    promotion.add("sn", shop(promotion.get("sid").getAsInt()).get("n"));
                }
                reply.add("d", page(found, p));
                break;
            }
            case "Shop/Detail": {
                JsonObject shop = shop(integer(p, "sid", 0));
                if (shop == null) {
                    reply.addProperty("m", 2);
                    break;
                }
                reply.add("lc", shop.get("lc"));
                reply.add("l", shop.get("liked"));
                reply.add("f", shop.get("fav"));
                reply.add("d", shop);
                break;
            }
            case "Shop/CardAndPromotion":
                reply.add("g", array(list("groupons", s -> s.get("sid").getAsInt() == integer(p, "sid", 0))));
                reply.add("p", array(list("promotions", s -> s.get("sid").getAsInt() == integer(p, "sid", 0))));
                break;
            case "Shop/NewProducts":
                reply.add("d", array(list("products", s -> s.get("sid").getAsInt() == integer(p, "sid", 0))));
                break;
            case "Shop/Like": {
                JsonObject shop = shop(integer(p, "sid", 0));
                boolean like = "1".equals(p.get("l"));
                if (shop.get("liked").getAsInt() == (like ? 0 : 1)) {
                    shop.addProperty("lc", shop.get("lc").getAsInt() + (like ? 1 : -1));
                    shop.addProperty("liked", like ? 1 : 0);
                }
                reply.add("lc", shop.get("lc"));
                break;
            }
            case "Shop/Fav":
                shop(integer(p, "sid", 0)).addProperty("fav", "1".equals(p.get("f")) ? 1 : 0);
                break;
            case "User/Behavior":
                break;
            case "Comment/Info": {
                List<JsonObject> comments = comments(integer(p, "sid", 0));
                reply.addProperty("c", comments.size());
                if (!comments.isEmpty()) {
                    JsonObject latest = comments.get(0);
                    JsonObject d = new JsonObject();
                    d.add("n", latest.get("n"));
                    d.add("t", latest.get("t"));
                    d.add("content", latest.get("c"));
                    d.add("avatar", latest.get("avatar"));
                    d.add("codeReply", latest.get("ir"));
                    d.add("replyContent", latest.get("r"));
                    reply.add("d", d);
                }
                break;
            }
            case "Comment/List":
                reply.add("d", page(comments(integer(p, "sid", 0)), p));
                break;
            case "Comment/Post": {
                List<String> urls = new ArrayList<>();
                for (JsonElement image : JsonParser.parseString(p.getOrDefault("p", "[]")).getAsJsonArray()) {
                    urls.add("http://" + host + "/" + str(image.getAsJsonObject(), "url"));
                }
                JsonObject comment = new JsonObject();
                comment.addProperty("sid", integer(p, "sid", 0));
                comment.addProperty("n", blank(p.get("uid")) ? "游客" : p.get("uid"));
                comment.addProperty("t", DATE_TIME.format(new Date()));
                comment.addProperty("c", p.getOrDefault("c", ""));
                comment.addProperty("ir", 0);
                comment.addProperty("p", String.join(",", urls));
                comment.addProperty("r", "");
                comment.addProperty("avatar", "");
                data.getAsJsonArray("comments").add(comment);
                break;
            }
            case "Movie/Hot":
                reply.add("d", array(list("movies", s -> s.get("sid").getAsInt() == integer(p, "sid", 0))));
                break;
            case "Movie/Tickets": {
                int day = dayOffset(p.get("date"));
                List<JsonObject> shows = list("showtimes", s -> s.get("sid").getAsInt() == integer(p, "sid", 0)
                        && s.get("mid").getAsInt() == integer(p, "mid", 0) && s.get("day").getAsInt() == day);
                for (JsonObject show : shows) {
                    show.addProperty("st", p.get("date") + " " + str(show, "st") + ":00");
                    show.addProperty("et", p.get("date") + " " + str(show, "et") + ":00");
                }
                reply.add("d", array(shows));
                break;
            }
            case "Fruit/Info":
                reply.add("d", data.get("fruit"));
                break;
            case "Fruit/List":
                reply.add("d", page(list("fruitRecords", s -> true), p));
                break;
            default:
                return null;
        }
        return reply.toString();
    }

    /** The mall's web pages: each shows the record it names. */
    private String page(String path, Map<String, String> p) {
        String title;
        String text;
        switch (path) {
            case "Food/LineUp":
            case "Food/Menu":
            case "Food/Booking": {
                JsonObject shop = shop(integer(p, "shopid", 0));
                if (shop == null) {
                    return null;
                }
                title = path.equals("Food/LineUp") ? "排队取号" : path.equals("Food/Menu") ? "菜单" : "预约";
                text = str(shop, "n");
                break;
            }
            case "Groupon/Detail":
            case "Promotion/Detail": {
                boolean groupon = path.startsWith("Groupon");
                List<JsonObject> found = list(groupon ? "groupons" : "promotions",
                        s -> s.get("id").getAsInt() == integer(p, "id", 0));
                if (found.isEmpty()) {
                    return null;
                }
                JsonObject record = found.get(0);
                title = str(record, "n");
                text = groupon ? "团购价 " + str(record, "op") + "，原价 " + str(record, "gp") : "结束时间 " + str(record, "et");
                break;
            }
            case "Fruit/Exchange":
                title = "象果兑换";
                text = "可用象果 " + data.getAsJsonObject("fruit").get("p").getAsInt() + " 个";
                break;
            default:
                return null;
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + text + "</p></body></html>";
    }

    /** Keeps the "file" part of a multipart upload; the reply names the stored file. */
    private String upload(byte[] body, String contentType) throws IOException {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.contains("name=\"file\"")) {
                continue;
            }
            String header = part.substring(0, headerEnd);
            int nameStart = header.indexOf("filename=\"");
            String fileName = nameStart < 0 ? "file" : header.substring(nameStart + 10, header.indexOf('"', nameStart + 10));
            String content = part.substring(headerEnd + 4, part.length() - 2);
            String stored = (uploadDir.list().length + 1) + "_" + new File(fileName).getName();
            Files.write(new File(uploadDir, stored).toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
            JsonObject reply = new JsonObject();
            reply.addProperty("m", 1);
            reply.addProperty("d", stored);
            return reply.toString();
        }
        return "{\"m\":0}";
    }

    private List<JsonObject> list(String name, Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(name)) {
            if (filter.test(element.getAsJsonObject())) {
                found.add(element.getAsJsonObject().deepCopy());
            }
        }
        return found;
    }

    private JsonObject shop(int id) {
        for (JsonElement element : data.getAsJsonArray("shops")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A shop's comments, newest first. */
    private List<JsonObject> comments(int sid) {
        List<JsonObject> comments = list("comments", s -> s.get("sid").getAsInt() == sid);
        comments.sort(Comparator.comparing((JsonObject s) -> str(s, "t")).reversed());
        return comments;
    }

    private static JsonArray page(List<JsonObject> items, Map<String, String> p) {
        return page(items, integer(p, "pi", 1), integer(p, "ps", 10));
    }

    /** Page pi (1 and below are the first) of ps items. */
    private static JsonArray page(List<JsonObject> items, int pi, int ps) {
        int from = Math.max(pi - 1, 0) * ps;
        return array(items.subList(Math.min(from, items.size()), Math.min(from + ps, items.size())));
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    private static int dayOffset(String date) {
        try {
            long day = DATE.parse(date).getTime() - DATE.parse(DATE.format(new Date())).getTime();
            return (int) Math.round(day / 86400000.0);
        } catch (Exception e) {
            return -1;
        }
    }

    private static String str(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int integer(Map<String, String> p, String name, int fallback) {
        try {
            return Integer.parseInt(p.get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean blank(String value) {
        return value == null || value.isEmpty();
    }
}
