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

    /** Pages of products: the points mall's for is_points_product "1", the others' otherwise. */
    private Object listProduct(JsonObject body) {
        boolean points = "1".equals(str(body, "is_points_product"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject product : s.table("products")) {
            if (points == StoreApi.isMall(s, s.find("stores", "store_guid", str(product, "store_guid")))) {
                rows.add(StoreApi.productRow(s, product));
            }
        }
        return EcsServer.page(rows, body);
    }
}
