/*
 * Fills the single-store map fragment's fields: after the base binder runs, the map view, the
 * title text and the navigation button are looked up by id. The button also gets a click handler
 * that calls the fragment's onClick, and unbinding nulls all three fields.
 */
package com.zaltano.echeshi.store.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

/**
 * ViewBinder for {@link com.zaltano.echeshi.store.fragment.StoreMapPointFragment}
 */
public class StoreMapPointFragment$$ViewBinder<T extends StoreMapPointFragment>
    extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = (View) finder.findRequiredView(source, R.id.location_map, "field 'mLocationMap'");
    target.mLocationMap = finder.castView(view, R.id.location_map, "field 'mLocationMap'");
    view = (View) finder.findRequiredView(source, R.id.store_title, "field 'mStoreTitle'");
    target.mStoreTitle = finder.castView(view, R.id.store_title, "field 'mStoreTitle'");
    // One lookup serves both the field and the click handler, so a missing button fails with a
    // message that names both.
    view = (View) finder.findRequiredView(source, R.id.layout_nav, "field 'mLayoutNav' and method 'onClick'");
    target.mLayoutNav = finder.castView(view, R.id.layout_nav, "field 'mLayoutNav'");
    // The debouncing listener ignores a further click that arrives before the first one has been
    // handled, so a double tap does not start navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mLocationMap = null;
    target.mStoreTitle = null;
    target.mLayoutNav = null;
  }
}
