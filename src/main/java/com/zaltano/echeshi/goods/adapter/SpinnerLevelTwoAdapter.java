/*
 * Feeds a store's category entries to a spinner through LabelSpinnerAdapter and labels each row
 * with the category name. Row handling lives in the base class.
 */
package com.zaltano.echeshi.goods.adapter;

import android.content.Context;

import com.zaltano.echeshi.store.model.Store;

import java.util.List;

/**
 * 门店分类（二级分类）下拉框，显示分类名称
 */
public class SpinnerLevelTwoAdapter extends LabelSpinnerAdapter<Store.CategoryBean> {

    public SpinnerLevelTwoAdapter(Context context, List<Store.CategoryBean> list) {
        super(context, list);
    }

    @Override
    public String getLabel(Store.CategoryBean item) {
        return item.getCategory_name();
    }
}
