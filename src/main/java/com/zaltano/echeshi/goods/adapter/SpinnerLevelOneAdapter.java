/*
 * Feeds a store's business entries to a spinner through LabelSpinnerAdapter and labels each row
 * with the platform business name. Positions match list indices.
 */
package com.zaltano.echeshi.goods.adapter;

import android.content.Context;

import com.zaltano.echeshi.store.model.Store;

import java.util.List;

/**
 * 门店业务（一级分类）下拉框，显示业务名称
 */
public class SpinnerLevelOneAdapter extends LabelSpinnerAdapter<Store.StoreBusinessBean> {

    public SpinnerLevelOneAdapter(Context context, List<Store.StoreBusinessBean> list) {
        super(context, list);
    }

    @Override
    public String getLabel(Store.StoreBusinessBean item) {
        return item.getPlatform_business_name();
    }
}
