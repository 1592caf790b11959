/*
 * Connects InsuranceProcessFragment's annotated view fields to the views of its inflated layout.
 * bind first lets the base binder fill the inherited fields, then looks up each required id and
 * casts the view to its field's type. unbind runs the base unbind and then clears the same fields.
 * The quoted field name is only text for the error raised when a lookup fails.
 */
package com.zaltano.echeshi.insurance.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class InsuranceProcessFragment$$ViewBinder<T extends InsuranceProcessFragment> extends BaseFragment$$ViewBinder<T> {
    /**
     * findRequiredView throws when an id is missing from the source, so the layout must contain
     * all ten ids. castView fails the same way when a view's class does not fit its field, for
     * example a TextView found for a RecyclerView field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_insurance_company, "field 'mTvInsuranceCompany'");
        target.mTvInsuranceCompany = finder.castView(view, R.id.tv_insurance_company, "field 'mTvInsuranceCompany'");
        view = finder.findRequiredView(source, R.id.rv_insurance_type, "field 'mRvInsuranceType'");
        target.mRvInsuranceType = finder.castView(view, R.id.rv_insurance_type, "field 'mRvInsuranceType'");
        view = finder.findRequiredView(source, R.id.rv_images, "field 'mRvImages'");
        target.mRvImages = finder.castView(view, R.id.rv_images, "field 'mRvImages'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
        target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
        view = finder.findRequiredView(source, R.id.layout_insurance_image, "field 'mLayoutInsuranceImage'");
        target.mLayoutInsuranceImage = finder.castView(view, R.id.layout_insurance_image, "field 'mLayoutInsuranceImage'");
        view = finder.findRequiredView(source, R.id.tv_insurance_remark, "field 'mTvInsuranceRemark'");
        target.mTvInsuranceRemark = finder.castView(view, R.id.tv_insurance_remark, "field 'mTvInsuranceRemark'");
        view = finder.findRequiredView(source, R.id.layout_remark, "field 'mLayoutRemark'");
        target.mLayoutRemark = finder.castView(view, R.id.layout_remark, "field 'mLayoutRemark'");
        view = finder.findRequiredView(source, R.id.tv_price1, "field 'mTvPrice1'");
        target.mTvPrice1 = finder.castView(view, R.id.tv_price1, "field 'mTvPrice1'");
        view = finder.findRequiredView(source, R.id.tv_price2, "field 'mTvPrice2'");
        target.mTvPrice2 = finder.castView(view, R.id.tv_price2, "field 'mTvPrice2'");
        view = finder.findRequiredView(source, R.id.rv_image, "field 'mRvImage'");
        target.mRvImage = finder.castView(view, R.id.rv_image, "field 'mRvImage'");
    }

    /**
     * Nulling the fields drops the fragment's references to the view tree once unbind is called.
     * Code that touches these fields afterwards sees null.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.mTvInsuranceCompany = null;
        target.mRvInsuranceType = null;
        target.mRvImages = null;
        target.mTvPrice = null;
        target.mLayoutInsuranceImage = null;
        target.mTvInsuranceRemark = null;
        target.mLayoutRemark = null;
        target.mTvPrice1 = null;
        target.mTvPrice2 = null;
        target.mRvImage = null;
    }
}
