/*
 * Binds a recommended store to a row: an image from its media, its name, a purchase count, and a
 * distance that is shown only when the item has one.
 */
package com.zaltano.echeshi.main.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.main.model.HomeResult;
import com.zaltano.echeshi.utils.ImageUtils;

import java.util.List;

public class RecommendStoreAdapter extends BaseQuickAdapter<HomeResult.RecommendStoreBean.ResultBean.ListBean> {

    public RecommendStoreAdapter(List<HomeResult.RecommendStoreBean.ResultBean.ListBean> data) {
        super(R.layout.view_item_recommend_store, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeResult.RecommendStoreBean.ResultBean.ListBean item) {
        final ImageView ivIcon = (ImageView) holder.getView(R.id.iv_hot_store);
        for (HomeResult.RecommendStoreBean.ResultBean.ListBean.MediaBean mediaBean : item.getMedia()) {
            if ("4".equals(mediaBean.getStore_media_type())) {
                ImageUtils.loadImage(mContext, mediaBean.getMedia_file(), ivIcon);
            }
        }
        holder.setText(R.id.tv_store_name, item.getStore_name());
        holder.setText(R.id.tv_store_sales, item.getStore_success_product_cnt() + "人购买");
        if (TextUtils.isEmpty(item.getDistance())) {
            // A null or empty distance hides the distance text and its divider together.
            holder.setVisible(R.id.tv_store_distance, false);
            holder.setVisible(R.id.view_driver, false);
        } else {
            // The value is divided by 1000 and labelled km, so "1500" shows as "1.5km" and "2000"
            // as "2.0km", because a double is concatenated. A non-numeric string throws
            // NumberFormatException out of convert.
            double distance = Double.parseDouble(item.getDistance());
            holder.setVisible(R.id.tv_store_distance, true);
            holder.setVisible(R.id.view_driver, true);
            holder.setText(R.id.tv_store_distance, distance / 1000 + "km");
        }


    }
}
