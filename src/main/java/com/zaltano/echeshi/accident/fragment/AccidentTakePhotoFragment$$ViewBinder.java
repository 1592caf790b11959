/*
 * Binds AccidentTakePhotoFragment's layout views into its fields with ButterKnife's Finder. bind
 * first lets the base binder do its own work, then looks up each view by id, casts it into the
 * matching target field, and attaches click forwarding for three of those views. unbind runs the
 * base unbind and then nulls those same twelve fields. bind must run before the fragment touches
 * these fields, and after unbind they are null again.
 */
package com.zaltano.echeshi.accident.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;

public class AccidentTakePhotoFragment$$ViewBinder<T extends com.zaltano.echeshi.accident.fragment.AccidentTakePhotoFragment> extends com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings come first, so this binder only has to handle the fields declared in the photo
    // fragment itself.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted description
    // names the field in that error. A layout change that drops one of these ids will fail here
    // rather than later.
    view = finder.findRequiredView(source, R.id.sp_accident_reason, "field 'mSpAccidentReason'");
    target.mSpAccidentReason = finder.castView(view, R.id.sp_accident_reason, "field 'mSpAccidentReason'");
    view = finder.findRequiredView(source, R.id.tv_accident_location, "field 'mTvAccidentLocation'");
    target.mTvAccidentLocation = finder.castView(view, R.id.tv_accident_location, "field 'mTvAccidentLocation'");
    view = finder.findRequiredView(source, R.id.toolbar_layout, "field 'mToolbarLayout'");
    target.mToolbarLayout = finder.castView(view, R.id.toolbar_layout, "field 'mToolbarLayout'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'mAppBar'");
    target.mAppBar = finder.castView(view, R.id.app_bar, "field 'mAppBar'");
    view = finder.findRequiredView(source, R.id.rv_car, "field 'mRvCar'");
    target.mRvCar = finder.castView(view, R.id.rv_car, "field 'mRvCar'");
    // This one lookup serves both the field and the click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.iv_accident_change_location, "field 'mAccidentinfoLocation' and method 'onClick'");
    target.mAccidentinfoLocation = finder.castView(view, R.id.iv_accident_change_location, "field 'mAccidentinfoLocation'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks, and the click is
    // forwarded to the fragment's single onClick switch.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_double, "field 'mRbDouble'");
    target.mRbDouble = finder.castView(view, R.id.rb_double, "field 'mRbDouble'");
    view = finder.findRequiredView(source, R.id.rb_single, "field 'mRbSingle'");
    target.mRbSingle = finder.castView(view, R.id.rb_single, "field 'mRbSingle'");
    view = finder.findRequiredView(source, R.id.rb_mult, "field 'mRbMult'");
    target.mRbMult = finder.castView(view, R.id.rb_mult, "field 'mRbMult'");
    view = finder.findRequiredView(source, R.id.rg_car, "field 'mRgCar'");
    target.mRgCar = finder.castView(view, R.id.rg_car, "field 'mRgCar'");
    // btn_server is bound as a LinearLayout field on the fragment side, and it still gets a click
    // listener like the other clickable views.
    view = finder.findRequiredView(source, R.id.btn_server, "field 'mBtnServer' and method 'onClick'");
    target.mBtnServer = finder.castView(view, R.id.btn_server, "field 'mBtnServer'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The base unbind runs before this binder clears its own fields.
    super.unbind(target);

    // Nulling each field drops the fragment's references to views that belong to the destroyed
    // layout.
    target.mSpAccidentReason = null;
    target.mTvAccidentLocation = null;
    target.mToolbarLayout = null;
    target.mAppBar = null;
    target.mRvCar = null;
    target.mAccidentinfoLocation = null;
    target.mRbDouble = null;
    target.mRbSingle = null;
    target.mRbMult = null;
    target.mRgCar = null;
    target.mBtnServer = null;
    target.mBtnNext = null;
  }
}
