/*
 * Turns coupon actions on the screen into POST requests and routes each reply back to the view.
 * Each public request builds a JSON body in a matching helper, runs it through CipherUtils.encode
 * and posts it with HttpUtils. Most helpers add the user's cuser_guid and, when EcsApp.bdLocation
 * is set, the user's latitude and longitude. Each StringCallback parses the reply into a BaseModel
 * with GsonUtils and calls the view's success method only when status is 200. The view given to
 * the constructor is the only state, and cancelAllRequest asks OkGo to cancel requests by the
 * three endpoint URLs.
 */
package com.zaltano.echeshi.profile.coupons.presenter;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.profile.coupons.model.Coupon;
import com.zaltano.echeshi.profile.coupons.model.CouponList;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.HttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponPresenterImpl implements CouponContract.CouponPresenter {
    /**
     * Set once in the constructor and read by every network callback; nothing in this class clears
     * or replaces it.
     */
    private CouponContract.CouponView mCouponView;

    public CouponPresenterImpl(CouponContract.CouponView couponView) {
        this.mCouponView = couponView;
    }

    @Override
    public void requestData(String url, String data) {
    }

    @Override
    public void requestCoupons(String goodsId,String orderType) {
        String url = "http://ecs.example/home/coupon/listProductCoupon";
        // This body carries only product_guid and issuer, with no cuser_guid or location, unlike
        // the listCoupon requests.
        HttpUtils.post(url, getRequestCouponsData(goodsId,orderType), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseModel<List<Coupon>> baseModel = GsonUtils.fromJson(s, new TypeToken<BaseModel<List<Coupon>>>() {
                    });
                    // A null parse result and a non-200 status are reported the same way, through
                    // requestCouponsFail with no message.
                    if (baseModel == null) {
                        mCouponView.requestCouponsFail();
                    } else if (baseModel.status == 200) {
                        mCouponView.requestCouponsSuccess(baseModel.result);
                    } else {
                        mCouponView.requestCouponsFail();
                    }

                } catch (JSONException e) {
                    // Parse failures also end in requestCouponsFail, so the view hears back on
                    // every path that reaches this callback.
                    e.printStackTrace();
                    mCouponView.requestCouponsFail();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // super.onError runs first and the view is told afterwards; for this request a
                // network failure and a bad reply look identical to the view.
                super.onError(call, response, e);
                mCouponView.requestCouponsFail();
            }
        });
    }

    @Override
    public void requestUnGetCoupons() {
        String url = "http://ecs.example/home/coupon/listCoupon";
        // Sends is_get "0", whereas requestCouponsWithType sends "1" and requestGoodsCoupons sends
        // no is_get at all.
        HttpUtils.post(url, getRequestUnGetCouponsData(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseModel<CouponList> baseModel = GsonUtils.fromJson(s, new TypeToken<BaseModel<CouponList>>() {
                    });
                    if (baseModel != null && baseModel.status == 200) {
                        mCouponView.requestUnGetCouponsSuccess(baseModel.result);

                    } else {
                        // The server's msg is never shown for this request; any null or non-200
                        // reply gets the fixed data-error text, while the later requests pass
                        // baseModel.msg through.
                        mCouponView.requestUnGetCouponsFail("操作失败:数据异常");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mCouponView.requestUnGetCouponsFail("操作失败:数据异常");
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network errors get different fixed text from parse or status errors, which is
                // the only way the view can tell the two apart.
                mCouponView.requestUnGetCouponsFail("操作失败:请检查您的网络");
            }
        });

    }

    @Override
    public void requestGetCoupons(String couponsId, String goodsId) {
        String url = "http://ecs.example/home/coupon/userGetCoupon";
        HttpUtils.post(url, getRequestGetCouponsData(couponsId, goodsId), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // Raw BaseModel type, because only status and msg are read and no result type
                    // is needed.
                    BaseModel baseModel = GsonUtils.fromJson(s, new TypeToken<BaseModel>() {
                    });
                    if (baseModel != null && baseModel.status == 200) {
                        mCouponView.requestGetCouponsSuccess();

                    } else {
                        // The null check keeps a failed parse from dereferencing baseModel.
                        // Otherwise the server's message passes straight through: status 500 with
                        // msg "X" gives requestGetCouponsFail("X"), and a reply with no msg passes
                        // null.
                        mCouponView.requestGetCouponsFail(baseModel == null ? "操作失败:数据异常" : baseModel.msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mCouponView.requestGetCouponsFail("操作失败:数据异常");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mCouponView.requestGetCouponsFail("操作失败:请检查您的网络");
            }
        });
    }

    @Override
    public void requestGoodsCoupons(String goodsId, String storeId) {
        // Same endpoint as requestUnGetCoupons and requestCouponsWithType; only the body differs,
        // here with page size 20 and no is_get key.
        String url = "http://ecs.example/home/coupon/listCoupon";
        HttpUtils.post(url, getRequestGoodsCouponsData(goodsId, storeId), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseModel<CouponList> baseModel = GsonUtils.fromJson(s, new TypeToken<BaseModel<CouponList>>() {
                    });
                    if (baseModel != null && baseModel.status == 200) {
                        mCouponView.requestGoodsCouponsSuccess(baseModel.result);

                    } else {
                        mCouponView.requestGoodsCouponsFail(baseModel == null ? "操作失败:数据异常" : baseModel.msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mCouponView.requestGoodsCouponsFail("操作失败:数据异常");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mCouponView.requestGoodsCouponsFail("操作失败:请检查您的网络");
            }
        });
    }

    @Override
    public void requestCouponsWithType(String goodsId, String storeId,long totalMoney, String couponType) {
        // Same listCoupon endpoint, with the body adding coupon_issuer, order_money and is_get
        // "1".
        String url = "http://ecs.example/home/coupon/listCoupon";
        HttpUtils.post(url, getRequestCouponsWithTypeData(goodsId, storeId, totalMoney,couponType), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseModel<CouponList> baseModel = GsonUtils.fromJson(s, new TypeToken<BaseModel<CouponList>>() {
                    });
                    if (baseModel != null && baseModel.status == 200) {
                        mCouponView.requestCouponsWithTypeSuccess(baseModel.result);

                    } else {
                        mCouponView.requestCouponsWithTypeFail(baseModel == null ? "操作失败:数据异常" : baseModel.msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mCouponView.requestCouponsWithTypeFail("操作失败:数据异常");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mCouponView.requestCouponsWithTypeFail("操作失败:请检查您的网络");
            }
        });
    }

    /**
     * Builds the body for requestCouponsWithType. The price goes in as a long under order_money
     * while the paging values are strings, so 1999 gives "order_money":1999 next to
     * "curr_page":"1".
     */
    public String getRequestCouponsWithTypeData(String goodsId, String storeId, long useCouponPrice,String couponType) {
        JSONObject jsonObject = new JSONObject();
        try {
            // EcsApp.user and its info must be non-null here. They are dereferenced outside any
            // null check, and the catch below handles only JSONException.
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
            jsonObject.put("curr_page", "1");
            jsonObject.put("page_number", "20");
            jsonObject.put("coupon_issuer", couponType);
            jsonObject.put("is_get", "1");
            jsonObject.put("order_money", useCouponPrice);
            jsonObject.put("product_guid", goodsId);
            // Location keys are added only when a fix exists, so a body built without one simply
            // lacks user_lat and user_lng.
            if (EcsApp.bdLocation != null) {
                jsonObject.put("user_lat", EcsApp.bdLocation.getLatitude());
                jsonObject.put("user_lng", EcsApp.bdLocation.getLongitude());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON object goes to CipherUtils.encode, and the resulting string becomes the POST
        // body handed to HttpUtils.post.
        return CipherUtils.encode(jsonObject);
    }

    /**
     * Public like the helper above, so other code can build the same body; it sets no is_get,
     * coupon_issuer or order_money keys.
     */
    public String getRequestGoodsCouponsData(String goodsId, String storeId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
            jsonObject.put("curr_page", "1");
            jsonObject.put("page_number", "20");
            jsonObject.put("product_guid", goodsId);
            if (EcsApp.bdLocation != null) {
                jsonObject.put("user_lat", EcsApp.bdLocation.getLatitude());
                jsonObject.put("user_lng", EcsApp.bdLocation.getLongitude());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return CipherUtils.encode(jsonObject);
    }

    /**
     * The claim body holds only the user, coupon and product keys, with no paging or location.
     */
    private String getRequestGetCouponsData(String couponsId, String goodsId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
            jsonObject.put("coupon_guid", couponsId);
            jsonObject.put("product_guid", goodsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return CipherUtils.encode(jsonObject);
    }

    /**
     * Uses page size 100 rather than 20, with is_get "0"; only the first page is ever requested.
     */
    private String getRequestUnGetCouponsData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
            jsonObject.put("curr_page", "1");
            jsonObject.put("page_number", "100");
            jsonObject.put("is_get", "0");
            if (EcsApp.bdLocation != null) {
                jsonObject.put("user_lat", EcsApp.bdLocation.getLatitude());
                jsonObject.put("user_lng", EcsApp.bdLocation.getLongitude());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return CipherUtils.encode(jsonObject);
    }

    /**
     * The second argument goes out under the key issuer, not coupon_issuer as in the listCoupon
     * bodies.
     */
    private String getRequestCouponsData(String goodsId,String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("product_guid",goodsId);
            jsonObject.put("issuer",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return CipherUtils.encode(jsonObject);
    }

    @Override
    public void cancelAllRequest() {
        // Cancels by URL for the three endpoints. Because three of the five requests share
        // listCoupon, the second call targets all three of them at once.
        OkGo.getInstance().cancelTag("http://ecs.example/home/coupon/listProductCoupon");
        OkGo.getInstance().cancelTag("http://ecs.example/home/coupon/listCoupon");
        OkGo.getInstance().cancelTag("http://ecs.example/home/coupon/userGetCoupon");
    }

}
