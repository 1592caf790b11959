/*
 * Fills each row of a BaseQuickAdapter list with one PayRecord's amount, formatted as money, and
 * its creation time, formatted as yyyy.MM.dd HH:mm:ss.
 */
package com.zaltano.echeshi.profile.message.model;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.utils.DataUtils;

import java.util.List;

public class PayRecordAdapter extends BaseQuickAdapter<PayRecord> {
    public PayRecordAdapter(int layoutResId, List<PayRecord> data){
        super(layoutResId,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, PayRecord item) {
        String time = DataUtils.formatDate(item.getOrder_pay_create_time(), ("yyyy.MM.dd HH:mm:ss"));
        // A null or non-numeric amount makes parseDouble throw, which stops binding this row.
        String price = DataUtils.moneyText(Double.parseDouble(item.getOrder_pay_amount()));
        helper.setText(R.id.tv_price, price);
        helper.setText(R.id.tv_time, time);
    }
}
