/*
 * Binds AccidentMapFragment's toolbar, map, location label and placeholder views from the inflated
 * layout into its fields, after the base binder has bound its own. bind looks each view up by id
 * and casts it to the field's type. The back and menu views also get click listeners that forward
 * to the fragment's onClick. unbind calls the base unbind first and then nulls the same seven
 * fields, so the fragment holds no views once its layout is gone.
 */
package com.zaltano.echeshi.accident.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class AccidentMapFragment$$ViewBinder<T extends AccidentMapFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the id is absent, so the layout must contain every id bound
        // here; the description string only labels that error.
        view = (View) finder.findRequiredView(source, R.id.toobar_back, "field 'mToobarBack' and method 'onClick'");
        target.mToobarBack = (ImageView) finder.castView(view, R.id.toobar_back, "field 'mToobarBack'");
        // DebouncingOnClickListener drops a click that arrives right after another, so a double
        // tap on back or the menu reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.toobar_title, "field 'mToobarTitle'");
        target.mToobarTitle = (TextView) finder.castView(view, R.id.toobar_title, "field 'mToobarTitle'");
        view = (View) finder.findRequiredView(source, R.id.toobar_menu, "field 'mToobarMenu' and method 'onClick'");
        target.mToobarMenu = (TextView) finder.castView(view, R.id.toobar_menu, "field 'mToobarMenu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.toobar_layout, "field 'mToobarLayout'");
        target.mToobarLayout = (LinearLayout) finder.castView(view, R.id.toobar_layout, "field 'mToobarLayout'");
        view = (View) finder.findRequiredView(source, R.id.location_map, "field 'mLocationMap'");
        target.mLocationMap = (MapView) finder.castView(view, R.id.location_map, "field 'mLocationMap'");
        view = (View) finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
        target.mTvLocation = (TextView) finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
        view = (View) finder.findRequiredView(source, R.id.view_placeholder, "field 'mViewPlaceholder'");
        // No cast is needed because the field is declared as a plain View.
        target.mViewPlaceholder = view;
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mToobarBack = null;
        target.mToobarTitle = null;
        target.mToobarMenu = null;
        target.mToobarLayout = null;
        target.mLocationMap = null;
        target.mTvLocation = null;
        target.mViewPlaceholder = null;
    }
}
