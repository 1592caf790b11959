/*
 * Connects each view field of an InsuranceFragment to its view in the layout, routes clicks on ten
 * of those views to the fragment's single onClick method, and later drops the references again.
 * bind first lets the base binder attach its own fields. It then looks up each id with
 * findRequiredView, casts the view to the field's type with castView, and stores it on the target.
 * unbind clears the base fields and then nulls every field that bind set. bind has to run before
 * the fragment reads any of these fields, and unbind once its view is gone, so no view outlives
 * the fragment's view.
 */
package com.zaltano.echeshi.insurance.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

/**
 * The type bound on T lets this binder fill InsuranceFragment or any subclass, and extending the
 * base binder keeps the parent's bindings in the same pass.
 */
public class InsuranceFragment$$ViewBinder<T extends InsuranceFragment>
    extends BaseFragment$$ViewBinder<T> {
  /**
   * Runs top to bottom, so each field is assigned before its listener is attached, and every
   * listener holds the final target passed in here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base fields are bound first so the parent's views are ready before this class's views are
    // touched.
    super.bind(finder, target, source);

    // One local is reused for every lookup, so each setOnClickListener call applies to the view
    // found just before it.
    View view;
    // The description string names the field so a failed lookup can report which binding has no
    // matching view in the layout.
    view = finder.findRequiredView(source, R.id.switch_view, "field 'mSwitchView'");
    target.mSwitchView = finder.castView(view, R.id.switch_view, "field 'mSwitchView'");
    // The description also names onClick, because this view gets a click listener as well as a
    // field.
    view = finder.findRequiredView(source, R.id.btn_server, "field 'mBtnServer' and method 'onClick'");
    target.mBtnServer = finder.castView(view, R.id.btn_server, "field 'mBtnServer'");
    // All ten listeners call the same onClick with the clicked view, and the fragment tells them
    // apart by view id. The debouncing base class drops extra taps that arrive before it
    // re-enables, so a fast double tap does not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_choose_insurance_type, "field 'mLayoutChooseInsuranceType' and method 'onClick'");
    target.mLayoutChooseInsuranceType = finder.castView(view, R.id.layout_choose_insurance_type, "field 'mLayoutChooseInsuranceType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_choose_address, "field 'mLayoutChooseAddress' and method 'onClick'");
    target.mLayoutChooseAddress = finder.castView(view, R.id.layout_choose_address, "field 'mLayoutChooseAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Views from here that have no click handler are only looked up, cast and stored.
    view = finder.findRequiredView(source, R.id.rv_insurance_type, "field 'mRvInsuranceType'");
    target.mRvInsuranceType = finder.castView(view, R.id.rv_insurance_type, "field 'mRvInsuranceType'");
    view = finder.findRequiredView(source, R.id.layout_insurance_type, "field 'mLayoutInsuranceType'");
    target.mLayoutInsuranceType = finder.castView(view, R.id.layout_insurance_type, "field 'mLayoutInsuranceType'");
    view = finder.findRequiredView(source, R.id.et_car_brand, "field 'mEtCarBrand'");
    target.mEtCarBrand = finder.castView(view, R.id.et_car_brand, "field 'mEtCarBrand'");
    view = finder.findRequiredView(source, R.id.layout_is_transfer, "field 'mLayoutIsTransfer' and method 'onClick'");
    target.mLayoutIsTransfer = finder.castView(view, R.id.layout_is_transfer, "field 'mLayoutIsTransfer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_driver_front, "field 'mIvDriverFront' and method 'onClick'");
    target.mIvDriverFront = finder.castView(view, R.id.iv_driver_front, "field 'mIvDriverFront'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_driver_back, "field 'mIvDriverBack' and method 'onClick'");
    target.mIvDriverBack = finder.castView(view, R.id.iv_driver_back, "field 'mIvDriverBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_transfer_date, "field 'mTvTransferDate'");
    target.mTvTransferDate = finder.castView(view, R.id.tv_transfer_date, "field 'mTvTransferDate'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'mTvTel'");
    target.mTvTel = finder.castView(view, R.id.tv_tel, "field 'mTvTel'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.layout_address, "field 'mLayoutAddress'");
    target.mLayoutAddress = finder.castView(view, R.id.layout_address, "field 'mLayoutAddress'");
    view = finder.findRequiredView(source, R.id.sv_is_personal, "field 'mSvIsPersonal'");
    target.mSvIsPersonal = finder.castView(view, R.id.sv_is_personal, "field 'mSvIsPersonal'");
    view = finder.findRequiredView(source, R.id.iv_id_card_front, "field 'mIvIdCardFront' and method 'onClick'");
    target.mIvIdCardFront = finder.castView(view, R.id.iv_id_card_front, "field 'mIvIdCardFront'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_id_card, "field 'mLayoutIdCard'");
    target.mLayoutIdCard = finder.castView(view, R.id.layout_id_card, "field 'mLayoutIdCard'");
    view = finder.findRequiredView(source, R.id.iv_business_license, "field 'mIvBusinessLicense' and method 'onClick'");
    target.mIvBusinessLicense = finder.castView(view, R.id.iv_business_license, "field 'mIvBusinessLicense'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_business_license, "field 'mLayoutBusinessLicense'");
    target.mLayoutBusinessLicense = finder.castView(view, R.id.layout_business_license, "field 'mLayoutBusinessLicense'");
    view = finder.findRequiredView(source, R.id.iv_id_card_back, "field 'mIvIdCardBack' and method 'onClick'");
    target.mIvIdCardBack = finder.castView(view, R.id.iv_id_card_back, "field 'mIvIdCardBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_image_title, "field 'mTvImageTitle'");
    target.mTvImageTitle = finder.castView(view, R.id.tv_image_title, "field 'mTvImageTitle'");
  }

  /**
   * Clears exactly the 23 fields that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    // The base binder's fields are released first, mirroring the order used in bind.
    super.unbind(target);

    // Nulling the fields lets the views be collected after the fragment's view is destroyed while
    // the fragment object itself lives on.
    target.mSwitchView = null;
    target.mBtnServer = null;
    target.mBtnNext = null;
    target.mLayoutChooseInsuranceType = null;
    target.mLayoutChooseAddress = null;
    target.mRvInsuranceType = null;
    target.mLayoutInsuranceType = null;
    target.mEtCarBrand = null;
    target.mLayoutIsTransfer = null;
    target.mIvDriverFront = null;
    target.mIvDriverBack = null;
    target.mTvTransferDate = null;
    target.mTvName = null;
    target.mTvTel = null;
    target.mTvAddress = null;
    target.mLayoutAddress = null;
    target.mSvIsPersonal = null;
    target.mIvIdCardFront = null;
    target.mLayoutIdCard = null;
    target.mIvBusinessLicense = null;
    target.mLayoutBusinessLicense = null;
    target.mIvIdCardBack = null;
    target.mTvImageTitle = null;
  }
}
