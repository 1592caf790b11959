/* Part of the backend stand-in: the /home/product/... endpoints, over the seeded "products"
 * table. */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static backend.EcsServer.dbl;
import static backend.EcsServer.distance;
import static backend.EcsServer.refuse;
import static backend.EcsServer.str;

class ProductApi {
    private final EcsServer s;

    ProductApi(EcsServer server) {
        s = server;
        s.route("/home/product/listProduct", this::listProduct);
        s.route("/home/product/getProductByGuid", this::getProductByGuid);
        s.route("/home/product/updateProductViewNumber", this::updateProductViewNumber);
        s.route("/home/product/getProductBuyNumber", this::getProductBuyNumber);
    }

    /** Pages of products: one store's when store_guid is given, else the points mall's for
     * is_points_product "1" and the others' otherwise; narrowed by business_guid, category_guid,
     * area (of the store) and keyword (in the name), sorted by sort_field and sort_type. */
    private Object listProduct(JsonObject body) {
        boolean points = "1".equals(str(body, "is_points_product"));
        String store = str(body, "store_guid");
        String business = str(body, "business_guid");
        String category = str(body, "category_guid");
        String area = str(body, "area");
        String keyword = str(body, "keyword").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject product : s.table("products")) {
            JsonObject row = StoreApi.productRow(s, product);
            boolean listed = store.isEmpty()
                    ? points == StoreApi.isMall(s, s.find("stores", "store_guid", str(product, "store_guid")))
                    : store.equals(str(product, "store_guid"));
            if (listed && (business.isEmpty() || business.equals(str(product, "product_platform_business_guid")))
                    && (category.isEmpty() || category.equals(str(product, "category_guid")))
                    && str(row, "store_physical_area").contains(area) && str(product, "product_name").contains(keyword)) {
                row.addProperty("distance", Math.max(0, distance(body, str(row, "store_physical_baidu_coordinate"))));
                rows.add(row);
            }
        }
        final String field = str(body, "sort_field");
        final int sign = "asc".equals(str(body, "sort_type")) ? 1 : -1;
        if (!field.isEmpty()) {
            Collections.sort(rows, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return sign * Double.compare(dbl(a, field, 0), dbl(b, field, 0));
                }
            });
        }
        return EcsServer.page(rows, body);
    }

    /** One product as its page reads it, with its evaluation counts. */
    private Object getProductByGuid(JsonObject body) {
        return StoreApi.productRow(s, requireProduct(s, str(body, "product_guid")));
    }

    private Object updateProductViewNumber(JsonObject body) {
        JsonObject product = requireProduct(s, str(body, "product_guid"));
        product.addProperty("product_click_cnt", String.valueOf(EcsServer.num(product, "product_click_cnt", 0) + 1));
        return null;
    }

    /** How many more of a rush-buy product the user may buy: its limit less what the user's
     * orders that are not cancelled hold. */
    private Object getProductBuyNumber(JsonObject body) {
        JsonObject user = s.requireUser(body);
        JsonObject product = requireProduct(s, str(body, "product_guid"));
        JsonObject buying = product.getAsJsonObject("buying");
        int left = buying == null ? 99 : EcsServer.num(buying, "buying_product_limit_cnt", 99)
                - OrderApi.bought(s, str(user, "cuser_guid"), str(product, "product_guid"));
        JsonObject result = new JsonObject();
        result.addProperty("number", String.valueOf(Math.max(0, left)));
        return result;
    }

    static JsonObject requireProduct(EcsServer s, String guid) {
        JsonObject product = s.find("products", "product_guid", guid);
        if (product == null) {
            throw refuse("商品不存在或已下架");
        }
        return product;
    }
}
