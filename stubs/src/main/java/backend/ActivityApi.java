/* Part of the backend stand-in: the /home/activity/... endpoints, over the seeded "activities" and
 * the users' prize wins ("prize_draws": draw_guid, cuser_guid, activity_prize_type,
 * activity_prize_name, activity_prize_target_guid, draw_time, draw_cash_status "1" not taken /
 * "2" taken). Wins are drawn on the activities' web pages, not in the app. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static backend.EcsServer.dbl;
import static backend.EcsServer.now;
import static backend.EcsServer.page;
import static backend.EcsServer.refuse;
import static backend.EcsServer.reply;
import static backend.EcsServer.str;

class ActivityApi {
    private final EcsServer s;
    private final OrderApi orders;

    ActivityApi(EcsServer server, OrderApi orders) {
        s = server;
        this.orders = orders;
        s.route("/home/activity/listActivity", this::listActivity);
        s.route("/home/activity/listWinPrizeLog", this::listWinPrizeLog);
        s.route("/home/activity/exchangeProduct", this::exchangeProduct);
    }

    /** The activities running now, with their store's name. */
    private Object listActivity(JsonObject body) {
        List<JsonObject> rows = new ArrayList<>();
        double time = Double.parseDouble(now());
        for (JsonObject activity : s.table("activities")) {
            if (dbl(activity, "activity_begin_time", 0) <= time && time <= dbl(activity, "activity_end_time", 0)) {
                rows.add(activity);
            }
        }
        return page(rows, body);
    }

    /** The user's prize wins, newest first. */
    private Object listWinPrizeLog(JsonObject body) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject draw : s.table("prize_draws")) {
            if (str(draw, "cuser_guid").equals(str(body, "cuser_guid"))) {
                rows.add(draw);
            }
        }
        Collections.reverse(rows);
        return page(rows, body);
    }

    /** Takes a won product: a paid prize order (operative_type "6") of it, once per win. */
    private Object exchangeProduct(JsonObject body) {
        JsonObject user = s.requireUser(body);
        JsonObject draw = s.find("prize_draws", "draw_guid", str(body, "draw_guid"));
        if (draw == null || !str(draw, "cuser_guid").equals(str(user, "cuser_guid")) || !"6".equals(str(draw, "activity_prize_type"))) {
            throw refuse("奖品不存在");
        }
        if (!"1".equals(str(draw, "draw_cash_status"))) {
            throw refuse("该奖品已兑换");
        }
        JsonObject request = new JsonObject();
        request.addProperty("operative_type", "6");
        JsonObject line = new JsonObject();
        line.addProperty("product_guid", str(draw, "activity_prize_target_guid"));
        line.addProperty("amount", 1);
        JsonArray products = new JsonArray();
        products.add(line);
        request.add("product", products);
        JsonObject order = orders.newOrder(user, request);
        order.addProperty("order_amount", "0");
        orders.paid(order);
        draw.addProperty("draw_cash_status", "2");
        draw.addProperty("draw_cash_time", now());
        return reply("兑换成功", null);
    }
}
