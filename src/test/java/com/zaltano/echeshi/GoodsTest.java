/*
 * Robolectric tests walk the goods screens from the home page and check what they show against the
 * app's fields and the server's tables. The static helpers are shared: home, search, open and
 * product each return the top fragment once its data has loaded, and CouponTest also starts from
 * home. rows reads a goods list's adapter data, claimed looks up a user's coupon on the server,
 * and sheet opens the buy dialog. Several tests read or change server rows directly, for example
 * counting products to compare with a list, raising a click count, or opening a rush-buy window.
 */
package com.zaltano.echeshi;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zaltano.echeshi.accident.fragment.AccidentTakePhotoFragment;
import com.zaltano.echeshi.goods.fragment.GoodsCommentFragment;
import com.zaltano.echeshi.goods.fragment.GoodsFragment;
import com.zaltano.echeshi.goods.fragment.GoodsListFragment;
import com.zaltano.echeshi.goods.fragment.GoodsOrderConfirmFragment;
import com.zaltano.echeshi.goods.fragment.SearchFragment;
import com.zaltano.echeshi.goods.model.GoodsList;
import com.zaltano.echeshi.insurance.fragment.InsuranceFragment;
import com.zaltano.echeshi.main.MainActivity;
import com.zaltano.echeshi.profile.auth.AuthActivity;
import com.zaltano.echeshi.store.fragment.StoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.zaltano.echeshi.AppTestSupport.back;
import static com.zaltano.echeshi.AppTestSupport.click;
import static com.zaltano.echeshi.AppTestSupport.idle;
import static com.zaltano.echeshi.AppTestSupport.idleFor;
import static com.zaltano.echeshi.AppTestSupport.launch;
import static com.zaltano.echeshi.AppTestSupport.loginNewUser;
import static com.zaltano.echeshi.AppTestSupport.logout;
import static com.zaltano.echeshi.AppTestSupport.row;
import static com.zaltano.echeshi.AppTestSupport.server;
import static com.zaltano.echeshi.AppTestSupport.texts;
import static com.zaltano.echeshi.AppTestSupport.topFragment;
import static com.zaltano.echeshi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods: the list by service with its filters, search with its history, the product page with
 * its coupons, share and comments, and where buying leads by service. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    /**
     * Null at the start of each test, since JUnit makes a new instance for every test method; each
     * test sets it from home.
     */
    private MainActivity activity;

    static MainActivity home() throws Exception {
        // Launches the main activity and lets it run; the wait then needs the app's enum data, the
        // home fragment's platform service items and at least one laid-out home menu row.
        MainActivity activity = launch();
        idleFor(6);
        waitFor("the home data", () -> EcsApp.sEnum != null
                && com.zaltano.echeshi.main.fragment.HomeFragment.sPlatformServiceItems != null
                && ((RecyclerView) activity.findViewById(R.id.rv_menu)).getChildCount() > 0);
        return activity;
    }

    /** Searches goods from the home search bar and waits for the list. */
    static GoodsListFragment search(MainActivity activity, String keyword) throws Exception {
        // Usable only when the search finds something, since the wait needs a shown list with at
        // least one row; the empty search in the history test repeats these steps with its own
        // wait.
        click(activity.findViewById(R.id.tv_toolbar_search));
        SearchFragment search = (SearchFragment) topFragment(activity);
        ((EditText) search.getView().findViewById(R.id.et_search_content)).setText(keyword);
        click(search.getView().findViewById(R.id.iv_search));
        GoodsListFragment list = (GoodsListFragment) topFragment(activity);
        waitFor("the goods found", () -> list.getView().findViewById(R.id.lv_store).isShown() && !rows(list).isEmpty());
        return list;
    }

    /** Opens a product from a goods list and waits for its page. */
    static GoodsFragment open(MainActivity activity, GoodsListFragment list, String name) throws Exception {
        RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.lv_store);
        // Only laid-out rows are children of a RecyclerView, so the product must be on screen; the
        // first row whose text contains the name is opened.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(name)) {
                click(rows.getChildAt(i));
                GoodsFragment page = (GoodsFragment) topFragment(activity);
                // The page counts as loaded once the store name has text.
                waitFor("the product page", () -> texts(page.getView().findViewById(R.id.tv_store_name)).length() > 0);
                return page;
            }
        }
        throw new AssertionError("no " + name + " in the list");
    }

    /** Finds a product by name and opens its page. */
    static GoodsFragment product(MainActivity activity, String name) throws Exception {
        // Uses the product's name as the search keyword, then opens the matching row.
        return open(activity, search(activity, name), name);
    }

    @SuppressWarnings("unchecked")
    static List<GoodsList.ListBean> rows(GoodsListFragment list) {
        RecyclerView view = (RecyclerView) list.getView().findViewById(R.id.lv_store);
        // Reads the adapter's data, which, unlike the view's children, also holds rows not laid
        // out; the cast needs the list's adapter to be a BaseQuickAdapter of GoodsList.ListBean.
        return ((BaseQuickAdapter<GoodsList.ListBean>) view.getAdapter()).getData();
    }

    /**
     * Counts server products whose field equals the value, leaving out those of store st-mall, as
     * the size a fully loaded list should have; each product needs that field and a store_guid.
     */
    private static int productsOf(String field, String value) {
        int count = 0;
        for (JsonObject product : server().table("products")) {
            if (value.equals(product.get(field).getAsString()) && !"st-mall".equals(product.get("store_guid").getAsString())) {
                count++;
            }
        }
        return count;
    }

    private void loadAll(GoodsListFragment list) throws Exception {
        RecyclerView view = (RecyclerView) list.getView().findViewById(R.id.lv_store);
        waitFor("every page", () -> {
            // Every check scrolls to the last item so the list fetches its next page.
            view.scrollToPosition(view.getAdapter().getItemCount() - 1);
            // Done when the no-more footer text shows, or when the list holds 1 to 9 rows, one
            // short page with no footer. Since && binds tighter than ||, 7 rows end the wait at
            // once, while exactly 10 rows wait for the footer.
            return texts(view).contains("没有更多了") || rows(list).size() < 10 && !rows(list).isEmpty();
        });
    }

    private void pick(GoodsListFragment list, int menu, String option) {
        // Picks an option by its text in the given menu of the list's drop-down filter bar; menus
        // 0 and 2 are used below.
        AppTestSupport.pick(list.getView().findViewById(R.id.filterDropDownView), menu, option);
    }

    @Test
    public void aHomeMenuListsItsServicesGoodsThatTheFiltersNarrowAndSort() throws Exception {
        activity = home();
        RecyclerView menu = (RecyclerView) activity.findViewById(R.id.rv_menu);
        // The platform business id carried by the products of the wash menu item; the full list's
        // length is compared with the server count for it.
        String wash = "3a03988a-8d6e-1912-1536-b238e21e3871";
        View washItem = null;
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Keeps the last child whose text is exactly the wash service name; if none matches,
            // washItem stays null.
            washItem = texts(menu.getChildAt(i)).equals("洗车美容") ? menu.getChildAt(i) : washItem;
        }
        click(washItem);
        GoodsListFragment list = (GoodsListFragment) topFragment(activity);
        waitFor("the service's goods", () -> !rows(list).isEmpty());
        loadAll(list);
        // After every page loads, the list must hold exactly the server's non-mall products of
        // that service.
        assertEquals(productsOf("product_platform_business_guid", wash), rows(list).size());

        // Menu 2 sorts by price: the first row becomes 标准洗车, and after all pages load again each
        // price is at most the next. Prices are parsed with Long.parseLong, so they must be
        // whole-number strings.
        pick(list, 2, "价格最优");
        waitFor("the cheapest first", () -> !rows(list).isEmpty() && rows(list).get(0).getProduct_name().equals("标准洗车"));
        loadAll(list);
        for (int i = 1; i < rows(list).size(); i++) {
            assertTrue(Long.parseLong(rows(list).get(i - 1).getProduct_new_price()) <= Long.parseLong(rows(list).get(i).getProduct_new_price()));
        }

        // Menu 0's area filter leaves one product, checked with its store.
        pick(list, 0, "回民区");
        waitFor("one area's goods", () -> rows(list).size() == 1);
        assertEquals("精致洗车套餐", rows(list).get(0).getProduct_name());
        assertEquals("光明路洗车美容", rows(list).get(0).getStore_name());
    }

    @Test
    public void searchFindsGoodsByNameAndKeepsItsHistory() throws Exception {
        activity = home();
        GoodsListFragment list = search(activity, "清洗");
        // Every result's name contains the keyword, and five products match.
        for (GoodsList.ListBean product : rows(list)) {
            assertTrue(product.getProduct_name().contains("清洗"));
        }
        assertEquals(5, rows(list).size());
        // Two steps back close the list and the search page.
        back(activity, 2);

        click(activity.findViewById(R.id.tv_toolbar_search));
        View search = topFragment(activity).getView();
        // The history holds just the last keyword, and tapping that entry reruns the search.
        assertEquals("清洗", texts(search.findViewById(R.id.rv_history)));
        click(((RecyclerView) search.findViewById(R.id.rv_history)).getChildAt(0));
        GoodsListFragment again = (GoodsListFragment) topFragment(activity);
        waitFor("the same goods", () -> rows(again).size() == 5);
        // Back from the list returns to the same search page, whose view the search variable still
        // points at.
        activity.onBackPressed();
        idle();
        click(search.findViewById(R.id.tv_clear_history));
        assertFalse(search.findViewById(R.id.layout_search_history).isShown());

        ((EditText) search.findViewById(R.id.et_search_content)).setText("不存在的商品");
        click(search.findViewById(R.id.iv_search));
        GoodsListFragment empty = (GoodsListFragment) topFragment(activity);
        waitFor("the empty search", () -> empty.getView().findViewById(R.id.lv_store).isShown()
                && texts(empty.getView().findViewById(R.id.lv_store)).length() > 0);
        assertTrue(rows(empty).isEmpty());
    }

    @Test
    public void theProductPageShowsTheProductAndItsStoreAndClaimsCoupons() throws Exception {
        // Logged out first, so the coupon entry below sends the user to login.
        logout();
        activity = home();
        // The click count before opening; opening the page must raise it by exactly one on the
        // server.
        int views = row("products", "product_guid", "pd-0102").get("product_click_cnt").getAsInt();
        GoodsFragment page = product(activity, "精洗套餐");
        View view = page.getView();
        assertEquals("精洗套餐", texts(view.findViewById(R.id.tv_goods_title)));
        assertEquals("¥58.00", texts(view.findViewById(R.id.tv_goods_price_now)));
        assertEquals("车之家汽车服务中心", texts(view.findViewById(R.id.tv_store_name)));
        assertEquals("4.8分", texts(view.findViewById(R.id.tv_store_score)));
        assertFalse(view.findViewById(R.id.layout_goods_comment).isShown());
        assertEquals(views + 1, row("products", "product_guid", "pd-0102").get("product_click_cnt").getAsInt());

        click(view.findViewById(R.id.layout_coupons_get));
        // With no user, the coupon entry starts AuthActivity rather than the dialog.
        assertEquals(AuthActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        String user = loginNewUser("13900001001").getInfo().getCuser_guid();
        click(view.findViewById(R.id.layout_coupons_get));
        // After login the same entry opens a dialog; the wait needs it showing and holding its
        // coupon list.
        waitFor("the coupons to claim", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_coupons) != null);
        RecyclerView coupons = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_coupons);
        waitFor("the coupon rows", () -> coupons.getChildCount() == 2);
        String shown = texts(coupons);
        assertTrue(shown, shown.contains("平台 | 20.00优惠券 | 订单金额100元可使用") && shown.contains("店铺 | 10.00优惠券 | 订单金额30元可使用"));
        // Row order is not assumed: the store coupon is whichever of the two rows has the store
        // label.
        View storeCoupon = texts(coupons.getChildAt(0)).contains("店铺") ? coupons.getChildAt(0) : coupons.getChildAt(1);
        click(storeCoupon.findViewById(R.id.btn_option));
        waitFor("the claim", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server now holds cp-04 for this user, and a second tap gets the already-claimed
        // toast.
        assertNotNull(claimed(user, "cp-04"));
        click(storeCoupon.findViewById(R.id.btn_option));
        waitFor("the refusal", () -> "您已经领取过该优惠券了".equals(ShadowToast.getTextOfLatestToast()));

        // The dialog is dismissed so the page's comment and store entries can be tapped.
        ShadowDialog.getLatestDialog().dismiss();
        click(view.findViewById(R.id.layout_goods_comment));
        assertTrue(topFragment(activity) instanceof GoodsCommentFragment);
        activity.onBackPressed();
        idle();
        click(view.findViewById(R.id.layout_goods_store));
        assertTrue(topFragment(activity) instanceof StoreFragment);
    }

    /**
     * Scans user_coupons for the first row with this user and coupon, returning null when none
     * matches.
     */
    static JsonObject claimed(String user, String coupon) {
        for (JsonObject mine : server().table("user_coupons")) {
            if (mine.get("cuser_guid").getAsString().equals(user) && mine.get("coupon_guid").getAsString().equals(coupon)) {
                return mine;
            }
        }
        return null;
    }

    @Test
    public void shareSendsTheProductToWeChat() throws Exception {
        activity = home();
        GoodsFragment page = product(activity, "精洗套餐");
        idleFor(1);
        // The number of requests already sent is the index this share's request will take.
        int sent = WXAPIFactory.SENT_REQUESTS.size();
        // Passes toolbar menu item 1 to the activity as an options-menu selection, which brings up
        // the share sheet.
        activity.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL,
                ((android.support.v7.widget.Toolbar) page.getView().findViewById(R.id.toolbar)).getMenu().findItem(1));
        waitFor("the share sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.layout_share_wechat) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_share_wechat));
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.SENT_REQUESTS.get(sent);
        // Shared to a chat session, titled with the product and linking to a URL that ends in its
        // product guid.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("精洗套餐", req.message.title);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("/product_guid/pd-0102"));
    }

    /** Opens the spec sheet of the page and taps its buy button, with the spec left chosen or not. */
    static View sheet(GoodsFragment page) {
        // Taps the page's buy button and returns the root view of the newest dialog, reached
        // through its spec layout; there is no wait, so the tap itself must show the dialog.
        click(page.getView().findViewById(R.id.btn_buy));
        return ShadowDialog.getLatestDialog().findViewById(R.id.flow_layout_specs).getRootView();
    }

    @Test
    public void buyingLeadsByServiceAndNeedsAChosenSpec() throws Exception {
        loginNewUser("13900001002");
        activity = home();
        GoodsFragment page = product(activity, "精洗套餐");
        View sheet = sheet(page);
        // Tapping the first spec and then buy keeps the page on top, while a fresh sheet's buy
        // goes on to order confirmation.
        click(((ViewGroup) sheet.findViewById(R.id.flow_layout_specs)).getChildAt(0));
        click(sheet.findViewById(R.id.btn_buy));
        assertTrue(topFragment(activity) == page);

        click(sheet(page).findViewById(R.id.btn_buy));
        assertTrue(topFragment(activity) instanceof GoodsOrderConfirmFragment);
        // Steps back before searching the next product; each product's buy leads to its own
        // service's screen.
        back(activity, 3);

        GoodsFragment insurance = product(activity, "商业车险投保");
        click(sheet(insurance).findViewById(R.id.btn_buy));
        assertTrue(topFragment(activity) instanceof InsuranceFragment);
        back(activity, 3);

        GoodsFragment accident = product(activity, "事故车定损维修");
        click(sheet(accident).findViewById(R.id.btn_buy));
        // The accident product first asks for an accident type in a dialog, and the common type
        // goes on to taking photos.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_accident_type_common));
        assertTrue(topFragment(activity) instanceof AccidentTakePhotoFragment);
    }

    @Test
    public void aRushBuyProductStopsAtItsLimit() throws Exception {
        // Opens the rush-buy window of pd-08 for the whole day, so the test does not depend on
        // when it runs.
        JsonObject buying = row("products", "product_guid", "pd-08").getAsJsonObject("buying");
        buying.addProperty("buying_begin_hms", "00:00:00");
        buying.addProperty("buying_end_hms", "23:59:59");
        loginNewUser("13900001003");
        activity = home();
        GoodsFragment page = product(activity, "空调清洗杀菌");
        click(page.getView().findViewById(R.id.btn_buy));
        waitFor("the spec sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_goods_add) != null);
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.flow_layout_specs).getRootView();
        // The sheet shows the rush-buy price.
        assertEquals("¥99.00", texts(sheet.findViewById(R.id.tv_goods_price)));
        // One more than the limit is refused with the max-quantity toast, and the count stays at
        // 1.
        click(sheet.findViewById(R.id.tv_goods_add));
        assertEquals("超过最大购买数量", ShadowToast.getTextOfLatestToast());
        assertEquals("1", texts(sheet.findViewById(R.id.tv_goods_count)));
        ShadowDialog.getLatestDialog().dismiss();

        // an earlier purchase of it
        AppTestSupport.post("/home/order/addOrder", "{\"cuser_guid\":\"" + EcsApp.user.getInfo().getCuser_guid()
                + "\",\"product\":[{\"product_guid\":\"pd-08\",\"amount\":1}]}");
        // After the posted order of pd-08 by this user, buy is refused with the limit-reached
        // toast.
        click(page.getView().findViewById(R.id.btn_buy));
        waitFor("the refusal", () -> "您已达到购买上限，不能再购买了".equals(ShadowToast.getTextOfLatestToast()));
    }
}
