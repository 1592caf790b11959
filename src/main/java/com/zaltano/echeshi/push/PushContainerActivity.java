/*
 * Picks the screen shown when a push notification is opened, using the "type" extra that
 * PushReceiver puts in the launching intent. The URL type shows a web page built from the "url"
 * and "title" extras. The consume type shows goods order categories for the "service_id" extra,
 * and the business order type shows business order categories. Any other type falls back to the
 * base activity's root fragment.
 */
package com.zaltano.echeshi.push;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.activity.EcsActivity;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.business.order.fragment.OrderBusinessCategoryFragment;
import com.zaltano.echeshi.main.fragment.WebFragment;
import com.zaltano.echeshi.order.goods.fragment.GoodsOrderCategoryFragment;
import com.zaltano.echeshi.push.model.PushMessage;
import com.zaltano.echeshi.utils.StatusBarUtil;

/**
 * 直接跳转Push页面和放入外层的Container
 */

public class PushContainerActivity extends EcsActivity {


    @Override
    public BaseFragment getRootFragment() {
        // The status bar is tinted before any branch runs, so every screen opened from a push gets
        // the primary colour.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
        String type = getIntent().getStringExtra("type");
        // The receiver sends both consume and offer pushes with the consume type, so the consume
        // branch serves both kinds.
        if (type.equals(PushMessage.MESSAGE_TYPE_URL)) {
            WebFragment webFragment = WebFragment.newInstance(getIntent().getStringExtra("url"), getIntent().getStringExtra("title"),
                    true);
            return webFragment;
        } else if (type.equals(PushMessage.MESSAGE_CONSUME)) {
            GoodsOrderCategoryFragment goodsOrderCategoryFragment =
                    GoodsOrderCategoryFragment.newInstance(getIntent().getStringExtra("service_id"), true);
            return goodsOrderCategoryFragment;
        } else if (type.equals(PushMessage.MESSAGE_BUSINESS_ORDER)) {
            OrderBusinessCategoryFragment orderBusinessCategoryFragment = OrderBusinessCategoryFragment.newInstance(true);
            return orderBusinessCategoryFragment;
        }
        // A type with no branch here gets whatever root fragment the base class supplies.
        return super.getRootFragment();
    }
}
