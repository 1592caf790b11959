/*
 * Drives the app under Robolectric through order flows against a test server, checking both the
 * screens and the server's rows. Each test logs in a fresh user by phone number and often seeds
 * data straight through post() with order(), usedUp() or claim(). It then opens the home activity
 * and taps through to the screen under test. Screens load their data asynchronously, so checks go
 * through waitFor() before the rows are read back by guid with row(). The helpers pickCoupon(),
 * shownList() and textView() find views by their text or by the tab now shown, so they work on
 * whatever rows a screen has loaded.
 */
package com.zaltano.echeshi;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zaltano.echeshi.goods.fragment.GoodsFragment;
import com.zaltano.echeshi.goods.fragment.GoodsOrderConfirmFragment;
import com.zaltano.echeshi.goods.fragment.GoodsOrderDetailFragment;
import com.zaltano.echeshi.goods.fragment.GoodsOrderProcessFragment;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.main.MainActivity;
import com.zaltano.echeshi.order.common.fragment.CommentFragment;
import com.zaltano.echeshi.pay.PayActivity;
import com.zaltano.echeshi.pay.PayResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zaltano.echeshi.AppTestSupport.back;
import static com.zaltano.echeshi.AppTestSupport.click;
import static com.zaltano.echeshi.AppTestSupport.idle;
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
import static org.robolectric.Shadows.shadowOf;

/** Orders: confirm with quantity, coupons and invoice, points and quoted orders, the order lists
 * with their row actions, the detail and its progress, and comments. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * The home activity each test opens with GoodsTest.home(). shownList() reads its top fragment,
     * so a test must set this before calling it.
     */
    private MainActivity activity;

    /** An order the user made earlier, straight on the server. */
    static String order(String user, String product, int amount) throws Exception {
        // Creates the order with one product line, the amount as unit count and the invoice flag
        // "1", and returns the new order_guid from the reply's result object. A reply without that
        // object makes the chained getters throw.
        return post("/home/order/addOrder", "{\"cuser_guid\":\"" + user + "\",\"order_need_invoice\":\"1\",\"product\":[{\"product_guid\":\""
                + product + "\",\"amount\":" + amount + "}]}").getAsJsonObject("result").get("order_guid").getAsString();
    }

    /**
     * Claims the coupon for the user on the server so the confirm screen can offer it. The reply
     * is ignored.
     */
    private static void claim(String user, String coupon) throws Exception {
        post("/home/coupon/userGetCoupon", "{\"cuser_guid\":\"" + user + "\",\"coupon_guid\":\"" + coupon + "\"}");
    }

    /** Picks the coupon row with that text in the confirm screen's coupon sheet. */
    private void pickCoupon(View confirm, int layout, String name) throws Exception {
        // Tapping the store or platform coupon layout opens a dialog listing coupons. The latest
        // dialog is taken to be the one just shown.
        click(confirm.findViewById(layout));
        waitFor("the coupon sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_coupons) != null);
        RecyclerView rows = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_coupons);
        // The search waits for more than one attached row, so it does not run over a list that has
        // only begun filling. A sheet with a single row would time out here.
        waitFor("the coupon rows", () -> rows.getChildCount() > 1);
        // Only rows attached as children are searched, so a coupon scrolled out of view is not
        // found. Tapping the first row whose text contains the name picks that coupon.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(name)) {
                click(rows.getChildAt(i));
                return;
            }
        }
        // No row matched; the message lists all the sheet's text to show what was there.
        throw new AssertionError("no coupon " + name + " in " + texts(rows));
    }

    @Test
    public void confirmTakesTheChosenQuantityCouponsAndInvoiceIntoTheServersOrder() throws Exception {
        // Two coupons are claimed before the app opens. The 10.00 one is picked as the store
        // coupon and the 20.00 one as the platform coupon, and the claimed cp-04 must end up
        // marked used.
        String user = loginNewUser("13900002001").getInfo().getCuser_guid();
        claim(user, "cp-04");
        claim(user, "cp-01");
        activity = GoodsTest.home();
        GoodsFragment page = GoodsTest.product(activity, "精洗套餐");
        click(GoodsTest.sheet(page).findViewById(R.id.btn_buy));
        View confirm = topFragment(activity).getView();
        assertEquals("1", texts(confirm.findViewById(R.id.tv_goods_count)));
        // Each add raises the count by one, so two taps take it from 1 to 3. At 58.00 a unit, the
        // goods price then reads 174.00.
        click(confirm.findViewById(R.id.tv_goods_add));
        click(confirm.findViewById(R.id.tv_goods_add));
        assertEquals("3", texts(confirm.findViewById(R.id.tv_goods_option_count)));
        assertEquals("¥174.00", texts(confirm.findViewById(R.id.tv_order_goods_price)));

        pickCoupon(confirm, R.id.layout_store_coupon, "10.00优惠券");
        assertEquals("-¥10.00", texts(confirm.findViewById(R.id.tv_store_coupons_price)));
        pickCoupon(confirm, R.id.layout_platform_coupon, "20.00优惠券");
        // 174.00 less the 10.00 store coupon and the 20.00 platform coupon gives 144.00.
        assertEquals("¥144.00", texts(confirm.findViewById(R.id.tv_order_real_price)));
        // The switch toggles the invoice request. The server row is then expected to carry
        // order_need_invoice "2" rather than the default.
        click(confirm.findViewById(R.id.switch_view));
        click(confirm.findViewById(R.id.btn_pay));

        // Paying creates the order on the server and then starts the pay activity. Waiting for the
        // started intent covers that round trip.
        waitFor("the pay screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject order = row("orders", "order_guid", pay.getStringExtra("orderId"));
        // Amounts are kept in hundredths: 144.00 is stored and passed on as 14400, and the two
        // coupons, 10.00 plus 20.00, as 3000.
        assertEquals("14400", order.get("order_amount").getAsString());
        assertEquals("14400", pay.getStringExtra("price"));
        assertEquals(order.get("order_code").getAsString(), pay.getStringExtra("code"));
        assertEquals("3000", order.get("order_coupon_val").getAsString());
        // The product line carries the count chosen on screen, 3.
        assertEquals("3", order.getAsJsonArray("product").get(0).getAsJsonObject().get("order_product_amount").getAsString());
        assertEquals("2", order.get("order_need_invoice").getAsString());
        assertEquals("1", GoodsTest.claimed(user, "cp-04").get("is_used").getAsString());
    }

    @Test
    public void aPointsProductIsPaidWithPointsAndAQuotedOneWaitsForItsPrice() throws Exception {
        // The user's row is given 5000 points, so buying one product at 1980 points must leave
        // 3020.
        String user = loginNewUser("13900002002").getInfo().getCuser_guid();
        row("users", "cuser_guid", user).addProperty("cuser_point", "5000");
        activity = GoodsTest.home();
        click(activity.findViewById(R.id.layout_tab_profile));
        click(activity.findViewById(R.id.layout_member));
        // The points mall is reached through the profile tab, then the member screen, then the
        // points entry.
        click(topFragment(activity).getView().findViewById(R.id.layout_integral));
        RecyclerView mall = (RecyclerView) topFragment(activity).getView().findViewById(R.id.rv_goods);
        waitFor("the points products", () -> texts(mall).contains("车载吸尘器"));
        // Taps the attached row that names the points product.
        for (int i = 0; i < mall.getChildCount(); i++) {
            if (texts(mall.getChildAt(i)).contains("车载吸尘器")) {
                click(mall.getChildAt(i));
            }
        }
        GoodsFragment page = (GoodsFragment) topFragment(activity);
        waitFor("the product page", () -> texts(page.getView().findViewById(R.id.tv_goods_title)).length() > 0);
        assertEquals("1980积分", texts(page.getView().findViewById(R.id.tv_goods_price_now)));
        click(GoodsTest.sheet(page).findViewById(R.id.btn_buy));
        View confirm = topFragment(activity).getView();
        assertEquals("-1980积分", texts(confirm.findViewById(R.id.tv_integral)));
        click(confirm.findViewById(R.id.tv_goods_add));
        // One add doubles the points, 2 × 1980 = 3960, shown both as goods price and as deduction.
        // One remove returns it to 1980.
        assertEquals("3960积分", texts(confirm.findViewById(R.id.tv_order_goods_price)));
        assertEquals("-3960积分", texts(confirm.findViewById(R.id.tv_integral)));
        click(confirm.findViewById(R.id.tv_goods_remove));
        assertEquals("1980积分", texts(confirm.findViewById(R.id.tv_order_bottom_price)));
        // A points order skips the pay screen. It goes straight to the result activity, with the
        // order as a serializable extra already at status "2".
        click(confirm.findViewById(R.id.btn_pay));
        waitFor("the result screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        GoodsOrder order = (GoodsOrder) result.getSerializableExtra("order");
        assertEquals("2", order.getOrder_status());
        assertEquals("1980", order.getOrder_amount());
        assertEquals("3020", row("users", "cuser_guid", user).get("cuser_point").getAsString());

        back(activity, 4);
        click(activity.findViewById(R.id.layout_tab_home));
        GoodsFragment quoted = GoodsTest.product(activity, "钣金喷漆修复");
        // A quoted product shows a text instead of a price and opens a dialog on its page. That
        // dialog is dismissed before the buy sheet is used.
        assertEquals("该产品为待报价产品", texts(quoted.getView().findViewById(R.id.tv_goods_price_now)));
        ((Dialog) ShadowDialog.getLatestDialog()).dismiss();
        View sheet = GoodsTest.sheet(quoted);
        assertEquals("立即下单", texts(sheet.findViewById(R.id.btn_buy)));
        click(sheet.findViewById(R.id.btn_buy));
        click(topFragment(activity).getView().findViewById(R.id.btn_pay));
        waitFor("the result screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        // The order waits for a price: priced flag "2", status "1" and amount "0".
        GoodsOrder waiting = (GoodsOrder) shadowOf(activity).getNextStartedActivity().getSerializableExtra("order");
        assertEquals("2", waiting.getOrder_priced_flag());
        assertEquals("1", waiting.getOrder_status());
        assertEquals("0", waiting.getOrder_amount());
    }

    /** The list on the shown tab of a screen with tabs (orders or comments). */
    private RecyclerView shownList() {
        // Takes the page the view pager shows now and returns its order list, or its comment list
        // on a comments screen. A page with neither list yields null.
        View page = AppTestSupport.shownPage(topFragment(activity), R.id.viewpager);
        return (RecyclerView) (page.findViewById(R.id.rv_orders) != null ? page.findViewById(R.id.rv_orders) : page.findViewById(R.id.rv_comments));
    }

    /** The text view that shows exactly this text. */
    static View textView(View root, String text) {
        // Depth-first search: a TextView whose whole text equals the given text is returned before
        // its children are looked at. Otherwise each child subtree is searched in order, and the
        // first hit wins.
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        // The instanceof test in the loop condition stops the search at leaf views. Null comes
        // back when nothing matches, so a caller that clicks the result needs the text to be on
        // screen.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = textView(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theOrderListsShowTheUsersOrdersToCancelAndDelete() throws Exception {
        String user = loginNewUser("13900002003").getInfo().getCuser_guid();
        // pd-0101 is ordered first and pd-0102 second. The list is expected to show the later
        // order, 精洗套餐, at the top.
        String first = order(user, "pd-0101", 1);
        order(user, "pd-0102", 2);
        activity = GoodsTest.home();
        click(activity.findViewById(R.id.layout_tab_profile));
        click(activity.findViewById(R.id.layout_prepare_pay));
        RecyclerView unpaid = shownList();
        waitFor("the unpaid orders", () -> unpaid.getChildCount() == 2);
        assertTrue(texts(unpaid.getChildAt(0)).contains("精洗套餐"));
        View row = rowWith(unpaid, "标准洗车");
        // The row's texts come joined with " | " in view order, with the price split across two
        // views, ¥30 and .00. The code must be the one the server gave the first order.
        assertEquals("洗车美容 | " + row("orders", "order_guid", first).get("order_code").getAsString()
                + " | 待支付 | 标准洗车 | 车之家汽车服务中心 | ¥30 | .00 | 补充进度 | 取消订单 | 去支付", texts(row));

        // On an unpaid row the first option cancels. It opens a dialog of reasons, and tapping one
        // sends the cancel. The row then leaves the unpaid list and the server status becomes
        // "-1".
        click(row.findViewById(R.id.btn_order_option_one));
        click(textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我不想买了"));
        waitFor("the cancelled order gone from the unpaid", () -> unpaid.getChildCount() == 1);
        assertEquals("-1", row("orders", "order_guid", first).get("order_status").getAsString());

        // Every tab's list refreshes after the cancel; they land before the user leaves.
        AppTestSupport.settle();
        activity.onBackPressed();
        idle();
        // The order center lists services. Opening the car-wash service shows a tabbed list whose
        // shown tab holds both orders, the cancelled one included.
        click(activity.findViewById(R.id.layout_order_center));
        RecyclerView services = (RecyclerView) topFragment(activity).getView().findViewById(R.id.rv_orders);
        click(rowWith(services, "洗车美容"));
        RecyclerView all = shownList();
        waitFor("all the service's orders", () -> all.getChildCount() == 2);
        // On a cancelled row the first option becomes delete. Confirming with the alert's positive
        // button sets order_delete_flag "2" and leaves only the other order.
        View cancelled = rowWith(all, "已取消");
        assertEquals("删除订单", texts(cancelled.findViewById(R.id.btn_order_option_one)));
        click(cancelled.findViewById(R.id.btn_order_option_one));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the deleted order gone", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && all.getChildCount() == 1);
        assertEquals("2", row("orders", "order_guid", first).get("order_delete_flag").getAsString());
        assertTrue(texts(all).contains("精洗套餐"));
        // the unpaid tab beside it keeps its order
        ((android.support.v4.view.ViewPager) topFragment(activity).getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        // idle() lets the pager switch pages before shownList() reads the newly shown one.
        idle();
        RecyclerView unpaidOfService = shownList();
        waitFor("the unpaid order of the service", () -> unpaidOfService.getChildCount() == 1);
        assertTrue(texts(unpaidOfService).contains("精洗套餐"));
    }

    @Test
    public void aPaidOrdersDetailShowsItsCodeUseAndProgress() throws Exception {
        String user = loginNewUser("13900002004").getInfo().getCuser_guid();
        // Two units of pd-0103 are marked paid and given one progress entry on the server before
        // the app opens, so the order sits in the to-use list.
        String guid = order(user, "pd-0103", 2);
        server().paid(guid);
        post("/home/order/addOrderProcess", "{\"order_guid\":\"" + guid + "\",\"process_type\":\"2\",\"process_desc\":\"已预约周六上午到店\",\"photo\":[]}");
        activity = GoodsTest.home();
        click(activity.findViewById(R.id.layout_tab_profile));
        click(activity.findViewById(R.id.layout_prepare_use));
        RecyclerView paid = shownList();
        waitFor("the paid order", () -> paid.getChildCount() == 1);
        click(paid.getChildAt(0));
        GoodsOrderDetailFragment detail = (GoodsOrderDetailFragment) topFragment(activity);
        View view = detail.getView();
        waitFor("the order", () -> texts(view.findViewById(R.id.tv_order_code)).length() > 0);
        JsonObject order = row("orders", "order_guid", guid);
        // The consume code comes from the server row. Nothing is used yet, so 0 used and 2 left,
        // and the 336.00 paid is two units at 168.00.
        assertEquals("消费码:" + order.get("order_consume_code").getAsString(), texts(view.findViewById(R.id.tv_cd_key)));
        assertEquals("已使用：x0", texts(view.findViewById(R.id.tv_used)));
        assertEquals("剩余：x2", texts(view.findViewById(R.id.tv_surplus)));
        assertEquals("¥336.00", texts(view.findViewById(R.id.tv_pay_suc_real_pay)));
        assertEquals("补充进度", texts(view.findViewById(R.id.btn_order_option_three)));

        // The progress layout opens the progress screen, which must show the entry added on the
        // server. After one back, the third option leads to the add-info screen.
        click(view.findViewById(R.id.layout_c_process));
        GoodsOrderProcessFragment progress = (GoodsOrderProcessFragment) topFragment(activity);
        waitFor("the progress", () -> texts(progress.getView()).contains("已预约周六上午到店"));
        back(activity, 1);
        click(view.findViewById(R.id.btn_order_option_three));
        assertTrue(topFragment(activity) instanceof com.zaltano.echeshi.business.order.fragment.OrderBusinessAddInfoFragment);
    }

    @Test
    public void anUnpaidOrdersDetailPaysOrCancels() throws Exception {
        String user = loginNewUser("13900002007").getInfo().getCuser_guid();
        String guid = order(user, "pd-0108", 1);
        activity = GoodsTest.home();
        click(activity.findViewById(R.id.layout_tab_profile));
        click(activity.findViewById(R.id.layout_prepare_pay));
        RecyclerView unpaid = shownList();
        // The wait counts the adapter's items rather than attached children.
        waitFor("the unpaid order", () -> unpaid.getAdapter().getItemCount() == 1);
        click(unpaid.getChildAt(0));
        View view = topFragment(activity).getView();
        waitFor("the order", () -> "待支付".equals(texts(view.findViewById(R.id.tv_order_status))));
        assertEquals("去支付", texts(view.findViewById(R.id.btn_order_option_two)));
        // Pay from the detail starts the pay activity with the price in hundredths, 19800 for
        // 198.00. The detail stays open, so cancel can be tapped next.
        click(view.findViewById(R.id.btn_order_option_two));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("19800", pay.getStringExtra("price"));

        click(view.findViewById(R.id.btn_order_option_one));
        // Cancel asks for a reason here too. Afterwards the status is "-1" and the pay button is
        // no longer shown.
        click(textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "信息填写错误"));
        waitFor("the cancel", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("-1", row("orders", "order_guid", guid).get("order_status").getAsString());
        assertFalse(view.findViewById(R.id.btn_order_option_two).isShown());
    }

    /** An order of the product, paid and used up. */
    private static JsonObject usedUp(String user, String product) throws Exception {
        // Makes a one-unit order and marks it paid. It then consumes that one unit at store st-01,
        // using the consume code read from the row after payment.
        String guid = order(user, product, 1);
        server().paid(guid);
        JsonObject order = row("orders", "order_guid", guid);
        post("/home/order/consumeOrder", "{\"order_guid\":\"" + guid + "\",\"consume_store_guid\":\"st-01\",\"number\":\"1\",\"consume_code\":\""
                + order.get("order_consume_code").getAsString() + "\"}");
        return order;
    }

    @Test
    public void aUsedUpOrderIsCommentedOnceWithText() throws Exception {
        String user = loginNewUser("13900002005").getInfo().getCuser_guid();
        // Two used-up orders are made so that commenting on one leaves the other in the to-comment
        // list.
        JsonObject order = usedUp(user, "pd-0104");
        usedUp(user, "pd-0105");
        assertEquals("3", order.get("order_status").getAsString());
        activity = GoodsTest.home();
        click(activity.findViewById(R.id.layout_tab_profile));
        click(activity.findViewById(R.id.layout_prepare_comment));
        RecyclerView done = shownList();
        waitFor("the used-up orders", () -> done.getChildCount() == 2);
        click(rowWith(done, "发动机舱清洗").findViewById(R.id.btn_order_option_two));
        CommentFragment comment = (CommentFragment) topFragment(activity);
        RecyclerView forms = (RecyclerView) comment.getView().findViewById(R.id.rv_comments);
        waitFor("the comment form", () -> forms.getChildCount() == 1);
        // An empty form is refused with a toast asking for the comment text. The rating icon and
        // the text are filled after that.
        click(comment.getView().findViewById(R.id.btn_submit));
        assertEquals("请输入商品评论", ShadowToast.getTextOfLatestToast());
        click(forms.getChildAt(0).findViewById(R.id.iv_moderate_comment));
        ((EditText) forms.getChildAt(0).findViewById(R.id.et_comment)).setText("清洗很干净，就是等得久了点");
        click(comment.getView().findViewById(R.id.btn_submit));
        waitFor("the comment", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the comment the order's status is "4", and the product's middle-rating count is 1
        // from the moderate icon chosen.
        assertEquals("4", order.get("order_status").getAsString());
        JsonObject product = row("products", "product_guid", "pd-0104");
        assertEquals("1", product.get("product_evaluate_middle_cnt").getAsString());
        // Going back reloads the to-comment list, which then keeps only the other order.
        activity.onBackPressed();
        waitFor("the list reloaded", () -> done.getChildCount() == 1);
        assertTrue(texts(done).contains("底盘清洗"));

        back(activity, 2);
        click(activity.findViewById(R.id.layout_tab_home));
        GoodsFragment page = GoodsTest.product(activity, "发动机舱清洗");
        assertEquals("清洗很干净，就是等得久了点", texts(page.getView().findViewById(R.id.tv_goods_comment)));
        // The commenter's phone 13900002005 is shown with its middle four digits masked, as
        // 139****2005.
        assertEquals("139****2005", texts(page.getView().findViewById(R.id.tv_goods_comment_user_phone)));
        assertEquals("共1条评价", texts(page.getView().findViewById(R.id.tv_comment_cnt)));

        click(page.getView().findViewById(R.id.layout_goods_comment));
        android.support.v4.view.ViewPager tabs = (android.support.v4.view.ViewPager) topFragment(activity).getView().findViewById(R.id.viewpager);
        // The first shown tab lists every comment.
        waitFor("the comment under all", () -> texts(shownList()).contains("清洗很干净，就是等得久了点"));
        // Tabs are indexed from 0. The one at 3 shows the empty-list text, while the one at 2
        // shows this moderate comment.
        tabs.setCurrentItem(3);
        idle();
        waitFor("no poor comments", () -> "暂无数据".equals(texts(shownList())));
        tabs.setCurrentItem(2);
        idle();
        waitFor("the comment under fair", () -> texts(shownList()).contains("清洗很干净"));
    }

    @Test
    public void anOrderOfTwoProductsIsSentOnlyOnceEachProductHasAComment() throws Exception {
        String user = loginNewUser("13900002008").getInfo().getCuser_guid();
        // One order of two products is consumed with number "2", covering both units. It appears
        // once in the to-comment list, with one form per product.
        String guid = post("/home/order/addOrder", "{\"cuser_guid\":\"" + user + "\",\"product\":[{\"product_guid\":\"pd-0110\",\"amount\":1},"
                + "{\"product_guid\":\"pd-0111\",\"amount\":1}]}").getAsJsonObject("result").get("order_guid").getAsString();
        server().paid(guid);
        post("/home/order/consumeOrder", "{\"order_guid\":\"" + guid + "\",\"consume_store_guid\":\"st-01\",\"number\":\"2\",\"consume_code\":\""
                + row("orders", "order_guid", guid).get("order_consume_code").getAsString() + "\"}");
        activity = GoodsTest.home();
        click(activity.findViewById(R.id.layout_tab_profile));
        click(activity.findViewById(R.id.layout_prepare_comment));
        RecyclerView done = shownList();
        waitFor("the used-up order", () -> done.getChildCount() == 1);
        click(done.getChildAt(0).findViewById(R.id.btn_order_option_two));
        CommentFragment comment = (CommentFragment) topFragment(activity);
        RecyclerView forms = (RecyclerView) comment.getView().findViewById(R.id.rv_comments);
        // Waits for the adapter to hold both forms and for at least one to be attached before
        // typing.
        waitFor("the comment forms", () -> forms.getAdapter() != null && forms.getAdapter().getItemCount() == 2 && forms.getChildCount() > 0);
        ((EditText) rowWith(forms, "漆面抛光").findViewById(R.id.et_comment)).setText("漆面很亮");
        // With only one of the two forms filled, the submit is refused with the empty-form toast.
        // After settling, the server holds no evaluation for this order.
        click(comment.getView().findViewById(R.id.btn_submit));
        assertEquals("请输入商品评论", ShadowToast.getTextOfLatestToast());
        AppTestSupport.settle();
        assertTrue(server().table("evaluations").stream().noneMatch(e -> guid.equals(e.get("order_guid").getAsString())));

        ((EditText) rowWith(forms, "玻璃镀膜").findViewById(R.id.et_comment)).setText("镀膜均匀");
        click(comment.getView().findViewById(R.id.btn_submit));
        // Once both forms have text the submit goes through and the order reaches status "4". The
        // success toast is checked after settling.
        waitFor("both comments", () -> "4".equals(row("orders", "order_guid", guid).get("order_status").getAsString()));
        AppTestSupport.settle();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowsPayAskForANewQuoteAndChooseTheServiceOfAnEntrustedAccident() throws Exception {
        String user = loginNewUser("13900002006").getInfo().getCuser_guid();
        // Three unpaid orders are made: a car-wash order, an insurance order with
        // order_priced_flag "1", and an accident order that has a business guid and accident_type
        // but no product line.
        String washing = order(user, "pd-0101", 1);
        String insurance = post("/home/order/addOrder", "{\"cuser_guid\":\"" + user + "\",\"order_priced_flag\":\"1\","
                + "\"product\":[{\"product_guid\":\"pd-06\",\"amount\":1}]}").getAsJsonObject("result").get("order_guid").getAsString();
        String accident = post("/home/order/addOrder", "{\"cuser_guid\":\"" + user + "\",\"business_guid\":\"504d1a6c-0353-39ab-684e-ffe3bfeb6f4d\","
                + "\"accident_type\":\"2\"}").getAsJsonObject("result").get("order_guid").getAsString();
        activity = GoodsTest.home();
        click(activity.findViewById(R.id.layout_tab_profile));
        click(activity.findViewById(R.id.layout_prepare_pay));
        RecyclerView unpaid = shownList();
        waitFor("the unpaid orders", () -> unpaid.getAdapter().getItemCount() == 3);

        // The second option on the wash row pays. The pay activity gets that order's guid and
        // 3000, which is 30.00.
        click(rowWith(unpaid, "标准洗车").findViewById(R.id.btn_order_option_two));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(washing, pay.getStringExtra("orderId"));
        assertEquals("3000", pay.getStringExtra("price"));

        // The third option on the insurance row asks for a new quote after a confirming alert. The
        // server then holds order_priced_flag "2".
        click(rowWith(unpaid, "商业车险投保").findViewById(R.id.btn_order_option_three));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the new quote asked for", () -> "报价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", row("orders", "order_guid", insurance).get("order_priced_flag").getAsString());

        // The accident row names no product yet and offers choosing a service, which opens a goods
        // list of accident services.
        View entrusted = rowWith(unpaid, "特殊业务，未确定商品");
        assertEquals("选择服务", texts(entrusted.findViewById(R.id.btn_order_option_three)));
        click(entrusted.findViewById(R.id.btn_order_option_three));
        com.zaltano.echeshi.goods.fragment.GoodsListFragment services = (com.zaltano.echeshi.goods.fragment.GoodsListFragment) topFragment(activity);
        waitFor("the accident services", () -> !GoodsTest.rows(services).isEmpty());
        // Opening the product shows a dialog that is dismissed before the buy sheet is used.
        GoodsFragment page = GoodsTest.open(activity, services, "事故车定损维修");
        ((android.app.Dialog) ShadowDialog.getLatestDialog()).dismiss();
        click(GoodsTest.sheet(page).findViewById(R.id.btn_buy));
        assertTrue(topFragment(activity) instanceof GoodsOrderConfirmFragment);
        // Confirming fills in the accident order instead of making a new one. The result carries
        // the same guid, and the server row now holds product pd-05 at store st-11.
        click(topFragment(activity).getView().findViewById(R.id.btn_pay));
        waitFor("the result screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        GoodsOrder chosen = (GoodsOrder) shadowOf(activity).getNextStartedActivity().getSerializableExtra("order");
        assertEquals(accident, chosen.getOrder_guid());
        JsonObject order = row("orders", "order_guid", accident);
        assertEquals("pd-05", order.getAsJsonArray("product").get(0).getAsJsonObject().get("product_guid").getAsString());
        assertEquals("st-11", order.get("order_store_guid").getAsString());
    }
}
