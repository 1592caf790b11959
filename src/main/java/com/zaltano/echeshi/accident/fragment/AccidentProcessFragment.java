/*
 * Loads an order's processing steps from the server and shows them beside the vehicles, grouped
 * photos and remark passed in as arguments. onCreate reads the arguments, the base network
 * fragment sends getPostData to getUrl, and onSuccess parses the reply. Only on status 200 are the
 * three lists built together in showSuccessView. The photo list is made by grouping order media by
 * classify code and naming each group from the names table.
 */
package com.zaltano.echeshi.accident.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.accident.adapter.AccidentProgressImageAdapter;
import com.zaltano.echeshi.accident.adapter.AccidentProgressMasterAdapter;
import com.zaltano.echeshi.accident.model.AccidentExtra;
import com.zaltano.echeshi.accident.model.AccidentProgressImage;
import com.zaltano.echeshi.base.fragment.BaseNetFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.order.goods.adapter.GoodsProcessAdapter;
import com.zaltano.echeshi.order.goods.model.GoodsProcess;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccidentProcessFragment extends BaseNetFragment {
    @Bind(R.id.rv_master)
    RecyclerView mRvMaster;
    @Bind(R.id.rv_car_image)
    RecyclerView mRvCarImage;
    @Bind(R.id.tv_remark)
    TextView mTvRemark;
    @Bind(R.id.layout_accident_remark)
    LinearLayout mLayoutAccidentRemark;

    @Bind(R.id.rv_image)
    RecyclerView mRvImage;
    /**
     * Classify codes paired with the section titles shown in the photo list; findTitle searches
     * this list by each pair's second element.
     */
    private List<Pair<String, String>> names = Arrays.asList(
            Pair.create("现场照片", "11"), Pair.create("定损", "12"), Pair.create("委托协议", "13"),
            Pair.create("环车检查", "14"), Pair.create("司法鉴定", "15"), Pair.create("责任认定书", "16"),
            Pair.create("医疗及其他材料", "17"), Pair.create("补充车辆及相关照片", "18")
    );
    private List<AccidentProgressImage> list;
    private List<AccidentExtra.CarsBean> cars;
    private List<GoodsOrder.MediaBean> order_media;
    private String remark;
    private String orderId;
    private List<GoodsProcess> images;

    @Override
    public String getUrl() {
        return "http://api.example/home/order/listOrderProcess";
    }

    @Override
    public String getPostData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The order id is the only request field; if put fails, the empty object is still
            // encoded and sent.
            jsonObject.put("order_guid", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    @Nullable
    @Override
    public String getTitle() {
        return "进度处理";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_accident_progress;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
    }

    private void initMasterAdapter() {
        // Vehicles are listed vertically, with a horizontal divider between rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        AccidentProgressMasterAdapter masterAdapter = new AccidentProgressMasterAdapter(cars);
        mRvMaster.setAdapter(masterAdapter);
        mRvMaster.setLayoutManager(layoutManager);
        mRvMaster.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
    }

    private void initImageAdapter() {
        filterArray();
        // filterArray rebuilds list from order_media on each call, so this must run after onCreate
        // has read the arguments.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        AccidentProgressImageAdapter imageAdapter = new AccidentProgressImageAdapter(list);
        mRvCarImage.setLayoutManager(layoutManager1);
        mRvCarImage.setAdapter(imageAdapter);
    }

    private void filterArray() {
        HashMap<String, List<String>> map = new HashMap<>();
        // Media with classify "11" are skipped. Files of every other code are collected into one
        // list per code, in input order. For example, codes 12, 13, 12 give two groups: 12 with
        // two files and 13 with one.
        for (GoodsOrder.MediaBean mediaBean : order_media) {
            if (!mediaBean.getOrder_media_classify().equals("11")) {
                if (map.containsKey(mediaBean.getOrder_media_classify())) {
                    List<String> accidentImages = map.get(mediaBean.getOrder_media_classify());
                    accidentImages.add(mediaBean.getMedia_file());
                } else {
                    List<String> accidentImages = new ArrayList<>();
                    accidentImages.add(mediaBean.getMedia_file());
                    map.put(mediaBean.getOrder_media_classify(), accidentImages);
                }
            }
        }

        list = new ArrayList<>();
        // HashMap iteration has no fixed order, so the groups may appear in any order rather than
        // the order of names.
        for (String key : map.keySet()) {
            String title = findTitle(key);
            AccidentProgressImage progressImageAdapter = new AccidentProgressImage();
            progressImageAdapter.title = title;
            progressImageAdapter.images = map.get(key);
            list.add(progressImageAdapter);
        }
    }

    private String findTitle(String id) {
        for (Pair<String, String> name : names) {
            if (name.second.equals(id)) {
                return name.first;
            }
        }
        // A code missing from names gets an empty title, but its group is still shown.
        return "";
    }

    public static AccidentProcessFragment newInstance(String orderId, List<AccidentExtra.CarsBean> cars, List<GoodsOrder.MediaBean> order_media, String remark) {
        Bundle args = new Bundle();
        // Both lists are cast to Serializable, so the caller must pass list types that implement
        // it, or the cast throws.
        args.putSerializable("cars", (Serializable) cars);
        args.putSerializable("order_media", (Serializable) order_media);
        args.putString("remark", remark);
        args.putString("orderId", orderId);
        AccidentProcessFragment fragment = new AccidentProcessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // These unchecked casts rely on the bundle holding lists of the stated element types.
            cars = (List<AccidentExtra.CarsBean>) getArguments().getSerializable("cars");
            order_media = (List<GoodsOrder.MediaBean>) getArguments().getSerializable("order_media");
            remark = getArguments().getString("remark");
            orderId = getArguments().getString("orderId");
        }
    }

    @Override
    public void onSuccess(String result) {
        // Status 200 is the only success code. Any other status, or a parse exception, shows the
        // error view, and the vehicle, photo and remark views are then never filled.
        super.onSuccess(result);
        try {
            BaseModel<List<GoodsProcess>> list = GsonUtils.fromJson(result, new TypeToken<BaseModel<List<GoodsProcess>>>() {
            });
            if (list.status == 200) {
                images = list.result;
                // showSuccessView fills the lists before showContentView reveals them.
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

    private void initBusinessAddImageAdapter() {
        GoodsProcessAdapter imageAdapter = new GoodsProcessAdapter(images);
        LinearLayoutManager managerImage = new LinearLayoutManager(getContext());
        mRvImage.setAdapter(imageAdapter);
        mRvImage.setLayoutManager(managerImage);
        // The empty view is inflated against the RecyclerView's parent for its layout params but
        // is not attached. It is handed to the adapter as its empty view.
        imageAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_default_process_empty, (ViewGroup) mRvImage.getParent(), false));
    }

    private void showSuccessView() {
        initMasterAdapter();
        initImageAdapter();
        initBusinessAddImageAdapter();
        // The remark container becomes visible only for a non-empty remark; otherwise it keeps the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(remark)) {
            mLayoutAccidentRemark.setVisibility(View.VISIBLE);
            mTvRemark.setText(remark);
        }
    }
}
