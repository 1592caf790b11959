/*
 * Binds the editable insurance type list: one checkbox selects each type, a second checkbox
 * chooses excess cover, and a spinner picks an option price. Each widget writes straight back into
 * its InsuranceType, so the list passed in holds the user's choices. The selected-type adapter
 * reads those same select, excess and option-position fields. Excess can only be ticked while its
 * type is selected.
 */
package com.zaltano.echeshi.insurance.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.insurance.model.InsuranceType;

import java.util.List;

public class InsuranceTypeAdapter extends BaseQuickAdapter<InsuranceType> {

    public InsuranceTypeAdapter(List<InsuranceType> data) {
        super(R.layout.view_item_insurance_type, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final InsuranceType insuranceType) {

        final CheckBox mSelect = baseViewHolder.getView(R.id.cb_insurance_name);
        final CheckBox mSdew = baseViewHolder.getView(R.id.cb_insurance_sdew);
        final Spinner mOption = baseViewHolder.getView(R.id.sp_insurance_option_price);

        mSelect.setText(insuranceType.getInsurance_name());

        if (insuranceType.getInsurance_option().size() != 0) {
            baseViewHolder.setVisible(R.id.layout_insurance_option_price, true);
            // A new spinner adapter is built from this type's option strings on each bind. The
            // stored position is then reapplied, so a recycled row shows this type's choice.
            CarBrandPrefixAdapter adapter = new CarBrandPrefixAdapter(mContext,insuranceType.getInsurance_option());
            mOption.setAdapter(adapter);
            mOption.setSelection(insuranceType.getOptionPosition());
        } else {
            baseViewHolder.setVisible(R.id.layout_insurance_option_price, false);
        }
        // A has_excess value of 1 shows the excess checkbox row; any other value hides it.
        if (insuranceType.getHas_excess() == 1) {
            baseViewHolder.setVisible(R.id.layout_insurance_sdew, true);
        } else {
            baseViewHolder.setVisible(R.id.layout_insurance_sdew, false);
        }

        // A recycled row still carries listeners bound to the previous type. Clearing them before
        // setChecked stops this row's values from being written into that other model object.
        mSelect.setOnCheckedChangeListener(null);
        mSdew.setOnCheckedChangeListener(null);
        mSdew.setChecked(insuranceType.isExcess());

        if (insuranceType.isSelect()) {
            mSelect.setChecked(true);
            mSdew.setClickable(true);
            mSdew.setEnabled(true);
        } else {
            mSelect.setChecked(false);
            mSdew.setClickable(false);
            mSdew.setEnabled(false);
        }

        mSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                insuranceType.setSelect(isChecked);
                // Unticking a type also unticks and disables excess. The setChecked(false) call
                // runs the excess listener, which stores false, and setExcess then stores it
                // directly as well.
                if (!isChecked) {
                    mSdew.setChecked(false);
                    insuranceType.setExcess(false);
                    mSdew.setClickable(false);
                    mSdew.setEnabled(false);
                } else {
                    mSdew.setClickable(true);
                    mSdew.setEnabled(true);
                }
            }
        });
        mSdew.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                insuranceType.setExcess(isChecked);
            }
        });
        // Each spinner selection stores its index on the model, which getOptionPosition returns on
        // the next bind.
        mOption.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                insuranceType.setOptionPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
}
