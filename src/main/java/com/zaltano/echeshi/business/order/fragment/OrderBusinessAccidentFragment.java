/*
 * Shows the details of one accident-type order fetched by its id. newInstance stores the id in the
 * arguments, onCreate copies it into orderId, and getPostData sends it as an encoded order_guid
 * JSON body to the fixed address from getUrl. initView hides the goods-editing controls up front.
 * onSuccess parses the reply, keeps the order in mGoodsOrder along with its remark, and
 * showSuccessView fills the goods, order, phone, accident photo and button sections in turn.
 * onClick, connUser and the accident photo code all read mGoodsOrder, so they depend on a
 * successful reply having been handled first.
 */
package com.zaltano.echeshi.business.order.fragment;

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

import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.accident.adapter.AccidentConfirmImageAdapter;
import com.zaltano.echeshi.accident.fragment.AccidentProcessFragment;
import com.zaltano.echeshi.accident.model.AccidentCar;
import com.zaltano.echeshi.accident.model.AccidentExtra;
import com.zaltano.echeshi.accident.model.AccidentImage;
import com.zaltano.echeshi.base.fragment.BaseNetFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.goods.fragment.GoodsOrderProcessFragment;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.profile.message.model.RongImTargetWrapper;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc  : 订单详情
 */

public class OrderBusinessAccidentFragment extends BaseNetFragment {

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
    /**
     * Bound as a LinearLayout despite the btn_ prefix; its taps reach connUser through onClick.
     */
    @Bind(R.id.btn_server)
    LinearLayout mBtnServer;
    @Bind(R.id.btn_order_option_one)
    Button mBtnOrderOptionOne;
    @Bind(R.id.btn_order_option_two)
    Button mBtnOrderOptionTwo;
    @Bind(R.id.iv_accident_arrow)
    ImageView mIvAccidentArrow;
    @Bind(R.id.layout_accident_content_header)
    LinearLayout mLayoutAccidentContentHeader;
    @Bind(R.id.tv_location)
    TextView mTvLocation;
    @Bind(R.id.rv_car_image)
    RecyclerView mRvCarImage;
    @Bind(R.id.layout_accident_content)
    LinearLayout mLayoutAccidentContent;
    /**
     * Null until onSuccess sees status 200. Its order_other_info is replaced there by an
     * AccidentExtra, which the casts in onClick and filterArray rely on.
     */
    private GoodsOrder mGoodsOrder;
    /**
     * Read from the "orderId" argument in onCreate; used in the request body and when opening the
     * process screens.
     */
    private String orderId;//订单id
    /**
     * Remark from the parsed AccidentExtra, or null when there is none; forwarded to
     * AccidentProcessFragment.
     */
    private String remark;

    @Override
    public String getUrl() {
        return "http://api.example/home/order/getOrderByGuid";
    }

    @Override
    public String getPostData() {
        // Builds {"order_guid": orderId} and hands it to CipherUtils.encode. When orderId is null,
        // JSONObject.put removes the key, so the body then carries no id.
        JSONObject object = new JSONObject();
        try {
            object.put("order_guid", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(object);
    }


    @Override
    public String getTitle() {
        return "订单详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_business_accident;
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Runs at view setup, before any reply arrives. The quantity stepper, the order-price row
        // and the item divider stay hidden on this screen, and the plain count text is shown
        // instead.
        hideUI(view);

    }

    public static OrderBusinessAccidentFragment newInstance(String orderId) {
        Bundle args = new Bundle();
        // The key "orderId" must match the one read in onCreate.
        args.putString("orderId", orderId);
        OrderBusinessAccidentFragment fragment = new OrderBusinessAccidentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments orderId stays null, for example when the fragment is created with the
        // bare constructor instead of newInstance.
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
        }
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        try {
            // Only status 200 counts as success; any other status, or a JSONException raised while
            // parsing, shows the error view instead.
            BaseModel<GoodsOrder> model = GsonUtils.fromJson(result, new TypeToken<BaseModel<GoodsOrder>>() {
            });

            if (model.status == 200) {
                // order_other_info is serialized back to JSON, re-parsed as AccidentExtra and
                // written back into the order, so later casts to AccidentExtra see that type. When
                // it parses to null, remark is null too.
                String json = GsonUtils.toJson(model.result.getOrder_other_info());
                AccidentExtra modelBase = GsonUtils.fromJson(json, new TypeToken<AccidentExtra>() {
                });
                mGoodsOrder = model.result;
                mGoodsOrder.setOrder_other_info(modelBase);
                remark = modelBase != null ? modelBase.getRemark() : null;
                // The data views are filled before showContentView reveals them.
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
        // When isFinish() returns true, all view updates are skipped. initAdapter is more than an
        // adapter setup: through filterArray it also sets the location text and may hide the
        // accident section.
        if (!isFinish()) {
            initGoodsInfo();
            initOrderInfo();
            initUserInfo();
            initAdapter();
            initButton();
        }
    }

    private void initButton() {
        // Any status other than "-1" shows the first option button and makes it open
        // OrderBusinessAddInfoFragment for this order's guid with "1". For "-1" the button keeps
        // its layout visibility and gets no listener.
        if (!mGoodsOrder.getOrder_status().equals("-1")){
            mBtnOrderOptionOne.setVisibility(View.VISIBLE);
        mBtnOrderOptionOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderBusinessAddInfoFragment fragment=OrderBusinessAddInfoFragment.newInstance(mGoodsOrder.getOrder_guid(),"1");
                start(fragment);
            }
        });}
    }

    private void initUserInfo() {
        mTvPhone.setText(mGoodsOrder.getCuser_mobile_number());
    }

    private void hideUI(View view) {
        mLayoutGoodsOption.setVisibility(View.GONE);
        mTvGoodsCount.setVisibility(View.VISIBLE);
        mLayoutOrderPrice.setVisibility(View.GONE);
        // The divider is looked up directly because it has no bound field.
        view.findViewById(R.id.view_goods_item_line).setVisibility(View.GONE);
    }

    private void initOrderInfo() {
        if (mGoodsOrder != null) {
            // Amounts arrive as numeric strings and are parsed with Long.valueOf. The shown
            // original price is the paid amount plus the coupon; for example, amount "9000" and
            // coupon "1000" give 10000, which is passed to moneyText.
            mTvPaySucRealPay.setText(DataUtils.moneyText(Long.valueOf(mGoodsOrder.getOrder_amount())));
            mTvPaySucOrderCoupon.setText(DataUtils.moneyText(Long.valueOf(mGoodsOrder.getOrder_coupon_val())));

            long price = Long.valueOf(mGoodsOrder.getOrder_amount()) + Long.valueOf(mGoodsOrder.getOrder_coupon_val());

            mTvPaySucOrderPrice.setText(DataUtils.moneyText(price));

            mTvPaySucOrderTime.setText(DataUtils.formatData(DataUtils.TimeStamp2date(Long.valueOf(mGoodsOrder.getOrder_create_time())), "yyyy.MM.dd HH:mm:ss"));

            mTvOrderCode.setText(mGoodsOrder.getOrder_code());

            // The invoice row is only made visible for "2"; nothing here hides it for other
            // values, so otherwise it keeps its layout visibility.
            if (mGoodsOrder.getOrder_need_invoice().equals("2"))
                mLayoutNeedBill.setVisibility(View.VISIBLE);
        }
    }


    private void initGoodsInfo() {

        // Only the first product is shown; an empty product list leaves the goods views untouched.
        if (mGoodsOrder != null && mGoodsOrder.getProduct().size() != 0) {
            mTvGoodsCount.setText(mGoodsOrder.getProduct().get(0).getOrder_product_amount());
            // An empty specification name falls back to 默认规格, so a product A with no specification
            // shows as A[默认规格].
            if (TextUtils.isEmpty(mGoodsOrder.getProduct().get(0).getSpecifications_name())) {
                mTvOrderGoodsName.setText(mGoodsOrder.getProduct().get(0).getProduct_name() + "[" + "默认规格" + "]");
            } else {
                mTvOrderGoodsName.setText(mGoodsOrder.getProduct().get(0).getProduct_name() + "[" + mGoodsOrder.getProduct().get(0).getSpecifications_name() + "]");
            }

            mTvOrderGoodsSinglePrice.setText(DataUtils.moneyText(Long.valueOf(mGoodsOrder.getProduct().get(0).getOrder_product_unit_price())));
            ImageUtils.loadImage(getContext(), mGoodsOrder.getProduct().get(0).getProduct_image(), mIvOrderGoodsImage);
        }
    }

    @OnClick({R.id.layout_c_process, R.id.layout_progress, R.id.btn_server, R.id.layout_accident_content_header})
    public void onClick(View view) {
        // One handler serves the four views wired in the binder; each case opens a screen or acts
        // on the loaded order.
        switch (view.getId()) {
            case R.id.layout_c_process:
                start(GoodsOrderProcessFragment.newInstance(orderId, "2"));
                break;
            case R.id.layout_progress:
                // mGoodsOrder must already be loaded here. Without an AccidentExtra the car list
                // passed on is null, while the media list and remark still go through.
                AccidentExtra info = (AccidentExtra) mGoodsOrder.getOrder_other_info();
                start(AccidentProcessFragment.newInstance(orderId, info != null ? info.getCars() : null, mGoodsOrder.getOrder_media(), remark));
                break;
            case R.id.btn_server:
                connUser();
                break;
            case R.id.layout_accident_content_header:
                changeAccidentContentVisiable();
                break;
        }
    }

    private void changeAccidentContentVisiable() {
        // Any state other than VISIBLE counts as collapsed, so a tap on a GONE section expands it.
        // The arrow points up when the section is open and down when it is closed.
        if (mLayoutAccidentContent.getVisibility() == View.VISIBLE) {
            mLayoutAccidentContent.setVisibility(View.GONE);
            mIvAccidentArrow.setImageResource(R.drawable.ic_arrow_down);
        } else {
            mLayoutAccidentContent.setVisibility(View.VISIBLE);
            mIvAccidentArrow.setImageResource(R.drawable.ic_arrow_up);
        }
    }

    private void connUser() {
        // The customer's mobile number fills both the wrapper's title and target, and is also
        // passed directly to showCallCuserDialog.
        RongImTargetWrapper wrapper = new RongImTargetWrapper();
        wrapper.title = mGoodsOrder.getCuser_mobile_number();
        wrapper.target = mGoodsOrder.getCuser_mobile_number();

        showCallCuserDialog(mGoodsOrder.getCuser_mobile_number(), wrapper);


    }

    private void initAdapter() {
        //设置布局管理器
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());

        // filterArray() builds the car list. As a side effect it sets the location text and hides
        // the accident section when the list comes out empty. The false flag is passed to the
        // adapter unchanged.
        AccidentConfirmImageAdapter myAdapter = new AccidentConfirmImageAdapter(filterArray(), false);
        //设置适配器
        mRvCarImage.setAdapter(myAdapter);
        //设置布局管理器
        mRvCarImage.setLayoutManager(mLayoutManager);
    }


    private List<AccidentCar> filterArray() {
        // Groups photos whose classify is "11" by car index and skips all other media. For
        // example, media (index 1, a), (index 2, b), (index 1, c) give {1: [a, c], 2: [b]}, with
        // each file wrapped as an AccidentImage.
        HashMap<String, List<AccidentImage>> hashMap = new HashMap<>();
        for (GoodsOrder.MediaBean mediaBean : mGoodsOrder.getOrder_media()) {
            if (mediaBean.getOrder_media_classify().equals("11"))
                if (hashMap.containsKey(mediaBean.getOrder_media_car_index())) {
                    List<AccidentImage> imageList = hashMap.get(mediaBean.getOrder_media_car_index());
                    AccidentImage image = new AccidentImage();
                    image.imagePath = mediaBean.getMedia_file();
                    imageList.add(image);
                } else {
                    List<AccidentImage> imageList = new ArrayList<>();
                    AccidentImage image = new AccidentImage();
                    image.imagePath = mediaBean.getMedia_file();
                    imageList.add(image);
                    hashMap.put(mediaBean.getOrder_media_car_index(), imageList);
                }
        }
        // The overload below turns the grouping into AccidentCar entries.
        return filterArray(hashMap);
    }

    private List<AccidentCar> filterArray(HashMap<String, List<AccidentImage>> hashMap) {
        // Relies on order_other_info having been set to an AccidentExtra in onSuccess.
        AccidentExtra info = (AccidentExtra) mGoodsOrder.getOrder_other_info();
        List<AccidentCar> carList = new ArrayList<>();

        if (info == null || info.getCars()==null){
            mLayoutAccidentContent.setVisibility(View.GONE);
            mLayoutAccidentContentHeader.setVisibility(View.GONE);
        }else {
            if (mGoodsOrder.getOrder_other_info() != null) {
                mTvLocation.setText(info.getAddress_desc());
                // The output follows the order of info.getCars(), not the HashMap's order. A car
                // whose index has no photos gets no entry, and a photo key with no matching car is
                // dropped. Each matching car gets its images, phone, contact name, optional
                // insurance name, and a title looked up in the accident-car enum by the key, so
                // keys must parse as integers.
                for (AccidentExtra.CarsBean bean : info.getCars()) {
                    for (String key : hashMap.keySet()) {
                        if (bean.getCar_index().equals(key)) {
                            AccidentCar car = new AccidentCar();
                            car.mAccidentImageList = hashMap.get(key);
                            car.tel = bean.getContact_phone();
                            car.title = EcsApp.sEnum.getAccidentcar_enum().get(Integer.valueOf(key));

                            if (bean.getInsurance() != null) {
                                car.insurance = bean.getInsurance().getInsurance_name();
                            }
                            car.master = bean.getContact_name();
                            carList.add(car);
                        }
                    }
                }
            }
        }
        // When no car matched, including the null-info branch above, both the section and its
        // header are hidden.
        if (carList.size()==0) {
            mLayoutAccidentContent.setVisibility(View.GONE);
            mLayoutAccidentContentHeader.setVisibility(View.GONE);
        }
        return carList;
    }
}
