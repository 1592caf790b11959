/*
 * Shows the handling progress of one insurance order. newInstance packs the order id, fees, price,
 * company, remark, image URLs and insurance type list into arguments, and onCreate copies them
 * into fields. getUrl and getPostData supply the endpoint and the encoded request body for the
 * base network fragment. onSuccess parses the reply into process steps. Only a status of 200 leads
 * to showSuccessView, which fills every list and text block from the stored fields and those
 * steps.
 */
package com.zaltano.echeshi.insurance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.accident.adapter.AccidentProgressImageAdapter;
import com.zaltano.echeshi.base.fragment.BaseNetFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.common.view.pictureviewer.ImagePagerActivity;
import com.zaltano.echeshi.insurance.adapter.InsuranceProgressTypeAdapter;
import com.zaltano.echeshi.insurance.model.InsuranceExtra;
import com.zaltano.echeshi.order.goods.adapter.GoodsProcessAdapter;
import com.zaltano.echeshi.order.goods.model.GoodsProcess;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.GsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InsuranceProcessFragment extends BaseNetFragment {


    @Bind(R.id.tv_insurance_company)
    TextView mTvInsuranceCompany;
    @Bind(R.id.rv_insurance_type)
    RecyclerView mRvInsuranceType;
    @Bind(R.id.rv_images)
    RecyclerView mRvImages;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.layout_insurance_image)
    LinearLayout mLayoutInsuranceImage;
    @Bind(R.id.tv_insurance_remark)
    TextView mTvInsuranceRemark;
    @Bind(R.id.layout_remark)
    LinearLayout mLayoutRemark;
    @Bind(R.id.tv_price1)
    TextView mTvPrice1;
    @Bind(R.id.tv_price2)
    TextView mTvPrice2;
    @Bind(R.id.rv_image)
    RecyclerView mRvImage;


    /**
     * These fields hold values copied from the arguments in onCreate. A key missing from the
     * arguments leaves its field null, which the TextUtils.isEmpty checks treat as empty.
     */
    private String insuranceCompany;
    private String remark;
    private String price;
    private String orderId;
    private String privilege_fee; //优惠之后的保价费
    private String original_fee; //原始的保价费
    private List<InsuranceExtra.InsuranceTypeBean> list;
    private List<String> images;
    /**
     * Set only from a reply with status 200, then handed to the process step adapter.
     */
    private List<GoodsProcess> mGoodsProcesses;

    private static final String URL_LIST = "http://api.example/home/order/listOrderProcess";

    @Override
    public String getUrl() {
        return URL_LIST;
    }

    @Override
    public String getPostData() {
        // The body holds a single order_guid key and is encoded by CipherUtils.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_guid", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    @Override
    public String getTitle() {
        return "处理进度";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_insurance_progress;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
    }

    private void initInsuranceImageAdapter() {
        // The caller has already checked images for null. An empty list leaves the image block at
        // whatever visibility the layout gives it.
        if (images.size() != 0) {
            initImageAdapter();
            mLayoutInsuranceImage.setVisibility(View.VISIBLE);
        }
    }

    private void initInfo() {
        if (TextUtils.isEmpty(insuranceCompany)) {
            mTvInsuranceCompany.setText("未确定");
        }else{
            mTvInsuranceCompany.setText(insuranceCompany);
        }

        // The remark block is only ever made visible here, never hidden, so an empty remark relies
        // on the layout's default.
        if (!TextUtils.isEmpty(remark)) {
            mLayoutRemark.setVisibility(View.VISIBLE);
            mTvInsuranceRemark.setText(remark);
        }
    }

    private void initPrice() {
        // An empty price and the string "0" both show the placeholder. Otherwise price must be a
        // whole-number string: "1500" is parsed as 1500 and passed to DataUtils.moneyText, while
        // "15.00" makes Long.valueOf throw NumberFormatException.
        if (TextUtils.isEmpty(price) || price.equals("0")) {
            mTvPrice2.setText("未确定");
        } else {
            mTvPrice2.setText(DataUtils.moneyText(Long.valueOf(price)));
        }

        // The fees are not parsed but shown as given after the ¥ sign, so "1200" becomes "¥1200".
        if (TextUtils.isEmpty(original_fee)){
            mTvPrice.setText("未确定");
        }else{
            mTvPrice.setText("¥" + original_fee);
        }

        if (TextUtils.isEmpty(privilege_fee)){
            mTvPrice1.setText("未确定");
        }else{
            mTvPrice1.setText("¥" + privilege_fee);
        }
    }

    private void initImageAdapter() {
        AccidentProgressImageAdapter.ImageSubAdapter imageSubAdapter = new AccidentProgressImageAdapter.ImageSubAdapter(images);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvImages.setAdapter(imageSubAdapter);
        mRvImages.setLayoutManager(linearLayoutManager);
        imageSubAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The viewer gets the tapped index and a new ArrayList copy of the URLs, which is
                // Serializable and so can travel in the intent.
                Intent intent = new Intent(getContext(), ImagePagerActivity.class);
                intent.putExtra("image_index", i);
                intent.putExtra("image_urls", new ArrayList<>(images));
                startActivity(intent);
            }
        });
    }

    private void initAdapter() {
        InsuranceProgressTypeAdapter adapter = new InsuranceProgressTypeAdapter(list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRvInsuranceType.setAdapter(adapter);
        mRvInsuranceType.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read only while the fragment is attached to an activity. getArguments()
        // must be non-null, which newInstance provides. The casts are unchecked, so the stored
        // objects must really be lists of the stated element types.
        if (getActivity() != null) {
            list = (List<InsuranceExtra.InsuranceTypeBean>) getArguments().getSerializable("list");
            insuranceCompany = getArguments().getString("insuranceCompany");
            remark = getArguments().getString("remark");
            price = getArguments().getString("price");
            orderId = getArguments().getString("orderId");
            privilege_fee = getArguments().getString("privilege_fee");
            original_fee = getArguments().getString("original_fee");
            images = (List<String>) getArguments().getSerializable("images");
        }
    }

    public static InsuranceProcessFragment newInstance(String orderId,String privilege_fee,String original_fee,List<String> images, String insuranceCompany, List<InsuranceExtra.InsuranceTypeBean> list, String price, String remark) {
        Bundle args = new Bundle();
        // The lists are cast to Serializable, so callers must pass list classes that implement it,
        // such as ArrayList, or the cast throws ClassCastException. These keys must match the ones
        // onCreate reads.
        args.putSerializable("list", (Serializable) list);
        args.putString("insuranceCompany", insuranceCompany);
        args.putString("remark", remark);
        args.putString("price", price);
        args.putString("original_fee", original_fee);
        args.putString("orderId", orderId);
        args.putString("privilege_fee", privilege_fee);
        args.putSerializable("images", (Serializable) images);
        InsuranceProcessFragment fragment = new InsuranceProcessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        try {
            // A status other than 200 shows the error view, and so does a JSONException from
            // parsing.
            BaseModel<List<GoodsProcess>> list = GsonUtils.fromJson(result, new TypeToken<BaseModel<List<GoodsProcess>>>() {
            });
            if (list.status == 200) {
                mGoodsProcesses = list.result;
                // The views are filled before showContentView, so the content appears already
                // populated.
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
        // Nothing is bound when isFinish() returns true. The steps are bound first, the image
        // block only when images is non-null, then the type list, prices and info text.
        if (!isFinish()) {
            initBusinessAddImageAdapter();
            if (images != null) {
                initInsuranceImageAdapter();
            }
            initAdapter();
            initPrice();
            initInfo();
        }
    }

    private void initBusinessAddImageAdapter() {


        GoodsProcessAdapter goodsProcessAdapter = new GoodsProcessAdapter(mGoodsProcesses);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRvImage.setAdapter(goodsProcessAdapter);
        mRvImage.setLayoutManager(linearLayoutManager);
        // The empty view is inflated against mRvImage's parent without being attached, so it takes
        // that parent's layout parameters. The adapter shows it when there are no steps.
        goodsProcessAdapter.setEmptyView(LayoutInflater.from(getContext())
                .inflate(R.layout.view_default_process_empty, (ViewGroup) mRvImage.getParent(), false));

    }
}
