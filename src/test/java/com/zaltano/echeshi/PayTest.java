/*
 * Tests payment under Robolectric by starting each activity from the intent the previous one
 * started, through follow(), the way the system would. A pay attempt runs from PayActivity through
 * WeChat's answer activity to PayResultActivity. payByWeChat() walks that chain and can mark the
 * order paid on the server just before WeChat answers. WXAPIFactory holds the answer code for pay
 * requests and records sent requests and registered apps. Orders are seeded through
 * OrderTest.order() or orderOfKind() and checked on the server with row().
 */
package com.zaltano.echeshi;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zaltano.echeshi.goods.fragment.GoodsFragment;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.group.fragment.GroupCategoryFragment;
import com.zaltano.echeshi.main.MainActivity;
import com.zaltano.echeshi.order.goods.fragment.GoodsOrderCategoryFragment;
import com.zaltano.echeshi.pay.PayActivity;
import com.zaltano.echeshi.pay.PayResultActivity;
import com.zaltano.echeshi.pay.fragment.BidPaySuccessFragment;
import com.zaltano.echeshi.pay.fragment.GroupPaySuccessFragment;
import com.zaltano.echeshi.pay.fragment.PayFailFragment;
import com.zaltano.echeshi.pay.fragment.PaySuccessFragment;
import com.zaltano.echeshi.profile.order.fragment.OrderServiceListFragment;
import com.zaltano.echeshi.wxapi.WXEntryActivity;
import com.zaltano.echeshi.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.eventbus.EventBus;

import static com.zaltano.echeshi.AppTestSupport.click;
import static com.zaltano.echeshi.AppTestSupport.idle;
import static com.zaltano.echeshi.AppTestSupport.loginNewUser;
import static com.zaltano.echeshi.AppTestSupport.post;
import static com.zaltano.echeshi.AppTestSupport.row;
import static com.zaltano.echeshi.AppTestSupport.server;
import static com.zaltano.echeshi.AppTestSupport.texts;
import static com.zaltano.echeshi.AppTestSupport.topFragment;
import static com.zaltano.echeshi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying an order: the pay screen with the server's amount, WeChat unpaid and paid, Alipay, the
 * result screens by kind of order with their buttons, and WeChat's other callbacks. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * Puts the pay answer back to -2, WeChat's user-cancel code, after every test, so a test that
     * sets success does not leave later ones paid.
     */
    @After
    public void unpaid() {
        WXAPIFactory.setPayAnswer(-2);
    }

    /** Starts the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Intent intent) throws Exception {
        // The target class comes from the intent's component, so the intent must be explicit.
        // setup() takes the activity through create, start and resume, and idle() runs what it
        // posted.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The pay screen for an order, as an order row's pay button opens it. */
    private static PayActivity payScreen(String guid) throws Exception {
        // The extras copy what an order row's pay button sends: the order code, the amount in
        // hundredths as price, and the guid as orderId.
        JsonObject order = row("orders", "order_guid", guid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class);
        intent.putExtra("code", order.get("order_code").getAsString());
        intent.putExtra("price", order.get("order_amount").getAsString());
        intent.putExtra("orderId", guid);
        return follow(intent);
    }

    /** Taps pay and follows WeChat's answer to the result screen. */
    private static PayResultActivity payByWeChat(PayActivity pay, String guidPaid) throws Exception {
        // The request count taken before the tap indexes the request this tap sends, even when
        // earlier tests left requests in the list.
        int sent = WXAPIFactory.SENT_REQUESTS.size();
        click(pay.findViewById(R.id.layout_pay));
        waitFor("WeChat's answer", () -> shadowOf(pay).peekNextStartedActivity() != null);
        // The request must be a WeChat app pay request, whose package value is fixed to
        // Sign=WXPay.
        PayReq req = (PayReq) WXAPIFactory.SENT_REQUESTS.get(sent);
        assertEquals("Sign=WXPay", req.packageValue);
        // Marking the order paid here means the server already holds it as paid when WeChat's
        // answer is handled. With null the order stays unpaid.
        if (guidPaid != null) {
            server().paid(guidPaid);
        }
        WXPayEntryActivity answer = follow(shadowOf(pay).getNextStartedActivity());
        // A paid answer must finish the answer activity at once; when nothing was paid, that is
        // not required.
        assertTrue(answer.isFinishing() || guidPaid == null);
        waitFor("the result screen", () -> shadowOf(answer).peekNextStartedActivity() != null);
        // The answer activity then starts the result screen, which is followed and returned.
        return follow(shadowOf(answer).getNextStartedActivity());
    }

    @Test
    public void anOrderMadeInTheAppIsPaidByWeChatButUnpaidItEndsOnTheFailScreen() throws Exception {
        loginNewUser("13900004001");
        MainActivity home = GoodsTest.home();
        GoodsFragment page = GoodsTest.product(home, "标准洗车");
        click(GoodsTest.sheet(page).findViewById(R.id.btn_buy));
        click(topFragment(home).getView().findViewById(R.id.btn_pay));
        waitFor("the pay screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        PayActivity pay = follow(shadowOf(home).getNextStartedActivity());
        String guid = pay.getIntent().getStringExtra("orderId");
        // The pay screen shows the amount as ¥30.00 and the button as ¥30, with WeChat selected by
        // default.
        assertEquals("¥30.00", texts(pay.findViewById(R.id.tv_order_price)));
        assertEquals("¥30", texts(pay.findViewById(R.id.tv_btn_pay_price)));
        assertTrue(pay.findViewById(R.id.iv_wx_pay).isSelected());

        // Nothing is marked paid, so the -2 answer lands on the fail screen and the server status
        // stays "1".
        PayResultActivity result = payByWeChat(pay, null);
        assertTrue(topFragment(result) instanceof PayFailFragment);
        assertEquals("1", row("orders", "order_guid", guid).get("order_status").getAsString());
        // From the fail screen, detail opens the service order list. After one back, home starts
        // MainActivity and finishes the result activity.
        click(result.findViewById(R.id.btn_order_detail));
        assertTrue(topFragment(result) instanceof OrderServiceListFragment);
        result.onBackPressed();
        idle();
        click(result.findViewById(R.id.btn_home));
        assertEquals(MainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(result.isFinishing());
    }

    @Test
    public void paidByWeChatTheSuccessScreenShowsTheServersOrder() throws Exception {
        String user = loginNewUser("13900004002").getInfo().getCuser_guid();
        // Two units of pd-0102 at 58.00 make 116.00. The answer is set to 0, WeChat's success
        // code, and the order is marked paid before that answer is handled.
        String guid = OrderTest.order(user, "pd-0102", 2);
        WXAPIFactory.setPayAnswer(0);
        PayResultActivity result = payByWeChat(payScreen(guid), guid);
        assertTrue(topFragment(result) instanceof PaySuccessFragment);
        JsonObject order = row("orders", "order_guid", guid);
        assertEquals("2", order.get("order_status").getAsString());
        assertEquals(order.get("order_code").getAsString(), texts(result.findViewById(R.id.tv_order_code)));
        assertEquals("¥116.00", texts(result.findViewById(R.id.tv_pay_suc_real_pay)));
        assertEquals("消费码:" + order.get("order_consume_code").getAsString(), texts(result.findViewById(R.id.tv_cd_key)));
        assertEquals("精洗套餐", texts(result.findViewById(R.id.tv_order_goods_name)));
        click(result.findViewById(R.id.btn_order_detail));
        assertTrue(topFragment(result) instanceof GoodsOrderCategoryFragment);
    }

    @Test
    public void alipayAnswersWithoutItsServiceAndTheAppShowsTheFailScreen() throws Exception {
        String user = loginNewUser("13900004003").getInfo().getCuser_guid();
        String guid = OrderTest.order(user, "pd-0103", 1);
        PayActivity pay = payScreen(guid);
        // Choosing Alipay selects its mark and clears WeChat's. Paying then ends with an intent
        // that carries no order.
        click(pay.findViewById(R.id.layout_ali_pay));
        assertTrue(pay.findViewById(R.id.iv_ali_pay).isSelected());
        assertFalse(pay.findViewById(R.id.iv_wx_pay).isSelected());
        click(pay.findViewById(R.id.layout_pay));
        waitFor("Alipay's answer", () -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertNull(next.getSerializableExtra("order"));
        // With no order, the result activity shows the fail screen. The pay activity finishes, and
        // the server records an alipay payment row while the order stays at status "1".
        assertTrue(topFragment(follow(next)) instanceof PayFailFragment);
        assertTrue(pay.isFinishing());
        assertEquals("alipay", AppTestSupport.row("payments", "order_guid", guid).get("channel").getAsString());
        assertEquals("1", row("orders", "order_guid", guid).get("order_status").getAsString());
    }

    @Test
    public void aCancelledOrderIsNotPaid() throws Exception {
        String user = loginNewUser("13900004005").getInfo().getCuser_guid();
        String guid = OrderTest.order(user, "pd-0104", 1);
        // The order is cancelled on the server before the pay screen opens.
        post("/home/order/cancelOrder", "{\"order_guid\":\"" + guid + "\"}");
        PayActivity pay = payScreen(guid);
        int sent = WXAPIFactory.SENT_REQUESTS.size();
        // Paying a cancelled order only shows a toast. The request count before and after shows no
        // WeChat request was sent, and no activity is started.
        click(pay.findViewById(R.id.layout_pay));
        waitFor("the refusal", () -> "订单已支付或已取消".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(sent, WXAPIFactory.SENT_REQUESTS.size());
        assertNull(shadowOf(pay).peekNextStartedActivity());
    }

    /** An order of one kind (operative_type: "2" group, "3" bid) made on the server. */
    private static String orderOfKind(String user, String kind, String product) throws Exception {
        // Same addOrder call as OrderTest.order(), but with operative_type and without the invoice
        // flag. The order is left unpaid.
        return post("/home/order/addOrder", "{\"cuser_guid\":\"" + user + "\",\"operative_type\":\"" + kind + "\","
                + "\"product\":[{\"product_guid\":\"" + product + "\",\"amount\":1}]}").getAsJsonObject("result").get("order_guid").getAsString();
    }

    /** The result screen for the server's view of an order. */
    private static PayResultActivity resultFor(String guid) throws Exception {
        // Reads the order back from the server and parses the result object with Gson into
        // GoodsOrder. It is passed to the result activity as the serializable order extra, as a
        // points order is.
        GoodsOrder order = new com.google.gson.Gson().fromJson(
                post("/home/order/getOrderByGuid", "{\"order_guid\":\"" + guid + "\"}").get("result"), GoodsOrder.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class);
        intent.putExtra("order", order);
        return follow(intent);
    }

    @Test
    public void theResultScreenFollowsTheKindOfOrder() throws Exception {
        String user = loginNewUser("13900004004").getInfo().getCuser_guid();
        // A bid order gets the bid success screen, whose detail button opens the goods order
        // category. A group order gets the group success screen, whose order button opens the
        // group category.
        PayResultActivity bidResult = resultFor(orderOfKind(user, "3", "pd-03"));
        assertTrue(topFragment(bidResult) instanceof BidPaySuccessFragment);
        click(bidResult.findViewById(R.id.btn_order_detail));
        assertTrue(topFragment(bidResult) instanceof GoodsOrderCategoryFragment);

        PayResultActivity groupResult = resultFor(orderOfKind(user, "2", "pd-02"));
        assertTrue(topFragment(groupResult) instanceof GroupPaySuccessFragment);
        click(groupResult.findViewById(R.id.btn_order));
        assertTrue(topFragment(groupResult) instanceof GroupCategoryFragment);
        groupResult.onBackPressed();
        idle();
        // Home must start MainActivity with FLAG_ACTIVITY_CLEAR_TOP set. Masking the flags ignores
        // any other bits.
        click(groupResult.findViewById(R.id.btn_home));
        Intent home = shadowOf(groupResult).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /** Stands for the chat screen: what it is handed when a payment made from the chat ends. */
    public static class ChatPayments {
        /**
         * The last response posted to the bus; null until one arrives.
         */
        BaseResp answer;

        /**
         * The bus finds this method by its onEventMainThread name and calls it on the main thread
         * for each BaseResp posted.
         */
        public void onEventMainThread(BaseResp resp) {
            answer = resp;
        }
    }

    @Test
    public void weChatsOtherAnswersReachTheirScreensAndTheAppRegistersWithWeChat() throws Exception {
        // A bare FragmentActivity is enough as the host that sends WeChat requests.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.tencent.mm.sdk.modelpay.PayReq chatPay = new com.tencent.mm.sdk.modelpay.PayReq();
        // With extData "chat", the answer activity posts the response on the bus, where
        // ChatPayments receives it.
        chatPay.extData = "chat";
        ChatPayments chat = new ChatPayments();
        EventBus.getDefault().register(chat);
        try {
            WXAPIFactory.createWXAPI(host, "YOUR_WECHAT_APP_ID").sendReq(chatPay);
            WXPayEntryActivity answer = follow(shadowOf(host).getNextStartedActivity());
            assertTrue(answer.isFinishing());
            // The response arrives with errCode -2, the pay answer in force.
            assertEquals(-2, chat.answer.errCode);
        } finally {
            // Unregistering in finally keeps the subscriber off the process-wide default bus even
            // if an assertion fails.
            EventBus.getDefault().unregister(chat);
        }

        // A request to share a web page goes to WXEntryActivity, which must finish.
        com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req share = new com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req();
        share.message = new com.tencent.mm.sdk.modelmsg.WXMediaMessage(new com.tencent.mm.sdk.modelmsg.WXWebpageObject());
        WXAPIFactory.createWXAPI(host, "YOUR_WECHAT_APP_ID").sendReq(share);
        WXEntryActivity shared = follow(shadowOf(host).getNextStartedActivity());
        assertTrue(shared.isFinishing());

        // Clearing the registered apps and then sending WeChat's refresh broadcast shows that the
        // app registers itself again. idle() lets the receiver run before the check.
        WXAPIFactory.REGISTERED_APPS.clear();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        idle();
        assertEquals("YOUR_WECHAT_APP_ID", WXAPIFactory.REGISTERED_APPS.get(0));
    }
}
