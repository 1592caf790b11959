/*
 * Binds each goods list item into a reused row. A row shows the name, the sales count, optional
 * store info, a product image, a price block chosen by pricing state, a recommend badge, the first
 * benefit label and up to four colored tags. Rows are recycled, so each branch resets the views
 * that the other branches set.
 */
package com.zaltano.echeshi.goods.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.goods.model.GoodsList;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.ImageUtils;
import com.zaltano.echeshi.utils.ViewUtils;

import java.util.List;

/**
 * 商品列表
 */
public class GoodsAdapter extends BaseQuickAdapter<GoodsList.ListBean> {

    /**
     * When true, the store name and distance are filled in. When false, those views are not
     * touched.
     */
    private boolean showStore;

    public GoodsAdapter(int layoutId, List<GoodsList.ListBean> data, boolean showStore) {
        super(layoutId, data);
        this.showStore = showStore;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsList.ListBean listBean) {
        // 横线
        TextView textView = baseViewHolder.getView(R.id.tv_goods_price_old);
        // setFlags replaces all paint flags with strike-through plus anti-alias. It is reapplied
        // on every bind.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        baseViewHolder.setText(R.id.tv_goods_name, listBean.getProduct_name());
        baseViewHolder.setText(R.id.tv_goods_sales, "销量:" + listBean.getProduct_sales_cnt());
        if (showStore) {
            baseViewHolder.setText(R.id.tv_store_name, listBean.getStore_name());
            baseViewHolder.setText(R.id.tv_store_distance, listBean.getDistance() / (1000) + "km");
        }
        // Every media entry of type "1" loads into the same icon view, so the last such entry is
        // the image that ends up shown.
        for (GoodsList.ListBean.MediaBean mediaBean : listBean.getMedia()) {
            if (mediaBean.getProduct_media_type().equals("1")) {
                // 加载产品图标
                ImageUtils.loadListImage(mContext, mediaBean.getMedia_file(), (ImageView) baseViewHolder.getView(R.id.iv_goods_icon));
            }
        }
        TextView mNow = baseViewHolder.getView(R.id.tv_goods_price_now);
        // A null flag or an unparsable price is swallowed here. The tag and prices of the reused
        // row are then cleared.
        try {
            // The awaiting-quotation check comes first, so an item with priced flag "2" shows the
            // quotation text even if it also has rush-buy flags.
            if (listBean.getProduct_priced_flag().equals("2")) {
                // 该产品为待报价产品
                baseViewHolder.setImageResource(R.id.iv_goods_tag, R.drawable.ic_prepare_offer);
                baseViewHolder.setText(R.id.tv_goods_price_now, "该产品为待报价产品");
                baseViewHolder.setVisible(R.id.tv_goods_price_old, false);
                // The text is set to 13sp so the longer message fits. Both price branches set it
                // back to 16sp.
                mNow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            } else if ("2".equals(listBean.getProduct_buying_flag()) && "2".equals(listBean.getIs_rush_buy())) {
                // 产品为抢购产品
                baseViewHolder.setImageResource(R.id.iv_goods_tag, R.drawable.ic_rush_buy_tag);
                // Prices arrive as strings and are parsed with Long.valueOf, so "1999" becomes
                // 1999L before moneyText formats it.
                baseViewHolder.setText(R.id.tv_goods_price_now, DataUtils.moneyText(Long.valueOf(listBean.getProduct_new_price())));
                baseViewHolder.setText(R.id.tv_goods_price_old, DataUtils.moneyText(Long.valueOf(listBean.getProduct_old_price())));
                baseViewHolder.setVisible(R.id.tv_goods_price_old, true);
                mNow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            } else {
                // 正常产品
                baseViewHolder.setImageResource(R.id.iv_goods_tag, 0);
                baseViewHolder.setText(R.id.tv_goods_price_now, DataUtils.moneyText(Long.valueOf(listBean.getProduct_new_price())));
                baseViewHolder.setText(R.id.tv_goods_price_old, DataUtils.moneyText(Long.valueOf(listBean.getProduct_old_price())));
                baseViewHolder.setVisible(R.id.tv_goods_price_old, true);
                mNow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        } catch (Exception e) {
            baseViewHolder.setImageResource(R.id.iv_goods_tag, 0);
            baseViewHolder.setText(R.id.tv_goods_price_now, "");
            baseViewHolder.setVisible(R.id.tv_goods_price_old, false);
            mNow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        // A recommend flag of "1" hides the badge, and any other value shows it. This call sits
        // outside the try block, so a null flag is not caught here.
        if (listBean.getProduct_recommend_flag().equals("1")) {
            baseViewHolder.setVisible(R.id.tv_goods_is_recommend, false);
        } else {
            baseViewHolder.setVisible(R.id.tv_goods_is_recommend, true);
        }
        if (!TextUtils.isEmpty(listBean.getProduct_custom_benefit())) {
            // The pattern escapes the pipe because split takes a regex. Only the first segment is
            // shown, so "a|b" displays "a".
            String[] labels = listBean.getProduct_custom_benefit().split("\\|");
            TextView mLabel = baseViewHolder.getView(R.id.tv_goods_label);
            mLabel.setText(labels[0]);
            mLabel.setBackgroundResource(R.drawable.text_style_store_type_icon1);
        } else {
            TextView mLabel = baseViewHolder.getView(R.id.tv_goods_label);
            mLabel.setText("");
            mLabel.setBackgroundResource(0);
        }
        // 标签集合
        ViewGroup viewGroup = baseViewHolder.getView(R.id.layout_goods_label);
        // The recycled container is cleared first, or tags from an earlier item would pile up.
        viewGroup.removeAllViews();
        if (!TextUtils.isEmpty(listBean.getProduct_label())) {
            String[] labels = listBean.getProduct_label().split("\\|");
            // At most four tags are shown, so "a|b|c|d|e" shows a through d.
            int labelCount = labels.length > 4 ? 4 : labels.length;
            for (int index = 0; index < labelCount; index++) {
                // The pair's first value is used as the background resource and its second as the
                // text color, both chosen by position.
                Pair<Integer, Integer> color = DataUtils.getRandomLabelColor(index);
                // 创建文本控件
                TextView labelText = new TextView(mContext);
                // 设定为一行
                labelText.setLines(1);
                // 尾部省略
                labelText.setEllipsize(TextUtils.TruncateAt.END);
                labelText.setTextSize(10);
                labelText.setText(labels[index]);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                                                                 LinearLayout.LayoutParams.WRAP_CONTENT);
                // 写入背景
                labelText.setBackgroundResource(color.first);
                // 写入文字颜色
                labelText.setTextColor(color.second);
                // 添加到集合中
                if(index != 0) params.setMargins(ViewUtils.dip2px(mContext,4),0,0,0);
                viewGroup.addView(labelText,params);
            }
        }
    }
}
