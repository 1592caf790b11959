/*
 * Feeds consumable stores to a spinner through LabelSpinnerAdapter, which handles rows and
 * counting. This subclass only supplies each store's name as the row text.
 */
package com.zaltano.echeshi.goods.adapter;

import android.content.Context;

import com.zaltano.echeshi.goods.model.ConsumeStore;

import java.util.List;

/**
 * 可消费门店下拉框，显示门店名称；位置即列表下标
 */
public class ConsumeStoreAdapter extends LabelSpinnerAdapter<ConsumeStore> {

    public ConsumeStoreAdapter(Context context, List<ConsumeStore> list) {
        super(context, list);
    }

    @Override
    public String getLabel(ConsumeStore item) {
        return item.getStore_name();
    }
}
