/*
 * Sends the goods screen's network requests and turns each reply into a call on the view. Each
 * request method builds a JSON body with a private helper and encodes it with CipherUtils. It then
 * posts the body through HttpUtils to a fixed endpoint and handles the reply in a StringCallback.
 * The callback parses the reply into a BaseModel or a raw JSONObject and treats status 200 as
 * success. The shared state is the view passed to the constructor, plus the global EcsApp user,
 * location and enum values that the body builders read.
 */
package com.zaltano.echeshi.goods.presenter;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.goods.model.GoodOrderResult;
import com.zaltano.echeshi.goods.model.Goods;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.profile.coupons.model.CouponList;
import com.zaltano.echeshi.store.model.Store;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.HttpUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsPresenterImpl implements GoodsContract.GoodsPresenter {
    /**
     * The one view that all callbacks report to; only the constructor assigns it, so replies
     * arriving later still go to this same view.
     */
    private GoodsContract.GoodsView mGoodsView;

    /**
     * The view must be non-null before any request, because every callback calls it without a null
     * check.
     */
    public GoodsPresenterImpl(GoodsContract.GoodsView goodsView) {
        mGoodsView = goodsView;
    }

    @Override
    public void requestStore(String storeGuid) {
        // Posts the store guid, plus the user's location when known, and reports the parsed Store
        // only for status 200. A null parse, any other status, a JSONException or a network error
        // all end in requestStoreFail.
        HttpUtils.post("http://api.example/home/store/getStoreByGuid",
                getRequestStoreData(storeGuid), new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            BaseModel<Store> model = GsonUtils.fromJson(s, new TypeToken<BaseModel<Store>>(){});
                            // A null model means the body could not be mapped, so it counts as a
                            // failure before status is read; reading status on null would throw
                            // NullPointerException.
                            if (model == null) {
                                mGoodsView.requestStoreFail();
                                return;
                            }
                            if (model.status == 200) {
                                mGoodsView.requestStoreSuccess(model.result);
                            } else {
                                mGoodsView.requestStoreFail();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mGoodsView.requestStoreFail();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // super.onError runs first so the base callback's own error handling is
                        // kept before the view is told.
                        super.onError(call, response, e);
                        mGoodsView.requestStoreFail();
                    }
                });
    }

    @Override
    public void requestCreateOrder(final boolean isGroup, int count,
                                   final Goods goods, String needBill,
                                   Goods.SpecificationsBean specificationsBean,
                                   CouponList.ListBean storeCoupon,
                                   CouponList.ListBean platformCoupon) {
        // The boolean overload builds the body and decides operative_type and gb_guid.
        String createOrderData = getRequestCreateOrderData(isGroup, count, goods,needBill,
                specificationsBean, storeCoupon, platformCoupon);
        HttpUtils.post("http://api.example/home/order/addOrder", createOrderData, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseModel<GoodOrderResult> resultBaseModel = GsonUtils.fromJson(s, new TypeToken<BaseModel<GoodOrderResult>>(){});
                    // On this path a parse or server failure does not call requestCreateOrderFail.
                    // Instead it closes the wait dialog and shows a toast: fixed text for a null
                    // model or a JSONException, the server's msg for a non-200 status. Only a
                    // network error reaches requestCreateOrderFail.
                    if (resultBaseModel == null) {
                        mGoodsView.hideWaitDialog();
                        mGoodsView.showToast("生成订单失败");
                        return;
                    }
                    if (resultBaseModel.status == 200) {
                        mGoodsView.requestCreateOrderSuccess(resultBaseModel.result);
                    } else {
                        mGoodsView.hideWaitDialog();
                        mGoodsView.showToast(resultBaseModel.msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mGoodsView.hideWaitDialog();
                    mGoodsView.showToast("生成订单失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mGoodsView.requestCreateOrderFail();
            }
        });
    }

    @Override
    public void requestGoodsViewCount(String goodId) {
        // Posts the goods id to the view-count endpoint; the callback does not read the reply, and
        // no view method is called whatever the outcome.
        HttpUtils.post("http://api.example/home/product/updateProductViewNumber", getRequestGoodsViewCountData(goodId), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

            }
        });
    }

    @Override
    public void requestGoodsOrderInfo(String orderId) {
        // Looks up one order by id, with the fixed flags from getRequestOrderData. It handles
        // failures the same way as requestStore and passes GoodsOrder to the view on status 200.
        HttpUtils.post("http://api.example/home/order/getOrderByGuid", getRequestOrderData(orderId), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseModel<GoodsOrder> goodsOrderBaseModel = GsonUtils.fromJson(s, new TypeToken<BaseModel<GoodsOrder>>(){});
                    if (goodsOrderBaseModel == null) {
                        mGoodsView.requestGoodsOrderInfoFail();
                        return;
                    }
                    if (goodsOrderBaseModel.status == 200) {
                        mGoodsView.requestGoodsOrderInfoSuccess(goodsOrderBaseModel.result);
                    } else {
                        mGoodsView.requestGoodsOrderInfoFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mGoodsView.requestGoodsOrderInfoFail();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mGoodsView.requestGoodsOrderInfoFail();
            }
        });
    }

    @Override
    public void requestConsumeOrder(String orderId, String storeGuid, String consumeCount, String consumeCode) {
        HttpUtils.post("http://api.example/home/order/consumeOrder", getRequestConsumeOrderData(orderId, storeGuid, consumeCount, consumeCode),
                new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // The raw BaseModel type is enough here because only status is
                            // checked; no result is passed to the view.
                            BaseModel baseModel = GsonUtils.fromJson(s, new TypeToken<BaseModel>(){});
                            if (baseModel != null) {
                                if (baseModel.status == 200) {
                                    mGoodsView.requestConsumeSuccess();
                                } else {
                                    mGoodsView.requestConsumeFail();
                                }
                            } else {
                                mGoodsView.requestConsumeFail();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mGoodsView.requestConsumeFail();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mGoodsView.requestConsumeFail();
                    }
                });
    }

    @Override
    public void requestCreateQR(String orderId, String orderCode, String orderAmount, String storeGuid) {
        // A null body means the amount string could not be parsed, so failure is reported at once
        // and no request is sent.
        String createQRData = getReqeustCreateQRData(orderId, orderCode, orderAmount, storeGuid);
        if (createQRData == null) {
            mGoodsView.requestCreateQRFail();
            return;
        }
        HttpUtils.post("http://api.example/home/order/createQrCode", createQRData,
                new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Parsed as a raw JSONObject rather than a BaseModel. Success needs
                            // status 200 and a result object holding qrcode_file, whose string
                            // goes to the view. A missing status or result makes getInt or
                            // getJSONObject throw JSONException, which also ends in
                            // requestCreateQRFail.
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("status") == 200) {
                                JSONObject result = jsonObject.getJSONObject("result");
                                if (result != null) {
                                    if (result.has("qrcode_file")) {
                                        String qrFile = result.getString("qrcode_file");
                                        mGoodsView.requestCreateQRSuccess(qrFile);
                                    } else {
                                        mGoodsView.requestCreateQRFail();
                                    }
                                } else {
                                    mGoodsView.requestCreateQRFail();
                                }
                            } else {
                                mGoodsView.requestCreateQRFail();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mGoodsView.requestCreateQRFail();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mGoodsView.requestCreateQRFail();
                    }
                });
    }

    @Override
    public void requestEditOrderPrice(String orderId, String price) {
        // As in requestCreateQR, a null body from an unparsable price reports failure without any
        // network call.
        String editOrderPriceData = getRequestEditOrderPriceData(orderId, price);
        if (editOrderPriceData == null) {
            mGoodsView.requestEditOrderPriceFail();
            return;
        }
        HttpUtils.post("http://api.example/home/order/editOrderAmount", editOrderPriceData,
                new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Only status matters: 200 reports success, while a null model, any
                            // other status or an exception reports failure.
                            BaseModel baseModel = GsonUtils.fromJson(s, new TypeToken<BaseModel>(){});
                            if (baseModel == null) {
                                mGoodsView.requestEditOrderPriceFail();
                            } else {
                                if (baseModel.status == 200) {
                                    mGoodsView.requestEditOrderPriceSuccess();
                                } else {
                                    mGoodsView.requestEditOrderPriceFail();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mGoodsView.requestEditOrderPriceFail();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mGoodsView.requestEditOrderPriceFail();
                    }
                });
    }

    @Override
    public void requestCreateOrder(String orderId, int count,
                                   Goods goods, String needBill,
                                   Goods.SpecificationsBean specificationsBean,
                                   CouponList.ListBean storeCoupon, CouponList.ListBean platformCoupon) {
        // Completes an existing order at its own endpoint. Unlike the group-flag overload, every
        // failure here goes through requestCreateOrderFail, including a null model and a non-200
        // status.
        final String createOrderData = getRequestCreateOrderData(orderId, count, goods,needBill,
                specificationsBean, storeCoupon, platformCoupon);
        HttpUtils.post("http://api.example/home/order/complateOrder", createOrderData, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseModel<GoodOrderResult> resultBaseModel = GsonUtils.fromJson(s, new TypeToken<BaseModel<GoodOrderResult>>(){});
                    if (resultBaseModel == null) {
                        mGoodsView.requestCreateOrderFail();
                    } else {
                        if (resultBaseModel.status == 200) {
                            mGoodsView.requestCreateOrderSuccess(resultBaseModel.result);
                        } else {
                            mGoodsView.requestCreateOrderFail();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mGoodsView.requestCreateOrderFail();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mGoodsView.requestCreateOrderFail();
            }
        });
    }

    @Override
    public void requestSurplusRushBuyCount(String goodsId) {
        HttpUtils.post("http://api.example/home/product/getProductBuyNumber", getRequestSurplusRushBuyCountData(goodsId),
                new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Success needs status 200 and a number key in result. number is read
                            // as a string and parsed, so {"status":200,"result":{"number":3}}
                            // gives 3 to the view.
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getInt("status") == 200) {
                                JSONObject result = jsonObject.getJSONObject("result");
                                if (result.has("number")) {
                                    String count = result.getString("number");
                                    mGoodsView.requestSurplusRushBuyCountSuccess(Integer.parseInt(count));
                                } else {
                                    mGoodsView.requestSurplusRushBuyCountFail();
                                }
                            } else {
                                mGoodsView.requestSurplusRushBuyCountFail();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mGoodsView.requestSurplusRushBuyCountFail();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mGoodsView.requestSurplusRushBuyCountFail();
                    }
                });
    }

    /**
     * Without a logged-in user the encoded body is an empty object. product_guid is only sent
     * together with cuser_guid.
     */
    private String getRequestSurplusRushBuyCountData(String goodsId) {
        JSONObject jsonObject = new JSONObject();
        if (EcsApp.user != null) {
            try {
                jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
                jsonObject.put("product_guid", goodsId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return CipherUtils.encode(jsonObject);
    }

    /**
     * Builds the body for completing an existing order. It has the same product and coupon layout
     * as the boolean overload plus order_guid, but no operative_type or gb_guid. EcsApp.user,
     * goods and specificationsBean must be non-null, because the JSONException handler does not
     * catch a NullPointerException from them.
     */
    private String getRequestCreateOrderData(String orderId, int count,
                                             Goods goods, String needBill,
                                             Goods.SpecificationsBean specificationsBean,
                                             CouponList.ListBean storeCoupon, CouponList.ListBean platformCoupon) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
            jsonObject.put("order_need_invoice", needBill);//是否开发票
            jsonObject.put("order_priced_flag", goods.getProduct_priced_flag());
            jsonObject.put("order_guid", orderId);
            JSONArray goodsArray = new JSONArray();
            JSONObject goodsObject = new JSONObject();
            goodsObject.put("product_guid", goods.getProduct_guid());
            goodsObject.put("business_guid", goods.getProduct_platform_business_guid());
            // A specification guid equal to "101" is sent as an empty string, and any other guid
            // is sent unchanged. getSpecifications_guid must not return null, since equals is
            // called on it.
            if (specificationsBean.getSpecifications_guid().equals("101")) {
                goodsObject.put("specifications_guid", "");
            } else {
                goodsObject.put("specifications_guid", specificationsBean.getSpecifications_guid());
            }
            // amount is the purchase count; product is always a one-element array, so one request
            // covers exactly one goods line.
            goodsObject.put("amount", count);
            goodsObject.put("store_guid", goods.getStore_guid());
            goodsArray.put(goodsObject);
            jsonObject.put("product", goodsArray);

            // The coupon array holds zero, one or two entries, with the store coupon first. Both
            // entries carry the goods' store guid, the platform coupon included. With no coupons
            // an empty array is still sent under coupon.
            JSONArray couponsArray = new JSONArray();
            if (storeCoupon != null) {
                JSONObject storeCouponsObject = new JSONObject();
                storeCouponsObject.put("coupon_guid", storeCoupon.getCoupon_guid());
                storeCouponsObject.put("store_guid", goods.getStore_guid());
                couponsArray.put(storeCouponsObject);
            }
            if (platformCoupon != null) {
                JSONObject platformCouponsObject = new JSONObject();
                platformCouponsObject.put("coupon_guid", platformCoupon.getCoupon_guid());
                platformCouponsObject.put("store_guid", goods.getStore_guid());
                couponsArray.put(platformCouponsObject);
            }
            jsonObject.put("coupon", couponsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    private String getRequestEditOrderPriceData(String orderId, String price) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_guid", orderId);
            // Every ￥ is removed and the rest is parsed as a double, then multiplied by 100 and
            // rounded to a long count of hundredths. For example, "￥12.34" becomes 12.34, then
            // 1234. Rounding absorbs any binary floating-point error in the product.
            jsonObject.put("order_amount", Math.round(Double.valueOf(price.replace("￥", "")) * 100));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        Log.i("User", jsonObject.toString());
        return CipherUtils.encode(jsonObject);
    }

    private String getReqeustCreateQRData(String orderId, String orderCode, String orderAmount, String storeGuid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_guid", orderId);
            jsonObject.put("order_code", orderCode);
            jsonObject.put("consume_store_guid", storeGuid);
            // Same ￥ stripping and ×100 rounding as the price edit body; for example "5" becomes
            // 500. A bad or null amount makes the method return null.
            jsonObject.put("order_amount", Math.round(Double.valueOf(orderAmount.replace("￥", "")) * 100));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return CipherUtils.encode(jsonObject);
    }

    private String getRequestConsumeOrderData(String orderId, String storeGuid, String consumeCount, String consumeCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_guid", orderId);
            jsonObject.put("consume_store_guid", storeGuid);
            // number and consume_code pass through as the caller's strings, with no parsing or
            // checking here.
            jsonObject.put("number", consumeCount);
            jsonObject.put("consume_code", consumeCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    private String getRequestOrderData(String orderId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_guid", orderId);
            // show_consume and show_group_buying are constants rather than arguments, so every
            // order lookup sends the same values.
            jsonObject.put("show_consume", true);
            jsonObject.put("show_group_buying", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    /**
     * Builds the body for a new order. EcsApp.user, goods and specificationsBean must be non-null,
     * because a NullPointerException from them is not caught by the JSONException handler.
     */
    public String getRequestCreateOrderData(boolean isGroup, int count,
                                         Goods goods, String needBill,
                                         Goods.SpecificationsBean specificationsBean,
                                         CouponList.ListBean storeCoupon,
                                         CouponList.ListBean platformCoupon) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
            jsonObject.put("order_need_invoice", needBill);//是否开发票
            jsonObject.put("order_priced_flag", goods.getProduct_priced_flag());

            // equals is called on the points-mall guid from EcsApp.sEnum, so sEnum and that guid
            // must be non-null.
            if (EcsApp.sEnum.getPoints_mall_store_guid().equals(goods.getStore_guid())) {
                //积分消费
                jsonObject.put("operative_type", "5");
            }

            // This runs after the points-mall check, and put replaces an existing key. So for
            // goods from the points-mall store with isGroup true, operative_type ends up "2", not
            // "5", and gb_guid is added.
            if (isGroup) {
                jsonObject.put("gb_guid", goods.getGb_guid());
                jsonObject.put("operative_type", "2");
            }

            JSONArray goodsArray = new JSONArray();
            JSONObject goodsObject = new JSONObject();
            goodsObject.put("product_guid", goods.getProduct_guid());
            goodsObject.put("business_guid", goods.getProduct_platform_business_guid());
            // The product and coupon parts below match the order-id overload, including the "101"
            // specification rule and the coupon array of zero to two entries.
            if (specificationsBean.getSpecifications_guid().equals("101")) {
                goodsObject.put("specifications_guid", "");
            } else {
                goodsObject.put("specifications_guid", specificationsBean.getSpecifications_guid());
            }
            goodsObject.put("amount", count);
            goodsObject.put("store_guid", goods.getStore_guid());
            goodsArray.put(goodsObject);
            jsonObject.put("product", goodsArray);

            JSONArray couponsArray = new JSONArray();
            if (storeCoupon != null) {
                JSONObject storeCouponsObject = new JSONObject();
                storeCouponsObject.put("coupon_guid", storeCoupon.getCoupon_guid());
                storeCouponsObject.put("store_guid", goods.getStore_guid());
                couponsArray.put(storeCouponsObject);
            }
            if (platformCoupon != null) {
                JSONObject platformCouponsObject = new JSONObject();
                platformCouponsObject.put("coupon_guid", platformCoupon.getCoupon_guid());
                platformCouponsObject.put("store_guid", goods.getStore_guid());
                couponsArray.put(platformCouponsObject);
            }
            jsonObject.put("coupon", couponsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // As in the other builders, a JSONException still leaves the partly built object to be
        // encoded and sent.
        return CipherUtils.encode(jsonObject);
    }

    private String getRequestGoodsViewCountData(String goodsId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("product_guid", goodsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    private String getRequestStoreData(String storeGuid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("store_guid", storeGuid);
            // Location is optional: without EcsApp.bdLocation the body holds only store_guid.
            if (EcsApp.bdLocation != null) {
                jsonObject.put("user_lat", EcsApp.bdLocation.getLatitude());
                jsonObject.put("user_lng", EcsApp.bdLocation.getLongitude());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }


    @Override
    public void requestData(String url, String data) {

    }

    @Override
    public void cancelAllRequest() {
        // Cancels pending calls by passing each endpoint URL to OkGo's cancelTag, so only requests
        // whose tag equals one of these exact URLs are stopped.
        OkGo.getInstance().cancelTag("http://api.example/home/order/createQrCode");
        OkGo.getInstance().cancelTag("http://api.example/home/order/consumeOrder");
        OkGo.getInstance().cancelTag("http://api.example/home/order/addOrder");
        OkGo.getInstance().cancelTag("http://api.example/home/order/consumeOrder");
        OkGo.getInstance().cancelTag("http://api.example/home/order/editOrderAmount");
        OkGo.getInstance().cancelTag("http://api.example/home/order/getOrderByGuid");
        OkGo.getInstance().cancelTag("http://api.example/home/product/updateProductViewNumber");
        OkGo.getInstance().cancelTag("http://api.example/home/store/getStoreByGuid");
        OkGo.getInstance().cancelTag("http://api.example/home/order/complateOrder");
        OkGo.getInstance().cancelTag("http://api.example/home/product/getProductBuyNumber");
    }
}
