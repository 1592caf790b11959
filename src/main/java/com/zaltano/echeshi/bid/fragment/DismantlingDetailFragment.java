/*
 * Shows the process steps of a single bid. onCreate reads the bid id that newInstance stored in
 * the arguments, and getPostData sends it, encrypted, to the process endpoint. onSuccess parses
 * the reply into DismantlingProcess entries and keeps them in images. showSuccessView then
 * converts those entries with resetProcess and shows them through GoodsProcessAdapter. The bound
 * views are released in onDestroyView.
 */
package com.zaltano.echeshi.bid.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseNetFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.bid.model.DismantlingProcess;
import com.zaltano.echeshi.order.goods.adapter.GoodsProcessAdapter;
import com.zaltano.echeshi.order.goods.model.GoodsProcess;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DismantlingDetailFragment extends BaseNetFragment {

    @Bind(R.id.rv_dismantling)
    RecyclerView mRvDismantling;

    /**
     * Stays null when the fragment has no arguments.
     */
    private String bidId;
    /**
     * Set only on a status-200 reply, and read by resetProcess.
     */
    private List<DismantlingProcess> images;

    @Override
    public String getTitle() {
        return "拆解详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dismantling_detail;
    }

    @Override
    public String getUrl() {
        return "http://api.example/home/bid/listBidProcess";
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
    }

    @Override
    public String getPostData() {

        JSONObject jsonObject = new JSONObject();
        try {
            // org.json's put with a null value removes the key, so a null bidId sends no bid_guid
            // at all.
            jsonObject.put("bid_guid", bidId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views once the fragment's view is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragments created with newInstance always carry the bidId key.
        if (getArguments() != null) {
            bidId = getArguments().getString("bidId");
        }
    }

    public static DismantlingDetailFragment newInstance(String bidId) {

        Bundle args = new Bundle();
        // The key must match the one onCreate reads.
        args.putString("bidId", bidId);
        DismantlingDetailFragment fragment = new DismantlingDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        try {
            BaseModel<List<DismantlingProcess>> list = GsonUtils.fromJson(result,
                    new TypeToken<BaseModel<List<DismantlingProcess>>>() {
                    });
            // Only status 200 is treated as success; any other status shows the error view.
            if (list.status == 200) {
                images = list.result;
                // The list is filled before showContentView reveals it.
                showSuccessView();
                showContentView();
            } else {
                showErrorView();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorView();
        }
    }

    private void showSuccessView() {
        // A new adapter and layout manager are set on each successful load. The empty layout
        // appears when resetProcess returns no items.
        GoodsProcessAdapter goodsProcessAdapter = new GoodsProcessAdapter(resetProcess());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRvDismantling.setAdapter(goodsProcessAdapter);
        mRvDismantling.setLayoutManager(linearLayoutManager);
        goodsProcessAdapter.setEmptyView(
                LayoutInflater.from(getContext())
                        .inflate(R.layout.view_default_process_empty, (ViewGroup) mRvDismantling.getParent(),
                                false));
    }

    // Maps the bid process entries onto the GoodsProcess model used by GoodsProcessAdapter
    private List<GoodsProcess> resetProcess() {
        // One GoodsProcess is built per entry, in the same order. progress_guid is stored as
        // order_guid.
        List<GoodsProcess> goodsProcesses = new ArrayList<>();
        for (DismantlingProcess image : images) {
            GoodsProcess goodsProcess = new GoodsProcess();
            goodsProcess.setOrder_progress_time(image.getProgress_time());
            goodsProcess.setOrder_guid(image.getProgress_guid());
            goodsProcess.setOrder_progress_desc(image.getProgress_desc());
            List<GoodsProcess.MediaBean> list = new ArrayList<>();
            // Only the file and the guid of each media item are copied. For example, an entry with
            // two media items yields one GoodsProcess with two MediaBean items.
            for (DismantlingProcess.MediaBean mediaBean : image.getMedia()) {
                GoodsProcess.MediaBean goodsMediaBean = new GoodsProcess.MediaBean();
                goodsMediaBean.setMedia_file(mediaBean.getMedia_file());
                goodsMediaBean.setMedia_guid(mediaBean.getMedia_guid());
                list.add(goodsMediaBean);
            }
            goodsProcess.setMedia(list);
            goodsProcesses.add(goodsProcess);
        }
        return goodsProcesses;
    }

}
