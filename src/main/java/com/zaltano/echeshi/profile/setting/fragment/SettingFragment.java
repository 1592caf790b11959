/*
 * Builds the settings page: a vertical list of four entries, plus a footer that logs the user out.
 * It also acts as the view for a home presenter so that it can run a version check. Tapping an
 * entry opens the change-password, about-us or feedback page, or asks the presenter for update
 * info. The answer arrives in requsetHasNewVersion, which either reports that the app is current
 * or offers to download the new package. Of the HomeView callbacks, only that one has a body here.
 */
package com.zaltano.echeshi.profile.setting.fragment;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.blankj.utilcode.utils.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.main.model.HomeResult;
import com.zaltano.echeshi.main.model.VersonResult;
import com.zaltano.echeshi.main.presenter.HomeContract;
import com.zaltano.echeshi.main.presenter.HomePresenterImpl;
import com.zaltano.echeshi.profile.auth.fragment.ForgetPwdFragment;
import com.zaltano.echeshi.profile.auth.model.ProfileEvent;
import com.zaltano.echeshi.profile.setting.adapter.SettingItemAdapter;
import com.zaltano.echeshi.store.model.City;
import com.zaltano.echeshi.utils.ContextUtils;

import io.rong.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

/**
 * 设置
 */
public class SettingFragment extends BaseFragment implements HomeContract.HomeView {


    /**
     * Created in initView and used for the update check and for cancelling requests; it holds this
     * fragment as its view for callbacks.
     */
    private HomeContract.HomePresenter mHomePresenter;

    @Override
    public String getTitle() {
        return "设置";
    }

    @Bind(R.id.rv_setting)
    RecyclerView mRvSetting;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        mHomePresenter = new HomePresenterImpl(this);
        // Only the first string of each pair is shown. The order here must match the cases in the
        // click switch below, because the handler dispatches on position.
        List<Pair<String, String>> itemList = Arrays.asList(
                Pair.create("修改密码", ""),
                Pair.create("关于我们", ""),
                Pair.create("意见反馈", ""),
                Pair.create("检测新版本", "")
        );
        SettingItemAdapter settingItemAdapter = new SettingItemAdapter(itemList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvSetting.setAdapter(settingItemAdapter);
        mRvSetting.setLayoutManager(linearLayoutManager);
        // Inflated against the list's parent without attaching, so its layout params come from
        // that parent while the adapter shows it after the last entry.
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.view_setting_footer,
                (ViewGroup) mRvSetting.getParent(), false);
        settingItemAdapter.addFooterView(footerView);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCancelDialog();
            }
        });
        settingItemAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Positions 0 to 3 map to the four entries in itemList order; any other position
                // does nothing.
                switch (i) {
                    case 0:
                        start(ForgetPwdFragment.newInstance());
                        break;
                    case 1:
                        start(AboutUsFragment.newInstance());
                        break;
                    case 2:
                        start(FeedBackFragment.newInstance());
                        break;
                    case 3:
                        checkUpdate();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Only issues the request; the answer is handled in requsetHasNewVersion.
     */
    private void checkUpdate() {
        mHomePresenter.requestUpdate();
    }

    @Override
    public void cancelRequest() {
        // mHomePresenter is set only in initView, so the check covers a cancel that comes before
        // the view was built.
        if (mHomePresenter != null) {
            mHomePresenter.cancelAllRequest();
        }
    }

    public static SettingFragment newInstance() {

        Bundle args = new Bundle();

        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks the user to confirm logout. The negative button, which carries the confirm text,
     * performs the logout; the positive one only closes the dialog.
     */
    private void showCancelDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setMessage("是否退出吗")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Clears the in-memory user first and then the stored one, so any
                        // subscriber to the ProfileEvent posted next already sees no user. pop
                        // then leaves the settings page.
                        EcsApp.user = null;
                        ContextUtils.clearUser(getContext());
                        EventBus.getDefault().post(new ProfileEvent());
                        pop();
                    }
                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).create();
        alertDialog.show();
    }

    /**
     * The city, welcome image, messaging connection, accident and home callbacks of HomeView have
     * no work to do on this page and are left empty.
     */
    @Override
    public void requestCityInfoSuccess(List<City> cities) {

    }

    @Override
    public void requestCityInfoFail() {

    }

    @Override
    public void requestWelcomeImageSuccess(Bitmap bitmap) {

    }

    @Override
    public void requsetHasNewVersion(final VersonResult versonResult) {
        String currentVersion = AppUtils.getAppVersionName(mContext);
        // Compares by exact string equality with the installed version name, so any difference,
        // even "1.2" against "1.2.0", leads to the update dialog.
        if (versonResult.getVersion().equals(currentVersion)) {
            showToast("已经是最新版本");
            return;
        }
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).setTitle("更新")
                .setMessage("发现新版本，是否安装")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Downloads the package from the update URL the server gives, through the
                        // system DownloadManager, into the public Downloads directory at
                        // echeshi/apk/echeshi.apk. enqueue returns right away and the system runs
                        // the download.
                        DownloadManager downloadManager = (DownloadManager) getContext().getSystemService(Context
                                .DOWNLOAD_SERVICE);
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(versonResult
                                .getUpdate_url()));
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "echeshi/apk/echeshi.apk");
                        request.setDescription("e车事下载更新包");
                        downloadManager.enqueue(request);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).create();
        alertDialog.show();
    }

    @Override
    public void requestConnRongServerSuccess() {

    }

    @Override
    public void requestCreateSimpleAccidentSuccess() {

    }

    @Override
    public void requestCreateSimpleAccidentFail() {

    }

    @Override
    public void requestHomeSuccess(HomeResult homeResult) {

    }

    @Override
    public void requestHomeFail() {

    }
}
