/*
 * Chooses the screen shown after a payment attempt from the serialized order in the intent extra
 * "order". With no order it shows the failure fragment; otherwise the order's operative type
 * selects the bid, group or generic success fragment.
 */
package com.zaltano.echeshi.pay;

import android.text.TextUtils;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.activity.EcsActivity;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.pay.fragment.BidPaySuccessFragment;
import com.zaltano.echeshi.pay.fragment.GroupPaySuccessFragment;
import com.zaltano.echeshi.pay.fragment.PayFailFragment;
import com.zaltano.echeshi.pay.fragment.PaySuccessFragment;
import com.zaltano.echeshi.profile.edit.model.RefreshOrderCntEvent;
import com.zaltano.echeshi.utils.StatusBarUtil;

import io.rong.eventbus.EventBus;

public class PayResultActivity extends EcsActivity {
    @Override
    public BaseFragment getRootFragment() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary),0);
        GoodsOrder goodsOrder = (GoodsOrder) getIntent().getSerializableExtra("order");

        // This is posted before the branch, so order-count listeners refresh whether the payment
        // failed or succeeded.
        EventBus.getDefault().post(new RefreshOrderCntEvent());
        if(goodsOrder==null) {
            return PayFailFragment.newInstance();
        } else {
            // The empty check runs first, so the equals calls below never run on null. Any type
            // other than "3" or "2", such as "1", falls through to the generic success screen.
            if(TextUtils.isEmpty(goodsOrder.getOrder_operative_type())) {
                return PaySuccessFragment.newInstance(goodsOrder);
            }else if(goodsOrder.getOrder_operative_type().equals("3")) {
                return BidPaySuccessFragment.newInstance(goodsOrder);
            }else if(goodsOrder.getOrder_operative_type().equals("2")) {
                return GroupPaySuccessFragment.newInstance(goodsOrder);
            }else
                return PaySuccessFragment.newInstance(goodsOrder);
        }
    }
}
