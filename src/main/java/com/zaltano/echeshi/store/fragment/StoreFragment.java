/*
 * Shows one store's details and a paged list of its goods. The store is fetched using getUrl and
 * getPostData, onSuccess parses the reply into mStore, and showView fills the banner, store info,
 * coupon labels and two-level service spinners from it. Choosing a spinner entry sets levelOneId
 * and levelTwoId, resets paging and calls requestGoods, which asks the presenter for one page.
 * requestGoodsSuccess and requestGoodsFail then update the list, footers and error stub. The
 * phone, map and chat click handlers read mStore directly and so rely on onSuccess having run
 * first.
 */
package com.zaltano.echeshi.store.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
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
import com.zaltano.echeshi.base.fragment.BaseNetFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.common.view.NetworkImageHolderView;
import com.zaltano.echeshi.common.view.pictureviewer.ImagePagerActivity;
import com.zaltano.echeshi.goods.adapter.GoodsAdapter;
import com.zaltano.echeshi.goods.adapter.SpinnerLevelOneAdapter;
import com.zaltano.echeshi.goods.adapter.SpinnerLevelTwoAdapter;
import com.zaltano.echeshi.goods.fragment.GoodsFragment;
import com.zaltano.echeshi.goods.model.GoodsList;
import com.zaltano.echeshi.goods.model.ShareModel;
import com.zaltano.echeshi.main.fragment.WebFragment;
import com.zaltano.echeshi.profile.auth.AuthActivity;
import com.zaltano.echeshi.profile.message.model.RongImTargetWrapper;
import com.zaltano.echeshi.store.model.Store;
import com.zaltano.echeshi.store.presenter.StoreContract;
import com.zaltano.echeshi.store.presenter.StorePresenterImpl;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.HttpUtils;
import com.zaltano.echeshi.utils.ViewUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门店详情
 */

public class StoreFragment extends BaseNetFragment implements StoreContract.StoreView {

    @Bind(R.id.cb_banner)
    ConvenientBanner mCbBanner;
    @Bind(R.id.iv_store_logo)
    ImageView mIvStoreLogo;
    @Bind(R.id.tv_store_name)
    TextView mTvStoreName;
    @Bind(R.id.ic_store_nav_icon)
    ImageView mIcStoreNavIcon;
    @Bind(R.id.tv_store_location)
    TextView mTvStoreLocation;
    @Bind(R.id.layout_store_name)
    LinearLayout mLayoutStoreName;
    @Bind(R.id.tv_store_desc)
    TextView mTvStoreDesc;
    @Bind(R.id.iv_label_icon)
    ImageView mIvLabelIcon;
    @Bind(R.id.ic_coupon_icon)
    ImageView mIcCouponIcon;
    @Bind(R.id.tv_coupon_label)
    TextView mTvCouponLabel;
    @Bind(R.id.tv_hot_goods_icon)
    TextView mTvHotGoodsIcon;
    @Bind(R.id.tv_hot_goods_label)
    TextView mTvHotGoodsLabel;
    @Bind(R.id.sp_service_type)
    Spinner mSpServiceType;
    @Bind(R.id.sp_service_sub_type)
    Spinner mSpServiceSubType;
    @Bind(R.id.app_bar)
    AppBarLayout mAppBar;
    @Bind(R.id.rv_hot_goods)
    RecyclerView mRvHotGoods;
    @Bind(R.id.tv_store_distance)
    TextView mTvStoreDistance;
    @Bind(R.id.tv_store_score)
    TextView mTvStoreScore;
    @Bind(R.id.tv_store_work_time)
    TextView mTvStoreWorkTime;
    @Bind(R.id.tv_label_title)
    TextView mTvLabelTitle;
    @Bind(R.id.layout_label)
    LinearLayout mLayoutLabel;
    @Bind(R.id.layout_phone)
    LinearLayout mLayoutPhone;
    @Bind(R.id.layout_store_detail)
    RelativeLayout mLayoutStoreDetail;
    @Bind(R.id.layout_nav)
    LinearLayout mLayoutNav;
    @Bind(R.id.layout_store_label)
    LinearLayout mLayoutStoreLabel;
    @Bind(R.id.layout_coupons)
    LinearLayout mLayoutCoupons;
    @Bind(R.id.vs_child_error)
    ViewStub mVsChildError;
    @Bind(R.id.layout_store_coupon)
    LinearLayout mLayoutStoreCoupon;
    @Bind(R.id.tv_success_order_count)
    TextView mTvSuccessOrderCount;
    @Bind(R.id.layout_store_hot_goods)
    LinearLayout mLayoutStoreHotGoods;
    @Bind(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @Bind(R.id.view_goods_loading)
    LinearLayout mViewGoodsLoading;
    @Bind(R.id.btn_server)
    LinearLayout mBtnServer;
    /**
     * Business and category guids of the current spinner choice, passed with every goods request.
     * levelTwoId is set to an empty string when the chosen business has no categories.
     */
    private String levelOneId;
    private String levelTwoId;

    /**
     * Passed to the adapter at construction and cleared before each fresh, non-load-more request.
     * handleService indexes it with the clicked adapter position.
     */
    private List<GoodsList.ListBean> list = new ArrayList<>();
    private GoodsAdapter mBaseQuickAdapter;
    private String storeId;
    private View childErrorView;
    private String title;
    /**
     * Both values are sent as strings. pageNum starts at 1, is reset to 1 on every filter change
     * and is incremented before each load-more request, so the first load-more asks for page 2.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    private StoreContract.StorePresenter mStorePresenter;
    /**
     * Suppresses the wait dialog for the very first goods request only. Any later request or a
     * failure leaves it false.
     */
    private boolean isFirst = true;
    private Store mStore;

    /**
     * Set true by the adapter's load-more listener and back to false on each spinner change.
     * requestGoods clears the list only when it is false.
     */
    private boolean isLoadMore = false;

    /**
     * Endpoint for the store detail request whose body getPostData builds.
     */
    @Override
    public String getUrl() {
        return "http://api.shop.example/home/store/getStoreByGuid";
    }

    /**
     * Puts store_guid in the body always, and user_lat/user_lng only when EcsApp.bdLocation holds
     * a location, then passes the JSON through CipherUtils.encode. A JSONException from put is
     * only logged, so a body missing fields is still encoded and returned.
     */
    @Override
    public String getPostData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("store_guid", storeId);
            if (EcsApp.bdLocation != null) {
                jsonObject.put("user_lat", EcsApp.bdLocation.getLatitude());
                jsonObject.put("user_lng", EcsApp.bdLocation.getLongitude());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(jsonObject);
    }

    @Override
    public String getTitle() {
        // Falls back to the fixed "门店详情" heading when no title argument was passed or it is empty.
        return TextUtils.isEmpty(title) ? "门店详情" : title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_detail;
    }

    /**
     * The keys "storeId" and "title" must match those read back in onCreate. storeId feeds the
     * request body as well as the share and detail page URLs.
     */
    public static StoreFragment newInstance(String storeId, String title) {
        Bundle args = new Bundle();
        args.putString("storeId", storeId);
        args.putString("title", title);
        StoreFragment fragment = new StoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments may be absent if the fragment was created without newInstance. storeId and
        // title then stay null, and getTitle uses its default.
        if (getArguments() != null) {
            storeId = getArguments().getString("storeId");
            title = getArguments().getString("title");
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // This fragment is passed as the StoreView whose callbacks requestGoodsSuccess and
        // requestGoodsFail it implements.
        mStorePresenter = new StorePresenterImpl(this);
        initAdapter();
    }

    /**
     * Goods requests issued through the presenter are cancelled along with the base request. The
     * null check covers a cancel that comes before initView has run.
     */
    @Override
    public void cancelRequest() {
        super.cancelRequest();
        if (mStorePresenter != null) {
            mStorePresenter.cancelAllRequest();
        }
    }

    /**
     * Parses the reply as BaseModel<Store> and keeps its result as mStore. A JSONException from
     * GsonUtils shows the error view instead of the content.
     */
    @Override
    public void onSuccess(String result) {
        try {
            BaseModel<Store> storeBaseModel = GsonUtils.fromJson(result, new TypeToken<BaseModel<Store>>() {
            });
            mStore = storeBaseModel.result;
            showView();
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorView();
        }
    }

    /**
     * Runs only while the fragment isn't finishing, since every step writes to bound views.
     * initBanner, initStoreInfo, initCoupons and initService each read mStore, and initService
     * ends by wiring the spinners whose selection listeners issue goods requests. showContentView
     * comes last.
     */
    private void showView() {
        if (!isFinish()) {
            initBanner();
            initStoreInfo();
            initCoupons();
            initService();
            showContentView();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Menu item id 1 is the value onOptionsItemSelected checks before starting the share.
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
     * Does nothing until a store with media has loaded. For each media entry of type "1", the same
     * type initStoreInfo loads into the logo view, it downloads the image at the URL from
     * DataUtils.getListImageUrl. On success it opens the share dialog with the store page URL,
     * store name, address text and JPEG bytes, giving one download and one dialog per matching
     * entry.
     */
    private void getShareImage() {
        if (mStore == null || mStore.getMedia() == null || mStore.getMedia().size() == 0) {
            return;
        }
        for (Store.MediaBean mediaBean : mStore.getMedia()) {
            if ("1".equals(mediaBean.getStore_media_type())) {
                String url = DataUtils.getListImageUrl(mediaBean.getMedia_file());
                HttpUtils.downloadImage(url, new BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap, Call call, Response response) {
                        // The download finishes asynchronously, so the views may already be
                        // unbound by then. In that case mTvStoreLocation is null and the share is
                        // skipped.
                        if (mStore != null && mTvStoreLocation != null) {
                            byte[] image = ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG);
                            ShareModel shareModel = new ShareModel();
                            shareModel.url = "http://api.shop.example/weixinx/client/store/detail/from/2/store_guid/" + storeId;
                            shareModel.title = mStore.getStore_name();
                            shareModel.desc = mTvStoreLocation.getText().toString();
                            shareModel.image = image;
                            showShareDialog(shareModel);
                        }
                    }
                });
            }
        }
    }

    /**
     * Hides the goods section when the store has neither businesses nor categories. Otherwise it
     * adds a "全部" business with an empty guid to the front of the Store's own business list, then
     * rebuilds each business's category list from the flat category list by matching business
     * guid. Example: business "a" with categories c1 and c2 whose business guid is "a" ends up
     * with [全部, c1, c2], where the added entry takes c1's parent guid.
     */
    private void initService() {
        if (mStore.getStore_business().size() == 0 && mStore.getCategory().size() == 0) {
            mLayoutStoreHotGoods.setVisibility(View.GONE);
        } else {
            // 在业务列表最前面加入“全部”，并为每个业务归类其分类（有分类时同样加入“全部”）
            Store.StoreBusinessBean allBusinessBean = new Store.StoreBusinessBean();
            allBusinessBean.setPlatform_business_name("全部");
            allBusinessBean.setPlatform_business_guid("");
            List<Store.CategoryBean> allCategoryBeen = new ArrayList<>();
            allBusinessBean.setCategoryBeen(allCategoryBeen);
            // Inserted at index 0 so it is the first spinner entry. Because this changes mStore's
            // list itself, spinner positions map directly onto mStore.getStore_business() indices.
            mStore.getStore_business().add(0, allBusinessBean);
            for (Store.StoreBusinessBean storeBusinessBean : mStore.getStore_business()) {
                List<Store.CategoryBean> categoryBeen = new ArrayList<>();
                for (Store.CategoryBean categoryBean : mStore.getCategory()) {
                    // The loop also visits the new 全部 business, whose initially set list is
                    // replaced like every other one with the categories whose business guid equals
                    // its own.
                    if (categoryBean.getStore_inner_category_plat_business_guid().equals(storeBusinessBean.getPlatform_business_guid())) {
                        categoryBeen.add(categoryBean);
                    }
                }
                // The 全部 category is added only when there is at least one real category, and it
                // copies the first one's parent guid. An empty list later makes the sub-type
                // spinner hide.
                if (categoryBeen.size() != 0) {
                    Store.CategoryBean allCategoryBean = new Store.CategoryBean();
                    allCategoryBean.setCategory_guid("");
                    allCategoryBean.setCategory_name("全部");
                    allCategoryBean.setCategory_parent_guid(categoryBeen.get(0).getCategory_parent_guid());
                    categoryBeen.add(0, allCategoryBean);
                }
                storeBusinessBean.setCategoryBeen(categoryBeen);
            }
            initServiceSpinner();
        }
    }

    private void initCoupons() {
        // An empty coupon list hides the whole coupon row. Otherwise one label per coupon is
        // appended in order, the first with no top margin and each later one 4dp below the
        // previous.
        if (mStore.getCoupon().size() == 0) {
            mLayoutCoupons.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < mStore.getCoupon().size(); i++) {
                int margin = i == 0 ? 0 : 4;
                Store.CouponBean couponBean = (Store.CouponBean) mStore.getCoupon().get(i);
                addCouponLabel(couponBean, margin);
            }
        }
    }


    /**
     * Inflates a fresh label on every call and appends it to mLayoutStoreCoupon, so labels
     * accumulate across calls.
     */
    private void addCouponLabel(Store.CouponBean couponBean, int margin) {
        View view = View.inflate(getContext(), R.layout.view_component_item_coupons, null);
        TextView mTitle = (TextView) view.findViewById(R.id.tv_goods_coupon_title);
        TextView mIcon = (TextView) view.findViewById(R.id.tv_goods_coupon_icon);
        mTitle.setText(couponBean.getCoupon_title());
        // Types "1", "2" and "3" each set their own icon text and background. Any other type
        // leaves the icon as the inflated layout defines it.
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
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // margin is given in dp and converted to pixels here.
        layoutParams.setMargins(0, ViewUtils.dip2px(getContext(), margin), 0, 0);
        mLayoutStoreCoupon.addView(view, layoutParams);
    }

    /**
     * Loads every media entry of type "1" into the logo view, then fills the name, address and
     * label rows and puts the store name in the toolbar.
     */
    private void initStoreInfo() {
        for (Store.MediaBean mediaBean : mStore.getMedia()) {
            if (mediaBean.getStore_media_type().equals("1")) {
                com.zaltano.echeshi.utils.ImageUtils.loadImage(getContext(), mediaBean.getMedia_file(), mIvStoreLogo);
            }
        }
        initStoreName();
        initStoreLabel();
        setToolbarTitle(mStore.getStore_name());
    }

    private void initStoreName() {
        mTvStoreName.setText(mStore.getStore_name());
        mTvStoreLocation.setText(mStore.getStore_physical_area() + mStore.getStore_physical_addr());
        // Distance is divided by 1000 and shown with a km suffix, so 1500 gives "1.5km". A
        // distance of exactly zero shows a fixed "0.5km".
        if (mStore.getDistance() != 0) {
            mTvStoreDistance.setText(Float.valueOf(mStore.getDistance()) / 1000 + "km");
        } else {
            mTvStoreDistance.setText("0.5km");
        }
        if (!TextUtils.isEmpty(mStore.getStore_desc())) {
            mTvStoreDesc.setText(mStore.getStore_desc());
        } else {
            mTvStoreDesc.setVisibility(View.GONE);
        }
        // Opening hours come with "|" between their parts, so "9:00|18:00" is shown as
        // "9:00-18:00".
        mTvStoreWorkTime.setText(mStore.getStore_physical_shop_hours().replace("|", "-"));
        // The score gets a "分" suffix, so 4.5 becomes "4.5分".
        mTvStoreScore.setText(mStore.getStore_star_quantum() + "分");
        mTvSuccessOrderCount.setText(mStore.getStore_success_product_cnt());
    }

    private void initStoreLabel() {
        // A null or empty label string hides the whole label row.
        if (!TextUtils.isEmpty(mStore.getStore_label())) {
            mTvLabelTitle.setText("");
            // split takes a regex, so the pipe is escaped to split on a literal "|".
            String[] labels = mStore.getStore_label().split("\\|");
            // At most three labels are shown, so "A|B|C|D" yields A, B and C.
            int length = labels.length <= 3 ? labels.length : 3;
            for (int index = 0; index < length; index++) {
                String label = labels[index];
                // The pair from DataUtils holds the background resource (first) and the text color
                // (second) for this index.
                Pair<Integer, Integer> color = DataUtils.getRandomLabelColor(index);

                TextView textView = new TextView(mContext);
                textView.setText(label);
                textView.setTextSize(12);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setBackgroundResource(color.first);
                textView.setTextColor(color.second);
                // Each label gets an 8dp left margin inside mLayoutLabel.
                params.setMargins(ViewUtils.dip2px(mContext, 8), 0, 0, 0);
                mLayoutLabel.addView(textView, params);
            }
        } else {
            mLayoutStoreLabel.setVisibility(View.GONE);
        }


    }


    /**
     * Returns early if the spinners are already unbound. The first spinner lists mStore's business
     * list, including the added 全部 entry, and the second is driven by the category lists prepared
     * in initService.
     */
    private void initServiceSpinner() {
        if (mSpServiceType == null || mSpServiceSubType == null) {
            return;
        }

        SpinnerLevelOneAdapter levelOneAdapter = new SpinnerLevelOneAdapter(getContext(), mStore.getStore_business());
        mSpServiceType.setAdapter(levelOneAdapter);
        mSpServiceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // getCategoryBean(position) returns the list of the first business whose guid
                // equals that of the entry at position.
                if (getCategoryBean(position) == null) {
                    return;
                }
                // A business without categories hides the sub-type spinner and requests goods at
                // once with an empty category filter, restarting at page 1.
                if (getCategoryBean(position).size() == 0) {
                    mSpServiceSubType.setVisibility(View.GONE);
                    levelOneId = mStore.getStore_business().get(position).getPlatform_business_guid();
                    levelTwoId = "";
                    isLoadMore = false;
                    pageNum = 1;
                    requestGoods();
                } else {
                    // A business with categories does not request goods here. It fills the
                    // sub-type spinner and sets levelTwoId to the first (全部) category guid, and
                    // the request comes from the sub-type spinner's own selection listener.
                    SpinnerLevelTwoAdapter adapter = new SpinnerLevelTwoAdapter(getContext(), getCategoryBean(position));
                    mSpServiceSubType.setAdapter(adapter);
                    mSpServiceSubType.setVisibility(View.VISIBLE);
                    levelOneId = mStore.getStore_business().get(position).getPlatform_business_guid();
                    levelTwoId = getCategoryBean(position).get(0).getCategory_guid();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mSpServiceSubType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the category list by the current levelOneId guid rather than by
                // position, so that list must match the one the sub-type adapter was built from.
                // Each sub-type choice restarts paging at page 1.
                levelTwoId = getCategoryBean(levelOneId).get(position).getCategory_guid();
                isLoadMore = false;
                pageNum = 1;
                requestGoods();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Issues one goods page request with the current filters. A fresh, non-load-more request
     * clears the list and footers before the call, and shows a wait dialog unless it is the very
     * first request.
     */
    private void requestGoods() {
        if (!isLoadMore && !isFirst) {
            showWaitDialog("获取数据中");
        }
        isFirst = false;
        // removeAllFooterView drops the "no more" footer that an earlier query added when it ran
        // out of pages.
        if (!isLoadMore) {
            list.clear();
            mBaseQuickAdapter.removeAllFooterView();
        }
        // Page size and number are sent as strings, for example "10" and "1". The store guid comes
        // from the loaded store rather than from the storeId argument.
        mStorePresenter.requestGoodsByServiceId("" + pageSize, "" + pageNum, mStore.getStore_guid(), levelOneId, levelTwoId);
    }


    /**
     * Returns the category list of the first business whose guid equals parentId, or null when
     * none matches.
     */
    private List<Store.CategoryBean> getCategoryBean(String parentId) {
        for (Store.StoreBusinessBean storeBusinessBean : mStore.getStore_business()) {
            if (storeBusinessBean.getPlatform_business_guid().equals(parentId)) {
                return storeBusinessBean.getCategoryBeen();
            }
        }
        return null;
    }

    /**
     * Resolves the guid at position and then searches by that guid, so with unique guids this is
     * just the list of the entry at position. An out-of-range position throws from get.
     */
    private List<Store.CategoryBean> getCategoryBean(int position) {
        String id = mStore.getStore_business().get(position).getPlatform_business_guid();
        for (Store.StoreBusinessBean storeBusinessBean : mStore.getStore_business()) {
            if (storeBusinessBean.getPlatform_business_guid().equals(id)) {
                return storeBusinessBean.getCategoryBeen();
            }
        }
        return null;
    }

    /**
     * Sets up the goods list only if the recycler view is bound. Load-more is opened with
     * pageSize, each load-more callback advances pageNum before requesting, and item clicks open
     * the goods detail for that row.
     */
    private void initAdapter() {
        if (mRvHotGoods != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            mRvHotGoods.setLayoutManager(linearLayoutManager);
            mBaseQuickAdapter = new GoodsAdapter(R.layout.view_item_goods_without_store, list, false);
            mRvHotGoods.setAdapter(mBaseQuickAdapter);
            mBaseQuickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    handleService(position);
                }
            });
            mRvHotGoods.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
            // Footers and empty views are inflated against the recycler's parent with attachToRoot
            // false, so they get that parent's layout params without being added to it.
            mBaseQuickAdapter.setLoadingView(LayoutInflater.from(getContext()).inflate(R.layout.view_ecs_load_more_footer, getParentView(), false));
            mBaseQuickAdapter.openLoadMore(pageSize, true);
            mBaseQuickAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // pageNum is raised before the request, and requestGoodsFail doesn't lower it,
                    // so a retry after a failed load-more asks for that same new page.
                    pageNum++;
                    isLoadMore = true;
                    requestGoods();
                }
            });
        }
    }

    /**
     * position indexes list directly.
     */
    private void handleService(int position) {
        GoodsList.ListBean goodsList = list.get(position);
        start(GoodsFragment.newInstance(goodsList.getProduct_guid(),
                null, goodsList.getProduct_name()));

    }


    /**
     * Collects media entries of type "2" as banner pages. The banner turns every 5000 ms and can
     * also be swiped by hand, and tapping a page opens ImagePagerActivity at that index with the
     * full URL list.
     */
    private void initBanner() {
        final ArrayList<String> images = new ArrayList<>();
        for (Store.MediaBean mediaBean : mStore.getMedia()) {
            if (mediaBean.getStore_media_type().equals("2")) {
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
     * The detail page URL is built from the storeId argument, but the page opens only once a store
     * has loaded.
     */
    private void showStoreDetail() {
        if (mStore != null) {
            start(WebFragment.newInstance("http://api.shop.example/weixinx/client/store/mediaDetail/store_guid/" + storeId, "店铺详情", false));
        }
    }

    /**
     * The view binder attaches a debounced listener for each of these ids that calls this method.
     * The logo and the detail row share the same action.
     */
    @OnClick({R.id.layout_store_detail, R.id.btn_server, R.id.layout_nav, R.id.layout_phone, R.id.iv_store_logo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_phone:
                // 按电话
                showCallPhoneDialog(mStore.getStore_physical_linktel());
                break;
            case R.id.layout_store_detail:
            case R.id.iv_store_logo:
                // 店铺详细内容
                showStoreDetail();
                break;
            case R.id.layout_nav:
                // 显示门头位置
                start(StoreMapPointFragment.newInstance(mStore));
                break;
            case R.id.btn_server:
                // 连接客服人员
                connServer();
                break;
        }
    }

    /**
     * Chat requires EcsApp.user with profile info; otherwise AuthActivity is started. The wrapper
     * uses the store guid as both chat target and store id, and the user's guid and mobile number
     * as the customer identity.
     */
    private void connServer() {
        if (EcsApp.user != null && EcsApp.user.getInfo() != null) {
            RongImTargetWrapper wrapper = new RongImTargetWrapper();
            wrapper.title = mStore.getStore_name();
            wrapper.target = mStore.getStore_guid();
            wrapper.storeId = mStore.getStore_guid();
            wrapper.cGuid = EcsApp.user.getInfo().getCuser_guid();
            wrapper.cId = EcsApp.user.getInfo().getCuser_mobile_number();
            wrapper.from = "store";
            wrapper.requestData = true;
            showCallServerDialog(wrapper);
        } else {
            startActivity(new Intent(getContext(), AuthActivity.class));
        }
    }

    /**
     * Hides the wait dialog and the inline loading view, then handles the page. An empty first
     * page clears the list and shows an empty view, an empty later page stops load-more and adds a
     * "no more" footer, and a non-empty page goes to the adapter with load-more kept on. A visible
     * error view is hidden afterwards.
     */
    @Override
    public void requestGoodsSuccess(List<GoodsList.ListBean> listBeen) {
        hideWaitDialog();
        if (mViewGoodsLoading != null) {
            mViewGoodsLoading.setVisibility(View.GONE);
        }

        if (listBeen.size() == 0) {
            if (pageNum == 1) {
                list.clear();
                mBaseQuickAdapter.notifyDataSetChanged();
                mBaseQuickAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_default_empty, getParentView(), false));
            } else {
                mBaseQuickAdapter.notifyDataChangedAfterLoadMore(false);
                mBaseQuickAdapter.addFooterView(LayoutInflater.from(getContext()).inflate(R.layout.view_ecs_load_more_empty, getParentView(), false));
            }

        } else {
            mBaseQuickAdapter.notifyDataChangedAfterLoadMore(listBeen, true);
        }
        if (childErrorView != null && childErrorView.getVisibility() == View.VISIBLE) {
            childErrorView.setVisibility(View.GONE);
        }
    }

    private ViewGroup getParentView() {
        return (ViewGroup) mRvHotGoods.getParent();
    }

    /**
     * Shows the error view, inflating the ViewStub only on the first failure, since a stub can be
     * inflated once, and re-showing the same view later. The retry button repeats requestGoods
     * with the paging fields as they stand.
     */
    @Override
    public void requestGoodsFail() {
        isFirst = false;
        hideWaitDialog();
        if (childErrorView == null) {
            if (mVsChildError != null) {
                childErrorView = mVsChildError.inflate();
            }
        } else {
            childErrorView.setVisibility(View.VISIBLE);
        }
        if (childErrorView == null) {
            return;
        }
        Button btnRetry = (Button) childErrorView.findViewById(R.id.btn_retry_data);
        // Each failure sets a new listener, which replaces the previous one, so the button has a
        // single retry handler.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestGoods();
            }
        });
    }

    /**
     * Binds the view fields right after the base class creates the root view, so they are set by
     * the time onCreateView returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Unbinding nulls every bound field, and the asynchronous callbacks that check views for null
     * rely on this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
