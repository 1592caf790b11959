/*
 * Lists the coupons that apply to one product at a given order amount and hands the chosen one
 * back to the opening screen. newInstance packs product id, coupon issuer type, the currently
 * selected coupon and the price into arguments, and onCreate copies them out. getPostData sends
 * product id, issuer type and price to getUrl as an encoded JSON body, and onSuccess feeds the
 * parsed list to showSuccessView. Tapping a row's use button, or the cancel button when a coupon
 * was already chosen, returns result code 101 with the key "coupons" and pops the screen.
 */
package com.zaltano.echeshi.goods.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.profile.coupons.adpater.CouponsAdapter;
import com.zaltano.echeshi.profile.coupons.model.Coupon;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCouponsFragment extends BaseListFragment {
    private String goodId;
    /**
     * Issuer type: "1" gives the store-coupon title; any other value gets the platform title.
     * Either way it is sent as issuer.
     */
    private String couponType;
    @Bind(R.id.rv_coupons)
    RecyclerView mRvCoupons;
    /**
     * Backs the click handler's list.get(i); showSuccessView swaps in each reply's list.
     */
    private List<Coupon> list = new ArrayList<>();
    /**
     * Order amount sent as order_money; Bundle.getLong gives 0 when the argument is absent.
     */
    private long price;
    @Bind(R.id.btn_cancel)
    Button mBtnCancel;

    /**
     * Null means nothing is chosen yet, which keeps the cancel button hidden.
     */
    private Coupon coupon;//已选优惠券

    @Override
    public String getUrl() {
        return "http://api.carshop.example/home/coupon/listProductCoupon";
    }

    @Override
    public String getPostData(int currentPage, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("product_guid",goodId);
            jsonObject.put("issuer",couponType);
            jsonObject.put("order_money",price);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    @Override
    public String getTitle() {
        // couponType must have been supplied through newInstance before the title is read.
        return couponType.equals("1")?"店铺优惠券":"平台优惠券";
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.add(0, 1, 0, "说明").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Id 1 matches the explanation item added in onCreateOptionsMenu; the dialog's only button
        // just closes it.
        if(item.getItemId() ==1)
        {
            AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                    .setTitle("提示")
                    .setMessage(R.string.text_coupons_alert)
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create();

            alertDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_oder_coupons;
    }

    public static OrderCouponsFragment newInstance(String goodId,String couponType,Coupon coupon,long price) {
        Bundle args = new Bundle();
        args.putString("goodId",goodId);
        args.putString("couponType",couponType);
        args.putSerializable("coupon", coupon);
        args.putLong("price",price);
        OrderCouponsFragment fragment = new OrderCouponsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null)
        {
            goodId = getArguments().getString("goodId");
            couponType = getArguments().getString("couponType");
            coupon = (Coupon) getArguments().getSerializable("coupon");
            price = getArguments().getLong("price");
        }
    }



    @Override
    public void initView(View view, Bundle savedInstanceState) {
        setCanRequest(true);
        initAdapter();

        // The cancel button is offered only when the caller passed a current coupon. It returns
        // 101 with a null "coupons" value, so the caller can tell a cleared choice from a picked
        // one by the null.
        if(coupon!=null)
        {
            mBtnCancel.setVisibility(View.VISIBLE);
            mBtnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("coupons",null);
                    setFramgentResult(101,bundle);
                    pop();
                }
            });
        }

        super.initView(view, savedInstanceState);
    }

    @Override
    public void cancelRequest() {
        super.cancelRequest();

    }

    /**
     * Clicks are matched by child view id, so only the btn_use view inside a row picks a coupon;
     * position i indexes the list field.
     */
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRvCoupons.setLayoutManager(linearLayoutManager);

        mBaseQuickAdapter = new CouponsAdapter(list);

        mRvCoupons.setLayoutManager(linearLayoutManager);
        mRvCoupons.setAdapter(mBaseQuickAdapter);
        mBaseQuickAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if(view.getId() == R.id.btn_use)
                {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("coupons", list.get(i));
                    setFramgentResult(101,bundle);
                    pop();
                }
            }
        });

    }


    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        try {
            BaseModel<List<Coupon>> listBaseModel = GsonUtils.fromJson(result,new TypeToken<BaseModel<List<Coupon>>>(){});
            // Three outcomes: status 200 shows the rows, while a null parse result or any other
            // status shows the error view, as does a JSONException from GsonUtils.
            if(listBaseModel==null)
            {
                showErrorView();
            }else {
                if(listBaseModel.status==200)
                {

                    showSuccessView(listBaseModel.result);

                }else  {
                    showErrorView();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorView();
        }

    }

    /**
     * Serves as the inflation parent for the empty view, so its layout params come from the list's
     * container.
     */
    @Override
    public ViewGroup getParentView() {
        return  (ViewGroup) mRvCoupons.getParent();
    }

    /**
     * Replacing list keeps list.get(i) in the click handler aligned with the rows just given to
     * the adapter. For example, a reply of two coupons makes positions 0 and 1 map to them, while
     * an empty reply shows the empty-coupon layout instead.
     */
    private void showSuccessView(List<Coupon> result) {

        list = result;

        if(list.size() ==0)
        {


            mBaseQuickAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_empty_coupons, getParentView(), false));
        }else {
            mBaseQuickAdapter.notifyDataChangedAfterLoadMore(list,false);
        }



        showContentView();
    }
}
