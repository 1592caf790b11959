/*
 * Robolectric tests drive the running app through the member centre's coupon pages and check both
 * the screens and the server's tables. The activity field is filled on the first call of
 * myCoupons, which walks from the home screen to the member centre. Every later call reopens the
 * coupon list from whatever fragment is on top, so a test must step back to the member centre
 * first. Claims and orders can also be posted straight to the server to set up state. A coupon
 * row's field is changed for one step and put back in a finally block.
 */
package com.zaltano.echeshi;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.zaltano.echeshi.goods.fragment.GoodsFragment;
import com.zaltano.echeshi.main.MainActivity;
import com.zaltano.echeshi.profile.coupons.fragment.CouponsDestroyFragment;
import com.zaltano.echeshi.profile.coupons.fragment.CouponsGetFragment;
import com.zaltano.echeshi.profile.coupons.fragment.CouponsMoreFragment;
import com.zaltano.echeshi.profile.coupons.fragment.CouponsNewFragment;
import com.zaltano.echeshi.profile.coupons.fragment.CouponsUseFragment;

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
import static com.zaltano.echeshi.AppTestSupport.texts;
import static com.zaltano.echeshi.AppTestSupport.topFragment;
import static com.zaltano.echeshi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The user's coupons: the unclaimed ones in the header, claiming them (also by store), the used
 * and expired ones apart, and a coupon's page that leads to its product. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    /**
     * Null at the start of each test, since JUnit makes a new instance for every test method;
     * myCoupons fills it once and then reuses it.
     */
    private MainActivity activity;

    /** My coupons, from the Me tab through the member centre, once they show the text. */
    private View myCoupons(String shown) throws Exception {
        // Only the first call goes from home through the Me tab to the member centre; later calls
        // skip this and rely on the member centre being the top fragment.
        if (activity == null) {
            activity = GoodsTest.home();
            click(activity.findViewById(R.id.layout_tab_profile));
            click(activity.findViewById(R.id.layout_member));
        }
        // Taps the coupons entry of the top fragment and casts the new top to CouponsNewFragment,
        // so a wrong page shows up here as a ClassCastException.
        click(topFragment(activity).getView().findViewById(R.id.layout_coupons));
        CouponsNewFragment coupons = (CouponsNewFragment) topFragment(activity);
        RecyclerView list = (RecyclerView) coupons.getView().findViewById(R.id.rv_coupons);
        // The given text is how a caller names the data it expects, for example a row its earlier
        // steps just made appear.
        waitFor("my coupons", () -> texts(list).contains(shown));
        return coupons.getView();
    }

    /** What the marquee header shows, one coupon after another. */
    private static String header(View coupons) {
        android.widget.ViewFlipper marquee = (android.widget.ViewFlipper) coupons.findViewById(R.id.marqueeView);
        StringBuilder shown = new StringBuilder();
        // Each child of the flipper is one coupon; showing each in turn lets texts read it, and
        // the newline after each keeps one coupon per line.
        for (int i = 0; i < marquee.getChildCount(); i++) {
            marquee.setDisplayedChild(i);
            shown.append(texts(marquee)).append('\n');
        }
        return shown.toString();
    }

    /**
     * Posts the claim to the server directly, so a test can own coupons without going through the
     * claim screens.
     */
    private static void claim(String user, String coupon) throws Exception {
        post("/home/coupon/userGetCoupon", "{\"cuser_guid\":\"" + user + "\",\"coupon_guid\":\"" + coupon + "\"}");
    }

    @Test
    public void aClaimedCouponLeavesTheUnclaimedHeaderForMyCouponsAndIsNotClaimedTwice() throws Exception {
        // A fresh user, so no coupon is claimed before the steps below.
        String user = loginNewUser("13900005001").getInfo().getCuser_guid();
        View mine = myCoupons("元优惠券");
        assertTrue(header(mine), header(mine).contains("店铺 | 10.00元优惠券 | 车之家汽车服务中心"));
        // No row with '[]' yet; once the store coupon is claimed, a row with '[]' and the store's
        // name appears, and the last myCoupons call waits for it.
        assertFalse(texts(mine.findViewById(R.id.rv_coupons)).contains("[]"));

        // Tapping the marquee opens the page of coupons still to claim, expected to hold five
        // offers.
        click(mine.findViewById(R.id.marqueeView));
        CouponsGetFragment get = (CouponsGetFragment) topFragment(activity);
        RecyclerView offers = (RecyclerView) get.getView().findViewById(R.id.view_content);
        waitFor("the coupons to claim", () -> offers.getAdapter().getItemCount() == 5);
        View storeCoupon = rowWith(offers, "车之家汽车服务中心");
        // The store row's more link narrows to that store's coupons, one of them here.
        click(storeCoupon.findViewById(R.id.tv_more));
        CouponsMoreFragment store = (CouponsMoreFragment) topFragment(activity);
        RecyclerView storeOffers = (RecyclerView) store.getView().findViewById(R.id.rv_orders);
        waitFor("the store's coupons", () -> storeOffers.getAdapter().getItemCount() == 1);
        click(storeOffers.getChildAt(0).findViewById(R.id.btn_option));
        waitFor("the claim", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server's user_coupons now hold cp-04 for this user, and the same row's button
        // switches to the use label.
        assertNotNull(GoodsTest.claimed(user, "cp-04"));
        assertEquals("立即使用", texts(storeOffers.getChildAt(0).findViewById(R.id.btn_option)));

        back(activity, 1);
        // Claiming the same coupon again from the full list must get the already-claimed toast.
        click(rowWith(offers, "车之家汽车服务中心").findViewById(R.id.btn_option));
        waitFor("the refusal", () -> "您已经领取过该优惠券了".equals(ShadowToast.getTextOfLatestToast()));
        // cp-03 is the coupon on the 鑫诚4S店 row; its issue amount is set to 0 so that claiming it
        // gives the all-given-out toast, and the old value is kept.
        JsonObject gone = row("coupons", "coupon_guid", "cp-03");
        String amount = gone.get("coupon_issue_amount").getAsString();
        gone.addProperty("coupon_issue_amount", "0");
        try {
            click(rowWith(offers, "鑫诚4S店").findViewById(R.id.btn_option));
            waitFor("the coupons all given out", () -> "优惠券已领完".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Put back whether or not the wait passed, so the zero amount does not outlast this
            // step.
            gone.addProperty("coupon_issue_amount", amount);
        }

        // Two steps back land on the member centre, which the reuse path of myCoupons needs.
        back(activity, 2);
        View again = myCoupons("[] | 车之家汽车服务中心");
        assertFalse(header(again).contains("车之家汽车服务中心"));
    }

    @Test
    public void usedAndExpiredCouponsShowApartAndACouponOpensItsProduct() throws Exception {
        String user = loginNewUser("13900005002").getInfo().getCuser_guid();
        // Claims three coupons; cp-01 is then spent by the order below and cp-05 made to expire,
        // leaving only cp-02 of the three neither used nor expired.
        claim(user, "cp-01");
        claim(user, "cp-02");
        claim(user, "cp-05");
        post("/home/order/addOrder", "{\"cuser_guid\":\"" + user + "\",\"product\":[{\"product_guid\":\"pd-0109\",\"amount\":1}],"
                + "\"coupon\":[{\"coupon_guid\":\"cp-01\",\"store_guid\":\"st-01\"}]}");
        JsonObject ending = row("coupons", "coupon_guid", "cp-05");
        String end = ending.get("coupon_validity_end_time").getAsString();
        // The end time is swapped for one the app shows as expired; the original goes back in the
        // finally block.
        ending.addProperty("coupon_validity_end_time", "1735689600");
        try {
            View mine = myCoupons("8.0折");
            RecyclerView list = (RecyclerView) mine.findViewById(R.id.rv_coupons);
            String discount = texts(rowWith(list, "8.0折"));
            assertTrue(discount, discount.contains("[精致洗车套餐] | 光明路洗车美容"));
            // The expired store coupon, which carries the 快修 store name, must not be in the usable
            // list.
            assertFalse(texts(list).contains("快修"));

            // Options item 1 of the top fragment opens the used and expired coupons; idle lets
            // that fragment come up before it is cast.
            topFragment(activity).onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(1));
            AppTestSupport.idle();
            CouponsDestroyFragment gone = (CouponsDestroyFragment) topFragment(activity);
            android.support.v4.view.ViewPager tabs = (android.support.v4.view.ViewPager) gone.getView().findViewById(R.id.viewpager);
            // Two pager children: the platform coupon spent by the order, shown as used, and the
            // store coupon shown as expired.
            waitFor("the used and the expired coupon", () -> tabs.getChildCount() == 2
                    && texts(tabs.getChildAt(0)).equals("平台 | 20.00优惠券 | 距离0km | 已使用")
                    && texts(tabs.getChildAt(1)).equals("店铺 | 30.00优惠券 | 北垣快修店 | 距离0km | 已过期"));
        } finally {
            ending.addProperty("coupon_validity_end_time", end);
        }

        // Back to my coupons, whose list is looked up again from the top fragment.
        back(activity, 1);
        RecyclerView list = (RecyclerView) topFragment(activity).getView().findViewById(R.id.rv_coupons);
        click(rowWith(list, "8.0折"));
        CouponsUseFragment use = (CouponsUseFragment) topFragment(activity);
        // The use button leads to the coupon's product page, checked by its title.
        click(use.getView().findViewById(R.id.btn_use));
        GoodsFragment product = (GoodsFragment) topFragment(activity);
        waitFor("the coupon's product", () -> "精致洗车套餐".equals(texts(product.getView().findViewById(R.id.tv_goods_title))));
    }

}
