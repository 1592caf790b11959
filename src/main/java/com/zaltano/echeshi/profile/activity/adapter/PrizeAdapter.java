/*
 * Fills each prize row with its name and formatted draw time. It shows or hides an action button
 * depending on the prize type and cash status.
 */
package com.zaltano.echeshi.profile.activity.adapter;

import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.profile.activity.model.Awards;
import com.zaltano.echeshi.utils.DataUtils;

import java.util.List;

/**
 * 奖品订单
 */

public class PrizeAdapter extends BaseQuickAdapter<Awards.ListBean> {
    public PrizeAdapter(int layoutResId, List<Awards.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Awards.ListBean item) {
        helper.setText(R.id.tv_name, item.getActivity_prize_name());
        // draw_time is rendered with the pattern yyyy.MM.dd HH:mm:ss through DataUtils.
        String date = DataUtils.formatDate(item.getDraw_time(), "yyyy.MM.dd HH:mm:ss");
        helper.setText(R.id.tv_date,date);

        Button button = helper.getView(R.id.btn_option);
        // Type "6" shows "兑换" only when draw_cash_status is "1". Type "3" always shows "立即使用".
        // Every other type hides the button.
        if (item.getActivity_prize_type().equals("6")) {
            if (item.getDraw_cash_status().equals("1")) {
                helper.setVisible(R.id.btn_option,true);
                button.setText("兑换");
            }else {
                helper.setVisible(R.id.btn_option,false);
            }
        } else if (item.getActivity_prize_type().equals("3")) {
            helper.setVisible(R.id.btn_option, true);
            button.setText("立即使用");
        } else {
            helper.setVisible(R.id.btn_option, false);
        }
        // Registers the button with BaseQuickAdapter's item-child click handling, so taps reach
        // the adapter's child-click callback.
        helper.setOnClickListener(R.id.btn_option,new BaseQuickAdapter.OnItemChildClickListener());
    }
}
