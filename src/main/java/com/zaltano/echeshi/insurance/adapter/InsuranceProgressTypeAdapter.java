/*
 * Binds one row of the insurance progress list. Each InsuranceTypeBean fills three text fields:
 * the option, the original fee and the name. All three fields are written on every call to
 * convert, so a row never keeps text from an earlier item.
 */
package com.zaltano.echeshi.insurance.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.insurance.model.InsuranceExtra;

import java.util.List;

public class InsuranceProgressTypeAdapter extends BaseQuickAdapter<InsuranceExtra.InsuranceTypeBean> {

    public InsuranceProgressTypeAdapter(List<InsuranceExtra.InsuranceTypeBean> data) {
        super(R.layout.view_item_insurance_progress_type, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, InsuranceExtra.InsuranceTypeBean insuranceType) {
        baseViewHolder.setText(R.id.tv_insurance_filed_two, insuranceType.getInsurance_option());
        // The fee is written only when it is non-empty. An empty fee clears the field so a recycled
        // row shows no fee from another row.
        if (!TextUtils.isEmpty(insuranceType.getInsurance_original_fee())){
            baseViewHolder.setText(R.id.tv_insurance_filed_three, insuranceType.getInsurance_original_fee());
        }else{
            baseViewHolder.setText(R.id.tv_insurance_filed_three, "");
        }

        // Only the exact string "1" appends the fixed suffix to the insurance name. Any other
        // value shows the bare name.
        if (insuranceType.getIs_excess().equals("1")){
            baseViewHolder.setText(R.id.tv_insurance_filed_one, insuranceType.getInsurance_name()+"(不计免赔)");
        }else{
            baseViewHolder.setText(R.id.tv_insurance_filed_one, insuranceType.getInsurance_name());
        }


    }
}
