/*
 * Fills a store list row from a StoreList entry: name, address, sales, score, distance, a
 * recommended badge, a read-only star rating, an optional benefit label, and the store icon taken
 * from its media.
 */
package com.zaltano.echeshi.main.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.store.model.StoreList;
import com.zaltano.echeshi.utils.ImageUtils;

import java.util.List;

public class StoreAdapter extends BaseQuickAdapter<StoreList.ListBean> {


    public StoreAdapter(List<StoreList.ListBean> data) {
        super(R.layout.view_item_store, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StoreList.ListBean item) {
        holder.setText(R.id.tv_store_name, item.getStore_name());
        // Area and street address are joined with no separator.
        holder.setText(R.id.tv_store_location, item.getStore_physical_area() + item.getStore_physical_addr());
        holder.setText(R.id.tv_store_sales, "已售:" + item.getStore_success_product_cnt());
        holder.setText(R.id.tv_store_score, item.getStore_star_quantum() + "分");
        if (!TextUtils.isEmpty(item.getDistance())) {
            // Distance is divided by 1000 as a float, so "2500" becomes "2.5km". When the distance
            // is empty, this text view is left untouched.
            holder.setText(R.id.tv_store_distance, Float.valueOf(item.getDistance()) / 1000 + "km");
        }
        // Only flag "2" shows the badge, and a null flag throws here.
        if (item.getStore_recommend_flag().equals("2")) {
            holder.setVisible(R.id.tv_store_is_recommend, true);
        } else {
            holder.setVisible(R.id.tv_store_is_recommend, false);
        }
        RatingBar ratingBar = holder.getView(R.id.rb_store_star);
        // The same score string drives both the score text and the rating, so it must parse as a
        // float.
        ratingBar.setRating(Float.valueOf(item.getStore_star_quantum()));
        ratingBar.setIsIndicator(true);
        if (TextUtils.isEmpty(item.getStore_custom_benefit())) {
            holder.setVisible(R.id.tv_store_flag, false);
        } else {
            holder.setVisible(R.id.tv_store_flag, true);
            holder.setText(R.id.tv_store_flag, item.getStore_custom_benefit());
        }

        List<StoreList.ListBean.MediaBean> medias = item.getMedia();
        for (StoreList.ListBean.MediaBean bean : medias) {
            // Media type "1" supplies the icon, and each such entry starts a load into the same
            // view.
            if (bean.getStore_media_type().equals("1")) {
                ImageUtils.loadListImage(mContext, bean.getMedia_file(), (ImageView) holder.getView(R.id.iv_store_icon));
            }
        }
    }
}
