/*
 * Wraps a string list in a stock ArrayAdapter. It uses the platform's simple spinner layout for
 * the closed spinner and its drop-down item layout for the open list.
 */
package com.zaltano.echeshi.insurance.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 下拉框（Spinner）的字符串适配器，每项显示一个字符串
 */
public class CarBrandPrefixAdapter extends ArrayAdapter<String> {

    public CarBrandPrefixAdapter(Context context, List<String> data) {
        super(context, android.R.layout.simple_spinner_item, data);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
