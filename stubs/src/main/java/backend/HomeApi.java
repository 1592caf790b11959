/* Part of the backend stand-in: /home/home/index, the home screen's blocks built from the
 * state (adverts, news, services, rush-buy, recommended stores and products, bids, activities). */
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
import static backend.EcsServer.page;
import static backend.EcsServer.str;

class HomeApi {
    private static final int HOME_ROWS = 6;

    private final EcsServer s;

    HomeApi(EcsServer server) {
        s = server;
        s.route("/home/home/index", this::index);
    }

    private Object index(JsonObject body) {
        JsonObject first = new JsonObject();
        first.addProperty("curr_page", 1);
        first.addProperty("page_number", HOME_ROWS);

        List<JsonObject> news = new ArrayList<>(s.table("information"));
        Collections.sort(news, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(dbl(b, "information_create_time", 0), dbl(a, "information_create_time", 0));
            }
        });

        List<JsonObject> stores = new ArrayList<>();
        for (JsonObject store : s.table("stores")) {
            if ("2".equals(str(store, "store_recommend_flag")) && !StoreApi.isMall(s, store)) {
                stores.add(StoreApi.storeRow(store, body));
            }
        }

        List<JsonObject> products = new ArrayList<>();
        List<JsonObject> rushBuys = new ArrayList<>();
        for (JsonObject product : s.table("products")) {
            if (product.has("buying")) {
                rushBuys.add(buyingRow(product));
            }
            if ("2".equals(str(product, "product_recommend_flag"))) {
                products.add(StoreApi.productRow(s, product));
            }
        }
        // The running rush-buy first, then the one starting soonest.
        Collections.sort(rushBuys, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c = str(b, "is_rush_buy").compareTo(str(a, "is_rush_buy"));
                return c != 0 ? c : Double.compare(dbl(a, "rush_time", 0), dbl(b, "rush_time", 0));
            }
        });

        JsonArray bids = new JsonArray();
        for (JsonObject bid : s.table("bids")) {
            JsonObject row = new JsonObject();
            row.addProperty("bid_guid", str(bid, "bid_guid"));
            row.addProperty("bid_title", str(bid, "bid_title"));
            bids.add(row);
        }

        JsonObject home = new JsonObject();
        home.add("advert", block(EcsServer.GSON.toJsonTree(s.table("adverts"))));
        home.add("information", block(page(news, first)));
        home.add("platform_business", block(EcsServer.GSON.toJsonTree(s.table("platform_business"))));
        home.add("buying_product", block(page(rushBuys, first)));
        home.add("recommend_store", block(page(stores, first)));
        home.add("recommend_product", block(page(products, first)));
        home.add("bid_notify", block(bids));
        home.add("activity", block(page(s.table("activities"), first)));
        return home;
    }

    private static JsonObject block(JsonElement result) {
        JsonObject block = new JsonObject();
        block.addProperty("status", 200);
        block.addProperty("msg", "操作成功");
        block.add("result", result);
        return block;
    }

    /** A rush-buy product as the home block reads it: its buying fields and its product's. */
    private JsonObject buyingRow(JsonObject product) {
        JsonObject row = StoreApi.productRow(s, product);
        JsonObject buying = product.getAsJsonObject("buying");
        for (Map.Entry<String, JsonElement> e : buying.entrySet()) {
            row.add(e.getKey(), e.getValue());
        }
        if (!buying.has("buying_product_old_price")) {
            row.addProperty("buying_product_old_price", str(product, "product_old_price"));
        }
        row.addProperty("buying_issue_store", str(product, "store_guid"));
        for (JsonElement e : product.getAsJsonArray("media")) {
            if ("1".equals(str(e.getAsJsonObject(), "product_media_type"))) {
                row.addProperty("media_file", str(e.getAsJsonObject(), "media_file"));
            }
        }
        return row;
    }
}
