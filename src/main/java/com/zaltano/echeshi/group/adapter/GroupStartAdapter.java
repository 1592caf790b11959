/*
 * Binds one group-buy rule per row: rule name, store, a price formatted by DataUtils.money2Text,
 * an image loaded with radius 8, the member count with its digits coloured, and the time limit.
 * The row's btn_option taps go to the adapter's child-click handling, which passes the row
 * position on.
 */
package com.zaltano.echeshi.group.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.group.model.GroupRule;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.ImageUtils;

import java.util.List;

public class GroupStartAdapter extends BaseQuickAdapter<GroupRule.ListBean> {

    public GroupStartAdapter(int layoutResId, List<GroupRule.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GroupRule.ListBean listBean) {
        baseViewHolder.setText(R.id.tv_name, listBean.getGbr_name());
        baseViewHolder.setText(R.id.tv_store, listBean.getStore_name());
        baseViewHolder.setText(R.id.tv_price, DataUtils.money2Text(listBean.getGbr_price()));
        ImageUtils.loadRadiusImageWithCoupons(mContext, listBean.getMedia_file(), 8, (ImageView) baseViewHolder.getView(R.id.iv_goods));
        TextView mCount = baseViewHolder.getView(R.id.tv_count);
        //需求：实现指定字符前面文字改变颜色
        SpannableString spannableString = new SpannableString(listBean.getGbr_person_cnt() + "人成团");
        // For a count of "3" the text is "3人成团" and the span 0 to 1 colours only the "3".
        spannableString.setSpan(
                new ForegroundColorSpan(Color.parseColor("#ea8010")),
                0,
                listBean.getGbr_person_cnt().length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        mCount.setText(spannableString);
        // A limit of "48" is shown as "(48小时成团)".
        baseViewHolder.setText(R.id.tv_time, "(" + listBean.getGbr_time_limit() + "小时成团)");

        // A new forwarder is set on every bind; it passes the tap, with the row position, to the
        // listener given to setOnRecyclerViewItemChildClickListener.
        baseViewHolder.setOnClickListener(R.id.btn_option, new OnItemChildClickListener());
    }

}
