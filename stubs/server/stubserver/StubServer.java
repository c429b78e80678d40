// Stub server standing in for the app's backend: a small HTTP server on 127.0.0.1
// that the app reaches as an HTTP proxy. It serves /api_v1/..., /img/<name>, /dl and the payment gateway
// page from the in-memory state of ShopState. Start: java stubserver.StubServer <port>
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    private static final String SEED_FILE = "stubs/server/seed.json";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** An empty zip archive: placeholder bytes for /dl. */
    private static final byte[] PLACEHOLDER_APK = {0x50, 0x4b, 0x05, 0x06, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /** /api_v1 calls answered with a JSON array (an empty one for an unknown token pair), and those answered with an object. */
    private static final Set<String> LIST_OPS = new HashSet<>(Arrays.asList("Product/FavoriteList", "Product/Search",
            "Product/Slider", "Product/MostSell", "Product/MostSeen", "Product/MostFavorite", "Product/MostDiscount",
            "Product/Newest", "Shopping/CartList", "Shopping/AddToCart", "Shopping/RemoveFromCart",
            "Shopping/InvoiceList", "Shopping/InvoiceDetail"));
    private static final Set<String> OBJECT_OPS = new HashSet<>(Arrays.asList("status/check", "status/Contact",
            "status/UpdateFCM", "Product/AddToProductSeen", "Product/AddFavorite", "Product/RemoveFavorite",
            "Shopping/ClearCart", "Shopping/Order", "Shopping/BuySludge"));

    private final HttpServer server;
    private final ExecutorService executor;
    private final ShopState state;
    private final Map<String, byte[]> images = new HashMap<>();

    private StubServer(int port, String seedJson) throws IOException {
        state = new ShopState(seedJson);
        for (String name : state.imageNames()) images.put(name, png(name));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a server seeded from stubs/server/seed.json (or seed.json on the class path); port 0 = any free port. */
    public static StubServer start(int port) throws IOException {
        return start(port, readSeed());
    }

    /** Starts a server seeded from the given seed text (a test's variant of seed.json). */
    public static StubServer start(int port, String seedJson) throws IOException {
        return new StubServer(port, seedJson);
    }

    /** The text of stubs/server/seed.json. */
    public static String seed() throws IOException {
        return readSeed();
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The code last printed for this mobile and not yet used by verify, or null. */
    public String pendingCode(String mobile) { return state.pendingCode(mobile); }

    /** The sludge sales and the contact messages received so far, as JSON text. */
    public String sludgeSales() { return state.sludgeSales(); }
    public String contactMessages() { return state.contactMessages(); }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: java stubserver.StubServer <port>");
            System.exit(2);
        }
        StubServer s = start(Integer.parseInt(args[0]));
        System.out.println("StubServer listening on 127.0.0.1:" + s.port() + " (use it as the HTTP proxy)");
        Thread.currentThread().join();
    }

    private static String readSeed() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            if (in != null) return new String(readAll(in), StandardCharsets.UTF_8);
        }
        return new String(Files.readAllBytes(Paths.get(SEED_FILE)), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A 64x64 PNG in one colour taken from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.6f, 0.85f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();   // works for absolute (proxy) request targets too
            String method = ex.getRequestMethod();
            if (path.startsWith("/api_v1/")) {
                if (!method.equals("POST")) { send(ex, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8)); return; }
                Map<String, String> form = parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
                JsonElement reply = api(path.substring("/api_v1/".length()), form, ex);
                if (reply == null) { sendJson(ex, 404, status("NOT_FOUND")); return; }
                sendJson(ex, 200, reply);
            } else if (!method.equals("GET")) {
                send(ex, 405, "text/plain", "GET only".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                byte[] img = images.get(path.substring("/img/".length()));
                if (img == null) send(ex, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "image/png", img);
            } else if (path.equals("/dl")) {
                send(ex, 200, "application/vnd.android.package-archive", PLACEHOLDER_APK);
            } else if (path.startsWith("/gateway/pecpgw/pay/")) {
                int invoiceId = toInt(path.substring("/gateway/pecpgw/pay/".length()));
                int authority = state.gatewayAuthority(invoiceId);
                if (authority < 0) { send(ex, 404, "text/plain", "no such invoice".getBytes(StandardCharsets.UTF_8)); return; }
                ex.getResponseHeaders().set("Location",
                        "carser://callback?Status=NOK&Authority=" + authority + "&Invoice_Id=" + invoiceId);
                send(ex, 302, "text/plain", new byte[0]);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** One /api_v1 call; null for an unknown path. */
    private JsonElement api(String op, Map<String, String> f, HttpExchange ex) {
        if (op.equals("status/register")) {
            String mobile = f.get("Mobile");
            String code = state.register(mobile);
            if (code == null) return status("INVALID");
            // The one-time code is printed to standard output rather than sent to the phone, so a
            // test reads it here or through pendingCode.
            System.out.println("OTP " + mobile + " " + code);
            return status("OK");
        }
        if (op.equals("status/verify")) return state.verify(f.get("Mobile"), f.get("Code"));

        String type = op.startsWith("Product/") ? op.substring("Product/".length()) : "";
        boolean product = ShopState.TYPES.containsKey(type);
        if (!product && !LIST_OPS.contains(op) && !OBJECT_OPS.contains(op)) return null;
        ShopState.Manager m = state.auth(ex.getRequestHeaders().getFirst("token"), ex.getRequestHeaders().getFirst("Manager_Id"));
        if (op.equals("status/check")) return state.check(m);
        if (m == null) return (product ? !f.containsKey("Id") : LIST_OPS.contains(op)) ? new JsonArray() : status("INVALID");
        if (product) return f.containsKey("Id") ? state.product(m, type, toInt(f.get("Id"))) : state.productList(m, type);
        switch (op) {
            case "status/Contact": return state.contact(m, f.get("subject"), f.get("message"));
            case "status/UpdateFCM": return state.updateFcm(m, f.get("fcm"));
            case "Product/AddToProductSeen": return state.addSeen(toInt(f.get("ProductType_Id")), toInt(f.get("Product_Id")));
            case "Product/AddFavorite": return state.setFavourite(m, toInt(f.get("ProductType_Id")), toInt(f.get("Product_Id")), true);
            case "Product/RemoveFavorite": return state.setFavourite(m, toInt(f.get("ProductType_Id")), toInt(f.get("Product_Id")), false);
            case "Product/FavoriteList": return state.favouriteList(m);
            case "Product/Search": return state.search(f.get("words"), "true".equals(f.get("justAvailable")));
            case "Product/Slider": return state.sliders();
            case "Shopping/CartList": return state.cartList(m);
            case "Shopping/AddToCart": return state.addToCart(m, toInt(f.get("price_id")), toInt(f.get("count")));
            case "Shopping/RemoveFromCart": return state.removeFromCart(m, toInt(f.get("Id")));
            case "Shopping/ClearCart": return state.clearCart(m);
            case "Shopping/Order": return state.order(m, toInt(f.get("store_id")), toInt(f.get("payType_id")));
            case "Shopping/InvoiceList": return state.invoiceList(m);
            case "Shopping/InvoiceDetail": return state.invoiceDetail(m, toInt(f.get("Invoice_Id")));
            case "Shopping/BuySludge": return state.buySludge(m, toInt(f.get("count")), toInt(f.get("store_id")), toInt(f.get("price")));
            default: return state.homeList(type);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            form.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return form;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The number in s, or -1 when s is missing or not a number. */
    private static int toInt(String s) {
        try {
            return s == null ? -1 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JsonObject status(String s) {
        JsonObject o = new JsonObject();
        o.addProperty("status", s);
        return o;
    }

    private static void sendJson(HttpExchange ex, int code, JsonElement body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
