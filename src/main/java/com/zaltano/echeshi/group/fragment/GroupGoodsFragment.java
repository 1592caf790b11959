/*
 * Shows one group-buy product, loading the product, then its store, then its comments, and
 * rendering the screen only after all three are in hand. Arguments from newInstance are read in
 * onCreate; getUrl and getPostData supply the product request, whose reply arrives in onSuccess,
 * which keeps goods and asks the goods presenter for the store. requestStoreSuccess keeps mStore
 * and asks the comment presenter for comments, and requestCommentListSuccess keeps mCommentList
 * and calls showSuccessView. The render methods and click handlers read goods, mStore and
 * mCommentList directly, so they expect that chain to have completed. When isCreate is false the
 * request also carries groupId, and the screen shows a countdown and the joined-person count.
 */
package com.zaltano.echeshi.group.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.utils.ImageUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.BitmapCallback;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseNetFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.common.view.NetworkImageHolderView;
import com.zaltano.echeshi.common.view.pictureviewer.ImagePagerActivity;
import com.zaltano.echeshi.goods.fragment.GoodsCommentFragment;
import com.zaltano.echeshi.goods.fragment.GoodsOrderConfirmFragment;
import com.zaltano.echeshi.goods.model.GoodOrderResult;
import com.zaltano.echeshi.goods.model.Goods;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.goods.model.ShareModel;
import com.zaltano.echeshi.goods.presenter.GoodsContract;
import com.zaltano.echeshi.goods.presenter.GoodsPresenterImpl;
import com.zaltano.echeshi.main.fragment.WebFragment;
import com.zaltano.echeshi.order.common.model.CommentList;
import com.zaltano.echeshi.order.common.presenter.CommentContract;
import com.zaltano.echeshi.order.common.presenter.CommentPresenterImpl;
import com.zaltano.echeshi.profile.auth.AuthActivity;
import com.zaltano.echeshi.profile.message.model.RongImTargetWrapper;
import com.zaltano.echeshi.store.fragment.StoreFragment;
import com.zaltano.echeshi.store.model.Store;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.HttpUtils;
import com.zaltano.echeshi.utils.ViewUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupGoodsFragment extends BaseNetFragment implements CommentContract.CommentView, GoodsContract.GoodsView {

    @Bind(R.id.cb_banner)
    ConvenientBanner mCbBanner;
    @Bind(R.id.layout_rush_buy_tips)
    LinearLayout mLayoutRushBuyTips;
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

    /**
     * Created in initView; reports back through the GoodsView callbacks below, of which only
     * requestStoreSuccess and requestStoreFail do any work.
     */
    private GoodsContract.GoodsPresenter mGoodsPresenter;

    /**
     * Id read from the arguments; sent as gbr_guid in the request body and passed to
     * requestGoodsViewCount.
     */
    private String goodsId;
    @Bind(R.id.tv_group_price)
    TextView mTvGroupPrice;
    @Bind(R.id.tv_time_prefix)
    TextView mTvTimePrefix;
    @Bind(R.id.view_count_down)
    CountdownView mViewCountDown;
    @Bind(R.id.iv_label_icon)
    ImageView mIvLabelIcon;
    @Bind(R.id.tv_label_title)
    TextView mTvLabelTitle;
    @Bind(R.id.layout_label)
    LinearLayout mLayoutLabel;
    @Bind(R.id.layout_store_label)
    LinearLayout mLayoutStoreLabel;
    @Bind(R.id.tv_comment_cnt)
    TextView mTvCommentCnt;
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


    /**
     * Set only from a status-200 reply in onSuccess and null until then; most render steps and
     * several click cases dereference it.
     */
    private Goods goods;
    /**
     * Set in requestStoreSuccess; feeds the store section, the chat entry and the phone dialog.
     */
    private Store mStore;
    /**
     * Set in requestCommentListSuccess just before rendering; initCommentInfo only reads its first
     * entry.
     */
    private CommentList mCommentList;
    private CommentContract.CommentPresenter mCommentPresenter;
    @Bind(R.id.tv_store_logo)
    ImageView mTvStoreLogo;
    @Bind(R.id.tv_store_name)
    TextView mTvStoreName;
    @Bind(R.id.tv_store_level)
    TextView mTvStoreLevel;
    @Bind(R.id.rb_store_score)
    RatingBar mRbStoreScore;
    @Bind(R.id.tv_store_score)
    TextView mTvStoreScore;
    @Bind(R.id.iv_phone)
    ImageView mIvPhone;
    @Bind(R.id.layout_goods_store)
    LinearLayout mLayoutGoodsStore;
    @Bind(R.id.btn_server)
    LinearLayout mBtnServer;
    @Bind(R.id.tv_person_count)
    TextView mTvPersonCount;
    @Bind(R.id.btn_buy)
    Button mBtnBuy;
    @Bind(R.id.bottom_sheet)
    RelativeLayout mBottomSheet;

    /**
     * True when the user is starting a new group; false when joining the group identified by
     * groupId. Both values come from the arguments.
     */
    private boolean isCreate;
    private String groupId;

    /**
     * The framework recreates fragments through this public no-argument constructor, so all inputs
     * have to travel in the arguments Bundle.
     */
    public GroupGoodsFragment() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_goods;
    }

    @Override
    public String getTitle() {
        return super.getTitle();
    }

    /**
     * Endpoint for the product request whose body getPostData builds and whose reply onSuccess
     * parses.
     */
    @Override
    public String getUrl() {
        return "http://mall.example/home/groupBuying/getProdcutByGbGuid";
    }

    /**
     * The presenters are created after the base setup and receive this fragment as their view.
     * goodsId was already read in onCreate, so the view-count request can use it here.
     */
    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        mGoodsPresenter = new GoodsPresenterImpl(this);
        mCommentPresenter = new CommentPresenterImpl(this);
        mGoodsPresenter.requestGoodsViewCount(goodsId);
    }

    /**
     * Adds a share item with id 1, shown in the action bar, which onOptionsItemSelected matches
     * on.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(0, 1, 0, "分享")
                .setIcon(R.drawable.ic_share)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Id 1 is the share item; the call still falls through to super so the base class can
        // handle other items.
        if (item.getItemId() == 1) {
            getShareImage();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns quietly until goods has at least one media entry. Each entry of type "1" starts its
     * own asynchronous download of the URL built by DataUtils.getListImageUrl; on success the
     * bitmap is compressed to JPEG bytes and passed to showShareDialog with the product link, name
     * and a fixed description.
     */
    private void getShareImage() {
        if (goods == null || goods.getMedia() == null || goods.getMedia().size() == 0) {
            return;
        }
        for (Goods.MediaBean mediaBean : goods.getMedia()) {
            if ("1".equals(mediaBean.getProduct_media_type())) {
                String imageUrl = DataUtils.getListImageUrl(mediaBean.getMedia_file());
                HttpUtils.downloadImage(imageUrl, new BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap, Call call, Response response) {
                        byte[] bytes = ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG);
                        ShareModel model = new ShareModel();
                        // The share link uses the product guid of the loaded goods.
                        model.url = "http://mall.example/weixinx/client/product/detail/from/2/product_guid/" + goods.getProduct_guid();
                        model.title = goods.getProduct_name();
                        model.desc = "我在e车事看到一款不错的产品，快来看看吧！";
                        model.image = bytes;
                        showShareDialog(model);
                    }
                });

            }
        }

    }

    /**
     * Builds {"gbr_guid": goodsId} and adds "gb_guid": groupId only when joining (isCreate false),
     * then returns CipherUtils.encode of the object. A JSONException is only printed, so whatever
     * keys were put before it are still encoded.
     */
    @Override
    public String getPostData() {
        JSONObject o = new JSONObject();
        try {
            o.put("gbr_guid", goodsId);
            if (!isCreate) {
                o.put("gb_guid", groupId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return CipherUtils.encode(o);
    }

    /**
     * The values are stored under the keys that onCreate reads back, so they survive the fragment
     * being recreated from its arguments.
     */
    public static GroupGoodsFragment newInstance(String goodsId, boolean isCreate, String groupId) {
        Bundle args = new Bundle();
        args.putString("goodsId", goodsId);
        args.putBoolean("isCreate", isCreate);
        args.putString("groupId", groupId);
        GroupGoodsFragment fragment = new GroupGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The null checks cover a cancel that arrives before initView has created the presenters.
     */
    @Override
    public void cancelRequest() {
        super.cancelRequest();
        if (mGoodsPresenter != null) {
            mGoodsPresenter.cancelAllRequest();
        }
        if (mCommentPresenter != null) {
            mCommentPresenter.cancelAllRequest();
        }
    }

    /**
     * Without arguments, goodsId and groupId stay null and isCreate stays false, so getPostData
     * would send the join form with null ids.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            goodsId = getArguments().getString("goodsId");
            isCreate = getArguments().getBoolean("isCreate");
            groupId  = getArguments().getString("groupId");
        }
    }

    /**
     * Handles the six ids wired in the ViewBinder. Only the buy case checks that goods is loaded;
     * the details, store, phone and comment cases read goods or mStore directly.
     */
    @OnClick({R.id.btn_server, R.id.btn_buy, R.id.layout_goods_comment, R.id.layout_goods_details,
            R.id.layout_goods_store, R.id.iv_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_server:
                connServer();
                break;
            case R.id.btn_buy:
                pay();
                break;
            case R.id.layout_goods_comment:
                showComment();
                break;
            case R.id.layout_goods_details:
                // Opens the product's media detail page in a WebFragment, using a URL built from
                // the product guid.
                start(WebFragment.newInstance(
                        "http://mall.example/weixinx/client/product/mediaDetail/product_guid/" + goods.getProduct_guid(), "商品详情",false));
                break;
            case R.id.layout_goods_store:
                start(StoreFragment.newInstance(mStore.getStore_guid(), mStore.getStore_name()));
                break;
            case R.id.iv_phone:
                showCallPhoneDialog(mStore.getStore_physical_linktel());
                break;
        }
    }

    /**
     * Does nothing until goods is loaded. A logged-in user with info gets a one-off default
     * specification priced at the group price gbr_price, plus the product's old and points prices,
     * and the order confirmation screen also receives mStore and isCreate. Anyone else is sent to
     * AuthActivity.
     */
    private void pay() {
        if (goods != null) {
            if (EcsApp.user != null && EcsApp.user.getInfo() != null) {
                Goods.SpecificationsBean specifications = new Goods.SpecificationsBean();
                specifications.setSpecifications_name("默认规格");
                specifications.setSpecifications_guid("101");
                specifications.setSpecifications_new_price(goods.getGbr_price());
                specifications.setSpecifications_old_price(goods.getProduct_old_price());
                specifications.setSpecifications_points_price(goods.getPoints_price());
                start(GoodsOrderConfirmFragment.newInstance(goods, mStore, true, specifications, 1, isCreate));
            } else {
                Intent intent = new Intent(getContext(), AuthActivity.class);
                startActivity(intent);
            }
        }
    }

    private void showComment() {
        start(GoodsCommentFragment.newInstance(goods.getProduct_guid()));
    }

    /**
     * Requires EcsApp.user with info, otherwise opens AuthActivity. The chat target is the store
     * guid, tagged as coming from a product with the product guid and carrying the current user's
     * guid and mobile number.
     */
    private void connServer() {
        if (EcsApp.user != null && EcsApp.user.getInfo() != null) {

            RongImTargetWrapper targetWrapper = new RongImTargetWrapper();
            targetWrapper.title = mStore.getStore_name();
            targetWrapper.target = mStore.getStore_guid();
            targetWrapper.storeId = mStore.getStore_guid();
            targetWrapper.cGuid = EcsApp.user.getInfo().getCuser_guid();
            targetWrapper.cId = EcsApp.user.getInfo().getCuser_mobile_number();
            targetWrapper.from = "product";
            targetWrapper.goodsId = goods.getProduct_guid();
            targetWrapper.requestData = true;

            showCallServerDialog(targetWrapper);

        } else {
            Intent intent = new Intent(getContext(), AuthActivity.class);
            startActivity(intent);
        }
    }

    /**
     * First step of the load chain. A null parse result or any status other than 200, for example
     * 500, shows the error view; on 200 the goods are kept and the store request starts the next
     * step. A JSONException from GsonUtils.fromJson also ends in the error view.
     */
    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        try {
            BaseModel<Goods> goodsModel = GsonUtils.fromJson(response,  new TypeToken<BaseModel<Goods>>(){});
            if (goodsModel == null) {
                showErrorView();
            } else if (goodsModel.status == 200) {
                goods = goodsModel.result;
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
     * Comment submission is never requested from this screen, so both submit callbacks are left
     * empty.
     */
    @Override
    public void requestSubmitCommentFail() {}

    @Override
    public void requestSubmitCommentSuccess() {}

    /**
     * A comment failure fails the whole screen, because showSuccessView needs the list.
     */
    @Override
    public void requestCommentListFail() {
        showErrorView();
    }

    /**
     * Last step of the chain: goods and mStore were set by the earlier callbacks, so rendering can
     * begin.
     */
    @Override
    public void requestCommentListSuccess(CommentList list) {
        mCommentList = list;
        showSuccessView();
    }

    /**
     * Skips rendering when isFinish reports true. The init methods fill every section before
     * showContentView reveals them.
     */
    private void showSuccessView() {
        if (!isFinish()) {

            initBanner();
            initGoodsInfo();
            initGoodsLabel();
            initStoreInfo();
            initCommentInfo();
            initGroup();
            showContentView();
        }
    }

    /**
     * A new group shows "0/N", where N is gbr_person_cnt. When joining, the count is overwritten
     * with already/N (2 joined of 5 shows "2/5"), the countdown is shown and started, and the
     * button text changes. A non-empty gbr_remark opens a dialog whose single button has no
     * listener, so tapping it simply dismisses the dialog.
     */
    private void initGroup() {
        mTvPersonCount.setText("0/" + goods.getGbr_person_cnt());
        mTvGroupPrice.setText(DataUtils.money2Text(goods.getGbr_price()));

        if (!isCreate) {
            mTvTimePrefix.setVisibility(View.VISIBLE);
            mViewCountDown.setVisibility(View.VISIBLE);
            // gb_end_time is taken as seconds and multiplied by 1000 to get the milliseconds that
            // CountdownView.start counts down; 3600 becomes 3600000, one hour.
            long time = Long.valueOf(goods.getGb_end_time()) * 1000;
            mViewCountDown.start(time);
            mBtnBuy.setText("立即参团");
            mTvPersonCount.setText(goods.getGb_person_already() + "/" + goods.getGbr_person_cnt());
        }

        if (!TextUtils.isEmpty(goods.getGbr_remark())) {
            AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setMessage(goods.getGbr_remark())
                    .setPositiveButton("关闭", null)
                    .create();
            dialog.show();
        }
    }

    /**
     * Only media of type "2" go into the banner, unlike the type "1" entries used for sharing. The
     * same list is passed to ImagePagerActivity, so the tapped position indexes into it.
     */
    private void initBanner() {
        final ArrayList<String> images = new ArrayList<String>();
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
        //设置指示器是否可见
        mCbBanner.setPointViewVisible(true);
        //设置自动切换（同时设置了切换时间间隔）
        mCbBanner.startTurning(5000);
        //设置可手动切换
        mCbBanner.setManualPageable(true);

        mCbBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), ImagePagerActivity.class);
                // 图片的路径数组
                intent.putExtra("image_index", position);
                intent.putExtra("image_urls", images);
                startActivity(intent);
            }
        });
    }

    /**
     * Splits product_label on '|' (escaped because split takes a regex) and adds at most three
     * chip TextViews to mLayoutLabel: "a|b|c|d|e" shows a, b and c, while "a|b" lowers max to 2.
     * Each chip takes its background and text colour from DataUtils.getRandomLabelColor(i) and
     * gets an 8dp left margin. An empty label string hides mLayoutStoreLabel instead.
     */
    private void initGoodsLabel() {
        int max = 3;
        if (!TextUtils.isEmpty(goods.getProduct_label())) {
            String[] labels = goods.getProduct_label().split("\\|");
            if (labels.length <= 3) {
                max = labels.length;
            }
            for (int i = 0; i < max; i++) {
                Pair<Integer, Integer> color = DataUtils.getRandomLabelColor(i);
                TextView textView = new TextView(getContext());
                textView.setText(labels[i]);
                textView.setTextSize(11);
                LinearLayout.LayoutParams params = new
                        LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                textView.setBackgroundResource(color.first);
                textView.setTextColor(color.second);
                params.setMargins(ViewUtils.dip2px(getContext(),8), 0, 0, 0);
                mLayoutLabel.addView(textView, params);
            }
        } else {
            mLayoutStoreLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Each store media entry of type "1" is loaded into the logo view. store_star_quantum is shown
     * with a suffix and parsed with Float.valueOf for the rating bar, so it has to be a numeric
     * string such as "4.5", or parsing throws.
     */
    private void initStoreInfo() {
        mTvStoreName.setText(mStore.getStore_name());
        mTvStoreLevel.setText(mStore.getStore_credit_level());


        for (Store.MediaBean mediaBean : mStore.getMedia()) {
            if (mediaBean.getStore_media_type().equals("1")) {
                com.zaltano.echeshi.utils.ImageUtils.loadImage(getContext(), mediaBean.getMedia_file(), mTvStoreLogo);
            }
        }
        mTvStoreScore.setText(mStore.getStore_star_quantum() + "分");
        mRbStoreScore.setRating(Float.valueOf(mStore.getStore_star_quantum()));
    }

    /**
     * An empty list hides the whole comment block. Otherwise only the first comment is shown, next
     * to the product's total evaluation count.
     */
    private void initCommentInfo() {
        if (mCommentList.getList().size() == 0) {
            mLayoutGoodsComment.setVisibility(View.GONE);
        } else {
            mTvCommentCnt.setText("共" + goods.getProduct_evaluate_cnt() + "条评价");
            CommentList.ListBean listBean = mCommentList.getList().get(0);
            final String phone = listBean.getCuser_mobile_number();
            // 隐藏手机号中间四位
            String newPhone = phone.substring(0, phone.length() - phone.substring(3).length())
                    + "****" + phone.substring(7);
            mTvGoodsCommentUserPhone.setText(newPhone);
            mTvGoodsComment.setText(listBean.getEvaluate_content());
            // evaluate_create_time is parsed as a long, converted by TimeStamp2date and formatted
            // as year.month.day.
            mTvGoodsCommentDate.setText(DataUtils.formatData(DataUtils.TimeStamp2date(
                    Long.valueOf(listBean.getEvaluate_create_time())), "yyyy.MM.dd"));
            com.zaltano.echeshi.utils.ImageUtils.loadRoundHeaderImage(getContext(), listBean.getCuser_personal_avatar(),
                    mIvGoodsCommentUserHead);
        }
    }

    /**
     * Also sets the toolbar title to the product name. Only the first '|'-separated custom benefit
     * is shown, and a recommend flag of "1" hides the recommend label while any other value shows
     * it.
     */
    private void initGoodsInfo() {
        setToolbarTitle(goods.getProduct_name());
        mTvGoodsTitle.setText(goods.getProduct_name());
        mTvGoodsDesc.setText(goods.getProduct_desc());

        //推荐和自定义
        if (!TextUtils.isEmpty(goods.getProduct_custom_benefit())) {
            String params[] = goods.getProduct_custom_benefit().split("\\|");
            mTvCoustomLabel.setVisibility(View.VISIBLE);
            mTvCoustomLabel.setText(params[0]);
        } else {
            mTvCoustomLabel.setVisibility(View.GONE);
        }

        if (goods.getProduct_recommend_flag().equals("1")) {
            mTvRecommenLabel.setVisibility(View.GONE);
        } else {
            mTvRecommenLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Second step: with the store kept, comments are requested for the product guid, and their
     * reply continues the chain in requestCommentListSuccess.
     */
    @Override
    public void requestStoreSuccess(Store store) {
        mStore = store;
        mCommentPresenter.requestCommentList(goods.getProduct_guid(),"1", "1", "");
    }

    @Override
    public void requestStoreFail() {
        showErrorView();
    }

    /**
     * This fragment never makes create-order, order-info, consume, QR, price-edit or rush-buy
     * requests, so these GoodsView callbacks are left empty.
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
    public void requestCreateQRSuccess(String qrcodeStr) {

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
     * Binds the ViewBinder fields to the root view returned by the base class, which inflates the
     * layout from getLayoutId.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Pairs with the bind in onCreateView; the ViewBinder's unbind nulls every view field once the
     * base teardown has run.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
