/*
 * Runs the app's home screen from one home-page response, which HomePresenterImpl hands back
 * through the HomeContract.HomeView callbacks. initOther creates the presenter and requests the
 * home data. For the first instance in the process it also starts location, city, update,
 * welcome-image, enum and messaging-server requests and binds the upload service.
 * requestHomeSuccess then fills the sections in a fixed order: adverts, information banner,
 * service menu, flash sale, recommended stores and goods, and bid notices. Taps navigate through
 * startWithParent or startParentWithCheckAuth, and scroll position drives the title-bar and
 * status-bar tint.
 */
package com.zaltano.echeshi.main.fragment;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.utils.AppUtils;
import com.blankj.utilcode.utils.ImageUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.accident.fragment.AccidentTakePhotoFragment;
import com.zaltano.echeshi.accident.service.UploadService;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.bid.fragment.BusinessContainerFragment;
import com.zaltano.echeshi.common.view.NetworkImageHolderView;
import com.zaltano.echeshi.goods.fragment.GoodsFragment;
import com.zaltano.echeshi.goods.fragment.GoodsListFragment;
import com.zaltano.echeshi.goods.fragment.SearchFragment;
import com.zaltano.echeshi.group.fragment.GroupListFragment;
import com.zaltano.echeshi.main.adapter.BidMF;
import com.zaltano.echeshi.main.adapter.MenuAdapter;
import com.zaltano.echeshi.main.adapter.RecommendGoodsAdapter;
import com.zaltano.echeshi.main.adapter.RecommendStoreAdapter;
import com.zaltano.echeshi.main.adapter.TopBannerAdapter;
import com.zaltano.echeshi.main.model.HomeEvent;
import com.zaltano.echeshi.main.model.HomeResult;
import com.zaltano.echeshi.main.model.VersonResult;
import com.zaltano.echeshi.main.presenter.HomeContract;
import com.zaltano.echeshi.main.presenter.HomePresenterImpl;
import com.zaltano.echeshi.main.view.GradientScrollView;
import com.zaltano.echeshi.main.view.RecyclerSpace;
import com.zaltano.echeshi.main.view.VerticalBannerView;
import com.zaltano.echeshi.order.goods.fragment.GoodsOrderCategoryFragment;
import com.zaltano.echeshi.profile.activity.fragment.BusinessActivityFragment;
import com.zaltano.echeshi.profile.auth.AuthActivity;
import com.zaltano.echeshi.profile.edit.model.RefreshOrderCntEvent;
import com.zaltano.echeshi.profile.message.fragment.NoticeCenterFragment;
import com.zaltano.echeshi.profile.message.model.UnReadChangeEvent;
import com.zaltano.echeshi.store.fragment.StoreFragment;
import com.zaltano.echeshi.store.model.City;
import com.zaltano.echeshi.store.model.PlatformServiceItem;
import com.zaltano.echeshi.utils.ContextUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.zaltano.echeshi.utils.StatusBarUtil;
import com.zaltano.echeshi.utils.ViewUtils;

import io.rong.eventbus.EventBus;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

/**
 * The view half of HomeContract. Each presenter result arrives through one of the request*Success
 * or request*Fail callbacks below.
 */
public class HomeFragment extends BaseFragment implements HomeContract.HomeView {
    /**
     * Static, so the one-time requests in initOther run for the first HomeFragment built in the
     * process. Later instances see false, because nothing shown resets it.
     */
    private static boolean isFirst = true;
    /**
     * Process-wide city list written by requestCityInfoSuccess. It outlives this fragment
     * instance.
     */
    public static List<City> sCities;
    /**
     * Process-wide copy of the platform services, rebuilt by rePackPlatformService on every
     * successful home load.
     */
    public static List<PlatformServiceItem> sPlatformServiceItems;
    @Bind(R.id.cb_home)
    ConvenientBanner mCbHome;
    @Bind(R.id.marqueeView)
    VerticalBannerView mMarqueeView;
    @Bind(R.id.iv_accident)
    ImageView mIvAccident;
    @Bind(R.id.iv_rescue)
    ImageView mIvRescue;
    @Bind(R.id.iv_home_accident_ad)
    ImageView mIvHomeAccidentAd;
    @Bind(R.id.rv_menu)
    RecyclerView mRvMenu;
    @Bind(R.id.iv_home_menu_ad)
    ImageView mIvHomeMenuAd;
    @Bind(R.id.tv_label_rush_buy)
    ImageView mTvLabelRushBuy;
    @Bind(R.id.view_count_down)
    CountdownView mViewCountDown;
    @Bind(R.id.view_line)
    View mViewLine;
    @Bind(R.id.iv_rush_buy_ad)
    ImageView mIvRushBuyAd;
    @Bind(R.id.iv_rush_buy_goods)
    ImageView mIvRushBuyGoods;
    @Bind(R.id.tv_rush_buy_goods_name)
    TextView mTvRushBuyGoodsName;
    @Bind(R.id.tv_price_prefix)
    TextView mTvPricePrefix;
    @Bind(R.id.tv_rush_buy_goods_price)
    TextView mTvRushBuyGoodsPrice;
    @Bind(R.id.progress_horizontal)
    ContentLoadingProgressBar mProgressHorizontal;
    @Bind(R.id.tv_rush_buy_precent)
    TextView mTvRushBuyPrecent;
    @Bind(R.id.layout_rush_buy_content)
    LinearLayout mLayoutRushBuyContent;
    @Bind(R.id.layout_rush_buy)
    LinearLayout mLayoutRushBuy;
    @Bind(R.id.iv_group_ad)
    ImageView mIvGroupAd;
    @Bind(R.id.view_bid)
    MarqueeView mViewBid;
    @Bind(R.id.layout_bid)
    FrameLayout mLayoutBid;
    @Bind(R.id.layout_business_activity)
    ImageView mLayoutBusinessActivity;

    /**
     * Created in initOther. It is null before that, which is why cancelRequest and onDestroy check
     * it first.
     */
    private HomeContract.HomePresenter mHomePresenter;

    @Bind(R.id.tv_store_more)
    TextView mTvStoreMore;
    @Bind(R.id.rv_stores)
    RecyclerView mRvStores;
    @Bind(R.id.tv_goods_more)
    TextView mTvGoodsMore;
    @Bind(R.id.rv_goods)
    RecyclerView mRvGoods;
    /**
     * Holds the first type "6" advert found by initAd. initSixAd reads it, so initAd must run
     * before initRushBuy.
     */
    private HomeResult.AdvertBean.ResultBean rushBuyAd;
    @Bind(R.id.scrollView)
    GradientScrollView mScrollView;
    @Bind(R.id.tv_toolbar_search)
    LinearLayout mTvToolbarSearch;
    @Bind(R.id.tv_un_read_count)
    View mTvUnReadCount;
    @Bind(R.id.tv_toolbar_message)
    RelativeLayout mTvToolbarMessage;
    @Bind(R.id.titlebar_home)
    LinearLayout mTitlebarHome;
    /**
     * Kept as a field so the two choice listeners in the dialog can dismiss it.
     */
    private AlertDialog accidentAlertDialog;
    /**
     * Set when the upload service connects. It stays null until then, and the delayed resume
     * message is skipped while it is null.
     */
    private Messenger mMessenger;
    /**
     * Becomes true on the first non-null home result. The HomeEvent handler checks it to avoid
     * showing a wait dialog once data has arrived.
     */
    private boolean isRequestOver;

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_new;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
    }

    /**
     * Must run after ButterKnife binding, because the scroll listener uses mScrollView and
     * mTitlebarHome. The message button turns the bar opaque before leaving the screen.
     */
    private void initToolbar() {
        rootView.findViewById(R.id.tv_toolbar_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWithParent(SearchFragment.newInstance(0));
            }
        });
        rootView.findViewById(R.id.tv_toolbar_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeTranBar();
                startParentWithCheckAuth(NoticeCenterFragment.newInstance());
            }
        });

        // Three bands of scrollY: under 100 keeps the bar transparent, 100 to 859 fades it in, and
        // 860 or more makes it opaque.
        mScrollView.setOnScrollListener(new GradientScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                if (scrollY < 100) {
                    // mutate() keeps the alpha change on this background only, so other views that
                    // share the same drawable stay as they are.
                    mTitlebarHome.getBackground().mutate().setAlpha(0);
                    StatusBarUtil.removeStatusBar(getActivity());
                } else if (scrollY >= 100 && scrollY < 860) {
                    // Example: scrollY 400 gives bar alpha (300)/3 = 100 and status tint 100-100 =
                    // 0. At scrollY 859 the bar alpha is 253, and 100-253 is clamped to 0.
                    int alpha = 100 - (scrollY - 100) / 3;
                    if (alpha < 0) alpha = 0;
                    mTitlebarHome.getBackground().mutate().setAlpha((scrollY - 100) / 3);
                    StatusBarUtil.removeTranBar(getActivity());
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.colorPrimary), alpha);
                } else {
                    // From 860 upward the bar is fully opaque and the status bar takes the primary
                    // colour with tint alpha 0.
                    mTitlebarHome.getBackground().mutate().setAlpha(255);
                    StatusBarUtil.removeTranBar(getActivity());
                    StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.colorPrimary), 0);
                }
            }
        });
    }

    /**
     * Passes the cancel through to the presenter. Before initOther has run there is nothing to
     * cancel.
     */
    @Override
    public void cancelRequest() {
        if (mHomePresenter != null)
            mHomePresenter.cancelAllRequest();
    }

    /**
     * Shows the bid marquee only when bid_notify has status 200 and a non-empty result. If
     * homeResult or bid_notify is null, the layout's visibility is left unchanged.
     */
    private void initBid(HomeResult homeResult) {
        if (homeResult != null)
            if (homeResult.getBid_notify() != null)
                if (homeResult.getBid_notify().getStatus() == 200) {
                    if (homeResult.getBid_notify().getResult() != null && homeResult.getBid_notify().getResult().size() != 0) {
                        mLayoutBid.setVisibility(View.VISIBLE);
                        // Final so the click listener can pass the full title list to the next
                        // screen.
                        final List<String> items = new ArrayList<>();
                        for (HomeResult.BidNotify.ResultBean resultBean : homeResult.getBid_notify().getResult()) {
                            items.add(resultBean.getBid_title());
                        }
                        BidMF bidMF = new BidMF(getContext(), R.layout.view_item_home_bid);
                        bidMF.setData(items);
                        mViewBid.setMarqueeFactory(bidMF);
                        // Flipping starts one second after the factory is set, which gives the
                        // marquee time to lay out its items first.
                        mViewBid.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mViewBid.startFlipping();
                            }
                        }, 1000);
                        // Every item opens the same container with the whole list of titles,
                        // whichever item was tapped.
                        bidMF.setOnItemClickListener(new MarqueeFactory.OnItemClickListener<View, String>() {
                            @Override
                            public void onItemClickListener(
                                    MarqueeFactory.ViewHolder<View, String> holder) {
                                startParentWithCheckAuth(BusinessContainerFragment.newInstance(items));
                            }
                        });
                    } else {
                        mLayoutBid.setVisibility(View.GONE);
                    }
                } else {
                    mLayoutBid.setVisibility(View.GONE);
                }
    }

    /**
     * Delivered by EventBus on the main thread after registration in initOther. A count of 0 hides
     * the badge, and any other count shows it.
     */
    public void onEventMainThread(UnReadChangeEvent event) {
        if (event.count == 0) {
            mTvUnReadCount.setVisibility(View.GONE);
        } else {
            mTvUnReadCount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the wait dialog only while the home request is still pending and no earlier home load
     * has been marked cached. After either, the event is ignored.
     */
    public void onEventMainThread(HomeEvent homeEvent) {
        if (!isRequestOver && !ContextUtils.homeCacheSuccess(getContext())) {
            showWaitDialog("稍等一下...");
        }
    }

    /**
     * Asks the messaging client for the total unread count and re-posts it as an
     * UnReadChangeEvent, which the handler above turns into badge visibility. Errors are ignored.
     */
    private void initUnReadMessage() {
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                EventBus.getDefault().post(new UnReadChangeEvent(integer));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Sets up the screen after binding. The title-bar background starts fully transparent.
     */
    @Override
    public void initOther() {
        //设置透明度
        mTitlebarHome.getBackground().mutate().setAlpha(0);
        //重新设置时顶部状态栏的高度，使titlebarhome可以显示高度
        if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and above, a top margin equal to the status-bar height pushes the title
            // bar below the status bar. The new params copy the bar's current size.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mTitlebarHome.getLayoutParams());
            layoutParams.setMargins(0, ViewUtils.getStatusBarHeight(getContext()), 0, 0);
            mTitlebarHome.setLayoutParams(layoutParams);
        }
        // The presenter holds this view. Every result comes back through the callbacks in this
        // class.
        mHomePresenter = new HomePresenterImpl(this);
        mHomePresenter.requestHome();
        // Once-per-process work, guarded by the static isFirst.
        if (isFirst) {
            mHomePresenter.requestLocation(getContext());
            mHomePresenter.requestCitys();
            // Posting through a view's handler delays the update check by five seconds.
            // requsetHasNewVersion handles the result.
            mTvPricePrefix.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mHomePresenter.requestUpdate();
                }
            }, 5000);
            mHomePresenter.requestWelcomeImage();
            mHomePresenter.requestEnum();
            mHomePresenter.requestConnRongServer();
            // Binds UploadService. A resume message follows three seconds later if the connection
            // is up by then.
            startUploadImage();
            isFirst = false;
        }
        // Registered here and unregistered in onDestroy. It feeds the two onEventMainThread
        // handlers.
        EventBus.getDefault().register(this);
        initToolbar();
    }

    /**
     * Arguments are an empty Bundle, so the fragment takes no parameters.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces the shared static city list with the presenter's result.
     */
    @Override
    public void requestCityInfoSuccess(List<City> cities) {
        sCities = cities;
    }

    @Override
    public void requestCityInfoFail() {

    }

    /**
     * Saves the welcome image as JPEG bytes to the app-private file "welcome_page". MODE_PRIVATE
     * replaces any earlier copy.
     */
    @Override
    public void requestWelcomeImageSuccess(Bitmap bitmap) {
        byte[] bytes = ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG);
        FileOutputStream fos = null;
        try {
            // If the file cannot be opened, fos stays null and the write is skipped. The error is
            // only printed.
            fos = mContext.openFileOutput("welcome_page", Context.MODE_PRIVATE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The stream is closed in finally, so it is released even when the write fails.
        if (fos != null) {
            try {
                fos.write(bytes);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs only while the fragment is attached. Without the activity check, a late result could
     * try to show a dialog with no activity.
     */
    @Override
    public void requsetHasNewVersion(final VersonResult versonResult) {
        if (getActivity() != null) {
            String current = AppUtils.getAppVersionName(mContext);
            // Clears earlier downloaded packages on every check, before deciding whether to
            // prompt.
            deleteApk();
            // Only an exact string match with the installed version name counts as current. Any
            // other value shown by the server brings up the prompt.
            if (!versonResult.getVersion().equals(current)) {
                //提示更新
                AlertDialog dialog = new AlertDialog.Builder(mContext)
                        .setTitle("更新")
                        .setMessage("发现新版本，是否安装")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //开始下载安装包
                                DownloadManager downloadManager = (DownloadManager) getContext().getSystemService(getContext().DOWNLOAD_SERVICE);
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(versonResult.getUpdate_url()));
                                // The package goes to Downloads/echeshi/apk/echeshi.apk, the same
                                // folder that deleteApk empties on the next check.
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "echeshi/apk/echeshi.apk");
                                request.setDescription("e车事下载更新包");
                                downloadManager.enqueue(request);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        })
                        .create();
                dialog.show();
            }
        }
    }

    /**
     * Deletes the direct children of Downloads/echeshi/apk. The folder itself and anything inside
     * subfolders are left in place.
     */
    private void deleteApk() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "echeshi/apk");
        // listFiles is only called on a path that exists. It returns null when the path is not a
        // directory, and the loop is then skipped.
        File[] files = file != null && file.exists() ? file.listFiles() : null;
        if (files != null) {
            for (File file1 : files) {
                if (file1 != null) {
                    file1.delete();
                }
            }
        }
    }

    @Override
    public void requestConnRongServerSuccess() {
        initUnReadMessage();
    }

    /**
     * Result of the simple-accident request started by mSimpleClick. It hides that wait dialog and
     * tells order counters to refresh.
     */
    @Override
    public void requestCreateSimpleAccidentSuccess() {
        hideWaitDialog();
        EventBus.getDefault().post(new RefreshOrderCntEvent());
        // Opens the order list for the same fixed guid that initMenu uses to pick the mIvAccident
        // tile.
        startWithParent(GoodsOrderCategoryFragment.newInstance("504d1a6c-0353-39ab-684e-ffe3bfeb6f4d", false));
    }

    @Override
    public void requestCreateSimpleAccidentFail() {
        hideWaitDialog();
        showToast("委托失败");
    }

    /**
     * Makes the title bar fully opaque with a primary-coloured status bar, and stops the bid
     * marquee. Called before navigating away from the home screen.
     */
    public void removeTranBar() {
        mTitlebarHome.getBackground().setAlpha(255);
        StatusBarUtil.removeTranBar(getActivity());
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.colorPrimary), 0);
        if (mViewBid != null) mViewBid.stopFlipping();
    }

    /**
     * Restarts the marquee and applies alpha i to the title bar.
     */
    public void resetStatusBar(int i) {
        if (mViewBid != null) mViewBid.startFlipping();
        if (mTitlebarHome != null) {
            mTitlebarHome.getBackground().mutate().setAlpha(i);
            // Near the top (scrollY under 100) the status bar goes back to transparent. Further
            // down, i is overridden with 255 so the bar matches the scroll listener's opaque band.
            if (mScrollView.getScrollY() < 100) {
                StatusBarUtil.removeStatusBar(getActivity());
            } else {
                mTitlebarHome.getBackground().mutate().setAlpha(255);
            }
        }
    }

    /**
     * true stops the bid marquee and false restarts it. Both do nothing while mViewBid is unbound.
     */
    public void setMarqueeViewStatus(boolean isStop) {
        if (isStop) {
            if (mViewBid != null) mViewBid.stopFlipping();
        } else {
            if (mViewBid != null) mViewBid.startFlipping();
        }
    }

    /**
     * A null result is ignored, which leaves isRequestOver false and any wait dialog showing.
     */
    @Override
    public void requestHomeSuccess(HomeResult homeResult) {
        if (homeResult != null) {
            isRequestOver = true;
            // Order matters: initAd stores rushBuyAd, and initRushBuy falls back to it through
            // initSixAd when there is no flash-sale product.
            initAd(homeResult);
            initTops(homeResult);
            initMenu(homeResult);
            initRushBuy(homeResult);
            initStores(homeResult);
            initGoods(homeResult);
            initBid(homeResult);
            hideWaitDialog();
            // Marks the home load as cached, so later HomeEvents skip the wait dialog even before
            // this instance's request finishes.
            ContextUtils.setHomeCacheSuccess(getContext());
        }
    }

    /**
     * Shows the first flash-sale product when the list is non-empty, otherwise the type "6"
     * advert. Nothing changes unless status is 200 and result is non-null.
     */
    private void initRushBuy(HomeResult homeResult) {
        if (homeResult != null) {
            if (homeResult.getBuying_product() != null) {
                if (homeResult.getBuying_product().getStatus() == 200) {
                    if (homeResult.getBuying_product().getResult() != null) {
                        if (homeResult.getBuying_product().getResult().getList() != null &&
                                homeResult.getBuying_product().getResult().getList().size() != 0) {
                            // Only the first item of the list is displayed.
                            HomeResult.BuyingProductBean.ResultBean.ListBean listBean = homeResult
                                    .getBuying_product().getResult().getList().get(0);
                            mLayoutRushBuyContent.setVisibility(View.VISIBLE);
                            mIvRushBuyAd.setVisibility(View.GONE);
                            mViewCountDown.setVisibility(View.VISIBLE);
                            mTvRushBuyGoodsName.setText(listBean.getProduct_name());
                            com.zaltano.echeshi.utils.ImageUtils.loadRadiusImage(mContext, listBean.getMedia_file(), 15, mIvRushBuyGoods);
                            // The price string is parsed as a whole number and divided by 100. For
                            // example "12345" becomes "123.45". Locale.US keeps the decimal point
                            // a dot.
                            long nowPrice = Long.parseLong(listBean.getBuying_product_new_price());
                            String price = String.format(Locale.US, "%.2f", nowPrice / 100.00D);
                            mTvRushBuyGoodsPrice.setText(price);
                            // Example: total "120" and buying "30" give 30/120*100 = 25, so the
                            // bar shows 25 and the label reads 25%.
                            double total = Double.parseDouble(listBean.getBuying_product_total_cnt());
                            double sales = Double.parseDouble(listBean.getBuying_product_buying_cnt());
                            double percent = sales / total * 100;
                            mProgressHorizontal.setProgress((int) percent);
                            mTvRushBuyPrecent.setText("已抢购" + (int) percent + "%");
                            // is_rush_buy "1" replaces the percentage with the not-started label.
                            // Any other non-empty value keeps the percentage text.
                            if (!TextUtils.isEmpty(listBean.getIs_rush_buy())) {
                                if (TextUtils.equals("1", listBean.getIs_rush_buy()))
                                    mTvRushBuyPrecent.setText("即将开始");
                                else mTvRushBuyPrecent.setText("已抢购" + (int) percent + "%");
                            }

                            mLayoutRushBuy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startWithParent(RushBuyFragment.newInstance());
                                }
                            });

                            // rush_time is read as seconds and converted to milliseconds for the
                            // countdown.
                            try {
                                long time = Long.parseLong(listBean.getRush_time());
                                mViewCountDown.start(time * 1000);
                            } catch (Exception e) {
                                // Any parse failure, including a null rush_time, falls back to a
                                // 24-hour countdown of 86,400,000 ms.
                                long time = 24 * 60 * 60 * 1000;
                                mViewCountDown.start(time);
                            }

                        } else {
                            //当前没有抢购商品
                            mLayoutRushBuyContent.setVisibility(View.GONE);
                            mIvRushBuyAd.setVisibility(View.VISIBLE);
                            initSixAd();
                        }
                    }
                }
            }
        }
    }

    /**
     * Reached through the debounced listeners that the ViewBinder attaches to these four ids.
     */
    @OnClick({R.id.layout_business_activity, R.id.tv_goods_more, R.id.iv_group_ad, R.id.tv_store_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_business_activity:
                startParentWithCheckAuth(BusinessActivityFragment.newInstance());
                break;
            case R.id.tv_goods_more:
                startWithParent(GoodsListFragment.newInstance("", "", null));
                break;
            case R.id.iv_group_ad:
                startWithParent(GroupListFragment.newInstance());
                break;
            // The store tab is switched on the parent fragment instead of a new screen being
            // opened. This requires the parent to be a MainFragment, or the cast throws.
            case R.id.tv_store_more:
                ((MainFragment) getParentFragment()).selectTab(R.id.layout_tab_store_list);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Unbinding nulls the view fields, so any later callback that touches views without a null
     * check will fail.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Three-column grid of recommended goods. Nothing is built unless status is 200 and result is
     * non-null.
     */
    private void initGoods(final HomeResult homeResult) {
        if (homeResult != null) {
            if (homeResult.getRecommend_product() != null) {
                if (homeResult.getRecommend_product().getStatus() == 200
                        && homeResult.getRecommend_product().getResult() != null) {
                    // Turning off vertical scrolling lets the grid lay out at full height inside
                    // the outer scroll view.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }

                    };
                    RecommendGoodsAdapter recommendGoodsAdapter = new RecommendGoodsAdapter(homeResult
                            .getRecommend_product().getResult().getList());
                    mRvGoods.setAdapter(recommendGoodsAdapter);
                    mRvGoods.setLayoutManager(gridLayoutManager);
                    mRvGoods.addItemDecoration(new RecyclerSpace(1, getResources().getColor(R.color.divider), 0));
                    recommendGoodsAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            removeTranBar();
                            // The item is looked up by position in the same list the adapter was
                            // built from, so positions line up.
                            HomeResult.RecommendProductBean.ResultBean.ListBean listBean = homeResult.getRecommend_product().getResult().getList().get(position);
                            startWithParent(GoodsFragment.newInstance(listBean.getProduct_guid(), null, listBean.getProduct_name()));
                        }
                    });
                }
            }
        }
    }

    /**
     * Same pattern as initGoods, but for recommended stores: a fixed three-column grid, and a tap
     * opens StoreFragment with the store's guid and name.
     */
    private void initStores(final HomeResult homeResult) {
        if (homeResult != null) {
            if (homeResult.getRecommend_store() != null) {
                if (homeResult.getRecommend_store().getStatus() == 200) {
                    if (homeResult.getRecommend_store().getResult() != null) {
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }

                        };
                        RecommendStoreAdapter recommendStoreAdapter = new RecommendStoreAdapter(homeResult
                                .getRecommend_store().getResult().getList());
                        mRvStores.setAdapter(recommendStoreAdapter);
                        mRvStores.setLayoutManager(gridLayoutManager);
                        mRvStores.addItemDecoration(new RecyclerSpace(1, getResources().getColor(R.color.divider), 0));
                        recommendStoreAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                removeTranBar();
                                HomeResult.RecommendStoreBean.ResultBean.ListBean listBean = homeResult.getRecommend_store().getResult().getList().get(position);
                                startWithParent(StoreFragment.newInstance(listBean.getStore_guid(), listBean.getStore_name()));
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Splits the platform services. Two fixed guids go to the mIvAccident and mIvRescue image
     * tiles, and every other entry goes to the four-column menu.
     */
    private void initMenu(final HomeResult homeResult) {
        final List<HomeResult.PlatformBusinessBean.ResultBean> resultBeanList = new ArrayList<>();
        if (homeResult != null) {
            if (homeResult.getPlatform_business() != null) {
                if (homeResult.getPlatform_business().getStatus() == 200
                        && homeResult.getPlatform_business().getResult() != null) {
                    //把平台的服务项目打包
                    rePackPlatformService(homeResult.getPlatform_business().getResult());
                    for (HomeResult.PlatformBusinessBean.ResultBean resultBean : homeResult.getPlatform_business()
                            .getResult()) {
                        // getPlatform_business_guid() must not be null here, because equals is
                        // called on it.
                        if (resultBean.getPlatform_business_guid().equals("504d1a6c-0353-39ab-684e-ffe3bfeb6f4d")) {
                            Glide.with(mContext).load(resultBean.getPlatform_business_home_icon()).asBitmap()
                                    .placeholder(R.drawable.ic_placeholder_accident).into(mIvAccident);
                            mIvAccident.setOnClickListener(mAccidentClick);
                        } else if (resultBean.getPlatform_business_guid().equals("1ac47959-40c0-ee6b-57f4-d393bbe7e507")) {
                            mIvRescue.setOnClickListener(mRescueClick);
                            Glide.with(mContext).load(resultBean.getPlatform_business_home_icon()).asBitmap()
                                    .placeholder(R.drawable.ic_placeholder_accident).into(mIvRescue);
                        } else {
                            //把其他服务添加到列表
                            resultBeanList.add(resultBean);
                        }
                    }
                    // Runs even when the list is empty. initServiceMenu then leaves the menu as it
                    // was.
                    initServiceMenu(resultBeanList);
                }
            }
        }
    }

    /**
     * Copies the service list into the static sPlatformServiceItems by serializing it to JSON and
     * parsing it back as PlatformServiceItem objects. Fields are matched by name.
     */
    private void rePackPlatformService(List<HomeResult.PlatformBusinessBean.ResultBean> result) {

        String json = GsonUtils.toJson(result);
        try {
            sPlatformServiceItems =
                    GsonUtils.<List<PlatformServiceItem>>fromJson(json,
                            new TypeToken<List<PlatformServiceItem>>() {
                            }
                    );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty list leaves mRvMenu untouched. Otherwise it shows a non-scrolling
     * four-column grid.
     */
    private void initServiceMenu(final List<HomeResult.PlatformBusinessBean.ResultBean> resultBeanList) {
        if (resultBeanList != null) {
            if (resultBeanList.size() != 0) {

                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };

                MenuAdapter menuAdapter = new MenuAdapter(resultBeanList);
                mRvMenu.setAdapter(menuAdapter);
                mRvMenu.setLayoutManager(gridLayoutManager);
                menuAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Opens the goods list filtered by the tapped service's guid. The other
                        // two filter arguments are empty.
                        HomeResult.PlatformBusinessBean.ResultBean resultBean = resultBeanList.get(position);
                        startWithParent(GoodsListFragment.newInstance(resultBean.getPlatform_business_guid(),
                                "", null));
                    }
                });
            }
        }
    }

    /**
     * Attached to mIvAccident by initMenu.
     */
    private View.OnClickListener mAccidentClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startAccident();
        }
    };

    /**
     * Opens the goods list for the same guid that initMenu matched for mIvRescue.
     */
    private View.OnClickListener mRescueClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startWithParent(GoodsListFragment.newInstance("1ac47959-40c0-ee6b-57f4-d393bbe7e507", "", null));
        }
    };

    /**
     * A user who is not logged in is sent to AuthActivity instead. Otherwise a dialog offers two
     * accident types.
     */
    private void startAccident() {
        //如果没有登录，先登录
        if (EcsApp.user == null) {
            startActivity(new Intent(getContext(), AuthActivity.class));
        } else {
            //首先弹出对话框，选择简单事故还是一般事故
            View view = View.inflate(getContext(), R.layout.view_dialog_accident_type, null);
            ViewGroup common = (ViewGroup) view.findViewById(R.id.layout_accident_type_common);
            ViewGroup simple = (ViewGroup) view.findViewById(R.id.layout_accident_type_simple);
            // The dialog is kept in a field so mSimpleClick and mCommonClick can dismiss it.
            accidentAlertDialog = new AlertDialog.Builder(getContext()).setView(view).create();
            accidentAlertDialog.show();
            simple.setOnClickListener(mSimpleClick);
            common.setOnClickListener(mCommonClick);
        }
    }

    /**
     * Dismisses the type dialog and opens the photo flow, with an auth check, using null and 0
     * arguments.
     */
    private View.OnClickListener mCommonClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            accidentAlertDialog.dismiss();
            startParentWithCheckAuth(AccidentTakePhotoFragment.newInstance(null, null, 0));
        }
    };

    /**
     * Dismisses the type dialog and starts the simple-accident request. The wait dialog shown here
     * is hidden by requestCreateSimpleAccidentSuccess or requestCreateSimpleAccidentFail.
     */
    private View.OnClickListener mSimpleClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            accidentAlertDialog.dismiss();
            showWaitDialog("正在委托中");
            mHomePresenter.requestCreateSimpleAccident();
        }
    };

    /**
     * Fills the vertical information banner when status is 200 and result is non-null, then starts
     * it scrolling.
     */
    private void initTops(final HomeResult homeResult) {
        if (homeResult != null) {
            if (homeResult.getInformation() != null)
                if (homeResult.getInformation().getStatus() == 200) {
                    if (homeResult.getInformation().getResult() != null) {
                        TopBannerAdapter topBannerAdapter = new TopBannerAdapter(
                                homeResult.getInformation().getResult().getList()
                        );
                        mMarqueeView.setAdapter(topBannerAdapter);
                        mMarqueeView.start();
                        topBannerAdapter.setOnItemTapClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The tapped view's tag must hold the ListBean. The adapter is
                                // expected to set it, or the cast fails.
                                HomeResult.InformationBean.ResultBean.ListBean data = (HomeResult.InformationBean.ResultBean.ListBean) view.getTag();
                                // The detail page URL is the portal's discover-detail path with
                                // information_guid appended. It opens in WebFragment with the
                                // item's title.
                                startWithParent(WebFragment.newInstance("http://portal.example/weixinx/client/" +
                                                "discover/detail/information_guid/" + data.getInformation_guid(),
                                        data.getInformation_title(), false));
                            }
                        });
                    }
                }
        }
    }

    /**
     * Sends each advert to its handler by advert_type. Codes other than 1, 2, 3, 6, 7 and 8 are
     * ignored, and when a code repeats, the last entry wins.
     */
    private void initAd(HomeResult homeResult) {
        if (homeResult != null) {
            if (homeResult.getAdvert() != null) {
                HomeResult.AdvertBean advertBean = homeResult.getAdvert();
                if (advertBean.getStatus() == 200) {
                    if (homeResult.getAdvert().getResult() != null) {
                        for (HomeResult.AdvertBean.ResultBean resultBean : advertBean.getResult()) {
                            if ("1".equals(resultBean.getAdvert_type())) {
                                initBanner(resultBean);
                            }
                            if ("2".equals(resultBean.getAdvert_type())) {
                                initAccidentAd(resultBean);
                            }
                            if ("3".equals(resultBean.getAdvert_type())) {
                                initMenuAd(resultBean);
                            }
                            // Type "6" is only stored here. It is shown later by initSixAd, and
                            // only when there is no flash-sale product.
                            if ("6".equals(resultBean.getAdvert_type())) {
                                rushBuyAd = resultBean;
                            }
                            if ("7".equals(resultBean.getAdvert_type())) {
                                initBusinessActivityAd(resultBean, homeResult);
                            }
                            if ("8".equals(resultBean.getAdvert_type())) {
                                initGroupAd(resultBean, homeResult);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the first media image into mIvGroupAd only when the activity section has status 200
     * and the advert has media.
     */
    private void initGroupAd(HomeResult.AdvertBean.ResultBean resultBean, HomeResult homeResult) {
        if (homeResult != null && resultBean != null) {
            if (homeResult.getActivity() != null) {
                if (homeResult.getActivity().getStatus() == 200
                        && resultBean.getAdvert_media() != null && resultBean.getAdvert_media().size() != 0) {
                    com.zaltano.echeshi.utils.ImageUtils.loadImage(getContext(), resultBean.getAdvert_media().get(0).getMedia_file(), mIvGroupAd, R.drawable.ic_placeholder_ad);
                }
            }
        }
    }

    /**
     * Loads the advert's first media image into the business-activity banner when the activity
     * section has status 200 and a result.
     */
    private void initBusinessActivityAd(HomeResult.AdvertBean.ResultBean resultBean, HomeResult homeResult) {
        if (homeResult != null && resultBean != null) {
            if (homeResult.getActivity() != null) {
                if (homeResult.getActivity().getStatus() == 200) {
                    if (homeResult.getActivity().getResult() != null) {
                        com.zaltano.echeshi.utils.ImageUtils.loadImage(getContext(), resultBean.getAdvert_media().get(0).getMedia_file(), mLayoutBusinessActivity, R.drawable.ic_placeholder_ad);
                    }
                }
            }
        }
    }

    /**
     * Shows the stored type "6" advert in place of the flash-sale content. The countdown is
     * hidden, and a tap routes the first media's link through AdClick.
     */
    private void initSixAd() {
        if (rushBuyAd != null) {
            com.zaltano.echeshi.utils.ImageUtils.loadImage(getContext(), rushBuyAd.getAdvert_media().get(0).getMedia_file(), mIvRushBuyAd);
            mViewCountDown.setVisibility(View.GONE);
            mIvRushBuyAd.setOnClickListener(new AdClick(rushBuyAd.getAdvert_media().get(0).getAdvert_media_link(),
                    rushBuyAd.getAdvert_media().get(0).getAdvert_media_title()));
        }
    }

    /**
     * Shows the menu advert's first media image, and routes a tap through AdClick. A missing or
     * empty media list changes nothing.
     */
    private void initMenuAd(HomeResult.AdvertBean.ResultBean resultBean) {
        if (resultBean != null) {
            if (resultBean.getAdvert_media() != null) {
                if (resultBean.getAdvert_media().size() != 0) {
                    mIvHomeMenuAd.setOnClickListener(new AdClick(resultBean.getAdvert_media().get(0).getAdvert_media_link(),
                            resultBean.getAdvert_media().get(0).getAdvert_media_title()));
                    com.zaltano.echeshi.utils.ImageUtils.loadImage(getContext(), resultBean.getAdvert_media().get(0).getMedia_file(), mIvHomeMenuAd, R.drawable.ic_placeholder_ad);
                }
            }
        }
    }

    /**
     * Same as initMenuAd, but for the advert below the accident tiles.
     */
    private void initAccidentAd(HomeResult.AdvertBean.ResultBean resultBean) {
        if (resultBean != null) {
            if (resultBean.getAdvert_media() != null) {
                if (resultBean.getAdvert_media().size() != 0) {
                    mIvHomeAccidentAd.setOnClickListener(new AdClick(resultBean.getAdvert_media().get(0).getAdvert_media_link(),
                            resultBean.getAdvert_media().get(0).getAdvert_media_title()));
                    com.zaltano.echeshi.utils.ImageUtils.loadImage(getContext(), resultBean.getAdvert_media().get(0).getMedia_file(), mIvHomeAccidentAd, R.drawable.ic_placeholder_ad);
                }
            }
        }
    }

    /**
     * Builds the auto-turning top carousel from every media file of the type "1" advert.
     */
    private void initBanner(final HomeResult.AdvertBean.ResultBean resultBean) {
        if (resultBean != null) {
            if (resultBean.getAdvert_media() != null) {
                List<String> images = new ArrayList<>();
                for (HomeResult.AdvertBean.ResultBean.AdvertMediaBean advertMediaBean : resultBean
                        .getAdvert_media()) {
                    images.add(advertMediaBean.getMedia_file());
                }
                if (images != null && images.size() != 0) {
                    mCbHome.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                        @Override
                        public NetworkImageHolderView createHolder() {
                            NetworkImageHolderView networkImageHolderView = new NetworkImageHolderView();
                            networkImageHolderView.setHome(true);
                            return networkImageHolderView;
                        }
                    }, images);
                    mCbHome.setPointViewVisible(true);
                    // Pages advance every 5000 ms. The user can also swipe, and page indicators
                    // are shown.
                    mCbHome.startTurning(5000);
                    mCbHome.setManualPageable(true);
                    mCbHome.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The position indexes the same media list the images came from, so
                            // the link matches the page shown.
                            HomeResult.AdvertBean.ResultBean.AdvertMediaBean result =
                                    resultBean.getAdvert_media().get(position);
                            String url = result.getAdvert_media_link().trim();
                            if (!TextUtils.isEmpty(url)) {
                                // AdClick.onClick ignores its view argument, so passing
                                // mIvHomeMenuAd only satisfies the signature.
                                new AdClick(url, result.getAdvert_media_title())
                                        .onClick(mIvHomeMenuAd);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void requestHomeFail() {

    }

    /**
     * Turns an advert link into a navigation. A product-detail link opens GoodsFragment, a
     * store-detail link opens StoreFragment, an activity link opens a web page that needs login,
     * and any other link opens a plain web page.
     */
    public class AdClick implements View.OnClickListener {

        public String url;
        public String title;

        public AdClick(String url, String title) {
            this.url = url;
            this.title = title;
        }

        @Override
        public void onClick(View view) {
            // The trimmed value is written back into the field. An empty link does nothing.
            url = url.trim();
            if (!TextUtils.isEmpty(url))
                if (url.indexOf("http://portal.example/weixinx/client/product/detail/") != -1) {
                    // Example: a link ending in "product_guid/abc.html" loses ".html", and
                    // splitting on "product_guid/" gives two parts, so "abc" is the product guid.
                    // Any other number of parts does nothing.
                    url = url.replace(".html", "");
                    String[] urls = url.split("product_guid/");
                    if (urls.length == 2)
                        startWithParent(GoodsFragment.newInstance(urls[1], null, ""));
                } else if (url.indexOf("http://portal.example/weixinx/client/store/detail/") != -1) {
                    // Same extraction for stores: the text after "store_guid/" becomes the store
                    // guid.
                    url = url.replace(".html", "");
                    String[] urls = url.split("store_guid/");
                    if (urls.length == 2)
                        startWithParent(StoreFragment.newInstance(urls[1], ""));
                } else if (url.indexOf("http://portal.example/weixinx/client/activity") != -1) {
                    // Activity pages get the user's guid and a fixed user_from value appended.
                    // Without a logged-in user, the login screen opens instead.
                    if (EcsApp.user != null) {
                        url = url + "/user_guid/" + EcsApp.user.getInfo().getCuser_guid() + "/user_from/2";
                        startWithParent(WebFragment.newInstance(url, title, false));
                    } else {
                        startActivity(new Intent(getActivity(), AuthActivity.class));
                    }
                } else {
                    // Any other non-empty link opens as a plain web page with the advert's title.
                    startWithParent(WebFragment.newInstance(url, title, false));
                }
        }
    }


    /**
     * Called once per process from initOther.
     */
    private void startUploadImage() {
        Intent intent = new Intent(getContext(), UploadService.class);
        // BIND_AUTO_CREATE starts the service if needed. A false result means the bind failed, so
        // no resume message is scheduled.
        boolean result = getActivity().bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        if (result) {
            // The three-second delay gives onServiceConnected time to set mMessenger. If it has
            // not connected by then, the message is dropped.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Message message = Message.obtain();
                    message.what = UploadService.MSG_RESUME;
                    try {
                        if (mMessenger != null)
                            mMessenger.send(message);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }, 3000);
        }
    }

    /**
     * Stops location updates, unregisters from EventBus and unbinds the upload service.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Exceptions are swallowed. For example, unbindService throws IllegalArgumentException for
        // an instance that never bound, because only the first instance binds.
        try {
            if (mHomePresenter != null) {
                mHomePresenter.stopLocation();
            }
            EventBus.getDefault().unregister(this);
            getActivity().unbindService(mServiceConnection);
        } catch (Exception e) {

        }
    }

    /**
     * Stores the service's binder as a Messenger for the resume message.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mMessenger = new Messenger(service);
        }

        // Leaves mMessenger as it was when the service disconnects.
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
}
