/*
 * Shows the about-us page. Its only dynamic content is the app's version name, read through
 * AppUtils and shown with a "ver " prefix, for example "ver 1.0.3".
 */
package com.zaltano.echeshi.profile.setting.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.blankj.utilcode.utils.AppUtils;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;

/**
 * 关于我们
 */
public class AboutUsFragment extends BaseFragment {


    @Bind(R.id.tv_version_code)
    TextView mTvVersionCode;

    @Override
    public String getTitle() {
        return "关于我们";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about_us;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Runs in initView, after the binder has set mTvVersionCode, so the field is non-null
        // here.
        mTvVersionCode.setText("ver " + AppUtils.getAppVersionName(getContext()));
    }

    /**
     * The page makes no requests, so there is nothing to cancel.
     */
    @Override
    public void cancelRequest() {

    }

    public static AboutUsFragment newInstance() {

        Bundle args = new Bundle();

        AboutUsFragment fragment = new AboutUsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
