/* Part of the backend stand-in: the /home/product/... endpoints, over the seeded "products"
 * table. */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.EcsServer.str;

class ProductApi {
    private final EcsServer s;

    ProductApi(EcsServer server) {
        s = server;
        s.route("/home/product/listProduct", this::listProduct);
    }

    /** Pages of products: one store's when store_guid is given, else the points mall's for
     * is_points_product "1" and the others' otherwise; narrowed by business_guid and category_guid. */
    private Object listProduct(JsonObject body) {
        boolean points = "1".equals(str(body, "is_points_product"));
        String store = str(body, "store_guid");
        String business = str(body, "business_guid");
        String category = str(body, "category_guid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject product : s.table("products")) {
            boolean listed = store.isEmpty()
                    ? points == StoreApi.isMall(s, s.find("stores", "store_guid", str(product, "store_guid")))
                    : store.equals(str(product, "store_guid"));
            if (listed && (business.isEmpty() || business.equals(str(product, "product_platform_business_guid")))
                    && (category.isEmpty() || category.equals(str(product, "category_guid")))) {
                rows.add(StoreApi.productRow(s, product));
            }
        }
        return EcsServer.page(rows, body);
    }
}
