/*
 * Gives BaseActivity the content_container view as its fragment host and activity_main as its
 * layout, and supplies no root fragment.
 */
package com.zaltano.echeshi.base.activity;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;

public class EcsActivity extends BaseActivity {

    @Override
    public int getContainerId() {
        return R.id.content_container;
    }

    @Override
    public BaseFragment getRootFragment() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
