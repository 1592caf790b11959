/*
 * Fills each shop-activity row with the store name and the activity description. It also sets an
 * image background chosen from the activity type.
 */
package com.zaltano.echeshi.profile.activity.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.profile.activity.model.Activity;

import java.util.List;

/**
 * 店铺活动订单
 */

public class BusinessActivityAdapter extends BaseQuickAdapter<Activity.ListBean> {
    public BusinessActivityAdapter(int layoutResId, List<Activity.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Activity.ListBean item) {
        helper.setText(R.id.tv_store,item.getStore_name());
        helper.setText(R.id.tv_desc,item.getActivity_desc());

        ImageView imageView =helper.getView(R.id.iv_activity);
        // The type maps to an image as follows: "1" to ic_activity_3, "2" to ic_activity_1, "3" to
        // ic_activity_4 and "4" to ic_activity_2. For any other type no background is set here, so
        // the view keeps whatever it already had. A null type would throw.
        if (item.getActivity_type().equals("1")) {
            imageView.setBackgroundResource(R.drawable.ic_activity_3);
        }
        if(item.getActivity_type().equals("2")){
            imageView.setBackgroundResource(R.drawable.ic_activity_1);
        }
        if(item.getActivity_type().equals("3")){
            imageView.setBackgroundResource(R.drawable.ic_activity_4);
        }
        if(item.getActivity_type().equals("4")){
            imageView.setBackgroundResource(R.drawable.ic_activity_2);
        }
    }
}
