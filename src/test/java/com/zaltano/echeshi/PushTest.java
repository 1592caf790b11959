/*
 * Simulates opening a JPush notification. It broadcasts ACTION_NOTIFICATION_OPENED with a JSON
 * extra that holds message_type and result, then follows the started PushContainerActivity to its
 * top fragment. When logged out, no container starts and AuthActivity is started instead. When
 * logged in, type 2 opens a WebFragment that loads the message's URL and shows its title, and
 * types 3 and 1 open the user's goods orders. Type 9 opens no container. Type 4, after a shop
 * login, opens the shop's order list, which is then searched by the customer's phone.
 */
package com.zaltano.echeshi;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import com.zaltano.echeshi.business.order.fragment.OrderBusinessCategoryFragment;
import com.zaltano.echeshi.main.fragment.WebFragment;
import com.zaltano.echeshi.order.goods.fragment.GoodsOrderCategoryFragment;
import com.zaltano.echeshi.profile.auth.AuthActivity;
import com.zaltano.echeshi.push.PushContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import static com.zaltano.echeshi.AppTestSupport.click;
import static com.zaltano.echeshi.AppTestSupport.idle;
import static com.zaltano.echeshi.AppTestSupport.loginNewUser;
import static com.zaltano.echeshi.AppTestSupport.logout;
import static com.zaltano.echeshi.AppTestSupport.row;
import static com.zaltano.echeshi.AppTestSupport.texts;
import static com.zaltano.echeshi.AppTestSupport.topFragment;
import static com.zaltano.echeshi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push notifications opened: JPush's broadcast reaches the app's receiver, which opens the screen
 * of the message's type. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Sent as business_guid in the order messages below.
     */
    private static final String WASHING = "3a03988a-8d6e-1912-1536-b238e21e3871";

    /** The user opens a notification: JPush broadcasts it to the app with the message's extras. */
    private static Fragment open(String type, String result) throws Exception {
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        // The app's package name is added as the category, so a receiver filtering on it matches
        // the broadcast.
        opened.addCategory(RuntimeEnvironment.getApplication().getPackageName());
        // The result is inserted raw, so callers pass JSON object text; for example, type "2" with
        // {"url":…} becomes {"message_type":"2","result":{"url":…}}.
        opened.putExtra(JPushInterface.EXTRA_EXTRA, "{\"message_type\":\"" + type + "\",\"result\":" + result + "}");
        RuntimeEnvironment.getApplication().sendBroadcast(opened);
        idle();
        // Peeking leaves the intent queued, so a caller that gets null can still take the intent
        // that was started instead, such as AuthActivity's.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (started == null || !PushContainerActivity.class.getName().equals(started.getComponent().getClassName())) {
            return null;
        }
        // Only the container intent is consumed; PayTest.follow gets it, and the top fragment of
        // what it returns is the screen the push opened.
        return topFragment(PayTest.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
    }

    private static RecyclerView shownList(Fragment orders) {
        // The order screens hold a ViewPager, and only the list on the visible page is read.
        return (RecyclerView) AppTestSupport.shownPage(orders, R.id.viewpager).findViewById(R.id.rv_orders);
    }

    @Test
    public void aPushOpenedLoggedOutAsksForALogin() throws Exception {
        logout();
        // Returns null because no container was started.
        assertNull(open("2", "{\"url\":\"https://api.carservice.example/weixinx/client/discover/detail/information_guid/info-01\"}"));
        assertEquals(AuthActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getComponent().getClassName());
    }

    @Test
    public void eachPushTypeOpensItsScreenWithTheServersData() throws Exception {
        String phone = "13900060001";
        String user = loginNewUser(phone).getInfo().getCuser_guid();
        // A single order for this user, so the order lists opened below must show exactly one row.
        String order = OrderTest.order(user, "pd-0101", 1);
        // the app runs, its home loaded, when the notification is opened
        GoodsTest.home();

        Fragment article = open("2", "{\"url\":\"https://api.carservice.example/weixinx/client/discover/detail/information_guid/info-02\","
                + "\"information_title\":\"发生交通事故后的正确处理流程\"}");
        assertTrue(article instanceof WebFragment);
        assertTrue(shadowOf((WebView) article.getView().findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/information_guid/info-02"));
        assertEquals("发生交通事故后的正确处理流程", texts(article.getView().findViewById(R.id.tv_title)));

        String message = "{\"order_guid\":\"" + order + "\",\"business_guid\":\"" + WASHING + "\",\"store_guid\":\"st-01\"}";
        // Types 3 and 1, sent with the same message, each lead to the goods order list holding
        // that one order, matched by its order code.
        for (String type : new String[]{"3", "1"}) {
            Fragment orders = open(type, message);
            assertTrue(orders instanceof GoodsOrderCategoryFragment);
            RecyclerView list = shownList(orders);
            waitFor("the user's washing orders", () -> list.getAdapter().getItemCount() == 1);
            assertTrue(texts(list).contains(row("orders", "order_guid", order).get("order_code").getAsString()));
        }
        // An unknown type starts no container.
        assertNull(open("9", message));

        // Switches to a shop account before sending type 4.
        AppTestSupport.loginShop();
        Fragment shopOrders = open("4", message);
        assertTrue(shopOrders instanceof OrderBusinessCategoryFragment);
        // The search is run only once the store spinner has an adapter, that is, after the shop's
        // stores have loaded.
        waitFor("the shop's stores", () -> ((Spinner) shopOrders.getView().findViewById(R.id.sp_business_store)).getAdapter() != null);
        ((EditText) shopOrders.getView().findViewById(R.id.et_search_content)).setText(phone);
        click(shopOrders.getView().findViewById(R.id.iv_search));
        RecyclerView list = shownList(shopOrders);
        // Searching by the customer's phone narrows the shop's list to that one order.
        waitFor("the customer's order at the shop", () -> list.getAdapter().getItemCount() == 1);
    }
}
