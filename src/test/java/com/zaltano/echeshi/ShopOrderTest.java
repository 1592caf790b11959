/*
 * Exercises the shop side of orders. customerOrders logs in a customer and creates a common, an
 * insurance and an accident order. shopOrders then logs in the shop, opens its order list from the
 * Me tab and waits until the store spinner is filled. The tests narrow that list by store, service
 * and keyword, open each kind of detail, and dial the customer. One test adds a shop progress
 * entry with two uploaded photos. The customer later sees it under the shop's progress, while the
 * customer's own entry shows only under their own progress. The helpers share the activity field,
 * which shopOrders sets.
 */
package com.zaltano.echeshi;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zaltano.echeshi.business.order.fragment.OrderBusinessAccidentFragment;
import com.zaltano.echeshi.business.order.fragment.OrderBusinessAddInfoFragment;
import com.zaltano.echeshi.business.order.fragment.OrderBusinessCategoryFragment;
import com.zaltano.echeshi.business.order.fragment.OrderBusinessCommonFragment;
import com.zaltano.echeshi.business.order.fragment.OrderBusinessInsuranceFragment;
import com.zaltano.echeshi.goods.fragment.GoodsOrderProcessFragment;
import com.zaltano.echeshi.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.zaltano.echeshi.AppTestSupport.back;
import static com.zaltano.echeshi.AppTestSupport.click;
import static com.zaltano.echeshi.AppTestSupport.idle;
import static com.zaltano.echeshi.AppTestSupport.idleFor;
import static com.zaltano.echeshi.AppTestSupport.login;
import static com.zaltano.echeshi.AppTestSupport.loginNewUser;
import static com.zaltano.echeshi.AppTestSupport.post;
import static com.zaltano.echeshi.AppTestSupport.row;
import static com.zaltano.echeshi.AppTestSupport.rowWith;
import static com.zaltano.echeshi.AppTestSupport.server;
import static com.zaltano.echeshi.AppTestSupport.settle;
import static com.zaltano.echeshi.AppTestSupport.texts;
import static com.zaltano.echeshi.AppTestSupport.topFragment;
import static com.zaltano.echeshi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A shop user's orders (of the stores that list the user among their staff): filtered by store,
 * service and keyword, each kind of detail, the customer contacted, and progress with photos that
 * the customer then sees. */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderTest {

    /**
     * Set by shopOrders, and replaced when a test logs the customer back in.
     */
    private MainActivity activity;

    /** A customer's orders at the shop's stores: common (st-01), insurance (st-08), accident (st-11). */
    private static String[] customerOrders(String phone) throws Exception {
        // The customer is logged in while the orders are created, so the shop login has to come
        // afterwards, in shopOrders.
        String user = loginNewUser(phone).getInfo().getCuser_guid();
        // The common order is made through OrderTest.order; the other two are posted straight to
        // addOrder, and their guids are read from the reply's result object.
        String common = OrderTest.order(user, "pd-0102", 1);
        // The insurance order carries the customer's phone and the car number that its detail
        // screen later shows.
        String insurance = post("/home/order/addOrder", "{\"cuser_guid\":\"" + user + "\",\"order_priced_flag\":\"2\","
                + "\"product\":[{\"product_guid\":\"pd-06\",\"amount\":1}],\"insurance\":{\"city\":\"呼和浩特\",\"car_number\":\"蒙A88888\","
                + "\"is_transfer\":\"1\",\"is_company\":\"1\",\"address\":{\"contact\":\"张三\",\"phone\":\"" + phone
                + "\",\"address_detial\":\"新城区新华大街1号\"},\"photo\":[],\"insurance_type\":[{\"insurance_guid\":1,"
                + "\"insurance_name\":\"交强险\",\"is_excess\":\"0\"}]}}").getAsJsonObject("result").get("order_guid").getAsString();
        // The accident order's one car carries the customer's phone, which the accident detail
        // later shows.
        String accident = post("/home/order/addOrder", "{\"cuser_guid\":\"" + user + "\",\"business_guid\":\"504d1a6c-0353-39ab-684e-ffe3bfeb6f4d\","
                + "\"accident_type\":\"1\",\"order_priced_flag\":\"2\",\"product\":[{\"product_guid\":\"pd-05\",\"amount\":1}],"
                + "\"accident\":{\"address_desc\":\"新华大街与锡林路口\",\"address_baidu_coordinate\":\"111.68,40.85\","
                + "\"cars\":[{\"car_index\":\"甲\",\"contact_phone\":\"" + phone + "\"}]}}").getAsJsonObject("result").get("order_guid").getAsString();
        // The order is common, insurance, accident; callers index into this array in that order.
        return new String[]{common, insurance, accident};
    }

    /** The shop's orders, from the Me tab's shop entry. */
    private OrderBusinessCategoryFragment shopOrders() throws Exception {
        AppTestSupport.loginShop();
        activity = GoodsTest.home();
        click(activity.findViewById(R.id.layout_tab_profile));
        // Lets the tab load before the shop entry is tapped.
        settle();
        click(activity.findViewById(R.id.layout_business_order));
        OrderBusinessCategoryFragment orders = (OrderBusinessCategoryFragment) topFragment(activity);
        // Tests use the store spinner right away, so the helper waits until its adapter is set.
        waitFor("the shop's stores", () -> ((Spinner) orders.getView().findViewById(R.id.sp_business_store)).getAdapter() != null);
        return orders;
    }

    private RecyclerView shownList() {
        // Reads the visible page of whichever fragment is on top, so it serves both the shop's
        // list and the customer's list.
        return (RecyclerView) AppTestSupport.shownPage(topFragment(activity), R.id.viewpager).findViewById(R.id.rv_orders);
    }

    private void search(OrderBusinessCategoryFragment orders, String keyword) {
        ((EditText) orders.getView().findViewById(R.id.et_search_content)).setText(keyword);
        // Sets the keyword, then taps the icon that runs the search.
        click(orders.getView().findViewById(R.id.iv_search));
    }

    @Test
    public void theShopsOrdersFollowTheStoreServiceAndKeyword() throws Exception {
        String[] mine = customerOrders("13900009001");
        OrderBusinessCategoryFragment orders = shopOrders();
        Spinner stores = (Spinner) orders.getView().findViewById(R.id.sp_business_store);
        // The spinner offers four stores.
        assertEquals(4, stores.getAdapter().getCount());
        RecyclerView all = shownList();
        search(orders, "13900009001");
        // Searching by the customer's phone finds all three of their orders.
        waitFor("the customer's orders", () -> all.getAdapter().getItemCount() == 3);
        assertTrue(texts(rowWith(all, "精洗套餐")).contains("车之家汽车服务中心"));

        // Position 2 is expected to be store st-08, the insurance order's store, as checked below;
        // passing false skips the animation, and idling lets the selection events run.
        stores.setSelection(2, false);
        idleFor(1);
        Spinner services = (Spinner) orders.getView().findViewById(R.id.sp_business_service);
        services.setSelection(0, false);
        idleFor(1);
        String store = row("stores", "store_guid", "st-08").get("store_name").getAsString();
        assertEquals(store, texts(stores.getSelectedView()));
        // Passes once the list has rows naming st-08 and none naming the common order's store.
        waitFor("the orders of one store", () -> all.getAdapter().getItemCount() > 0 && texts(all).contains(store)
                && !texts(all).contains("车之家汽车服务中心"));
        // Searching by the insurance order's code leaves one row, the insurance product.
        search(orders, row("orders", "order_guid", mine[1]).get("order_code").getAsString());
        waitFor("the one order", () -> all.getAdapter().getItemCount() == 1 && texts(all).contains("商业车险投保"));
        search(orders, "不存在的订单");
        // Accepts either an empty list or a row showing the empty-state text.
        waitFor("no order", () -> all.getAdapter().getItemCount() == 0 || texts(all).contains("暂无"));
    }

    @Test
    public void eachKindOfDetailShowsTheOrderAndTheCustomerIsContacted() throws Exception {
        customerOrders("13900009002");
        OrderBusinessCategoryFragment orders = shopOrders();
        RecyclerView all = shownList();
        search(orders, "13900009002");
        waitFor("the customer's orders", () -> all.getAdapter().getItemCount() == 3);

        click(rowWith(all, "精洗套餐"));
        OrderBusinessCommonFragment common = (OrderBusinessCommonFragment) topFragment(activity);
        waitFor("the common order", () -> "13900009002".equals(texts(common.getView().findViewById(R.id.tv_phone))));
        click(common.getView().findViewById(R.id.btn_server));
        // The serve button offers choices: the first is to place a call, which opens a
        // confirmation whose positive button starts the dial intent.
        android.widget.ListView choices = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("拨打电话", texts(choices.getChildAt(0)));
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        idle();
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // The dial intent carries the customer's phone as a tel: URI.
        assertEquals("tel:13900009002", dial.getDataString());
        // Pops the detail screen so the next row can be tapped in the list.
        back(activity, 1);

        click(rowWith(all, "商业车险投保"));
        OrderBusinessInsuranceFragment insurance = (OrderBusinessInsuranceFragment) topFragment(activity);
        waitFor("the insurance order", () -> "蒙A88888".equals(texts(insurance.getView().findViewById(R.id.tv_car_num))));
        assertEquals("否", texts(insurance.getView().findViewById(R.id.tv_is_transfer)));
        back(activity, 1);

        click(rowWith(all, "事故车定损维修"));
        OrderBusinessAccidentFragment accident = (OrderBusinessAccidentFragment) topFragment(activity);
        waitFor("the accident order", () -> "13900009002".equals(texts(accident.getView().findViewById(R.id.tv_phone))));
        assertTrue(texts(accident.getView().findViewById(R.id.tv_order_goods_name)).startsWith("事故车定损维修"));
    }

    /** Taps the add-photo tile with the picker set to hand over the file, and waits for the upload. */
    private void addPhoto(View form, File file, int count) throws Exception {
        RecyclerView photos = (RecyclerView) form.findViewById(R.id.rv_image);
        System.setProperty("ecs.pick.image", file.getPath());
        try {
            // The last child of the photo grid is the add tile; count is the expected number of
            // items before the tap, so the first call passes 1 and waits for 2.
            click(photos.getChildAt(photos.getChildCount() - 1));
            waitFor("the photo uploaded", () -> photos.getAdapter().getItemCount() == count + 1);
        } finally {
            // Cleared even when the wait fails, so later picks are not redirected.
            System.clearProperty("ecs.pick.image");
        }
    }

    private void confirm(OrderBusinessAddInfoFragment form) {
        // Dispatches the toolbar's menu item with id 1 through the activity, the same path a tap
        // on the menu takes.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL,
                ((Toolbar) form.getView().findViewById(R.id.toolbar)).getMenu().findItem(1));
        idle();
    }

    @Test
    public void theShopAddsProgressWithPhotosThatTheCustomerSees() throws Exception {
        String[] mine = customerOrders("13900009003");
        OrderBusinessCategoryFragment orders = shopOrders();
        RecyclerView all = shownList();
        search(orders, "13900009003");
        waitFor("the customer's orders", () -> all.getAdapter().getItemCount() == 3);
        // The third option button of the common order's row opens the progress form.
        click(rowWith(all, "精洗套餐").findViewById(R.id.btn_order_option_three));
        OrderBusinessAddInfoFragment form = (OrderBusinessAddInfoFragment) topFragment(activity);
        // Lets the form set up its toolbar menu before confirm looks up the item.
        idleFor(1);
        confirm(form);
        // Confirming without a description is refused with a toast, and no progress is added.
        assertEquals("请补充进度描述", ShadowToast.getTextOfLatestToast());

        addPhoto(form.getView(), AppTestSupport.picture("front.png", Color.RED), 1);
        addPhoto(form.getView(), AppTestSupport.picture("back.png", Color.BLUE), 2);
        ((EditText) form.getView().findViewById(R.id.et_content)).setText("车辆已进店，开始清洗");
        confirm(form);
        waitFor("the progress added", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The progress row for the common order has type "1" and both photos.
        JsonObject progress = row("order_processes", "order_guid", mine[0]);
        assertEquals("1", progress.get("process_type").getAsString());
        JsonArray media = progress.getAsJsonArray("media");
        assertEquals(2, media.size());

        // Logs the customer back in and opens their unpaid orders from the Me tab.
        login("13900009003");
        activity = GoodsTest.home();
        click(activity.findViewById(R.id.layout_tab_profile));
        click(activity.findViewById(R.id.layout_prepare_pay));
        RecyclerView unpaid = shownList();
        waitFor("the customer's orders", () -> unpaid.getAdapter().getItemCount() == 3);
        click(rowWith(unpaid, "精洗套餐"));
        View detail = topFragment(activity).getView();
        waitFor("the order", () -> texts(detail.findViewById(R.id.tv_order_code)).length() > 0);
        click(detail.findViewById(R.id.layout_progress));
        GoodsOrderProcessFragment shown = (GoodsOrderProcessFragment) topFragment(activity);
        waitFor("the shop's progress", () -> texts(shown.getView()).contains("车辆已进店，开始清洗"));
        RecyclerView images = (RecyclerView) shown.getView().findViewById(R.id.rv_images);
        assertEquals(2, images.getAdapter().getItemCount());
        // At least the two uploaded photos are kept in the media table.
        assertTrue(server().table("media").size() >= 2);

        back(activity, 1);
        // The same option on the customer's detail opens the same form, but the customer's entry
        // goes to their own progress.
        click(detail.findViewById(R.id.btn_order_option_three));
        OrderBusinessAddInfoFragment own = (OrderBusinessAddInfoFragment) topFragment(activity);
        idleFor(1);
        ((EditText) own.getView().findViewById(R.id.et_content)).setText("已约好周六上午到店");
        confirm(own);
        waitFor("the customer's progress added", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast())
                && !(topFragment(activity) instanceof OrderBusinessAddInfoFragment));
        click(detail.findViewById(R.id.layout_c_process));
        GoodsOrderProcessFragment customers = (GoodsOrderProcessFragment) topFragment(activity);
        waitFor("the customer's progress", () -> texts(customers.getView()).contains("已约好周六上午到店"));
        // The customer's progress does not show the shop's entry.
        assertTrue(!texts(customers.getView()).contains("车辆已进店"));
    }
}
