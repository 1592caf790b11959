/*
 * Sends the bid screen's three requests and routes each reply to the view. A body is built as an
 * org.json object, passed through CipherUtils.encode and posted with HttpUtils; the StringCallback
 * parses the reply with GsonUtils into BaseModel and calls the view's success method when status
 * is 200, otherwise its fail method with the server's msg. A JSONException while parsing and any
 * error callback map to fixed fail messages. The only shared state is the view set in the
 * constructor, and cancelAllRequest cancels OkGo requests by tag using the three endpoint strings,
 * so those strings must stay equal to the tags the posts are sent with.
 */
package com.zaltano.echeshi.bid.presenter;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.bid.model.ChooseResult;
import com.zaltano.echeshi.business.order.model.StoreService;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.HttpUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BidPresenterImpl implements BidContract.BidPresenter{
    /**
     * View that every success and fail callback in this class reports to; assigned once in the
     * constructor.
     */
    private BidContract.BidView mBidView;
    public BidPresenterImpl(BidContract.BidView view){
        this.mBidView = view;
    }


    @Override
    public void requestBidBusiness() {
        HttpUtils.post("http://shop.example/home/store/listStoreByCuserGuid",getRequestBidBusinessData(),new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // The anonymous TypeToken subclass keeps List<StoreService> at runtime so Gson
                    // builds typed objects; a raw BaseModel would give result as generic maps.
                    BaseModel<List<StoreService>> baseModel = GsonUtils.fromJson(s, new TypeToken<BaseModel<List<StoreService>>>() {
                    });
                    // Only status 200 counts as success; any other value, including other 2xx
                    // codes, goes to the fail callback with the server's msg.
                    if (baseModel.status == 200) {
                        mBidView.requestBidSuccess(baseModel.result);
                    } else {
                        mBidView.requestBidFail(baseModel.msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unparseable reply gets a fixed data-error message instead of server text.
                    mBidView.requestBidFail("操作失败:数据异常");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The superclass handler runs first, then the view gets the same network message
                // whatever the exception was.
                super.onError(call, response, e);
                mBidView.requestBidFail("操作失败:请检查您的网络");
            }
        });
    }

    /**
     * Empty override required by BasePresenter; calling it sends nothing.
     */
    @Override
    public void requestData(String url, String requestData) {
    }

    @Override
    public void requestOffer(String price, String storeId, String bidId,String remark) {
        HttpUtils.post("http://shop.example/home/bid/bid",getRequestOfferData(price,storeId,bidId,remark),new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // A raw BaseModel is enough here because only status and msg are read; result
                    // is ignored.
                    BaseModel baseModel = GsonUtils.fromJson(s, new TypeToken<BaseModel>() {
                    });
                    if (baseModel.status == 200) {
                        mBidView.requestOfferSuccess();
                    } else {
                        mBidView.requestOfferFail(baseModel.msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mBidView.requestOfferFail("操作失败:数据异常");
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mBidView.requestOfferFail("操作失败:请检查您的网络");
            }
        });
    }

    @Override
    public void requestChooseBusiness(String bidBid, String storeId) {
        // bidBid goes out as bid_guid and storeId as striving_guid.
        HttpUtils.post("http://shop.example/home/bid/confirmBid",getRequestChooseBusinessData(bidBid,storeId),new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    BaseModel<ChooseResult> baseModel = GsonUtils.fromJson(s, new TypeToken<BaseModel<ChooseResult>>() {
                    });
                    if (baseModel.status == 200) {
                        mBidView.requestChooseBusinessSuccess(baseModel.result);
                    } else {
                        mBidView.requestChooseBusinessFail(baseModel.msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mBidView.requestChooseBusinessFail("操作失败:数据异常");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mBidView.requestChooseBusinessFail("操作失败:请检查您的网络");
            }
        });
    }

    private String getRequestChooseBusinessData(String bidid,String storeId) {
        JSONObject data = new JSONObject();
        try {
            data.put("striving_guid",storeId);
            data.put("bid_guid",bidid);
        } catch (JSONException e) {
            // A failed put is only printed; the partly filled object is still encoded and sent.
            e.printStackTrace();
        }
        return CipherUtils.encode(data);
    }

    /**
     * Example: price "100", storeId "s1", bidId "b1", remark "" builds
     * {"price":"100","bid_guid":"b1","store_guid":"s1","remark":""}; a null argument leaves its
     * key out, since org.json's put with a null value removes the mapping.
     */
    private String getRequestOfferData(String price, String storeId, String bidId,String remark) {
        JSONObject data = new JSONObject();
        try {
            data.put("price",price);
            data.put("bid_guid",bidId);
            data.put("store_guid",storeId);
            data.put("remark",remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(data);
    }

    private String getRequestBidBusinessData() {
        JSONObject data = new JSONObject();
        // Both the user and its info must be present; otherwise nothing is put and an empty object
        // is encoded and posted, so the request still goes out.
        if (EcsApp.user != null && EcsApp.user.getInfo() != null){
            try {
                data.put("cuser_guid",EcsApp.user.getInfo().getCuser_guid());
                // The business id is a constant; only cuser_guid changes with the logged-in user.
                data.put("business_guid","8ca58bc8-1792-4853-f1ce-3ffd0cfd51af");  //汽车维修
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return CipherUtils.encode(data);
    }

    @Override
    public void cancelAllRequest() {
        // One cancel per endpoint tag covers each of the three requests this class sends.
        OkGo.getInstance().cancelTag("http://shop.example/home/store/listStoreByCuserGuid");
        OkGo.getInstance().cancelTag("http://shop.example/home/bid/bid");
        OkGo.getInstance().cancelTag("http://shop.example/home/bid/confirmBid");
    }
}
