/*
 * Stand-in for the app's backend (api.example / packs.example), served on 127.0.0.1 for the
 * start command and the tests; every answer is computed from the data file.
 */
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.*;
import java.math.BigDecimal;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.*;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendStub {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String JSON = "application/json; charset=UTF-8";
    private static final String POSTS = "/wp-json/wp/v2/posts";
    // IF(<t>.<col> > N, A, <t>.<col2>) as <alias>
    private static final Pattern IF_COLUMN = Pattern.compile("(?i)\\s*IF\\s*\\(\\s*(?:\\w+\\.)?(\\w+)\\s*>\\s*"
            + "(-?[\\d.]+)\\s*,\\s*(-?[\\d.]+)\\s*,\\s*(?:\\w+\\.)?(\\w+)\\s*\\)\\s*as\\s+(\\w+)\\s*");
    private static final Pattern PLAIN_COLUMN = Pattern.compile("\\s*(?:\\w+\\.)?(\\w+)\\s*");

    private static JsonObject data;
    private static byte[] png;

    private BackendStub() {
    }

    public static synchronized int start() {
        if (System.getProperty("backend.port") != null) {
            return Integer.getInteger("backend.port");
        }
        try {
            String file = System.getProperty("backend.data", "stubs/backend/data.json");
            data = JsonParser.parseString(Files.readString(Path.of(file))).getAsJsonObject();
            System.setProperty("java.awt.headless", "true");
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            int[] pixels = new int[96 * 96];
            Arrays.fill(pixels, 0x4CAF50);
            img.setRGB(0, 0, 96, 96, pixels, 0, 96);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bytes);
            png = bytes.toByteArray();

            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend-stub");
                t.setDaemon(true);
                return t;
            }));
            server.createContext("/", BackendStub::handle);
            // The dispatcher thread inherits daemon status from the thread that starts the server.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            System.setProperty("backend.port", String.valueOf(server.getAddress().getPort()));
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("backend stub failed to start", e);
        }
        if (System.getProperty("backend.handler") == null) {
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL u) throws IOException {
                    int port = Integer.getInteger("backend.port");
                    return new URL("http", "127.0.0.1", port, u.getFile()).openConnection();
                }
            });
            System.setProperty("backend.handler", "installed");
        }
        return Integer.getInteger("backend.port");
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        // Every image or upload path gets the same generated PNG, whatever file it names, and
        // never a 404, while a real server would send the stored file or report it missing.
        if (path.startsWith("/backend/images/") || path.startsWith("/wp-content/uploads/")) {
            send(ex, 200, "image/png", png);
            return;
        }
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            JsonArray articles = data.getAsJsonArray("articles");
            if (path.equals("/backend/explore")) {
                send(ex, 200, explore(intParam(body, "page", 1)));
            } else if (path.equals("/backend/common/match")) {
                send(ex, 200, match(JsonParser.parseString(body).getAsJsonObject()));
            } else if (path.equals("/backend/ads/fetch")) {
                send(ex, 200, obj("data", array(obj("adis", data.get("adUnitId")))));
            } else if (path.equals("/backend/stickers/fetch")) {
                send(ex, 200, stickers(intParam(ex.getRequestURI().getRawQuery(), "id", -1)));
            } else if (path.equals(POSTS) || path.equals(POSTS + "/")) {
                JsonArray posts = new JsonArray();
                articles.forEach(a -> posts.add(post(a.getAsJsonObject())));
                send(ex, 200, posts);
            } else if (path.startsWith(POSTS + "/")) {
                String id = path.substring(POSTS.length() + 1).replaceAll("/$", "");
                for (JsonElement a : articles) {
                    if (a.getAsJsonObject().get("id").getAsString().equals(id)) {
                        send(ex, 200, post(a.getAsJsonObject()));
                        return;
                    }
                }
                send(ex, 404, obj("code", "rest_post_invalid_id"));
            } else {
                send(ex, 404, "text/plain; charset=UTF-8", "Not found".getBytes(UTF_8));
            }
        } catch (RuntimeException e) { // e.g. a body that is not JSON
            send(ex, 400, obj("status", 0));
        }
    }

    private static JsonArray explore(int page) {
        JsonArray out = new JsonArray();
        JsonArray cats = data.getAsJsonArray("categories");
        if (page == 1) {
            JsonArray slides = new JsonArray();
            for (JsonElement c : cats) {
                if (c.getAsJsonObject().has("image")) {
                    slides.add(copy(c.getAsJsonObject(), "image", "categoryid", "categoryname"));
                }
            }
            out.add(obj("type", "slider", "data", obj("categories", slides)));
            for (JsonElement id : data.getAsJsonArray("featured")) {
                JsonObject p = findPack(id.getAsInt());
                if (p != null) {
                    out.add(obj("type", "featured", "data", copy(p, "packid", "packname", "identifier", "stickers")));
                }
            }
        }
        int per = data.get("explorePerPage").getAsInt();
        for (int i = Math.max(0, (page - 1) * per); i < Math.min(cats.size(), page * per); i++) {
            JsonObject cat = cats.get(i).getAsJsonObject();
            JsonArray packs = new JsonArray();
            for (JsonElement p : cat.getAsJsonArray("packs")) {
                if (ishidden(p.getAsJsonObject()) == 1) {
                    continue; // hidden packs stay out, as in common/match's ishidden = 0
                }
                packs.add(copy(p.getAsJsonObject(), "packid", "packname", "identifier", "publishername", "stickers"));
            }
            JsonObject d = copy(cat, "categoryid", "categoryname");
            d.add("packs", packs);
            out.add(obj("type", "category", "data", d));
        }
        return out;
    }

    private static JsonObject match(JsonObject req) {
        JsonArray out = new JsonArray();
        if (!req.has("table") || !"pack".equals(req.get("table").getAsString())) {
            return obj("status", 0, "data", obj("match", 0, "count", 0, "data", out));
        }
        List<JsonObject> hits = new ArrayList<>();
        JsonArray where = req.has("where") ? req.getAsJsonArray("where") : new JsonArray();
        for (JsonElement c : data.getAsJsonArray("categories")) {
            for (JsonElement e : c.getAsJsonObject().getAsJsonArray("packs")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject row = obj("id", p.get("packid"), "packname", p.get("packname"),
                        "publishername", p.get("publishername"), "identifier", p.get("identifier"),
                        "images", p.get("stickers"), "categoryid", c.getAsJsonObject().get("categoryid"),
                        "ishidden", ishidden(p));
                // Conditions joined by "AND" / "OR", evaluated left to right.
                Boolean ok = null;
                String join = "AND";
                for (JsonElement w : where) {
                    if (w.isJsonPrimitive()) {
                        join = w.getAsString().trim().toUpperCase();
                    } else {
                        boolean t = test(row, w.getAsJsonObject());
                        ok = ok == null ? t : join.equals("OR") ? ok || t : ok && t;
                    }
                }
                if (ok == null || ok) {
                    hits.add(row);
                }
            }
        }
        int per = req.has("perpage") ? req.get("perpage").getAsInt() : 0;
        int page = Math.max(1, req.has("page") ? req.get("page").getAsInt() : 1);
        if (per > 0) {
            int from = Math.min(hits.size(), (page - 1) * per);
            hits = hits.subList(from, Math.min(hits.size(), from + per));
        }
        JsonArray cols = req.has("columns") ? req.getAsJsonArray("columns") : new JsonArray();
        for (JsonObject row : hits) {
            JsonObject o = new JsonObject();
            for (JsonElement col : cols) {
                Matcher m = IF_COLUMN.matcher(col.getAsString());
                Matcher plain = PLAIN_COLUMN.matcher(col.getAsString());
                if (m.matches() && row.has(m.group(1)) && row.has(m.group(4))) {
                    boolean over = row.get(m.group(1)).getAsBigDecimal().compareTo(new BigDecimal(m.group(2))) > 0;
                    o.add(m.group(5), over ? new JsonPrimitive(new BigDecimal(m.group(3))) : row.get(m.group(4)));
                } else if (plain.matches() && row.has(plain.group(1))) {
                    o.add(plain.group(1), row.get(plain.group(1)));
                }
            }
            out.add(o);
        }
        return obj("status", 1, "data", obj("match", out.size() > 0 ? 1 : 0, "count", out.size(), "data", out));
    }

    // One condition {name, op, value}: LIKE (case-insensitive, % and _) or = (numbers as numbers).
    private static boolean test(JsonObject row, JsonObject cond) {
        String name = cond.get("name").getAsString().replaceAll("^.*\\.", "");
        if (!row.has(name) || !cond.has("value") || cond.get("value").isJsonNull()) {
            return false;
        }
        String have = row.get(name).getAsString();
        String want = cond.get("value").getAsString();
        String op = cond.has("op") ? cond.get("op").getAsString().trim().toUpperCase() : "";
        if (op.equals("LIKE")) {
            StringBuilder re = new StringBuilder();
            for (char ch : want.toCharArray()) {
                re.append(ch == '%' ? ".*" : ch == '_' ? "." : Pattern.quote(String.valueOf(ch)));
            }
            int flags = Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL;
            return Pattern.compile(re.toString(), flags).matcher(have).matches();
        }
        if (op.equals("=")) {
            try {
                return new BigDecimal(have.trim()).compareTo(new BigDecimal(want.trim())) == 0;
            } catch (NumberFormatException e) {
                return have.equalsIgnoreCase(want);
            }
        }
        return false;
    }

    private static JsonObject stickers(int id) {
        JsonObject p = findPack(id);
        if (p == null) {
            return obj("status", 0, "data", new JsonObject());
        }
        String base = "https://packs.example/backend/images/stickers/" + p.get("identifier").getAsString() + "/";
        JsonArray list = new JsonArray();
        // A WhatsApp pack holds at most 30 stickers, as the app's IF(pack.images > 29, 30, ...) counts them.
        for (int i = 1; i <= Math.min(30, p.get("stickers").getAsInt()); i++) {
            list.add(obj("image_file", base + i + ".png"));
        }
        JsonObject pack = obj("id", id, "identifier", p.get("identifier"), "name", p.get("packname"),
                "publisher", p.get("publishername"), "tray_image_file", base + "tray.png");
        for (String k : List.of("publisher_email", "publisher_website", "privacy_policy_website",
                "license_agreement_website")) {
            pack.add(k, p.get(k));
        }
        pack.add("stickers", list);
        JsonObject d = copy(data, "android_play_store_link", "ios_app_store_link");
        d.add("sticker_packs", array(pack));
        return obj("status", 1, "data", d);
    }

    /**
     * Only a few of the fields WordPress returns for a post are built here; slug, status, author
     * and modified, for one, are absent.
     */
    private static JsonObject post(JsonObject a) {
        return obj("id", a.get("id"), "date", a.get("date"),
                "link", "https://api.example/?p=" + a.get("id").getAsString(), "type", "post",
                "title", obj("rendered", a.get("title")), "excerpt", obj("rendered", a.get("excerpt")),
                "content", obj("rendered", a.get("content")),
                "jetpack_featured_media_url", "https://api.example/wp-content/uploads/" + a.get("image").getAsString());
    }

    private static JsonObject findPack(int id) {
        for (JsonElement c : data.getAsJsonArray("categories")) {
            for (JsonElement p : c.getAsJsonObject().getAsJsonArray("packs")) {
                if (p.getAsJsonObject().get("packid").getAsInt() == id) {
                    return p.getAsJsonObject();
                }
            }
        }
        return null;
    }

    // A pack's ishidden flag; 0 when the data leaves it out.
    private static int ishidden(JsonObject pack) {
        return pack.has("ishidden") ? pack.get("ishidden").getAsInt() : 0;
    }

    // Copies the given keys; the data's "stickers" count is answered as "totalimages".
    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.add(k.equals("stickers") ? "totalimages" : k, from.get(k));
        }
        return o;
    }

    // Builds an object from key, value, key, value, ... (values: JsonElement, String or Number).
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive((String) v));
        }
        return o;
    }

    private static JsonArray array(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    // An int from "a=1&b=2" (form bodies and query strings); fallback when missing or not a number.
    private static int intParam(String text, String name, int fallback) {
        for (String pair : text == null ? new String[0] : text.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && URLDecoder.decode(kv[0], UTF_8).equals(name)) {
                try {
                    return Integer.parseInt(URLDecoder.decode(kv[1], UTF_8).trim());
                } catch (NumberFormatException e) {
                    return fallback;
                }
            }
        }
        return fallback;
    }

    private static void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, JSON, GSON.toJson(body).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
