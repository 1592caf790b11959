/*
 * Lets a business user confirm the use of a paid goods order at one of their stores. initView
 * allows the base class's request only for user type "2". That request's reply goes to onSuccess,
 * which stores the consume-store list and asks the presenter for the order details.
 * requestGoodsOrderInfoSuccess then chooses between the illegal view and showSuccessView, which
 * fills the store and count spinners, the order, goods and history sections, and the action
 * buttons. mStores and mGoodsOrder are set along this path, and the button listeners read both
 * later. Presenter results come back through the GoodsView callbacks, which close the wait dialog
 * each listener opens.
 */
package com.zaltano.echeshi.goods.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseNetFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.goods.adapter.ConsumeStoreAdapter;
import com.zaltano.echeshi.goods.adapter.CountAdapter;
import com.zaltano.echeshi.goods.model.ConsumeStore;
import com.zaltano.echeshi.goods.model.GoodOrderResult;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.goods.presenter.GoodsContract;
import com.zaltano.echeshi.goods.presenter.GoodsPresenterImpl;
import com.zaltano.echeshi.store.model.Store;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsBusinessConsumeFragment extends BaseNetFragment implements GoodsContract.GoodsView {


    @Bind(R.id.vs_illegal)
    ViewStub mVsIllegal;
    @Bind(R.id.sp_store)
    Spinner mSpStore;
    @Bind(R.id.tv_consume_code)
    TextView mTvConsumeCode;
    @Bind(R.id.sp_use_count)
    Spinner mSpUseCount;
    @Bind(R.id.tv_surplus)
    TextView mTvSurplus;
    /**
     * Shows the price picked in showEditPriceDialog, with a "￥" prefix; the quote and QR listeners
     * send this text unchanged.
     */
    @Bind(R.id.et_edit_price)
    TextView mEtEditPrice;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.iv_order_goods_image)
    ImageView mIvOrderGoodsImage;
    @Bind(R.id.tv_order_goods_name)
    TextView mTvOrderGoodsName;
    @Bind(R.id.tv_order_goods_single_price)
    TextView mTvOrderGoodsSinglePrice;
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
    @Bind(R.id.tv_pay_suc_order_time)
    TextView mTvPaySucOrderTime;
    @Bind(R.id.layout_consume_history)
    LinearLayout mLayoutConsumeHistory;
    @Bind(R.id.tv_goods_count)
    TextView mTvGoodsCount;
    @Bind(R.id.layout_history)
    LinearLayout mLayoutHistory;
    @Bind(R.id.tv_consume_spit_count)
    TextView mTvConsumeSpitCount;

    /**
     * Set in onCreate from the "orderId" argument; it stays null unless the fragment was built
     * with arguments, for example through newInstance.
     */
    private String orderId;
    /**
     * Set only in requestGoodsOrderInfoSuccess; every init method and button listener reads it
     * afterwards.
     */
    private GoodsOrder mGoodsOrder;

    private GoodsContract.GoodsPresenter mGoodsPresenter;

    /**
     * Filled by onSuccess. The store spinner's adapter is built from this same list, so a spinner
     * position indexes straight into it.
     */
    private List<ConsumeStore> mStores;

    @Bind(R.id.btn_order_option_one)
    Button mBtnOrderOptionOne;
    @Bind(R.id.btn_order_option_two)
    Button mBtnOrderOptionTwo;
    @Bind(R.id.layout_consume_price)
    LinearLayout mLayoutConsumePrice;
    @Bind(R.id.layout_need_bill)
    LinearLayout mLayoutNeedBill;

    @Override
    public String getUrl() {
        return "http://shop-api.example/home/order/listConsumeStoreByOrderGuid";
    }

    /**
     * The body is a JSON object holding the order guid and the current user's guid, encoded by
     * CipherUtils; a JSONException is only printed, and the object built so far is still encoded
     * and sent.
     */
    @Override
    public String getPostData() {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("order_guid", orderId);
            jsonObject.put("cuser_guid", EcsApp.user.getInfo().getCuser_guid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    @Override
    public String getTitle() {
        return "验证";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_business_consume;
    }

    /**
     * Requests are switched off before any check, so a user who is not type "2" never triggers the
     * base request and just sees the illegal view. The presenter is created before retry so
     * onSuccess can use it.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        setCanRequest(false);
        mGoodsPresenter = new GoodsPresenterImpl(this);
        if ("2".equals(EcsApp.user.getInfo().getCuser_type())) {
            setCanRequest(true);
            retry();
        } else {
            showIllegalView();
        }
    }

    /**
     * Presenter requests run outside the base class's own request, so they are cancelled here too.
     */
    @Override
    public void cancelRequest() {
        super.cancelRequest();
        if (mGoodsPresenter != null) {
            mGoodsPresenter.cancelAllRequest();
        }
    }

    /**
     * Three outcomes: a reply that cannot be parsed or has a status other than 200 shows the error
     * view; status 200 with no stores shows the illegal view; otherwise the stores are kept and
     * the order details are fetched next.
     */
    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        BaseModel<List<ConsumeStore>> baseModel;
        try {
            baseModel = GsonUtils.fromJson(result, new TypeToken<BaseModel<List<ConsumeStore>>>() {
            });
            if (baseModel == null) {
                showErrorView();
            } else if (baseModel.status == 200) {
                if (baseModel.result.size() == 0) {
                    showIllegalView();
                } else {
                    mStores = baseModel.result;
                    mGoodsPresenter.requestGoodsOrderInfo(orderId);
                }
            } else {
                showErrorView();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorView();
        }
    }

    @Override
    public void onError(Exception exception) {
        super.onError(exception);
        showErrorView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
        }
    }

    /**
     * Store the order id in the arguments, so onCreate reads it back even after the system
     * recreates the fragment.
     */
    public static GoodsBusinessConsumeFragment newInstance(String orderId) {

        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        GoodsBusinessConsumeFragment fragment = new GoodsBusinessConsumeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void requestStoreSuccess(Store store) {

    }

    @Override
    public void requestStoreFail() {

    }

    @Override
    public void requestCreateOrderSuccess(GoodOrderResult goodOrderResult) {

    }

    @Override
    public void requestCreateOrderFail() {

    }

    /**
     * mStores is checked again here, and orders from the platform businesses matched by
     * isSpecGoods also lead to the illegal view; only the remaining orders reach showSuccessView.
     */
    @Override
    public void requestGoodsOrderInfoSuccess(GoodsOrder goodsOrder) {
        if (goodsOrder == null) {
            showErrorView();
        } else {
            mGoodsOrder = goodsOrder;
            if (mStores==null) {
                showIllegalView();
            }else if (!isSpecGoods(goodsOrder)) {
                showSuccessView();
            }else {
                showIllegalView();
            }
        }
    }

    // Orders from these two platform businesses cannot be verified here
    private boolean isSpecGoods(GoodsOrder goodsOrder){
        return goodsOrder.getOrder_platform_business_guid().equals("d3fb0638-4e63-3a7e-0b9a-ea85efb5f923") ||
                goodsOrder.getOrder_platform_business_guid().equals("504d1a6c-0353-39ab-684e-ffe3bfeb6f4d");
    }

    /**
     * initEditView both computes surplus and shows the illegal view when it is zero, so the early
     * return keeps the content sections from being filled or shown.
     */
    private void showSuccessView() {
        if (!isFinish()) {
            initEditView();
            if (surplus == 0) {
                return;
            }
            initUserInfo();
            initGoodsInfo();
            initOrderInfo();
            initHistoryInfo();
            initButtonView();
            showContentView();
        }
    }

    /**
     * Priced flag "2" with status "1" gets the quote and QR buttons; otherwise status "2" gets a
     * single submit button, and any other combination leaves the buttons as the layout defines
     * them.
     */
    private void initButtonView() {
        if (mGoodsOrder.getOrder_priced_flag().equals("2")&&mGoodsOrder.getOrder_status().equals("1")) {
            mBtnOrderOptionOne.setVisibility(View.VISIBLE);
            mBtnOrderOptionOne.setText("报价给客户");
            mBtnOrderOptionOne.setOnClickListener(editPriceClick);

            mBtnOrderOptionTwo.setVisibility(View.VISIBLE);
            mBtnOrderOptionTwo.setText("生成二维码");
            mBtnOrderOptionTwo.setOnClickListener(mGenQrClick);
        } else {
            if (mGoodsOrder.getOrder_status().equals("2")) {
                mBtnOrderOptionOne.setVisibility(View.VISIBLE);
                mBtnOrderOptionOne.setText("提交");
                mBtnOrderOptionOne.setOnClickListener(mConsumeClick);
            }
        }

    }

    /**
     * The counter reads consumed over total, for example "2/5". The history block is hidden when
     * the consume list is null or empty.
     */
    private void initHistoryInfo() {
        mTvConsumeSpitCount.setText(mGoodsOrder.getOrder_consume_cnt() + "/" + mGoodsOrder.getOrder_product_cnt());
        if (mGoodsOrder.getConsume() != null) {
            if (mGoodsOrder.getConsume().size() == 0) {
                mLayoutHistory.setVisibility(View.GONE);
            } else {
                for (GoodsOrder.ConsumeBean consumeBean : mGoodsOrder.getConsume()) {
                    addHistoryView(consumeBean);
                }
            }
        } else {
            mLayoutHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Each consume record gets its own inflated row added to the history container; the creation
     * time must parse as a number for Long.valueOf.
     */
    private void addHistoryView(GoodsOrder.ConsumeBean consumeBean) {
        View view = View.inflate(getContext(), R.layout.view_item_consume_history, null);
        TextView name = (TextView) view.findViewById(R.id.tv_store_name);
        TextView date = (TextView) view.findViewById(R.id.tv_date);
        TextView count = (TextView) view.findViewById(R.id.tv_cousume_count);

        name.setText(consumeBean.getStore_name());
        date.setText(DataUtils.formatData(DataUtils.TimeStamp2date(Long.valueOf(consumeBean.getFinance_create_time())), "yyyy.MM.dd"));
        count.setText("x" + consumeBean.getFinance_quantity());

        mLayoutConsumeHistory.addView(view);

    }

    /**
     * Amounts arrive as numeric strings. The original price is the amount paid plus the coupon
     * value: an amount of 8000 and a coupon of 2000 give 10000, which is passed to moneyText.
     */
    private void initOrderInfo() {
        mTvOrderCode.setText(mGoodsOrder.getOrder_code());
        mTvPaySucRealPay.setText(DataUtils.moneyText(Long.valueOf(mGoodsOrder.getOrder_amount())));
        mTvPaySucOrderCoupon.setText(DataUtils.moneyText(Long.valueOf(mGoodsOrder.getOrder_coupon_val())));
        long price = Long.valueOf(mGoodsOrder.getOrder_amount()) +
                Long.valueOf(mGoodsOrder.getOrder_coupon_val());
        mTvPaySucOrderPrice.setText(DataUtils.moneyText(price));
        mTvPaySucOrderTime.setText(DataUtils.formatData(DataUtils.TimeStamp2date(Long.valueOf(mGoodsOrder.getOrder_create_time())),
                "yyyy.MM.dd HH:mm:ss"));
        // The invoice row is made visible only for "2"; for any other value it keeps its layout
        // visibility.
        if (mGoodsOrder.getOrder_need_invoice().equals("2")){
            mLayoutNeedBill.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the first product's name, unit price and image are shown, while the count comes from
     * the order's product total; an empty product list leaves the section untouched.
     */
    private void initGoodsInfo() {
        if (mGoodsOrder.getProduct().size()!=0) {
            mTvGoodsCount.setText("数量：x" + mGoodsOrder.getOrder_product_cnt());
            mTvOrderGoodsName.setText(mGoodsOrder.getProduct().get(0).getProduct_name());
            mTvOrderGoodsSinglePrice.setText(DataUtils.moneyText(Long.valueOf(mGoodsOrder.getProduct().get(0).getOrder_product_unit_price())));
            ImageUtils.loadImage(getContext(), mGoodsOrder.getProduct().get(0).getProduct_image(), mIvOrderGoodsImage);
        }
    }

    private void initUserInfo() {
        mTvPhone.setText(mGoodsOrder.getCuser_mobile_number());
    }

    private int surplus;

    /**
     * Example: a product count of 5 and a consume count of 2 give surplus 3, so the count spinner
     * offers "1", "2" and "3".
     */
    private void initEditView() {
        // Priced orders are consumed once; others by the remaining product count
        if (mGoodsOrder.getOrder_priced_flag().equals("2")) {
            surplus = 1;
        } else {
            surplus = Integer.valueOf(mGoodsOrder.getOrder_product_cnt()) -
                    Integer.valueOf(mGoodsOrder.getOrder_consume_cnt());
        }
        // Flag "1" with status "2" hides the price row, so no price can be edited for that case.
        if (mGoodsOrder.getOrder_priced_flag().equals("1") &&
                mGoodsOrder.getOrder_status().equals("2")){
            mLayoutConsumePrice.setVisibility(View.GONE);
        }
        if (surplus == 0){
            showIllegalView();
        }else {
            ConsumeStoreAdapter storeAdapter = new ConsumeStoreAdapter(getContext(), mStores);
            mSpStore.setAdapter(storeAdapter);
            mTvConsumeCode.setText(mGoodsOrder.getOrder_consume_code());

            List<String> counts = new ArrayList<>();
            for (int i = 1; i < surplus + 1; i++) {
                counts.add(i + "");
            }

            // The spinner starts on "1", so the label starts at surplus minus one; a surplus of 3
            // shows "x2".
            mTvSurplus.setText("剩余：x" + (surplus - 1));
            CountAdapter countAdapter = new CountAdapter(getContext(), counts);
            mSpUseCount.setAdapter(countAdapter);


            // Choosing position p means using p + 1 items: with a surplus of 3, position 1 (two
            // items) sets the label to "x1".
            mSpUseCount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    mTvSurplus.setText("剩余：x" + (surplus - (position + 1)));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }


    }

    @Override
    public void requestGoodsOrderInfoFail() {
    }

    /**
     * After a successful consume the fragment leaves the stack, so the stale order is not shown
     * again.
     */
    @Override
    public void requestConsumeSuccess() {
        hideWaitDialog();
        showToast("消费成功");
        pop();
    }

    @Override
    public void requestConsumeFail() {
        hideWaitDialog();
        showToast("消费失败");
    }

    /**
     * The QR screen gets the price text as displayed, the QR image and the order guid.
     */
    @Override
    public void requestCreateQRSuccess(String qrImage) {
        hideWaitDialog();
        start(GoodsOrderQRFragment.newInstance(mEtEditPrice.getText().toString(), qrImage, mGoodsOrder.getOrder_guid()));
    }

    @Override
    public void requestCreateQRFail() {
        hideWaitDialog();
    }

    @Override
    public void requestEditOrderPriceSuccess() {
        hideWaitDialog();
        showToast("编辑报价成功");
    }

    @Override
    public void requestEditOrderPriceFail() {
        hideWaitDialog();
        showToast("编辑报价失败");
    }

    @Override
    public void requestSurplusRushBuyCountSuccess(int surplus_rushbuy_order_cnt) {

    }

    @Override
    public void requestSurplusRushBuyCountFail() {

    }

    /**
     * Showing this view hides the loading view first, then inflates the stub that holds the
     * illegal content.
     */
    private void showIllegalView() {
        hideLoadingView();
        mVsIllegal.inflate();
    }


    /**
     * Sends a quote only when a price was entered through the dialog; otherwise it only shows a
     * toast.
     */
    private View.OnClickListener editPriceClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (TextUtils.isEmpty(mEtEditPrice.getText().toString())) {
                showToast("请编辑消费金额");
            } else {
                showWaitDialog("提交报价中");
                mGoodsPresenter.requestEditOrderPrice(mGoodsOrder.getOrder_guid(),
                        mEtEditPrice.getText().toString());
            }
        }
    };

    /**
     * The selected store is read through the spinner position, which lines up with mStores because
     * the adapter was built from that list.
     */
    private View.OnClickListener mGenQrClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (TextUtils.isEmpty(mEtEditPrice.getText().toString())) {
                showToast("请编辑消费金额");
            } else {
                showWaitDialog("生成二维码中");
                mGoodsPresenter.requestCreateQR(mGoodsOrder.getOrder_guid(),
                        mGoodsOrder.getOrder_code(),
                        mEtEditPrice.getText().toString(), mStores.get(mSpStore.getSelectedItemPosition()).getStore_guid());
            }
        }
    };

    private View.OnClickListener mConsumeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showWaitDialog("提交中");
            // The count list starts at "1", so the item count is the selected position plus one.
            String count = (mSpUseCount.getSelectedItemPosition() + 1) + "";
            mGoodsPresenter.requestConsumeOrder(mGoodsOrder.getOrder_guid(),
                    mStores.get(mSpStore.getSelectedItemPosition()).getStore_guid(), count,
                    mGoodsOrder.getOrder_consume_code());
        }
    };

    /**
     * Reached through the binder's debounced listener on the consume-price layout.
     */
    @OnClick(R.id.layout_consume_price)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_consume_price:
                showEditPriceDialog();
                break;
        }
    }

    /**
     * OK copies the input with a "￥" prefix only when it is not empty, so an empty entry keeps the
     * previous price; Cancel only closes the dialog.
     */
    private void showEditPriceDialog() {
        View view = View.inflate(getContext(), R.layout.view_dialog_use_count, null);
        final EditText editText = (EditText) view.findViewById(R.id.et_price);

        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setTitle("编辑消费金额")
                .setView(view).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    mEtEditPrice.setText("￥" + editText.getText().toString());
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create();
        alertDialog.show();
    }
}
