/*
 * Builds the order-creation request for an insurance purchase, posts it, and reports the outcome
 * to the view. requestCreateOrder first calls getRequestCreateOrder, which assembles one JSON
 * object holding user, product, coupon and insurance sections and returns CipherUtils.encode of
 * it. That result is posted with HttpUtils.post to the addOrder URL. The StringCallback then
 * parses the reply into BaseModel<GoodOrderResult> and calls the view's success or fail method.
 * cancelAllRequest passes that same URL as its cancel tag.
 */
package com.zaltano.echeshi.insurance.presenter;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.goods.model.GoodOrderResult;
import com.zaltano.echeshi.goods.model.Goods;
import com.zaltano.echeshi.goods.model.GoodsList;
import com.zaltano.echeshi.insurance.model.InsuranceType;
import com.zaltano.echeshi.profile.address.model.Address;
import com.zaltano.echeshi.profile.coupons.model.CouponList;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.HttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InsurancePresenterImpl implements InsuranceContact.InsurancePresenter {

    /**
     * Set once in the constructor and never cleared; the callbacks call it whenever a response
     * arrives.
     */
    private InsuranceContact.InsuranceView mAccidentView;

    public InsurancePresenterImpl(InsuranceContact.InsuranceView accidentView) {
        mAccidentView = accidentView;
    }

    @Override
    public void requestData(String url, String data) {

    }

    /**
     * Cancels OkGo requests tagged with the same URL that requestCreateOrder posts to.
     */
    @Override
    public void cancelAllRequest() {
        OkGo.getInstance().cancelTag("http://api.example/home/order/addOrder");
    }

    /**
     * Only JSONException is caught, so a null pInfo, spec, address, imageUrls, isPersonal,
     * transferTime or list throws NullPointerException back to the caller.
     */
    private String getRequestCreateOrder(Goods.SpecificationsBean spec, int count, String isPersonal,
                                         String idCardBackImageUrl, String idCardFrontImageUrl, String businessLicenseImageUrl,
                                         GoodsList.ListBean pInfo, List<InsuranceType> list, CouponList.ListBean storeCoupon,
                                         CouponList.ListBean platformCoupon, String needBill, String carNum,
                                         String registerTime, String[] imageUrls, Address address, String transferTime) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Reads the static EcsApp.user, so a user with info must be set before an order is
            // built.
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
            jsonObject.put("order_need_invoice", needBill);
            jsonObject.put("order_priced_flag", pInfo.getProduct_priced_flag());

            // The product array always holds exactly this one product; count goes into amount
            // unchecked, so zero or negative values are sent as given.
            JSONArray productArray = new JSONArray();
            JSONObject product = new JSONObject();
            product.put("product_guid", pInfo.getProduct_guid());
            product.put("business_guid", pInfo.getProduct_platform_business_guid());
            product.put("amount", count);
            // 默认规格guid为101时传空
            if (spec.getSpecifications_guid().equals("101")) {
                product.put("specifications_guid", "");
            } else {
                product.put("specifications_guid", spec.getSpecifications_guid());
            }
            product.put("store_guid", pInfo.getStore_guid());
            productArray.put(product);
            jsonObject.put("product", productArray);

            //优惠券信息
            JSONArray couponsArray = new JSONArray();
            // Each coupon that is present adds one entry, so the array has zero, one or two
            // entries. Both entries use the product's store guid, even the platform coupon, and an
            // empty array is still sent when neither coupon is given.
            if (storeCoupon != null) {
                JSONObject storeCouponsObject = new JSONObject();
                storeCouponsObject.put("coupon_guid", storeCoupon.getCoupon_guid());
                storeCouponsObject.put("store_guid", pInfo.getStore_guid());
                couponsArray.put(storeCouponsObject);
            }

            if (platformCoupon != null) {
                JSONObject platformCouponsObject = new JSONObject();
                platformCouponsObject.put("coupon_guid", platformCoupon.getCoupon_guid());
                platformCouponsObject.put("store_guid", pInfo.getStore_guid());
                couponsArray.put(platformCouponsObject);
            }

            jsonObject.put("coupon", couponsArray);

            //保险信息
            JSONObject insuranceObject = new JSONObject();
            // The city is a fixed string rather than a value taken from any argument.
            insuranceObject.put("city", "呼和浩特");
            insuranceObject.put("car_number", carNum);
            // is_transfer is filled from the registerTime argument.
            insuranceObject.put("is_transfer", registerTime);    //过户
            insuranceObject.put("is_company", isPersonal);    //机构或个人标识
            // Only a transferTime containing 年 is sent; any string without that character leaves
            // transfer_time out of the request entirely.
            if (transferTime.contains("年")) {
                insuranceObject.put("transfer_time", transferTime);    //过户日期
            }

            JSONObject addressObject = new JSONObject();
            addressObject.put("contact", address.getAddress_link_man());
            addressObject.put("phone", address.getAddress_link_mobile());
            // The parts are joined with no separator, and Java string concatenation turns a null
            // part into the text null.
            addressObject.put("address_detial", address.getAddress_city() + address.getAddress_area() + address.getAddress_desc());

            insuranceObject.put("address", addressObject);

            JSONArray imageArray = new JSONArray();
            JSONObject frontObject = new JSONObject();
            // imageUrls must have at least two entries or this throws
            // ArrayIndexOutOfBoundsException; any entries past the second are ignored.
            frontObject.put("media_guid", imageUrls[0]);
            frontObject.put("order_media_classify", "21");
            imageArray.put(frontObject);
            JSONObject backObject = new JSONObject();
            backObject.put("media_guid", imageUrls[1]);
            backObject.put("order_media_classify", "22");
            imageArray.put(backObject);
            // With isPersonal "1" the array ends up with four entries, codes 21, 22, 24, 23 in
            // that order. Any other value gives three entries ending with code 25, and the unused
            // URL arguments are ignored.
            if (isPersonal.equals("1")) {
                JSONObject idBackObject = new JSONObject();
                idBackObject.put("media_guid", idCardBackImageUrl);
                idBackObject.put("order_media_classify", "24");

                imageArray.put(idBackObject);

                JSONObject idFrontObject = new JSONObject();
                idFrontObject.put("media_guid", idCardFrontImageUrl);
                idFrontObject.put("order_media_classify", "23");

                imageArray.put(idFrontObject);
            } else {
                JSONObject businessImageObject = new JSONObject();
                businessImageObject.put("media_guid", businessLicenseImageUrl);
                businessImageObject.put("order_media_classify", "25");

                imageArray.put(businessImageObject);
            }

            insuranceObject.put("photo", imageArray);

            //insurance_guid	险种ID（整型）
            //insurance_name	险种名称（字符串）
            //insurance_option	险种选项（字符串）
            //is_excess	是否主险的免赔险（0：否 1：是）（字符串）
            JSONArray insuranceTypes = new JSONArray();
            // An empty list yields an empty insurance_type array.
            for (InsuranceType insuranceType : list) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("insurance_guid", insuranceType.getInsurance_guid());
                jsonObject1.put("insurance_name", insuranceType.getInsurance_name());
                if (insuranceType.getInsurance_option().size() != 0) {
                    // optionPosition must lie within the option list's range; for options [A, B]
                    // and position 1 the value sent is B. Types with an empty option list get no
                    // insurance_option key.
                    jsonObject1.put("insurance_option", insuranceType.getInsurance_option().get(insuranceType.getOptionPosition()) + "");
                }
                // The main entry is always marked "0", even for a type whose excess is also
                // chosen.
                jsonObject1.put("is_excess", "0");
                // 是否包括了免赔险
                if (insuranceType.isExcess()) {
                    // The excess entry repeats the guid and name without insurance_option and is
                    // put before its main entry; for T1 with excess and T2 without, the array is
                    // [T1 excess, T1, T2].
                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("insurance_guid", insuranceType.getInsurance_guid());
                    jsonObject2.put("insurance_name", insuranceType.getInsurance_name());
                    jsonObject2.put("is_excess", "1");
                    insuranceTypes.put(jsonObject2);
                }
                insuranceTypes.put(jsonObject1);
            }

            insuranceObject.put("insurance_type", insuranceTypes);

            jsonObject.put("insurance", insuranceObject);

        } catch (JSONException e) {
            // After a JSONException the object keeps only the keys put before the failing call,
            // and that partial object is still encoded and returned.
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    @Override
    public void requestCreateOrder(Goods.SpecificationsBean spec, int count, String isPersonal,
                                   String idCardBackImageUrl, String idCardFrontImageUrl, String businessLicenseImageUrl,
                                   GoodsList.ListBean pInfo, List<InsuranceType> list, CouponList.ListBean storeCoupon,
                                   CouponList.ListBean platformCoupon, String needBill, String carNum,
                                   String registerTime, String[] imageUrls, Address address, String transferTime) {
        // The payload is built synchronously before posting, so an exception thrown while building
        // it propagates and no request is sent.
        String postData = getRequestCreateOrder(spec, count, isPersonal, idCardBackImageUrl,
                idCardFrontImageUrl, businessLicenseImageUrl, pInfo, list, storeCoupon, platformCoupon,
                needBill, carNum, registerTime, imageUrls, address, transferTime);
        HttpUtils.post("http://api.example/home/order/addOrder", postData, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // A JSONException from this parse is handled by the catch below, which also
                    // ends in requestCreateOrderFail.
                    BaseModel<GoodOrderResult> resultBaseModel = GsonUtils.fromJson(s,
                            new TypeToken<BaseModel<GoodOrderResult>>() {
                            });
                    // A null parse result is treated as failure, and every path through onSuccess
                    // calls exactly one view method.
                    if (resultBaseModel == null) {
                        mAccidentView.requestCreateOrderFail();
                        return;
                    }
                    // Only status 200 counts as success; any other status, even with a result
                    // present, goes to requestCreateOrderFail.
                    if (resultBaseModel.status == 200) {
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
                // The superclass handler runs before the view is told of the failure.
                super.onError(call, response, e);
                mAccidentView.requestCreateOrderFail();
            }
        });
    }
}
