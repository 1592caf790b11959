/*
 * Fetches a page of goods for the store screen and reports back to the view.
 * requestGoodsByServiceId builds the body with getRequestGoodsData and posts it through
 * HttpUtils.post, which tags the request with its URL and hands back decoded text. That text is
 * parsed into BaseModel<GoodsList>. A status of 200 sends the list to the view, and the other
 * handled outcomes call requestGoodsFail. cancelAllRequest cancels by that same URL tag.
 */
package com.zaltano.echeshi.store.presenter;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.goods.model.GoodsList;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.HttpUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class StorePresenterImpl implements StoreContract.StorePresenter {
    private StoreContract.StoreView mStoreView;

    public StorePresenterImpl(StoreContract.StoreView storeView) {
        this.mStoreView = storeView;
    }

    @Override
    public void requestData(String url, String jsonString) {

    }

    @Override
    public void cancelAllRequest() {
        // The tag must equal the URL string used in requestGoodsByServiceId, because
        // HttpUtils.post tags each request with its own URL. If one changes without the other,
        // in-flight requests can no longer be cancelled here.
        OkGo.getInstance().cancelTag("http://ecs.shop.example/home/product/listProduct");
    }

    @Override
    public void requestGoodsByServiceId(String pageSize, String pageNumber, String storeGuid, String levelOneId, String levelTwoId) {
        HttpUtils.post("http://ecs.shop.example/home/product/listProduct", getRequestGoodsData(pageSize, pageNumber, storeGuid, levelOneId, levelTwoId), new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {

                try {
                    // GsonUtils.fromJson turns any parse failure into a JSONException, which the
                    // catch below reports as a failure.
                    BaseModel<GoodsList> model = GsonUtils.fromJson(s, new TypeToken<BaseModel<GoodsList>>() {
                    });
                    // A null parse result is reported the same way as a non-200 status.
                    if (model == null) {
                        mStoreView.requestGoodsFail();
                    } else {
                        if (model.status == 200) {
                            mStoreView.requestGoodsSuccess(model.result.getList());
                        } else {
                            mStoreView.requestGoodsFail();
                        }
                    }

                } catch (JSONException e) {
                    mStoreView.requestGoodsFail();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // This path is also reached when the server returns an empty body, since
                // HttpUtils.post routes that to onError.
                mStoreView.requestGoodsFail();
            }

        });
    }

    /**
     * 获取商品请求数据
     */
    public String getRequestGoodsData(String pageSize, String pageNumber, String storeGuid, String levelOneId, String levelTwoId) {

        JSONObject jsonObject = new JSONObject();
        try {

            // pageNumber is sent under curr_page and pageSize under page_number, so the argument
            // order must follow the signature.
            jsonObject.put("curr_page", pageNumber);
            jsonObject.put("page_number", pageSize);
            jsonObject.put("store_guid", storeGuid);
            jsonObject.put("business_guid", levelOneId);
            jsonObject.put("category_guid", levelTwoId);
        } catch (Exception e) {

        }
        // The JSON is passed through CipherUtils.encode before posting, and HttpUtils.post applies
        // the matching decode to the response.
        return CipherUtils.encode(jsonObject);

    }


}
