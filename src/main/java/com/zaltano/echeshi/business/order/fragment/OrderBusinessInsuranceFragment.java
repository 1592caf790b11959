/*
 * Shows the details of one insurance service order: it is created with an order id, asks the
 * server for that order, and fills the address, goods, price, user and insurance sections from the
 * reply. newInstance puts the id into the arguments, onCreate reads it back, and getPostData sends
 * it as order_guid to the address from getUrl. onSuccess parses the reply into a GoodsOrder,
 * replaces its other-info part with an InsuranceExtra, stores the order in mGoodsOrder and fills
 * the views. The click handlers and the add-info button read mGoodsOrder, so they rely on a reply
 * with status 200 having been handled first.
 */
package com.zaltano.echeshi.business.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.accident.adapter.AccidentProgressImageAdapter;
import com.zaltano.echeshi.base.fragment.BaseNetFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.common.view.pictureviewer.ImagePagerActivity;
import com.zaltano.echeshi.goods.fragment.GoodsOrderProcessFragment;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.insurance.fragment.InsuranceProcessFragment;
import com.zaltano.echeshi.insurance.model.InsuranceExtra;
import com.zaltano.echeshi.profile.message.model.RongImTargetWrapper;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderBusinessInsuranceFragment extends BaseNetFragment {

    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.iv_insurance_arrow)
    ImageView mIvInsuranceArrow;
    @Bind(R.id.layout_insurance_content_header)
    LinearLayout mLayoutInsuranceContentHeader;
    @Bind(R.id.tv_car_num)
    TextView mTvCarNum;
    @Bind(R.id.tv_is_transfer)
    TextView mTvIsTransfer;
    @Bind(R.id.tv_is_company)
    TextView mTvIsCompany;
    @Bind(R.id.tv_transfer_date)
    TextView mTvTransferDate;
    @Bind(R.id.layout_transfer_date)
    LinearLayout mLayoutTransferDate;
    @Bind(R.id.rv_image)
    RecyclerView mRvImage;
    @Bind(R.id.layout_insurance_content)
    LinearLayout mLayoutInsuranceContent;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_tel)
    TextView mTvTel;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.layout_goods_option_title)
    LinearLayout mLayoutGoodsOptionTitle;
    @Bind(R.id.iv_order_goods_image)
    ImageView mIvOrderGoodsImage;
    @Bind(R.id.tv_order_goods_name)
    TextView mTvOrderGoodsName;
    @Bind(R.id.tv_order_goods_single_price)
    TextView mTvOrderGoodsSinglePrice;
    @Bind(R.id.tv_goods_count)
    TextView mTvGoodsCount;
    @Bind(R.id.tv_goods_remove)
    TextView mTvGoodsRemove;
    @Bind(R.id.tv_goods_option_count)
    TextView mTvGoodsOptionCount;
    @Bind(R.id.tv_goods_add)
    TextView mTvGoodsAdd;
    @Bind(R.id.layout_goods_option)
    LinearLayout mLayoutGoodsOption;
    @Bind(R.id.tv_order_goods_price)
    TextView mTvOrderGoodsPrice;
    @Bind(R.id.layout_order_price)
    LinearLayout mLayoutOrderPrice;
    @Bind(R.id.layout_order_goods)
    LinearLayout mLayoutOrderGoods;
    @Bind(R.id.layout_progress)
    LinearLayout mLayoutProgress;
    @Bind(R.id.tv_order_code)
    TextView mTvOrderCode;
    @Bind(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @Bind(R.id.tv_pay_suc_order_price)
    TextView mTvPaySucOrderPrice;
    @Bind(R.id.tv_pay_suc_order_coupon)
    TextView mTvPaySucOrderCoupon;
    @Bind(R.id.tv_pay_suc_real_pay)
    TextView mTvPaySucRealPay;
    @Bind(R.id.tv_pay_suc_need_bill)
    TextView mTvPaySucNeedBill;
    @Bind(R.id.layout_need_bill)
    LinearLayout mLayoutNeedBill;
    @Bind(R.id.tv_pay_suc_order_time)
    TextView mTvPaySucOrderTime;
    @Bind(R.id.layout_order_goods_price)
    LinearLayout mLayoutOrderGoodsPrice;
    /**
     * Named like a button but declared as a LinearLayout; the binder casts the view to this type,
     * so the layout must keep a compatible view for this id.
     */
    @Bind(R.id.btn_server)
    LinearLayout mBtnServer;
    @Bind(R.id.btn_order_option_one)
    Button mBtnOrderOptionOne;
    @Bind(R.id.btn_order_option_two)
    Button mBtnOrderOptionTwo;


    /**
     * Order guid read from the arguments; it is sent in the request body and passed on to both
     * process screens.
     */
    private String orderId;
    /**
     * Null until a successful reply is parsed; the init methods, onClick and connUser all read
     * from it.
     */
    private GoodsOrder mGoodsOrder;

    @Override
    public String getUrl() {
        return "http://api.example/home/order/getOrderByGuid";
    }

    @Override
    public String getPostData() {
        // Builds a JSON object with the single key order_guid and returns it encoded by
        // CipherUtils. If orderId is null, put removes the key, so the body then carries an empty
        // object.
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
        // Screen title, meaning "Order details" in Chinese.
        return "订单详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_business_insurance;
    }

    @Override
    public void cancelRequest() {
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // Hides the goods controls that do not apply to this order before any data arrives; the
        // bound view fields must already be set when this runs.
        hideUI(rootView);
    }

    /**
     * The "orderId" key used here must match the one onCreate reads back.
     */
    public static OrderBusinessInsuranceFragment newInstance(String orderId) {
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        OrderBusinessInsuranceFragment fragment = new OrderBusinessInsuranceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, orderId stays null and the request goes out without an order_guid.
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
        }
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        try {
            // The anonymous TypeToken subclass keeps the full generic type BaseModel<GoodsOrder>
            // at runtime so Gson can build the nested result.
            BaseModel<GoodsOrder> model = GsonUtils.fromJson(result, new TypeToken<BaseModel<GoodsOrder>>() {
            });
            // Any status other than 200 is shown as an error, even if a result was sent.
            if (model.status == 200) {
                // The other-info part is written back to JSON and read again as InsuranceExtra.
                // The casts to InsuranceExtra in initAddress, initInsuranceInfo and onClick depend
                // on this replacement.
                String json = GsonUtils.toJson(model.result.getOrder_other_info());
                InsuranceExtra extra = GsonUtils.fromJson(json, new TypeToken<InsuranceExtra>() {
                });

                mGoodsOrder = model.result;
                mGoodsOrder.setOrder_other_info(extra);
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
        // When isFinish() reports true, no view is touched. The init calls do not depend on one
        // another's results; each reads mGoodsOrder directly.
        if (!isFinish()) {
            initAddress();
            initGoodsInfo();
            initOrderInfo();
            initUserInfo();
            initInsuranceInfo();
            initButton();
        }
    }

    private void initInsuranceInfo() {
        InsuranceExtra insuranceExtra = (InsuranceExtra) mGoodsOrder.getOrder_other_info();
        if (insuranceExtra != null) {
            mTvCarNum.setText(insuranceExtra.getCar_number());
            // An is_transfer of "2" is shown as yes and reveals the transfer date row. Any other
            // value shows no and leaves that row as the layout has it.
            if (insuranceExtra.getIs_transfer().equals("2")) {
                mTvIsTransfer.setText("是");
                mLayoutTransferDate.setVisibility(View.VISIBLE);
                mTvTransferDate.setText(insuranceExtra.getTransfer_time());
            } else {
                mTvIsTransfer.setText("否");
            }

            // A null or empty is_company shows no; otherwise "2" shows yes and any other value,
            // for example "1", shows no.
            if (TextUtils.isEmpty(insuranceExtra.getIs_company())) {
                mTvIsCompany.setText("否");
            } else {
                mTvIsCompany.setText(insuranceExtra.getIs_company().equals("2") ? "是" : "否");
            }

            // The horizontal image strip shows the files from getDriverImage; a tap opens the
            // full-screen pager at the tapped index.
            AccidentProgressImageAdapter.ImageSubAdapter imageSubAdapter = new AccidentProgressImageAdapter.ImageSubAdapter(getDriverImage());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvImage.setAdapter(imageSubAdapter);
            mRvImage.setLayoutManager(linearLayoutManager);
            imageSubAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(mContext, ImagePagerActivity.class);
                    intent.putExtra("image_index", position);
                    // The list is rebuilt from the order at tap time and wrapped as an ArrayList
                    // so it can go into the intent as a Serializable extra.
                    intent.putExtra("image_urls", new ArrayList<>(getDriverImage()));
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Keeps, in their original order, the files of the order media whose type is "2", and returns
     * an empty list when none match. For example, media typed "1", "2", "2" give the last two
     * files.
     */
    private List<String> getDriverImage() {
        List<String> list = new ArrayList<>();
        for (GoodsOrder.MediaBean mediaBean : mGoodsOrder.getOrder_media()) {
            if (mediaBean.getOrder_media_type().equals("2")) {
                list.add(mediaBean.getMedia_file());
            }
        }
        return list;
    }

    /**
     * Copies the detailed address, contact name and phone from the insurance extra's address into
     * the address section.
     */
    private void initAddress() {
        InsuranceExtra extra = (InsuranceExtra) mGoodsOrder.getOrder_other_info();
        if (extra != null) {
            mTvAddress.setText(extra.getAddress().getAddress_detial());
            mTvName.setText(extra.getAddress().getContact());
            mTvTel.setText(extra.getAddress().getPhone());
        }
    }

    private void initButton() {
        // Any status except "-1" shows the first option button, which opens the add-info screen
        // for this order with "1" as its second argument. For "-1" the button keeps its layout
        // visibility and gets no listener.
        if (!mGoodsOrder.getOrder_status().equals("-1")) {//显示追加资料按钮
            mBtnOrderOptionOne.setVisibility(View.VISIBLE);
            mBtnOrderOptionOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    start(OrderBusinessAddInfoFragment.newInstance(mGoodsOrder.getOrder_guid(), "1"));
                }
            });
        }
    }

    private void initUserInfo() {
        mTvPhone.setText(mGoodsOrder.getCuser_mobile_number());
    }

    /**
     * Hides the quantity stepper, the price row and the divider line of the shared goods item, and
     * shows the plain count text instead.
     */
    private void hideUI(View rootView) {
        mLayoutGoodsOption.setVisibility(View.GONE);
        mTvGoodsCount.setVisibility(View.VISIBLE);
        mLayoutOrderPrice.setVisibility(View.GONE);
        rootView.findViewById(R.id.view_goods_item_line).setVisibility(View.GONE);

    }

    private void initOrderInfo() {
        if (mGoodsOrder != null) {
            mTvPaySucRealPay.setText(DataUtils.moneyText(Long.valueOf(mGoodsOrder.getOrder_amount())));
            mTvPaySucOrderCoupon.setText(DataUtils.moneyText(Long.valueOf(mGoodsOrder.getOrder_coupon_val())));
            // The original price is recomputed as the paid amount plus the coupon value: with
            // amount "9000" and coupon "1000" the price row gets moneyText(10000). Long.valueOf
            // parses these fields, so they must be whole-number strings.
            long price = Long.valueOf(mGoodsOrder.getOrder_amount()) + Long.valueOf(mGoodsOrder.getOrder_coupon_val());
            mTvPaySucOrderPrice.setText(DataUtils.moneyText(price));
            // The creation time is converted from its timestamp to a date and shown as yyyy.MM.dd
            // HH:mm:ss.
            mTvPaySucOrderTime.setText(DataUtils.formatData(DataUtils.TimeStamp2date(Long.valueOf(mGoodsOrder.getOrder_create_time())), "yyyy.MM.dd HH:mm:ss"));
            mTvOrderCode.setText(mGoodsOrder.getOrder_code());
            // An order_need_invoice of "2" reveals the invoice row; otherwise the row keeps its
            // layout visibility.
            if (mGoodsOrder.getOrder_need_invoice().equals("2")) {
                mLayoutNeedBill.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initGoodsInfo() {
        // Only the first product is shown; with an empty product list the goods section keeps its
        // layout defaults.
        if (mGoodsOrder != null && mGoodsOrder.getProduct().size() != 0) {
            mTvGoodsCount.setText(mGoodsOrder.getProduct().get(0).getOrder_product_amount());
            // Without a specification name, the product is labelled with "默认规格" (default
            // specification) in brackets, giving for example "Name[默认规格]".
            if (TextUtils.isEmpty(mGoodsOrder.getProduct().get(0).getSpecifications_name())) {
                mTvOrderGoodsName.setText(mGoodsOrder.getProduct().get(0).getProduct_name() + "[" + "默认规格" + "]");
            } else {
                mTvOrderGoodsName.setText(mGoodsOrder.getProduct().get(0).getProduct_name() + "[" + mGoodsOrder.getProduct().get(0).getSpecifications_name() + "]");
            }
            mTvOrderGoodsSinglePrice.setText(DataUtils.moneyText(Long.valueOf(mGoodsOrder.getProduct().get(0).getOrder_product_unit_price())));
            ImageUtils.loadImage(getContext(), mGoodsOrder.getProduct().get(0).getProduct_image(), mIvOrderGoodsImage);
        }
    }

    /**
     * Called through the binder's debounced listeners for these four ids. The progress and server
     * cases read the order loaded in onSuccess, the c-process case uses only orderId, and the
     * header case only toggles views.
     */
    @OnClick({R.id.layout_progress, R.id.layout_c_process, R.id.btn_server, R.id.layout_insurance_content_header})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_progress:
                InsuranceExtra extra = (InsuranceExtra) mGoodsOrder.getOrder_other_info();
                // Passes the order id, the privilege and original fees, the insurance images, the
                // insurance name and type, the paid amount and the remark to the insurance process
                // screen.
                start(InsuranceProcessFragment.newInstance(orderId, extra.getPrivilege_fee(), extra.getOriginal_fee(),
                        getInsuranceImage(), extra.getInsurance_name(), extra.getInsurance_type(), mGoodsOrder.getOrder_amount(), extra.getRemark()));
                break;
            case R.id.layout_c_process:
                // Opens the goods order process screen for this order with "2" as its second
                // argument.
                start(GoodsOrderProcessFragment.newInstance(orderId, "2"));
                break;
            case R.id.btn_server:
                connUser();
                break;
            case R.id.layout_insurance_content_header:
                changeInsuranceContentVisiable();
                break;

        }
    }

    /**
     * Toggles the insurance details: a visible section becomes gone with a down arrow, and any
     * other state becomes visible with an up arrow.
     */
    private void changeInsuranceContentVisiable() {
        if (mLayoutInsuranceContent.getVisibility() == View.VISIBLE) {
            mLayoutInsuranceContent.setVisibility(View.GONE);
            mIvInsuranceArrow.setImageResource(R.drawable.ic_arrow_down);
        } else {
            mLayoutInsuranceContent.setVisibility(View.VISIBLE);
            mIvInsuranceArrow.setImageResource(R.drawable.ic_arrow_up);
        }
    }

    /**
     * The customer's mobile number serves as the chat target, the chat title and the number passed
     * to the call dialog.
     */
    private void connUser() {
        RongImTargetWrapper wrapper = new RongImTargetWrapper();
        wrapper.title = mGoodsOrder.getCuser_mobile_number();
        wrapper.target = mGoodsOrder.getCuser_mobile_number();
        showCallCuserDialog(mGoodsOrder.getCuser_mobile_number(), wrapper);
    }

    /**
     * Works like getDriverImage but keeps media whose classify value is "23"; only the insurance
     * process screen uses it.
     */
    private List<String> getInsuranceImage() {
        List<String> images = new ArrayList<>();
        for (GoodsOrder.MediaBean mediaBean : mGoodsOrder.getOrder_media()) {
            if (mediaBean.getOrder_media_classify().equals("23")) {
                images.add(mediaBean.getMedia_file());
            }
        }
        return images;
    }

}
