/*
 * Binds each recommended goods item to a row: its name, its price or a pending-quote label, and an
 * image taken from the item's media list. The recommend button is wired as a child click, so the
 * host decides what to send.
 */
package com.zaltano.echeshi.profile.message.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.goods.model.GoodsList;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.ImageUtils;

import java.util.List;

/**
 * 聊天中商家推荐商品的列表，点击"推荐"发送该商品
 */
public class ChatGoodsAdapter extends BaseQuickAdapter<GoodsList.ListBean> {

    public ChatGoodsAdapter(int layoutResId, List<GoodsList.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsList.ListBean listBean) {
        baseViewHolder.setText(R.id.tv_name, listBean.getProduct_name());
        // 待报价产品没有价格
        if ("2".equals(listBean.getProduct_priced_flag())) {
            baseViewHolder.setText(R.id.tv_price, "待报价");
        } else {
            try {
                // The price arrives as a string. For example, "12.5" is formatted, while null or
                // "abc" ends in the catch and leaves the price blank.
                baseViewHolder.setText(R.id.tv_price, DataUtils.moneyText(Double.parseDouble(listBean.getProduct_new_price())));
            } catch (Exception e) {
                baseViewHolder.setText(R.id.tv_price, "");
            }
        }
        // 商品图标
        if (listBean.getMedia() != null) {
            // Each media entry of type "1" is loaded into the same ImageView; the loop does not
            // stop at the first match.
            for (GoodsList.ListBean.MediaBean mediaBean : listBean.getMedia()) {
                if ("1".equals(mediaBean.getProduct_media_type())) {
                    ImageUtils.loadListImage(mContext, mediaBean.getMedia_file(), (ImageView) baseViewHolder.getView(R.id.iv_goods));
                }
            }
        }
        // Uses BaseQuickAdapter's child-click listener, so a tap on the recommend view reaches the
        // adapter's item-child click callback instead of a handler here.
        baseViewHolder.setOnClickListener(R.id.tv_recommend, new OnItemChildClickListener());
    }
}
