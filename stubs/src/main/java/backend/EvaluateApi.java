/* Part of the backend stand-in: the /home/evaluate/... endpoints, over the "evaluations" table
 * (one per product of a used-up order; evaluate_star_quantum 5 good, 3 fair, 1 poor). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static backend.EcsServer.guid;
import static backend.EcsServer.now;
import static backend.EcsServer.num;
import static backend.EcsServer.page;
import static backend.EcsServer.refuse;
import static backend.EcsServer.reply;
import static backend.EcsServer.str;

class EvaluateApi {
    private final EcsServer s;
    private final OrderApi orders;

    EvaluateApi(EcsServer server, OrderApi orders) {
        s = server;
        this.orders = orders;
        s.route("/home/evaluate/listProductEvaluate", this::listProductEvaluate);
        s.route("/home/evaluate/addEvaluate", this::addEvaluate);
    }

    /** A product's evaluations, newest first, of one star value when evaluate_star is given. */
    private Object listProductEvaluate(JsonObject body) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject evaluation : s.table("evaluations")) {
            if (str(evaluation, "product_guid").equals(str(body, "product_guid")) && (str(body, "evaluate_star").isEmpty()
                    || str(body, "evaluate_star").equals(str(evaluation, "evaluate_star_quantum")))) {
                JsonObject row = EcsServer.copy(evaluation);
                JsonObject user = s.find("users", "cuser_guid", str(evaluation, "cuser_guid"));
                row.addProperty("cuser_mobile_number", str(user, "cuser_mobile_number"));
                row.addProperty("cuser_real_name", str(user, "cuser_real_name"));
                row.addProperty("cuser_personal_avatar", str(user, "cuser_personal_avatar"));
                rows.add(row);
            }
        }
        Collections.reverse(rows);
        return page(rows, body);
    }

    /** The user's evaluation of one product of a used-up order; when every product has one, the
     * order is evaluated (status "4"). */
    private Object addEvaluate(JsonObject body) {
        JsonObject user = s.requireUser(body);
        JsonObject order = orders.requireOrder(body);
        String content = str(body, "evaluate_content").trim();
        String star = str(body, "evaluate_star");
        if (content.isEmpty()) {
            throw refuse("评价内容不能为空");
        }
        if (!"3".equals(str(order, "order_status")) || !str(order, "cuser_guid").equals(str(user, "cuser_guid"))) {
            throw refuse("该订单不能评价");
        }
        JsonObject line = null;
        JsonArray products = order.getAsJsonArray("product");
        for (JsonElement e : products) {
            if (str(e.getAsJsonObject(), "product_guid").equals(str(body, "product_guid"))) {
                line = e.getAsJsonObject();
            }
        }
        if (products.size() != 0 && line == null || line != null && line.has("evaluate_content")) {
            throw refuse("该商品已评价或不在订单中");
        }
        JsonObject evaluation = new JsonObject();
        evaluation.addProperty("evaluate_guid", guid());
        evaluation.addProperty("order_guid", str(order, "order_guid"));
        evaluation.addProperty("product_guid", str(body, "product_guid"));
        evaluation.addProperty("store_guid", str(order, "order_store_guid"));
        evaluation.addProperty("cuser_guid", str(user, "cuser_guid"));
        evaluation.addProperty("evaluate_person", str(user, "cuser_guid"));
        evaluation.addProperty("evaluate_content", content);
        evaluation.addProperty("evaluate_star_quantum", star);
        for (String field : new String[]{"store_attitude_star", "store_level_star", "store_environment_star"}) {
            evaluation.addProperty(field, str(body, field));
        }
        evaluation.addProperty("evaluate_create_time", now());
        evaluation.add("replay", new JsonArray());
        s.table("evaluations").add(evaluation);
        boolean done = true;
        if (line != null) {
            line.addProperty("evaluate_content", content);
            line.addProperty("evaluate_star", star);
            count(s.find("products", "product_guid", str(line, "product_guid")), star);
            for (JsonElement e : products) {
                done &= e.getAsJsonObject().has("evaluate_content");
            }
        }
        if (done) {
            order.addProperty("order_status", "4");
        }
        return reply("评价成功", null);
    }

    /** Adds one evaluation of that star value to a product's counts and its good rate. */
    private static void count(JsonObject product, String star) {
        String field = "5".equals(star) ? "product_evaluate_high_cnt" : "3".equals(star) ? "product_evaluate_middle_cnt"
                : "product_evaluate_low_cnt";
        product.addProperty(field, String.valueOf(num(product, field, 0) + 1));
        int all = num(product, "product_evaluate_cnt", 0) + 1;
        product.addProperty("product_evaluate_cnt", String.valueOf(all));
        product.addProperty("product_evaluate_high_rate", String.valueOf(num(product, "product_evaluate_high_cnt", 0) * 100 / all));
    }
}
