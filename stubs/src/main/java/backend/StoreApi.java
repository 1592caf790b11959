/* Part of the backend stand-in: the /home/store/... endpoints, and the store and product rows
 * as the app's list models read them (shared with the other areas). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.EcsServer.dbl;
import static backend.EcsServer.distance;
import static backend.EcsServer.guid;
import static backend.EcsServer.now;
import static backend.EcsServer.page;
import static backend.EcsServer.refuse;
import static backend.EcsServer.reply;
import static backend.EcsServer.str;

class StoreApi {
    /** Store fields copied into product rows. */
    private static final String[] STORE_FIELDS = {"store_name", "store_label", "store_physical_baidu_coordinate",
            "store_physical_linkman", "store_physical_linktel", "store_physical_province", "store_physical_city",
            "store_physical_area", "store_physical_addr", "store_invoice_support"};

    private final EcsServer s;

    StoreApi(EcsServer server) {
        s = server;
        s.route("/home/store/listStore", this::listStore);
        s.route("/home/store/openStoreApply", this::openStoreApply);
        s.route("/home/store/getStoreByGuid", this::getStoreByGuid);
        s.route("/home/store/listStoreService", this::listStoreService);
        s.route("/home/store/listStoreByCuserGuid", this::listStoreByCuserGuid);
    }

    private Object listStore(JsonObject body) {
        String area = str(body, "area");
        String business = str(body, "business_guid");
        String keyword = str(body, "keyword").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject store : s.table("stores")) {
            if (isMall(s, store)
                    || !str(store, "store_physical_area").contains(area)
                    || !business.isEmpty() && !offers(store, business)
                    || !keyword.isEmpty() && !str(store, "store_name").contains(keyword)
                    && !str(store, "store_physical_addr").contains(keyword)) {
                continue;
            }
            rows.add(storeRow(store, body));
        }
        final boolean asc = "asc".equals(str(body, "sort_type"));
        if ("distance".equals(str(body, "sort_field"))) {
            Collections.sort(rows, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(dbl(a, "distance", 0), dbl(b, "distance", 0));
                }
            });
        } else if ("store_star_quantum".equals(str(body, "sort_field"))) {
            Collections.sort(rows, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    int c = Double.compare(dbl(a, "store_star_quantum", 0), dbl(b, "store_star_quantum", 0));
                    return asc ? c : -c;
                }
            });
        }
        return page(rows, body);
    }

    private Object openStoreApply(JsonObject body) {
        if (str(body, "cuser_guid").isEmpty()) {
            throw refuse("请先登录");
        }
        JsonObject user = s.requireUser(body);
        if (s.find("store_applies", "cuser_guid", str(user, "cuser_guid")) != null) {
            throw refuse("您已提交过开店申请，请耐心等待审核");
        }
        JsonObject apply = new JsonObject();
        apply.addProperty("apply_guid", guid());
        apply.addProperty("cuser_guid", str(user, "cuser_guid"));
        apply.addProperty("cuser_mobile_number", str(user, "cuser_mobile_number"));
        apply.addProperty("apply_time", now());
        s.table("store_applies").add(apply);
        user.addProperty("cuser_type", "2");
        return reply("开店申请已提交，我们的工作人员会尽快与您联系", null);
    }

    /** One store as its detail page reads it: distance in whole metres (0 without a user
     * location), its unexpired coupons, its services and its own goods categories. */
    private Object getStoreByGuid(JsonObject body) {
        JsonObject store = requireStore(body);
        JsonObject row = storeRow(store, body);
        row.addProperty("distance", Math.max(0, distance(body, str(store, "store_physical_baidu_coordinate"))));
        JsonArray coupons = new JsonArray();
        for (JsonObject coupon : s.table("coupons")) {
            if (str(store, "store_guid").equals(str(coupon, "coupon_valid_store_guid"))
                    && dbl(coupon, "coupon_validity_end_time", 0) > Double.parseDouble(now())) {
                coupons.add(coupon);
            }
        }
        row.add("coupon", coupons);
        JsonArray services = new JsonArray();
        for (JsonElement e : store.getAsJsonArray("services")) {
            services.add(s.find("platform_business", "platform_business_guid", e.getAsString()));
        }
        row.add("store_business", services);
        row.add("category", store.has("category") ? store.get("category") : new JsonArray());
        return row;
    }

    /** The store's staff, for the contact dialog. */
    private Object listStoreService(JsonObject body) {
        JsonObject store = requireStore(body);
        return store.has("staff") ? store.get("staff") : new JsonArray();
    }

    /** The shop user's stores (those that list the user's phone among their staff), offering
     * business_guid when given, with their services when show_business is "1". */
    private Object listStoreByCuserGuid(JsonObject body) {
        JsonObject user = s.requireUser(body);
        JsonArray result = new JsonArray();
        for (JsonObject store : s.table("stores")) {
            if (!"2".equals(str(user, "cuser_type")) || !isStaff(store, str(user, "cuser_mobile_number"))
                    || !str(body, "business_guid").isEmpty() && !offers(store, str(body, "business_guid"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("store_guid", str(store, "store_guid"));
            row.addProperty("store_name", str(store, "store_name"));
            if ("1".equals(str(body, "show_business"))) {
                JsonArray services = new JsonArray();
                for (JsonElement e : store.getAsJsonArray("services")) {
                    services.add(s.find("platform_business", "platform_business_guid", e.getAsString()));
                }
                row.add("platform_business", services);
            }
            result.add(row);
        }
        return result;
    }

    private JsonObject requireStore(JsonObject body) {
        JsonObject store = s.find("stores", "store_guid", str(body, "store_guid"));
        if (store == null) {
            throw refuse("门店不存在或已关闭");
        }
        return store;
    }

    /** Whether the phone is one of the store's staff (a shop user serves the stores that list
     * the user's phone among their staff). */
    static boolean isStaff(JsonObject store, String phone) {
        for (JsonElement e : store.getAsJsonArray("staff")) {
            if (phone.equals(str(e.getAsJsonObject(), "cuser_mobile_number"))) {
                return true;
            }
        }
        return false;
    }

    static boolean isMall(EcsServer s, JsonObject store) {
        return str(store, "store_guid").equals(str(s.setting("menu"), "points_mall_store_guid"));
    }

    static boolean offers(JsonObject store, String business) {
        for (JsonElement e : store.getAsJsonArray("services")) {
            if (business.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** A store as list rows show it: its fields without the internal ones, and distance
     * (metres as a String, "" without a user location). */
    static JsonObject storeRow(JsonObject store, JsonObject body) {
        JsonObject row = new JsonObject();
        for (Map.Entry<String, JsonElement> e : store.entrySet()) {
            if (!e.getKey().equals("services") && !e.getKey().equals("staff") && !e.getKey().equals("category")) {
                row.add(e.getKey(), e.getValue());
            }
        }
        long metres = distance(body, str(store, "store_physical_baidu_coordinate"));
        row.addProperty("distance", metres < 0 ? "" : String.valueOf(metres));
        return row;
    }

    /** A product as list rows show it: its fields, its store's, and the rush-buy state
     * (is_rush_buy "1" not started / "2" running, rush_time in seconds to the next change;
     * while running product_new_price is the rush-buy price). */
    static JsonObject productRow(EcsServer s, JsonObject product) {
        JsonObject row = new JsonObject();
        JsonObject store = s.find("stores", "store_guid", str(product, "store_guid"));
        for (String field : STORE_FIELDS) {
            row.addProperty(field, str(store, field));
        }
        for (Map.Entry<String, JsonElement> e : product.entrySet()) {
            if (!e.getKey().equals("buying")) {
                row.add(e.getKey(), e.getValue());
            }
        }
        JsonObject buying = product.getAsJsonObject("buying");
        if (buying == null) {
            row.addProperty("is_rush_buy", "");
            row.addProperty("rush_time", "");
            return row;
        }
        long[] rush = rush(buying);
        row.addProperty("is_rush_buy", String.valueOf(rush[0]));
        row.addProperty("rush_time", String.valueOf(rush[1]));
        if (rush[0] == 2) {
            row.addProperty("product_new_price", str(buying, "buying_product_new_price"));
        }
        return row;
    }

    /** {state, seconds}: 1 before the daily window (or after it, till tomorrow's), 2 inside it. */
    static long[] rush(JsonObject buying) {
        int now = LocalTime.now().toSecondOfDay();
        int begin = LocalTime.parse(str(buying, "buying_begin_hms")).toSecondOfDay();
        int end = LocalTime.parse(str(buying, "buying_end_hms")).toSecondOfDay();
        if (now < begin) {
            return new long[]{1, begin - now};
        }
        if (now < end) {
            return new long[]{2, end - now};
        }
        return new long[]{1, 24 * 3600 - now + begin};
    }
}
