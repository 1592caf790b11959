/* Part of the backend stand-in: the payment endpoints. /home/androidPay/weixinUnifiedOrder makes a
 * WeChat prepay order for an unpaid order (by its code, out_trade_no, or a chat payment request by
 * its order_pay_soc) and signs the app's pay request with MD5 as WeChat does (key: this server's
 * own); /home/alipay/createOrderStr makes an
 * Alipay app-pay order string signed RSA2 with a key pair made at start. No payment service runs
 * here: an order is paid only when EcsServer.paid is called. */
package backend;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import static backend.EcsServer.guid;
import static backend.EcsServer.now;
import static backend.EcsServer.refuse;
import static backend.EcsServer.str;

/**
 * Answers the two payment routes for an unpaid order; it marks no order paid. payable looks up
 * out_trade_no first as a chat payment request and then as an order code, and refuses deleted,
 * paid, cancelled or unpriced orders. record then adds a row to "payments". The WeChat route
 * returns the pay fields in key order with an uppercase-hex MD5 sign that ends in the key made for
 * this run. The Alipay route returns the key-sorted, URL-encoded fields with a Base64
 * SHA256withRSA sign of their unencoded text.
 */
class PayApi {
    private static final String WX_APP_ID = "wx0000000000000000";
    private static final String WX_MCH_ID = "1900000000";
    private static final String ALIPAY_APP_ID = "2021000000000000";

    private final EcsServer s;
    private final String wxKey = guid().replace("-", "");
    private final PrivateKey alipayKey;

    PayApi(EcsServer server) {
        s = server;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            alipayKey = generator.generateKeyPair().getPrivate();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        s.route("/home/androidPay/weixinUnifiedOrder", this::weixinUnifiedOrder);
        s.route("/home/alipay/createOrderStr", this::createOrderStr);
    }

    /** The fields of the app's PayReq for an unpaid order, for the order's own amount. */
    private Object weixinUnifiedOrder(JsonObject body) {
        JsonObject order = payable(body);
        if (!str(order, "order_amount").equals(str(body, "total_fee"))) {
            throw refuse("支付金额与订单不符");
        }
        JsonObject payment = record(order, "weixin");
        Map<String, String> fields = new TreeMap<>();
        fields.put("appid", WX_APP_ID);
        fields.put("partnerid", WX_MCH_ID);
        fields.put("prepayid", str(payment, "prepay_id"));
        fields.put("noncestr", guid().replace("-", ""));
        fields.put("package", "Sign=WXPay");
        fields.put("timestamp", now());
        StringBuilder text = new StringBuilder();
        JsonObject result = new JsonObject();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
            result.addProperty(e.getKey(), e.getValue());
        }
        text.append("key=").append(wxKey);
        result.addProperty("sign", md5(text.toString()));
        return result;
    }

    /** An Alipay app-pay order string for an unpaid order. */
    private Object createOrderStr(JsonObject body) {
        JsonObject order = payable(body);
        record(order, "alipay");
        JsonObject content = new JsonObject();
        content.addProperty("out_trade_no", str(order, "order_code"));
        content.addProperty("total_amount", new java.math.BigDecimal(str(order, "order_amount")).movePointLeft(2).toPlainString());
        content.addProperty("subject", "订单" + str(order, "order_code"));
        content.addProperty("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> fields = new TreeMap<>();
        fields.put("app_id", ALIPAY_APP_ID);
        fields.put("biz_content", content.toString());
        fields.put("charset", "utf-8");
        fields.put("method", "alipay.trade.app.pay");
        fields.put("sign_type", "RSA2");
        fields.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        fields.put("version", "1.0");
        StringBuilder signed = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            signed.append(signed.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            encoded.append(encoded.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(encode(e.getValue()));
        }
        JsonObject result = new JsonObject();
        result.addProperty("order_str", encoded + "&sign=" + encode(rsa2(signed.toString())));
        return result;
    }

    /** The unpaid, priced order of the code in out_trade_no, or what a chat payment request of
     * that order_pay_soc asks, as an order of that code and amount. */
    private JsonObject payable(JsonObject body) {
        JsonObject request = s.find("pay_records", "order_pay_soc", str(body, "out_trade_no"));
        if (request != null) {
            if (!"1".equals(str(request, "order_pay_status"))) {
                throw refuse("订单已支付或已取消");
            }
            JsonObject bill = new JsonObject();
            bill.addProperty("order_guid", str(request, "order_guid"));
            bill.addProperty("order_code", str(request, "order_pay_soc"));
            bill.addProperty("order_amount", str(request, "order_pay_amount"));
            return bill;
        }
        JsonObject order = s.find("orders", "order_code", str(body, "out_trade_no"));
        if (order == null || "2".equals(str(order, "order_delete_flag"))) {
            throw refuse("订单不存在");
        }
        if (!"1".equals(str(order, "order_status"))) {
            throw refuse("订单已支付或已取消");
        }
        if ("2".equals(str(order, "order_priced_flag")) || Long.parseLong(str(order, "order_amount")) <= 0) {
            throw refuse("订单尚未报价，不能支付");
        }
        return order;
    }

    private JsonObject record(JsonObject order, String channel) {
        JsonObject payment = new JsonObject();
        // The prepay id is made here from the time and part of a guid, where in WeChat's real flow
        // the unified order call returns it from WeChat's server.
        payment.addProperty("prepay_id", "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + guid().substring(0, 8));
        payment.addProperty("order_guid", str(order, "order_guid"));
        payment.addProperty("channel", channel);
        payment.addProperty("total_fee", str(order, "order_amount"));
        payment.addProperty("create_time", now());
        s.table("payments").add(payment);
        return payment;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String rsa2(String text) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(alipayKey);
            signature.update(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
