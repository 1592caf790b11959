/*
 * Shows one product's detail page and runs the buying flow for it. The base network fragment posts
 * getPostData to getUrl. onSuccess stores the parsed product and requests its store,
 * requestStoreSuccess then requests comments, and requestCommentListSuccess calls showSuccessView.
 * So goods, mStore and mCommentList are all set before any section is filled, and a failure at any
 * step shows the error view. pay() may first check a rush-buy quota, then opens a sheet for
 * choosing a specification and count. buy() then routes by the product's platform business guid to
 * the insurance, accident or order-confirmation screen. selectSpec and mGoodsCount carry the
 * sheet's choice between these steps.
 */
package com.zaltano.echeshi.goods.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.BitmapCallback;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.accident.fragment.AccidentTakePhotoFragment;
import com.zaltano.echeshi.base.fragment.BaseNetFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.common.view.NetworkImageHolderView;
import com.zaltano.echeshi.common.view.pictureviewer.ImagePagerActivity;
import com.zaltano.echeshi.goods.model.GoodOrderResult;
import com.zaltano.echeshi.goods.model.Goods;
import com.zaltano.echeshi.goods.model.GoodsList;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.goods.model.ShareModel;
import com.zaltano.echeshi.goods.presenter.GoodsContract;
import com.zaltano.echeshi.goods.presenter.GoodsPresenterImpl;
import com.zaltano.echeshi.insurance.fragment.InsuranceFragment;
import com.zaltano.echeshi.main.fragment.WebFragment;
import com.zaltano.echeshi.main.presenter.HomePresenterImpl;
import com.zaltano.echeshi.order.common.model.CommentList;
import com.zaltano.echeshi.order.common.presenter.CommentContract;
import com.zaltano.echeshi.order.common.presenter.CommentPresenterImpl;
import com.zaltano.echeshi.profile.auth.AuthActivity;
import com.zaltano.echeshi.profile.coupons.adpater.CouponsGoodsGetAdapter;
import com.zaltano.echeshi.profile.coupons.model.Coupon;
import com.zaltano.echeshi.profile.coupons.model.CouponList;
import com.zaltano.echeshi.profile.coupons.presenter.CouponContract;
import com.zaltano.echeshi.profile.coupons.presenter.CouponPresenterImpl;
import com.zaltano.echeshi.profile.message.model.RongImTargetWrapper;
import com.zaltano.echeshi.store.fragment.StoreFragment;
import com.zaltano.echeshi.store.model.Store;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.HttpUtils;
import com.zaltano.echeshi.utils.ViewUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for three presenters (goods, coupons, comments) whose callbacks arrive here.
 * Each presenter is created in initView with this fragment.
 */
public class GoodsFragment extends BaseNetFragment implements GoodsContract.GoodsView, CouponContract.CouponView, CommentContract.CommentView {

    /**
     * Filled by the generated binder after the layout is inflated and cleared on unbind, so these
     * fields are usable only while the view exists. They are package-private because the binder
     * assigns them directly.
     */
    @Bind(R.id.cb_banner)
    ConvenientBanner mCbBanner;


    @Bind(R.id.tv_recommen_label)
    TextView mTvRecommenLabel;
    @Bind(R.id.tv_coustom_label)
    TextView mTvCoustomLabel;
    @Bind(R.id.layout_goods_label)
    LinearLayout mLayoutGoodsLabel;
    @Bind(R.id.tv_goods_title)
    TextView mTvGoodsTitle;
    @Bind(R.id.tv_goods_desc)
    TextView mTvGoodsDesc;
    @Bind(R.id.tv_goods_price_now)
    TextView mTvGoodsPriceNow;
    @Bind(R.id.tv_goods_price_old)
    TextView mTvGoodsPriceOld;
    @Bind(R.id.tv_goods_sales)
    TextView mTvGoodsSales;
    @Bind(R.id.iv_coupon_icon)
    ImageView mIvCouponIcon;
    @Bind(R.id.tv_coupon_label)
    TextView mTvCouponLabel;
    @Bind(R.id.layout_goods_coupons_container)
    LinearLayout mLayoutGoodsCouponsContainer;
    @Bind(R.id.layout_goods_coupons)
    LinearLayout mLayoutGoodsCoupons;
    @Bind(R.id.iv_label_icon)
    ImageView mIvLabelIcon;
    @Bind(R.id.tv_label_title)
    TextView mTvLabelTitle;
    @Bind(R.id.layout_label)
    LinearLayout mLayoutLabel;
    @Bind(R.id.layout_store_label)
    LinearLayout mLayoutStoreLabel;
    @Bind(R.id.layout_goods_choose_style)
    LinearLayout mLayoutGoodsChooseStyle;
    @Bind(R.id.iv_goods_comment_user_head)
    ImageView mIvGoodsCommentUserHead;
    @Bind(R.id.tv_goods_comment_user_phone)
    TextView mTvGoodsCommentUserPhone;
    @Bind(R.id.tv_goods_comment_date)
    TextView mTvGoodsCommentDate;
    @Bind(R.id.layout_goods_comment_user)
    RelativeLayout mLayoutGoodsCommentUser;
    @Bind(R.id.tv_goods_comment)
    TextView mTvGoodsComment;
    @Bind(R.id.layout_goods_comment)
    LinearLayout mLayoutGoodsComment;
    @Bind(R.id.layout_goods_details)
    LinearLayout mLayoutGoodsDetails;

    @Bind(R.id.tv_store_logo)
    ImageView mTvStoreLogo;
    @Bind(R.id.tv_store_name)
    TextView mTvStoreName;
    @Bind(R.id.rb_store_score)
    RatingBar mRbStoreScore;
    @Bind(R.id.tv_store_score)
    TextView mTvStoreScore;
    @Bind(R.id.tv_store_level)
    TextView mTvStoreLevel;
    @Bind(R.id.iv_phone)
    ImageView mIvPhone;
    @Bind(R.id.layout_goods_store)
    LinearLayout mLayoutGoodsStore;

    @Bind(R.id.btn_server)
    LinearLayout mBtnServer;
    @Bind(R.id.btn_buy)
    Button mBtnBuy;
    @Bind(R.id.bottom_sheet)
    RelativeLayout mBottomSheet;

    /**
     * The product from the detail response. It stays null until onSuccess parses a status-200
     * reply, which is why the buy and share paths return early on null.
     */
    private Goods goods;
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Product guid from the arguments. It is sent in the detail request and reused for the share
     * link, the detail web page, the coupon requests and the comment list.
     */
    private String goodsId;
    private Store mStore;
    /**
     * When non-empty, buy() skips the insurance and accident routes and continues for only one
     * business guid. It is also passed on to the order confirmation page.
     */
    private String orderId;
    private TagFlowLayout tagGroup;
    /**
     * Specification picked in the sheet. pay() opens the sheet while this is null. Every route
     * that navigates away resets it to null, so the next purchase asks again.
     */
    private Goods.SpecificationsBean selectSpec;
    /**
     * Count TextView inside the most recent sheet, rebound on every showChooseDialog. The purchase
     * routes read it only when the price flag is "1".
     */
    private TextView mGoodsCount;
    private GoodsContract.GoodsPresenter mGoodsPresenter;
    /**
     * Upper bound for the sheet's plus button: 99 until a rush-buy quota replaces it with the
     * remaining count.
     */
    private int maxCount = 99;
    private CouponContract.CouponPresenter mCouponPresenter;
    /**
     * Set only by requestCouponsSuccess. checkCoupons treats null and an empty list alike.
     */
    private List<Coupon> coupons;
    private CommentContract.CommentPresenter mCommentPresenter;
    /**
     * Set just before showSuccessView, which reads it in initCommentInfo.
     */
    private CommentList mCommentList;
    @Bind(R.id.tv_comment_cnt)
    TextView mTvCommentCnt;
    @Bind(R.id.layout_rush_buy_tips)
    LinearLayout mLayoutRushBuyTips;
    private String title;

    private HomePresenterImpl mHomePresenter;
    /**
     * Created by handleAccident and dismissed by whichever of the two choice listeners is clicked.
     * Both listeners need it to have been shown first.
     */
    private AlertDialog accidentAlertDialog;

    /**
     * Accident route that goes on to the photo step. It dismisses the dialog, takes the count from
     * the sheet when the price flag is "1" (otherwise 1), and starts AccidentTakePhotoFragment
     * with the converted list bean. convertListBeen is called twice, once for the null check and
     * once for the argument, and each call builds a fresh copy. Nothing more happens while mStore
     * is null.
     */
    private View.OnClickListener mCommonClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            accidentAlertDialog.dismiss();
            int goodsCount = 1;
            if (goods != null && goods.getProduct_priced_flag().equals("1")) {
                goodsCount = Integer.valueOf(mGoodsCount.getText().toString());
            }
            if (convertListBeen() != null) {
                start(AccidentTakePhotoFragment.newInstance(convertListBeen(), selectSpec, goodsCount));
                selectSpec = null;
            }
        }
    };
    /**
     * Accident route without photos: dismisses the dialog and goes to the same order confirmation
     * that ordinary products use.
     */
    private View.OnClickListener mSimpleClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            accidentAlertDialog.dismiss();
            // 不要照片
            nextForPayConfirm();
        }
    };

    /**
     * Endpoint the base fragment posts the detail request to, with getPostData as the body.
     */
    @Override
    public String getUrl() {
        return "http://shop.example/home/product/getProductByGuid";
    }

    /**
     * Builds a JSON object holding the product guid and returns it encoded by CipherUtils. With a
     * null goodsId, org.json's put removes the key, so the object is sent without it.
     */
    @Override
    public String getPostData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("product_guid", goodsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    /**
     * Uses the title passed to newInstance, or the fixed product-details label when that title is
     * null or empty.
     */
    @Override
    public String getTitle() {
        return TextUtils.isEmpty(title) ? "商品详情" : title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods;
    }

    /**
     * Creates the three presenters, each with this fragment as its view, then fires
     * requestGoodsViewCount for goodsId.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        mGoodsPresenter = new GoodsPresenterImpl(this);
        mCouponPresenter = new CouponPresenterImpl(this);
        mCommentPresenter = new CommentPresenterImpl(this);
        mGoodsPresenter.requestGoodsViewCount(goodsId);

    }

    @Override
    public void cancelRequest() {
        super.cancelRequest();
        // The three presenters are assigned together in initView, so checking one of them shows
        // the others exist. Before initView, only the base request is cancelled.
        if (mCouponPresenter != null) {
            mCommentPresenter.cancelAllRequest();
            mCouponPresenter.cancelAllRequest();
            mGoodsPresenter.cancelAllRequest();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 1 is the id onOptionsItemSelected matches to start sharing.
        menu.add(0, 1, 0, "分享").setIcon(R.drawable.ic_share).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            getShareImage();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shares the product using its type-"1" media as the picture. Each such entry is downloaded,
     * compressed to JPEG bytes and put in a ShareModel with the product's web link, its name and a
     * fixed invitation text, and then the share dialog opens. Two type-"1" entries mean two
     * downloads and two dialogs; with no media nothing happens. Only onSuccess is handled, so a
     * failed download shows nothing.
     */
    private void getShareImage() {
        if (goods == null || goods.getMedia() == null || goods.getMedia().size() == 0) {
            return;
        }
        for (Goods.MediaBean mediaBean : goods.getMedia()) {
            if ("1".equals(mediaBean.getProduct_media_type())) {
                String url = DataUtils.getListImageUrl(mediaBean.getMedia_file());
                HttpUtils.downloadImage(url, new BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap, Call call, Response response) {
                        byte[] image = ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG);
                        ShareModel shareModel = new ShareModel();
                        shareModel.url = "http://shop.example/weixinx/client/product/detail/from/2/product_guid/" + goodsId;
                        shareModel.title = goods.getProduct_name();
                        shareModel.desc = "我在e车事看到一款不错的产品，快来看看吧！";
                        shareModel.image = image;
                        showShareDialog(shareModel);
                    }
                });
            }
        }
    }

    /**
     * Fills the banner with the type-"2" media only, turning pages automatically every 5000 ms,
     * with page dots and manual swiping. images is final so the click listener can pass that same
     * list, with the tapped position, to ImagePagerActivity.
     */
    private void initBanner() {
        final ArrayList<String> images = new ArrayList<>();
        for (Goods.MediaBean mediaBean : goods.getMedia()) {
            if (mediaBean.getProduct_media_type().equals("2")) {
                images.add(mediaBean.getMedia_file());
            }
        }
        mCbBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, images);
        mCbBanner.setPointViewVisible(true);
        mCbBanner.startTurning(5000);
        mCbBanner.setManualPageable(true);
        mCbBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), ImagePagerActivity.class);
                intent.putExtra("image_index", position);
                intent.putExtra("image_urls", images);
                startActivity(intent);
            }
        });
    }

    /**
     * The argument keys here must match those read in onCreate. Any of the three values may be
     * null.
     */
    public static GoodsFragment newInstance(String product_guid, String orderId, String title) {
        Bundle args = new Bundle();
        args.putString("goodsId", product_guid);
        args.putString("orderId", orderId);
        args.putString("title", title);
        GoodsFragment fragment = new GoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, goodsId, orderId and title stay null.
        if (getArguments() != null) {
            goodsId = getArguments().getString("goodsId");
            orderId = getArguments().getString("orderId");
            title = getArguments().getString("title");
        }
    }

    /**
     * Routes a purchase once a specification is chosen. With an orderId, only the business guid
     * that also selects the accident route continues, and it goes straight to order confirmation.
     * Otherwise the count is 1, or the sheet's count when the price flag is "1", and the business
     * guid picks the insurance page, the accident-type dialog or order confirmation. Example: no
     * orderId, flag "1", count text "3", and a guid equal to the first one compared:
     * InsuranceFragment receives the list bean, selectSpec and 3.
     */
    private void buy() {
        if (goods == null) return;
        if (!TextUtils.isEmpty(orderId)) {
            if (TextUtils.equals(goods.getProduct_platform_business_guid(), "504d1a6c-0353-39ab-684e-ffe3bfeb6f4d")) {
                nextForPayConfirm();
            }
        } else {
            int goodsCount = 1;
            if (goods != null && goods.getProduct_priced_flag().equals("1")) {
                goodsCount = Integer.valueOf(mGoodsCount.getText().toString());
            }
            if (TextUtils.equals(goods.getProduct_platform_business_guid(), "d3fb0638-4e63-3a7e-0b9a-ea85efb5f923")) {
                // convertListBeen returns null until mStore is loaded. In that case the insurance
                // route does nothing and selectSpec stays set.
                if (convertListBeen() != null) {
                    start(InsuranceFragment.newInstance(convertListBeen(), selectSpec, goodsCount));
                    selectSpec = null;
                }
            } else if (TextUtils.equals(goods.getProduct_platform_business_guid(), "504d1a6c-0353-39ab-684e-ffe3bfeb6f4d")) {
                // 理赔
                handleAccident();
            } else {
                nextForPayConfirm();
            }
        }
    }

    private void handleAccident() {
        // The dialog offers the two accident routes. The listeners are attached after show and act
        // through mCommonClick and mSimpleClick, which dismiss the dialog through the field.
        View view = View.inflate(getContext(), R.layout.view_dialog_accident_type, null);
        ViewGroup common = (ViewGroup) view.findViewById(R.id.layout_accident_type_common);
        ViewGroup simple = (ViewGroup) view.findViewById(R.id.layout_accident_type_simple);
        accidentAlertDialog = new AlertDialog.Builder(getContext()).setView(view).create();
        accidentAlertDialog.show();
        simple.setOnClickListener(mSimpleClick);
        common.setOnClickListener(mCommonClick);
    }


    /**
     * 将商品转换为列表项，并补充门店信息
     */
    private GoodsList.ListBean convertListBeen() {
        // Copies the product into a GoodsList.ListBean by serializing goods with Gson and parsing
        // that JSON as the other type, so fields with matching names carry over. The store name,
        // physical address, area, link phone and invoice support are then filled from mStore.
        // Returns null when goods or mStore is null or when parsing fails.
        if (goods != null) {
            String json = GsonUtils.toJson(goods);
            try {
                GoodsList.ListBean bean = GsonUtils.fromJson(json, new TypeToken<GoodsList.ListBean>() {
                });
                // Checked after parsing but before use, so every call made before the store loads
                // returns null.
                if (mStore == null) return null;
                if (bean != null) {
                    bean.setStore_invoice_support(mStore.getStore_invoice_support());
                    bean.setStore_physical_addr(mStore.getStore_physical_addr());
                    bean.setStore_physical_linktel(mStore.getStore_physical_linktel());
                    bean.setStore_name(mStore.getStore_name());
                    bean.setStore_physical_area(mStore.getStore_physical_area());
                    return bean;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Makes the activity rebuild its options menu once this view is gone, so the share item
        // added here is not kept.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Opens order confirmation for the chosen specification. It needs goods and EcsApp.sEnum, and
     * shows a toast asking for a model when no specification is chosen. The coupon flags and the
     * sheet's count apply only when the price flag is "1", and the coupon flags also need a store
     * other than the points-mall store. Example: flag "1", another store, count text "2" gives
     * hasCoupons and isPlatformCoupons true with count 2. Flag "2" gives both false with count 1.
     */
    private void nextForPayConfirm() {
        if (goods == null || EcsApp.sEnum == null) return;

        boolean hasCoupons = false;
        boolean isPlatformCoupons = false;
        int goodsCount = 1;
        if (selectSpec != null) {
            if (goods.getProduct_priced_flag().equals("1")) {
                if (!EcsApp.sEnum.getPoints_mall_store_guid().equals(goods.getStore_guid())) {
                    hasCoupons = true;
                    isPlatformCoupons = true;
                }
                goodsCount = Integer.valueOf(mGoodsCount.getText().toString());
            }
            start(GoodsOrderConfirmFragment.newInstance(orderId, goods, mStore, goodsCount, selectSpec, hasCoupons, isPlatformCoupons));
            selectSpec = null;
        } else {
            showToast("请选择商品型号");
        }
    }


    /**
     * True when any loaded coupon's issuer equals couponType. False for a null or empty list, or
     * when no coupon matches.
     */
    private boolean checkCoupons(String couponType) {
        if (coupons == null || coupons.size() == 0) return false;
        for (Coupon coupon : coupons) {
            if (coupon.getCoupon_issuer().equals(couponType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Single handler for the nine ids the binder wires with debounced listeners. The case is
     * chosen by view id.
     */
    @OnClick({R.id.btn_server, R.id.btn_buy, R.id.layout_goods_choose_style, R.id.layout_rush_buy_tips, R.id.layout_goods_comment, R.id.layout_coupons_get, R.id.layout_goods_details, R.id.layout_goods_store, R.id.iv_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_server:
                connServer();
                break;
            case R.id.btn_buy:
            // The buy button and the choose-style row share one path through pay().
            case R.id.layout_goods_choose_style:
                pay();
                break;
            case R.id.layout_rush_buy_tips:
                // Tapping the rush-buy notice hides it for the rest of this view's life.
                mLayoutRushBuyTips.setVisibility(View.GONE);
                break;
            case R.id.layout_goods_comment:
                showComment();
                break;
            // Claiming coupons needs a signed-in user; otherwise the auth screen opens. The wait
            // dialog shown here is hidden by requestGoodsCouponsSuccess or
            // requestGoodsCouponsFail.
            case R.id.layout_coupons_get:
                // 领取优惠券
                if (EcsApp.user == null) {
                    startActivity(new Intent(getContext(), AuthActivity.class));
                } else {
                    showWaitDialog("获取优惠券");
                    mCouponPresenter.requestGoodsCoupons(goodsId, mStore.getStore_guid());
                }
                break;
            case R.id.layout_goods_details:
                // Opens the product's media detail page in a web fragment whose address is built
                // from goodsId.
                start(WebFragment.newInstance("http://shop.example/weixinx/client/product/mediaDetail/product_guid/" + goodsId, "商品详情", false));
                break;
            case R.id.layout_goods_store:
                start(StoreFragment.newInstance(mStore.getStore_guid(), mStore.getStore_name()));
                break;
            case R.id.iv_phone:
                showCallPhoneDialog(mStore.getStore_physical_linktel());
                break;
        }
    }

    private void connServer() {
        // A user without info is treated like a signed-out one and sent to AuthActivity.
        if (EcsApp.user == null || EcsApp.user.getInfo() == null) {
            startActivity(new Intent(getContext(), AuthActivity.class));
        } else {
            // Builds the wrapper passed to showCallServerDialog. The title is the store name, and
            // target and storeId are the store guid. The signed-in user's guid and mobile number
            // fill cGuid and cId, and the product guid is attached with from set to "product".
            RongImTargetWrapper wrapper = new RongImTargetWrapper();
            wrapper.title = mStore.getStore_name();
            wrapper.target = mStore.getStore_guid();
            wrapper.storeId = mStore.getStore_guid();
            wrapper.cGuid = EcsApp.user.getInfo().getCuser_guid();
            wrapper.cId = EcsApp.user.getInfo().getCuser_mobile_number();
            wrapper.from = "product";
            wrapper.goodsId = goods.getProduct_guid();
            wrapper.requestData = true;
            showCallServerDialog(wrapper);
        }
    }

    /**
     * Purchase entry point. If the rush-buy and buying flags are both "2", the product first needs
     * a signed-in user and a remaining-quota request, whose success callback opens the sheet.
     * Other products open the sheet when no specification is chosen yet, or go straight to buy()
     * when one is.
     */
    private void pay() {
            if (goods == null) return;
            if ("2".equals(goods.getIs_rush_buy()) && "2".equals(goods.getProduct_buying_flag())) {
                if (EcsApp.user == null) {
                    startActivity(new Intent(getContext(), AuthActivity.class));
                } else {
                    if (goods != null)
                        mGoodsPresenter.requestSurplusRushBuyCount(goodsId);
                }
            } else {
                if (selectSpec == null) {
                    showChooseStyleDialog();
                } else {
                    buy();
                }
            }
    }

    /**
     * Delegates to showChooseDialog; pay() and the quota callback both call it.
     */
    private void showChooseStyleDialog() {
        showChooseDialog();
    }

    private void showComment() {
        start(GoodsCommentFragment.newInstance(goodsId));
    }

    /**
     * Builds a new sheet every time, so tagGroup and mGoodsCount are rebound to fresh views and
     * the count restarts from the layout's value. mBottomSheetDialog then points at this newest
     * sheet, which its own buy button dismisses.
     */
    private void showChooseDialog() {
        View contentView = View.inflate(getContext(), R.layout.view_dialog_goods_choose_style, null);
        initTagView(contentView);
        mBottomSheetDialog = new BottomSheetDialog(getContext());
        mBottomSheetDialog.setContentView(contentView);
        mBottomSheetDialog.show();
    }

    private void initTagView(View contentView) {
        final TextView mPrice = (TextView) contentView.findViewById(R.id.tv_goods_price);
        ImageView mLogo = (ImageView) contentView.findViewById(R.id.iv_goods_main_image);
        TextView mGoodsAdd = (TextView) contentView.findViewById(R.id.tv_goods_add);
        TextView mGoodsRemove = (TextView) contentView.findViewById(R.id.tv_goods_remove);
        mGoodsCount = (TextView) contentView.findViewById(R.id.tv_goods_count);
        Button mBuy = (Button) contentView.findViewById(R.id.btn_buy);
        tagGroup = (TagFlowLayout) contentView.findViewById(R.id.flow_layout_specs);

        if (goods != null && goods.getMedia() != null) {

            // Every type-"1" media entry is loaded into the same logo view.
            for (Goods.MediaBean mediaBean : goods.getMedia()) {
                if (mediaBean.getProduct_media_type().equals("1")) {
                    com.zaltano.echeshi.utils.ImageUtils.loadImage(getContext(), mediaBean.getMedia_file(), mLogo);
                }
            }
        }
        if (goods != null) {
            // The default specification is written into goods, so later openings reuse it instead
            // of adding another. buy() then gets a real specification object carrying the
            // product's own prices.
            if (goods.getSpecifications() == null || goods.getSpecifications().size() == 0) {
                // 如果没有规格 自己手动加一个默认规格
                List<Goods.SpecificationsBean> list = new ArrayList<>();
                Goods.SpecificationsBean specificationsBean = new Goods.SpecificationsBean();
                specificationsBean.setSpecifications_name("默认规格");
                specificationsBean.setSpecifications_guid("101");
                specificationsBean.setSpecifications_new_price(goods.getProduct_new_price());
                specificationsBean.setSpecifications_old_price(goods.getProduct_old_price());
                specificationsBean.setSpecifications_points_price(goods.getPoints_price());
                list.add(specificationsBean);
                goods.setSpecifications(list);
            }
            TagAdapter mTagAdapter = new TagAdapter(goods.getSpecifications()) {
                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    Goods.SpecificationsBean specificationsBean = (Goods.SpecificationsBean) o;
                    TextView tv = (TextView) View.inflate(getContext(), R.layout.view_item_specs_tag, null);
                    tv.setText(specificationsBean.getSpecifications_name());
                    return tv;
                }
            };
            // Shows the tapped specification's price. For the points-mall store it shows the
            // points price with the points suffix; otherwise it parses the new price as a long and
            // formats it with moneyText. Without sEnum, the money form is used.
            tagGroup.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    if (EcsApp.sEnum != null) {
                        if (goods.getStore_guid().equals(EcsApp.sEnum.getPoints_mall_store_guid())) {
                            mPrice.setText(goods.getSpecifications().get(position).getSpecifications_points_price() + "积分");
                        } else {
                            mPrice.setText(DataUtils.moneyText(Long.valueOf(goods.getSpecifications().get(position).getSpecifications_new_price())));
                        }
                    } else {
                        mPrice.setText(DataUtils.moneyText(Long.valueOf(goods.getSpecifications().get(position).getSpecifications_new_price())));
                    }
                    return false;
                }
            });
            tagGroup.setAdapter(mTagAdapter);
            // Preselects position 0 so the sheet opens with a specification chosen. The price
            // lines below show that same first entry.
            mTagAdapter.setSelectedList(0);
            if (EcsApp.sEnum != null) {
                if (goods.getStore_guid().equals(EcsApp.sEnum.getPoints_mall_store_guid())) {
                    mPrice.setText(goods.getSpecifications().get(0).getSpecifications_points_price() + "积分");
                } else {
                    mPrice.setText(DataUtils.moneyText(Long.valueOf(goods.getSpecifications().get(0).getSpecifications_new_price())));
                }
            } else {
                mPrice.setText(DataUtils.moneyText(Long.valueOf(goods.getSpecifications().get(0).getSpecifications_new_price())));
            }
            // Raises the count by one, up to maxCount. Example: after a quota of 2, the text "2"
            // shows the over-limit toast instead of changing.
            mGoodsAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int count = Integer.valueOf(mGoodsCount.getText().toString());
                    if (count < maxCount) {
                        mGoodsCount.setText(++count + "");
                    } else {
                        showToast("超过最大购买数量");
                    }
                }
            });
            // Lowers the count by one, but never below 1.
            mGoodsRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int count = Integer.valueOf(mGoodsCount.getText().toString());
                    if (count > 1) {
                        mGoodsCount.setText(--count + "");
                    }
                }
            });
            // Dismisses the sheet, then for each selected position sets selectSpec and calls
            // buy(). With one selection buy() runs once; with none it does not run.
            mBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBottomSheetDialog.dismiss();
                    for (Integer selectPosition : tagGroup.getSelectedList()) {
                        selectSpec = goods.getSpecifications().get(selectPosition);
                        buy();
                    }
                }
            });
            // Unpriced products keep the count fixed and relabel the button as place-order.
            if ("2".equals(goods.getProduct_priced_flag())) {
                mGoodsRemove.setVisibility(View.GONE);
                mGoodsAdd.setVisibility(View.GONE);
                mBuy.setText("立即下单");

            } else {
                mGoodsCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }

            // For the points-mall store the button label is replaced last, so it overrides the
            // unpriced label.
            if (EcsApp.sEnum != null) {
                if (goods.getStore_guid().equals(EcsApp.sEnum.getPoints_mall_store_guid()))
                    mBuy.setText("立即兑换");
            }
        }

    }

    /**
     * Lets the count be typed. The positive button gets a null listener in the builder and a real
     * one after show(), so invalid input does not close the dialog. Empty, 0, negative, over-99 or
     * non-numeric text each shows a toast; otherwise the count is written to mGoodsCount. Example:
     * "120" gives the over-limit toast, while "5" sets the count to 5 and closes the dialog. The
     * limit here is 99 regardless of maxCount.
     */
    private void showInputDialog() {
        View view = View.inflate(getContext(), R.layout.view_dialog_goods_input, null);
        final EditText editText = (EditText) view.findViewById(R.id.et_input);
        final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setTitle("编辑购买数量").setView(view).setPositiveButton("确定", null).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create();
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    showToast("请输入商品数量");
                } else {
                    try {
                        int count = Integer.valueOf(editText.getText().toString());
                        if (count == 0) showToast("请输入商品数量");
                        else if (count < 0) showToast("输入正确的商品数量");
                        else if (count > 99) showToast("输入的数量超限，请重新输入");
                        else {
                            mGoodsCount.setText(count + "");
                            alertDialog.dismiss();
                        }

                    } catch (Exception e) {
                        showToast("请输入合法商品数量");
                    }
                }
            }
        });
    }

    /**
     * Parses the detail reply as BaseModel<Goods>. Status 200 stores the product and requests its
     * store, the next link in the load chain. A null model, any other status or a parse exception
     * shows the error view.
     */
    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        try {
            BaseModel<Goods> goodsBaseModel = GsonUtils.fromJson(result, new TypeToken<BaseModel<Goods>>() {
            });
            if (goodsBaseModel == null) showErrorView();
            else if (goodsBaseModel.status == 200) {
                goods = goodsBaseModel.result;
                mGoodsPresenter.requestStore(goods.getStore_guid());
            } else {
                showErrorView();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorView();
        }
    }

    /**
     * Fills every section once all three requests have finished, returning early when isFinish()
     * is true. initButtonText runs after initGoodsInfo, so its unpriced text replaces the price
     * set there.
     */
    private void showSuccessView() {
        if (isFinish()) return;
        initBanner();
        initGoodsInfo();
        initGoodsLabel();
        initStoreInfo();
        initCommentInfo();
        initButtonText();
        showContentView();
    }

    private void initButtonText() {
        // Unpriced products (flag "2") get a notice in place of the price, no old price, an
        // explanatory dialog and the place-order label. The points-mall check below can still
        // override the label.
        if (goods.getProduct_priced_flag().equals("2")) {
            mTvGoodsPriceNow.setText("该产品为待报价产品");
            mTvGoodsPriceNow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mTvGoodsPriceOld.setVisibility(View.GONE);
            AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setMessage("该商品未定价，订单生成后需商户报价再完成支付。").setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            }).create();
            alertDialog.show();
            mBtnBuy.setText("立即下单");
        }
        if (EcsApp.sEnum != null) {
            if (goods.getStore_guid().equals(EcsApp.sEnum.getPoints_mall_store_guid()))
                mBtnBuy.setText("立即兑换");
        }
    }

    /**
     * Hides the comment section when the list is empty. Otherwise it shows the total count from
     * goods and only the first comment.
     */
    private void initCommentInfo() {
        if (mCommentList.getList().size() == 0) {
            mLayoutGoodsComment.setVisibility(View.GONE);
        } else {
            mTvCommentCnt.setText("共" + goods.getProduct_evaluate_cnt() + "条评价");
            CommentList.ListBean listBean = mCommentList.getList().get(0);
            String phone = listBean.getCuser_mobile_number();
            // Masks the middle of the phone number. The prefix length is the full length minus the
            // length of substring(3), which is 3. Example: "12345678901" becomes "123" + "****" +
            // "8901" = "123****8901". It needs at least 7 characters for substring(7).
            phone = phone.substring(0, phone.length() - phone.substring(3).length()) + "****" + phone.substring(7);
            mTvGoodsCommentUserPhone.setText(phone);
            mTvGoodsComment.setText(listBean.getEvaluate_content());
            // The creation time is parsed as a long timestamp and formatted as year.month.day.
            mTvGoodsCommentDate.setText(DataUtils.formatData(DataUtils.TimeStamp2date(Long.valueOf(listBean.getEvaluate_create_time())), "yyyy.MM.dd"));
            com.zaltano.echeshi.utils.ImageUtils.loadRoundHeaderImage(getContext(), listBean.getCuser_personal_avatar(), mIvGoodsCommentUserHead);
        }

    }

    private void initStoreInfo() {
        mTvStoreName.setText(mStore.getStore_name());
        mTvStoreLevel.setText(mStore.getStore_credit_level());
        // Each type-"1" store media entry is loaded into the store logo view.
        for (Store.MediaBean mediaBean : mStore.getMedia()) {
            if (mediaBean.getStore_media_type().equals("1")) {
                com.zaltano.echeshi.utils.ImageUtils.loadImage(getContext(), mediaBean.getMedia_file(), mTvStoreLogo);
            }
        }
        // The same star string is shown with a score suffix and parsed as a float for the rating
        // bar.
        mTvStoreScore.setText(mStore.getStore_star_quantum() + "分");
        mRbStoreScore.setRating(Float.valueOf(mStore.getStore_star_quantum()));
    }

    /**
     * Adds one label per loaded coupon, or hides the coupon row when there are none. The first
     * label has no top margin and later ones get 4 dp. Example: three coupons get margins 0, 4, 4.
     */
    private void initCoupons() {
        if (coupons.size() == 0) {
            mLayoutGoodsCoupons.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < coupons.size(); i++) {
                int margin = i == 0 ? 0 : 4;
                Coupon coupon = coupons.get(i);
                addCouponLabel(coupon, margin);
            }
        }
    }

    /**
     * Coupon types "1", "2" and "3" each get their own icon text and background; any other type
     * keeps the layout's defaults. The margin is in dp and is converted to px before use.
     */
    private void addCouponLabel(Coupon couponBean, int margin) {
        View view = View.inflate(getContext(), R.layout.view_component_item_coupons, null);
        TextView mTitle = (TextView) view.findViewById(R.id.tv_goods_coupon_title);
        TextView mIcon = (TextView) view.findViewById(R.id.tv_goods_coupon_icon);
        mTitle.setText(couponBean.getCoupon_title());
        if (couponBean.getCoupon_type().equals("2")) {
            mIcon.setText("折");
            mIcon.setBackgroundResource(R.drawable.text_style_store_type_icon);
        }
        if (couponBean.getCoupon_type().equals("3")) {
            mIcon.setText("抵");
            mIcon.setBackgroundResource(R.drawable.text_style_store_type_icon1);
        }
        if (couponBean.getCoupon_type().equals("1")) {
            mIcon.setText("减");
            mIcon.setBackgroundResource(R.drawable.text_style_store_type_icon2);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, ViewUtils.dip2px(getContext(), margin), 0, 0);
        mLayoutGoodsCouponsContainer.addView(view, layoutParams);
    }

    @Override
    public void onError(Exception e) {
        // A network failure of the detail request shows the error view after the base handling.
        super.onError(e);
        showErrorView();
    }

    /**
     * Splits the label string on "|" and adds at most three labels, each with a background and
     * text colour picked by its index. Example: "a|b|c|d" gives 4 parts, of which only a, b and c
     * are shown. An empty string hides mLayoutStoreLabel, not mLayoutLabel.
     */
    private void initGoodsLabel() {

        if (!TextUtils.isEmpty(goods.getProduct_label())) {
            String[] labels = goods.getProduct_label().split("\\|");
            int i = 3;
            if (labels.length <= 3) {
                i = labels.length;
            }
            for (int index = 0; index < i; index++) {
                Pair<Integer, Integer> color = DataUtils.getRandomLabelColor(index);
                TextView textView = new TextView(getContext());
                textView.setText(labels[index]);
                textView.setTextSize(11);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setBackgroundResource(color.first);
                textView.setTextColor(color.second);
                params.setMargins(ViewUtils.dip2px(getContext(), 8), 0, 0, 0);
                mLayoutLabel.addView(textView, params);
            }
        } else {
            mLayoutStoreLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the name, description, prices, sales and badges. Prices are parsed as long values and
     * formatted by moneyText, and the old price is struck through.
     */
    private void initGoodsInfo() {
        setToolbarTitle(goods.getProduct_name());
        mTvGoodsTitle.setText(goods.getProduct_name());
        mTvGoodsDesc.setText(goods.getProduct_desc());
        mTvGoodsPriceNow.setText(DataUtils.moneyText(Long.valueOf(goods.getProduct_new_price())));
        mTvGoodsPriceOld.setText(DataUtils.moneyText(Long.valueOf(goods.getProduct_old_price())));
        mTvGoodsSales.setText("已售:" + goods.getProduct_sales_cnt());
        mTvGoodsPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Only the first "|" segment of the custom benefit is shown.
        if (!TextUtils.isEmpty(goods.getProduct_custom_benefit())) {
            String[] labels = goods.getProduct_custom_benefit().split("\\|");
            mTvCoustomLabel.setVisibility(View.VISIBLE);
            mTvCoustomLabel.setText(labels[0]);
        } else {
            mTvCoustomLabel.setVisibility(View.GONE);
        }
        // Flag "1" hides the recommendation badge; any other value shows it.
        if (goods.getProduct_recommend_flag().equals("1")) {
            mTvRecommenLabel.setVisibility(View.GONE);
        } else {
            mTvRecommenLabel.setVisibility(View.VISIBLE);
        }
        // The rush-buy notice appears when both flags are "2", the same condition pay() uses for
        // the quota check.
        if (goods != null && "2".equals(goods.getProduct_buying_flag()) && "2".equals(goods.getIs_rush_buy())) {
            mLayoutRushBuyTips.setVisibility(View.VISIBLE);
        }
        if (EcsApp.sEnum != null) {
            // Points-mall products show a points price and hide the old price, the store section
            // and the coupon section.
            if (goods.getStore_guid().equals(EcsApp.sEnum.getPoints_mall_store_guid())) {
                mTvGoodsPriceOld.setVisibility(View.GONE);
                mTvGoodsPriceNow.setText(goods.getPoints_price() + "积分");
                mLayoutGoodsStore.setVisibility(View.GONE);
                mLayoutGoodsCoupons.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Second link of the load chain: keeps the store and requests the comment list, whose success
     * callback shows the page.
     */
    @Override
    public void requestStoreSuccess(Store store) {
        mStore = store;
        mCommentPresenter.requestCommentList(goodsId, "1", "1", "");
    }

    @Override
    public void requestStoreFail() {
        showErrorView();
    }

    /**
     * These order, consume, QR and price callbacks belong to GoodsView and are left empty in this
     * fragment.
     */
    @Override
    public void requestCreateOrderSuccess(GoodOrderResult result) {

    }

    @Override
    public void requestCreateOrderFail() {

    }

    @Override
    public void requestGoodsOrderInfoSuccess(GoodsOrder goodsOrder) {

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

    /**
     * A remaining count of 0 stops with a toast. Otherwise the count becomes maxCount and the
     * sheet opens. Example: a count of 3 makes the plus button stop at 3.
     */
    @Override
    public void requestSurplusRushBuyCountSuccess(int count) {
        if (count == 0) {
            showToast("您已达到购买上限，不能再购买了");
            return;
        }
        maxCount = count;
        showChooseStyleDialog();
    }

    @Override
    public void requestSurplusRushBuyCountFail() {
        showToast("请求商品数据失败");
    }

    @Override
    public void requestCouponsSuccess(List<Coupon> list) {
        coupons = list;
    }

    @Override
    public void requestCouponsFail() {
        // A coupon-list failure shows the error view, like the load chain's failures do.
        showErrorView();
    }

    @Override
    public void requestUnGetCouponsFail(String msg) {

    }

    @Override
    public void requestUnGetCouponsSuccess(CouponList couponList) {

    }

    @Override
    public void requestGetCouponsFail(String msg) {
        // Hides the wait dialog shown when a coupon is tapped in showCouponsDialog, then shows the
        // message passed in.
        hideWaitDialog();
        showToast(msg);
    }

    @Override
    public void requestGetCouponsSuccess() {
        hideWaitDialog();
        showToast("领取成功");
    }

    @Override
    public void requestGoodsCouponsFail(String msg) {
        hideWaitDialog();
        showToast(msg);
    }

    @Override
    public void requestGoodsCouponsSuccess(CouponList couponList) {
        // Hides the wait dialog from the coupon click. An empty list only shows a toast.
        hideWaitDialog();
        if (couponList.getList().size() == 0) {
            showToast("暂无可用优惠券");
        } else {
            showCouponsDialog(couponList.getList());
        }
    }

    @Override
    public void requestCouponsWithTypeFail(String msg) {

    }

    @Override
    public void requestCouponsWithTypeSuccess(CouponList couponList) {

    }

    /**
     * Lists claimable coupons in a bottom sheet. Tapping a child view of row i shows a wait dialog
     * and requests that coupon's guid for this product. The result comes back through
     * requestGetCouponsSuccess or requestGetCouponsFail. The sheet stays open after a claim and
     * closes only through its close button.
     */
    private void showCouponsDialog(final List<CouponList.ListBean> list) {
        View view = View.inflate(getContext(), R.layout.view_dialog_goods_coupons, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_coupons);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        CouponsGoodsGetAdapter adapter = new CouponsGoodsGetAdapter(R.layout.view_item_coupons_goods_get, list);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                showWaitDialog("领取中");
                mCouponPresenter.requestGetCoupons(list.get(i).getCoupon_guid(), goodsId);
            }
        });
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext());
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
    }


    @Override
    public void requestSubmitCommentFail() {

    }

    @Override
    public void requestSubmitCommentSuccess() {

    }

    @Override
    public void requestCommentListFail() {
        // Third link of the load chain; its failure also ends on the error view.
        showErrorView();
    }

    @Override
    public void requestCommentListSuccess(CommentList list) {
        // mCommentList must be set before showSuccessView, which reads it in initCommentInfo.
        mCommentList = list;
        showSuccessView();
    }
}
