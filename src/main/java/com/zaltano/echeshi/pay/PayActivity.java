/*
 * Hosts the payment confirmation screen. It tints the status bar, then builds the root fragment
 * from the intent's order id, code and price extras.
 */
package com.zaltano.echeshi.pay;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.activity.EcsActivity;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.pay.fragment.PayConfirmFragment;
import com.zaltano.echeshi.utils.StatusBarUtil;

public class PayActivity extends EcsActivity {
    @Override
    public BaseFragment getRootFragment() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary),0);
        String code = getIntent().getStringExtra("code");
        String price = getIntent().getStringExtra("price");
        String orderId = getIntent().getStringExtra("orderId");
        // The arguments go in as orderId, code, price. Any extra missing from the intent arrives
        // as null.
        return PayConfirmFragment.newInstance(orderId,code,price);
    }
}
