/*
 * Shows the detail screen for one goods order and its status-dependent actions. newInstance stores
 * the order id in the arguments, onCreate reads it back, and initView creates the presenter and
 * asks it for the order. The success callback stores the order in the inherited mGoodsOrder. If
 * the screen is not finished, it fills the store, goods and price sections, then picks a
 * per-status layout whose buttons are set through the inherited setButton. Every fill method and
 * most click branches read mGoodsOrder, so they depend on the success callback having run. Views
 * are bound in onCreateView and unbound in onDestroyView.
 */
package com.zaltano.echeshi.goods.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.lid.lib.LabelImageView;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseOrderFragment;
import com.zaltano.echeshi.goods.model.GoodOrderResult;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.goods.presenter.GoodsContract;
import com.zaltano.echeshi.goods.presenter.GoodsPresenterImpl;
import com.zaltano.echeshi.profile.message.model.RongImTargetWrapper;
import com.zaltano.echeshi.store.model.Store;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.ImageUtils;

public class GoodsOrderDetailFragment extends BaseOrderFragment implements GoodsContract.GoodsView{

	/**
	 * Stays null until initView runs, which is why cancelRequest checks it.
	 */
	private GoodsContract.GoodsPresenter mGoodsPresenter;

	@Bind(R.id.layout_goods_option) LinearLayout mLayoutGoodsOption;
	@Bind(R.id.tv_goods_count) TextView mTvGoodsCount;
	@Bind(R.id.layout_order_price) LinearLayout mLayoutOrderPrice;
	@Bind(R.id.tv_store_name) TextView mTvStoreName;
	@Bind(R.id.tv_store_tel) TextView mTvStoreTel;
	@Bind(R.id.tv_store_address) TextView mTvStoreAddress;
	@Bind(R.id.layout_goods_option_title) LinearLayout mLayoutGoodsOptionTitle;
	@Bind(R.id.iv_order_goods_image) ImageView mIvOrderGoodsImage;
	@Bind(R.id.tv_order_goods_name) TextView mTvOrderGoodsName;
	@Bind(R.id.tv_order_goods_single_price) TextView mTvOrderGoodsSinglePrice;
	@Bind(R.id.tv_goods_remove) TextView mTvGoodsRemove;
	@Bind(R.id.tv_goods_option_count) TextView mTvGoodsOptionCount;
	@Bind(R.id.tv_goods_add) TextView mTvGoodsAdd;
	@Bind(R.id.tv_order_goods_price) TextView mTvOrderGoodsPrice;
	@Bind(R.id.tv_order_code) TextView mTvOrderCode;

	@Bind(R.id.tv_pay_suc_order_price) TextView mTvPaySucOrderPrice;
	@Bind(R.id.tv_pay_suc_order_coupon) TextView mTvPaySucOrderCoupon;
	@Bind(R.id.tv_pay_suc_real_pay) TextView mTvPaySucRealPay;
	@Bind(R.id.tv_pay_suc_order_time) TextView mTvPaySucOrderTime;

	@Bind(R.id.tv_cd_key) TextView mTvCdKey;
	@Bind(R.id.iv_qr) LabelImageView mIvQr;
	@Bind(R.id.tv_order_dead_time) TextView mTvOrderDeadTime;
	@Bind(R.id.btn_server) LinearLayout mBtnServer;
	@Bind(R.id.btn_order_option_one) Button mBtnOrderOptionOne;

	@Bind(R.id.btn_order_option_two) Button mBtnOrderOptionTwo;
	@Bind(R.id.tv_order_status) TextView mTvOrderStatus;
	@Bind(R.id.layout_qr) LinearLayout mLayoutQr;
	@Bind(R.id.layout_use) LinearLayout mLayoutUse;
	@Bind(R.id.tv_used) TextView mTvUsed;
	@Bind(R.id.tv_surplus) TextView mTvSurplus;
	@Bind(R.id.tv_pay_suc_need_bill) TextView mTvPaySucNeedBill;
	@Bind(R.id.layout_need_bill) LinearLayout mLayoutNeedBill;
	@Bind(R.id.layout_order_goods) LinearLayout mLayoutOrderGoods;
	@Bind(R.id.layout_order_store) LinearLayout mLayoutOrderStore;
	@Bind(R.id.layout_progress) LinearLayout mLayoutProgress;
	@Bind(R.id.layout_order_goods_price) LinearLayout mLayoutOrderGoodsPrice;
	@Bind(R.id.layout_prepare_offer_tips) LinearLayout mLayoutPrepareOfferTips;
	@Bind(R.id.btn_order_option_three) Button mBtnOrderOptionThree;
	@Bind(R.id.layout_c_process) LinearLayout mLayoutCProcess;
	@Bind(R.id.tv_coupon_label) TextView mTvCouponLabel;

	@Override public String getTitle() {
		return "订单详情";
	}

	@Override public int getLayoutId() {
		return R.layout.fragment_goods_order_detail;
	}

	/**
	 * The views are already bound by onCreateView here. The request is started before hideUI
	 * adjusts the initial visibility.
	 */
	@Override public void initView(View view, Bundle savedInstanceState) {
		super.initView(view, savedInstanceState);
		mGoodsPresenter = new GoodsPresenterImpl(this);
		// orderId is inherited and comes from onCreate. It stays unset if the fragment was built
		// without arguments.
		mGoodsPresenter.requestGoodsOrderInfo(orderId);
		hideUI(view);
	}

	/**
	 * The null check covers a cancel that arrives before initView has created the presenter.
	 */
	@Override public void cancelRequest() {
		if (mGoodsPresenter != null) {
			mGoodsPresenter.cancelAllRequest();
		}
	}

	@Override public boolean canInit() {
		return true;
	}

	/**
	 * Sets up the read-only order layout: the quantity stepper and price rows are hidden and only
	 * the plain count text is shown.
	 */
	private void hideUI(View view) {
		mLayoutGoodsOption.setVisibility(View.GONE);
		mTvGoodsCount.setVisibility(View.VISIBLE);
		mLayoutOrderPrice.setVisibility(View.GONE);
		view.findViewById(R.id.view_goods_item_line).setVisibility(View.GONE);
	}

	//-------------------------------
	// FRAGMENT START

	public static GoodsOrderDetailFragment newInstance(String order_guid) {
		Bundle args = new Bundle();
		// The key "orderId" must match the key read in onCreate.
		args.putString("orderId", order_guid);
		GoodsOrderDetailFragment fragment = new GoodsOrderDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Only newInstance supplies arguments. A fragment built another way keeps whatever orderId
		// the base class holds.
		if (getArguments() != null) {
			orderId = getArguments().getString("orderId");
		}
	}

	//-------------------------------
	// CONTRACT PRESENTER

	@Override public void requestStoreSuccess(Store store) {

	}

	@Override public void requestStoreFail() {

	}

	@Override public void requestCreateOrderSuccess(GoodOrderResult goodsOrder) {

	}

	@Override public void requestCreateOrderFail() {

	}

	/**
	 * The order is stored even when the screen is finished. Views are filled only while isFinish()
	 * returns false.
	 */
	@Override public void requestGoodsOrderInfoSuccess(GoodsOrder goodsOrder) {
		mGoodsOrder = goodsOrder;
		if (!isFinish()) {
			showSuccessView();
		}
	}

	/**
	 * Shared sections are filled first. Each status is then checked with its own if, so a status
	 * outside "1", "2", "-1", "3" and "4" gets no status view and no status buttons, but the
	 * content is still shown.
	 */
	private void showSuccessView() {
		initStoreInfo();
		initGoodsInfo();
		initOrderInfo();

		// 待付款
		if (mGoodsOrder.getOrder_status().equals("1")) {
			showUnPayView();
		}

		// 已付款
		if (mGoodsOrder.getOrder_status().equals("2")) {
			showPayView();
		}

		// 已取消
		if (mGoodsOrder.getOrder_status().equals("-1")) {
			showCancelView();
		}

		// 待评价
		if (mGoodsOrder.getOrder_status().equals("3")) {
			showPrepareCommentView();
		}

		// 已评价
		if (mGoodsOrder.getOrder_status().equals("4")) {
			showAlreadyCommentView();
		}

		showContentView();
	}

	/**
	 * Status "4" shows the QR and usage sections with only the first button.
	 */
	private void showAlreadyCommentView() {
		initQRInfo();
		initUse();
		mBtnOrderOptionOne.setVisibility(View.VISIBLE);
		setButton(202, "删除订单", R.drawable.ic_button_selector_gray, mBtnOrderOptionOne);
	}

	/**
	 * Status "3" uses the same QR and usage setup as status "4", plus a second button.
	 */
	private void showPrepareCommentView() {
		initQRInfo();
		initUse();
		mBtnOrderOptionOne.setVisibility(View.VISIBLE);
		mBtnOrderOptionTwo.setVisibility(View.VISIBLE);
		setButton(202, "删除订单", R.drawable.ic_button_selector_gray, mBtnOrderOptionOne);
		setButton(854, "去评价", R.drawable.ic_button_selector_orange, mBtnOrderOptionTwo);
	}

	/**
	 * Status "-1" hides the QR and usage sections, which no other status view re-shows.
	 */
	private void showCancelView() {
		mLayoutQr.setVisibility(View.GONE);
		mLayoutUse.setVisibility(View.GONE);
		mBtnOrderOptionOne.setVisibility(View.VISIBLE);
		setButton(202, "删除订单", R.drawable.ic_button_selector_gray, mBtnOrderOptionOne);
		mTvOrderStatus.setText("已取消");
	}

	/**
	 * After the base class handles the cancellation, both option buttons are hidden. The third
	 * button keeps its state.
	 */
	@Override public void cancelSuccess() {
		super.cancelSuccess();
		mBtnOrderOptionOne.setVisibility(View.GONE);
		mBtnOrderOptionTwo.setVisibility(View.GONE);
	}

	/**
	 * The first button stays visible as a label, but its listener is removed so further taps do
	 * nothing.
	 */
	@Override public void delSuccess() {
		super.delSuccess();
		mBtnOrderOptionOne.setText("已删除");
		mBtnOrderOptionOne.setOnClickListener(null);
		mBtnOrderOptionTwo.setVisibility(View.GONE);
	}

	/**
	 * Status "2" shows the third button instead of the first two.
	 */
	private void showPayView() {
		initQRInfo();
		initUse();
		mBtnOrderOptionThree.setVisibility(View.VISIBLE);
		setButton(214, "补充进度", R.drawable.ic_button_selector_blue, mBtnOrderOptionThree);
	}

	/**
	 * Remaining equals purchased count minus consumed count. For example, product_cnt "5" and
	 * consume_cnt "2" give "已使用：x2" and "剩余：x3". A count that does not parse as a number throws
	 * NumberFormatException from Long.valueOf.
	 */
	private void initUse() {
		mTvUsed.setText("已使用：x" + mGoodsOrder.getOrder_consume_cnt());
		long temp = Long.valueOf(mGoodsOrder.getOrder_product_cnt()) - Long.valueOf(mGoodsOrder.getOrder_consume_cnt());
		mTvSurplus.setText("剩余：x" + temp);
	}

	/**
	 * The validity text runs from the order creation timestamp to the invalid timestamp, both
	 * formatted as yyyy.MM.dd. The two label checks run in order, so when the invalid flag is "0"
	 * and all items are consumed (for example 3 of 3), the later "已完成" label wins.
	 */
	private void initQRInfo() {
		mTvCdKey.setText("消费码:" + mGoodsOrder.getOrder_consume_code());
		ImageUtils.loadImage(getContext(), mGoodsOrder.getOrder_consume_qrcode_file(), mIvQr);
		String start =
				DataUtils.formatData(DataUtils.TimeStamp2date(Long.valueOf(mGoodsOrder.getOrder_create_time())),
						"yyyy.MM.dd");
		String end =
				DataUtils.formatData(DataUtils.TimeStamp2date(Long.valueOf(mGoodsOrder.getOrder_invalid_time())),
						"yyyy.MM.dd");
		mTvOrderDeadTime.setText("有效期:" + start + "到" + end);
		// is_invalid
		if (mGoodsOrder.getOrder_is_invalid().equals("0")) {
			mIvQr.setLabelText("已失效");
			mTvOrderStatus.setText("已失效");
		}
		// longValue() compares the numbers themselves, not the identity of two boxed Long objects.
		if (Long.valueOf(mGoodsOrder.getOrder_consume_cnt()).longValue()
				== Long.valueOf(mGoodsOrder.getOrder_product_cnt()).longValue()) {
			mIvQr.setLabelText("已完成");
			mTvOrderStatus.setText("已完成");
		}
	}

	/**
	 * Only the first product of the order is shown. With an empty list, the whole goods row is
	 * hidden instead.
	 */
	private void initGoodsInfo() {
		if (mGoodsOrder.getProduct().size() != 0) {
			mTvGoodsCount.setText(mGoodsOrder.getProduct().get(0).getOrder_product_amount());
			if (TextUtils.isEmpty(mGoodsOrder.getProduct().get(0).getSpecifications_name())) {
				mTvOrderGoodsName.setText(mGoodsOrder.getProduct().get(0).getProduct_name() + "[默认规格]");
			} else {
				mTvOrderGoodsName.setText(mGoodsOrder.getProduct().get(0).getProduct_name() + "["
						+ mGoodsOrder.getProduct().get(0).getSpecifications_name() + "]");
			}
			// Sets the money price first. The branch below then either keeps it or replaces it
			// with the points price for the points-mall store.
			mTvOrderGoodsSinglePrice.setText(
					DataUtils.moneyText(Long.valueOf(mGoodsOrder.getProduct().get(0).getOrder_product_unit_price())));
			ImageUtils.loadImage(getContext(), mGoodsOrder.getProduct().get(0).getProduct_image(), mIvOrderGoodsImage);

			// Without sEnum the store cannot be recognised as the points mall, so the money price
			// is used.
			if (EcsApp.sEnum != null) {
				if (mGoodsOrder.getStore_guid().equals(EcsApp.sEnum.getPoints_mall_store_guid())) {
					mTvOrderGoodsSinglePrice.setText(
							mGoodsOrder.getProduct().get(0).getOrder_product_unit_points_price() + "积分");
				} else {
					mTvOrderGoodsSinglePrice.setText(DataUtils.moneyText(
							Long.valueOf(mGoodsOrder.getProduct().get(0).getOrder_product_unit_price())));
				}
			} else {
				mTvOrderGoodsSinglePrice.setText(
						DataUtils.moneyText(Long.valueOf(mGoodsOrder.getProduct().get(0).getOrder_product_unit_price())));
			}
		} else {
			mLayoutOrderGoods.setVisibility(View.GONE);
		}
	}

	private void initOrderInfo() {

		// The displayed original price is amount plus coupon value. For example, amount "8000" and
		// coupon "2000" pass 10000 to moneyText.
		mTvPaySucRealPay.setText(DataUtils.moneyText(Long.valueOf(mGoodsOrder.getOrder_amount())));
		mTvPaySucOrderCoupon.setText(DataUtils.moneyText(Long.valueOf(mGoodsOrder.getOrder_coupon_val())));
		long price = Long.valueOf(mGoodsOrder.getOrder_amount()) + Long.valueOf(mGoodsOrder.getOrder_coupon_val());
		mTvPaySucOrderPrice.setText(DataUtils.moneyText(price));
		mTvPaySucOrderTime.setText(DataUtils.formatData(
				DataUtils.TimeStamp2date(Long.valueOf(mGoodsOrder.getOrder_create_time())), "yyyy.MM.dd HH:mm:ss"));
		mTvOrderCode.setText(mGoodsOrder.getOrder_code());

		// The invoice section is only made visible here, when the flag is "2". Otherwise it keeps
		// its layout visibility.
		if (mGoodsOrder.getOrder_need_invoice().equals("2")) {
			mLayoutNeedBill.setVisibility(View.VISIBLE);
		}

		//判断是否是积分商城的门店
		if (EcsApp.sEnum != null) {
			// For the points-mall store, the three money texts set above are replaced: the order
			// amount is shown as points in both price and deduction, and the real payment shows
			// zero.
			if (EcsApp.sEnum.getPoints_mall_store_guid().equals(mGoodsOrder.getStore_guid())) {
				mTvPaySucOrderPrice.setText(mGoodsOrder.getOrder_amount() + "积分");
				mTvCouponLabel.setText("抵扣积分：");
				mTvPaySucOrderCoupon.setText("-" + mGoodsOrder.getOrder_amount() + "积分");
				mTvPaySucRealPay.setText(DataUtils.money2Text("0"));
			}
		}
	}

	private void initStoreInfo() {
		mTvStoreAddress.setText(mGoodsOrder.getStore_physical_area() + mGoodsOrder.getStore_physical_addr());
		mTvStoreTel.setText(mGoodsOrder.getStore_physical_linktel());
		mTvStoreName.setText(mGoodsOrder.getStore_name());
	}

	/**
	 * An unpaid order always shows the first and third buttons. Priced flag "2" shows the QR and
	 * the tips panel without the usage section. Otherwise it shows a pay button and hides the QR
	 * and usage sections.
	 */
	private void showUnPayView() {
		mBtnOrderOptionOne.setVisibility(View.VISIBLE);
		mBtnOrderOptionThree.setVisibility(View.VISIBLE);
		setButton(214, "补充进度", R.drawable.ic_button_selector_blue, mBtnOrderOptionThree);
		setButton(258, "取消订单", R.drawable.ic_button_selector_gray, mBtnOrderOptionOne);
		if (mGoodsOrder.getOrder_priced_flag().equals("2")) {
			initQRInfo();
			mLayoutUse.setVisibility(View.GONE);
			mLayoutPrepareOfferTips.setVisibility(View.VISIBLE);
		} else {
			mBtnOrderOptionTwo.setVisibility(View.VISIBLE);
			setButton(113, "去支付", R.drawable.ic_button_selector_orange, mBtnOrderOptionTwo);
			mTvOrderStatus.setText("待支付");
			mLayoutQr.setVisibility(View.GONE);
			mLayoutUse.setVisibility(View.GONE);
		}
	}

	@Override public void requestConsumeSuccess() {

	}

	@Override public void requestConsumeFail() {

	}

	@Override public void requestGoodsOrderInfoFail() {

	}

	@Override public void requestCreateQRSuccess(String qrImage) {

	}

	@Override public void requestCreateQRFail() {

	}

	@Override public void requestEditOrderPriceSuccess() {

	}

	@Override public void requestEditOrderPriceFail() {

	}

	@Override public void requestSurplusRushBuyCountSuccess(int count) {

	}

	@Override public void requestSurplusRushBuyCountFail() {

	}

	/**
	 * These five ids get their listeners from the view binder. super.onClick runs first for any
	 * handling the base class does.
	 */
	@OnClick({
			R.id.btn_server, R.id.layout_order_goods, R.id.layout_prepare_offer_tips, R.id.layout_progress,
			R.id.layout_c_process })
	@Override public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.btn_server:
				connServer();
				break;
			case R.id.layout_order_goods:
				// The size check avoids get(0) on an order with no products, matching the hidden
				// goods row from initGoodsInfo.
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
				// Both process rows open the same screen for this order. Only the second argument
				// differs: "1" here and "2" for layout_c_process.
				start(GoodsOrderProcessFragment.newInstance(orderId, "1"));
				break;
			case R.id.layout_c_process:
				start(GoodsOrderProcessFragment.newInstance(orderId, "2"));
				break;
		}
	}

	/**
	 * Builds the chat target from the loaded order. The store guid serves as both target and
	 * storeId, and the customer details come from EcsApp.user, which must be loaded before this
	 * runs.
	 */
	private void connServer() {
		RongImTargetWrapper wrapper = new RongImTargetWrapper();
		wrapper.title = mGoodsOrder.getStore_name();
		wrapper.target = mGoodsOrder.getStore_guid();
		wrapper.storeId = mGoodsOrder.getStore_guid();
		wrapper.orderId = orderId;
		wrapper.cGuid = EcsApp.user.getInfo().getCuser_guid();
		wrapper.cId = EcsApp.user.getInfo().getCuser_mobile_number();
		wrapper.from = "order";
		wrapper.requestData = true;
		showCallServerDialog(wrapper);
	}

	//--------------------------------------------------
	// UI
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Binding happens after the base class inflates the root view, so every @Bind field is set
		// before initView uses it.
		ButterKnife.bind(this, rootView);

		return rootView;
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound view fields once the base class has torn down the view.
		ButterKnife.unbind(this);
	}
}
