/*
 * Sends comment submissions and comment-list queries to the server and reports each outcome to a
 * CommentView. Each request builds a JSONObject, encodes it with CipherUtils.encode, posts it
 * through HttpUtils.post and parses the reply into a BaseModel with GsonUtils. Only a non-null
 * model with status 200 counts as success. A null model, any other status, a JSONException or a
 * network error goes to the matching fail callback. cancelAllRequest cancels OkGo requests tagged
 * with the two endpoint URLs.
 */
package com.zaltano.echeshi.order.common.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.order.common.model.CommentList;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.HttpUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentPresenterImpl implements CommentContract.CommentPresenter {

    /**
     * Target of every success and fail callback; it is set once, in the constructor.
     */
    private CommentContract.CommentView mCommentView;

    public CommentPresenterImpl(CommentContract.CommentView commentView) {
        this.mCommentView = commentView;
    }

    @Override
    public void requestData(String url, String jsonStr) {

    }

    @Override
    public void cancelAllRequest() {
        // Cancellation is by tag. These strings match the URLs posted below, so keep both in step
        // when an endpoint changes.
        OkGo.getInstance().cancelTag("http://ecs.example/home/evaluate/addEvaluate");
        OkGo.getInstance().cancelTag("http://ecs.example/home/evaluate/listProductEvaluate");
    }

    /**
     * @see CommentPresenterImpl#getReqeustSubmitCommentData(GoodsOrder, GoodsOrder.ProductBean)
     */
    @Override
    public void requestSubmitComment(GoodsOrder.ProductBean productBean, GoodsOrder goodsOrder) {
        String jsonData = getReqeustSubmitCommentData(goodsOrder, productBean);
        HttpUtils.post("http://ecs.example/home/evaluate/addEvaluate", jsonData, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // The plain BaseModel type is enough here because only status is read; the
                    // result of a submission is ignored.
                    BaseModel baseModel = GsonUtils.fromJson(s, new TypeToken<BaseModel>() {
                    });
                    if (baseModel == null) {
                        mCommentView.requestSubmitCommentFail();
                    } else {
                        // Only status 200 counts as success. Any other status, including other 2xx
                        // codes, is reported as a failure.
                        if (baseModel.status == 200) {
                            mCommentView.requestSubmitCommentSuccess();
                        } else {
                            mCommentView.requestSubmitCommentFail();
                        }
                    }

                } catch (JSONException e) {
                    // fromJson is the only call here that can throw JSONException, so a malformed
                    // body ends up here and is reported as a failed submission.
                    e.printStackTrace();
                    mCommentView.requestSubmitCommentFail();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Lets the base StringCallback run its own error handling before the view is told.
                super.onError(call, response, e);
                mCommentView.requestSubmitCommentFail();
            }
        });
    }

    /**
     * @see CommentPresenterImpl#getRequestCommentListData(String, String, String, String)
     */
    @Override
    public void requestCommentList(String product_guid, String curr_page, String page_number, String evaluate_star) {
        String postData = getRequestCommentListData(product_guid, curr_page, page_number, evaluate_star);
        HttpUtils.post("http://ecs.example/home/evaluate/listProductEvaluate", postData, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // The generic token makes Gson fill result as a CommentList, whose field names
                    // must match the response keys.
                    BaseModel<CommentList> baseModel = GsonUtils.fromJson(s, new TypeToken<BaseModel<CommentList>>() {
                    });
                    if (baseModel != null) {
                        if (baseModel.status == 200) {
                            // If the response has no result, this passes null, so the view's
                            // success handler must cope with a null page.
                            mCommentView.requestCommentListSuccess(baseModel.result);
                        } else {
                            mCommentView.requestCommentListFail();
                        }

                    } else {
                        mCommentView.requestCommentListFail();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    mCommentView.requestCommentListFail();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mCommentView.requestCommentListFail();
            }
        });
    }


    /**
     * Builds the encoded body with product_guid, curr_page, page_number and evaluate_star.
     */
    private String getRequestCommentListData(String product_guid, String curr_page, String page_number, String evaluate_star) {
        // All four values are put in as strings, so the server receives "1" rather than 1 for
        // curr_page. A null argument drops its key, because JSONObject.put removes the mapping
        // when the value is null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("product_guid", product_guid);
            jsonObject.put("curr_page", curr_page);
            jsonObject.put("page_number", page_number);
            jsonObject.put("evaluate_star", evaluate_star);
        } catch (JSONException e) {
            // A put failure is only logged; the partly filled object is still encoded and sent.
            e.printStackTrace();
        }
        // The request body is the encoded form of this JSON, not the JSON text itself.
        return CipherUtils.encode(jsonObject);
    }


    /**
     * Builds the encoded body for submitting a comment on a product of an order.
     */
    private String getReqeustSubmitCommentData(GoodsOrder goodsOrder, GoodsOrder.ProductBean productBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            // EcsApp.user and its getInfo() must be non-null before a comment is submitted;
            // otherwise this line throws before any request is made.
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
            // A null or empty product guid is sent as an empty string instead of being dropped, so
            // this key is always present.
            jsonObject.put("product_guid", TextUtils.isEmpty(productBean.getProduct_guid()) ? "" : productBean.getProduct_guid());
            jsonObject.put("evaluate_content", productBean.getEvaluate_content());
            jsonObject.put("evaluate_star", productBean.getEvaluate_star());
            jsonObject.put("store_guid", goodsOrder.getStore_guid());
            // The three store ratings come from the product bean, so each product submission
            // carries its own store scores; only store_guid and order_guid are taken from
            // goodsOrder.
            jsonObject.put("store_attitude_star", productBean.getStore_attitude_star());
            jsonObject.put("store_level_star", productBean.getScore_level_star());
            jsonObject.put("store_environment_star", productBean.getScore_environment_star());
            jsonObject.put("order_guid",goodsOrder.getOrder_guid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }
}
