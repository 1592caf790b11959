/*
 * Binds a recommended product to a list row: its image, its name, and a price area that takes one
 * of three forms depending on flags on the item. Any exception while building the price area is
 * caught, such as a price string that is not a number or a null priced flag. In that case the row
 * is left with no tag image, empty price texts and a hidden prefix.
 */
package com.zaltano.echeshi.main.adapter;

import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.main.model.HomeResult;
import com.zaltano.echeshi.utils.ImageUtils;

import java.util.List;

public class RecommendGoodsAdapter extends BaseQuickAdapter<HomeResult.RecommendProductBean.ResultBean.ListBean> {

    public RecommendGoodsAdapter(List<HomeResult.RecommendProductBean.ResultBean.ListBean> data) {
        super(R.layout.view_item_recommend_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeResult.RecommendProductBean.ResultBean.ListBean item) {
        final ImageView ivIcon = (ImageView) holder.getView(R.id.iv_hot_goods);
        // Every media entry of type "4" starts a load into the same image view, and entries of
        // other types are ignored.
        for (HomeResult.RecommendProductBean.ResultBean.ListBean.MediaBean mediaBean : item.getMedia()) {
            if ("4".equals(mediaBean.getProduct_media_type())) {
                ImageUtils.loadImage(mContext, mediaBean.getMedia_file(), ivIcon);
            }
        }
        holder.setText(R.id.tv_goods_name, item.getProduct_name());

        try {
            TextView mOld = holder.getView(R.id.tv_goods_old_price);
            TextView mPriceNew = holder.getView(R.id.tv_goods_now_price);
            // Priced flag "2" shows no numbers. The old price is hidden, a text placeholder
            // replaces the current price at a smaller 14sp, and the currency prefix is hidden.
            if (item.getProduct_priced_flag().equals("2")) {
                holder.setImageResource(R.id.iv_goods_tag, R.drawable.ic_prepare_offer_land);
                mOld.setVisibility(View.GONE);
                mPriceNew.setText("待报价产品");
                holder.setVisible(R.id.tv_price_prefix, false);
                mPriceNew.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else {
                // Prices arrive as strings in hundredths and are divided with long integer
                // division. So "12345" shows as 123 and any fraction is dropped.
                long nowPrice = Long.parseLong(item.getProduct_new_price()) / 100;
                //商品存在特价设置
                if ("2".equals(item.getProduct_buying_flag()) && "2".equals(item.getIs_rush_buy())) {
                    holder.setImageResource(R.id.iv_goods_tag, R.drawable.ic_rush_buy_land_tag);
                    mOld.setVisibility(View.VISIBLE);
                    // setFlags replaces every paint flag with just strike-through plus
                    // anti-aliasing.
                    mOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    long oldPrice = Long.parseLong(item.getProduct_old_price()) / 100;
                    mOld.setText("￥" + oldPrice);

                    mPriceNew.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    mPriceNew.setText("" + nowPrice);
                    holder.setVisible(R.id.tv_price_prefix, true);
                } else {
                    // Resource 0 clears any tag image left over from a recycled row.
                    holder.setImageResource(R.id.iv_goods_tag,0);

                    mOld.setVisibility(View.VISIBLE);
                    mOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    long oldPrice = Long.parseLong(item.getProduct_old_price()) / 100;
                    mOld.setText("￥" + oldPrice);

                    mPriceNew.setText("" + nowPrice);
                    mPriceNew.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    holder.setVisible(R.id.tv_price_prefix, true);
                }
            }
        } catch (Exception e) {
            holder.setImageResource(R.id.iv_goods_tag, 0);
            holder.setText(R.id.tv_goods_old_price, "");
            holder.setText(R.id.tv_goods_now_price, "");
            holder.setVisible(R.id.tv_price_prefix, false);
        }
    }
}
