/*
 * Drives the scan screen under Robolectric against the server behind AppTestSupport. Each test
 * logs a user in, and for a shop user posts a shop application first. It then walks from the
 * profile tab to the scan screen and hands a decoded QR Result straight to the inner scanner
 * fragment, with no camera involved. The codes come from images the server lists on real order
 * rows and are decoded with ZXing in read, so the app parses the same text a camera would give it.
 * Assertions check the screens, the toasts and the order row fields.
 */
package com.zaltano.echeshi;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zaltano.echeshi.goods.fragment.GoodsBusinessConsumeFragment;
import com.zaltano.echeshi.goods.fragment.GoodsOrderQRFragment;
import com.zaltano.echeshi.goods.fragment.GoodsScanFragment;
import com.zaltano.echeshi.goods.fragment.ScanInnerFragment;
import com.zaltano.echeshi.main.MainActivity;
import com.zaltano.echeshi.pay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;

import javax.imageio.ImageIO;

import static com.zaltano.echeshi.AppTestSupport.click;
import static com.zaltano.echeshi.AppTestSupport.idleFor;
import static com.zaltano.echeshi.AppTestSupport.loginNewUser;
import static com.zaltano.echeshi.AppTestSupport.post;
import static com.zaltano.echeshi.AppTestSupport.row;
import static com.zaltano.echeshi.AppTestSupport.server;
import static com.zaltano.echeshi.AppTestSupport.settle;
import static com.zaltano.echeshi.AppTestSupport.texts;
import static com.zaltano.echeshi.AppTestSupport.topFragment;
import static com.zaltano.echeshi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scanning from the Me tab: a shop user uses up a customer's order by its code, quotes an order
 * and shows a pay code that waits for the payment; a customer pays by a shop's pay code; other
 * codes are refused. */
@RunWith(RobolectricTestRunner.class)
public class ShopScanTest {

    /**
     * Set by scanAs and used by scan and by the tests. A second scanAs inside one test replaces it
     * with a fresh activity for the new user.
     */
    private MainActivity activity;

    /** What the camera reads off a QR image the server serves (a whole, upright code). */
    private static Result read(String url) throws Exception {
        // Opens the URL and lets ImageIO turn the stream into a BufferedImage. The stream is
        // closed before any decoding starts.
        BufferedImage image;
        try (InputStream in = new URL(url).openStream()) {
            image = ImageIO.read(in);
        }
        // With offset 0 and scansize equal to the width, getRGB fills the array row by row, so
        // pixel (x, y) sits at index y * width + x. RGBLuminanceSource expects exactly that
        // layout.
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        // HybridBinarizer turns luminance into black and white, and QRCodeReader decodes the
        // result. The PURE_BARCODE hint tells ZXing the image is only the code, unrotated and with
        // no surroundings, which holds for the server's whole, upright images.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE));
    }

    /** A user who has opened a shop, logged in, on the scan screen. */
    private void scanAs(String phone, boolean shop) throws Exception {
        // The returned guid names the user in the shop application below.
        String user = loginNewUser(phone).getInfo().getCuser_guid();
        if (shop) {
            // Only shop users get this request. Customers reach the same scan screen without it,
            // which the refusal test relies on.
            post("/home/store/openStoreApply", "{\"cuser_guid\":\"" + user + "\"}");
        }
        activity = GoodsTest.home();
        click(activity.findViewById(R.id.layout_tab_profile));
        settle();
        click(activity.findViewById(R.id.btn_qr));
        // Fails early if navigation did not land on the scan screen, before scan casts its child
        // fragment.
        assertTrue(topFragment(activity) instanceof GoodsScanFragment);
    }

    /** The scanner view hands a decoded code to the scan screen. */
    private void scan(Result result) {
        // The scanner is the child fragment in container_scan of the scan screen. Calling
        // handleResult directly stands in for the camera's callback.
        ScanInnerFragment scanner = (ScanInnerFragment) topFragment(activity).getChildFragmentManager()
                .findFragmentById(R.id.container_scan);
        scanner.handleResult(result);
        // One idle second lets the screen act on the result before callers look at the top
        // fragment or the latest toast.
        idleFor(1);
    }

    /**
     * Creates an order through OrderTest.order, has the server mark it paid, and returns the order
     * guid.
     */
    private static String paidOrder(String customer, String product, int amount) throws Exception {
        String guid = OrderTest.order(customer, product, amount);
        server().paid(guid);
        return guid;
    }

    @Test
    public void aShopUserUsesUpACustomersOrderByScanningItsCode() throws Exception {
        // The customer owns the order. The scanning shop user is logged in separately afterwards.
        String customer = loginNewUser("13900003001").getInfo().getCuser_guid();
        JsonObject order = row("orders", "order_guid", paidOrder(customer, "pd-0106", 3));
        scanAs("13904710001", true);
        scan(read(order.get("order_consume_qrcode_file").getAsString()));
        GoodsBusinessConsumeFragment consume = (GoodsBusinessConsumeFragment) topFragment(activity);
        View view = consume.getView();
        // The order details are filled in after a server round trip, so the phone field is polled
        // rather than read at once.
        waitFor("the order to use", () -> texts(view.findViewById(R.id.tv_phone)).length() > 0);
        assertEquals("13900003001", texts(view.findViewById(R.id.tv_phone)));
        assertEquals("车之家汽车服务中心", texts(view.findViewById(R.id.sp_store)));
        assertEquals(order.get("order_consume_code").getAsString(), texts(view.findViewById(R.id.tv_consume_code)));
        // Shows zero of the three units bought with paidOrder(…, 3) as used.
        assertEquals("0/3", texts(view.findViewById(R.id.tv_consume_spit_count)));

        ((Spinner) view.findViewById(R.id.sp_use_count)).setSelection(2, false);
        // The remaining count below shows that position 2 uses all three units: 3 bought minus 3
        // used leaves x0.
        idleFor(1);
        assertEquals("剩余：x0", texts(view.findViewById(R.id.tv_surplus)));
        // Option one submits the use. The test then waits for the success toast before reading the
        // order row.
        click(view.findViewById(R.id.btn_order_option_one));
        waitFor("the use", () -> "消费成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the use the row shows status 3, all three units consumed, and a consume record for
        // store st-01.
        assertEquals("3", order.get("order_status").getAsString());
        assertEquals("3", order.get("order_consume_cnt").getAsString());
        assertEquals("st-01", order.getAsJsonArray("consume").get(0).getAsJsonObject().get("store_guid").getAsString());
    }

    @Test
    public void aShopQuotesAnOrderAndItsPayCodeWaitsForThePayment() throws Exception {
        String customer = loginNewUser("13900003002").getInfo().getCuser_guid();
        // Posts an order with order_priced_flag 2, which the screen treats as still needing a
        // quote, and takes the new guid from the response's result object.
        String guid = post("/home/order/addOrder", "{\"cuser_guid\":\"" + customer + "\",\"order_priced_flag\":\"2\","
                + "\"product\":[{\"product_guid\":\"pd-13\",\"amount\":1}]}").getAsJsonObject("result").get("order_guid").getAsString();
        JsonObject order = row("orders", "order_guid", guid);
        scanAs("13904710005", true);
        scan(read(order.get("order_consume_qrcode_file").getAsString()));
        View view = topFragment(activity).getView();
        // For this order the first button becomes the quote button once the order has loaded.
        waitFor("the order to quote", () -> texts(view.findViewById(R.id.btn_order_option_one)).equals("报价给客户"));
        click(view.findViewById(R.id.btn_order_option_one));
        // Quoting before a price is entered is refused with a toast.
        assertEquals("请编辑消费金额", ShadowToast.getTextOfLatestToast());

        // The price dialog's positive button writes the entered 150 back to the screen as ￥150.
        click(view.findViewById(R.id.layout_consume_price));
        AlertDialog price = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.et_price)).setText("150");
        click(price.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("￥150", texts(view.findViewById(R.id.et_edit_price)));
        click(view.findViewById(R.id.btn_order_option_one));
        waitFor("the quote", () -> "编辑报价成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps the amount in hundredths, so 150 becomes 15000. The priced flag moves
        // from 2 to 1.
        assertEquals("15000", order.get("order_amount").getAsString());
        assertEquals("1", order.get("order_priced_flag").getAsString());

        // Option two opens the pay-code screen for the quoted order.
        click(view.findViewById(R.id.btn_order_option_two));
        waitFor("the pay code", () -> topFragment(activity) instanceof GoodsOrderQRFragment);
        View code = topFragment(activity).getView();
        assertEquals("￥150", texts(code.findViewById(R.id.tv_price)));
        // The pay code's image URL, kept so a customer can scan it later in this test.
        String payCode = topFragment(activity).getArguments().getString("qrImage");
        // The pay status is never pushed to the screen; the screen has to notice it. So each
        // polling round idles three seconds to give it time to check again.
        idleFor(3);
        server().paid(guid);
        waitFor("the payment", () -> {
            idleFor(3);
            return "已支付".equals(texts(code.findViewById(R.id.tv_pay_status)));
        });
        // Once paid, the screen shows the paying customer's phone.
        assertEquals("13900003002", texts(code.findViewById(R.id.tv_pay_user)));

        // A plain customer now scans the shop's pay code. scanAs replaces the activity.
        scanAs("13900003003", false);
        scan(read(payCode));
        // A pay code scanned by a customer starts PayActivity with the order id and the price in
        // hundredths.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(guid, pay.getStringExtra("orderId"));
        assertEquals("15000", pay.getStringExtra("price"));
    }

    @Test
    public void aCustomerOrAnUnknownCodeIsRefused() throws Exception {
        // A paid order whose consume code is then scanned by a user without a shop.
        String customer = loginNewUser("13900003004").getInfo().getCuser_guid();
        JsonObject order = row("orders", "order_guid", paidOrder(customer, "pd-0107", 1));
        scanAs("13900003005", false);
        scan(read(order.get("order_consume_qrcode_file").getAsString()));
        // The customer's scan is refused, and the app also leaves the scan screen.
        assertEquals("二维码信息错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!(topFragment(activity) instanceof GoodsScanFragment));

        // The scan screen has closed, so the QR button opens it again for the second code.
        click(activity.findViewById(R.id.btn_qr));
        // A Result built by hand with a foreign URL and no raw bytes, points or format.
        scan(new Result("https://example.com/not-ours", null, null, null));
        assertEquals("二维码信息错误", ShadowToast.getTextOfLatestToast());
        // Status 2 is the status the paid order had before, so neither refused scan changed it.
        assertEquals("2", order.get("order_status").getAsString());
    }
}
