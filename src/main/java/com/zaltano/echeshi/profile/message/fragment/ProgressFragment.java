/*
 * Shows one order's progress entries in a list. newInstance puts the order id and type into the
 * arguments, onCreate copies them to fields, and getPostData sends them, encoded, to the URL from
 * getUrl. onSuccess receives the response body: status 200 fills the list through showProcess and
 * shows the content, while any other status or a parse failure shows the error view.
 */
package com.zaltano.echeshi.profile.message.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.base.fragment.BaseNetFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.order.goods.adapter.GoodsProcessAdapter;
import com.zaltano.echeshi.order.goods.model.GoodsProcess;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单进度列表，ProcessActivity 的一页：type "1" 商户进度，"2" 用户资料
 */
public class ProgressFragment extends BaseNetFragment {
    @Bind(R.id.rv_process)
    RecyclerView mRvProcess;

    /**
     * Both stay null when the fragment has no arguments.
     */
    private String orderId;
    private String type;

    /**
     * Arguments survive fragment recreation, which plain fields would not; onCreate reads the
     * values back from the Bundle.
     */
    public static BaseFragment newInstance(String orderId, String type) {
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putString("type", type);
        ProgressFragment fragment = new ProgressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
            type = getArguments().getString("type");
        }
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_progress;
    }

    @Override
    public String getUrl() {
        return "http://api.example/home/order/listOrderProcess";
    }

    @Override
    public String getPostData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null id or type leaves that key out of the JSON, because org.json's put removes a
            // mapping whose value is null.
            jsonObject.put("order_guid", orderId);
            jsonObject.put("process_type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the JSON text as single-line Base64, the same encoding every request in the
        // app uses through CipherUtils.
        return CipherUtils.encode(jsonObject);
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        try {
            // The anonymous TypeToken subclass keeps the List<GoodsProcess> element type at
            // runtime, so Gson builds GoodsProcess objects rather than plain maps.
            BaseModel<List<GoodsProcess>> listBaseModel = GsonUtils.fromJson(result, new TypeToken<BaseModel<List<GoodsProcess>>>() {
            });
            // Only 200 counts as success; any other status shows the error view and leaves the
            // list untouched.
            if (listBaseModel.status == 200) {
                showProcess(listBaseModel.result);
                showContentView();
            } else {
                showErrorView();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorView();
        }
    }

    /**
     * Each call builds a new adapter over the given list and sets a new vertical layout manager.
     */
    private void showProcess(List<GoodsProcess> processes) {
        GoodsProcessAdapter adapter = new GoodsProcessAdapter(processes);
        mRvProcess.setAdapter(adapter);
        mRvProcess.setLayoutManager(new LinearLayoutManager(getContext()));
        // 没有进度时显示空布局
        adapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_default_process_empty, (ViewGroup) mRvProcess.getParent(), false));
    }
}
