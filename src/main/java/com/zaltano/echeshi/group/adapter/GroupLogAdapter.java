/*
 * Renders group activity log rows: a formatted timestamp, the target group's name and a sentence
 * naming the requesting user's mobile number and the kind of request.
 */
package com.zaltano.echeshi.group.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.group.model.GroupLog;
import com.zaltano.echeshi.utils.DataUtils;

import java.util.List;

/**
 * 拼团记录
 */

public class GroupLogAdapter extends BaseQuickAdapter<GroupLog.ListBean> {
    public GroupLogAdapter(int layoutResId, List<GroupLog.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GroupLog.ListBean listBean) {
        TextView mTvLogAction = baseViewHolder.getView(R.id.tv_log_action);
        TextView mTvLogGroup = baseViewHolder.getView(R.id.tv_log_group);
        TextView mTvLogTime = baseViewHolder.getView(R.id.tv_log_time);

        mTvLogTime.setText(DataUtils.formatDate(listBean.getGba_time(),"yyyy.MM.dd HH:mm:ss"));
        mTvLogGroup.setText(listBean.getTo_gb_name());

        // Type "1" is worded as a request to join the user's group; every other value, not one
        // particular second code, is worded as a request to take it over (收编).
        if(listBean.getGba_type().equals("1")){
            mTvLogAction.setText("用户"+listBean.getFrom_mobile()+"申请加入您的");

        }
        else {
            mTvLogAction.setText("用户"+listBean.getFrom_mobile()+"申请收编您的");
        }
    }
}
