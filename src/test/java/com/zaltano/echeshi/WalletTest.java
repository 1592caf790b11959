/*
 * Robolectric tests of the member centre. Each test logs in a new user under a different phone
 * number and writes a balance straight into that user's server row. It then walks from the profile
 * tab to the member page and on to the wallet, the exchange form, the points mall or the points
 * history. The user field is the server's own row object: balances written to it show in the app,
 * and changes made by the server can be read back from it.
 */
package com.zaltano.echeshi;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zaltano.echeshi.main.MainActivity;
import com.zaltano.echeshi.profile.integral.MemberFragment;
import com.zaltano.echeshi.profile.integral.fragment.IntegralFragment;
import com.zaltano.echeshi.profile.integral.fragment.IntegralListFragment;
import com.zaltano.echeshi.profile.wallet.fragment.WalletExchangeFragment;
import com.zaltano.echeshi.profile.wallet.fragment.WalletFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import static com.zaltano.echeshi.AppTestSupport.click;
import static com.zaltano.echeshi.AppTestSupport.idle;
import static com.zaltano.echeshi.AppTestSupport.idleFor;
import static com.zaltano.echeshi.AppTestSupport.launch;
import static com.zaltano.echeshi.AppTestSupport.loginNewUser;
import static com.zaltano.echeshi.AppTestSupport.row;
import static com.zaltano.echeshi.AppTestSupport.server;
import static com.zaltano.echeshi.AppTestSupport.texts;
import static com.zaltano.echeshi.AppTestSupport.topFragment;
import static com.zaltano.echeshi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The member centre: balance, its exchange for points, the points mall and the points history. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private MainActivity activity;
    private JsonObject user;

    /** A user with 50 yuan on the server, in the member centre. */
    private View openMemberCentre(String phone) throws Exception {
        loginNewUser(phone);
        user = row("users", "cuser_mobile_number", phone);
        // The balance is held in cents, so "5000" must show as ￥50.00.
        user.addProperty("cuser_balance", "5000");
        // Launches only after the balance is written, so the member page's first fetch already
        // sees it.
        activity = launch();
        idleFor(6);
        click(activity.findViewById(R.id.layout_tab_profile));
        click(activity.findViewById(R.id.layout_member));
        assertTrue(topFragment(activity) instanceof MemberFragment);
        final View member = topFragment(activity).getView();
        // The field is final so the polling lambda can capture it. The page is ready once the
        // fetched balance appears.
        waitFor("the user's balance", () -> "￥50.00".equals(texts(member.findViewById(R.id.tv_money))));
        return member;
    }

    private View openExchange(View member) {
        // Goes from the member page to the wallet and then to the exchange form, asserting each
        // screen on the way, and returns the exchange form's view.
        click(member.findViewById(R.id.layout_wallet));
        assertTrue(topFragment(activity) instanceof WalletFragment);
        click(topFragment(activity).getView().findViewById(R.id.btn_exchange));
        assertTrue(topFragment(activity) instanceof WalletExchangeFragment);
        return topFragment(activity).getView();
    }

    @Test
    public void balanceIsExchangedForPointsAtTheMenuRate() throws Exception {
        View exchange = openExchange(openMemberCentre("13400000001"));
        ((EditText) exchange.findViewById(R.id.et_exchange)).setText("12.5");
        // The points preview updates as the amount is typed: 12.5 yuan gives 1250 points, that is
        // 100 points per yuan.
        assertEquals("1250积分", texts(exchange.findViewById(R.id.tv_result)));
        click(exchange.findViewById(R.id.btn_submit));

        waitFor("back on the wallet", () -> topFragment(activity) instanceof WalletFragment);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("1250"));
        // The server took 1250 cents off the 5000 balance, leaving 3750, shown as ￥37.50, and
        // credited 1250 points.
        assertEquals("3750", user.get("cuser_balance").getAsString());
        assertEquals("1250", user.get("cuser_point").getAsString());
        final View wallet = topFragment(activity).getView();
        waitFor("the new balance", () -> "￥37.50".equals(texts(wallet.findViewById(R.id.tv_money))));
    }

    @Test
    public void moreThanTheBalanceOrNothingIsNotExchanged() throws Exception {
        View exchange = openExchange(openMemberCentre("13400000002"));
        ((EditText) exchange.findViewById(R.id.et_exchange)).setText("60");
        click(exchange.findViewById(R.id.btn_submit));
        // An amount of 60 yuan is more than the 50 yuan balance, so the submit is refused with a
        // toast.
        assertEquals("超过最大兑换限额", ShadowToast.getTextOfLatestToast());
        ((EditText) exchange.findViewById(R.id.et_exchange)).setText("0");
        // Lets the form react to the new text before the second submit, which is refused for a
        // zero amount.
        idleFor(1);
        click(exchange.findViewById(R.id.btn_submit));
        assertEquals("兑换额度不能为0", ShadowToast.getTextOfLatestToast());
        // Neither refused submit changed the server balance.
        assertEquals("5000", user.get("cuser_balance").getAsString());
    }

    @Test
    public void pointsMallListsPointsProductsAndHistoryListsTheLog() throws Exception {
        View member = openMemberCentre("13400000003");
        // Posts the daily sign-in straight to the server so the points history has an entry to
        // show.
        AppTestSupport.post("/home/member/signIn", "{\"cuser_guid\":\"" + user.get("cuser_guid").getAsString() + "\"}");
        click(member.findViewById(R.id.layout_integral));
        assertTrue(topFragment(activity) instanceof IntegralFragment);
        final View mall = topFragment(activity).getView();
        // The points mall lists the products of the store named by the server's menu setting. The
        // loop keeps the last matching product's name to look for on screen.
        String mallStore = server().setting("menu").get("points_mall_store_guid").getAsString();
        String product = null;
        for (JsonObject row : server().table("products")) {
            if (mallStore.equals(row.get("store_guid").getAsString())) {
                product = row.get("product_name").getAsString();
            }
        }
        final String pointsProduct = product;
        waitFor("the points products", () -> texts(mall).contains(pointsProduct));
        RecyclerView products = (RecyclerView) mall.findViewById(R.id.rv_goods);
        int shown = products.getAdapter().getItemCount();
        ((com.zaltano.echeshi.common.view.EcsRefreshView) mall.findViewById(R.id.layout_refresh)).onRefresh();
        AppTestSupport.settle();
        assertEquals(shown, products.getAdapter().getItemCount());

        // Menu item 1 of the points mall opens the points history.
        topFragment(activity).onOptionsItemSelected(new RoboMenuItem(1));
        idle();
        assertTrue(topFragment(activity) instanceof IntegralListFragment);
        final RecyclerView log = (RecyclerView) topFragment(activity).getView().findViewById(R.id.rv_orders);
        waitFor("the sign-in entry", () -> texts(log).contains("每日签到"));
        // The sign-in entry is shown with its +5 points.
        assertTrue(texts(log).contains("+5"));
    }
}
