/* Part of the backend stand-in: the /home/order/... endpoints, over the "orders" table. An order
 * row is what the app's GoodsOrder reads: status 1 unpaid, 2 paid, 3 used up (to comment),
 * 4 commented, -1 cancelled; amounts in cents (points for points-mall orders). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

import static backend.EcsServer.dbl;
import static backend.EcsServer.guid;
import static backend.EcsServer.now;
import static backend.EcsServer.num;
import static backend.EcsServer.page;
import static backend.EcsServer.refuse;
import static backend.EcsServer.reply;
import static backend.EcsServer.str;

class OrderApi {
    /** How long an order waits for its payment (the group orders show it counting down). */
    private static final long PAY_SECONDS = 30 * 60;

    private final EcsServer s;
    private int sequence;

    OrderApi(EcsServer server) {
        s = server;
        s.route("/home/order/countUserOrder", this::countUserOrder);
        s.route("/home/order/addOrder", this::addOrder);
        s.route("/home/order/complateOrder", this::complateOrder);
        s.route("/home/order/getOrderByGuid", this::getOrderByGuid);
        s.route("/home/order/listOrder", this::listOrder);
        s.route("/home/order/cancelOrder", this::cancelOrder);
        s.route("/home/order/deleteOrder", this::deleteOrder);
        s.route("/home/order/applyQuoteOrder", this::applyQuoteOrder);
        s.route("/home/order/editOrderAmount", this::editOrderAmount);
        s.route("/home/order/createQrCode", this::createQrCode);
        s.route("/home/order/listConsumeStoreByOrderGuid", this::listConsumeStoreByOrderGuid);
        s.route("/home/order/consumeOrder", this::consumeOrder);
        s.route("/home/order/listOrderProcess", this::listOrderProcess);
        s.route("/home/order/addOrderProcess", this::addOrderProcess);
        s.route("/home/order/listOrderByBusiness", this::listOrderByBusiness);
        s.route("/home/order/addOrderMedia", this::addOrderMedia);
    }

    /** Badges: unpaid (status "1"), paid and not used (status "2"), to comment (status "3"). */
    private Object countUserOrder(JsonObject body) {
        String id = str(body, "cuser_guid");
        int noPay = 0;
        int noUse = 0;
        int noEvaluate = 0;
        for (JsonObject order : s.table("orders")) {
            if (!id.equals(str(order, "cuser_guid")) || deleted(order)) {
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

    // ---- making orders ----

    /** A new order: of the products and coupons given (amount = unit price × amount less the
     * coupons), or without a product (an entrusted accident, business_guid and accident_type).
     * Points-mall orders (operative_type "5") are paid at once with the user's points. */
    private Object addOrder(JsonObject body) {
        JsonObject order = newOrder(s.requireUser(body), body);
        ImApi.send(body, "ecs_order", view(order), false, false);
        return reply("下单成功", result(order));
    }

    /** Makes and keeps an order of the user from an addOrder body. */
    JsonObject newOrder(JsonObject user, JsonObject body) {
        JsonObject order = new JsonObject();
        boolean reserved = !str(body, "order_guid").isEmpty() && s.find("orders", "order_guid", str(body, "order_guid")) == null;
        order.addProperty("order_guid", reserved ? str(body, "order_guid") : guid());
        order.addProperty("order_code", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + String.format("%05d", ++sequence));
        order.addProperty("cuser_guid", str(user, "cuser_guid"));
        order.addProperty("order_status", "1");
        order.addProperty("order_pay_status", "1");
        order.addProperty("order_delete_flag", "1");
        order.addProperty("order_operative_type", str(body, "operative_type").isEmpty() ? "1" : str(body, "operative_type"));
        order.addProperty("order_need_invoice", str(body, "order_need_invoice").isEmpty() ? "1" : str(body, "order_need_invoice"));
        order.addProperty("order_create_time", now());
        order.addProperty("order_consume_cnt", "0");
        order.addProperty("order_consume_code", String.format("%08d", new Random().nextInt(100000000)));
        order.add("consume", new JsonArray());
        JsonObject extend = new JsonObject();
        if (!str(body, "accident_type").isEmpty()) {
            extend.addProperty("accident_type", str(body, "accident_type"));
        }
        order.add("order_extend_info", extend);
        JsonObject other = body.has("insurance") && body.get("insurance").isJsonObject() ? body.getAsJsonObject("insurance")
                : body.has("accident") && body.get("accident").isJsonObject() ? body.getAsJsonObject("accident") : new JsonObject();
        order.add("order_other_info", other);
        JsonArray media = new JsonArray();
        if (other.has("photo") && other.get("photo").isJsonArray()) {
            for (JsonElement e : other.getAsJsonArray("photo")) {
                JsonObject found = s.find("media", "media_guid", str(e.getAsJsonObject(), "media_guid"));
                if (found != null) {
                    JsonObject photo = EcsServer.copy(found);
                    photo.addProperty("order_media_type", Arrays.asList("21", "22").contains(str(e.getAsJsonObject(), "order_media_classify")) ? "2" : "1");
                    photo.addProperty("order_media_classify", str(e.getAsJsonObject(), "order_media_classify"));
                    media.add(photo);
                }
            }
        }
        order.add("order_media", media);
        order.addProperty("gb_guid", str(body, "gb_guid"));
        order.addProperty("order_platform_business_guid", str(body, "business_guid"));
        setProducts(order, user, body);
        order.addProperty("order_consume_qrcode_file", s.saveQrCode("{\"qrcode_type\":\"1\",\"order_guid\":\""
                + str(order, "order_guid") + "\",\"order_code\":\"" + str(order, "order_code") + "\"}"));
        if ("5".equals(str(order, "order_operative_type"))) {
            MemberApi.addPoints(s, user, -(long) dbl(order, "order_amount", 0), "积分兑换：" + productName(order));
            paid(order);
        }
        s.table("orders").add(order);
        BidApi.open(s, order);
        return order;
    }

    /** Gives an order made without a product (an entrusted accident) the chosen product. */
    private Object complateOrder(JsonObject body) {
        JsonObject user = s.requireUser(body);
        JsonObject order = requireOrder(body);
        if (!str(order, "cuser_guid").equals(str(user, "cuser_guid")) || !"1".equals(str(order, "order_status"))
                || order.getAsJsonArray("product").size() != 0) {
            throw refuse("该订单不能再选择服务");
        }
        if (!str(body, "order_need_invoice").isEmpty()) {
            order.addProperty("order_need_invoice", str(body, "order_need_invoice"));
        }
        setProducts(order, user, body);
        BidApi.open(s, order);
        return reply("下单成功", result(order));
    }

    /** Sets the products, store, counts, coupons and amounts of an order from the body. */
    private void setProducts(JsonObject order, JsonObject user, JsonObject body) {
        boolean points = "5".equals(str(order, "order_operative_type"));
        boolean quoted = "2".equals(str(body, "order_priced_flag"));
        JsonArray products = new JsonArray();
        long total = 0;
        int count = 0;
        JsonObject store = null;
        JsonArray given = body.has("product") && body.get("product").isJsonArray() ? body.getAsJsonArray("product") : new JsonArray();
        for (JsonElement e : given) {
            JsonObject item = e.getAsJsonObject();
            JsonObject product = ProductApi.requireProduct(s, str(item, "product_guid"));
            JsonObject row = StoreApi.productRow(s, product);
            int amount = num(item, "amount", 1);
            if (amount < 1) {
                throw refuse("购买数量不正确");
            }
            JsonObject line = new JsonObject();
            line.addProperty("product_guid", str(product, "product_guid"));
            line.addProperty("product_name", str(product, "product_name"));
            line.addProperty("product_image", image(product));
            line.addProperty("order_product_amount", String.valueOf(amount));
            line.addProperty("order_product_unit_price", str(row, "product_new_price"));
            line.addProperty("order_product_unit_points_price", str(product, "points_price"));
            line.addProperty("specifications_name", "");
            for (JsonElement spec : product.getAsJsonArray("specifications")) {
                if (str(spec.getAsJsonObject(), "specifications_guid").equals(str(item, "specifications_guid"))) {
                    JsonObject chosen = spec.getAsJsonObject();
                    line.addProperty("specifications_name", str(chosen, "specifications_name"));
                    line.addProperty("order_product_unit_price", str(chosen, "specifications_new_price"));
                    line.addProperty("order_product_unit_points_price", str(chosen, "specifications_points_price"));
                }
            }
            if ("2".equals(str(order, "order_operative_type")) && !str(order, "gb_guid").isEmpty()) {
                line.addProperty("order_product_unit_price", GroupApi.price(s, str(order, "gb_guid")));
            }
            products.add(line);
            count += amount;
            total += amount * (long) dbl(line, points ? "order_product_unit_points_price" : "order_product_unit_price", 0);
            store = s.find("stores", "store_guid", str(product, "store_guid"));
            order.addProperty("order_platform_business_guid", str(product, "product_platform_business_guid"));
        }
        order.add("product", products);
        order.addProperty("order_product_cnt", String.valueOf(count));
        order.addProperty("order_priced_flag", quoted ? "2" : "1");
        order.addProperty("order_invalid_time", products.size() == 0 ? ""
                : str(ProductApi.requireProduct(s, str(products.get(0).getAsJsonObject(), "product_guid")), "product_consume_deadline"));
        for (String field : new String[]{"store_guid", "store_name", "store_brand", "store_physical_linkman",
                "store_physical_linktel", "store_physical_province", "store_physical_city", "store_physical_area",
                "store_physical_addr"}) {
            order.addProperty(field, str(store, field));
        }
        order.addProperty("order_store_guid", str(store, "store_guid"));
        long off = quoted || points ? 0 : CouponApi.use(s, user, order, body.getAsJsonArray("coupon"), total);
        order.addProperty("order_coupon_val", String.valueOf(off));
        order.addProperty("order_amount", String.valueOf(quoted ? 0 : Math.max(0, total - off)));
        JsonObject first = products.size() == 0 ? null : s.find("products", "product_guid",
                str(products.get(0).getAsJsonObject(), "product_guid"));
        order.addProperty("notify_msg", first != null && first.has("buying") ? "抢购商品请在30分钟内完成支付，逾期订单将自动取消" : "");
    }

    private static JsonObject result(JsonObject order) {
        JsonObject result = new JsonObject();
        for (String field : new String[]{"order_guid", "order_code", "order_amount", "notify_msg"}) {
            result.addProperty(field, str(order, field));
        }
        return result;
    }

    // ---- reading orders ----

    private Object getOrderByGuid(JsonObject body) {
        return view(requireOrder(body));
    }

    /** The user's orders, newest first: of one service (business_guid), of one kind
     * (operative_type), of the statuses given ("status", comma separated; empty for all) and of
     * their group's status (gb_status). */
    private Object listOrder(JsonObject body) {
        String user = str(body, "cuser_guid");
        String business = str(body, "business_guid");
        String kind = str(body, "operative_type");
        List<String> statuses = Arrays.asList(str(body, "status").split(","));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : s.table("orders")) {
            if (user.equals(str(order, "cuser_guid")) && !deleted(order)
                    && (business.isEmpty() || business.equals(str(order, "order_platform_business_guid")))
                    && (kind.isEmpty() || kind.equals(str(order, "order_operative_type")))
                    && (str(body, "status").isEmpty() || statuses.contains(str(order, "order_status")))) {
                JsonObject row = view(order);
                if (str(body, "gb_status").isEmpty() || str(body, "gb_status").equals(str(row, "gb_status"))) {
                    rows.add(row);
                }
            }
        }
        Collections.reverse(rows);
        return page(rows, body);
    }

    /** The orders of the shop user's stores (those that list the user's phone among their
     * staff), newest first: of one store and one service when given, of the statuses given, and
     * whose code, product or customer's phone holds the keyword. */
    private Object listOrderByBusiness(JsonObject body) {
        String phone = str(s.requireUser(body), "cuser_mobile_number");
        String keyword = str(body, "keyword").trim();
        List<String> statuses = Arrays.asList(str(body, "status").split(","));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : s.table("orders")) {
            JsonObject store = s.find("stores", "store_guid", str(order, "order_store_guid"));
            if (store == null || !StoreApi.isStaff(store, phone) || deleted(order)
                    || !str(body, "store_guid").isEmpty() && !str(body, "store_guid").equals(str(store, "store_guid"))
                    || !str(body, "business_guid").isEmpty() && !str(body, "business_guid").equals(str(order, "order_platform_business_guid"))
                    || !str(body, "status").isEmpty() && !statuses.contains(str(order, "order_status"))) {
                continue;
            }
            JsonObject row = view(order);
            if (keyword.isEmpty() || str(row, "order_code").contains(keyword) || str(row, "cuser_mobile_number").contains(keyword)
                    || productName(order).contains(keyword)) {
                rows.add(row);
            }
        }
        Collections.reverse(rows);
        return page(rows, body);
    }

    /** An order as the app reads it: with its customer's phone and avatar, order_is_invalid "0"
     * once its consume deadline has passed. */
    JsonObject view(JsonObject order) {
        JsonObject view = EcsServer.copy(order);
        JsonObject user = s.find("users", "cuser_guid", str(order, "cuser_guid"));
        view.addProperty("cuser_mobile_number", str(user, "cuser_mobile_number"));
        view.addProperty("cuser_personal_avatar", str(user, "cuser_personal_avatar"));
        long payLeft = (long) (dbl(order, "order_create_time", 0) + PAY_SECONDS - Double.parseDouble(now()));
        view.addProperty("order_pay_end_time", "1".equals(str(order, "order_status")) ? String.valueOf(Math.max(0, payLeft)) : "-1");
        JsonObject group = s.find("groups", "gb_guid", str(order, "gb_guid"));
        if (group != null) {
            JsonObject state = GroupApi.view(s, group);
            view.add("group_buying", state);
            view.addProperty("gb_status", str(state, "gb_status"));
        }
        boolean expired = !str(order, "order_invalid_time").isEmpty()
                && dbl(order, "order_invalid_time", 0) < Double.parseDouble(now());
        view.addProperty("order_is_invalid", expired ? "0" : "1");
        for (JsonObject photo : s.table("order_photos")) {
            if (str(photo, "order_guid").equals(str(order, "order_guid"))) {
                view.getAsJsonArray("order_media").add(EcsServer.copy(photo));
            }
        }
        return view;
    }

    /** A photo of an accident report, kept under the order guid (taken from getGuid before the
     * order is made) with its classify, car index and part; a new photo of a part replaces the
     * old one. The order's views show them among its order_media. */
    private Object addOrderMedia(JsonObject body) {
        if (str(body, "order_guid").isEmpty()) {
            throw refuse("缺少订单号");
        }
        JsonObject media = new JsonObject();
        media.addProperty("media_guid", guid());
        media.addProperty("media_file", s.saveImage(str(body, "image_base64")));
        media.addProperty("media_time", now());
        media.addProperty("order_media_type", "1");
        for (String key : new String[]{"order_guid", "order_media_classify", "order_media_car_index", "order_media_car_part_index"}) {
            media.addProperty(key, str(body, key));
        }
        List<JsonObject> photos = s.table("order_photos");
        photos.removeIf(old -> str(old, "order_guid").equals(str(media, "order_guid"))
                && str(old, "order_media_classify").equals(str(media, "order_media_classify"))
                && str(old, "order_media_car_index").equals(str(media, "order_media_car_index"))
                && str(old, "order_media_car_part_index").equals(str(media, "order_media_car_part_index")));
        photos.add(media);
        return reply("上传成功", null);
    }

    // ---- customer actions ----

    private Object cancelOrder(JsonObject body) {
        JsonObject order = requireOrder(body);
        if (!"1".equals(str(order, "order_status"))) {
            throw refuse("只能取消未支付的订单");
        }
        order.addProperty("order_status", "-1");
        ImApi.send(body, "ecs_order_cancel", view(order), false, false);
        return reply("订单已取消", null);
    }

    private Object deleteOrder(JsonObject body) {
        JsonObject order = requireOrder(body);
        if (Arrays.asList("1", "2").contains(str(order, "order_status"))) {
            throw refuse("进行中的订单不能删除");
        }
        order.addProperty("order_delete_flag", "2");
        return reply("订单已删除", null);
    }

    /** Asks the shop for a new quote: the unpaid order waits for its price again. */
    private Object applyQuoteOrder(JsonObject body) {
        JsonObject order = requireOrder(body);
        if (!"1".equals(str(order, "order_status"))) {
            throw refuse("该订单不能重新报价");
        }
        order.addProperty("order_priced_flag", "2");
        return reply("已申请重新报价", null);
    }

    // ---- shop actions ----

    /** The shop's quote (order_amount in cents) for an unpaid order. */
    private Object editOrderAmount(JsonObject body) {
        JsonObject order = requireOrder(body);
        quote(order, body);
        return reply("报价成功", null);
    }

    /** The shop's quote, and a QR code the customer scans to pay it. */
    private Object createQrCode(JsonObject body) {
        JsonObject order = requireOrder(body);
        quote(order, body);
        JsonObject result = new JsonObject();
        result.addProperty("qrcode_file", s.saveQrCode("{\"qrcode_type\":\"2\",\"order_guid\":\"" + str(order, "order_guid")
                + "\",\"order_code\":\"" + str(order, "order_code") + "\",\"order_amount\":\"" + str(order, "order_amount") + "\"}"));
        return result;
    }

    private void quote(JsonObject order, JsonObject body) {
        long amount = Math.round(dbl(body, "order_amount", -1));
        if (!"1".equals(str(order, "order_status"))) {
            throw refuse("该订单已支付，不能再报价");
        }
        if (amount <= 0) {
            throw refuse("请输入正确的金额");
        }
        order.addProperty("order_amount", String.valueOf(amount));
        order.addProperty("order_priced_flag", "1");
        BidApi.quoted(s, order);
    }

    /** The stores of the shop user (those that list the user's phone among their staff) where
     * the order may be used: the order's own store. */
    private Object listConsumeStoreByOrderGuid(JsonObject body) {
        JsonObject order = requireOrder(body);
        JsonArray result = new JsonArray();
        JsonObject store = s.find("stores", "store_guid", str(order, "order_store_guid"));
        if (store != null && StoreApi.isStaff(store, str(s.requireUser(body), "cuser_mobile_number"))) {
            JsonObject row = new JsonObject();
            row.addProperty("store_guid", str(store, "store_guid"));
            row.addProperty("store_name", str(store, "store_name"));
            result.add(row);
        }
        return result;
    }

    /** Uses some of a paid order's items at a store; the order is done when all are used. */
    private Object consumeOrder(JsonObject body) {
        JsonObject order = requireOrder(body);
        int number = num(body, "number", 0);
        int left = num(order, "order_product_cnt", 0) - num(order, "order_consume_cnt", 0);
        JsonObject store = s.find("stores", "store_guid", str(body, "consume_store_guid"));
        if (!"2".equals(str(order, "order_status"))) {
            throw refuse("订单未支付或已使用完");
        }
        if (!str(order, "order_consume_code").equals(str(body, "consume_code"))) {
            throw refuse("消费码错误");
        }
        if (store == null || !str(store, "store_guid").equals(str(order, "order_store_guid"))) {
            throw refuse("该门店不能使用此订单");
        }
        if (number < 1 || number > left) {
            throw refuse("使用数量不正确");
        }
        JsonObject use = new JsonObject();
        use.addProperty("store_guid", str(store, "store_guid"));
        use.addProperty("store_name", str(store, "store_name"));
        use.addProperty("finance_quantity", String.valueOf(number));
        use.addProperty("finance_create_time", now());
        order.getAsJsonArray("consume").add(use);
        order.addProperty("order_consume_cnt", String.valueOf(num(order, "order_consume_cnt", 0) + number));
        if (number == left) {
            order.addProperty("order_status", "3");
        }
        return reply("消费成功", null);
    }

    // ---- progress ----

    private Object listOrderProcess(JsonObject body) {
        requireOrder(body);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject process : s.table("order_processes")) {
            if (str(process, "order_guid").equals(str(body, "order_guid"))
                    && (str(body, "process_type").isEmpty() || str(process, "process_type").equals(str(body, "process_type")))) {
                rows.add(process);
            }
        }
        Collections.reverse(rows);
        return rows;
    }

    private Object addOrderProcess(JsonObject body) {
        requireOrder(body);
        JsonObject process = new JsonObject();
        process.addProperty("order_progress_guid", guid());
        process.addProperty("order_guid", str(body, "order_guid"));
        process.addProperty("process_type", str(body, "process_type"));
        process.addProperty("order_progress_desc", str(body, "process_desc"));
        process.addProperty("order_progress_time", now());
        JsonArray media = new JsonArray();
        if (body.has("photo") && body.get("photo").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("photo")) {
                JsonObject found = s.find("media", "media_guid", str(e.getAsJsonObject(), "media_guid"));
                if (found != null) {
                    media.add(found);
                }
            }
        }
        process.add("media", media);
        s.table("order_processes").add(process);
        JsonObject card = EcsServer.copy(process);
        card.addProperty("order_progress_type", str(process, "process_type"));
        ImApi.send(body, "ecs_order_process", card, true, "1".equals(str(process, "process_type")));
        return reply("提交成功", null);
    }

    // ---- shared ----

    /** What the payment service reports: the order is paid. */
    void paid(JsonObject order) {
        order.addProperty("order_status", "2");
        order.addProperty("order_pay_status", "2");
        order.addProperty("order_pay_time", now());
        if ("2".equals(str(order, "order_operative_type"))) {
            GroupApi.paid(s, order);
        }
        for (JsonElement e : order.getAsJsonArray("product")) {
            JsonObject product = s.find("products", "product_guid", str(e.getAsJsonObject(), "product_guid"));
            product.addProperty("product_sales_cnt", String.valueOf(num(product, "product_sales_cnt", 0)
                    + num(e.getAsJsonObject(), "order_product_amount", 0)));
        }
    }

    JsonObject requireOrder(JsonObject body) {
        JsonObject order = s.find("orders", "order_guid", str(body, "order_guid"));
        if (order == null || deleted(order)) {
            throw refuse("订单不存在");
        }
        return order;
    }

    /** How many of a product the user's orders that are not cancelled hold. */
    static int bought(EcsServer s, String user, String product) {
        int count = 0;
        for (JsonObject order : s.table("orders")) {
            if (user.equals(str(order, "cuser_guid")) && !"-1".equals(str(order, "order_status")) && order.has("product")) {
                for (JsonElement e : order.getAsJsonArray("product")) {
                    if (product.equals(str(e.getAsJsonObject(), "product_guid"))) {
                        count += num(e.getAsJsonObject(), "order_product_amount", 0);
                    }
                }
            }
        }
        return count;
    }

    private static boolean deleted(JsonObject order) {
        return "2".equals(str(order, "order_delete_flag"));
    }

    private static String productName(JsonObject order) {
        JsonArray products = order.getAsJsonArray("product");
        return products.size() == 0 ? "" : str(products.get(0).getAsJsonObject(), "product_name");
    }

    static String image(JsonObject product) {
        String image = "";
        for (JsonElement e : product.getAsJsonArray("media")) {
            if ("1".equals(str(e.getAsJsonObject(), "product_media_type"))) {
                image = str(e.getAsJsonObject(), "media_file");
            }
        }
        return image;
    }
}
