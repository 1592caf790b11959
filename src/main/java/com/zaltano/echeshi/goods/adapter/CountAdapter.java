/*
 * Shows string items in a spinner unchanged, because getLabel returns each item as its own label.
 * Rows and counting come from LabelSpinnerAdapter.
 */
package com.zaltano.echeshi.goods.adapter;

import android.content.Context;

import java.util.List;

/**
 * 消费数量下拉框，条目为 "1".."剩余数量"
 */
public class CountAdapter extends LabelSpinnerAdapter<String> {

    public CountAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public String getLabel(String item) {
        return item;
    }
}
