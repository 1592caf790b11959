/* Part of the backend stand-in: the /home/order/... endpoints, over the "orders" table (rows
 * with cuser_guid and order_status, as the app's GoodsOrder reads them). */
package backend;

import com.google.gson.JsonObject;

import static backend.EcsServer.str;

class OrderApi {
    private final EcsServer s;

    OrderApi(EcsServer server) {
        s = server;
        s.route("/home/order/countUserOrder", this::countUserOrder);
    }

    /** Badges: unpaid (status "1"), paid and not used (status "2"), to comment (status "3"). */
    private Object countUserOrder(JsonObject body) {
        String id = str(body, "cuser_guid");
        int noPay = 0;
        int noUse = 0;
        int noEvaluate = 0;
        for (JsonObject order : s.table("orders")) {
            if (!id.equals(str(order, "cuser_guid"))) {
                continue;
            }
            String status = str(order, "order_status");
            noPay += "1".equals(status) ? 1 : 0;
            noUse += "2".equals(status) ? 1 : 0;
            noEvaluate += "3".equals(status) ? 1 : 0;
        }
        JsonObject result = new JsonObject();
        result.addProperty("no_pay_number", String.valueOf(noPay));
        result.addProperty("no_use_number", String.valueOf(noUse));
        result.addProperty("no_evaluate_number", String.valueOf(noEvaluate));
        return result;
    }
}
