// Stub server standing in for the app's backend: the shop's state, in memory,
// seeded from stubs/server/seed.json. Every operation reads or changes this state; nothing is canned.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Keeps the shop's catalogue, managers, carts, codes, invoices and messages in memory as Gson
 * objects and answers each request by reading or changing them. The constructor parses the seed
 * once: it turns SludgePriceExpireInDays into a date counted from today, indexes products by type
 * name and by Price_Id, and moves Manager_Id and Token out of each profile into the Manager
 * fields. The per-manager methods expect the Manager that auth returns for a token and id pair.
 * Every entry point is synchronized on the instance, so requests served on several threads change
 * the lists and counters one at a time. Replies are either objects carrying a "status" of OK,
 * ERROR or INVALID, or bare arrays. The four filter types count as one group in find and in the
 * favourite keys, so an id sent with any filter type matches a filter of any of the four types.
 */
final class ShopState {

    /** Path names and ids of BaseProduct.ProductType, in the enum's order. */
    static final Map<String, Integer> TYPES = new LinkedHashMap<>();
    static {
        String[] names = {"OilEngine", "OilHydraulic", "OilGear", "OilBrake", "Grace", "Supplement",
                "FilterOil", "FilterAir", "FilterCabin", "FilterGas", "Promotion"};
        int[] ids = {1, 2, 3, 4, 5, 6, 71, 72, 73, 74, 8};
        for (int i = 0; i < names.length; i++) TYPES.put(names[i], ids[i]);
    }

    static boolean isFilter(int typeId) { return typeId >= 71 && typeId <= 74; }

    static final class Product {
        final int type;
        final JsonObject o;
        Product(int type, JsonObject o) { this.type = type; this.o = o; }
        int id() { return o.get("Id").getAsInt(); }
        int num(String key) { return o.get(key).getAsInt(); }
        boolean available() { return o.get("IsAvailable").getAsBoolean(); }
        String str(String key) { JsonElement e = o.get(key); return e == null || e.isJsonNull() ? "" : e.getAsString(); }
        /** Favourite key: the four filter types share one group (the app may send 71 for any filter). */
        String favKey() { return (isFilter(type) ? "F" : String.valueOf(type)) + ":" + id(); }
    }

    static final class Manager {
        int id;
        String token;
        JsonObject profile;                         // Mobile, Family, Name, NationalID, BirthDate, FCM_Token, List_Store
        final List<int[]> cart = new ArrayList<>(); // {line id, Price_Id, Count}
        final Set<String> favourites = new LinkedHashSet<>();
    }

    static final class Invoice {
        int managerId;
        JsonObject head;   // Id, StoreName, Address, PaymentType, DueDate, Status, FinalAmount, MustPay
        JsonArray lines;   // InvoiceDetails
    }

    private final JsonObject settings;
    private final Map<String, List<Product>> products = new LinkedHashMap<>();
    private final Map<Integer, Product> byPriceId = new HashMap<>();
    private final List<Manager> managers = new ArrayList<>();
    private final JsonArray sliders;
    private final Map<String, String> pendingCodes = new HashMap<>();
    private final List<Invoice> invoices = new ArrayList<>();
    private final List<JsonObject> contactMessages = new ArrayList<>();
    private final List<JsonObject> sludgeSales = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextCartLineId = 1, nextInvoiceId = 1001, nextAuthority = 500001;

    ShopState(String seedJson) {
        JsonObject seed = JsonParser.parseString(seedJson).getAsJsonObject();
        settings = seed.getAsJsonObject("settings");
        int days = settings.remove("SludgePriceExpireInDays").getAsInt();
        settings.addProperty("SludgePriceExpireDate", LocalDate.now().plusDays(days).toString());
        JsonObject seedProducts = seed.getAsJsonObject("products");
        for (Map.Entry<String, Integer> t : TYPES.entrySet()) {
            List<Product> list = new ArrayList<>();
            JsonArray items = seedProducts.has(t.getKey()) ? seedProducts.getAsJsonArray(t.getKey()) : new JsonArray();
            for (JsonElement e : items) {
                Product p = new Product(t.getValue(), e.getAsJsonObject());
                byPriceId.put(p.num("Price_Id"), p);
                list.add(p);
            }
            products.put(t.getKey(), list);
        }
        for (JsonElement e : seed.getAsJsonArray("managers")) {
            JsonObject o = e.getAsJsonObject();
            Manager m = new Manager();
            m.id = o.remove("Manager_Id").getAsInt();
            JsonElement token = o.remove("Token");
            m.token = token == null || token.isJsonNull() ? null : token.getAsString();
            m.profile = o;
            managers.add(m);
        }
        sliders = seed.getAsJsonArray("sliders");
    }

    // ---- lookups ----

    private Product find(int typeId, int id) {
        for (Map.Entry<String, List<Product>> t : products.entrySet()) {
            int type = TYPES.get(t.getKey());
            if (type != typeId && !(isFilter(type) && isFilter(typeId))) continue;
            for (Product p : t.getValue()) if (p.id() == id) return p;
        }
        return null;
    }

    private List<Product> allProducts() {
        List<Product> all = new ArrayList<>();
        for (List<Product> list : products.values()) all.addAll(list);
        return all;
    }

    private static JsonObject status(String s) {
        JsonObject o = new JsonObject();
        o.addProperty("status", s);
        return o;
    }

    /** The manager holding this token and id, or null (unregistered app: token 12345, id -1). */
    synchronized Manager auth(String token, String managerId) {
        if (token == null || managerId == null) return null;
        for (Manager m : managers) {
            if (token.equals(m.token) && managerId.trim().equals(String.valueOf(m.id))) return m;
        }
        return null;
    }

    /** Every image name the app asks for (products, sliders). */
    synchronized Set<String> imageNames() {
        Set<String> names = new LinkedHashSet<>();
        for (Product p : allProducts()) names.add(p.str("Image"));
        for (JsonElement s : sliders) names.add(s.getAsJsonObject().get("Image").getAsString());
        names.remove("");
        return names;
    }

    // ---- status: check, register, verify, contact, FCM ----

    synchronized JsonObject check(Manager m) {
        JsonObject o = status(m == null ? "INVALID" : "OK");
        o.add("Maintenance", settings.get("Maintenance"));
        o.add("VersionCode", settings.get("VersionCode"));
        if (m == null) return o;
        JsonObject manager = m.profile.deepCopy();
        manager.add("List_ShoppingCart", cartList(m));
        o.add("Manager", manager);
        for (String key : new String[]{"SludgePrice", "SludgePriceExpireDate", "TaxPercent",
                "OnlinePaymentEnabled", "ContactUs_Tel", "ContactUs_Address"}) o.add(key, settings.get(key));
        return o;
    }

    private Manager byMobile(String mobile) {
        for (Manager m : managers) if (m.profile.get("Mobile").getAsString().equals(mobile)) return m;
        return null;
    }

    /** A new 4-digit code for a known mobile (null for an unknown one). */
    synchronized String register(String mobile) {
        if (mobile == null || byMobile(mobile) == null) return null;
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        pendingCodes.put(mobile, code);
        return code;
    }

    synchronized String pendingCode(String mobile) { return pendingCodes.get(mobile); }

    synchronized JsonObject verify(String mobile, String code) {
        Manager m = byMobile(mobile);
        if (m == null || code == null || !code.equals(pendingCodes.get(mobile))) return status("INVALID");
        pendingCodes.remove(mobile);
        if (m.token == null) m.token = UUID.randomUUID().toString().replace("-", "");
        JsonObject o = status("OK");
        o.addProperty("AuthenticateKey", m.token);
        o.addProperty("Manager_Id", m.id);
        return o;
    }

    synchronized JsonObject contact(Manager m, String subject, String message) {
        JsonObject c = new JsonObject();
        c.addProperty("Manager_Id", m.id);
        c.addProperty("subject", subject);
        c.addProperty("message", message);
        c.addProperty("Date", LocalDate.now().toString());
        contactMessages.add(c);
        return status("OK");
    }

    synchronized JsonObject updateFcm(Manager m, String fcm) {
        m.profile.addProperty("FCM_Token", fcm == null ? "" : fcm);
        return new JsonObject();
    }

    // ---- products ----

    private JsonObject withFavourite(Manager m, Product p) {
        JsonObject o = p.o.deepCopy();
        o.addProperty("IsFavorite", m.favourites.contains(p.favKey()));
        return o;
    }

    synchronized JsonArray productList(Manager m, String typeName) {
        JsonArray a = new JsonArray();
        for (Product p : products.get(typeName)) a.add(withFavourite(m, p));
        return a;
    }

    synchronized JsonObject product(Manager m, String typeName, int id) {
        for (Product p : products.get(typeName)) if (p.id() == id) return withFavourite(m, p);
        return status("ERROR");
    }

    synchronized JsonObject addSeen(int typeId, int id) {
        Product p = find(typeId, id);
        if (p == null) return status("ERROR");
        p.o.addProperty("TotalSeen", p.num("TotalSeen") + 1);
        return status("OK");
    }

    synchronized JsonObject setFavourite(Manager m, int typeId, int id, boolean favourite) {
        Product p = find(typeId, id);
        if (p == null) return status("ERROR");
        boolean changed = favourite ? m.favourites.add(p.favKey()) : m.favourites.remove(p.favKey());
        if (changed) p.o.addProperty("TotalFavorite", p.num("TotalFavorite") + (favourite ? 1 : -1));
        return status("OK");
    }

    synchronized JsonArray favouriteList(Manager m) {
        JsonArray a = new JsonArray();
        for (Product p : allProducts()) {
            if (!m.favourites.contains(p.favKey())) continue;
            JsonObject o = new JsonObject();
            o.addProperty("Product_Id", p.id());
            o.addProperty("ProductType_Id", p.type);
            o.addProperty("ShortName", p.str("FullName"));
            o.addProperty("Price", p.num("Price"));
            o.addProperty("Discount", p.num("Discount"));
            o.addProperty("NewPrice", p.num("NewPrice"));
            o.addProperty("Image", p.str("Image"));
            o.addProperty("IsAvailable", p.available());
            a.add(o);
        }
        return a;
    }

    /** Products whose FullName holds every word (case-insensitive); the query must be 3 chars or more. */
    synchronized JsonArray search(String words, boolean justAvailable) {
        JsonArray a = new JsonArray();
        if (words == null || words.trim().length() < 3) return a;
        String[] parts = words.trim().toLowerCase(Locale.ROOT).split("\\s+");
        for (Product p : allProducts()) {
            if (justAvailable && !p.available()) continue;
            String name = p.str("FullName").toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : parts) all &= name.contains(w);
            if (!all) continue;
            JsonObject o = new JsonObject();
            o.addProperty("Id", p.id());
            o.addProperty("ProductType_Id", p.type);
            o.addProperty("FullName", p.str("FullName"));
            o.addProperty("Image", p.str("Image"));
            o.addProperty("IsAvailable", p.available());
            a.add(o);
        }
        return a;
    }

    /** Home lists: MostSell, MostSeen, MostFavorite, MostDiscount, Newest (top 10, no promotions). */
    synchronized JsonArray homeList(String name) {
        final String key;
        switch (name) {
            case "MostSell": key = "TotalSell"; break;
            case "MostSeen": key = "TotalSeen"; break;
            case "MostFavorite": key = "TotalFavorite"; break;
            case "MostDiscount": key = "Discount"; break;
            case "Newest": key = "Id"; break;
            default: return null;
        }
        List<Product> list = allProducts();
        list.removeIf(p -> p.type == 8);
        list.sort(Comparator.comparingInt((Product p) -> p.num(key)).reversed());
        JsonArray a = new JsonArray();
        for (Product p : list.subList(0, Math.min(10, list.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("Id", p.id());
            o.addProperty("Price", p.num("Price"));
            o.addProperty("NewPrice", p.num("NewPrice"));
            o.addProperty("Discount", p.num("Discount"));
            o.addProperty("IsAvailable", p.available());
            o.addProperty("ShortName", p.str("FullName"));
            o.addProperty("Image", p.str("Image"));
            o.addProperty("ProductType_Id", p.type);
            a.add(o);
        }
        return a;
    }

    synchronized JsonArray sliders() {
        JsonArray a = new JsonArray();
        for (JsonElement s : sliders) if (s.getAsJsonObject().get("IsActive").getAsBoolean()) a.add(s.deepCopy());
        return a;
    }

    // ---- cart ----

    synchronized JsonArray cartList(Manager m) {
        JsonArray a = new JsonArray();
        for (int[] line : m.cart) {
            Product p = byPriceId.get(line[1]);
            JsonObject o = new JsonObject();
            o.addProperty("Id", line[0]);
            o.addProperty("ProductType_Id", p.type);
            o.addProperty("Product_Id", p.id());
            o.addProperty("Price_Id", line[1]);
            o.addProperty("Price", p.num("Price"));
            o.addProperty("NewPrice", p.num("NewPrice"));
            o.addProperty("FullName", p.str("FullName"));
            o.addProperty("Packing", p.str("Packing"));
            o.addProperty("Count", line[2]);
            o.addProperty("CountOnPack", p.num("CountOnPack"));
            o.addProperty("Image", p.str("Image"));
            o.addProperty("IsAvailable", p.available());
            o.addProperty("AvailableCount", p.num("AvailableCount"));
            o.addProperty("Discount", p.num("Discount"));
            a.add(o);
        }
        return a;
    }

    /** Adds count packs of the product with this Price_Id (same Price_Id again adds to its line). */
    synchronized JsonElement addToCart(Manager m, int priceId, int count) {
        if (!byPriceId.containsKey(priceId) || count < 1) return status("ERROR");
        boolean found = false;
        for (int[] line : m.cart) if (line[1] == priceId) { line[2] += count; found = true; }
        if (!found) m.cart.add(new int[]{nextCartLineId++, priceId, count});
        return cartList(m);
    }

    synchronized JsonArray removeFromCart(Manager m, int lineId) {
        m.cart.removeIf(line -> line[0] == lineId);
        return cartList(m);
    }

    synchronized JsonObject clearCart(Manager m) {
        m.cart.clear();
        return status("OK");
    }

    // ---- orders, invoices, sludge ----

    private JsonObject store(Manager m, int storeId) {
        for (JsonElement s : m.profile.getAsJsonArray("List_Store"))
            if (s.getAsJsonObject().get("Id").getAsInt() == storeId) return s.getAsJsonObject();
        return null;
    }

    /** An invoice from the cart's available lines, totals as OrderActivity shows them; empties the cart. */
    synchronized JsonObject order(Manager m, int storeId, int payType) {
        JsonObject store = store(m, storeId);
        if (store == null || (payType != 1 && payType != 2)) return status("ERROR");
        int sum = 0;
        JsonArray lines = new JsonArray();
        for (int[] line : m.cart) {
            Product p = byPriceId.get(line[1]);
            if (!p.available()) continue;
            sum += p.num("NewPrice") * p.num("CountOnPack") * line[2];
            JsonObject d = new JsonObject();
            d.addProperty("Product_Id", p.id());
            d.addProperty("ProductType_Id", p.type);
            d.addProperty("Image", p.str("Image"));
            d.addProperty("Name", p.str("FullName"));
            d.addProperty("Packing", p.str("Packing"));
            d.addProperty("CountOnPack", p.num("CountOnPack"));
            d.addProperty("Count", line[2]);
            d.addProperty("NewPrice", p.num("NewPrice"));
            lines.add(d);
        }
        if (lines.size() == 0) return status("ERROR");
        for (int[] line : m.cart) {
            Product p = byPriceId.get(line[1]);
            if (p.available()) p.o.addProperty("TotalSell", p.num("TotalSell") + line[2]);
        }
        m.cart.clear();
        int tax = (int) Math.ceil(settings.get("TaxPercent").getAsInt() * sum / 100f);
        boolean online = payType == 2;
        Invoice inv = new Invoice();
        inv.managerId = m.id;
        inv.lines = lines;
        inv.head = new JsonObject();
        inv.head.addProperty("Id", nextInvoiceId++);
        inv.head.addProperty("StoreName", store.get("StoreName").getAsString());
        inv.head.addProperty("Address", store.get("Address").getAsString());
        inv.head.addProperty("PaymentType", online ? "پرداخت آنلاین" : "پرداخت در محل");
        inv.head.addProperty("DueDate", LocalDate.now().toString());
        inv.head.addProperty("Status", online ? "در انتظار پرداخت" : "ثبت شده");
        inv.head.addProperty("FinalAmount", (long) sum + store.get("TransportationCost").getAsInt() + tax);
        inv.head.addProperty("MustPay", online);
        invoices.add(inv);
        JsonObject o = status("OK");
        o.addProperty("invoice_id", inv.head.get("Id").getAsString());
        return o;
    }

    /** The manager's invoices, newest first. */
    synchronized JsonArray invoiceList(Manager m) {
        JsonArray a = new JsonArray();
        for (int i = invoices.size() - 1; i >= 0; i--)
            if (invoices.get(i).managerId == m.id) a.add(invoices.get(i).head.deepCopy());
        return a;
    }

    synchronized JsonArray invoiceDetail(Manager m, int invoiceId) {
        for (Invoice inv : invoices)
            if (inv.managerId == m.id && inv.head.get("Id").getAsInt() == invoiceId) return inv.lines.deepCopy();
        return new JsonArray();
    }

    /** A new gateway authority number for a known invoice, or -1. The invoice stays unpaid. */
    synchronized int gatewayAuthority(int invoiceId) {
        for (Invoice inv : invoices) if (inv.head.get("Id").getAsInt() == invoiceId) return nextAuthority++;
        return -1;
    }

    synchronized String sludgeSales() { return sludgeSales.toString(); }
    synchronized String contactMessages() { return contactMessages.toString(); }

    synchronized JsonObject buySludge(Manager m, int count, int storeId, int price) {
        if (count < 1 || count > 10 || store(m, storeId) == null || price != settings.get("SludgePrice").getAsInt())
            return status("ERROR");
        JsonObject sale = new JsonObject();
        sale.addProperty("Manager_Id", m.id);
        sale.addProperty("count", count);
        sale.addProperty("store_id", storeId);
        sale.addProperty("price", price);
        sale.addProperty("Date", LocalDate.now().toString());
        sludgeSales.add(sale);
        return status("OK");
    }
}
