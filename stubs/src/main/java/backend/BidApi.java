/* Part of the backend stand-in: the /home/bid/... repair bids ("bids"). An order of a quoted
 * accident product opens a bid for its car at the order's store, where the car is taken apart to
 * assess it (bid_bind_store); repair shops offer a price through one of their repair stores
 * ("bid_offers": bid_striving_status 2 chosen, 1 not chosen); the car owner chooses an offer,
 * which makes a bid order (operative_type "3") for its price. The store where the car is quotes
 * the repair by quoting the order that opened the bid (bid_price, 0 until then). The seeded bids
 * have no owner: shops may offer on them. Each step is written to the bid's progress
 * ("bid_progress"). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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

class BidApi {
    static final String REPAIR = "8ca58bc8-1792-4853-f1ce-3ffd0cfd51af";
    private static final String ACCIDENT = "504d1a6c-0353-39ab-684e-ffe3bfeb6f4d";
    private static final long BID_SECONDS = 3 * 24 * 3600;

    private final EcsServer s;
    private final OrderApi orders;

    BidApi(EcsServer server, OrderApi orders) {
        s = server;
        this.orders = orders;
        s.route("/home/bid/listBid", this::listBid);
        s.route("/home/bid/bid", this::bid);
        s.route("/home/bid/listBusinessJoinBid", this::listBusinessJoinBid);
        s.route("/home/bid/listBidStore", this::listBidStore);
        s.route("/home/bid/confirmBid", this::confirmBid);
        s.route("/home/bid/listBidProcess", this::listBidProcess);
    }

    /** A car owner's bids (cuser_type "1") or the open ones for shops (cuser_type "2", issued
     * within time_value days when given), of the status given (2 open, 3 chosen). */
    private Object listBid(JsonObject body) {
        boolean owner = "1".equals(str(body, "cuser_type"));
        double since = str(body, "time_value").isEmpty() ? 0 : Double.parseDouble(now()) - dbl(body, "time_value", 0) * 24 * 3600;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject bid : s.table("bids")) {
            JsonObject row = view(bid);
            if (str(row, "bid_status").equals(str(body, "status")) && dbl(bid, "bid_issue_time", 0) >= since
                    && (!owner || str(bid, "bid_car_owner").equals(str(body, "cuser_guid")))) {
                rows.add(row);
            }
        }
        Collections.reverse(rows);
        return page(rows, body);
    }

    /** A shop's offer for an open bid through one of its repair stores. */
    private Object bid(JsonObject body) {
        JsonObject bid = requireBid(str(body, "bid_guid"));
        JsonObject store = s.find("stores", "store_guid", str(body, "store_guid"));
        long price = Math.round(dbl(body, "price", 0));
        if (!"2".equals(str(view(bid), "bid_status"))) {
            throw refuse("竞价已结束");
        }
        if (store == null || !StoreApi.offers(store, REPAIR)) {
            throw refuse("该门店不能参与维修竞价");
        }
        if (price <= 0) {
            throw refuse("请输入报价");
        }
        for (JsonObject offer : offers(bid)) {
            if (str(offer, "bid_striving_store").equals(str(store, "store_guid"))) {
                throw refuse("该门店已参与此次竞价");
            }
        }
        JsonObject offer = new JsonObject();
        offer.addProperty("bid_striving_guid", guid());
        offer.addProperty("bid_guid", str(bid, "bid_guid"));
        offer.addProperty("bid_striving_store", str(store, "store_guid"));
        offer.addProperty("bid_striving_price", String.valueOf(price));
        offer.addProperty("bid_striving_desc", str(body, "remark"));
        offer.addProperty("bid_striving_status", "1");
        offer.addProperty("bid_striving_time", now());
        s.table("bid_offers").add(offer);
        progress(s, bid, str(store, "store_name") + "参与了竞价");
        return reply("报价成功", null);
    }

    /** The offers of the shop user's stores, with their bids, newest first. */
    private Object listBusinessJoinBid(JsonObject body) {
        String phone = str(s.requireUser(body), "cuser_mobile_number");
        double since = str(body, "time_value").isEmpty() ? 0 : Double.parseDouble(now()) - dbl(body, "time_value", 0) * 24 * 3600;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject offer : s.table("bid_offers")) {
            JsonObject store = s.find("stores", "store_guid", str(offer, "bid_striving_store"));
            JsonObject bid = s.find("bids", "bid_guid", str(offer, "bid_guid"));
            if (StoreApi.isStaff(store, phone) && dbl(offer, "bid_striving_time", 0) >= since) {
                JsonObject row = view(bid);
                for (Map.Entry<String, JsonElement> e : offer.entrySet()) {
                    row.add(e.getKey(), e.getValue());
                }
                row.addProperty("store_guid", str(store, "store_guid"));
                row.addProperty("store_name", str(store, "store_name"));
                if (str(body, "status").isEmpty() || str(body, "status").equals(str(row, "bid_status"))) {
                    rows.add(row);
                }
            }
        }
        Collections.reverse(rows);
        return page(rows, body);
    }

    /** The stores of a bid: first the store the car is at, with its own price (bid_price), then
     * the offers, cheapest first. */
    private Object listBidStore(JsonObject body) {
        JsonObject bid = requireBid(str(body, "bid_guid"));
        List<JsonObject> rows = new ArrayList<>();
        JsonObject at = s.find("stores", "store_guid", str(bid, "bid_bind_store"));
        if (at != null) {
            JsonObject first = new JsonObject();
            first.addProperty("bid_striving_guid", "");
            first.addProperty("bid_guid", str(bid, "bid_guid"));
            first.addProperty("bid_striving_store", str(at, "store_guid"));
            first.addProperty("bid_striving_price", str(bid, "bid_price"));
            first.addProperty("bid_striving_status", "");
            first.addProperty("bid_striving_desc", "");
            rows.add(withStore(first, at, body, bid));
        }
        List<JsonObject> offered = new ArrayList<>();
        for (JsonObject offer : offers(bid)) {
            offered.add(withStore(EcsServer.copy(offer), s.find("stores", "store_guid", str(offer, "bid_striving_store")), body, bid));
        }
        Collections.sort(offered, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(dbl(a, "bid_striving_price", 0), dbl(b, "bid_striving_price", 0));
            }
        });
        rows.addAll(offered);
        return page(rows, body);
    }

    private JsonObject withStore(JsonObject row, JsonObject store, JsonObject body, JsonObject bid) {
        for (String field : new String[]{"store_name", "store_physical_linkman", "store_physical_linktel", "store_physical_province",
                "store_physical_city", "store_physical_area", "store_physical_addr", "store_physical_baidu_coordinate"}) {
            row.addProperty(field, str(store, field));
        }
        String logo = "";
        for (JsonElement e : store.getAsJsonArray("media")) {
            logo = "1".equals(str(e.getAsJsonObject(), "store_media_type")) ? str(e.getAsJsonObject(), "media_file") : logo;
        }
        row.addProperty("media_file", logo);
        row.addProperty("distance", Math.max(0, distance(body, str(store, "store_physical_baidu_coordinate"))));
        row.addProperty("bid_order", str(bid, "bid_order"));
        return row;
    }

    /** The owner chooses an offer: the bid closes and a bid order for the offer's price is made. */
    private Object confirmBid(JsonObject body) {
        JsonObject bid = requireBid(str(body, "bid_guid"));
        JsonObject chosen = s.find("bid_offers", "bid_striving_guid", str(body, "striving_guid"));
        if (!"2".equals(str(view(bid), "bid_status"))) {
            throw refuse("竞价已结束");
        }
        if (chosen == null || !str(chosen, "bid_guid").equals(str(bid, "bid_guid"))) {
            throw refuse("请选择参与竞价的商家");
        }
        JsonObject user = s.find("users", "cuser_guid", str(bid, "bid_car_owner"));
        if (user == null) {
            throw refuse("该竞价没有车主");
        }
        JsonObject request = new JsonObject();
        request.addProperty("operative_type", "3");
        request.addProperty("business_guid", REPAIR);
        JsonObject order = orders.newOrder(user, request);
        JsonObject store = s.find("stores", "store_guid", str(chosen, "bid_striving_store"));
        for (String field : new String[]{"store_guid", "store_name", "store_physical_linktel", "store_physical_area", "store_physical_addr"}) {
            order.addProperty(field, str(store, field));
        }
        order.addProperty("order_store_guid", str(store, "store_guid"));
        order.addProperty("order_amount", str(chosen, "bid_striving_price"));
        order.addProperty("order_product_cnt", "1");
        chosen.addProperty("bid_striving_status", "2");
        bid.addProperty("bid_status", "3");
        bid.addProperty("bid_select_store", str(store, "store_guid"));
        bid.addProperty("bid_select_time", now());
        bid.addProperty("bid_order", str(order, "order_guid"));
        progress(s, bid, "车主已选择" + str(store, "store_name") + "维修");
        JsonObject result = new JsonObject();
        for (String field : new String[]{"order_guid", "order_code", "order_amount"}) {
            result.addProperty(field, str(order, field));
        }
        return reply("选择成功", result);
    }

    private Object listBidProcess(JsonObject body) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject step : s.table("bid_progress")) {
            if (str(step, "bid_guid").equals(str(requireBid(str(body, "bid_guid")), "bid_guid"))) {
                rows.add(step);
            }
        }
        Collections.reverse(rows);
        return rows;
    }

    /** Opens a bid for an order of a quoted accident product: its car, at its store. */
    static void open(EcsServer s, JsonObject order) {
        JsonArray products = order.getAsJsonArray("product");
        JsonObject product = products.size() == 0 ? null : s.find("products", "product_guid", str(products.get(0).getAsJsonObject(), "product_guid"));
        if (product == null || !"2".equals(str(product, "product_priced_flag")) || !ACCIDENT.equals(str(product, "product_platform_business_guid"))) {
            return;
        }
        JsonObject car = new JsonObject();
        JsonElement cars = order.getAsJsonObject("order_other_info").get("cars");
        if (cars != null && cars.isJsonArray() && cars.getAsJsonArray().size() > 0) {
            car = cars.getAsJsonArray().get(0).getAsJsonObject();
        }
        JsonObject bid = new JsonObject();
        bid.addProperty("bid_guid", guid());
        bid.addProperty("bid_title", (str(car, "car_number").isEmpty() ? str(product, "product_name") : str(car, "car_number")) + "维修竞价中");
        bid.addProperty("bid_car_owner", str(order, "cuser_guid"));
        bid.addProperty("bid_bind_user", str(order, "cuser_guid"));
        bid.addProperty("bid_bind_store", str(order, "order_store_guid"));
        bid.addProperty("bid_car_type", str(car, "car_type"));
        bid.addProperty("bid_car_number", str(car, "car_number"));
        bid.addProperty("bid_car_vin_no", str(car, "car_vin_no"));
        bid.addProperty("bid_price", "0");
        bid.addProperty("bid_status", "2");
        bid.addProperty("bid_issue_time", now());
        bid.addProperty("bid_begin_time", now());
        bid.addProperty("bid_end_time", String.valueOf(Long.parseLong(now()) + BID_SECONDS));
        bid.addProperty("bid_order_source", str(order, "order_guid"));
        s.table("bids").add(bid);
        progress(s, bid, "车辆已送至" + str(order, "store_name") + "拆检，开始维修竞价");
    }

    /** A quote of the order that opened a bid is the price of the store where the car is. */
    static void quoted(EcsServer s, JsonObject order) {
        JsonObject bid = s.find("bids", "bid_order_source", str(order, "order_guid"));
        if (bid != null) {
            bid.addProperty("bid_price", str(order, "order_amount"));
        }
    }

    private static void progress(EcsServer s, JsonObject bid, String text) {
        JsonObject step = new JsonObject();
        step.addProperty("progress_guid", guid());
        step.addProperty("bid_guid", str(bid, "bid_guid"));
        step.addProperty("progress_type", "1");
        step.addProperty("progress_desc", text);
        step.addProperty("progress_time", now());
        step.add("media", new JsonArray());
        s.table("bid_progress").add(step);
    }

    /** A bid as the lists read it: seconds left to offer (surplus_time), status 3 once closed. */
    private JsonObject view(JsonObject bid) {
        JsonObject row = EcsServer.copy(bid);
        long left = str(bid, "bid_end_time").isEmpty() ? BID_SECONDS
                : (long) (dbl(bid, "bid_end_time", 0) - Double.parseDouble(now()));
        row.addProperty("surplus_time", String.valueOf(Math.max(0, left)));
        if (left <= 0 && "2".equals(str(bid, "bid_status"))) {
            row.addProperty("bid_status", "3");
        }
        return row;
    }

    private List<JsonObject> offers(JsonObject bid) {
        List<JsonObject> offers = new ArrayList<>();
        for (JsonObject offer : s.table("bid_offers")) {
            if (str(offer, "bid_guid").equals(str(bid, "bid_guid"))) {
                offers.add(offer);
            }
        }
        return offers;
    }

    private JsonObject requireBid(String guid) {
        JsonObject bid = s.find("bids", "bid_guid", guid);
        if (bid == null) {
            throw refuse("竞价不存在");
        }
        return bid;
    }
}
