/* Part of the backend stand-in: the /home/coupon/... endpoints, over the seeded "coupons" and the
 * users' claimed ones ("user_coupons": cuser_guid, coupon_guid, is_used, order_guid). A coupon
 * is a store's (coupon_issuer "1", coupon_valid_store_guid) or the platform's ("2"), for one
 * product or any (product_guid ""), usable from coupon_total_val; type "2" takes
 * coupon_discount_val off as a rate (0.8 = 20 % off), the others coupon_face_val in cents. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.EcsServer.dbl;
import static backend.EcsServer.distance;
import static backend.EcsServer.guid;
import static backend.EcsServer.now;
import static backend.EcsServer.num;
import static backend.EcsServer.page;
import static backend.EcsServer.refuse;
import static backend.EcsServer.reply;
import static backend.EcsServer.str;

class CouponApi {
    private final EcsServer s;

    CouponApi(EcsServer server) {
        s = server;
        s.route("/home/coupon/listCoupon", this::listCoupon);
        s.route("/home/coupon/userGetCoupon", this::userGetCoupon);
        s.route("/home/coupon/listProductCoupon", this::listProductCoupon);
    }

    /** Coupons for a product when product_guid is given, of one issuer (coupon_issuer) and of one
     * store (store_guid) when given. With is_get "1" the user's own: used ones for is_used "2",
     * expired unused ones for is_expire "1", otherwise the unused ones in force that the
     * order_money (when given) reaches. Otherwise the ones in force that the user has not claimed
     * and that are not all given out. */
    private Object listCoupon(JsonObject body) {
        String user = str(body, "cuser_guid");
        JsonObject product = str(body, "product_guid").isEmpty() ? null : ProductApi.requireProduct(s, str(body, "product_guid"));
        boolean claimed = "1".equals(str(body, "is_get"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject coupon : s.table("coupons")) {
            JsonObject mine = claim(s, user, str(coupon, "coupon_guid"));
            if (product != null && !fits(coupon, product)
                    || !str(body, "coupon_issuer").isEmpty() && !str(body, "coupon_issuer").equals(str(coupon, "coupon_issuer"))
                    || !str(body, "store_guid").isEmpty() && !str(body, "store_guid").equals(str(coupon, "coupon_valid_store_guid"))) {
                continue;
            }
            boolean unused = mine != null && "0".equals(str(mine, "is_used"));
            boolean listed;
            if (!claimed) {
                listed = mine == null && inForce(coupon) && given(coupon) < num(coupon, "coupon_issue_amount", 0);
            } else if ("2".equals(str(body, "is_used"))) {
                listed = mine != null && !unused;
            } else if ("1".equals(str(body, "is_expire"))) {
                listed = unused && expired(coupon);
            } else {
                listed = unused && inForce(coupon)
                        && (!body.has("order_money") || dbl(body, "order_money", 0) >= dbl(coupon, "coupon_total_val", 0));
            }
            if (listed) {
                rows.add(row(coupon, body, mine));
            }
        }
        return page(rows, body);
    }

    /** The user claims a coupon, once, while some are left. */
    private Object userGetCoupon(JsonObject body) {
        JsonObject user = s.requireUser(body);
        JsonObject coupon = s.find("coupons", "coupon_guid", str(body, "coupon_guid"));
        if (coupon == null || !inForce(coupon)) {
            throw refuse("优惠券不存在或已过期");
        }
        if (claim(s, str(user, "cuser_guid"), str(coupon, "coupon_guid")) != null) {
            throw refuse("您已经领取过该优惠券了");
        }
        if (given(coupon) >= num(coupon, "coupon_issue_amount", 0)) {
            throw refuse("优惠券已领完");
        }
        JsonObject mine = new JsonObject();
        mine.addProperty("uc_guid", guid());
        mine.addProperty("cuser_guid", str(user, "cuser_guid"));
        mine.addProperty("coupon_guid", str(coupon, "coupon_guid"));
        mine.addProperty("is_used", "0");
        mine.addProperty("order_guid", "");
        mine.addProperty("get_time", now());
        s.table("user_coupons").add(mine);
        return reply("领取成功", null);
    }

    /** The coupons of one issuer for a product that an order of order_money can use. */
    private Object listProductCoupon(JsonObject body) {
        JsonObject product = ProductApi.requireProduct(s, str(body, "product_guid"));
        JsonArray result = new JsonArray();
        for (JsonObject coupon : s.table("coupons")) {
            if (inForce(coupon) && fits(coupon, product) && str(body, "issuer").equals(str(coupon, "coupon_issuer"))
                    && dbl(body, "order_money", 0) >= dbl(coupon, "coupon_total_val", 0)) {
                result.add(coupon);
            }
        }
        return result;
    }

    /** Takes the coupons an order names off its total: each must be the user's, unused, for the
     * order's product and reached by the total. Marks them used and returns the cents taken. */
    static long use(EcsServer s, JsonObject user, JsonObject order, JsonArray coupons, long total) {
        long off = 0;
        List<JsonObject> used = new ArrayList<>();
        for (JsonElement e : coupons == null ? new JsonArray() : coupons) {
            JsonObject coupon = s.find("coupons", "coupon_guid", str(e.getAsJsonObject(), "coupon_guid"));
            JsonObject mine = coupon == null ? null : claim(s, str(user, "cuser_guid"), str(coupon, "coupon_guid"));
            JsonArray products = order.getAsJsonArray("product");
            if (mine == null || !"0".equals(str(mine, "is_used")) || !inForce(coupon) || products.size() == 0
                    || !fits(coupon, s.find("products", "product_guid", str(products.get(0).getAsJsonObject(), "product_guid")))
                    || total < dbl(coupon, "coupon_total_val", 0)) {
                throw refuse("优惠券不可用");
            }
            off += "2".equals(str(coupon, "coupon_type"))
                    ? (long) (total * (1 - dbl(coupon, "coupon_discount_val", 1))) : (long) dbl(coupon, "coupon_face_val", 0);
            used.add(mine);
        }
        for (JsonObject mine : used) {
            mine.addProperty("is_used", "1");
            mine.addProperty("order_guid", str(order, "order_guid"));
        }
        return Math.min(off, total);
    }

    /** A coupon as the lists show it, with its store's and product's names and what the user has
     * done with it (is_get, is_used, is_expire "1" or "0"). */
    private JsonObject row(JsonObject coupon, JsonObject body, JsonObject mine) {
        JsonObject row = EcsServer.copy(coupon);
        JsonObject store = s.find("stores", "store_guid", str(coupon, "coupon_valid_store_guid"));
        JsonObject product = s.find("products", "product_guid", str(coupon, "product_guid"));
        row.addProperty("store_guid", str(store, "store_guid"));
        row.addProperty("store_name", str(store, "store_name"));
        row.addProperty("store_physical_baidu_coordinate", str(store, "store_physical_baidu_coordinate"));
        row.addProperty("distance", Math.max(0, distance(body, str(store, "store_physical_baidu_coordinate"))));
        int ofStore = 0;
        for (JsonObject other : s.table("coupons")) {
            ofStore += inForce(other) && str(other, "coupon_valid_store_guid").equals(str(coupon, "coupon_valid_store_guid")) ? 1 : 0;
        }
        row.addProperty("store_coupon_number", String.valueOf(ofStore));
        row.addProperty("product_name", str(product, "product_name"));
        row.addProperty("product_logo_file", product == null ? "" : OrderApi.image(product));
        row.addProperty("coupon_used_cnt", String.valueOf(given(coupon)));
        row.addProperty("is_get", mine != null ? "1" : "0");
        row.addProperty("is_used", mine != null && "1".equals(str(mine, "is_used")) ? "1" : "0");
        row.addProperty("is_expire", expired(coupon) ? "1" : "0");
        return row;
    }

    private int given(JsonObject coupon) {
        int count = 0;
        for (JsonObject mine : s.table("user_coupons")) {
            count += str(mine, "coupon_guid").equals(str(coupon, "coupon_guid")) ? 1 : 0;
        }
        return count;
    }

    static JsonObject claim(EcsServer s, String user, String coupon) {
        for (JsonObject mine : s.table("user_coupons")) {
            if (str(mine, "cuser_guid").equals(user) && str(mine, "coupon_guid").equals(coupon)) {
                return mine;
            }
        }
        return null;
    }

    static boolean inForce(JsonObject coupon) {
        double time = Double.parseDouble(now());
        return "1".equals(str(coupon, "coupon_delete_flag"))
                && dbl(coupon, "coupon_validity_begin_time", 0) <= time && time <= dbl(coupon, "coupon_validity_end_time", 0);
    }

    static boolean expired(JsonObject coupon) {
        return dbl(coupon, "coupon_validity_end_time", 0) < Double.parseDouble(now());
    }

    /** A coupon fits a product of its store (or any store) and of its product (or any). */
    static boolean fits(JsonObject coupon, JsonObject product) {
        return (str(coupon, "coupon_valid_store_guid").isEmpty() || str(coupon, "coupon_valid_store_guid").equals(str(product, "store_guid")))
                && (str(coupon, "product_guid").isEmpty() || str(coupon, "product_guid").equals(str(product, "product_guid")));
    }
}
