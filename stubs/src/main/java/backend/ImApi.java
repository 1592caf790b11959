/* Part of the backend stand-in: the /home/im/... endpoints of the chat between a customer and a shop's staff, and
 * the chat messages they and the chat's orders send through the RongCloud stand-in (io.rong.imlib.StandInRongCloud),
 * as an app server publishes them: from one user's phone to the other's, under the object name of the app's message
 * type, as {"result": ..., "mobile": [{user_type "1" customer, "2" shop, user_phone}]}. Sessions are kept in
 * "im_sessions", a shop's payment requests in "pay_records" (status 1 to pay, 2 paid, in cents). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import io.rong.imlib.StandInRongCloud;

import static backend.EcsServer.guid;
import static backend.EcsServer.now;
import static backend.EcsServer.refuse;
import static backend.EcsServer.reply;
import static backend.EcsServer.str;

class ImApi {
    private final EcsServer s;
    private final OrderApi orders;
    private int sequence;

    ImApi(EcsServer server, OrderApi orders) {
        s = server;
        this.orders = orders;
        s.route("/home/im/createImSession", this::createImSession);
        s.route("/home/im/getSessionUserType", this::getSessionUserType);
        s.route("/home/im/listOrderPayRecord", this::listOrderPayRecord);
        s.route("/home/im/setOrderPayAmount", this::setOrderPayAmount);
        s.route("/home/im/sendPayNotify", this::sendPayNotify);
        s.route("/home/im/recommendProduct", this::recommendProduct);
        s.route("/home/im/completeSessionOrder", this::completeSessionOrder);
    }

    /** A customer opens a chat with a shop's staff: from a product its card, from an order its card, and a first
     * chat from a store a line that opens it. */
    private Object createImSession(JsonObject body) {
        String customer = phone(body, "1");
        String shop = phone(body, "2");
        boolean first = session(customer, shop) == null;
        if (first) {
            JsonObject session = new JsonObject();
            session.addProperty("customer_phone", customer);
            session.addProperty("shop_phone", shop);
            session.addProperty("cuser_guid", str(body, "cuser_guid"));
            session.addProperty("session_create_time", now());
            s.table("im_sessions").add(session);
        }
        if (!str(body, "product_guid").isEmpty()) {
            JsonObject product = StoreApi.productRow(s, ProductApi.requireProduct(s, str(body, "product_guid")));
            send(body, "ecs_product", product, true, false);
        } else if (!str(body, "order_guid").isEmpty()) {
            send(body, "ecs_order", orders.view(orders.requireOrder(body)), false, false);
        } else if (first) {
            JsonObject line = new JsonObject();
            line.addProperty("content", "店铺咨询");
            StandInRongCloud.publish(customer, shop, "ecs_line", line.toString(), true);
        }
        return reply("会话已建立", null);
    }

    /** The two users of the chat between these phones: the customer (type "1") and the shop (type "2"). */
    private Object getSessionUserType(JsonObject body) {
        JsonObject session = session(str(body, "mobile1"), str(body, "mobile2"));
        if (session == null) {
            session = session(str(body, "mobile2"), str(body, "mobile1"));
        }
        JsonArray users = new JsonArray();
        if (session != null) {
            users.add(user("1", str(session, "customer_phone")));
            users.add(user("2", str(session, "shop_phone")));
        }
        return users;
    }

    private Object listOrderPayRecord(JsonObject body) {
        JsonArray result = new JsonArray();
        for (JsonObject record : s.table("pay_records")) {
            if (str(record, "order_guid").equals(str(body, "order_guid"))
                    && (str(body, "pay_status").isEmpty() || str(record, "order_pay_status").equals(str(body, "pay_status")))) {
                result.add(record);
            }
        }
        return result;
    }

    /** The shop asks the customer to pay an amount for the order (which takes it as its price while unpaid). */
    private Object setOrderPayAmount(JsonObject body) {
        JsonObject order = orders.requireOrder(body);
        long amount;
        try {
            amount = Long.parseLong(str(body, "amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            throw refuse("请输入正确的报价");
        }
        if ("-1".equals(str(order, "order_status"))) {
            throw refuse("订单已取消");
        }
        if ("1".equals(str(order, "order_status"))) {
            order.addProperty("order_amount", String.valueOf(amount));
            order.addProperty("order_priced_flag", "1");
        }
        JsonObject record = new JsonObject();
        record.addProperty("order_pay_guid", guid());
        record.addProperty("order_pay_soc", String.format("P%s%04d", now(), ++sequence));
        record.addProperty("order_guid", str(order, "order_guid"));
        record.addProperty("order_pay_style", "");
        record.addProperty("order_pay_serial_number", "");
        record.addProperty("order_pay_status", "1");
        record.addProperty("order_pay_amount", String.valueOf(amount));
        record.addProperty("order_pay_time", "");
        record.addProperty("order_pay_create_time", now());
        s.table("pay_records").add(record);
        send(body, "ecs_order_pay", record, true, true);
        return reply("报价成功", null);
    }

    /** The customer's app says a payment went through: both are told, once the payment service has said so. */
    private Object sendPayNotify(JsonObject body) {
        JsonObject order = orders.requireOrder(body);
        boolean paid = false;
        for (JsonObject record : s.table("pay_records")) {
            paid |= str(record, "order_guid").equals(str(order, "order_guid")) && "2".equals(str(record, "order_pay_status"));
        }
        if (!paid) {
            throw refuse("未查询到支付记录");
        }
        send(body, "ecs_pay_notify", orders.view(order), false, false);
        return reply("通知成功", null);
    }

    private Object recommendProduct(JsonObject body) {
        JsonObject product = StoreApi.productRow(s, ProductApi.requireProduct(s, str(body, "product_guid")));
        send(body, "ecs_recommend_product", product, true, true);
        return reply("推荐成功", null);
    }

    /** The shop has done a paid order's service: it waits for the customer's comment. */
    private Object completeSessionOrder(JsonObject body) {
        JsonObject order = orders.requireOrder(body);
        if (!"2".equals(str(order, "order_status"))) {
            throw refuse("订单未支付，不能完成");
        }
        order.addProperty("order_status", "3");
        send(body, "ecs_complete_order", orders.view(order), false, false);
        return reply("订单已完成", null);
    }

    /** What the payment service reports: a payment request of the shop is paid. */
    void paid(JsonObject record) {
        record.addProperty("order_pay_status", "2");
        record.addProperty("order_pay_time", now());
        JsonObject order = s.find("orders", "order_guid", str(record, "order_guid"));
        if ("1".equals(str(order, "order_status"))) {
            orders.paid(order);
        }
    }

    /** Sends a chat message of the body's two users: one way (from the shop when fromShop, else from the
     * customer, the sender keeping a copy), or to each from the other. Bodies without users send nothing. */
    static void send(JsonObject body, String objectName, JsonElement result, boolean oneWay, boolean fromShop) {
        if (!body.has("mobile") || !body.get("mobile").isJsonArray()) {
            return;
        }
        String customer = phone(body, "1");
        String shop = phone(body, "2");
        JsonObject message = new JsonObject();
        message.add("result", result);
        message.add("mobile", body.get("mobile"));
        if (oneWay) {
            StandInRongCloud.publish(fromShop ? shop : customer, fromShop ? customer : shop, objectName, message.toString(), true);
        } else {
            StandInRongCloud.publish(customer, shop, objectName, message.toString(), false);
            StandInRongCloud.publish(shop, customer, objectName, message.toString(), false);
        }
    }

    private static String phone(JsonObject body, String type) {
        if (body.has("mobile") && body.get("mobile").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("mobile")) {
                if (type.equals(str(e.getAsJsonObject(), "user_type"))) {
                    return str(e.getAsJsonObject(), "user_phone");
                }
            }
        }
        throw refuse("缺少会话双方");
    }

    private JsonObject session(String customer, String shop) {
        List<JsonObject> sessions = s.table("im_sessions");
        for (JsonObject session : sessions) {
            if (str(session, "customer_phone").equals(customer) && str(session, "shop_phone").equals(shop)) {
                return session;
            }
        }
        return null;
    }

    private static JsonObject user(String type, String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("user_type", type);
        user.addProperty("user_phone", phone);
        return user;
    }
}
