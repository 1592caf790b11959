/*
 * Creates an accident order. requestCreateOrder builds a JSON body from the caller's product,
 * coupon, invoice, address and car data, encodes it with CipherUtils and posts it through
 * HttpUtils. The reply is parsed as BaseModel<GoodOrderResult>: status 200 passes the result to
 * the view, while any other status, a null parse result, a parse exception or a network error
 * calls requestCreateOrderFail. cancelAllRequest cancels by the same URL string that the post
 * uses, and requestData does nothing.
 */
package com.zaltano.echeshi.accident.presenter;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.accident.model.AccidentCar;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.goods.model.GoodOrderResult;
import com.zaltano.echeshi.goods.model.Goods;
import com.zaltano.echeshi.goods.model.GoodsList;
import com.zaltano.echeshi.profile.coupons.model.Coupon;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.HttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccidentPresenterImpl implements AccidentContact.AccidentPresenter {

    /**
     * The view that gets every outcome; it is set once in the constructor, and the callbacks call
     * it directly.
     */
    private AccidentContact.AccidentView mAccidentView;

    public AccidentPresenterImpl(AccidentContact.AccidentView mAccidentView) {
        this.mAccidentView = mAccidentView;
    }

    @Override
    public void requestData(String tag, String url) {

    }

    @Override
    public void cancelAllRequest() {
        // Cancels OkGo requests tagged with the same URL string that requestCreateOrder posts to.
        OkGo.getInstance().cancelTag("http://ecs.example/home/order/addOrder");
    }

    /**
     * Builds the order JSON and returns it encoded by CipherUtils. A JSONException is only
     * printed, so the encoded body then holds just the keys that were put before the failure.
     */
    private String getRequestCreateOrder(
            Goods.SpecificationsBean specificationsBean,
            int amount,
            String product_type,
            String extraOrder,
            GoodsList.ListBean listBean,
            List<AccidentCar> list,
            Coupon storeCoupon,
            Coupon platformCoupon,
            String needInoice,
            String address,
            String addPoint){
        JSONObject jsonObject = new JSONObject();
        try {
            // EcsApp.user and its info are read without a check, so a signed-in user with loaded
            // info is required.
            jsonObject.put("cuser_guid",EcsApp.user.getInfo().getCuser_guid());
            jsonObject.put("order_guid", extraOrder);
            jsonObject.put("business_guid", "504d1a6c-0353-39ab-684e-ffe3bfeb6f4d");
            jsonObject.put("accident_type", product_type);
            // Without a listBean, the invoice flag, price flag, product and coupon keys are all
            // left out, and only the user, order, business, accident type and accident block are
            // sent.
            if (listBean != null) {
                jsonObject.put("order_need_invoice", needInoice);
                jsonObject.put("order_priced_flag", listBean.getProduct_priced_flag());
                JSONArray productArray = new JSONArray();
                JSONObject product = new JSONObject();
                product.put("product_guid", listBean.getProduct_guid());
                product.put("business_guid", listBean.getProduct_platform_business_guid());
                product.put("amount", amount);
                // A specification guid equal to "101" is sent as an empty string, and any other
                // guid is sent as is; specificationsBean must be non-null whenever listBean is.
                if (specificationsBean.getSpecifications_guid().equals("101")) {
                    product.put("specifications_guid", "");
                } else {
                    product.put("specifications_guid", specificationsBean.getSpecifications_guid());
                }
                product.put("store_guid", listBean.getStore_guid());
                productArray.put(product);
                jsonObject.put("product", productArray);
                // Both coupons are tagged with the listing's store guid, and the coupon array is
                // sent even when empty.
                JSONArray couponsArray = new JSONArray();
                if (storeCoupon != null) {
                    JSONObject storeCouponsObject = new JSONObject();
                    storeCouponsObject.put("coupon_guid", storeCoupon.getCoupon_guid());
                    storeCouponsObject.put("store_guid", listBean.getStore_guid());
                    couponsArray.put(storeCouponsObject);
                }
                if (platformCoupon != null) {
                    JSONObject platformCouponsObject = new JSONObject();
                    platformCouponsObject.put("coupon_guid", platformCoupon.getCoupon_guid());
                    platformCouponsObject.put("store_guid", listBean.getStore_guid());
                    couponsArray.put(platformCouponsObject);
                }
                jsonObject.put("coupon", couponsArray);
            }
            // The accident block is always sent, whether or not listBean exists.
            JSONObject accident = new JSONObject();
            accident.put("address_desc", address);
            accident.put("address_baidu_coordinate", addPoint);
            JSONArray carsArray = new JSONArray();
            // Each car adds only car_index and contact_phone; with org.json, a null tel removes
            // the key, so such a car has no contact_phone.
            for (AccidentCar car : list) {
                JSONObject carObject = new JSONObject();
                carObject.put("car_index", car.carId);
                carObject.put("contact_phone", car.tel);
                carsArray.put(carObject);
            }
            accident.put("cars", carsArray);
            jsonObject.put("accident", accident);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return CipherUtils.encode(jsonObject);
    }

    @Override
    public void requestCreateOrder(Goods.SpecificationsBean specificationsBean, int amount, String product_type,
                                   String extraOrder, GoodsList.ListBean listBean,
                                   List<AccidentCar> list, Coupon
                                           storeCoupon, Coupon platformCoupon,
                                   String needInoice,String address,String addPoint) {
        String body = getRequestCreateOrder(specificationsBean,amount,product_type
                ,extraOrder,listBean,list,storeCoupon,platformCoupon,needInoice,address,addPoint);
        HttpUtils.post("http://ecs.example/home/order/addOrder", body, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseModel<GoodOrderResult> resultBaseModel = GsonUtils.fromJson(s, new TypeToken<BaseModel<GoodOrderResult>>() {
                    });
                    // A null parse result counts as failure, the same as a non-200 status.
                    if (resultBaseModel == null) {
                        mAccidentView.requestCreateOrderFail();
                    } else if (resultBaseModel.status == 200) {
                        mAccidentView.requestCreateOrderSuccess(resultBaseModel.result);
                    } else {
                        mAccidentView.requestCreateOrderFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mAccidentView.requestCreateOrderFail();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The library's own error handling runs first, and then the view gets the same
                // failure call as for a bad reply.
                super.onError(call, response, e);
                mAccidentView.requestCreateOrderFail();
            }
        });
    }

}
