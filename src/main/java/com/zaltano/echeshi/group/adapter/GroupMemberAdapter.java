/*
 * Renders group member rows: the avatar, a role label and matching role icon, the join time, and
 * the member's masked mobile number in place of a name.
 */
package com.zaltano.echeshi.group.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.group.model.GroupMember;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.ImageUtils;

import java.util.List;

/**
 * 拼团队员
 */

public class GroupMemberAdapter extends BaseQuickAdapter<GroupMember.ListBean> {
    public GroupMemberAdapter(int layoutResId, List<GroupMember.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GroupMember.ListBean listBean) {

        ImageUtils.loadRoundHeaderImage(mContext,listBean.getCuser_personal_avatar(),(ImageView)baseViewHolder.getView(R.id.iv_header));
        // Type "1" is labelled 团员 (member); any other value is treated as the captain, 团长.
        baseViewHolder.setText(R.id.tv_role,listBean.getGbj_cuser_type().equals("1") ? "团员" : "团长");
        baseViewHolder.setText(R.id.tv_time, DataUtils.formatDate(listBean.getGbj_time(),"yyyy.MM.dd HH:mm:ss"));



        ImageView mIvRole = baseViewHolder.getView(R.id.iv_role);
        // The same type test picks the icon, so label and icon always agree.
        if(listBean.getGbj_cuser_type().equals("1")){
            mIvRole.setBackgroundResource(R.drawable.ic_group_role_memer);
        }
        else {
            mIvRole.setBackgroundResource(R.drawable.ic_group_role_captain);
        }


        String phone = listBean.getCuser_mobile_number();
        // Same masking as the list rows: "13812345678" becomes "138****5678", and numbers shorter
        // than seven characters make substring throw.
        phone = phone.substring(0,phone.length()-phone.substring(3).length())+"****"+phone.substring(7);
        // The masked number is shown in tv_name, as the member's display name.
        baseViewHolder.setText(R.id.tv_name,phone);
    }
}
