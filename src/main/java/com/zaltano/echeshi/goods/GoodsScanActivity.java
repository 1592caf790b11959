/*
 * An activity whose root content is a GoodsScanFragment. Before returning the fragment, it tints
 * the status bar with the app's primary color.
 */
package com.zaltano.echeshi.goods;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.activity.EcsActivity;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.goods.fragment.GoodsScanFragment;
import com.zaltano.echeshi.utils.StatusBarUtil;

/**
 * 商品扫描Activity
 */
public class GoodsScanActivity extends EcsActivity{
    @Override
    public BaseFragment getRootFragment() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
        return GoodsScanFragment.newInstance();
    }
}
