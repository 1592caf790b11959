/*
 * Shows the result of joining a group buy after payment. newInstance stores the order under the
 * "goods" argument, onCreate restores it, and initView fills the views from the order's
 * group-buying data. A waiting group gets a countdown and the number of people still missing; any
 * other status shows how long the group took to form. A share menu item downloads the first
 * product image and passes it, with a product link, to the share dialog, while the home and order
 * buttons navigate away.
 */
package com.zaltano.echeshi.pay.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.lzy.okgo.callback.BitmapCallback;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.goods.model.ShareModel;
import com.zaltano.echeshi.group.fragment.GroupCategoryFragment;
import com.zaltano.echeshi.main.MainActivity;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.HttpUtils;
import com.zaltano.echeshi.utils.ImageUtils;

import okhttp3.Call;
import okhttp3.Response;

public class GroupPaySuccessFragment extends BaseFragment {
    @Bind(R.id.iv_result)
    ImageView mIvResult;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_group_count)
    TextView mTvGroupCount;
    @Bind(R.id.tv_group_time)
    TextView mTvGroupTime;
    @Bind(R.id.tv_result)
    TextView mTvResult;
    @Bind(R.id.iv_goods)
    ImageView mIvGoods;
    @Bind(R.id.tv_goods)
    TextView mTvGoods;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_store)
    TextView mTvStore;
    @Bind(R.id.tv_count)
    TextView mTvCount;
    @Bind(R.id.view_count_down)
    CountdownView mViewCountDown;
    @Bind(R.id.tv_prefix)
    TextView mTvPrefix;
    @Bind(R.id.btn_home)
    Button mBtnHome;
    @Bind(R.id.btn_order)
    Button mBtnOrder;
    @Bind(R.id.tv_success_time)
    TextView mTvSuccessTime;
    /**
     * Read from the "goods" argument, not "order" as in the bid fragment. It stays null when no
     * arguments were given, and initView then leaves the views unfilled.
     */
    private GoodsOrder goods;

    public GroupPaySuccessFragment() {
    }

    public static GroupPaySuccessFragment newInstance(GoodsOrder goodsOrder) {
        Bundle args = new Bundle();
        args.putSerializable("goods", goodsOrder);
        GroupPaySuccessFragment fragment = new GroupPaySuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            goods = (GoodsOrder) getArguments().getSerializable("goods");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the freshly inflated view. onDestroyView unbinds them, so
        // the two calls must stay paired.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 1 is the id onOptionsItemSelected checks to start sharing. SHOW_AS_ACTION_ALWAYS
        // keeps the item as a toolbar icon.
        menu.add(0,1,0,"分享").setIcon(R.drawable.ic_share).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public String getTitle() {
        return "参团成功";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_pay_success;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // All view filling sits inside this check, so without a toolbar the screen keeps its
        // layout defaults.
        if(getToolbar()!=null) {
            getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    // CLEAR_TOP reuses a MainActivity already in the task and closes the
                    // activities above it, including this one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            if(goods!=null && goods.getGroup_buying()!=null) {
                mTvGroupCount.setText(goods.getGroup_buying().getGbr_person_cnt());
                mTvName.setText(goods.getGroup_buying().getGb_name());
                // Status "2" is treated as a group still waiting for members; every other status
                // is shown as formed.
                if(goods.getGroup_buying().getGb_status().equals("2")) {
                    mIvResult.setBackgroundResource(R.drawable.ic_pay_success_group_wait);
                    // Both counts are numeric strings, and a non-number makes parseInt throw. For
                    // example, 5 required and 3 already joined gives count 2.
                    int count = Integer.parseInt(goods.getGroup_buying().getGbr_person_cnt())-Integer.parseInt(goods.getGroup_buying().getGb_person_already());
                    SpannableString spannableString = new SpannableString("还差"+count+"人成团");
                    // The span skips the two leading characters and covers only the digits. For
                    // count 2 it colours index 2 to 3; for count 12, index 2 to 4.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ea8010")),2,String.valueOf(count).length()+2,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    mTvResult.setText(spannableString);
                    mTvPrefix.setText("剩余");


                    // The end time is multiplied by 1000 because CountdownView.start takes
                    // milliseconds, and the countdown runs down from that value.
                    mViewCountDown.start(Long.valueOf(goods.getGroup_buying().getGb_end_time())*1000);
                    // Overwrites the plain count set above with a "people group" label. The formed
                    // branch keeps the plain count.
                    mTvGroupCount.setText(goods.getGroup_buying().getGbr_person_cnt()+"人团");
                    mTvGroupTime.setText("(限"+goods.getGroup_buying().getGbr_time_limit()+"小时成团)");
                } else {
                    mIvResult.setBackgroundResource(R.drawable.ic_pay_success_group_over);
                    SpannableString spannableString = new SpannableString("恭喜已成团！");
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ea8010")),0,spannableString.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    mTvResult.setText(spannableString);
                    mTvPrefix.setText("成团用时");
                    mTvGroupTime.setText("(限"+goods.getGroup_buying().getGbr_time_limit()+"小时成团)");
                    mViewCountDown.setVisibility(View.GONE);
                    mTvSuccessTime.setVisibility(View.VISIBLE);
                    // The success-time text replaces the countdown, and its raw value goes
                    // straight to DataUtils.formatTime.
                    mTvSuccessTime.setText(DataUtils.formatTime(Long.valueOf(goods.getGroup_buying().getGb_sucess_time())));
                }

                // For both statuses, the product image and name come from the first product in the
                // order, alongside the store, the count and the amount.
                ImageUtils.loadRadiusImageWithCoupons(getContext(), goods.getProduct().get(0).getProduct_image(),10, mIvGoods);
                mTvGoods.setText(goods.getProduct().get(0).getProduct_name());
                mTvStore.setText(goods.getStore_name());
                mTvCount.setText("x" + goods.getOrder_product_cnt());
                mTvPrice.setText(DataUtils.money2Text(goods.getOrder_amount()));
            }
        }
    }

    @Override
    public void cancelRequest() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.btn_home, R.id.btn_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_home:
                Intent intent = new Intent(getContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case R.id.btn_order:
                // The order button pushes the group category list onto this fragment's stack
                // instead of opening an activity.
                start(GroupCategoryFragment.newInstance());
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Id 1 matches the share item added in onCreateOptionsMenu. The call still passes on to
        // super.
        if(item.getItemId()==1) {
            getShareImage();
        }
        return super.onOptionsItemSelected(item);
    }

    private void getShareImage() {
        // Sharing is skipped when the order or its product list is missing or empty, since the
        // first product supplies both the image and the link.
        if(goods!=null && goods.getProduct()!=null && goods.getProduct().size()!=0) {
            String url = goods.getProduct().get(0).getProduct_image();
            HttpUtils.downloadImage(url, new BitmapCallback() {
                @Override
                public void onSuccess(Bitmap bitmap, Call call, Response response) {
                    // The downloaded bitmap is compressed into JPEG bytes, the form in which
                    // ShareModel carries the image.
                    byte[] image = com.blankj.utilcode.utils.ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG);

                    ShareModel shareModel = new ShareModel();
                    // The link ends with the first product's guid. The title is the product's
                    // name, and the description is fixed text.
                    shareModel.url = "http://mall.example/weixinx/client/product/detail/from/2/product_guid/"+goods.getProduct().get(0).getProduct_guid();
                    shareModel.title = goods.getProduct().get(0).getProduct_name();
                    shareModel.desc = "我在e车事看到一款不错的产品，快来看看吧！";
                    shareModel.image = image;
                    showShareDialog(shareModel);
                }
            });
        }
    }

}
