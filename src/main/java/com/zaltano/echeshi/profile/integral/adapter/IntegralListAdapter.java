/*
 * Renders one points-log entry per row: the remark as title, the time formatted as year.month.day
 * hours:minutes:seconds, and the signed points value.
 */
package com.zaltano.echeshi.profile.integral.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.profile.integral.model.IntegralLog;
import com.zaltano.echeshi.utils.DataUtils;

import java.util.List;

public class IntegralListAdapter extends BaseQuickAdapter<IntegralLog.ListBean> {

    public IntegralListAdapter(int layoutResId, List<IntegralLog.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IntegralLog.ListBean listBean) {
        baseViewHolder.setText(R.id.tv_title, listBean.getCpl_remark());
        baseViewHolder.setText(R.id.tv_desc, DataUtils.formatDate(listBean.getCpl_time(), "yyyy.MM.dd HH:mm:ss"));

        // A type of "1" gets a plus sign and every other type a minus, so a stored value of 50
        // shows as +50 or -50.
        String integral = listBean.getCpl_type().equals("1") ? "+" : "-";
        baseViewHolder.setText(R.id.tv_integral, integral + listBean.getCpl_val());
    }
}
