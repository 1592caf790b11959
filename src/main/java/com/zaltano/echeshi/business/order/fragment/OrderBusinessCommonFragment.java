/*
 * Shows the details of one order: it fetches the order by id, parses the reply and fills the
 * goods, amounts, time, invoice and customer-phone views. newInstance puts the id in the
 * arguments, onCreate copies it to orderId, and getPostData sends it as order_guid, encoded by
 * CipherUtils. On a reply, onSuccess stores the parsed GoodsOrder in mGoodsOrder, which both the
 * render methods and the click handlers read.
 */
package com.zaltano.echeshi.business.order.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseNetFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.goods.fragment.GoodsOrderProcessFragment;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.profile.message.model.RongImTargetWrapper;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.ImageUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderBusinessCommonFragment extends BaseNetFragment {


	@Bind(R.id.tv_phone)
	TextView mTvPhone;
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
	@Bind(R.id.btn_server)
	LinearLayout mBtnServer;
	@Bind(R.id.btn_order_option_one)
	Button mBtnOrderOptionOne;
	@Bind(R.id.btn_order_option_two)
	Button mBtnOrderOptionTwo;

	private String orderId;
	/**
	 * Holds the last order parsed with status 200; it is null before that.
	 */
	private GoodsOrder mGoodsOrder;

	@Override
	public String getUrl() {
		return "http://api.example/home/order/getOrderByGuid";
	}

	@Override
	public String getPostData() {
		JSONObject jsonObject = new JSONObject();
		try {
			// If orderId is null, Android's JSONObject.put removes the key instead of storing
			// null, so the body is sent without order_guid.
			jsonObject.put("order_guid", orderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String postData = CipherUtils.encode(jsonObject);
		return postData;
	}

	@Override
	public String getTitle() {
		return "订单详情";
	}

	@Override
	public void cancelRequest() {

	}

	/**
	 * The id travels in the argument bundle, which the platform keeps with the fragment; onCreate
	 * reads it back under the same "orderId" key.
	 */
	public static OrderBusinessCommonFragment newInstance(String orderId) {
		Bundle args = new Bundle();
		args.putString("orderId", orderId);
		OrderBusinessCommonFragment fragment = new OrderBusinessCommonFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public int getLayoutId() {
		return R.layout.fragment_order_business_common;
	}

	@Override
	public void initView(View view, Bundle state) {
		super.initView(view, state);
		// Runs before any data arrives. It hides the add/remove stepper and the price row, shows
		// the plain count, and hides a divider that has no bound field, which is why that divider
		// is looked up through view.
		hideUI(view);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			orderId = getArguments().getString("orderId");
		}
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		// fromJson declares the checked JSONException. A parse failure or any status other than
		// 200 leads to showErrorView, and only status 200 stores and renders the order.
		try {
			BaseModel<GoodsOrder> baseModel = GsonUtils.fromJson(result,
					new TypeToken<BaseModel<GoodsOrder>>() {
					});
			if (baseModel.status == 200) {
				mGoodsOrder = baseModel.result;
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
		// When isFinish() returns true, rendering is skipped and no view is touched.
		if (!isFinish()) {
			initGoodsInfo();
			initOrderInfo();
			initUserInfo();

			initButton();
		}
	}

	private void initButton() {
		// Any status except "-1" shows option one, which opens the add-info screen for this order
		// with "1".
		if( !mGoodsOrder.getOrder_status().equals("-1")){
			mBtnOrderOptionOne.setVisibility(View.VISIBLE);
			mBtnOrderOptionOne.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					start(OrderBusinessAddInfoFragment.newInstance(mGoodsOrder.getOrder_guid(),"1"));
				}
			});
		}
	}

	private void initUserInfo() {
		mTvPhone.setText(mGoodsOrder.getCuser_mobile_number());
	}

	private void hideUI(View view) {
		mLayoutGoodsOption.setVisibility(View.GONE);
		mTvGoodsCount.setVisibility(View.VISIBLE);
		mLayoutOrderPrice.setVisibility(View.GONE);

		view.findViewById(R.id.view_goods_item_line).setVisibility(View.GONE);
	}

	private void initOrderInfo() {
		if (mGoodsOrder != null) {
			mTvPaySucRealPay.setText(DataUtils.moneyText(Long.valueOf(mGoodsOrder.getOrder_amount())));
			mTvPaySucOrderCoupon.setText(DataUtils.moneyText(Long.valueOf(mGoodsOrder.getOrder_coupon_val())));
			// The original price is the paid amount plus the coupon value. For example, amount
			// "9000" and coupon "1000" give 10000, which moneyText then formats.
			long price = Long.valueOf(mGoodsOrder.getOrder_amount()) + Long.valueOf(mGoodsOrder.getOrder_coupon_val());
			mTvPaySucOrderPrice.setText(DataUtils.moneyText(price));
			mTvPaySucOrderTime.setText(DataUtils.formatData(DataUtils.TimeStamp2date(Long.valueOf(mGoodsOrder.getOrder_create_time())),"yyyy.MM.dd HH:mm:ss"));
			mTvOrderCode.setText(mGoodsOrder.getOrder_code());
			// The invoice row is made visible only when the value is "2".
			if (mGoodsOrder.getOrder_need_invoice().equals("2")) {
				mLayoutNeedBill.setVisibility(View.VISIBLE);
			}
		}
	}

	private void initGoodsInfo() {
		// Only the first product is shown, and an empty list hides the whole goods block. Its name
		// gets the spec in brackets: "Wiper" with spec "Large" gives "Wiper[Large]". An empty spec
		// gets a fixed bracketed label instead.
		if (mGoodsOrder != null && mGoodsOrder.getProduct().size() != 0) {
			mTvGoodsCount.setText(mGoodsOrder.getProduct().get(0).getOrder_product_amount());
			if (TextUtils.isEmpty(mGoodsOrder.getProduct().get(0).getSpecifications_name())) {
				mTvOrderGoodsName.setText(mGoodsOrder.getProduct().get(0).getProduct_name() + "[默认规格]");
			} else {
				mTvOrderGoodsName.setText(mGoodsOrder.getProduct().get(0).getProduct_name() + "[" + mGoodsOrder.getProduct().get(0).getSpecifications_name() + "]");
			}
			mTvOrderGoodsSinglePrice.setText(DataUtils.moneyText(Long.valueOf(mGoodsOrder.getProduct().get(0).getOrder_product_unit_price())));
			ImageUtils.loadImage(getContext(), mGoodsOrder.getProduct().get(0).getProduct_image(), mIvOrderGoodsImage);
		} else {
			mLayoutOrderGoods.setVisibility(View.GONE);
		}
	}

	/**
	 * A single handler serves three views, and the view id picks the action. Both process areas
	 * open the same screen with orderId, one passing "1" and the other "2".
	 */
	@OnClick({R.id.layout_progress, R.id.layout_c_process, R.id.btn_server})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.layout_progress:
				start(GoodsOrderProcessFragment.newInstance(orderId, "1"));
				break;
			case R.id.layout_c_process:
				start(GoodsOrderProcessFragment.newInstance(orderId, "2"));
				break;
			case R.id.btn_server:
				connUser();
				break;
		}
	}

	private void connUser() {
		// The customer's mobile number is used as both the chat title and the target, and is
		// passed again to showCallCuserDialog.
		RongImTargetWrapper wrapper = new RongImTargetWrapper();
		wrapper.title = mGoodsOrder.getCuser_mobile_number();
		wrapper.target = mGoodsOrder.getCuser_mobile_number();
		showCallCuserDialog(mGoodsOrder.getCuser_mobile_number(), wrapper);
	}

}
