/*
 * Shows one accident order: reads the order id from the arguments, asks GoodsPresenterImpl for the
 * order, and fills the layout when requestGoodsOrderInfoSuccess delivers it. The order's extra
 * info is reparsed as AccidentExtra, and its cars are paired with the order's accident photos for
 * a list. The store, goods, price and consume-code sections and up to three action buttons are
 * then set from string flags on the order. An order with no store guid hides those sections and
 * shows only cancel and choose-service buttons. Clicks on five views go through onClick to open
 * chat, toggle the accident details, dismiss the tips row or start follow-on screens.
 */
package com.zaltano.echeshi.accident.fragment;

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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lid.lib.LabelImageView;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.accident.adapter.AccidentConfirmImageAdapter;
import com.zaltano.echeshi.accident.model.AccidentCar;
import com.zaltano.echeshi.accident.model.AccidentExtra;
import com.zaltano.echeshi.accident.model.AccidentImage;
import com.zaltano.echeshi.base.fragment.BaseOrderFragment;
import com.zaltano.echeshi.goods.fragment.GoodsOrderProcessFragment;
import com.zaltano.echeshi.goods.model.GoodOrderResult;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.goods.presenter.GoodsContract;
import com.zaltano.echeshi.goods.presenter.GoodsPresenterImpl;
import com.zaltano.echeshi.main.fragment.HomeFragment;
import com.zaltano.echeshi.profile.message.model.RongImTargetWrapper;
import com.zaltano.echeshi.store.model.PlatformServiceItem;
import com.zaltano.echeshi.store.model.Store;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * Implements GoodsContract.GoodsView so the presenter can call back. requestGoodsOrderInfoSuccess
 * fills the screen, and several other callbacks here are empty. orderId and mGoodsOrder are
 * inherited from BaseOrderFragment and are set in onCreate and requestGoodsOrderInfoSuccess.
 */
public class AccidentOrderDetailFragment extends BaseOrderFragment implements GoodsContract.GoodsView {


    /**
     * These fields are filled by the binder during onCreateView and cleared in onDestroyView. Each
     * annotation's id must match the id the binder looks up.
     */
    @Bind(R.id.tv_store_name)
    TextView mTvStoreName;
    @Bind(R.id.tv_store_tel)
    TextView mTvStoreTel;
    @Bind(R.id.tv_store_address)
    TextView mTvStoreAddress;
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
    @Bind(R.id.tv_cd_key)
    TextView mTvCdKey;
    /**
     * A LabelImageView, so initQRInfo can set a text label over the QR image.
     */
    @Bind(R.id.iv_qr)
    LabelImageView mIvQr;
    @Bind(R.id.tv_order_dead_time)
    TextView mTvOrderDeadTime;
    @Bind(R.id.layout_qr)
    LinearLayout mLayoutQr;
    /**
     * Declared as a LinearLayout; onClick treats it as the chat entry.
     */
    @Bind(R.id.btn_server)
    LinearLayout mBtnServer;
    @Bind(R.id.btn_order_option_one)
    Button mBtnOrderOptionOne;
    @Bind(R.id.btn_order_option_two)
    Button mBtnOrderOptionTwo;
    @Bind(R.id.tv_location)
    TextView mTvLocation;
    @Bind(R.id.rv_car_image)
    RecyclerView mRvCarImage;
    @Bind(R.id.layout_progress)
    LinearLayout mLayoutProgress;
    @Bind(R.id.iv_accident_arrow)
    ImageView mIvAccidentArrow;
    @Bind(R.id.layout_accident_content_header)
    LinearLayout mLayoutAccidentContentHeader;
    @Bind(R.id.layout_accident_content)
    LinearLayout mLayoutAccidentContent;
    @Bind(R.id.layout_order_store)
    LinearLayout mLayoutOrderStore;
    @Bind(R.id.layout_order_goods)
    LinearLayout mLayoutOrderGoods;
    @Bind(R.id.layout_order_goods_price)
    LinearLayout mLayoutOrderGoodsPrice;
    @Bind(R.id.layout_prepare_offer_tips)
    LinearLayout mLayoutPrepareOfferTips;
    @Bind(R.id.btn_order_option_three)
    Button mBtnOrderOptionThree;
    /**
     * Created in initView with this fragment as its view, so results arrive through the GoodsView
     * callbacks below.
     */
    private GoodsPresenterImpl mGoodsPresenter;
    /**
     * Taken from the parsed AccidentExtra and kept only to pass to AccidentProcessFragment when
     * the progress row is tapped.
     */
    private String remark;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_accident_order_detail;
    }

    @Override
    public String getTitle() {
        // Screen title; the text reads "order details".
        return "订单详情";
    }

    /**
     * The "orderId" key must match the one read in onCreate. Passing it through setArguments means
     * the id is restored with the arguments when the system recreates the fragment.
     */
    public static AccidentOrderDetailFragment newInstance(String order_guid) {
        Bundle args = new Bundle();
        args.putString("orderId", order_guid);
        AccidentOrderDetailFragment fragment = new AccidentOrderDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, orderId is not assigned here.
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The request is issued before hideUI runs. The detail sections are filled only later,
        // from requestGoodsOrderInfoSuccess.
        mGoodsPresenter = new GoodsPresenterImpl(this);
        mGoodsPresenter.requestGoodsOrderInfo(orderId);
        hideUI(view);
    }

    /**
     * Shows the goods row read-only: the quantity stepper and price row are hidden and the plain
     * count is shown. The separator line is found through the root view because it has no bound
     * field.
     */
    private void hideUI(View view) {
        mLayoutGoodsOption.setVisibility(View.GONE);
        mTvGoodsCount.setVisibility(View.VISIBLE);
        mLayoutOrderPrice.setVisibility(View.GONE);
        view.findViewById(R.id.view_goods_item_line).setVisibility(View.GONE);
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
    public void requestGoodsOrderInfoSuccess(GoodsOrder goodOrderResult) {
        // Stored in the inherited field that the rest of the class reads.
        mGoodsOrder = goodOrderResult;
        Gson gson = new Gson();
        // order_other_info is serialised to JSON and parsed again as AccidentExtra, then stored
        // over the original. filterArray and onClick cast it to AccidentExtra and rely on this
        // replacement.
        String s = gson.toJson(mGoodsOrder.getOrder_other_info());
        try {
            AccidentExtra accidentExtra = GsonUtils.fromJson(s, new TypeToken<AccidentExtra>() {
            }
            );
            mGoodsOrder.setOrder_other_info(accidentExtra);

            remark = accidentExtra.getRemark();
            // Views are filled only while isFinish() returns false.
            if (!isFinish()) {
                showSuccessView();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorView();
        }

    }

    /**
     * The photo list is built in both branches. A non-empty store guid fills the store, goods,
     * price and button sections; an empty one hides them and offers the store-choice buttons.
     */
    private void showSuccessView() {
//        判断是否选择服务
        initAdapter();
        if (!TextUtils.isEmpty(mGoodsOrder.getStore_guid())) {
            initStoreInfo();
            initGoodsInfo();
            initOrderInfo();
            initButton();
        } else {
            hideLayout();
            initChooseStoreButton();
        }
        showContentView();
    }

    /**
     * Hides every section that needs a store: the progress row, QR block, prices, goods and store.
     */
    private void hideLayout() {
        mLayoutProgress.setVisibility(View.GONE);
        mLayoutQr.setVisibility(View.GONE);
        mLayoutOrderPrice.setVisibility(View.GONE);
        mLayoutOrderGoods.setVisibility(View.GONE);
        mLayoutOrderStore.setVisibility(View.GONE);
        mLayoutOrderGoodsPrice.setVisibility(View.GONE);
    }

    /**
     * The number arguments go to setButton unchanged. The first button reads "cancel order" and
     * the second "choose service".
     */
    private void initChooseStoreButton() {
        mBtnOrderOptionOne.setVisibility(View.VISIBLE);
        setButton(258, "取消订单", R.drawable.ic_button_selector_gray, mBtnOrderOptionOne);
        mBtnOrderOptionTwo.setVisibility(View.VISIBLE);
        setButton(212, "选择服务", R.drawable.ic_button_selector_orange, mBtnOrderOptionTwo);
    }

    /**
     * The status is compared as a string: "1" calls showUnPayView, "2" showPayView, "-1"
     * showCancelView, "3" showPrepareCommentView and "4" showAlreadyCommentView. At most one
     * matches, and any other value leaves the buttons as laid out.
     */
    private void initButton() {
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
    }

    /**
     * The list is computed once from the current order. Building it also sets the location text
     * and may hide the accident sections.
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        AccidentConfirmImageAdapter accidentConfirmImageAdapter
                = new AccidentConfirmImageAdapter(filterArray(), false);
        mRvCarImage.setAdapter(accidentConfirmImageAdapter);
        mRvCarImage.setLayoutManager(layoutManager);
    }

    /**
     * Groups the order's media by car index and keeps only entries whose classify code is "11".
     * Images keep their order of appearance; for example, (car "1", a), (car "2", b), (car "1", c)
     * gives {"1": [a, c], "2": [b]}.
     */
    private List<AccidentCar> filterArray() {
        HashMap<String, List<AccidentImage>> map = new HashMap<>();
        for (GoodsOrder.MediaBean mediaBean : mGoodsOrder.getOrder_media()) {
            if (mediaBean.getOrder_media_classify().equals("11")) {
                if (map.containsKey(mediaBean.getOrder_media_car_index())) {
                    List<AccidentImage> accidentImages = map.get(mediaBean.getOrder_media_car_index());
                    AccidentImage accidentImage = new AccidentImage();
                    accidentImage.imagePath = mediaBean.getMedia_file();
                    accidentImages.add(accidentImage);
                } else {
                    List<AccidentImage> accidentImages = new ArrayList<>();
                    AccidentImage accidentImage = new AccidentImage();
                    accidentImage.imagePath = mediaBean.getMedia_file();
                    accidentImages.add(accidentImage);
                    map.put(mediaBean.getOrder_media_car_index(), accidentImages);
                }
            }
        }
        // Pairs the grouped images with the car records.
        return filterArray(map);
    }

    /**
     * Produces one AccidentCar for each car record whose index has grouped images, in the order of
     * getCars(). Cars without images are skipped, and keys that match no car are dropped.
     */
    private List<AccidentCar> filterArray(HashMap<String, List<AccidentImage>> map) {
        AccidentExtra order_other_info = (AccidentExtra) mGoodsOrder.getOrder_other_info();


        List<AccidentCar> accidentCars = new ArrayList<>();
        // With no car list, the location text is not set and the accident section and its header
        // are hidden.
        if (order_other_info.getCars() != null){
            //处理地址
            if (mGoodsOrder.getOrder_other_info() != null) {
                mTvLocation.setText(order_other_info.getAddress_desc());
                for (AccidentExtra.CarsBean carsBean : order_other_info.getCars()) {
                    for (String key : map.keySet()) {
                        if (carsBean.getCar_index().equals(key)) {
                            AccidentCar accidentCar = new AccidentCar();
                            accidentCar.mAccidentImageList = map.get(key);
                            accidentCar.tel = carsBean.getContact_phone();
                            // The key is parsed with Integer.valueOf, so car indexes must be
                            // numeric strings. For example, key "2" looks up 2 in the app-wide
                            // accident-car enum to get the title.
                            accidentCar.title = (String) EcsApp.sEnum.getAccidentcar_enum()
                                    .get(Integer.valueOf(key));
                            // Insurance is optional. Without it, accidentCar.insurance keeps its
                            // default.
                            if (carsBean.getInsurance() != null) {
                                accidentCar.insurance = carsBean.getInsurance().getInsurance_name();
                            }
                            accidentCar.master = carsBean.getContact_name();
                            accidentCars.add(accidentCar);
                        }
                    }
                }
            }
        }else {
            mLayoutAccidentContent.setVisibility(View.GONE);
            mLayoutAccidentContentHeader.setVisibility(View.GONE);
        }


        // Also hides both views when cars exist but none matched an image group.
        if (accidentCars.size() == 0){
            mLayoutAccidentContent.setVisibility(View.GONE);
            mLayoutAccidentContentHeader.setVisibility(View.GONE);
        }

        return accidentCars;
    }

    private void initStoreInfo() {
        // Area and address are joined with no separator between them.
        mTvStoreAddress.setText(mGoodsOrder.getStore_physical_area() + mGoodsOrder.getStore_physical_addr());
        mTvStoreTel.setText(mGoodsOrder.getStore_physical_linktel());
        mTvStoreName.setText(mGoodsOrder.getStore_name());
    }

    private void initGoodsInfo() {
        // Only the first product is shown. An empty product list leaves the goods row as laid out.
        if (mGoodsOrder.getProduct().size() != 0) {
            mTvGoodsCount.setText(mGoodsOrder.getProduct().get(0).getOrder_product_amount());
            // An empty specification name shows the product name followed by the default-spec tag.
            // Otherwise the name is followed by the specification in brackets.
            if (TextUtils.isEmpty(mGoodsOrder.getProduct().get(0).getSpecifications_name())) {
                mTvOrderGoodsName.setText(mGoodsOrder.getProduct().get(0).getProduct_name() + "[默认规格]");
            } else {
                mTvOrderGoodsName.setText(mGoodsOrder.getProduct().get(0).getProduct_name() + "[" + mGoodsOrder.getProduct().get(0).getSpecifications_name() + "]");
            }
            // The unit price string is parsed with Long.valueOf, so it must hold a whole number.
            mTvOrderGoodsSinglePrice.setText(DataUtils.moneyText(Long.valueOf(mGoodsOrder.getProduct().get(0)
                    .getOrder_product_unit_price())));
            ImageUtils.loadImage(getContext(), mGoodsOrder.getProduct().get(0).getProduct_image(), mIvOrderGoodsImage);
        }
    }

    private void initOrderInfo() {
        mTvPaySucRealPay.setText(DataUtils.moneyText(Long.valueOf(mGoodsOrder.getOrder_amount())));
        mTvPaySucOrderCoupon.setText(DataUtils.moneyText(Long.valueOf(mGoodsOrder.getOrder_coupon_val())));
        // The original price is the paid amount plus the coupon value. For example, amount "9000"
        // and coupon "1000" give 10000, which moneyText formats; both strings must parse as long.
        long price = (Long.valueOf(mGoodsOrder.getOrder_amount()) + Long.valueOf(mGoodsOrder.getOrder_coupon_val()));
        mTvPaySucOrderPrice.setText(DataUtils.moneyText(price));
        // The creation time string is read as a long timestamp and shown to the second.
        mTvPaySucOrderTime.setText(DataUtils.formatData(DataUtils.TimeStamp2date(Long.valueOf(mGoodsOrder.getOrder_create_time())),
                "yyyy.MM.dd HH:mm:ss"));
        mTvOrderCode.setText(mGoodsOrder.getOrder_code());
        // The invoice row is shown only when the flag is "2". Otherwise it keeps its laid-out
        // visibility.
        if (mGoodsOrder.getOrder_need_invoice().equals("2")) {
            mLayoutNeedBill.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Status "2": shows the consume-code block and the "add progress" button.
     */
    private void showPayView() {
        initQRInfo();
        mBtnOrderOptionThree.setVisibility(View.VISIBLE);
        setButton(214, "补充进度", R.drawable.ic_button_selector_blue, mBtnOrderOptionThree);
    }

    /**
     * Both branches show the cancel and progress buttons. Priced flag "2" shows the consume code
     * and the tips row without a pay button. Any other flag adds the pay button, sets the status
     * to "awaiting payment" and hides the QR block.
     */
    private void showUnPayView() {
        mBtnOrderOptionOne.setVisibility(View.VISIBLE);
        mBtnOrderOptionThree.setVisibility(View.VISIBLE);
        setButton(214, "补充进度", R.drawable.ic_button_selector_blue, mBtnOrderOptionThree);
        setButton(258, "取消订单", R.drawable.ic_button_selector_gray, mBtnOrderOptionOne);
        if (mGoodsOrder.getOrder_priced_flag().equals("2")) {
            initQRInfo();
            mLayoutPrepareOfferTips.setVisibility(View.VISIBLE);
        } else {
            mBtnOrderOptionTwo.setVisibility(View.VISIBLE);
            setButton(113, "去支付", R.drawable.ic_button_selector_orange, mBtnOrderOptionTwo);
            mTvOrderStatus.setText("待支付");
            mLayoutQr.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the consume-code block with the code, the QR image and a validity line from the
     * creation date to the invalid date, both as yyyy.MM.dd.
     */
    private void initQRInfo() {
        mTvCdKey.setText("消费码:" + mGoodsOrder.getOrder_consume_code());
        ImageUtils.loadImage(getContext(), mGoodsOrder.getOrder_consume_qrcode_file(), mIvQr);
        String start = DataUtils.formatData(DataUtils.TimeStamp2date(Long.parseLong(mGoodsOrder.getOrder_create_time())),
                "yyyy.MM.dd");
        String end = DataUtils.formatData(DataUtils.TimeStamp2date(Long.parseLong(mGoodsOrder.getOrder_invalid_time()))
                , "yyyy.MM.dd");
        mTvOrderDeadTime.setText("有效期:" + start + "到" + end);

        // Invalid flag "0" labels the code and status "expired".
        if (mGoodsOrder.getOrder_is_invalid().equals("0")) {
            mIvQr.setLabelText("已失效");
            mTvOrderStatus.setText("已失效");
        }
        // When the consumed count equals the product count, the label becomes "completed". This
        // check runs second, so it replaces "expired" when both hold; for example, counts "3" and
        // "3" give "completed".
        if (Long.parseLong(mGoodsOrder.getOrder_consume_cnt()) == Long.parseLong(mGoodsOrder.getOrder_product_cnt())) {
            mIvQr.setLabelText("已完成");
            mTvOrderStatus.setText("已完成");
        }
    }

    /**
     * Status "4": shows the consume-code block and a single "delete order" button.
     */
    private void showAlreadyCommentView() {
        initQRInfo();
        mBtnOrderOptionOne.setVisibility(View.VISIBLE);
        setButton(202, "删除订单", R.drawable.ic_button_selector_gray, mBtnOrderOptionOne);
    }

    /**
     * Status "3": shows the consume-code block with "delete order" and "go review" buttons.
     */
    private void showPrepareCommentView() {
        initQRInfo();
        mBtnOrderOptionOne.setVisibility(View.VISIBLE);
        mBtnOrderOptionTwo.setVisibility(View.VISIBLE);
        setButton(202, "删除订单", R.drawable.ic_button_selector_gray, mBtnOrderOptionOne);
        setButton(854, "去评价", R.drawable.ic_button_selector_orange, mBtnOrderOptionTwo);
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
    public void requestCreateQRSuccess(String s) {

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
    public void requestSurplusRushBuyCountSuccess(int rush_buy_count) {

    }

    @Override
    public void requestSurplusRushBuyCountFail() {

    }

    /**
     * After the base handling, the first button reads "deleted" and its listener is removed, and
     * the second button is hidden.
     */
    @Override
    public void delSuccess() {
        super.delSuccess();
        mBtnOrderOptionOne.setText("已删除");
        mBtnOrderOptionOne.setOnClickListener(null);
        mBtnOrderOptionTwo.setVisibility(View.GONE);
    }

    /**
     * Status "-1": hides the QR block, shows only "delete order" and sets the status to
     * "cancelled".
     */
    private void showCancelView() {
        mLayoutQr.setVisibility(View.GONE);
        mBtnOrderOptionOne.setVisibility(View.VISIBLE);
        setButton(202, "删除订单", R.drawable.ic_button_selector_gray, mBtnOrderOptionOne);
        mTvOrderStatus.setText("已取消");
    }

    /**
     * After the base handling, the first two buttons are hidden. The third keeps its state.
     */
    @Override
    public void cancelSuccess() {
        super.cancelSuccess();
        mBtnOrderOptionOne.setVisibility(View.GONE);
        mBtnOrderOptionTwo.setVisibility(View.GONE);
    }

    /**
     * Base handling runs first for every click. Then the view id chooses the action here.
     */
    @OnClick({R.id.btn_server, R.id.layout_accident_content_header, R.id.layout_progress
            , R.id.layout_c_process, R.id.layout_prepare_offer_tips})
    @Override public void onClick(View v) {

        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_server:
                connServer();
                break;
            case R.id.layout_accident_content_header:
                changeAccidentContentVisiable();
                break;
            case R.id.layout_progress:
                // Relies on order_other_info having been replaced by an AccidentExtra in
                // requestGoodsOrderInfoSuccess. The cars, all order media and the remark are
                // passed to the process screen.
                AccidentExtra order_other_info = (AccidentExtra) mGoodsOrder.getOrder_other_info();
                start(AccidentProcessFragment.newInstance(orderId, order_other_info.getCars(), mGoodsOrder
                        .getOrder_media(), remark));
                break;
            case R.id.layout_c_process:
                // Opens the goods order process screen for this order, with "2" passed as given.
                start(GoodsOrderProcessFragment.newInstance(orderId, "2"));
                break;
            case R.id.layout_prepare_offer_tips:
                // Tapping the tips row hides it for the rest of this view.
                mLayoutPrepareOfferTips.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the accident details: the arrow points up while they are shown and down while they
     * are hidden.
     */
    private void changeAccidentContentVisiable() {
        if (mLayoutAccidentContent.getVisibility() == View.VISIBLE) {
            mLayoutAccidentContent.setVisibility(View.GONE);
            mIvAccidentArrow.setImageResource(R.drawable.ic_arrow_down);
        } else {
            mLayoutAccidentContent.setVisibility(View.VISIBLE);
            mIvAccidentArrow.setImageResource(R.drawable.ic_arrow_up);
        }
    }

    /**
     * Builds a chat target only when getOrder_store_guid is non-empty, while target and storeId
     * come from getStore_guid. The customer guid and phone come from EcsApp.user. An empty guid
     * does nothing.
     */
    private void connServer() {
        if (!TextUtils.isEmpty(mGoodsOrder.getOrder_store_guid())) {
            RongImTargetWrapper rongImTargetWrapper = new RongImTargetWrapper();

            rongImTargetWrapper.title = mGoodsOrder.getStore_name();
            rongImTargetWrapper.target = mGoodsOrder.getStore_guid();
            rongImTargetWrapper.storeId = mGoodsOrder.getStore_guid();
            rongImTargetWrapper.orderId = orderId;
            rongImTargetWrapper.cGuid = EcsApp.user.getInfo().getCuser_guid();
            rongImTargetWrapper.cId = EcsApp.user.getInfo().getCuser_mobile_number();
            rongImTargetWrapper.from = "order";
            rongImTargetWrapper.requestData = true;

            showCallServerDialog(rongImTargetWrapper);
        }
    }

    /**
     * Searches the home screen's static service list in order and returns the name of the first
     * item whose guid matches. No match returns the empty string.
     */
    public String findServiceTitle(String guid) {
        for (PlatformServiceItem platformServiceItem : HomeFragment.sPlatformServiceItems) {
            if (guid.equals(platformServiceItem.getPlatform_business_guid())) {
                return platformServiceItem.getPlatform_business_name();
            }
        }
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow super because the root view comes from the base class. The binder
        // then fills the fields and attaches the click listeners.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields after the base teardown, so callbacks that touch them
        // afterwards get null.
        ButterKnife.unbind(this);
    }

}
