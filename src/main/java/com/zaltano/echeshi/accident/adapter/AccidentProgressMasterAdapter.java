/*
 * Binds each car's contact name, phone number and insurer name into one row.
 */
package com.zaltano.echeshi.accident.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.accident.model.AccidentExtra;

import java.util.List;

public class AccidentProgressMasterAdapter extends BaseQuickAdapter<AccidentExtra.CarsBean> {

    public AccidentProgressMasterAdapter(List<AccidentExtra.CarsBean> data) {
        super(R.layout.view_item_accident_progress_master,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AccidentExtra.CarsBean carsBean) {
        baseViewHolder.setText(R.id.tv_car_master_name,carsBean.getContact_name());
        baseViewHolder.setText(R.id.tv_car_master_phone,carsBean.getContact_phone());
        if (carsBean.getInsurance()!=null) {
            baseViewHolder.setText(R.id.tv_car_master_insurance,carsBean.getInsurance().getInsurance_name());
        }else{
            // Without an insurance object the insurer text is set to empty, so a recycled row does
            // not keep the previous car's insurer.
            baseViewHolder.setText(R.id.tv_car_master_insurance,"");
        }
    }
}
