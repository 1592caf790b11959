/*
 * Drives the accident-claim screens of the running app under Robolectric against the test server
 * from AppTestSupport, then checks both what the screens show and what the server tables hold.
 * Helpers open the report past its photo guide, pick a generated picture for every photo tile,
 * find phone fields, press next and read the refusal toast, and collect the uploaded photos of an
 * order per car. System properties supply the location, the address and the picked image. tearDown
 * clears them after each test so one test's values cannot leak into the next.
 */
package com.zaltano.echeshi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;
import com.zaltano.echeshi.accident.fragment.AccidentMapFragment;
import com.zaltano.echeshi.accident.fragment.AccidentOrderConfirmFragment;
import com.zaltano.echeshi.accident.fragment.AccidentOrderDetailFragment;
import com.zaltano.echeshi.accident.fragment.AccidentProcessFragment;
import com.zaltano.echeshi.accident.fragment.AccidentTakePhotoFragment;
import com.zaltano.echeshi.accident.model.AccidentCar;
import com.zaltano.echeshi.goods.fragment.GoodsFragment;
import com.zaltano.echeshi.goods.fragment.OrderCouponsFragment;
import com.zaltano.echeshi.main.MainActivity;
import com.zaltano.echeshi.order.goods.fragment.GoodsOrderCategoryFragment;
import com.zaltano.echeshi.pay.PayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.zaltano.echeshi.AppTestSupport.click;
import static com.zaltano.echeshi.AppTestSupport.idle;
import static com.zaltano.echeshi.AppTestSupport.idleFor;
import static com.zaltano.echeshi.AppTestSupport.loginNewUser;
import static com.zaltano.echeshi.AppTestSupport.post;
import static com.zaltano.echeshi.AppTestSupport.row;
import static com.zaltano.echeshi.AppTestSupport.server;
import static com.zaltano.echeshi.AppTestSupport.texts;
import static com.zaltano.echeshi.AppTestSupport.topFragment;
import static com.zaltano.echeshi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Accident claims: the report with its cars, photos, phones and location, the order it makes
 * with or without a product, the entrusted accident, and the order's detail and progress. */
@RunWith(RobolectricTestRunner.class)
public class AccidentTest {

    /**
     * Set by each test from GoodsTest.home; the helpers read the top fragment through it.
     */
    private MainActivity activity;

    @After
    public void tearDown() {
        System.clearProperty("ecs.location");
        System.clearProperty("ecs.location.address");
        System.clearProperty("ecs.pick.image");
    }

    /** Opens the report with the accident dialog's common option, past the photo guide. */
    private AccidentTakePhotoFragment report() throws Exception {
        // Expects the accident-type dialog to be the latest dialog shown. The photo guide is a
        // child dialog fragment tagged foo, so it is awaited before its close button is clicked.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_accident_type_common));
        AccidentTakePhotoFragment report = (AccidentTakePhotoFragment) topFragment(activity);
        waitFor("the photo guide", () -> report.getChildFragmentManager().findFragmentByTag("foo") != null);
        click(((DialogFragment) report.getChildFragmentManager().findFragmentByTag("foo")).getView().findViewById(R.id.btn_guide_close));
        return report;
    }

    /**
     * A RecyclerView holds views only for laid-out positions, and findViewHolderForAdapterPosition
     * returns null for any other position, so idle runs the layout pass after scrolling.
     */
    private static View at(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Takes every photo the report's cars ask for; each is uploaded as it is chosen. */
    private void photos(AccidentTakePhotoFragment report) throws Exception {
        // The picture path is set only for the clicks below and cleared right after them.
        System.setProperty("ecs.pick.image", AppTestSupport.picture("accident.png", Color.RED).getPath());
        RecyclerView cars = (RecyclerView) report.getView().findViewById(R.id.rv_car);
        for (int i = 0; i < cars.getAdapter().getItemCount(); i++) {
            View tile = at(cars, i).findViewById(R.id.layout_choose_image);
            // Rows without a choose-image tile are skipped.
            if (tile != null) {
                click(tile);
            }
        }
        System.clearProperty("ecs.pick.image");
    }

    /** The phone field of the car-th car of the report. */
    private static EditText phone(AccidentTakePhotoFragment report, int car) {
        RecyclerView cars = (RecyclerView) report.getView().findViewById(R.id.rv_car);
        for (int i = 0; i < cars.getAdapter().getItemCount(); i++) {
            View field = at(cars, i).findViewById(R.id.et_car_master_phone);
            // car counts down only on rows that have a phone field, so car 1 means the second
            // phone field, not the second row.
            if (field != null && car-- == 0) {
                return (EditText) field;
            }
        }
        throw new AssertionError("no phone field");
    }

    /** The list of the shown tab of the order lists on top. */
    private RecyclerView orders() {
        // Reads the order list from whichever ViewPager page is shown in the top fragment.
        return (RecyclerView) AppTestSupport.shownPage(topFragment(activity), R.id.viewpager).findViewById(R.id.rv_orders);
    }

    /**
     * refusal is the exact toast text expected after clicking next; a different or missing toast
     * fails the test.
     */
    private static void next(AccidentTakePhotoFragment report, String refusal) {
        click(report.getView().findViewById(R.id.btn_next));
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
    }

    /** The photos the server holds under the order, as "car index/part index". */
    private static List<String> photosOf(String order) {
        List<String> found = new ArrayList<>();
        for (JsonObject photo : server().table("order_photos")) {
            if (order.equals(photo.get("order_guid").getAsString())) {
                // Every photo of the order must carry classify 11; any other value fails the test.
                assertEquals("11", photo.get("order_media_classify").getAsString());
                // Entries look like 0/7 for car 0, part 7.
                found.add(photo.get("order_media_car_index").getAsString() + "/" + photo.get("order_media_car_part_index").getAsString());
            }
        }
        return found;
    }

    private static int ofCar(List<String> photos, String car) {
        int count = 0;
        for (String photo : photos) {
            // The trailing slash keeps car 1 from also counting photos of car 10.
            count += photo.startsWith(car + "/") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void aReportOfTwoCarsChecksItsPhonesKeepsThePhotosPerCarAndItsDetailShowsThem() throws Exception {
        // The address is pipe-separated, and the screen joins its four parts with no separator, as
        // the assertion below shows.
        System.setProperty("ecs.location", StoreTest.LOCATION);
        System.setProperty("ecs.location.address", "呼和浩特市|新城区|新华大街|1号");
        String user = loginNewUser("13900030001").getInfo().getCuser_guid();
        activity = GoodsTest.home();
        click(activity.findViewById(R.id.iv_accident));
        AccidentTakePhotoFragment report = report();
        View screen = report.getView();
        assertEquals("呼和浩特市新城区新华大街1号", texts(screen.findViewById(R.id.tv_accident_location)));
        // With no photos taken yet, next refuses and names the first missing shot of 甲车.
        next(report, "请拍摄甲车侧前方（距车5米外拍照)照片");

        photos(report);
        // With the photos taken, the next gap is the second car's phone; the first car already has
        // the user's own number, as the saved cars show.
        next(report, "请输入乙车主电话");
        phone(report, 1).setText("1390003");
        // A seven-digit number is refused as not a valid phone.
        next(report, "乙车主电话不是有效电话号码");
        phone(report, 1).setText("13900030002");
        click(screen.findViewById(R.id.btn_next));
        // This report, opened from the home icon, goes straight to the order lists without a
        // confirm screen.
        waitFor("the accident orders", () -> topFragment(activity) instanceof GoodsOrderCategoryFragment);

        JsonObject order = row("orders", "cuser_guid", user);
        String guid = order.get("order_guid").getAsString();
        // The common option records accident_type 1, while the simple option in a later test
        // records 2.
        assertEquals("1", order.getAsJsonObject("order_extend_info").get("accident_type").getAsString());
        JsonObject accident = order.getAsJsonObject("order_other_info");
        assertEquals("呼和浩特市新城区新华大街1号", accident.get("address_desc").getAsString());
        assertEquals("111.68,40.85", accident.get("address_baidu_coordinate").getAsString());
        assertEquals("[{\"car_index\":\"0\",\"contact_phone\":\"13900030001\"},{\"car_index\":\"1\",\"contact_phone\":\"13900030002\"}]",
                accident.get("cars").toString());
        // Photos upload in the background, so the count is awaited: 11 in all, 7 for the first car
        // and 4 for the second.
        waitFor("the photos uploaded", () -> photosOf(guid).size() == 11);
        List<String> photos = photosOf(guid);
        assertEquals(7, ofCar(photos, "0"));
        assertEquals(4, ofCar(photos, "1"));
        // Part numbers are checked at both ends for car 0, 1 and 7, so that car's numbering starts
        // at 1.
        assertTrue(photos.contains("0/1") && photos.contains("0/7") && photos.contains("1/4"));

        RecyclerView orders = orders();
        waitFor("the order listed", () -> orders.getAdapter().getItemCount() == 1);
        click(at(orders, 0));
        AccidentOrderDetailFragment detail = (AccidentOrderDetailFragment) topFragment(activity);
        RecyclerView cars = (RecyclerView) detail.getView().findViewById(R.id.rv_car_image);
        // The detail loads asynchronously; waiting for a non-null adapter avoids reading the list
        // before it is set.
        waitFor("the cars of the accident", () -> cars.getAdapter() != null && cars.getAdapter().getItemCount() == 2);
        @SuppressWarnings("unchecked")
        List<AccidentCar> shown = ((com.chad.library.adapter.base.BaseQuickAdapter<AccidentCar>) cars.getAdapter()).getData();
        assertEquals("13900030002", shown.get(1).tel);
        // texts joins the visible strings with " | ", so this reads the car label, the phone label
        // and the number in order.
        assertTrue(texts(at(cars, 0)).startsWith("甲车信息 | 电话： | 13900030001"));
        RecyclerView firstCar = (RecyclerView) at(cars, 0).findViewById(R.id.rv_car_image);
        assertEquals(7, firstCar.getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) at(cars, 1).findViewById(R.id.rv_car_image)).getAdapter().getItemCount());
        // Tapping the first photo opens an image pager with all seven URLs of that car, served
        // under the test server's /upload/ path.
        click(at(firstCar, 0));
        Intent pager = shadowOf(activity).getNextStartedActivity();
        assertEquals(7, pager.getStringArrayListExtra("image_urls").size());
        assertTrue(pager.getStringArrayListExtra("image_urls").get(0).startsWith(server().url() + "/upload/"));
    }

    @Test
    public void theMapMovesTheReportToThePointChosen() throws Exception {
        loginNewUser("13900030101");
        activity = GoodsTest.home();
        click(activity.findViewById(R.id.iv_accident));
        AccidentTakePhotoFragment report = report();
        click(report.getView().findViewById(R.id.iv_accident_change_location));
        AccidentMapFragment map = (AccidentMapFragment) topFragment(activity);
        // No ecs.location is set in this test, so the map starts out showing 定位失败.
        assertEquals("定位失败", texts(map.getView().findViewById(R.id.tv_location)));

        // the user drags the marker: the map tells where it was let go
        BaiduMap baiduMap = ((MapView) map.getView().findViewById(R.id.location_map)).getMap();
        // The drag listener is a private field of BaiduMap, so reflection fetches it, and the test
        // calls onMarkerDragEnd directly with a new marker at the chosen point.
        Field listener = BaiduMap.class.getDeclaredField("onMarkerDragListener");
        listener.setAccessible(true);
        BaiduMap.OnMarkerDragListener drag = (BaiduMap.OnMarkerDragListener) listener.get(baiduMap);
        // The address for the dropped point comes from this property, so it is set before the drag
        // ends.
        System.setProperty("ecs.location.address", "呼和浩特市|赛罕区|大学东街|12号");
        drag.onMarkerDragEnd(baiduMap.addOverlay(new MarkerOptions().position(new LatLng(40.81, 111.70))));
        idle();
        assertEquals("呼和浩特市赛罕区大学东街12号", texts(map.getView().findViewById(R.id.tv_location)));
        // The toolbar menu confirms the point and returns to the same report instance, which now
        // shows the new address.
        click(map.getView().findViewById(R.id.toobar_menu));

        assertTrue(topFragment(activity) == report);
        assertEquals("呼和浩特市赛罕区大学东街12号", texts(report.getView().findViewById(R.id.tv_accident_location)));
    }

    @Test
    public void aReportOfAProductIsConfirmedWithAPlatformCouponAndPaid() throws Exception {
        String user = loginNewUser("13900030201").getInfo().getCuser_guid();
        // Gives the user coupon cp-01 on the server before the app starts, so it is listed for the
        // product.
        post("/home/coupon/userGetCoupon", "{\"cuser_guid\":\"" + user + "\",\"coupon_guid\":\"cp-01\"}");
        activity = GoodsTest.home();
        GoodsFragment product = GoodsTest.product(activity, "事故快速理赔代办");
        ((android.app.Dialog) ShadowDialog.getLatestDialog()).dismiss();
        click(GoodsTest.sheet(product).findViewById(R.id.btn_buy));
        AccidentTakePhotoFragment report = report();
        // rb_single chooses one car, so only that car's photos are asked for: 7 uploads and one
        // car in the order.
        click(report.getView().findViewById(R.id.rb_single));
        photos(report);
        click(report.getView().findViewById(R.id.btn_next));

        AccidentOrderConfirmFragment confirm = (AccidentOrderConfirmFragment) topFragment(activity);
        View screen = confirm.getView();
        // The price is spread over several views; removing the " | " joins gives one string.
        assertEquals("¥200.00", texts(screen.findViewById(R.id.tv_order_real_price)).replace(" | ", ""));
        click(screen.findViewById(R.id.layout_platform_coupon));
        OrderCouponsFragment coupons = (OrderCouponsFragment) topFragment(activity);
        RecyclerView rows = (RecyclerView) coupons.getView().findViewById(R.id.rv_coupons);
        waitFor("the coupons of the product", () -> rows.getAdapter().getItemCount() == 1);
        click(at(rows, 0).findViewById(R.id.btn_use));
        assertTrue(topFragment(activity) == confirm);
        // The 20.00 coupon lowers 200.00 to 180.00.
        assertEquals("-¥20.00", texts(screen.findViewById(R.id.tv_platform_coupons_price)).replace(" | ", ""));
        assertEquals("¥180.00", texts(screen.findViewById(R.id.tv_order_real_price)).replace(" | ", ""));

        click(screen.findViewById(R.id.btn_pay));
        waitFor("the payment screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The price extra is in cents: 180.00 becomes 18000.
        assertEquals("18000", pay.getStringExtra("price"));
        JsonObject order = row("orders", "cuser_guid", user);
        assertEquals(pay.getStringExtra("orderId"), order.get("order_guid").getAsString());
        assertEquals("pd-15", order.getAsJsonArray("product").get(0).getAsJsonObject().get("product_guid").getAsString());
        assertEquals(1, order.getAsJsonObject("order_other_info").getAsJsonArray("cars").size());
        waitFor("the photos uploaded", () -> photosOf(pay.getStringExtra("orderId")).size() == 7);
    }

    @Test
    public void theProgressShowsTheCarsAndWhatTheShopAdded() throws Exception {
        String user = loginNewUser("13900030301").getInfo().getCuser_guid();
        // The order is created straight through the server API with two cars and a remark, then a
        // progress entry of type 2 is added, so the app only has to read them.
        String guid = post("/home/order/addOrder", "{\"cuser_guid\":\"" + user + "\",\"business_guid\":\"504d1a6c-0353-39ab-684e-ffe3bfeb6f4d\","
                + "\"accident_type\":\"1\",\"order_priced_flag\":\"1\",\"product\":[{\"product_guid\":\"pd-15\",\"amount\":1}],"
                + "\"accident\":{\"address_desc\":\"新华大街\",\"address_baidu_coordinate\":\"111.68,40.85\",\"remark\":\"右侧刮擦\","
                + "\"cars\":[{\"car_index\":\"0\",\"contact_phone\":\"13900030301\"},{\"car_index\":\"1\",\"contact_phone\":\"13900030302\"}]}}")
                .getAsJsonObject("result").get("order_guid").getAsString();
        post("/home/order/addOrderProcess", "{\"order_guid\":\"" + guid + "\",\"process_desc\":\"已到店定损\",\"process_type\":\"2\"}");
        activity = GoodsTest.home();
        click(activity.findViewById(R.id.layout_tab_profile));
        // The new order has not been paid, so it is looked for under the prepare-pay tab.
        click(activity.findViewById(R.id.layout_prepare_pay));
        RecyclerView unpaid = orders();
        waitFor("the unpaid order", () -> unpaid.getAdapter().getItemCount() == 1);
        click(at(unpaid, 0));
        AccidentOrderDetailFragment detail = (AccidentOrderDetailFragment) topFragment(activity);
        // The store name appears once the detail data has loaded, which makes it safe to open the
        // progress page.
        waitFor("the order", () -> texts(detail.getView().findViewById(R.id.tv_store_name)).length() > 0);
        click(detail.getView().findViewById(R.id.layout_progress));

        AccidentProcessFragment progress = (AccidentProcessFragment) topFragment(activity);
        RecyclerView process = (RecyclerView) progress.getView().findViewById(R.id.rv_image);
        // The one progress entry, the two car owners and the remark all come from the data posted
        // above.
        waitFor("the progress", () -> process.getAdapter() != null && process.getAdapter().getItemCount() == 1);
        assertTrue(texts(at(process, 0)).contains("已到店定损"));
        assertEquals(2, ((RecyclerView) progress.getView().findViewById(R.id.rv_master)).getAdapter().getItemCount());
        assertEquals("右侧刮擦", texts(progress.getView().findViewById(R.id.tv_remark)));
    }

    @Test
    public void theEntrustedAccidentWaitsForItsServiceInTheAccidentOrders() throws Exception {
        String user = loginNewUser("13900030401").getInfo().getCuser_guid();
        activity = GoodsTest.home();
        click(activity.findViewById(R.id.iv_accident));
        // The simple option skips the photo report and makes the order at once, with no products
        // and the platform business attached.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_accident_type_simple));
        waitFor("the accident orders", () -> topFragment(activity) instanceof GoodsOrderCategoryFragment);
        JsonObject order = row("orders", "cuser_guid", user);
        assertEquals("2", order.getAsJsonObject("order_extend_info").get("accident_type").getAsString());
        assertEquals("504d1a6c-0353-39ab-684e-ffe3bfeb6f4d", order.get("order_platform_business_guid").getAsString());
        assertEquals(0, order.getAsJsonArray("product").size());
    }

    @Test
    public void aPhotoLeftWaitingIsSentWhenTheAppStarts() throws Exception {
        loginNewUser("13900030501");
        File file = AppTestSupport.picture("waiting.png", Color.BLUE);
        // Seeds the upload queue in shared preferences before the app starts: one task for order
        // acc-waiting, image 3 of car 1, pointing at a real file.
        RuntimeEnvironment.getApplication().getSharedPreferences("ecs_accident_upload", Context.MODE_PRIVATE).edit()
                .putString("tasks", "[{\"accId\":\"acc-waiting\",\"imageId\":\"3\",\"carId\":\"1\",\"path\":\"" + file.getPath() + "\"}]").commit();
        activity = GoodsTest.home();
        // idleFor(3) lets startup work run; the upload is then awaited and stored as 1/3, car
        // first and image second.
        idleFor(3);
        waitFor("the waiting photo sent", () -> photosOf("acc-waiting").size() == 1);
        assertEquals("1/3", photosOf("acc-waiting").get(0));
        // Once the photo is sent, the queue is saved back as an empty JSON array.
        waitFor("the queue emptied", () -> "[]".equals(RuntimeEnvironment.getApplication()
                .getSharedPreferences("ecs_accident_upload", Context.MODE_PRIVATE).getString("tasks", "")));
    }
}
