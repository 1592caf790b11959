/*
 * Runs chat scenarios against the test server. The app runs in MainActivity, and each chat screen
 * is built as its own ConversationActivity, either from the intent the app started or from a
 * notification's saved intent. Events from the other party are posted directly to the server, with
 * mobile() naming the customer and SHOP. The tests then wait for the matching card in the chat's
 * ListView, read as the joined texts of every adapter row. Opened chats are kept as a stack of
 * controllers: close() pops the latest, and closeChats tears down the rest before resetting the
 * WeChat pay answer and the location property.
 */
package com.zaltano.echeshi;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zaltano.echeshi.main.MainActivity;
import com.zaltano.echeshi.profile.message.ProcessActivity;
import com.zaltano.echeshi.profile.message.activity.ConversationActivity;
import com.zaltano.echeshi.profile.message.fragment.ChatFragment;
import com.zaltano.echeshi.profile.message.fragment.NoticeCenterFragment;
import com.zaltano.echeshi.profile.message.model.RongImTargetWrapper;
import com.zaltano.echeshi.store.fragment.StoreFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.zaltano.echeshi.AppTestSupport.back;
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

/** Chat between a customer and a store's staff over the chat service: the chat screen and its cards
 * and plugins for either side, the messages the server sends, the unread count and the message
 * centre. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * The shop side's phone, sent as user_type 2 by mobile(); notifications and the conversation
     * entry show this number.
     */
    static final String SHOP = "13904710001";

    private MainActivity activity;
    /**
     * Kept in the order opened; close() removes from the end, so get(0) is the earliest chat still
     * open.
     */
    private final List<ActivityController<ConversationActivity>> chats = new ArrayList<>();

    @After
    public void closeChats() {
        // Each close() removes one controller, so the loop ends with every chat paused, stopped
        // and destroyed.
        while (!chats.isEmpty()) {
            close();
        }
        // Restores the answer the fake WeChat API gives, which the first test sets to 0 before
        // paying.
        WXAPIFactory.setPayAnswer(-2);
        System.clearProperty("ecs.location");
    }

    /** Opens the chat screen the intent asks for, as the system starts it. */
    private ChatFragment chat(Intent intent) throws Exception {
        assertEquals(ConversationActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built from the intent itself, so the extras the app put in it reach the
        // chat; one idle second follows before the top fragment is read as a ChatFragment.
        ActivityController<ConversationActivity> controller = Robolectric.buildActivity(ConversationActivity.class, intent).setup();
        chats.add(controller);
        idleFor(1);
        return (ChatFragment) topFragment(controller.get());
    }

    /** Leaves the last chat opened. */
    private void close() {
        // Pops the latest controller and drives it through pause, stop and destroy, then idles so
        // its teardown work runs.
        chats.remove(chats.size() - 1).pause().stop().destroy();
        idle();
    }

    private static ListView messages(ChatFragment chat) {
        // The first ListView found depth-first in the chat's tree is taken to be the message list.
        return find(chat.getView(), ListView.class, null);
    }

    private static String shown(ChatFragment chat) {
        ListView list = messages(chat);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is bound fresh with getView(i, null, list), so messages outside the visible
            // area count too; rows are joined with " || ", and each row's own texts are joined
            // with " | ", as in "店铺咨询 || 商家推荐 | 标准洗车 | ¥30.00".
            sb.append(sb.length() == 0 ? "" : " || ").append(texts(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    /** Taps the message that shows the text. */
    private static void tap(ChatFragment chat, String text) {
        ListView list = messages(chat);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) {
                // The first row containing the text is clicked, with position and id both set to
                // i; the row is a freshly bound view, not one attached to the list.
                list.performItemClick(row, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no message with " + text + " in " + shown(chat));
    }

    /** Taps the plugin of the chat's extension panel. */
    private static void plugin(ChatFragment chat, String title) {
        click(find(chat.getView(), Button.class, title));
    }

    private static String plugins(ChatFragment chat) {
        // The second child of the message list's parent is read as the plugin panel, so this
        // depends on that layout order.
        return texts(((ViewGroup) messages(chat).getParent()).getChildAt(1));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type, String text) {
        // A pre-order depth-first search: a null text matches any view of the type, the first
        // match wins, and null comes back when nothing matches.
        if (type.isInstance(view) && (text == null || text.equals(texts(view)))) {
            return (T) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String mobile(String customer) {
        // The customer is user_type 1 and the shop user_type 2; the result is a JSON array string
        // embedded unquoted in post bodies.
        return "[{\"user_type\":\"1\",\"user_phone\":\"" + customer + "\"},{\"user_type\":\"2\",\"user_phone\":\"" + SHOP + "\"}]";
    }

    private static Dialog dialogWith(int id) throws Exception {
        // Requiring the dialog to be showing and to contain the id keeps a dialog that was opened
        // earlier from being taken for the awaited one.
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aCustomerChatsWithAStoreSeesTheShopsMessagesArriveOrdersFromTheCardAndPays() throws Exception {
        String customer = "13900050001";
        String user = loginNewUser(customer).getInfo().getCuser_guid();
        System.setProperty("ecs.location", StoreTest.LOCATION);
        activity = StoreTest.openStoresTab();
        // The first store in the list is opened; the location set just above lets the stores tab
        // load it.
        click(((RecyclerView) activity.findViewById(R.id.lv_store)).getChildAt(0));
        StoreFragment store = (StoreFragment) topFragment(activity);
        waitFor("the store page", () -> texts(store.getView().findViewById(R.id.tv_store_name)).length() > 0);
        click(store.getView().findViewById(R.id.btn_server));
        RecyclerView staff = (RecyclerView) dialogWith(R.id.rv_server).findViewById(R.id.rv_server);
        waitFor("the staff", () -> staff.getChildCount() == 2);
        // The staff dialog must list two members, and the first one's online control starts the
        // chat.
        click(staff.getChildAt(0).findViewById(R.id.tv_online));
        waitFor("the chat", () -> shadowOf(activity).peekNextStartedActivity() != null);
        ChatFragment chat = chat(shadowOf(activity).getNextStartedActivity());
        waitFor("the chat opened at the shop", () -> shown(chat).contains("店铺咨询"));
        // The chat is closed before the shop's recommendation, so the message arrives unread and
        // raises a notification.
        close();

        // the shop recommends a product: it arrives unread, with a notification
        post("/home/im/recommendProduct", "{\"product_guid\":\"pd-0101\",\"mobile\":" + mobile(customer) + "}");
        waitFor("the unread dot", () -> activity.findViewById(R.id.tv_un_read_count).getVisibility() == View.VISIBLE);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by id 1, and its title must be the shop's phone.
        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals(SHOP, shadowOf(notification).getContentTitle());
        // One step back leaves the store page; the home tab's toolbar message button then opens
        // the message centre.
        back(activity, 1);
        click(activity.findViewById(R.id.layout_tab_home));
        click(activity.findViewById(R.id.tv_toolbar_message));
        NoticeCenterFragment centre = (NoticeCenterFragment) topFragment(activity);
        assertTrue(texts(centre.getView()).contains("客服消息 | 1"));
        ListView conversations = find(centre.getView(), ListView.class, null);
        waitFor("the conversation", () -> conversations.getAdapter().getCount() > 0);
        // A conversation entry is the shop phone, two spaces and the unread count in brackets.
        assertEquals(SHOP + "  (1)", conversations.getAdapter().getItem(0));
        conversations.performItemClick(conversations.getAdapter().getView(0, null, conversations), 0, 0);
        waitFor("the chat", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        RongImTargetWrapper wrapper = (RongImTargetWrapper) opened.getSerializableExtra("mRongImTargetWrapper");
        // The intent's wrapper carries the customer's phone as cId and the shop's as bId.
        assertEquals(customer, wrapper.cId);
        assertEquals(SHOP, wrapper.bId);
        ChatFragment again = chat(opened);
        // The replace joins a price whose decimals sit in their own view, so "¥30.00 | .00"-style
        // splits read as one price; the opening card comes first, then the recommendation.
        assertEquals("店铺咨询 || 商家推荐 | 标准洗车 | ¥30.00", shown(again).replace(" | .00", ".00"));
        // Opening the conversation marks the message read, which hides the unread count.
        waitFor("the message read", () -> activity.findViewById(R.id.tv_un_read_count).getVisibility() == View.GONE);

        // ordering from the card makes an order of the chat, which both sides get
        tap(again, "标准洗车");
        // The spec dialog is submitted with whatever it preselects; an order card showing "x1"
        // then appears.
        click(dialogWith(R.id.flow_layout_specs).findViewById(R.id.btn_submit));
        waitFor("the order card", () -> shown(again).contains("x1"));
        JsonObject order = row("orders", "cuser_guid", user);
        // A chat order has operative type 4, and once it exists the customer's panel offers
        // cancelling.
        assertEquals("4", order.get("order_operative_type").getAsString());
        assertTrue(plugins(again).contains("取消订单"));

        // the shop asks for a payment; the customer pays it
        String guid = order.get("order_guid").getAsString();
        post("/home/im/setOrderPayAmount", "{\"order_guid\":\"" + guid + "\",\"amount\":\"2500\",\"mobile\":" + mobile(customer) + "}");
        waitFor("the payment request", () -> shown(again).contains("去支付"));
        // The fake WeChat API is told to answer 0 before paying, and closeChats sets it back.
        WXAPIFactory.setPayAnswer(0);
        tap(again, "去支付");
        click(dialogWith(R.id.layout_wx_pay).findViewById(R.id.btn_submit));
        // The first chat was closed earlier, so get(0) is this conversation's screen, which starts
        // the WeChat activity.
        ConversationActivity screen = chats.get(0).get();
        waitFor("WeChat", () -> shadowOf(screen).peekNextStartedActivity() != null);
        // The pay record for this order gives the order_pay_soc, which server().paid marks as paid
        // before the WeChat result is followed back.
        JsonObject request = server().table("pay_records").stream().filter(r -> guid.equals(r.get("order_guid").getAsString())).findFirst().get();
        server().paid(request.get("order_pay_soc").getAsString());
        PayTest.follow(shadowOf(screen).getNextStartedActivity());
        waitFor("the payment told", () -> shown(again).contains("已支付"));
        // After payment the order's status is 2, and the payment records dialog lists exactly one
        // record.
        assertEquals("2", row("orders", "order_guid", guid).get("order_status").getAsString());
        plugin(again, "支付记录");
        RecyclerView records = (RecyclerView) dialogWith(R.id.rv_goods).findViewById(R.id.rv_goods);
        waitFor("the payment record", () -> records.getAdapter().getItemCount() == 1);
        ((Dialog) ShadowDialog.getLatestDialog()).dismiss();

        // the shop's progress shows in the chat and on the progress pages
        post("/home/order/addOrderProcess", "{\"order_guid\":\"" + guid + "\",\"process_desc\":\"已到店检查\",\"process_type\":\"1\","
                + "\"photo\":[],\"mobile\":" + mobile(customer) + "}");
        // The progress posted by the shop shows as a card; tapping it opens ProcessActivity, whose
        // first fragment must list the same step.
        waitFor("the progress card", () -> shown(again).contains("已到店检查"));
        tap(again, "已到店检查");
        ProcessActivity progress = PayTest.follow(shadowOf(screen).getNextStartedActivity());
        RecyclerView shopProgress = (RecyclerView) progress.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_process);
        waitFor("the shop's progress", () -> shopProgress.getAdapter() != null && texts(shopProgress).contains("已到店检查"));
    }

    @Test
    public void theShopRecommendsQuotesAddsProgressWithAPhotoAndCompletesFromItsChat() throws Exception {
        String customer = "13900050101";
        String user = loginNewUser(customer).getInfo().getCuser_guid();
        // The app now runs as the shop, so the chat below is seen from the shop's side and offers
        // only the picture and recommend plugins.
        AppTestSupport.loginShop();
        activity = GoodsTest.home();
        // the customer asks about a product from its page: the shop is notified
        post("/home/im/createImSession", "{\"cuser_guid\":\"" + user + "\",\"from\":\"product\",\"product_guid\":\"pd-0101\","
                + "\"mobile\":" + mobile(customer) + "}");
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("the notification", () -> shadowOf(notifications).getNotification(1) != null);
        // The chat is opened from the saved intent of notification 1's content intent, as tapping
        // the notification would open it.
        ChatFragment chat = chat(shadowOf(shadowOf(notifications).getNotification(1).contentIntent).getSavedIntent());
        assertTrue(shown(chat).contains("客户对这款商品感兴趣 | 标准洗车"));
        assertEquals("图片 | 推荐商品", plugins(chat));

        plugin(chat, "推荐商品");
        RecyclerView goods = (RecyclerView) dialogWith(R.id.rv_goods).findViewById(R.id.rv_goods);
        waitFor("the store's goods", () -> goods.getAdapter().getItemCount() > 1);
        // rowWith picks the goods row showing the product, and its recommend control sends it into
        // the chat.
        click(AppTestSupport.rowWith(goods, "精洗套餐").findViewById(R.id.tv_recommend));
        waitFor("the recommendation sent", () -> "商品发送成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the recommendation in the chat", () -> shown(chat).contains("商家推荐 | 精洗套餐"));

        // the customer orders: the chat gets the order and the shop's order plugins
        post("/home/order/addOrder", "{\"cuser_guid\":\"" + user + "\",\"order_need_invoice\":\"1\",\"order_priced_flag\":\"1\","
                + "\"operative_type\":4,\"product\":[{\"product_guid\":\"pd-0102\",\"amount\":1}],\"mobile\":" + mobile(customer) + "}");
        // The customer's order, posted to the server, adds the shop's order plugins to the open
        // chat.
        waitFor("the order plugins", () -> plugins(chat).contains("订单报价"));
        String guid = row("orders", "cuser_guid", user).get("order_guid").getAsString();
        plugin(chat, "订单报价");
        Dialog offer = dialogWith(R.id.et_price);
        ((android.widget.EditText) offer.findViewById(R.id.et_price)).setText("45.29");
        click(offer.findViewById(R.id.btn_submit));
        waitFor("the payment request", () -> shown(chat).contains("去支付"));
        JsonObject request = row("pay_records", "order_guid", guid);
        // The quote of 45.29 typed by the shop is stored as 4529 in the pay record.
        assertEquals("4529", request.get("order_pay_amount").getAsString());

        // The read permission is granted before the upload; the ecs.pick.image property supplies
        // the picture for the tap and is cleared right after, so no later pick uses it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        plugin(chat, "上传照片");
        Dialog upload = dialogWith(R.id.rv_process);
        RecyclerView photos = (RecyclerView) upload.findViewById(R.id.rv_process);
        System.setProperty("ecs.pick.image", AppTestSupport.picture("repair.png", android.graphics.Color.GREEN).getPath());
        click(photos.getChildAt(0));
        System.clearProperty("ecs.pick.image");
        // The photo list already had a child to tap; two items mean the picked photo was added.
        waitFor("the photo uploaded", () -> photos.getAdapter().getItemCount() == 2);
        ((android.widget.EditText) upload.findViewById(R.id.et_content)).setText("更换刹车片");
        click(upload.findViewById(R.id.btn_submit));
        waitFor("the progress card", () -> shown(chat).contains("商户上传进度 | 更换刹车片"));
        JsonObject progress = row("order_processes", "order_guid", guid);
        assertEquals("1", progress.get("process_type").getAsString());
        // The stored progress has type 1 and exactly one media entry, the uploaded photo.
        assertEquals(1, progress.getAsJsonArray("media").size());

        // The order is marked paid before completion; once confirmed, its status becomes 3 and the
        // chat's last card is the completion message.
        server().paid(request.get("order_pay_soc").getAsString());
        plugin(chat, "完成订单");
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        waitFor("the order completed", () -> "3".equals(row("orders", "order_guid", guid).get("order_status").getAsString()));
        waitFor("the completion card", () -> shown(chat).endsWith("订单已完成"));
    }

    /** A chat order of the customer, as its card's order button makes it. */
    private static String chatOrder(String user, String customer, String product, String spec) throws Exception {
        // Posts the order as the card's button would and returns result.order_guid from the
        // response; spec may be an empty string, as the first call passes.
        return post("/home/order/addOrder", "{\"cuser_guid\":\"" + user + "\",\"order_need_invoice\":\"1\",\"order_priced_flag\":\"1\","
                + "\"operative_type\":4,\"product\":[{\"product_guid\":\"" + product + "\",\"specifications_guid\":\"" + spec
                + "\",\"amount\":1}],\"mobile\":" + mobile(customer)
                + "}").getAsJsonObject("result").get("order_guid").getAsString();
    }

    @Test
    public void theCustomerCancelsAChatOrderOnlyWhileNothingIsPaidAndViewsItFromTheMenu() throws Exception {
        String customer = "13900050201";
        String user = loginNewUser(customer).getInfo().getCuser_guid();
        activity = GoodsTest.home();
        String first = chatOrder(user, customer, "pd-0101", "");
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor("the notification", () -> shadowOf(notifications).getNotification(1) != null);
        ChatFragment chat = chat(shadowOf(shadowOf(notifications).getNotification(1).contentIntent).getSavedIntent());
        // The customer's panel with an unpaid chat order has these five plugins in this order.
        assertEquals("图片 | 支付记录 | 上传照片 | 取消订单 | 查看进度", plugins(chat));

        plugin(chat, "取消订单");
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // Cancelling sets the order's status to -1, ends the chat with a cancel card, and leaves
        // only the picture plugin.
        waitFor("the order cancelled", () -> "-1".equals(row("orders", "order_guid", first).get("order_status").getAsString()));
        waitFor("the cancel card", () -> shown(chat).endsWith("订单已取消"));
        assertEquals("图片", plugins(chat));

        String second = chatOrder(user, customer, "pd-02", "pd-02-s1");
        waitFor("the new order", () -> plugins(chat).contains("取消订单"));
        post("/home/im/setOrderPayAmount", "{\"order_guid\":\"" + second + "\",\"amount\":\"3000\",\"mobile\":" + mobile(customer) + "}");
        server().paid(row("pay_records", "order_guid", second).get("order_pay_soc").getAsString());
        plugin(chat, "取消订单");
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // Once the second order has a paid record, cancelling is refused with a toast and the
        // status stays 2.
        waitFor("the refusal", () -> "该订单已有付款记录，不可取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", row("orders", "order_guid", second).get("order_status").getAsString());

        ConversationActivity screen = chats.get(0).get();
        android.support.v7.widget.Toolbar toolbar = (android.support.v7.widget.Toolbar) chat.getView().findViewById(R.id.toolbar);
        // Menu item 1 is fed straight to the activity's onMenuItemSelected; the popup it shows
        // must start with the order's code and name its product.
        screen.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, toolbar.getMenu().findItem(1));
        waitFor("the order", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        String shownOrder = texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        assertTrue(shownOrder.startsWith("订单编号:   " + row("orders", "order_guid", second).get("order_code").getAsString()));
        assertTrue(shownOrder, shownOrder.contains("全合成机油"));

        // leaving the chat within its first second
        Robolectric.buildActivity(ConversationActivity.class, shadowOf(shadowOf(notifications).getNotification(1).contentIntent)
                .getSavedIntent()).setup().pause().stop().destroy();
        // This chat is built and destroyed at once, and the idle second then runs whatever work
        // the chat scheduled for its first second after the screen is gone.
        idleFor(1);
    }
}
