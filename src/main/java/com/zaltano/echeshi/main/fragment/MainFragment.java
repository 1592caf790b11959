/*
 * Hosts four tab fragments in one container and switches between them from a bottom tab bar.
 * initView either creates the children on a fresh start or looks up the restored ones, marks home
 * as the current tab, clicks it, and loads all four as root fragments with index 0 shown. Each tab
 * click unselects the old tab's icon and label, shows the chosen fragment, selects the new tab,
 * sets the status bar, and starts or pauses the home marquee. Back needs two presses within one
 * second to log out of RongIM and exit the process.
 */
package com.zaltano.echeshi.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.utils.StatusBarUtil;

import io.rong.imkit.RongIM;

import me.yokeyword.fragmentation.SupportFragment;

public class MainFragment extends BaseFragment {


    @Bind(R.id.rg_tab)
    LinearLayout mRgTab;
    @Bind(R.id.tab_content_container)
    FrameLayout mTabContentContainer;
    @Bind(R.id.iv_tab_home)
    ImageView mIvTabHome;
    @Bind(R.id.tv_tab_home)
    TextView mTvTabHome;
    @Bind(R.id.layout_tab_home)
    LinearLayout mLayoutTabHome;
    @Bind(R.id.iv_tab_store_list)
    ImageView mIvTabStoreList;
    @Bind(R.id.tv_tab_store_list)
    TextView mTvTabStoreList;
    @Bind(R.id.layout_tab_store_list)
    LinearLayout mLayoutTabStoreList;
    @Bind(R.id.iv_tab_discover)
    ImageView mIvTabDiscover;
    @Bind(R.id.tv_tab_discover)
    TextView mTvTabDiscover;
    @Bind(R.id.layout_tab_discover)
    LinearLayout mLayoutTabDiscover;
    @Bind(R.id.iv_tab_profile)
    ImageView mIvTabProfile;
    @Bind(R.id.tv_tab_profile)
    TextView mTvTabProfile;
    @Bind(R.id.layout_tab_profile)
    LinearLayout mLayoutTabProfile;


    /**
     * The index order is fixed as 0 home, 1 store list, 2 discover, 3 profile. onClick and the
     * home helpers depend on this order, and slot 0 is cast to HomeFragment.
     */
    private SupportFragment[] fragments = new SupportFragment[4];
    //获得当前的Fragment
    private SupportFragment currentFragment;

    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hides the current fragment and shows the new one, then records it as current. The caller
     * must first point mCurrentTabImage and mCurrentTabTtile at the new tab, because
     * changeSelectStatus selects whatever they hold.
     */
    private void switchFragment(SupportFragment supportFragment) {
        showHideFragment(supportFragment, currentFragment);
        currentFragment = supportFragment;
        changeSelectStatus(true);
    }

    @Override
    public boolean isCanBack() {
        return false;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * Stays true until the home tab has been clicked once, so removeStatusBar runs only on the
     * first home click.
     */
    private boolean isFirst = true;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            fragments[0] = HomeFragment.newInstance();
            fragments[1] = StoreListFragment.newInstance("", false);
            fragments[2] = DiscoverFragment.newInstance();
            fragments[3] = ProfileFragment.newInstance();
        } else {
            // After recreation the children are looked up by class rather than created again.
            // Later code checks slot 0 for null before using it.
            fragments[0] = findFragment(HomeFragment.class);
            fragments[1] = findFragment(StoreListFragment.class);
            fragments[2] = findFragment(DiscoverFragment.class);
            fragments[3] = findFragment(ProfileFragment.class);
        }
        currentFragment = fragments[0];
        // The current tab views must be set before performClick, because onClick starts by
        // unselecting them through changeSelectStatus.
        mCurrentTabTtile = mTvTabHome;
        mCurrentTabImage = mIvTabHome;
        mLayoutTabHome.performClick();
        changeSelectStatus(true);
        if (currentFragment != null) {
            // Index 0 makes home the fragment shown once loading ends. The load is skipped when
            // the home slot is null.
            loadMultipleRootFragment(R.id.tab_content_container, 0, fragments);
        }
    }

    @Override
    public void cancelRequest() {

    }


    private ImageView mCurrentTabImage;
    private TextView mCurrentTabTtile;

    private void changeSelectStatus(boolean isSelect) {
        mCurrentTabImage.setSelected(isSelect);
        mCurrentTabTtile.setSelected(isSelect);
    }


    @OnClick({R.id.layout_tab_home, R.id.layout_tab_store_list,
            R.id.layout_tab_discover, R.id.layout_tab_profile
    })
    @SuppressWarnings("ALL")
    public void onClick(View v) {
        // The old tab is unselected before the current views are replaced; in the other order the
        // previous tab would stay selected as well.
        changeSelectStatus(false);
        restStatusBar(v.getId());
        switch (v.getId()) {
            case R.id.layout_tab_home:
                mCurrentTabTtile = mTvTabHome;
                mCurrentTabImage = mIvTabHome;
                switchFragment(fragments[0]);
                if (isFirst) {
                    StatusBarUtil.removeStatusBar(getActivity());
                    isFirst = false;
                }
                startHomeMarquee();
                break;
            case R.id.layout_tab_store_list:
                mCurrentTabTtile = mTvTabStoreList;
                mCurrentTabImage = mIvTabStoreList;
                switchFragment(fragments[1]);
                // Every non-home tab colors the status bar with colorPrimary at alpha 0 and pauses
                // the home marquee.
                StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.colorPrimary), 0);
                stopHomeMarquee();
                break;
            case R.id.layout_tab_discover:
                mCurrentTabTtile = mTvTabDiscover;
                mCurrentTabImage = mIvTabDiscover;
                switchFragment(fragments[2]);
                StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.colorPrimary), 0);
                stopHomeMarquee();
                break;
            case R.id.layout_tab_profile:
                mCurrentTabTtile = mTvTabProfile;
                mCurrentTabImage = mIvTabProfile;
                switchFragment(fragments[3]);
                StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.colorPrimary), 0);
                stopHomeMarquee();
                break;
        }
    }

    private void stopHomeMarquee() {
        // Both marquee helpers pass a flag to setMarqueeViewStatus, true here and false in
        // startHomeMarquee, and do nothing when slot 0 is null.
        HomeFragment home = (HomeFragment) fragments[0];
        if (home != null) {
            home.setMarqueeViewStatus(true);
        }
    }

    private void startHomeMarquee() {
        HomeFragment home = (HomeFragment) fragments[0];
        if (home != null) {
            home.setMarqueeViewStatus(false);
        }
    }

    /**
     * Passes 255 to HomeFragment for any tab other than home and 0 for home. For example, clicking
     * discover calls resetStatusBar(255).
     */
    private void restStatusBar(int tabId) {
        HomeFragment home = (HomeFragment) fragments[0];
        if (home != null) {
            if (tabId != R.id.layout_tab_home) {
                home.resetStatusBar(255);
            } else {
                home.resetStatusBar(0);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        HomeFragment home = (HomeFragment) fragments[0];
        // Reacts only while home is the shown child. Hiding this fragment calls removeTranBar, and
        // showing it again calls resetStatusBar(0).
        if (home == null || currentFragment != home) {
            return;
        }
        if (hidden) {
            home.removeTranBar();
        } else {
            home.resetStatusBar(0);
        }
    }

    public void selectTab(int id) {
        // Falls back to the store-list tab when this fragment has no view yet or the id is not
        // found under it.
        View tab = getView() != null ? getView().findViewById(id) : null;
        onClick(tab != null ? tab : mLayoutTabStoreList);
    }


    /**
     * Holds the time of the last toast-showing back press in milliseconds. It starts at 0, so the
     * first press always shows the toast.
     */
    long mExitTime;

    @Override
    public boolean onBackPressedSupport() {
        // Suppose a press at time t shows the toast and stores t. Another press at t+800 ms takes
        // the exit branch, but one at t+1500 ms shows the toast again and stores the new time.
        if ((System.currentTimeMillis() - mExitTime) > 1000) {
            showToast("再按一次退出程序");
            mExitTime = System.currentTimeMillis();
            return true;
        } else {
            if (RongIM.getInstance() != null) {
                RongIM.getInstance().logout();
            }
            try {
                System.exit(0);
            } catch (Exception ignored) {

            }
            return false;
        }
    }


}
