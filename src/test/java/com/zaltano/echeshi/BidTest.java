/*
 * Runs the repair-bid flow in MainActivity. A customer's order of product pd-05 opens a bid row.
 * Offers are either posted straight to the server or entered through the bid board's offer dialog,
 * and the customer's side is reached from the Me tab's bid pager. bidBoard and myBids both replace
 * the shared activity field with a freshly opened home screen, so a test signs in the right user
 * with login or shopUser before calling them. Checks read the texts of recycler rows and the
 * server's bids, bid_offers and orders tables. The location property and EcsApp.bdLocation are
 * cleared after every test.
 */
package com.zaltano.echeshi;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zaltano.echeshi.bid.fragment.BusinessContainerFragment;
import com.zaltano.echeshi.bid.fragment.ConsumerBidSelectFragment;
import com.zaltano.echeshi.bid.fragment.ConsumerBidSelectedFragment;
import com.zaltano.echeshi.bid.fragment.DismantlingDetailFragment;
import com.zaltano.echeshi.main.MainActivity;
import com.zaltano.echeshi.pay.PayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zaltano.echeshi.AppTestSupport.back;
import static com.zaltano.echeshi.AppTestSupport.click;
import static com.zaltano.echeshi.AppTestSupport.idle;
import static com.zaltano.echeshi.AppTestSupport.login;
import static com.zaltano.echeshi.AppTestSupport.loginNewUser;
import static com.zaltano.echeshi.AppTestSupport.post;
import static com.zaltano.echeshi.AppTestSupport.row;
import static com.zaltano.echeshi.AppTestSupport.rowWith;
import static com.zaltano.echeshi.AppTestSupport.texts;
import static com.zaltano.echeshi.AppTestSupport.topFragment;
import static com.zaltano.echeshi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Repair bids: a customer's order of a quoted accident product opens a bid at its store; a shop
 * offers on it from the bid board; the customer chooses the offer and pays it; both sides follow
 * the bid's state and progress. */
@RunWith(RobolectricTestRunner.class)
public class BidTest {

    /**
     * Reassigned by every bidBoard and myBids call; views looked up before such a call are not
     * refreshed by it.
     */
    private MainActivity activity;

    @After
    public void forget() {
        // myBids sets the property, and the home screen fills bdLocation from it; clearing both
        // means the next test starts without that location.
        System.clearProperty("ecs.location");
        EcsApp.bdLocation = null;
    }

    /** The list on the shown tab of a pager of the top screen. */
    private RecyclerView shownList(int pagerId, int listId) {
        // Only the page that shownPage picks from the pager is searched, so the list id must be on
        // the currently selected tab.
        return (RecyclerView) AppTestSupport.shownPage(topFragment(activity), pagerId).findViewById(listId);
    }

    /** The bid board, from the home screen's bid marquee. */
    private void bidBoard() throws Exception {
        activity = GoodsTest.home();
        ViewGroup marquee = (ViewGroup) activity.findViewById(R.id.view_bid);
        // Waits for at least one marquee child and taps the first; the instanceof check confirms
        // that this led to the bid board.
        waitFor("the bids on the home screen", () -> marquee.getChildCount() > 0);
        click(marquee.getChildAt(0));
        assertTrue(topFragment(activity) instanceof BusinessContainerFragment);
    }

    /** The shop's offers: the bid board's second tab. */
    private RecyclerView offersTab() {
        ((ViewPager) topFragment(activity).getView().findViewById(R.id.view_viewpager)).setCurrentItem(1);
        // Switching to tab one and idling lets the pager lay out that page before shownList looks
        // it up.
        idle();
        return shownList(R.id.view_viewpager, R.id.rv_item);
    }

    /** The customer's bids of the tab, from the Me tab. */
    private RecyclerView myBids(int tab) throws Exception {
        // The phone knows where it is: the stores lists of a bid send the location of a user with info.
        System.setProperty("ecs.location", StoreTest.LOCATION);
        activity = GoodsTest.home();
        // Waiting for bdLocation makes sure the home screen has taken the location from the
        // property before the bid lists that send it are loaded.
        waitFor("the location", () -> EcsApp.bdLocation != null);
        click(activity.findViewById(R.id.layout_tab_profile));
        // the Me tab's entry (the home screen has a view of that id as well)
        for (android.support.v4.app.Fragment shown : topFragment(activity).getChildFragmentManager().getFragments()) {
            if (shown instanceof com.zaltano.echeshi.main.fragment.ProfileFragment) {
                click(shown.getView().findViewById(R.id.layout_bid));
            }
        }
        ((ViewPager) topFragment(activity).getView().findViewById(R.id.viewpager)).setCurrentItem(tab);
        // Tab 0 holds the customer's open bids and tab 1 the chosen ones, as the tests below use
        // them.
        idle();
        return shownList(R.id.viewpager, R.id.rv_orders);
    }

    /** A customer's bid: opened by the customer's order of a quoted accident product. */
    private static JsonObject customerBid(String phone) throws Exception {
        String customer = loginNewUser(phone).getInfo().getCuser_guid();
        // The value OrderTest.order returns is matched against bid_order_source, so the row found
        // is the bid opened by that order.
        return row("bids", "bid_order_source", OrderTest.order(customer, "pd-05", 1));
    }

    /** A staff member of a store who has opened a shop, logged in. */
    private static void shopUser(String phone) throws Exception {
        // The new user applies to open a store with their guid, then logs in again, so the app's
        // user is read after the shop exists.
        String shop = loginNewUser(phone).getInfo().getCuser_guid();
        post("/home/store/openStoreApply", "{\"cuser_guid\":\"" + shop + "\"}");
        login(phone);
    }

    private static JsonObject offer(JsonObject bid, String store, String yuan, String remark) throws Exception {
        // The price string is yuan followed by "00.0", so "980" is sent as "98000.0"; the first
        // test shows the form storing 1250 as 125000 in the same unit.
        post("/home/bid/bid", "{\"price\":\"" + yuan + "00.0\",\"bid_guid\":\"" + bid.get("bid_guid").getAsString()
                + "\",\"store_guid\":\"" + store + "\",\"remark\":\"" + remark + "\"}");
        for (JsonObject offer : AppTestSupport.server().table("bid_offers")) {
            // bid_guid is compared as JsonElements and the store as a string; the first offer
            // matching both is returned, so a second offer by the same store on the same bid would
            // not be found.
            if (offer.get("bid_guid").equals(bid.get("bid_guid")) && offer.get("bid_striving_store").getAsString().equals(store)) {
                return offer;
            }
        }
        throw new AssertionError("no offer of " + store);
    }

    @Test
    public void aShopOffersOnACustomersBidFromTheBidBoard() throws Exception {
        JsonObject bid = customerBid("13900008001");
        // The bid is bound to st-11, a store different from both offering stores, st-03 and st-09.
        assertEquals("st-11", bid.get("bid_bind_store").getAsString());
        shopUser("13904710007");
        bidBoard();
        RecyclerView open = shownList(R.id.view_viewpager, R.id.rv_item);
        waitFor("the open bids", () -> open.getChildCount() > 0);
        click(open.getChildAt(0).findViewById(R.id.btn_offer));
        // This first shop user's tap is refused with a toast; the second shop user, 13904710005,
        // gets the offer form instead.
        waitFor("the refusal", () -> "您当前没有竞价资格，请确定您已成为商户且拥有维修门店。".equals(ShadowToast.getTextOfLatestToast()));

        shopUser("13904710005");
        bidBoard();
        RecyclerView bids = shownList(R.id.view_viewpager, R.id.rv_item);
        waitFor("the open bids", () -> bids.getChildCount() > 0);
        View row = bids.getChildAt(0);
        // Before this shop has offered, its own-offer column shows ¥0.00; the row also shows the
        // bid's issue time, converted from the stored timestamp with the pattern yyyy.MM.dd
        // HH:mm:ss.
        assertEquals("¥0.00", texts(row.findViewById(R.id.tv_self_offer)));
        assertTrue(texts(row).contains(com.zaltano.echeshi.utils.DataUtils.formatData(com.zaltano.echeshi.utils.DataUtils
                .TimeStamp2date(Long.valueOf(bid.get("bid_issue_time").getAsString())), "yyyy.MM.dd HH:mm:ss")));
        click(row.findViewById(R.id.btn_offer));
        waitFor("the offer form", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_price) != null);
        // The dialog is recognised by containing et_price; that field's root view gives the
        // dialog's whole tree for the lookups that follow.
        View form = ShadowDialog.getLatestDialog().findViewById(R.id.et_price).getRootView();
        assertEquals("驰骋汽修", texts(form.findViewById(R.id.sp_store)));
        click(form.findViewById(R.id.btn_submit));
        // Submitting with no price is refused at once with a toast, before any request is made.
        assertEquals("请输入报价", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_price)).setText("1250");
        ((EditText) form.findViewById(R.id.et_remark)).setText("原厂件，三天修好");
        click(form.findViewById(R.id.btn_submit));
        waitFor("the offer", () -> "报价成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject offer = row("bid_offers", "bid_guid", bid.get("bid_guid").getAsString());
        // The 1250 typed is stored as 125000, and the store is st-03, the one the spinner showed
        // preselected.
        assertEquals("125000", offer.get("bid_striving_price").getAsString());
        assertEquals("st-03", offer.get("bid_striving_store").getAsString());

        RecyclerView joined = offersTab();
        waitFor("the shop's offer", () -> texts(joined).contains("¥1250.00"));
        // While the bid is undecided, the shop's offer shows the not-won status.
        assertEquals("未中标", texts(rowWith(joined, "¥1250.00").findViewById(R.id.tv_status)));
    }

    @Test
    public void theCustomerChoosesAnOfferAndReachesThePayScreenWithItsPrice() throws Exception {
        JsonObject bid = customerBid("13900008002");
        String remark = "原厂配件，含喷漆与四轮定位，质保一年";
        // Two offers, 980 from st-09 and 1250 from st-03, are followed by the order's quote of
        // 110000, which the customer later sees as ¥1100.00.
        JsonObject cheaper = offer(bid, "st-09", "980", remark);
        offer(bid, "st-03", "1250", "三天修好");
        // the store where the car is quotes the order that opened the bid
        post("/home/order/editOrderAmount", "{\"order_guid\":\"" + bid.get("bid_order_source").getAsString() + "\",\"order_amount\":\"110000\"}");
        login("13900008002");
        RecyclerView mine = myBids(0);
        // Requiring exactly one adapter item and one laid-out child ensures the row is bound
        // before its texts are read.
        waitFor("the customer's open bid", () -> mine.getAdapter().getItemCount() == 1 && mine.getChildCount() == 1);
        assertEquals("¥1100.00", texts(mine.getChildAt(0).findViewById(R.id.tv_self_offer)));
        click(mine.getChildAt(0).findViewById(R.id.btn_offer));
        ConsumerBidSelectFragment choose = (ConsumerBidSelectFragment) topFragment(activity);
        RecyclerView offers = (RecyclerView) choose.getView().findViewById(R.id.rv_orders);
        waitFor("the offers", () -> offers.getAdapter().getItemCount() == 2 && offers.getChildCount() > 0);
        assertEquals("如意汽车综合服务", texts(choose.getView().findViewById(R.id.tv_store_name)));
        assertEquals("¥1100.00", texts(choose.getView().findViewById(R.id.tv_store_offer)));
        View first = offers.getChildAt(0);
        // The first row must be st-09's ¥980.00 offer, the one posted first and the cheaper of the
        // two.
        assertTrue(texts(first), texts(first).contains("金川汽修厂") && texts(first).contains("¥980.00"));
        assertEquals(remark, texts(first.findViewById(R.id.tv_remark)));

        click(first.findViewById(R.id.btn_option));
        // The positive button of the confirm dialog makes the choice; the success dialog that
        // follows is recognised by its text, and its own positive button starts the pay screen.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the choice", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("选择商家成功"));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The price extra is the chosen offer's 98000, not the store's quote of 110000; the order
        // to pay is operative type 3 at st-09.
        assertEquals("98000", pay.getStringExtra("price"));
        JsonObject order = row("orders", "order_guid", pay.getStringExtra("orderId"));
        assertEquals("3", order.get("order_operative_type").getAsString());
        assertEquals("st-09", order.get("order_store_guid").getAsString());
        // These read JsonObjects fetched before the choice, so they see the new statuses only if
        // the server updates those same objects in place.
        assertEquals("3", bid.get("bid_status").getAsString());
        assertEquals("2", cheaper.get("bid_striving_status").getAsString());
    }

    @Test
    public void aChosenBidShowsItsStoreAndProgressToTheCustomerAndTheShops() throws Exception {
        JsonObject bid = customerBid("13900008003");
        JsonObject won = offer(bid, "st-03", "1250", "三天修好");
        offer(bid, "st-09", "1400", "五天修好");
        // The choice is posted straight to the server with the winning offer's striving guid, so
        // the customer side only displays the result.
        post("/home/bid/confirmBid", "{\"striving_guid\":\"" + won.get("bid_striving_guid").getAsString()
                + "\",\"bid_guid\":\"" + bid.get("bid_guid").getAsString() + "\"}");
        login("13900008003");
        RecyclerView chosen = myBids(1);
        waitFor("the chosen bid", () -> chosen.getChildCount() == 1);
        click(chosen.getChildAt(0).findViewById(R.id.btn_offer));
        ConsumerBidSelectedFragment selected = (ConsumerBidSelectedFragment) topFragment(activity);
        RecyclerView stores = (RecyclerView) selected.getView().findViewById(R.id.rv_orders);
        waitFor("the chosen store", () -> texts(stores).contains("驰骋汽修"));
        // The chosen-bid screen lists only the winning store; the losing store's name must be
        // absent.
        assertFalse(texts(stores).contains("金川汽修厂"));
        // Going back one step returns to the chosen-bids list, and its detail button then opens
        // the progress page, which must show all three events.
        back(activity, 1);
        click(chosen.getChildAt(0).findViewById(R.id.btn_detail));
        DismantlingDetailFragment progress = (DismantlingDetailFragment) topFragment(activity);
        waitFor("the bid's progress", () -> texts(progress.getView()).contains("车主已选择驰骋汽修维修")
                && texts(progress.getView()).contains("驰骋汽修参与了竞价") && texts(progress.getView()).contains("开始维修竞价"));

        shopUser("13904710017");
        bidBoard();
        RecyclerView joined = offersTab();
        waitFor("the lost offer", () -> texts(joined).contains("¥1400.00"));
        // The second staff member's ¥1400.00 offer shows as not won.
        assertEquals("未中标", texts(rowWith(joined, "¥1400.00").findViewById(R.id.tv_status)));

        shopUser("13904710005");
        bidBoard();
        RecyclerView chosenOffers = offersTab();
        waitFor("the chosen offer", () -> texts(chosenOffers).contains("¥1250.00"));
        // 13904710005, whose store the first test showed as st-03, sees the ¥1250.00 offer as won.
        assertEquals("已中标", texts(rowWith(chosenOffers, "¥1250.00").findViewById(R.id.tv_status)));
    }
}
