/*
 * Fills one grid cell per points product with its name, its points price followed by the points
 * label, and its image. BaseQuickAdapter calls convert for each item it binds.
 */
package com.zaltano.echeshi.profile.integral.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.goods.model.GoodsList;
import com.zaltano.echeshi.utils.ImageUtils;

import java.util.List;

public class IntegralGoodsAdapter extends BaseQuickAdapter<GoodsList.ListBean> {

    public IntegralGoodsAdapter(int layoutResId, List<GoodsList.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsList.ListBean listBean) {
        baseViewHolder.setText(R.id.tv_name, listBean.getProduct_name());
        baseViewHolder.setText(R.id.tv_integral, listBean.getPoints_price() +"积分");
        // Each media entry whose type is "1" is loaded into the same image view, one after
        // another; entries of any other type are skipped.
        for (GoodsList.ListBean.MediaBean mediaBean : listBean.getMedia()) {
            if (mediaBean.getProduct_media_type().equals("1")) {
                ImageUtils.loadListImage(mContext, mediaBean.getMedia_file(), (ImageView) baseViewHolder.getView(R.id.iv_goods));
            }
        }
    }
}
