/*
 * Binds each group-buying listing to a row: the price via DataUtils.money2Text, the group, product
 * and store names, a joined/capacity count, the leader's avatar, a masked phone number and a click
 * hook on the option button.
 */
package com.zaltano.echeshi.group.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.group.model.Group;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.ImageUtils;

import java.util.List;

/**
 * 拼团列表
 */

public class GroupListAdapter extends BaseQuickAdapter<Group.ListBean> {
    public GroupListAdapter(int layoutResId, List<Group.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Group.ListBean listBean) {
        baseViewHolder.setText(R.id.tv_price, DataUtils.money2Text(listBean.getGbr_price()));
        baseViewHolder.setText(R.id.tv_name,listBean.getGb_name());
        baseViewHolder.setText(R.id.tv_goods_name,listBean.getProduct_name());
        baseViewHolder.setText(R.id.tv_store,listBean.getStore_name());
        baseViewHolder.setText(R.id.tv_count,"已参团人数："+listBean.getGb_person_already()+"/"+listBean.getGbr_person_cnt());
        baseViewHolder.setText(R.id.tv_phone,listBean.getCuser_mobile_number());

        ImageUtils.loadRoundHeaderImage(mContext,listBean.getCuser_personal_avatar(),(ImageView)baseViewHolder.getView(R.id.iv_head));
        String phone = listBean.getCuser_mobile_number();
        // Keeps the first three characters and everything from index 7, with four asterisks
        // between, so "13812345678" becomes "138****5678"; the number needs at least seven
        // characters or substring throws.
        phone = phone.substring(0,phone.length()-phone.substring(3).length())+"****"+phone.substring(7);
        // Replaces the unmasked number written to tv_phone above.
        baseViewHolder.setText(R.id.tv_phone,phone);

        // Routes taps on btn_option to the adapter's item-child click listener.
        baseViewHolder.setOnClickListener(R.id.btn_option,new OnItemChildClickListener());
    }
}
