/*
 * Robolectric tests that register a new user on the test server, add or post rows there, then
 * drive MainActivity through the Me tab and home screen by clicks. They check both what the lists
 * show and what the server's tables hold afterwards. Each test registers under its own phone
 * number, so no test reuses another's user on a server that lives as long as the sandbox. Replies
 * arrive on other threads and land only while the main looper runs, so every wait goes through
 * waitFor.
 */
package com.zaltano.echeshi;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.zaltano.echeshi.goods.fragment.GoodsFragment;
import com.zaltano.echeshi.goods.fragment.GoodsOrderDetailFragment;
import com.zaltano.echeshi.group.fragment.GroupCategoryFragment;
import com.zaltano.echeshi.main.MainActivity;
import com.zaltano.echeshi.main.fragment.WebFragment;
import com.zaltano.echeshi.profile.activity.fragment.BusinessActivityFragment;
import com.zaltano.echeshi.profile.activity.fragment.PrizeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.zaltano.echeshi.AppTestSupport.back;
import static com.zaltano.echeshi.AppTestSupport.click;
import static com.zaltano.echeshi.AppTestSupport.loginNewUser;
import static com.zaltano.echeshi.AppTestSupport.post;
import static com.zaltano.echeshi.AppTestSupport.row;
import static com.zaltano.echeshi.AppTestSupport.rowWith;
import static com.zaltano.echeshi.AppTestSupport.server;
import static com.zaltano.echeshi.AppTestSupport.texts;
import static com.zaltano.echeshi.AppTestSupport.topFragment;
import static com.zaltano.echeshi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Prizes won and their exchange, the activity-orders hub with the points and prize orders, the
 * stores' activities and the order centre. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTest {

    /**
     * Set by each test after its user is logged in, because GoodsTest.home() starts the screen for
     * whichever user is saved at that moment.
     */
    private MainActivity activity;

    /** A win as an activity's page records it. */
    private static JsonObject win(String user, String type, String name, String target) {
        // Writes the draw row straight into the server's prize_draws table without going through
        // the app. The exchange test reads draw_cash_status back from the returned object.
        JsonObject draw = new JsonObject();
        // A random guid keeps two wins of the same user apart as separate rows.
        draw.addProperty("draw_guid", java.util.UUID.randomUUID().toString());
        draw.addProperty("cuser_guid", user);
        draw.addProperty("draw_activity", "act-01");
        draw.addProperty("activity_prize_type", type);
        draw.addProperty("activity_prize_name", name);
        draw.addProperty("activity_prize_target_guid", target);
        // Unix seconds as a string: the millisecond clock divided by 1000, so 12345 ms gives "12".
        draw.addProperty("draw_time", String.valueOf(System.currentTimeMillis() / 1000));
        // The prize starts unexchanged at "1"; the exchange test expects "2" afterwards.
        draw.addProperty("draw_cash_status", "1");
        server().table("prize_draws").add(draw);
        return draw;
    }

    /** The list on the shown tab of a screen with tabs. */
    private RecyclerView shownList() {
        // Reads the pager's current item at call time, so call it only after the tab being checked
        // has been clicked.
        return (RecyclerView) AppTestSupport.shownPage(topFragment(activity), R.id.viewpager).findViewById(R.id.rv_orders);
    }

    @Test
    public void aPrizeIsListedAndExchangedIntoAPrizeOrder() throws Exception {
        String user = loginNewUser("13900006001").getInfo().getCuser_guid();
        // Two wins of different prize types: the first is expected to offer an exchange button,
        // the second to open a product page.
        JsonObject cleaner = win(user, "6", "车载吸尘器一台", "pd-11");
        win(user, "3", "代驾服务体验券", "pd-07");
        activity = GoodsTest.home();
        click(activity.findViewById(R.id.layout_tab_profile));
        click(activity.findViewById(R.id.layout_prize));
        PrizeFragment prizes = (PrizeFragment) topFragment(activity);
        RecyclerView list = (RecyclerView) prizes.getView().findViewById(R.id.rv_orders);
        // Both counts are needed because rowWith reads laid-out children, and the adapter can
        // already have the items before they are laid out.
        waitFor("the prizes", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        View goods = rowWith(list, "车载吸尘器一台");
        assertEquals("兑换", texts(goods.findViewById(R.id.btn_option)));
        click(goods.findViewById(R.id.btn_option));
        waitFor("the exchange", () -> "兑换成功，请到订单中心内查看".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", cleaner.get("draw_cash_status").getAsString());
        // Once the list reloads after the exchange, the taken prize keeps its row but hides its
        // button.
        waitFor("the prize taken", () -> !rowWith(list, "车载吸尘器一台").findViewById(R.id.btn_option).isShown());

        click(rowWith(list, "代驾服务体验券").findViewById(R.id.btn_option));
        GoodsFragment page = (GoodsFragment) topFragment(activity);
        waitFor("the prize's product", () -> texts(page.getView().findViewById(R.id.tv_goods_title)).startsWith("代驾服务"));

        // Two backs leave the product page and then the prize list, returning to the Me tab.
        back(activity, 2);
        click(activity.findViewById(R.id.layout_activity_order));
        click(topFragment(activity).getView().findViewById(R.id.layout_activity_order_prize));
        RecyclerView prizeOrders = shownList();
        waitFor("the prize order", () -> texts(prizeOrders).contains("车载吸尘器"));
        assertTrue(texts(prizeOrders).contains("待使用"));
    }

    @Test
    public void theActivityOrdersHubOpensThePointsOrdersAndTheOrderCentreListsTheServices() throws Exception {
        String user = loginNewUser("13900006002").getInfo().getCuser_guid();
        // Points are set directly on the server's user row so the points order below can be
        // placed.
        row("users", "cuser_guid", user).addProperty("cuser_point", "1000");
        // operative_type 5 places the order for pd-12 as a points order; its guid is kept to match
        // the detail screen against the server row.
        String guid = post("/home/order/addOrder", "{\"cuser_guid\":\"" + user + "\",\"operative_type\":\"5\","
                + "\"product\":[{\"product_guid\":\"pd-12\",\"amount\":1}]}").getAsJsonObject("result").get("order_guid").getAsString();
        activity = GoodsTest.home();
        click(activity.findViewById(R.id.layout_tab_profile));
        click(activity.findViewById(R.id.layout_activity_order));
        View hub = topFragment(activity).getView();
        click(hub.findViewById(R.id.layout_activity_order_integral));
        RecyclerView points = shownList();
        waitFor("the points order", () -> texts(points).contains("汽车香薰"));
        // The shown texts are the failure message, so a mismatch shows what the row actually held.
        assertTrue(texts(points), texts(points).contains("780 | 积分"));
        click(points.getChildAt(0));
        GoodsOrderDetailFragment detail = (GoodsOrderDetailFragment) topFragment(activity);
        // The order code the detail screen shows must equal the one the server stored for this
        // order.
        waitFor("the order", () -> row("orders", "order_guid", guid).get("order_code").getAsString()
                .equals(texts(detail.getView().findViewById(R.id.tv_order_code))));
        back(activity, 2);

        // The hub's view is reused after coming back, so its group entry is clicked without
        // looking it up again.
        click(hub.findViewById(R.id.layout_activity_order_group));
        assertTrue(topFragment(activity) instanceof GroupCategoryFragment);
        back(activity, 2);

        click(activity.findViewById(R.id.layout_order_center));
        RecyclerView services = (RecyclerView) topFragment(activity).getView().findViewById(R.id.rv_orders);
        // The order centre lists exactly one entry per platform_business row.
        assertEquals(server().table("platform_business").size(), services.getAdapter().getItemCount());
        assertTrue(texts(services).contains("洗车美容"));
    }

    @Test
    public void storeActivitiesListTheServersAndOpenTheirPages() throws Exception {
        String user = loginNewUser("13900006003").getInfo().getCuser_guid();
        activity = GoodsTest.home();
        click(activity.findViewById(R.id.layout_business_activity));
        BusinessActivityFragment activities = (BusinessActivityFragment) topFragment(activity);
        RecyclerView list = (RecyclerView) activities.getView().findViewById(R.id.rv_orders);
        // One row per activity on the server, no more.
        waitFor("the activities", () -> list.getAdapter().getItemCount() == server().table("activities").size());
        View wheel = rowWith(list, "每天三次抽奖机会，赢取保养券");
        assertTrue(texts(wheel).contains("车之家汽车服务中心"));
        click(wheel);
        WebFragment page = (WebFragment) topFragment(activity);
        // The web page's URL is built from the activity's guid and the logged-in user's guid; the
        // arguments are the failure message.
        assertTrue(page.getArguments().toString(), page.getArguments().toString()
                .contains("/weixinx/client/activity/index1/activity_guid/act-01/user_guid/" + user + "/user_from/2"));
        // No part of the URL or arguments may have been filled from a missing value.
        assertFalse(page.getArguments().toString().contains("null"));
    }
}
