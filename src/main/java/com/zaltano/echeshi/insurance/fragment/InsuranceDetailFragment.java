/*
 * Shows the details of one insurance order, fetched by the order id given when the fragment is
 * created. After the view is set up, the goods presenter requests the order and calls back
 * requestGoodsOrderInfoSuccess. That callback turns the order's extra data into an InsuranceExtra
 * and stores it back on the order, then fills the store, goods, payment, car and address sections.
 * The order status string picks which buttons, labels and QR block are shown. Clicks on the
 * header, progress, service and tips views are routed through one onClick switch. Later actions
 * such as delete, cancel and re-offer are reported back through base-class callbacks that hide
 * buttons.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lid.lib.LabelImageView;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.accident.adapter.AccidentProgressImageAdapter;
import com.zaltano.echeshi.base.fragment.BaseOrderFragment;
import com.zaltano.echeshi.common.view.pictureviewer.ImagePagerActivity;
import com.zaltano.echeshi.goods.fragment.GoodsOrderProcessFragment;
import com.zaltano.echeshi.goods.model.GoodOrderResult;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.goods.presenter.GoodsContract;
import com.zaltano.echeshi.goods.presenter.GoodsPresenterImpl;
import com.zaltano.echeshi.insurance.model.InsuranceExtra;
import com.zaltano.echeshi.profile.message.model.RongImTargetWrapper;
import com.zaltano.echeshi.store.model.Store;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Acts as the presenter's view; most GoodsView callbacks are left empty, and only the order-info
 * success path drives the screen.
 */
public class InsuranceDetailFragment extends BaseOrderFragment implements GoodsContract.GoodsView {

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

    @Bind(R.id.iv_insurance_arrow)
    ImageView mIvInsuranceArrow;
    @Bind(R.id.layout_insurance_content_header)
    LinearLayout mLayoutInsuranceContentHeader;

    @Bind(R.id.tv_car_num)
    TextView mTvCarNum;
    @Bind(R.id.tv_is_transfer)
    TextView mTvIsTransfer;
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
    @Bind(R.id.tv_cd_key)
    TextView mTvCdKey;
    @Bind(R.id.iv_qr)
    LabelImageView mIvQr;
    @Bind(R.id.tv_order_dead_time)
    TextView mTvOrderDeadTime;

    @Bind(R.id.layout_qr)
    LinearLayout mLayoutQr;
    @Bind(R.id.btn_server)
    LinearLayout mBtnServer;
    @Bind(R.id.btn_order_option_one)
    Button mBtnOrderOptionOne;
    @Bind(R.id.btn_order_option_three)
    Button mBtnOrderOptionThree;
    @Bind(R.id.btn_order_option_two)
    Button mBtnOrderOptionTwo;
    @Bind(R.id.tv_is_company)
    TextView mTvIsCompany;
    @Bind(R.id.layout_prepare_offer_tips)
    LinearLayout mLayoutPrepareOfferTips;
    @Bind(R.id.btn_order_option_four)
    Button mBtnOrderOptionFour;


    /**
     * Created in initView with this fragment as its view, so every result arrives back through the
     * GoodsView methods below.
     */
    private GoodsPresenterImpl mGoodsPresenter;

    /**
     * The base fragment inflates this layout; the binder expects every bound id to be present in
     * it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_insurance_detail;
    }

    /**
     * The screen title, which reads "order details".
     */
    @Override
    public String getTitle() {
        return "订单详情";
    }

    /**
     * The key "orderId" has to match the one read in onCreate; the value is then used for the
     * order request, the chat target and both process screens.
     */
    public static InsuranceDetailFragment newInstance(String order_guid) {
        Bundle args = new Bundle();
        args.putString("orderId", order_guid);

        InsuranceDetailFragment fragment = new InsuranceDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the inherited orderId keeps its previous value, and that value is what
        // gets requested in initView.
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
        }
    }

    /**
     * The request is sent before hideUI runs; the visible layout is adjusted straight away, and
     * the data fills in when the callback arrives.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        // A new presenter is made each time the view is set up, and it holds this fragment as its
        // view.
        mGoodsPresenter = new GoodsPresenterImpl(this);
        mGoodsPresenter.requestGoodsOrderInfo(orderId);

        hideUI(view);
    }

    /**
     * 隐藏一些无用得UI
     */
    private void hideUI(View view) {
        //隐藏商品操作增减布局
        mLayoutGoodsOption.setVisibility(View.GONE);
        // The plain quantity text is forced visible, so it is shown in place of the add/remove row
        // hidden above.
        mTvGoodsCount.setVisibility(View.VISIBLE);
        //隐藏商品总计
        mLayoutOrderPrice.setVisibility(View.GONE);
        //隐藏虚线
        View line = view.findViewById(R.id.view_goods_item_line);
        // This divider is looked up by hand because it has no bound field; findViewById searches
        // the root view passed into initView.
        line.setVisibility(View.GONE);

    }

    /**
     * The store, order-creation and later callbacks with empty bodies are part of the shared
     * GoodsView contract and do nothing on this screen.
     */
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
        // The order is kept in the inherited field, because every init and show method as well as
        // onClick read it from there.
        mGoodsOrder = goodsOrder;
        Gson gson = new Gson();
        // The extra info is serialized back to JSON so it can be parsed again as the concrete
        // InsuranceExtra type, whatever form Gson first gave it.
        String json = gson.toJson(mGoodsOrder.getOrder_other_info());
        try {

            // If the parse fails with JSONException, the error view is shown through the catch
            // below.
            InsuranceExtra extra = GsonUtils.fromJson(json, new TypeToken<InsuranceExtra>() {
            });
            // A blank car number counts as a bad insurance order, and the error view is shown
            // instead of the details.
            if (!TextUtils.isEmpty(extra.getCar_number())) {
                // Writing the typed object back is what makes the later casts to InsuranceExtra in
                // initUserInfo, initAddress and onClick succeed.
                mGoodsOrder.setOrder_other_info(extra);
                // When isFinish() returns true the views are left as they are; nothing is drawn
                // and no error is shown either.
                if (!isFinish()) {
                    showSuccessView();
                }
            } else {
                showErrorView();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorView();
        }


    }

    private void initAddress() {
        // Reads the typed extra stored by the success callback; when it is null the address fields
        // stay empty.
        InsuranceExtra extra = (InsuranceExtra) mGoodsOrder.getOrder_other_info();
        if (extra != null) {
            mTvAddress.setText(extra.getAddress().getAddress_detial());
            mTvName.setText(extra.getAddress().getContact());
            mTvTel.setText(extra.getAddress().getPhone());
        }

    }

    /**
     * Fills all the info sections first; the status-specific views that follow change those
     * sections further, for example by replacing the status text.
     */
    private void showSuccessView() {
        initStoreInfo();
        initGoodsInfo();
        initOrderInfo();
        initUserInfo();
        initAddress();

        // Each status is compared on its own, but a status can equal only one of the values. "1"
        // gives the unpaid view, "2" the paid view, "-1" the cancelled view, "3" the
        // awaiting-review view and "4" the reviewed view. Any other value shows only the common
        // sections.
        if (mGoodsOrder.getOrder_status().equals("1")) {
            showUnPayView();
        }
        if (mGoodsOrder.getOrder_status().equals("2")) {
            showPayView();
        }
        if (mGoodsOrder.getOrder_status().equals("-1")) {
            showCancelView();
        }
        if (mGoodsOrder.getOrder_status().equals("3")) {
            showPrepareCommentView();
        }
        if (mGoodsOrder.getOrder_status().equals("4")) {
            showAlreadyCommentView();
        }
        // The content view is shown last, after every field has been filled.
        showContentView();
    }

    /**
     * 保险用户信息
     */
    private void initUserInfo() {
        // The car section is only filled when the typed extra is present.
        InsuranceExtra insuranceExtra = (InsuranceExtra) mGoodsOrder.getOrder_other_info();
        if (insuranceExtra != null) {
            mTvCarNum.setText(insuranceExtra.getCar_number());
            // A transfer flag of "2" shows "yes" and reveals the transfer date row; any other
            // value shows "no" and leaves the date row as it is.
            if (insuranceExtra.getIs_transfer().equals("2")) {
                mTvIsTransfer.setText("是");
                mLayoutTransferDate.setVisibility(View.VISIBLE);
                mTvTransferDate.setText(insuranceExtra.getTransfer_time());

            } else {
                mTvIsTransfer.setText("否");
            }
            // The company flag is only shown when set; "2" shows "yes", and any other non-empty
            // value shows "no".
            if (!TextUtils.isEmpty(insuranceExtra.getIs_company())) {
                mTvIsCompany.setText(insuranceExtra.getIs_company().equals("2") ? "是" : "否");
            }

            //初始化图片
            final AccidentProgressImageAdapter.ImageSubAdapter imageSubAdapter = new AccidentProgressImageAdapter.ImageSubAdapter(getDriverImage());
            // A horizontal LinearLayoutManager lays the licence images out in a single scrolling
            // row.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvImage.setAdapter(imageSubAdapter);
            mRvImage.setLayoutManager(linearLayoutManager);
            // A tap opens the full-screen image pager at the tapped position, with every image
            // from the order's licence list.
            imageSubAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // mContext is used here rather than getContext(), so the tap handler depends
                    // on the inherited context field being set.
                    Intent intent = new Intent(mContext, ImagePagerActivity.class);
                    intent.putExtra("image_index", position);
                    // The list is rebuilt from the order on each tap and wrapped in an ArrayList
                    // so it can be put into the Intent as an extra.
                    intent.putExtra("image_urls", new ArrayList<>(getDriverImage()));
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * 获取行驶证图路
     */
    private List<String> getDriverImage() {
        // Collects the media_file of each media entry whose order_media_type equals "2", keeping
        // the server's order; with no such entry the list is empty.
        List<String> list = new ArrayList<>();
        for (GoodsOrder.MediaBean mediaBean : mGoodsOrder.getOrder_media()) {
            if (mediaBean.getOrder_media_type().equals("2")) {
                list.add(mediaBean.getMedia_file());
            }
        }
        return list;
    }


    /**
     * 获取保险单图路
     */
    private List<String> getInsuranceImage() {
        // Same filtering as getDriverImage, but it matches on order_media_classify equal to "23";
        // the result is passed to the process screen.
        List<String> images = new ArrayList<>();
        for (GoodsOrder.MediaBean mediaBean : mGoodsOrder.getOrder_media()) {
            if (mediaBean.getOrder_media_classify().equals("23")) {
                images.add(mediaBean.getMedia_file());
            }
        }
        return images;
    }

    private void initStoreInfo() {
        // The area and the street address are joined with no separator between them.
        mTvStoreAddress.setText(mGoodsOrder.getStore_physical_area() + mGoodsOrder.getStore_physical_addr());
        mTvStoreTel.setText(mGoodsOrder.getStore_physical_linktel());
        mTvStoreName.setText(mGoodsOrder.getStore_name());
    }


    private void initGoodsInfo() {
        // Only the first product is shown; with an empty product list the goods row keeps its
        // layout defaults.
        if (mGoodsOrder.getProduct().size() != 0) {
            // The amount string is shown as it is, because hideUI made this count text the visible
            // one.
            mTvGoodsCount.setText(mGoodsOrder.getProduct().get(0).getOrder_product_amount());
            // The name gets the spec in brackets, or "[default spec]" when the spec is empty: for
            // example, product "A" with spec "B" reads "A[B]".
            if (TextUtils.isEmpty(mGoodsOrder.getProduct().get(0).getSpecifications_name())) {
                mTvOrderGoodsName.setText(mGoodsOrder.getProduct().get(0).getProduct_name() + "[默认规格]");
            } else {
                mTvOrderGoodsName.setText(mGoodsOrder.getProduct().get(0).getProduct_name() + "[" + mGoodsOrder.getProduct().get(0).getSpecifications_name() + "]");
            }
            // The unit price string has to parse as a long, otherwise Long.valueOf throws
            // NumberFormatException; moneyText formats the parsed number.
            mTvOrderGoodsSinglePrice.setText(DataUtils.moneyText(Long.valueOf(mGoodsOrder.getProduct().get(0).getOrder_product_unit_price())));
            // The product image is loaded into the goods row's image view with the shared image
            // utility.
            ImageUtils.loadImage(getContext(), mGoodsOrder.getProduct().get(0).getProduct_image(), mIvOrderGoodsImage);
        }

    }

    private void initOrderInfo() {
        // The amount and coupon strings must parse as longs, because Long.valueOf throws
        // NumberFormatException otherwise.
        mTvPaySucRealPay.setText(DataUtils.moneyText(Long.valueOf(mGoodsOrder.getOrder_amount())));
        mTvPaySucOrderCoupon.setText(DataUtils.moneyText(Long.valueOf(mGoodsOrder.getOrder_coupon_val())));
        // The order price shown is the paid amount plus the coupon value: for example, an amount
        // of "9000" and a coupon of "1000" give 10000, which is passed to moneyText.
        long price = Long.valueOf(mGoodsOrder.getOrder_amount()) + Long.valueOf(mGoodsOrder.getOrder_coupon_val());
        mTvPaySucOrderPrice.setText(DataUtils.moneyText(price));
        // The creation timestamp is parsed as a long, turned into a date and shown to the second.
        mTvPaySucOrderTime.setText(DataUtils.formatData(DataUtils.TimeStamp2date(Long.valueOf(mGoodsOrder.getOrder_create_time())), "yyyy.MM.dd HH:mm:ss"));
        mTvOrderCode.setText(mGoodsOrder.getOrder_code());
        // An invoice flag of "2" reveals the invoice row; for any other value the row keeps its
        // layout visibility.
        if (mGoodsOrder.getOrder_need_invoice().equals("2")) {//是否需要发票
            mLayoutNeedBill.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 已付款订单界面
     */
    private void showPayView() {
        // A paid order shows the QR block and a single supplement-progress button.
        initQRInfo();
        mBtnOrderOptionFour.setVisibility(View.VISIBLE);
        // setButton, from the base class, gets a numeric code, the label, a background drawable
        // and the button; the number is passed through as it is.
        setButton(214, "补充进度", R.drawable.ic_button_selector_blue, mBtnOrderOptionFour);
    }

    /**
     * 待付款订单界面
     */
    private void showUnPayView() {
        // An unpaid order always shows the cancel button and the supplement-progress button, then
        // branches on the priced flag.
        mBtnOrderOptionOne.setVisibility(View.VISIBLE);
        mBtnOrderOptionFour.setVisibility(View.VISIBLE);
        setButton(214, "补充进度", R.drawable.ic_button_selector_blue, mBtnOrderOptionFour);
        setButton(258, "取消订单", R.drawable.ic_button_selector_gray, mBtnOrderOptionOne);
        // With the priced flag equal to "2", the QR info is filled and the offer tips row is
        // shown. Otherwise the QR block is hidden, the status reads "awaiting payment", and pay
        // and re-quote buttons are added.
        if (TextUtils.equals(mGoodsOrder.getOrder_priced_flag(), "2")) {
            initQRInfo();
            mLayoutPrepareOfferTips.setVisibility(View.VISIBLE);

        } else {
            mLayoutQr.setVisibility(View.GONE);
            mTvOrderStatus.setText("待支付");
            mBtnOrderOptionTwo.setVisibility(View.VISIBLE);
            setButton(113, "去支付", R.drawable.ic_button_selector_orange, mBtnOrderOptionTwo);
            mBtnOrderOptionThree.setVisibility(View.VISIBLE);
            setButton(123, "重新报价", R.drawable.ic_button_selector_light_gray, mBtnOrderOptionThree);
        }
    }

    /**
     * 初始化二维码信息
     */
    private void initQRInfo() {
        // The consume code is shown with a "consume code:" prefix, and the QR image is loaded from
        // the order's file path.
        mTvCdKey.setText("消费码:" + mGoodsOrder.getOrder_consume_code());
        ImageUtils.loadImage(getContext(), mGoodsOrder.getOrder_consume_qrcode_file(), mIvQr);
        // The validity line runs from the creation date to the invalid-time date, each shown as
        // year.month.day.
        String start = DataUtils.formatData(DataUtils.TimeStamp2date(Long.valueOf(mGoodsOrder.getOrder_create_time())), "yyyy.MM.dd");
        String end = DataUtils.formatData(DataUtils.TimeStamp2date(Long.valueOf(mGoodsOrder.getOrder_invalid_time())), "yyyy.MM.dd");
        mTvOrderDeadTime.setText("有效期:" + start + "到" + end);
        // An order_is_invalid value of "0" labels the QR image and the status as "expired".
        if (mGoodsOrder.getOrder_is_invalid().equals("0")) {
            mIvQr.setLabelText("已失效");
            mTvOrderStatus.setText("已失效");
        }
        // When the consumed count equals the product count, the order is labelled "completed".
        // This check runs after the expired check, so with both true, for example 2 of 2 consumed
        // on an expired order, "completed" wins.
        if (Long.valueOf(mGoodsOrder.getOrder_consume_cnt()).longValue() == Long.valueOf(mGoodsOrder.getOrder_product_cnt()).longValue()) {
            mIvQr.setLabelText("已完成");
            mTvOrderStatus.setText("已完成");
        }
    }

    /**
     * 已评价订单界面
     */
    private void showAlreadyCommentView() {
        // A reviewed order shows the QR block and only the delete button.
        initQRInfo();
        mBtnOrderOptionOne.setVisibility(View.VISIBLE);
        setButton(202, "删除订单", R.drawable.ic_button_selector_gray, mBtnOrderOptionOne);

    }

    /**
     * 待评价订单界面
     */
    private void showPrepareCommentView() {
        // An order awaiting review shows the QR block with the delete button and the go-review
        // button.
        initQRInfo();
        mBtnOrderOptionOne.setVisibility(View.VISIBLE);
        mBtnOrderOptionTwo.setVisibility(View.VISIBLE);
        setButton(202, "删除订单", R.drawable.ic_button_selector_gray, mBtnOrderOptionOne);
        setButton(854, "去评价", R.drawable.ic_button_selector_orange, mBtnOrderOptionTwo);
    }

    /**
     * Called after the base class reports a deletion; the delete button becomes a "deleted" label.
     */
    @Override
    public void delSuccess() {
        super.delSuccess();
        mBtnOrderOptionOne.setText("已删除");
        // Clearing the listener stops a second delete request from that button.
        mBtnOrderOptionOne.setOnClickListener(null);
        mBtnOrderOptionTwo.setVisibility(View.GONE);
    }

    /**
     * 已取消界面
     */
    private void showCancelView() {
        // A cancelled order hides the QR block, shows only the delete button and sets the status
        // to "cancelled".
        mLayoutQr.setVisibility(View.GONE);
        mBtnOrderOptionOne.setVisibility(View.VISIBLE);
        setButton(202, "删除订单", R.drawable.ic_button_selector_gray, mBtnOrderOptionOne);
        mTvOrderStatus.setText("已取消");
    }

    /**
     * After a cancel, the first three buttons are hidden and button four keeps its current
     * visibility.
     */
    @Override
    public void cancelSuccess() {
        super.cancelSuccess();
        mBtnOrderOptionOne.setVisibility(View.GONE);
        mBtnOrderOptionTwo.setVisibility(View.GONE);
        mBtnOrderOptionThree.setVisibility(View.GONE);
    }


    /**
     * After a re-offer, the pay and re-quote buttons are hidden, so the order cannot be paid at
     * the old price from this screen.
     */
    @Override
    public void offerSuccess() {
        super.offerSuccess();
        mBtnOrderOptionTwo.setVisibility(View.GONE);
        mBtnOrderOptionThree.setVisibility(View.GONE);
    }

    /**
     * A failed order request does nothing here, so the screen stays in whatever state the base
     * fragment showed before.
     */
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


    /**
     * The binder wires these five ids, and each forwards to this method through a debounced
     * listener.
     */
    @OnClick({R.id.btn_server, R.id.layout_insurance_content_header, R.id.layout_progress, R.id.layout_prepare_offer_tips, R.id.layout_c_process})
    @Override
    public void onClick(View view) {
        // The base class sees every click first; the switch below then handles only the ids listed
        // in the annotation.
        super.onClick(view);
        // An id that matches no case is left to the base class alone.
        switch (view.getId()) {
            case R.id.layout_insurance_content_header://展开/收齐详细的内容
                changeInsuranceContentVisiable();
                break;
            case R.id.btn_server://在线客服
                connServer();
                break;
            case R.id.layout_progress://查看进度按钮
                // This depends on the success callback having stored an InsuranceExtra; before
                // that, the cast or the field reads would fail.
                InsuranceExtra extra = (InsuranceExtra) mGoodsOrder.getOrder_other_info();
                // The process screen gets the fees, the insurance image list, the name, the type,
                // the order amount and the remark, all taken from the loaded order.
                start(InsuranceProcessFragment.newInstance(orderId, extra.getPrivilege_fee(), extra.getOriginal_fee(), getInsuranceImage(), extra.getInsurance_name(), extra.getInsurance_type(), mGoodsOrder.getOrder_amount(), extra.getRemark()));
                break;
            case R.id.layout_prepare_offer_tips:
                // The tips row is only dismissed for as long as this view exists; nothing else
                // records that it was closed.
                mLayoutPrepareOfferTips.setVisibility(View.GONE);
                break;
            case R.id.layout_c_process:
                // Opens the shared goods process screen for this order with the fixed argument
                // "2".
                start(GoodsOrderProcessFragment.newInstance(orderId,"2"));
                break;
        }

    }

    /**
     * 展开收齐详细编辑保险文本相关得内容
     */
    private void changeInsuranceContentVisiable() {
        // Toggles the detail block, and the arrow follows the state: it points up when the block
        // is open and down when it is closed.
        if (mLayoutInsuranceContent.getVisibility() == View.VISIBLE) {
            mLayoutInsuranceContent.setVisibility(View.GONE);
            mIvInsuranceArrow.setImageResource(R.drawable.ic_arrow_down);
        } else {
            mLayoutInsuranceContent.setVisibility(View.VISIBLE);
            mIvInsuranceArrow.setImageResource(R.drawable.ic_arrow_up);
        }
    }

    /**
     * Builds the chat target from the loaded order and the logged-in user, then passes it to the
     * base class dialog.
     */
    private void connServer() {
        RongImTargetWrapper target = new RongImTargetWrapper();
        target.title = mGoodsOrder.getStore_name();
        // The store guid is used both as the chat target and as the store id.
        target.target = mGoodsOrder.getStore_guid();
        target.storeId = mGoodsOrder.getStore_guid();
        target.orderId = orderId;
        // Reads the current user from the app-wide EcsApp.user, so a user has to be logged in
        // before the service button is tapped.
        target.cGuid = EcsApp.user.getInfo().getCuser_guid();
        target.cId = EcsApp.user.getInfo().getCuser_mobile_number();
        target.from = "order";
        target.requestData = true;
        showCallServerDialog(target);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The base cleanup runs first, then unbind nulls every bound field, so no code may touch them
     * after this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
