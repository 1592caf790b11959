/*
 * Looks up the views of AddressEditFragment's layout by id, casts them into the fragment's fields
 * and attaches the save button's click handler. unbind clears those same fields. bind runs the
 * parent binder first so the base fields are set before these, and unbind also calls the parent
 * first. The description strings passed to findRequiredView and castView name the target field,
 * and ButterKnife puts them in its error when a required view is missing or has the wrong type.
 */
package com.zaltano.echeshi.profile.address.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class AddressEditFragment$$ViewBinder<T extends com.zaltano.echeshi.profile.address.fragment.AddressEditFragment>
        extends BaseFragment$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
        target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
        view = finder.findRequiredView(source, R.id.sp_city, "field 'mSpCity'");
        target.mSpCity = finder.castView(view, R.id.sp_city, "field 'mSpCity'");
        view = finder.findRequiredView(source, R.id.sp_area, "field 'mSpArea'");
        target.mSpArea = finder.castView(view, R.id.sp_area, "field 'mSpArea'");
        view = finder.findRequiredView(source, R.id.et_address, "field 'mEtAddress'");
        target.mEtAddress = finder.castView(view, R.id.et_address, "field 'mEtAddress'");
        view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onClick'");
        target.mBtnSave = finder.castView(view, R.id.btn_save, "field 'mBtnSave'");
        // DebouncingOnClickListener drops clicks that come too soon after a previous one, so quick
        // repeat taps on save call onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
        target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling the fields lets the views be released while the fragment object lives on. Any
        // use of these fields after unbind gets null.
        target.mEtName = null;
        target.mSpCity = null;
        target.mSpArea = null;
        target.mEtAddress = null;
        target.mBtnSave = null;
        target.mEtPhone = null;
    }
}
