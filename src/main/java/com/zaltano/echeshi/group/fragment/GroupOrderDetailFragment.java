/*
 * Shows one group-buying order. It fetches the order by id through a goods presenter, then fills
 * the store, goods and price sections and switches the status text, countdowns, QR block and up to
 * three option buttons based on the order and group status strings. The id travels from
 * newInstance through the arguments into orderId in onCreate. initView creates the presenter and
 * sends the request, and requestGoodsOrderInfoSuccess keeps the result in mGoodsOrder and renders
 * it. Views are bound in onCreateView and released in onDestroyView. Every other request callback
 * here has an empty body.
 */
package com.zaltano.echeshi.group.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.lid.lib.LabelImageView;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseOrderFragment;
import com.zaltano.echeshi.goods.fragment.GoodsFragment;
import com.zaltano.echeshi.goods.fragment.GoodsOrderProcessFragment;
import com.zaltano.echeshi.goods.model.GoodOrderResult;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.goods.presenter.GoodsContract;
import com.zaltano.echeshi.goods.presenter.GoodsPresenterImpl;
import com.zaltano.echeshi.profile.message.model.RongImTargetWrapper;
import com.zaltano.echeshi.store.model.Store;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.ImageUtils;

/**
 * 拼团详情
 */
public class GroupOrderDetailFragment extends BaseOrderFragment implements GoodsContract.GoodsView {

    @Bind(R.id.tv_un_pay_group)
    TextView mTvUnPayGroup;
    @Bind(R.id.layout_un_pay)
    LinearLayout mLayoutUnPay;
    @Bind(R.id.tv_wait_group)
    TextView mTvWaitGroup;
    @Bind(R.id.tv_count)
    TextView mTvCount;
    /**
     * Group deadline countdown for the waiting state. showWaitView starts it with the group end
     * value converted to milliseconds.
     */
    @Bind(R.id.view_count_down)
    CountdownView mViewCountDown;
    @Bind(R.id.layout_wait)
    LinearLayout mLayoutWait;
    @Bind(R.id.layout_prepare_offer_tips)
    LinearLayout mLayoutPrepareOfferTips;
    @Bind(R.id.tv_store_name)
    TextView mTvStoreName;
    @Bind(R.id.tv_store_tel)
    TextView mTvStoreTel;
    @Bind(R.id.tv_store_address)
    TextView mTvStoreAddress;
    @Bind(R.id.layout_order_store)
    LinearLayout mLayoutOrderStore;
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
    @Bind(R.id.tv_used)
    TextView mTvUsed;
    @Bind(R.id.tv_surplus)
    TextView mTvSurplus;
    @Bind(R.id.layout_use)
    LinearLayout mLayoutUse;
    @Bind(R.id.layout_c_process)
    LinearLayout mLayoutCProcess;
    @Bind(R.id.layout_progress)
    LinearLayout mLayoutProgress;
    @Bind(R.id.layout_group_member)
    LinearLayout mLayoutGroupMember;
    @Bind(R.id.tv_order_code)
    TextView mTvOrderCode;
    @Bind(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @Bind(R.id.tv_pay_suc_order_price)
    TextView mTvPaySucOrderPrice;
    @Bind(R.id.tv_coupon_label)
    TextView mTvCouponLabel;
    @Bind(R.id.tv_pay_suc_order_coupon)
    TextView mTvPaySucOrderCoupon;
    @Bind(R.id.tv_pay_suc_real_pay)
    TextView mTvPaySucRealPay;
    @Bind(R.id.tv_pay_suc_need_bill)
    TextView mTvPaySucNeedBill;
    @Bind(R.id.layout_need_bill)
    LinearLayout mLayoutNeedBill;
    @Bind(R.id.tv_create_time)
    TextView mTvCreateTime;
    @Bind(R.id.tv_pay_time)
    TextView mTvPayTime;
    @Bind(R.id.layout_pay_time)
    LinearLayout mLayoutPayTime;
    @Bind(R.id.tv_cancel_time)
    TextView mTvCancelTime;
    @Bind(R.id.layout_cancel_time)
    LinearLayout mLayoutCancelTime;
    @Bind(R.id.tv_refund_time)
    TextView mTvRefundTime;
    @Bind(R.id.layout_refund_time)
    LinearLayout mLayoutRefundTime;
    @Bind(R.id.layout_order_goods_price)
    LinearLayout mLayoutOrderGoodsPrice;
    @Bind(R.id.tv_cd_key)
    TextView mTvCdKey;
    /**
     * A LabelImageView, so initQRInfo can stamp a text label on the QR image when the code is
     * invalid or fully used.
     */
    @Bind(R.id.iv_qr)
    LabelImageView mIvQr;
    @Bind(R.id.tv_order_dead_time)
    TextView mTvOrderDeadTime;
    @Bind(R.id.layout_qr)
    LinearLayout mLayoutQr;
    /**
     * A layout acting as a button. Tapping it opens the store chat dialog through connServer.
     */
    @Bind(R.id.btn_server)
    LinearLayout mBtnServer;
    /**
     * Each state method makes visible only the option buttons it configures with setButton; the
     * other option buttons are left as they were.
     */
    @Bind(R.id.btn_order_option_one)
    Button mBtnOrderOptionOne;
    @Bind(R.id.btn_order_option_three)
    Button mBtnOrderOptionThree;
    @Bind(R.id.btn_order_option_two)
    Button mBtnOrderOptionTwo;
    @Bind(R.id.tv_over_group)
    TextView mTvOverGroup;
    @Bind(R.id.layout_over)
    LinearLayout mLayoutOver;
    /**
     * Payment deadline countdown for the unpaid state. It is hidden when order_pay_end_time is
     * negative and started when it is positive.
     */
    @Bind(R.id.view_pay_count_down)
    CountdownView mViewPayCountDown;
    /**
     * Shown instead of the unpaid block when the pay end time is exactly 0.
     */
    @Bind(R.id.layout_oay_timeout)
    LinearLayout mLayoutOayTimeout;
    @Bind(R.id.layout_refund)
    LinearLayout mLayoutRefund;
    @Bind(R.id.tv_refund_group)
    TextView tvRefundGroup;
    @Bind(R.id.tv_refund_content)
    TextView tvRefundContent;
    /**
     * Created in initView with this fragment as its view, so results come back through the request
     * callbacks below. It is null before that, which cancelRequest guards against.
     */
    private GoodsContract.GoodsPresenter mGoodsPresenter;

    @Override
    public String getTitle() {
        return "订单详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_order_detail;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The presenter has to exist before the request is sent. orderId was already filled from
        // the arguments in onCreate, which runs earlier in the fragment lifecycle.
        super.initView(view, savedInstanceState);
        mGoodsPresenter = new GoodsPresenterImpl(this);
        mGoodsPresenter.requestGoodsOrderInfo(orderId);
        // Reads bound fields, so it relies on the views being bound by this point.
        hideUI(view);
    }

    @Override
    public void cancelRequest() {
        // Guards the case where cancelRequest is called before initView has created the presenter.
        if (mGoodsPresenter != null) {
            mGoodsPresenter.cancelAllRequest();
        }
    }

    @Override
    public boolean canInit() {
        return true;
    }

    /**
     * Switches the goods row to display form: it hides the quantity editor and per-order price row
     * and shows the plain count text. The divider is looked up by id because it has no bound
     * field.
     */
    private void hideUI(View view) {
        mLayoutGoodsOption.setVisibility(View.GONE);
        mTvGoodsCount.setVisibility(View.VISIBLE);
        mLayoutOrderPrice.setVisibility(View.GONE);
        view.findViewById(R.id.view_goods_item_line).setVisibility(View.GONE);
    }

    /**
     * The "orderId" key must match the one read in onCreate. Fragment arguments are restored when
     * the system recreates the fragment, so the id survives that too.
     */
    public static GroupOrderDetailFragment newInstance(String order_guid) {
        Bundle args = new Bundle();
        args.putString("orderId", order_guid);
        GroupOrderDetailFragment fragment = new GroupOrderDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, for example when built with the plain constructor, orderId is left
        // unchanged.
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
        }
    }

    @Override
    public void requestStoreSuccess(Store store) {

    }

    @Override
    public void requestStoreFail() {

    }

    @Override
    public void requestCreateOrderSuccess(GoodOrderResult result) {

    }

    @Override
    public void requestCreateOrderFail() {

    }

    @Override
    public void requestGoodsOrderInfoSuccess(GoodsOrder goodsOrder) {
        // The order is stored even when nothing is rendered, and rendering happens only while
        // isFinish() returns false.
        this.mGoodsOrder = goodsOrder;
        if (!isFinish()) {
            showSuccessView();
        }
    }

    /**
     * The three init calls fill sections shared by every state, then one state view is chosen. The
     * status checks compare against distinct values, so at most one branch runs. A status matching
     * none of them, or status "2" with a group status other than "2" or "3", keeps only the shared
     * sections. showContentView runs last in every case.
     */
    private void showSuccessView() {
        initStoreInfo();
        initGoodsInfo();
        initOrderInfo();
        if (mGoodsOrder.getOrder_status().equals("1")) {
            showUnPayView();// 未支付
        }
        if (mGoodsOrder.getOrder_status().equals("2")) {
            // Only order status "2" also looks at the group status, for example order "2" with
            // group "3" leads to showOverView.
            if (mGoodsOrder.getGroup_buying().getGb_status().equals("2")) {
                showWaitView();// 待成团
            }
            if (mGoodsOrder.getGroup_buying().getGb_status().equals("3")) {
                showOverView();  // 已成团
            }

        }
        if (mGoodsOrder.getOrder_status().equals("-1")) {
            showCancelView(); // 已经取消
        }
        if (mGoodsOrder.getOrder_status().equals("3")) {
            showPrepareCommentView();// 待评价
        }
        if (mGoodsOrder.getOrder_status().equals("4")) {
            showAlreadyCommentView(); // 已经评价
        }
        if (mGoodsOrder.getOrder_status().equals("5")) {
            showRefundView(); // 退款中
        }
        showContentView();
    }

    /**
     * Replaces the QR and usage blocks with the refund block. It colours the group name and states
     * the refund amount.
     */
    private void showRefundView() {
        mTvOrderStatus.setText("退款中");
        mLayoutRefund.setVisibility(View.VISIBLE);
        mLayoutUse.setVisibility(View.GONE);
        mLayoutQr.setVisibility(View.GONE);
        String tips = "该订单属于" + mGoodsOrder.getGroup_buying().getGb_name();
        SpannableString spannableString = new SpannableString(tips);
        ForegroundColorSpan spColor = new ForegroundColorSpan(Color.parseColor("#ea8010"));
        // The prefix 该订单属于 is exactly 5 characters, so a span from index 5 to the end colours only
        // the group name. For a 4-character name that is indexes 5 to 9.
        spannableString.setSpan(spColor, 5, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvRefundGroup.setText(spannableString);
        // Formatted without the currency word because 元 is appended in the sentence itself.
        String price = DataUtils.money2TextWithOutYuan(mGoodsOrder.getOrder_amount());
        tvRefundContent.setText("您的订单已经取消,退款金额"+price+"元,预计3-5个工作日原路退回到您的账户中");
    }

    /**
     * The status text is set after initQRInfo, so 已成团 replaces any 已失效 or 已完成 label text that
     * initQRInfo wrote to mTvOrderStatus; the QR image label stays.
     */
    private void showOverView() {
        initQRInfo();
        initUse();
        mBtnOrderOptionThree.setVisibility(View.VISIBLE);
        setButton(214, "补充进度", R.drawable.ic_button_selector_blue, mBtnOrderOptionThree);
        mTvOrderStatus.setText("已成团");
        mLayoutOver.setVisibility(View.VISIBLE);
        mTvOverGroup.setText(mGoodsOrder.getGroup_buying().getGb_name());
        mLayoutPayTime.setVisibility(View.VISIBLE);
        mTvPayTime.setText(DataUtils.formatDate(mGoodsOrder.getOrder_pay_time(), "yyyy.MM.dd HH:mm:ss"));
    }

    /**
     * Does not set mTvOrderStatus itself, so here only initQRInfo may change it. Only the delete
     * button is offered.
     */
    private void showAlreadyCommentView() {
        initQRInfo();
        initUse();
        mLayoutOver.setVisibility(View.VISIBLE);
        mTvOverGroup.setText(mGoodsOrder.getGroup_buying().getGb_name());
        mLayoutPayTime.setVisibility(View.VISIBLE);
        mTvPayTime.setText(DataUtils.formatDate(mGoodsOrder.getOrder_pay_time(), "yyyy.MM.dd HH:mm:ss"));
        mBtnOrderOptionOne.setVisibility(View.VISIBLE);
        setButton(202, "删除订单", R.drawable.ic_button_selector_gray, mBtnOrderOptionOne);
    }

    /**
     * Same QR, usage, group and pay time display as the reviewed state, plus a second, comment
     * button next to delete.
     */
    private void showPrepareCommentView() {
        initQRInfo();
        initUse();
        mLayoutOver.setVisibility(View.VISIBLE);
        mTvOverGroup.setText(mGoodsOrder.getGroup_buying().getGb_name());
        mLayoutPayTime.setVisibility(View.VISIBLE);
        mTvPayTime.setText(DataUtils.formatDate(mGoodsOrder.getOrder_pay_time(), "yyyy.MM.dd HH:mm:ss"));
        mBtnOrderOptionOne.setVisibility(View.VISIBLE);
        mBtnOrderOptionTwo.setVisibility(View.VISIBLE);
        setButton(202, "删除订单", R.drawable.ic_button_selector_gray, mBtnOrderOptionOne);
        setButton(854, "去评价", R.drawable.ic_button_selector_orange, mBtnOrderOptionTwo);
    }

    /**
     * Hides the QR and usage blocks and offers only deletion.
     */
    private void showCancelView() {
        mLayoutQr.setVisibility(View.GONE);
        mLayoutUse.setVisibility(View.GONE);
        mBtnOrderOptionOne.setVisibility(View.VISIBLE);
        setButton(202, "删除订单", R.drawable.ic_button_selector_gray, mBtnOrderOptionOne);
        mTvOrderStatus.setText("已取消");

    }

    @Override
    public void delSuccess() {
        // After the base class handles the deletion, button one reads 已删除 and loses its listener
        // so it cannot be tapped again. Button two is hidden.
        super.delSuccess();
        mBtnOrderOptionOne.setText("已删除");
        mBtnOrderOptionOne.setOnClickListener(null);
        mBtnOrderOptionTwo.setVisibility(View.GONE);
    }

    /**
     * Shows the waiting group block with its countdown and the number of people still missing, and
     * hides the QR and usage blocks.
     */
    private void showWaitView() {
        mLayoutQr.setVisibility(View.GONE);
        mLayoutUse.setVisibility(View.GONE);
        mTvOrderStatus.setText("拼团中");
        mLayoutPayTime.setVisibility(View.VISIBLE);
        mTvPayTime.setText(DataUtils.formatDate(mGoodsOrder.getOrder_pay_time(), "yyyy.MM.dd HH:mm:ss"));
        mBtnOrderOptionThree.setVisibility(View.VISIBLE);
        setButton(214, "补充进度", R.drawable.ic_button_selector_blue, mBtnOrderOptionThree);
        mLayoutWait.setVisibility(View.VISIBLE);
        mTvWaitGroup.setText(mGoodsOrder.getGroup_buying().getGb_name());
        // The group end value is multiplied by 1000 because start takes milliseconds, for example
        // "1500" gives 1500000.
        long time = Long.valueOf(mGoodsOrder.getGroup_buying().getGb_end_time()) * 1000;
        mViewCountDown.start(time);
        // Missing members are the required count minus those already joined, for example 5 - 3
        // shows "2". A non-numeric string throws NumberFormatException from Integer.valueOf.
        int count = Integer.valueOf(mGoodsOrder.getGroup_buying().getGbr_person_cnt()) - Integer.valueOf(mGoodsOrder.getGroup_buying().getGb_person_already());
        mTvCount.setText(count + "");
    }


    private void initUse() {
        mTvUsed.setText("已使用：x" + mGoodsOrder.getOrder_consume_cnt());
        // Remaining is bought minus used, for example 3 bought and 1 used shows 已使用：x1 and 剩余：x2.
        long temp = Long.valueOf(mGoodsOrder.getOrder_product_cnt()) - Long.valueOf(mGoodsOrder.getOrder_consume_cnt());
        mTvSurplus.setText("剩余：x" + temp);
    }

    private void initQRInfo() {
        mTvCdKey.setText("消费码:" + mGoodsOrder.getOrder_consume_code());
        ImageUtils.loadImage(getContext(), mGoodsOrder.getOrder_consume_qrcode_file(), mIvQr);
        // Creation and invalid times go through TimeStamp2date and are shown as dates only, giving
        // a validity range such as 有效期:start到end.
        String start = DataUtils.formatData(DataUtils.TimeStamp2date(Long.valueOf(mGoodsOrder.getOrder_create_time())), "yyyy.MM.dd");
        String end = DataUtils.formatData(DataUtils.TimeStamp2date(Long.valueOf(mGoodsOrder.getOrder_invalid_time())), "yyyy.MM.dd");
        mTvOrderDeadTime.setText("有效期:" + start + "到" + end);
        // An invalid flag of "0" labels the code as invalid.
        if (mGoodsOrder.getOrder_is_invalid().equals("0")) {
            mIvQr.setLabelText("已失效");
            mTvOrderStatus.setText("已失效");
        }
        // Checked after the invalid flag, so when every item is used the completed label overrides
        // the invalid one. Long.equals compares the numeric values.
        if (Long.valueOf(mGoodsOrder.getOrder_consume_cnt()).equals(Long.valueOf(mGoodsOrder.getOrder_product_cnt()))) {
            mIvQr.setLabelText("已完成");
            mTvOrderStatus.setText("已完成");
        }

    }


    /**
     * Only the first product of the order is shown. An empty list hides the whole goods row, and
     * onClick checks the same condition before opening the goods page.
     */
    private void initGoodsInfo() {
        if (mGoodsOrder.getProduct().size() != 0) {
            mTvGoodsCount.setText(mGoodsOrder.getProduct().get(0).getOrder_product_amount());
            if (TextUtils.isEmpty(mGoodsOrder.getProduct().get(0).getSpecifications_name())) {
                mTvOrderGoodsName.setText(mGoodsOrder.getProduct().get(0).getProduct_name() + "[默认规格]");
            } else {
                mTvOrderGoodsName.setText(mGoodsOrder.getProduct().get(0).getProduct_name() + "[" + mGoodsOrder.getProduct().get(0).getSpecifications_name() + "]");
            }
            mTvOrderGoodsSinglePrice.setText(DataUtils.moneyText(Long.valueOf(mGoodsOrder.getProduct().get(0).getOrder_product_unit_price())));
            ImageUtils.loadImage(getContext(), mGoodsOrder.getProduct().get(0).getProduct_image(), mIvOrderGoodsImage);
            // Orders from the points-mall store, whose id comes from EcsApp.sEnum, show the unit
            // price in points. With sEnum null, or for any other store, the money price is kept.
            if (EcsApp.sEnum != null) {
                if (mGoodsOrder.getStore_guid().equals(EcsApp.sEnum.getPoints_mall_store_guid())) {
                    mTvOrderGoodsSinglePrice.setText(mGoodsOrder.getProduct().get(0).getOrder_product_unit_points_price() + "积分");
                } else {
                    mTvOrderGoodsSinglePrice.setText(DataUtils.moneyText(Long.valueOf(mGoodsOrder.getProduct().get(0).getOrder_product_unit_price())));
                }
            } else {
                mTvOrderGoodsSinglePrice.setText(DataUtils.moneyText(Long.valueOf(mGoodsOrder.getProduct().get(0).getOrder_product_unit_price())));
            }
        } else {
            mLayoutOrderGoods.setVisibility(View.GONE);
        }
    }

    private void initOrderInfo() {
        mTvPaySucRealPay.setText(DataUtils.moneyText(Long.valueOf(mGoodsOrder.getOrder_amount())));
        mTvPaySucOrderCoupon.setText(DataUtils.moneyText(Long.valueOf(mGoodsOrder.getOrder_coupon_val())));
        // The original price is rebuilt as paid amount plus coupon value, for example 9000 + 1000
        // gives 10000 passed to moneyText.
        long price = Long.valueOf(mGoodsOrder.getOrder_amount())
                + Long.valueOf(mGoodsOrder.getOrder_coupon_val());
        mTvPaySucOrderPrice.setText(DataUtils.moneyText((price)));
        mTvCreateTime.setText(DataUtils.formatData(DataUtils.TimeStamp2date(Long.valueOf(mGoodsOrder.getOrder_create_time())), "yyyy.MM.dd HH:mm:ss"));
        mTvOrderCode.setText(mGoodsOrder.getOrder_code());
        // An invoice flag of "2" reveals the invoice row; any other value leaves it as in the
        // layout.
        if (mGoodsOrder.getOrder_need_invoice().equals("2")) {
            mLayoutNeedBill.setVisibility(View.VISIBLE);
        }
        // For the points-mall store this overwrites the money texts set above, so it must stay
        // after them. For example an amount of "500" shows 500积分 as the price, -500积分 as the
        // deduction and zero as the real payment.
        if (EcsApp.sEnum != null && EcsApp.sEnum.getPoints_mall_store_guid().equals(mGoodsOrder.getStore_guid())) {
            mTvPaySucOrderPrice.setText(mGoodsOrder.getOrder_amount() + "积分");
            mTvCouponLabel.setText("抵扣积分：");
            mTvPaySucOrderCoupon.setText("-" + mGoodsOrder.getOrder_amount() + "积分");
            mTvPaySucRealPay.setText(DataUtils.money2Text("0"));
        }

    }


    private void initStoreInfo() {
        // Area and address are joined with no separator between them.
        mTvStoreAddress.setText(mGoodsOrder.getStore_physical_area() + mGoodsOrder.getStore_physical_addr());
        mTvStoreTel.setText(mGoodsOrder.getStore_physical_linktel());
        mTvStoreName.setText(mGoodsOrder.getStore_name());
    }


    /**
     * Offers cancel and progress buttons. It then shows either the priced QR view or the pay
     * button, and finally the payment countdown block chosen by the pay end time.
     */
    private void showUnPayView() {
        mBtnOrderOptionOne.setVisibility(View.VISIBLE);
        mBtnOrderOptionThree.setVisibility(View.VISIBLE);
        setButton(214, "补充进度", R.drawable.ic_button_selector_blue, mBtnOrderOptionThree);
        setButton(258, "取消订单", R.drawable.ic_button_selector_gray, mBtnOrderOptionOne);
        // A priced flag of "2" shows the QR info and the offer tips instead of a pay button.
        if (mGoodsOrder.getOrder_priced_flag().equals("2")) {
            initQRInfo();
            mLayoutUse.setVisibility(View.GONE);
            mLayoutPrepareOfferTips.setVisibility(View.VISIBLE);
        } else {
            mBtnOrderOptionTwo.setVisibility(View.VISIBLE);
            mTvOrderStatus.setText("已提交");
            setButton(113, "去支付", R.drawable.ic_button_selector_orange, mBtnOrderOptionTwo);
            mLayoutQr.setVisibility(View.GONE);
            mLayoutUse.setVisibility(View.GONE);
        }
        // Negative shows the group block without a countdown, 0 shows the timeout block, and a
        // positive value such as 900 starts the pay countdown at 900000 ms.
        long time = Long.valueOf(mGoodsOrder.getOrder_pay_end_time());
        if (time < 0) {
            mLayoutUnPay.setVisibility(View.VISIBLE);
            mTvUnPayGroup.setText(mGoodsOrder.getGroup_buying().getGb_name());
            mViewPayCountDown.setVisibility(View.GONE);

        } else if (time == 0) {
            mLayoutOayTimeout.setVisibility(View.VISIBLE);
        } else {
            mLayoutUnPay.setVisibility(View.VISIBLE);
            mTvUnPayGroup.setText(mGoodsOrder.getGroup_buying().getGb_name());
            mViewPayCountDown.start(time * 1000);
        }

    }

    /**
     * Builds the chat target from the order's store, using the store id as both target and
     * storeId, plus the current user's id and mobile number. It reads EcsApp.user, so it expects a
     * user to be set.
     */
    private void connServer() {
        RongImTargetWrapper targetWrapper = new RongImTargetWrapper();
        targetWrapper.title = mGoodsOrder.getStore_name();
        targetWrapper.target = mGoodsOrder.getStore_guid();
        targetWrapper.storeId = mGoodsOrder.getStore_guid();
        targetWrapper.orderId = orderId;
        targetWrapper.cGuid = EcsApp.user.getInfo().getCuser_guid();
        targetWrapper.cId = EcsApp.user.getInfo().getCuser_mobile_number();
        targetWrapper.from = "order";
        targetWrapper.requestData = true;
        showCallServerDialog(targetWrapper);
    }

    @Override
    public void requestGoodsOrderInfoFail() {

    }

    @Override
    public void requestConsumeSuccess() {

    }

    @Override
    public void requestConsumeFail() {

    }

    @Override
    public void requestCreateQRSuccess(String qrImage) {

    }

    @Override
    public void requestCreateQRFail() {

    }

    @Override
    public void requestEditOrderPriceSuccess() {

    }

    @Override
    public void requestEditOrderPriceFail() {

    }

    @Override
    public void requestSurplusRushBuyCountSuccess(int count) {

    }

    @Override
    public void requestSurplusRushBuyCountFail() {

    }

    @Override
    public void cancelSuccess() {
        // After the base class handles cancellation, option buttons one and two are hidden so no
        // further action is offered.
        super.cancelSuccess();
        mBtnOrderOptionOne.setVisibility(View.GONE);
        mBtnOrderOptionTwo.setVisibility(View.GONE);
    }

    @Override
    @OnClick({R.id.btn_server, R.id.layout_group_member,
            R.id.layout_order_goods, R.id.layout_prepare_offer_tips,
            R.id.layout_progress, R.id.layout_c_process})
    public void onClick(View v) {
        // The base class gets the click first. The switch then handles only the ids listed in
        // @OnClick, and any other id falls through with no action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_server:
                connServer();
                break;
            case R.id.layout_group_member:
                // Opens the member list for the order's group by its group id.
                start(GroupMemberFragment.newInstance(mGoodsOrder.getGroup_buying().getGb_guid()));
                break;
            case R.id.layout_order_goods:
                if (mGoodsOrder.getProduct().size() != 0) {
                    String goodsId = mGoodsOrder.getProduct().get(0).getProduct_guid();
                    String goodsName = mGoodsOrder.getProduct().get(0).getProduct_name();
                    start(GoodsFragment.newInstance(goodsId, null, goodsName));
                }
                break;
            case R.id.layout_prepare_offer_tips:
                mLayoutPrepareOfferTips.setVisibility(View.GONE);
                break;
            case R.id.layout_progress:
                // This case and the next open the same process page for this order, differing only
                // in the second argument.
                start(GoodsOrderProcessFragment.newInstance(orderId, "1"));
                break;
            case R.id.layout_c_process:
                start(GoodsOrderProcessFragment.newInstance(orderId, "2"));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from the base class. Binding right after it populates every
        // annotated field from that view.
        View mRootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown nulls all bound fields, so no view reference outlives
        // the view hierarchy.
        ButterKnife.unbind(this);
    }


}
