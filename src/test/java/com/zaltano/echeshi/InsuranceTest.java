/*
 * Covers car insurance under Robolectric. The first test fills the quote form through the UI,
 * pressing next after each step so the form's refusal toasts show what it checks, and in which
 * order. It then picks two types, the user's address and a transfer date, confirms, and reads the
 * stored order's insurance info and photos. The second test builds an insurance order and one
 * progress step directly on the server, then checks the order's detail and progress screens show
 * them. Photos reach the form through the ecs.pick.image system property, which photo sets for a
 * single tap.
 */
package com.zaltano.echeshi;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zaltano.echeshi.goods.fragment.GoodsFragment;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.insurance.fragment.InsuranceConfirmFragment;
import com.zaltano.echeshi.insurance.fragment.InsuranceDetailFragment;
import com.zaltano.echeshi.insurance.fragment.InsuranceFragment;
import com.zaltano.echeshi.insurance.fragment.InsuranceProcessFragment;
import com.zaltano.echeshi.main.MainActivity;
import com.zaltano.echeshi.pay.PayResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static com.zaltano.echeshi.AppTestSupport.click;
import static com.zaltano.echeshi.AppTestSupport.idle;
import static com.zaltano.echeshi.AppTestSupport.loginNewUser;
import static com.zaltano.echeshi.AppTestSupport.post;
import static com.zaltano.echeshi.AppTestSupport.row;
import static com.zaltano.echeshi.AppTestSupport.rowWith;
import static com.zaltano.echeshi.AppTestSupport.texts;
import static com.zaltano.echeshi.AppTestSupport.topFragment;
import static com.zaltano.echeshi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Car insurance: the quote form with its checks, types, photos, address and transfer date; the
 * order it makes; and the order's insurance details and progress. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceTest {

    /**
     * Set by GoodsTest.home in each test and used by every helper and lookup.
     */
    private MainActivity activity;

    /**
     * Gives the user one saved address, so the chooser in the first test shows exactly one row.
     */
    private static void address(String user) throws Exception {
        post("/home/member/addAddress", "{\"cuser_guid\":\"" + user + "\",\"address_city\":\"呼和浩特市\",\"address_area\":\"新城区\","
                + "\"address_desc\":\"新华大街1号\",\"address_link_man\":\"张三\",\"address_link_mobile\":\"13900010001\"}");
    }

    /** Takes a photo with the picture tile: the picker hands over a file and the app uploads it. */
    private void photo(View form, int tile, int color) throws Exception {
        // picture writes an image file of the given color, named after the tile id. The property
        // holds its path for this one tap only and is cleared in finally, even if the wait fails.
        System.setProperty("ecs.pick.image", AppTestSupport.picture(tile + ".png", color).getPath());
        try {
            click(form.findViewById(tile));
            waitFor("the photo uploaded", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.clearProperty("ecs.pick.image");
        }
        // Resetting toasts stops the upload toast from standing in for the next refusal that next
        // reads.
        ShadowToast.reset();
    }

    /**
     * Reads the latest toast right after the tap, so the refusal must be shown at once. Each
     * missing item yields its own message.
     */
    private void next(View form, String refusal) {
        click(form.findViewById(R.id.btn_next));
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theQuoteFormChecksItsFieldsAndMakesTheInsuranceOrder() throws Exception {
        String user = loginNewUser("13900010001").getInfo().getCuser_guid();
        address(user);
        activity = GoodsTest.home();
        // The product page opens with a dialog, which is dismissed before its sheet's buy button
        // opens the quote form.
        GoodsFragment product = GoodsTest.product(activity, "商业车险投保");
        ((Dialog) ShadowDialog.getLatestDialog()).dismiss();
        click(GoodsTest.sheet(product).findViewById(R.id.btn_buy));
        InsuranceFragment quote = (InsuranceFragment) topFragment(activity);
        View form = quote.getView();
        // The next button only appears once the insurance types have loaded.
        waitFor("the insurance types", () -> form.findViewById(R.id.btn_next).isShown());

        // Refusals come in form order: plate missing, then plate too short, then each pair of
        // photos. A front photo alone still gives the same licence refusal until the back is
        // taken, and the ID card pair works the same way.
        next(form, "请输入车牌号码");
        ((EditText) form.findViewById(R.id.et_car_brand)).setText("蒙A12");
        next(form, "请输入有效车牌号");
        ((EditText) form.findViewById(R.id.et_car_brand)).setText("蒙A12345");
        next(form, "请拍摄行驶证照片");
        photo(form, R.id.iv_driver_front, Color.RED);
        next(form, "请拍摄行驶证照片");
        photo(form, R.id.iv_driver_back, Color.GREEN);
        next(form, "请拍摄身份证照片");
        photo(form, R.id.iv_id_card_front, Color.BLUE);
        next(form, "请拍摄身份证照片");
        photo(form, R.id.iv_id_card_back, Color.YELLOW);
        next(form, "请选择投保险种");

        click(form.findViewById(R.id.layout_choose_insurance_type));
        // The type dialog's root is reached through its confirm button.
        View types = ShadowDialog.getLatestDialog().findViewById(R.id.btn_insurance_confirm).getRootView();
        RecyclerView typeRows = (RecyclerView) types.findViewById(R.id.rv_insurance_type);
        // More than one row is needed so that both wanted types can be found.
        waitFor("the types", () -> typeRows.getChildCount() > 1);
        click(rowWith(typeRows, "交强险").findViewById(R.id.cb_insurance_name));
        click(rowWith(typeRows, "第三者责任险").findViewById(R.id.cb_insurance_name));
        click(types.findViewById(R.id.btn_insurance_confirm));
        RecyclerView chosen = (RecyclerView) form.findViewById(R.id.rv_insurance_type);
        waitFor("the chosen types", () -> chosen.getAdapter().getItemCount() == 2);
        // With the types chosen, the next refusal concerns the address.
        next(form, "请选择保单寄送地址险种");
        // The tips link in the type dialog opens a WebFragment. Coming back must keep both chosen
        // types.
        click(form.findViewById(R.id.layout_choose_insurance_type));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_insurance_tips));
        assertTrue(topFragment(activity) instanceof com.zaltano.echeshi.main.fragment.WebFragment);
        AppTestSupport.back(activity, 1);
        assertEquals(2, chosen.getAdapter().getItemCount());

        // Tapping the single saved address returns to the same quote fragment and fills the
        // contact name from it.
        click(form.findViewById(R.id.layout_choose_address));
        RecyclerView addresses = (RecyclerView) topFragment(activity).getView().findViewById(R.id.rv_address);
        waitFor("the user's address", () -> addresses.getChildCount() == 1);
        click(addresses.getChildAt(0));
        waitFor("back on the form", () -> topFragment(activity) == quote && "张三".equals(texts(form.findViewById(R.id.tv_name))));

        // The switch turns transfer on, which makes the transfer date row usable. The date picker
        // counts months from zero, so month 10 is shown as the eleventh month in the text.
        click(form.findViewById(R.id.switch_view));
        click(form.findViewById(R.id.layout_is_transfer));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2026, 10, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2026年11月20日", texts(form.findViewById(R.id.tv_transfer_date)));

        // The confirm screen's button shows a confirm label rather than a pay label. Its tap
        // starts PayResultActivity directly, with the made order in the intent.
        click(form.findViewById(R.id.btn_next));
        InsuranceConfirmFragment confirm = (InsuranceConfirmFragment) topFragment(activity);
        assertEquals("确认", texts(confirm.getView().findViewById(R.id.btn_pay)));
        click(confirm.getView().findViewById(R.id.btn_pay));
        waitFor("the result screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        GoodsOrder made = (GoodsOrder) result.getSerializableExtra("order");
        JsonObject order = row("orders", "order_guid", made.getOrder_guid());
        JsonObject insurance = order.getAsJsonObject("order_other_info");
        assertEquals("蒙A12345", insurance.get("car_number").getAsString());
        // With the switch on, is_transfer is stored as 2, and transfer_time holds the same text
        // the form showed.
        assertEquals("2", insurance.get("is_transfer").getAsString());
        assertEquals("2026年11月20日", insurance.get("transfer_time").getAsString());
        assertEquals(2, insurance.getAsJsonArray("insurance_type").size());
        // The stored address detail has the city prefixed, so the city is stripped before
        // comparing it with area plus street.
        assertEquals("新城区新华大街1号", insurance.getAsJsonObject("address").get("address_detial").getAsString().replace("呼和浩特市", ""));
        JsonArray photos = order.getAsJsonArray("order_media");
        // The four photos taken on the form are stored as the order's media.
        assertEquals(4, photos.size());
        assertEquals("st-08", order.get("order_store_guid").getAsString());
    }

    @Test
    public void anInsuranceOrdersDetailAndProgressShowWhatTheServerHolds() throws Exception {
        String user = loginNewUser("13900010002").getInfo().getCuser_guid();
        // A small byte array is uploaded as a base64 image. Its media_guid becomes the order's
        // single insurance photo.
        JsonObject licence = post("/home/data/uploadImage", "{\"image_base64\":\"" + java.util.Base64.getEncoder()
                .encodeToString(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0}) + "\"}").getAsJsonObject("result");
        // This order is stored with is_transfer 1 and not the first test's 2. It pairs with the
        // label asserted on tv_is_transfer below.
        String guid = post("/home/order/addOrder", "{\"cuser_guid\":\"" + user + "\",\"order_priced_flag\":\"2\","
                + "\"product\":[{\"product_guid\":\"pd-06\",\"amount\":1}],\"insurance\":{\"city\":\"呼和浩特\",\"car_number\":\"蒙A54321\","
                + "\"is_transfer\":\"1\",\"is_company\":\"1\",\"address\":{\"contact\":\"李四\",\"phone\":\"13900010002\","
                + "\"address_detial\":\"赛罕区昭乌达路2号\"},\"photo\":[{\"media_guid\":\"" + licence.get("media_guid").getAsString()
                + "\",\"order_media_classify\":\"21\"}],\"insurance_type\":[{\"insurance_guid\":1,\"insurance_name\":\"交强险\","
                + "\"is_excess\":\"0\"},{\"insurance_guid\":3,\"insurance_name\":\"车辆损失险\",\"is_excess\":\"1\"}]}}")
                .getAsJsonObject("result").get("order_guid").getAsString();
        // One progress step is added so the progress screen has text to show.
        post("/home/order/addOrderProcess", "{\"order_guid\":\"" + guid + "\",\"process_type\":\"1\","
                + "\"process_desc\":\"已提交保险公司核保\",\"photo\":[]}");
        activity = GoodsTest.home();
        click(activity.findViewById(R.id.layout_tab_profile));
        click(activity.findViewById(R.id.layout_prepare_pay));
        ViewPager pager = (ViewPager) topFragment(activity).getView().findViewById(R.id.viewpager);
        // The unpaid list is taken from the fragment that the pager's adapter returns for the
        // current page.
        RecyclerView unpaid = (RecyclerView) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter())
                .getItem(pager.getCurrentItem()).getView().findViewById(R.id.rv_orders);
        // Both the adapter count and the laid-out child count must be 1 before the row can be
        // clicked.
        waitFor("the insurance order", () -> unpaid.getAdapter().getItemCount() == 1 && unpaid.getChildCount() == 1);
        click(unpaid.getChildAt(0));
        InsuranceDetailFragment detail = (InsuranceDetailFragment) topFragment(activity);
        View view = detail.getView();
        waitFor("the insurance details", () -> "蒙A54321".equals(texts(view.findViewById(R.id.tv_car_num))));
        assertEquals("否", texts(view.findViewById(R.id.tv_is_transfer)));
        assertEquals("李四", texts(view.findViewById(R.id.tv_name)));
        // The one uploaded photo gives one image row.
        assertEquals(1, ((RecyclerView) view.findViewById(R.id.rv_image)).getAdapter().getItemCount());

        click(view.findViewById(R.id.layout_progress));
        InsuranceProcessFragment progress = (InsuranceProcessFragment) topFragment(activity);
        waitFor("the progress", () -> texts(progress.getView()).contains("已提交保险公司核保"));
        // The progress screen also lists the order's insurance type names. On failure, the message
        // shows the whole screen text.
        assertTrue(texts(progress.getView()), texts(progress.getView()).contains("车辆损失险"));
    }
}
