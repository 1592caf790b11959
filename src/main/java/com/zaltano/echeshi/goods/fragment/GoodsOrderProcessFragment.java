/*
 * Loads the progress steps of one order from a server endpoint and lists them in a RecyclerView.
 * newInstance stores the order id and user type as arguments, and onCreate copies them into
 * fields. getPostData then turns them into an encoded JSON body for the request the base class
 * sends to getUrl. onSuccess parses the reply into a list of GoodsProcess entries and, on status
 * 200, builds the adapter over them; any other status or a parse failure shows the error view
 * instead.
 */
package com.zaltano.echeshi.goods.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseNetFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.order.goods.adapter.GoodsProcessAdapter;
import com.zaltano.echeshi.order.goods.model.GoodsProcess;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsOrderProcessFragment extends BaseNetFragment{
    @Bind(R.id.rv_image)
    RecyclerView mRvImage;
    /**
     * Filled from the arguments in onCreate; stays null if the fragment was built without
     * newInstance.
     */
    private String orderId;

    /**
     * Rows of the last successful reply; showSuccessView builds its adapter over this list.
     */
    private List<GoodsProcess> images;
    private String userType;

    @Override
    public String getTitle() {
        return "进度信息";
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_order_progress;
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
    }

    @Override
    public String getUrl() {
        return "http://api.carshop.example/home/order/listOrderProcess";
    }

    @Override
    public String getPostData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null orderId or userType leaves its key out of the body, since JSONObject.put with
            // a null value removes the mapping.
            jsonObject.put("order_guid", orderId);
            jsonObject.put("process_type", userType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    public static GoodsOrderProcessFragment newInstance(String orderId, String userType) {
        Bundle args = new Bundle();
        args.putString("orderId",orderId);
        args.putString("userType",userType);
        GoodsOrderProcessFragment fragment = new GoodsOrderProcessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null)
        {
            orderId =getArguments().getString("orderId");
            userType =getArguments().getString("userType");
        }
    }

    @Override
    public void onSuccess(String result) {
        // The base handler runs first, then the status picks the view: for example, status 200
        // with three entries shows three rows, while status 500 shows the error view.
        super.onSuccess(result);
        try {
            BaseModel<List<GoodsProcess>> listBaseModel =GsonUtils.fromJson(result,new TypeToken<BaseModel<List<GoodsProcess>>>(){});
            if(listBaseModel.status==200)
            {
                images = listBaseModel.result;
                showSuccessView();
                showContentView();
            }
            else {
                showErrorView();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorView();
        }


    }



    /**
     * Installs a fresh adapter and layout manager on every successful reply. The empty-state
     * layout is inflated against the list's parent only to get its layout params and is not
     * attached; the adapter shows it when images has no rows.
     */
    private void showSuccessView() {
        GoodsProcessAdapter goodsProcessAdapter = new GoodsProcessAdapter(images);
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(getContext());

        mRvImage.setAdapter(goodsProcessAdapter);
        mRvImage.setLayoutManager(linearLayoutManager);
        goodsProcessAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_default_process_empty, (ViewGroup) mRvImage.getParent(), false));
    }
}
