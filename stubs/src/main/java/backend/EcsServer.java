/* Part of the backend stand-in: a small working server for the app's /home/... requests, with
 * in-memory state seeded from backend/seed.json. This file is the core: HTTP, wire format,
 * envelope, routing table, state and images. The areas register their handlers in it. */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;

public class EcsServer {

    /** One endpoint: takes the decoded request body, returns the result (or a Reply). */
    interface Handler {
        Object handle(JsonObject body);
    }

    /** A result with its own envelope msg. */
    static final class Reply {
        final String msg;
        final Object result;

        Reply(String msg, Object result) {
            this.msg = msg;
            this.result = result;
        }
    }

    /** Thrown by a handler to refuse a request; the app shows msg. */
    static final class Refused extends RuntimeException {
        final int status;

        Refused(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> plainRoutes = new HashSet<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final JsonObject settings = new JsonObject();
    private final Map<String, String> pendingCodes = new HashMap<>();
    private final Map<String, String> issuedCodes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Set<String> seededImages = new HashSet<>();
    private OrderApi orders;
    private ImApi im;
    private HttpServer http;
    private ExecutorService executor;
    private String url;

    public static EcsServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        EcsServer server = new EcsServer();
        try {
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        server.url = "http://127.0.0.1:" + server.http.getAddress().getPort();
        server.loadSeed();
        new DataApi(server);
        new HomeApi(server);
        new MemberApi(server);
        new StoreApi(server);
        server.orders = new OrderApi(server);
        new ProductApi(server);
        new CouponApi(server);
        new EvaluateApi(server, server.orders);
        new PayApi(server);
        new ActivityApi(server, server.orders);
        new GroupApi(server);
        new BidApi(server, server.orders);
        server.im = new ImApi(server, server.orders);
        server.executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "ecs-backend");
                t.setDaemon(true);
                return t;
            }
        });
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public static void main(String[] args) {
        EcsServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8899);
        System.out.println("[backend] listening on " + server.url());
    }

    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code issued for this phone, or null. */
    public synchronized String smsCode(String phone) {
        return issuedCodes.get(phone);
    }

    /** What the payment service tells the server: the order (or the chat payment request of this
     * order_pay_soc) is paid. */
    public synchronized void paid(String orderGuid) {
        JsonObject order = find("orders", "order_guid", orderGuid);
        if (order != null) {
            orders.paid(order);
        } else {
            im.paid(find("pay_records", "order_pay_soc", orderGuid));
        }
    }

    /** The live rows of a table (created empty when unknown), e.g. "users", "orders". */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    // ---- for the areas ----

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** A route answered with plain JSON (no envelope, no Base64). */
    void routePlain(String path, Handler handler) {
        routes.put(path, handler);
        plainRoutes.add(path);
    }

    /** A non-table entry of the seed, such as "menu" or "config". */
    public JsonObject setting(String name) {
        return settings.getAsJsonObject(name);
    }

    JsonObject find(String table, String key, String value) {
        for (JsonObject row : table(table)) {
            if (value != null && value.equals(str(row, key))) {
                return row;
            }
        }
        return null;
    }

    JsonObject requireUser(JsonObject body) {
        JsonObject user = find("users", "cuser_guid", str(body, "cuser_guid"));
        if (user == null) {
            throw refuse("用户不存在，请重新登录");
        }
        return user;
    }

    String issueCode(String phone) {
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        pendingCodes.put(phone, code);
        issuedCodes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return code;
    }

    /** Checks the SMS code of a phone and uses it up. */
    void useCode(String phone, String code) {
        String expected = pendingCodes.get(phone);
        if (expected == null) {
            throw refuse("请先获取验证码");
        }
        if (!expected.equals(code)) {
            throw refuse("验证码错误");
        }
        pendingCodes.remove(phone);
    }

    /** Stores a Base64 image and returns its served URL. */
    String saveImage(String base64) {
        byte[] data;
        try {
            String text = base64 == null ? "" : base64;
            data = Base64.getMimeDecoder().decode(text.substring(text.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            data = new byte[0];
        }
        if (data.length < 8) {
            throw refuse("图片数据无效");
        }
        boolean png = data[0] == (byte) 0x89 && data[1] == 'P';
        String name = UUID.randomUUID().toString() + (png ? ".png" : ".jpg");
        images.put(name, data);
        return url + "/upload/" + name;
    }

    /** Stores a QR code of the text as a PNG and returns its served URL. */
    String saveQrCode(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage img = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    img.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            String name = UUID.randomUUID().toString() + ".png";
            images.put(name, out.toByteArray());
            return url + "/upload/" + name;
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static RuntimeException refuse(String msg) {
        return new Refused(400, msg);
    }

    static Reply reply(String msg, Object result) {
        return new Reply(msg, result);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double dbl(JsonObject o, String key, double def) {
        try {
            return Double.parseDouble(str(o, key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int num(JsonObject o, String key, int def) {
        return (int) dbl(o, key, def);
    }

    static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    static String guid() {
        return UUID.randomUUID().toString();
    }

    /** One page of rows as {curr_page, list}, by the body's curr_page and page_number. */
    static JsonObject page(List<JsonObject> rows, JsonObject body) {
        int page = Math.max(1, num(body, "curr_page", 1));
        int size = Math.max(1, num(body, "page_number", 10));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < rows.size() && i < page * size; i++) {
            list.add(rows.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("curr_page", page);
        result.add("list", list);
        return result;
    }

    /** Metres between the body's user_lat/user_lng and a Baidu "lng,lat", or -1 if unknown. */
    static long distance(JsonObject body, String lngLat) {
        double lat = dbl(body, "user_lat", Double.NaN);
        double lng = dbl(body, "user_lng", Double.NaN);
        String[] p = lngLat == null ? new String[0] : lngLat.split(",");
        if (Double.isNaN(lat) || Double.isNaN(lng) || p.length != 2) {
            return -1;
        }
        double lat2 = Math.toRadians(Double.parseDouble(p[1].trim()));
        double lat1 = Math.toRadians(lat);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(Double.parseDouble(p[0].trim()) - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().trim();
        try {
            if (path.startsWith("/upload/") && path.endsWith(".apk")) {
                send(ex, 200, "application/vnd.android.package-archive", release());
                return;
            }
            if (path.startsWith("/upload/")) {
                byte[] image = image(path.substring("/upload/".length()));
                if (image == null) {
                    send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, image[0] == (byte) 0x89 ? "image/png" : "image/jpeg", image);
                }
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                System.out.println("[backend] 404 " + path);
                send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            if (plainRoutes.contains(path)) {
                String json;
                synchronized (this) {
                    json = GSON.toJson(handler.handle(new JsonObject()));
                }
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject envelope = new JsonObject();
            try {
                JsonObject body = decode(text);
                synchronized (this) {
                    Object result = handler.handle(body);
                    String msg = "操作成功";
                    if (result instanceof Reply) {
                        msg = ((Reply) result).msg;
                        result = ((Reply) result).result;
                    }
                    envelope.addProperty("status", 200);
                    envelope.addProperty("msg", msg);
                    if (result != null) {
                        envelope.add("result", GSON.toJsonTree(result));
                    }
                }
            } catch (Refused r) {
                envelope.addProperty("status", r.status);
                envelope.addProperty("msg", r.getMessage());
            }
            System.out.println("[backend] " + path + " -> " + envelope.get("status") + " " + envelope.get("msg").getAsString());
            String reply = Base64.getEncoder().encodeToString(GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
            send(ex, 200, "text/plain; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "Server Error".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static JsonObject decode(String text) {
        try {
            if (text.isEmpty()) {
                return new JsonObject();
            }
            String json = new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
            JsonElement e = new JsonParser().parse(json);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new Refused(400, "请求数据格式错误");
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** An uploaded image, or a seeded one drawn as a solid colour from its name; a name with
     * "-150x150" before its extension is that image scaled to 150x150 (the app's list images). */
    /** What an update_url serves: a placeholder archive holding app_version's JSON, as there is no
     * app release here. */
    private synchronized byte[] release() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("release.json"));
            zip.write(setting("app_version").toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private synchronized byte[] image(String name) throws IOException {
        if (!images.containsKey(name) && name.contains("-150x150.")) {
            byte[] original = image(name.replace("-150x150.", "."));
            BufferedImage source = original == null ? null : ImageIO.read(new ByteArrayInputStream(original));
            if (source == null) {
                return null;
            }
            BufferedImage thumbnail = new BufferedImage(150, 150, BufferedImage.TYPE_INT_RGB);
            thumbnail.createGraphics().drawImage(source, 0, 0, 150, 150, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(thumbnail, "png", out);
            images.put(name, out.toByteArray());
        }
        if (!images.containsKey(name) && seededImages.contains(name)) {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
            for (int y = 0; y < 96; y++) {
                for (int x = 0; x < 96; x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            images.put(name, out.toByteArray());
        }
        return images.get(name);
    }

    // ---- seed ----

    private void loadSeed() {
        InputStream in = EcsServer.class.getResourceAsStream("/backend/seed.json");
        if (in == null) {
            throw new IllegalStateException("backend/seed.json is not on the class path");
        }
        JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonElement defaultsElement = seed.remove("defaults");
        JsonObject defaults = defaultsElement == null ? new JsonObject() : defaultsElement.getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            JsonElement value = localize(entry.getValue());
            if (!value.isJsonArray()) {
                settings.add(entry.getKey(), value);
                continue;
            }
            JsonObject rowDefaults = defaults.getAsJsonObject(entry.getKey());
            for (JsonElement e : value.getAsJsonArray()) {
                JsonObject row = e.getAsJsonObject();
                if (rowDefaults != null) {
                    for (Map.Entry<String, JsonElement> d : rowDefaults.entrySet()) {
                        if (!row.has(d.getKey())) {
                            row.add(d.getKey(), new JsonParser().parse(d.getValue().toString()));
                        }
                    }
                }
                table(entry.getKey()).add(row);
            }
        }
    }

    /** Makes "/upload/..." paths full URLs of this server (registering seeded PNGs) and gives
     * each media entry without a media_guid one made from its file name. */
    private JsonElement localize(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, localize(array.get(i)));
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
                entry.setValue(localize(entry.getValue()));
            }
            if (o.has("media_file") && !o.has("media_guid")) {
                String file = str(o, "media_file");
                o.addProperty("media_guid", "m-" + file.substring(file.lastIndexOf('/') + 1).replace(".png", ""));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/upload/")) {
            String name = e.getAsString().substring("/upload/".length());
            if (name.endsWith(".png")) {
                seededImages.add(name);
            }
            return new JsonPrimitive(url + e.getAsString());
        }
        return e;
    }
}
