/*
 * Renders the insurance types the user has picked, with one row per InsuranceType. A selected type
 * shows its name, the option string at its stored option position, and the excess block. An
 * unselected type stays in the list as a blank row and is not removed.
 */
package com.zaltano.echeshi.insurance.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.insurance.model.InsuranceType;

import java.util.List;

public class InsuranceSelectedTypeAdapter extends BaseQuickAdapter<InsuranceType> {

    public InsuranceSelectedTypeAdapter(List<InsuranceType> data) {
        super(R.layout.view_item_insurance_selected_type, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InsuranceType insuranceType) {
        // Unselected types clear the name and price and hide the price and excess blocks,
        // so a reused row shows nothing left from another type.
        if (insuranceType.isSelect()) {
            baseViewHolder.setText(R.id.tv_insurance_name, insuranceType.getInsurance_name());
            // The stored option position indexes the option list, so it must lie in 0..size-1.
            // With options ["A","B"] and position 1, the row shows "B". An empty option list hides
            // the price block instead.
            if (insuranceType.getInsurance_option().size() != 0) {
                baseViewHolder.setVisible(R.id.layout_insurance_price, true);
                baseViewHolder.setText(R.id.tv_insurance_price, insuranceType.getInsurance_option().get(insuranceType.getOptionPosition()));
            } else {
                baseViewHolder.setVisible(R.id.layout_insurance_price, false);
            }
            ViewGroup excess = baseViewHolder.getView(R.id.layout_is_excess);
            if (insuranceType.isExcess()) {
                excess.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the excess block's space in the layout, so the
                // row's shape does not change with the excess flag.
                excess.setVisibility(View.INVISIBLE);
            }
        } else {
            baseViewHolder.setText(R.id.tv_insurance_name, "");
            baseViewHolder.setText(R.id.tv_insurance_price, "");
            baseViewHolder.setVisible(R.id.layout_insurance_price, false);
            baseViewHolder.getView(R.id.layout_is_excess).setVisibility(View.INVISIBLE);
        }
    }
}
