/*
 * Robolectric tests that drive MainActivity against the in-process test server from
 * AppTestSupport. Each test opens a store page, from the stores tab or from the home page's
 * recommended list, and checks it against the server's rows: the shown fields, the dial and
 * detail-page flows, the goods list under two spinners loaded page by page, staff contact that
 * requires login, and sharing to WeChat. The helpers view, goods, loadAllGoods and select all read
 * the store field, so openFirstStore, or a test that sets store itself, must run before them.
 */
package com.zaltano.echeshi;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.Spinner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zaltano.echeshi.goods.fragment.GoodsFragment;
import com.zaltano.echeshi.goods.model.GoodsList;
import com.zaltano.echeshi.main.MainActivity;
import com.zaltano.echeshi.main.fragment.WebFragment;
import com.zaltano.echeshi.profile.auth.AuthActivity;
import com.zaltano.echeshi.profile.message.activity.ConversationActivity;
import com.zaltano.echeshi.profile.message.model.RongImTargetWrapper;
import com.zaltano.echeshi.store.fragment.StoreFragment;
import com.zaltano.echeshi.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.zaltano.echeshi.AppTestSupport.click;
import static com.zaltano.echeshi.AppTestSupport.idleFor;
import static com.zaltano.echeshi.AppTestSupport.launch;
import static com.zaltano.echeshi.AppTestSupport.loginNewUser;
import static com.zaltano.echeshi.AppTestSupport.logout;
import static com.zaltano.echeshi.AppTestSupport.post;
import static com.zaltano.echeshi.AppTestSupport.row;
import static com.zaltano.echeshi.AppTestSupport.server;
import static com.zaltano.echeshi.AppTestSupport.texts;
import static com.zaltano.echeshi.AppTestSupport.topFragment;
import static com.zaltano.echeshi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A store's page, opened from the stores tab and from home: the server's store, its goods by
 * service and category in pages, phone, detail page, share and its staff. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * A fixed "lat,lng" pair. The first test posts the same 40.85/111.68 to the server to get the
     * distance it expects on screen, so the two values must change together.
     */
    static final String LOCATION = "40.850,111.680";

    private MainActivity activity;
    private StoreFragment store;

    /**
     * Runs before each test, so the property is already set when launch() starts the app.
     */
    @Before
    public void locate() {
        System.setProperty("ecs.location", LOCATION);
    }

    /**
     * Clears the property and also resets the static EcsApp.bdLocation, so openStoresTab's wait
     * for a non-null location depends on the current test's launch and not on a value left by an
     * earlier test.
     */
    @After
    public void forget() {
        System.clearProperty("ecs.location");
        EcsApp.bdLocation = null;
    }

    /** The stores tab as a user opens it, waiting for the location and the first page. */
    static MainActivity openStoresTab() throws Exception {
        // Package-private and static so other tests in the package can reuse this path. idleFor
        // lets the startup work run before the polling begins.
        MainActivity activity = launch();
        idleFor(6);
        waitFor("the home data and location", () -> EcsApp.bdLocation != null
                && com.zaltano.echeshi.main.fragment.HomeFragment.sPlatformServiceItems != null);
        // The tab is tapped only once both the location and the platform service items are set.
        // The wait then needs at least one store row laid out.
        click(activity.findViewById(R.id.layout_tab_store_list));
        waitFor("the store list", () -> ((RecyclerView) activity.findViewById(R.id.lv_store)).getChildCount() > 0);
        return activity;
    }

    /** Taps the first store of the tab and waits for its page. */
    private void openFirstStore() throws Exception {
        // Sets both fields. The cast assumes that tapping a store row puts a StoreFragment on top,
        // and it throws ClassCastException otherwise.
        activity = openStoresTab();
        click(((RecyclerView) activity.findViewById(R.id.lv_store)).getChildAt(0));
        store = (StoreFragment) topFragment(activity);
        // The page counts as loaded once the name view has any text, because the name is filled
        // from the server's reply.
        waitFor("the store page", () -> texts(view(R.id.tv_store_name)).length() > 0);
    }

    private View view(int id) {
        // Looks only inside the store fragment's view, so it fails with a NullPointerException
        // until store is set.
        return store.getView().findViewById(id);
    }

    @SuppressWarnings("unchecked")
    private List<GoodsList.ListBean> goods() {
        // The adapter's data list holds every goods item loaded so far, across pages. It is not
        // limited to the rows laid out on screen, which is why the counts compare against it.
        return ((BaseQuickAdapter<GoodsList.ListBean>) ((RecyclerView) view(R.id.rv_hot_goods)).getAdapter()).getData();
    }

    /** Scrolls the goods to their end until the "no more" footer shows. */
    private void loadAllGoods() throws Exception {
        RecyclerView list = (RecyclerView) view(R.id.rv_hot_goods);
        // Each poll scrolls to the last loaded position so the list reaches its end and can load
        // more. The wait ends only when the "no more" footer text is among the list's texts, that
        // is, after the final page.
        waitFor("every page of goods", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return texts(list).contains("没有更多了");
        });
    }

    /**
     * Counts the products of store "st-01" in the server's table. With a null field every product
     * of that store counts. Otherwise a row counts only if it has the field and its value equals
     * value; for example, ("category_guid", "cat-0102") counts that store's products in one
     * category. The tests assume the first store in the list is st-01.
     */
    private int goodsOnServer(String field, String value) {
        int count = 0;
        for (JsonObject product : server().table("products")) {
            if ("st-01".equals(product.get("store_guid").getAsString()) && (field == null
                    || product.has(field) && value.equals(product.get(field).getAsString()))) {
                count++;
            }
        }
        return count;
    }

    private void select(int spinner, String label) throws Exception {
        Spinner view = (Spinner) view(spinner);
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // Matches each entry by the text of the item view that the adapter builds, so label
            // must equal the rendered text exactly.
            if (label.equals(texts(view.getAdapter().getView(i, null, view)))) {
                // What a tap in the drop-down does; the one-argument form also calls the listener
                // itself under Robolectric, a second time.
                view.setSelection(i, false);
                // Gives the selection listener's reload time to start before the caller checks the
                // list.
                idleFor(1);
                return;
            }
        }
        // A label missing from the spinner fails the test here instead of silently leaving the old
        // selection in place.
        throw new AssertionError("no " + label + " in the spinner");
    }

    @Test
    public void aStoreFromTheStoresTabShowsTheServersStoreWithPhoneAndDetailPage() throws Exception {
        openFirstStore();
        JsonObject seeded = row("stores", "store_guid", "st-01");
        // Asks the server for the same store at the fixed location, so the expected distance comes
        // from the server rather than a hard-coded number.
        JsonObject shown = post("/home/store/getStoreByGuid", "{\"store_guid\":\"st-01\",\"user_lat\":40.85,\"user_lng\":111.68}")
                .getAsJsonObject("result");
        assertEquals(seeded.get("store_name").getAsString(), texts(view(R.id.tv_store_name)));
        assertEquals("新城区新华大街88号", texts(view(R.id.tv_store_location)));
        // The distance is divided by 1000 as a float and "km" is appended; for example, a distance
        // of 1234 must show as "1.234km".
        assertEquals(shown.get("distance").getAsInt() / 1000f + "km", texts(view(R.id.tv_store_distance)));
        assertEquals("08:00-18:00", texts(view(R.id.tv_store_work_time)));
        assertEquals("4.8分", texts(view(R.id.tv_store_score)));
        assertEquals("保养 | 维修 | 洗车", texts(view(R.id.layout_label)));
        assertEquals("减 | 到店洗车立减10元", texts(view(R.id.layout_store_coupon)));

        // Tapping the phone row only opens a confirmation dialog. The ACTION_DIAL intent is
        // started only after its positive button is pressed, and the shadow's started-activity
        // queue then returns it.
        click(view(R.id.layout_phone));
        AlertDialog dial = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dial.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:0471-6601001", intent.getDataString());

        click(view(R.id.layout_store_detail));
        Fragment page = topFragment(activity);
        assertTrue(page instanceof WebFragment);
        // The first argument prints the bundle when the check fails. The detail path must carry
        // the store's guid.
        assertTrue(String.valueOf(page.getArguments()), page.getArguments().toString()
                .contains("/weixinx/client/store/mediaDetail/store_guid/st-01"));
    }

    @Test
    public void theGoodsFollowTheServiceSpinnersAndComeInPages() throws Exception {
        openFirstStore();
        loadAllGoods();
        // Requiring more than ten goods, and exactly as many as the store has on the server, shows
        // that later pages were appended and did not replace earlier ones.
        assertTrue(goods().size() > 10);
        assertEquals(goodsOnServer(null, null), goods().size());
        // The sub-type spinner stays hidden until a service that has sub-types is chosen.
        assertFalse(view(R.id.sp_service_sub_type).isShown());

        select(R.id.sp_service_type, "洗车美容");
        assertTrue(view(R.id.sp_service_sub_type).isShown());
        loadAllGoods();
        // After a service is chosen, only the products whose platform business guid matches that
        // service remain.
        assertEquals(goodsOnServer("product_platform_business_guid", "3a03988a-8d6e-1912-1536-b238e21e3871"), goods().size());

        select(R.id.sp_service_sub_type, "美容");
        // Polls until the count matches, then checks every shown product's category against its
        // server row, looked up by product guid.
        waitFor("one category", () -> goods().size() == goodsOnServer("category_guid", "cat-0102"));
        for (GoodsList.ListBean product : goods()) {
            assertEquals("cat-0102", row("products", "product_guid", product.getProduct_guid()).get("category_guid").getAsString());
        }

        // For a service with no goods in this store, the sub-type spinner hides again and the list
        // shows its empty-data text.
        select(R.id.sp_service_type, "事故处理");
        assertFalse(view(R.id.sp_service_sub_type).isShown());
        waitFor("no goods of a service the store sells none of", () -> goods().isEmpty()
                && texts(view(R.id.rv_hot_goods)).equals("暂无数据"));

        // Choosing the "all" entry must bring back the full, multi-page list. Tapping a row then
        // opens the product page.
        select(R.id.sp_service_type, "全部");
        loadAllGoods();
        assertEquals(goodsOnServer(null, null), goods().size());
        click(((RecyclerView) view(R.id.rv_hot_goods)).getChildAt(0));
        assertTrue(topFragment(activity) instanceof GoodsFragment);
    }

    @Test
    public void aRecommendedStoreFromHomeOpens() throws Exception {
        activity = launch();
        idleFor(6);
        RecyclerView recommended = (RecyclerView) activity.findViewById(R.id.rv_stores);
        waitFor("the recommended stores", () -> recommended.getChildCount() > 0);
        // The name is read before the tap because the home list is no longer the top screen after
        // it.
        String name = texts(recommended.getChildAt(0).findViewById(R.id.tv_store_name));
        click(recommended.getChildAt(0));
        store = (StoreFragment) topFragment(activity);
        waitFor("the store page", () -> texts(view(R.id.tv_store_name)).length() > 0);
        assertEquals(name, texts(view(R.id.tv_store_name)));
    }

    @Test
    public void contactStaffListsTheStoresStaffToDialOrChat() throws Exception {
        // Starts logged out, so the first tap on the staff button must send the user to
        // AuthActivity instead of opening the staff list.
        logout();
        openFirstStore();
        click(view(R.id.btn_server));
        assertEquals(AuthActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        loginNewUser("13900000901");
        click(view(R.id.btn_server));
        // The latest dialog must be an AlertDialog that is showing and holds the staff list,
        // because an earlier dialog can still be the latest when polling starts.
        waitFor("the staff list", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.rv_server) != null);
        RecyclerView staff = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_server);
        waitFor("the staff rows", () -> staff.getChildCount() == 2);
        // Two staff rows, each showing a name followed by the dial and chat actions.
        assertEquals("王师傅 | 拨打电话 | 在线咨询 | 赵客服 | 拨打电话 | 在线咨询", texts(staff));

        // Dialing the second staff member goes through the same confirmation dialog as the store
        // phone.
        click(staff.getChildAt(1).findViewById(R.id.tv_call_phone));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("tel:13904710002", shadowOf(activity).getNextStartedActivity().getDataString());

        click(staff.getChildAt(0).findViewById(R.id.tv_online));
        // peekNextStartedActivity checks for the intent without taking it off the queue, so
        // getNextStartedActivity can still read it on the next line.
        waitFor("the chat", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The chat target is the first staff member's phone, the title is the name shown in the
        // row, and storeId is the store's guid.
        RongImTargetWrapper wrapper = (RongImTargetWrapper) chat.getSerializableExtra("mRongImTargetWrapper");
        assertEquals("13904710001", wrapper.target);
        assertEquals("王师傅", wrapper.title);
        assertEquals("st-01", wrapper.storeId);
    }

    @Test
    public void shareSendsTheStorePageToWeChat() throws Exception {
        openFirstStore();
        Toolbar toolbar = (Toolbar) view(R.id.toolbar);
        // Lets the toolbar menu be built before its item with id 1 is looked up.
        idleFor(1);
        // The toolbar's "分享" item, tapped: the window hands it to the activity's menu dispatch.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, toolbar.getMenu().findItem(1));
        waitFor("the share sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.layout_share_wechat) != null);
        // WXAPIFactory.SENT_REQUESTS is static and can already hold requests from earlier taps.
        // Reading the index recorded before the tap picks out the request sent by this tap.
        int sent = WXAPIFactory.SENT_REQUESTS.size();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_share_time_line));
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.SENT_REQUESTS.get(sent);
        // The timeline button must target the timeline scene. The store's title, a webpage URL
        // ending in the store's detail path with from/2, and a non-empty thumbnail go with it.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("车之家汽车服务中心", req.message.title);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("/store/detail/from/2/store_guid/st-01"));
        assertTrue(req.message.thumbData.length > 0);
        assertEquals(WXEntryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The app passes the same channel "2" that appears as from/2 in the shared URL.
        assertEquals("2", WXEntryActivity.channel);
    }
}
