package com.zaltano.echeshi.base.activity;

import android.os.Bundle;

import com.zaltano.echeshi.base.fragment.BaseFragment;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Sets the layout, then loads the root fragment into the container. getRootFragment runs once per
 * creation; after a restore the fragments come back by themselves and the new root is not loaded.
 */
public abstract class BaseActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        BaseFragment rootFragment = getRootFragment();
        if (savedInstanceState == null && rootFragment != null) {
            loadRootFragment(getContainerId(), rootFragment);
        }
    }

    public abstract int getContainerId();

    public abstract BaseFragment getRootFragment();

    public abstract int getLayoutId();
}
