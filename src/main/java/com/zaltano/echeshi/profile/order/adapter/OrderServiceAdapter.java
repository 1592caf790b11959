/*
 * Fills each grid cell of the order center with one platform service: its business name as the
 * label and its icon loaded from the item's icon value through ImageUtils. The constructor sets
 * the cell layout, and convert runs each time a cell is bound.
 */
package com.zaltano.echeshi.profile.order.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.store.model.PlatformServiceItem;
import com.zaltano.echeshi.utils.ImageUtils;

import java.util.List;

/**
 * 订单中心
 */
public class OrderServiceAdapter extends BaseQuickAdapter<PlatformServiceItem> {


    @Override
    protected void convert(BaseViewHolder baseViewHolder, PlatformServiceItem platformServiceItem) {
        baseViewHolder.setText(R.id.tv_order_service_label, platformServiceItem.getPlatform_business_name());
        ImageView imageView = baseViewHolder.getView(R.id.iv_order_service_icon);
        // The icon is loaded on every bind, so a recycled cell's ImageView always gets the icon of
        // the item it now shows.
        ImageUtils.loadImage(mContext, platformServiceItem.getPlatform_business_icon(), imageView);
    }

    public OrderServiceAdapter(List<PlatformServiceItem> data) {
        super(R.layout.view_item_order_service, data);
    }
}
