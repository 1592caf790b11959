/*
 * Fills the map fragment's fields: after the base binder runs, the map view and store pager are
 * looked up by id and assigned, and unbinding clears both references.
 */
package com.zaltano.echeshi.store.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

/**
 * ViewBinder for {@link com.zaltano.echeshi.store.fragment.StoreMapFragment}
 */
public class StoreMapFragment$$ViewBinder<T extends StoreMapFragment>
    extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base fields are bound first, then this fragment's own views.
    super.bind(finder, target, source);
    View view;
    view = (View) finder.findRequiredView(source, R.id.store_map, "field 'mStoreMap'");
    target.mStoreMap = finder.castView(view, R.id.store_map, "field 'mStoreMap'");
    view = (View) finder.findRequiredView(source, R.id.vp_store, "field 'mVpStore'");
    target.mVpStore = finder.castView(view, R.id.vp_store, "field 'mVpStore'");
  }

  @Override
  public void unbind(T target) {
    // Parent bindings are released first, then the two view fields are nulled.
    super.unbind(target);

    target.mStoreMap = null;
    target.mVpStore = null;
  }
}
