/*
 * Connects StoreListFragment's view fields to views found in a layout: the parent binder fills the
 * base-class fields first, then the store RecyclerView is looked up as required and the drop-down
 * filter menu as optional, so that field may stay null. unbind clears the same fields after the
 * parent's.
 */
package com.zaltano.echeshi.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.baiiu.filter.DropDownMenu;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment$$ViewBinder;

public class StoreListFragment$$ViewBinder<T extends StoreListFragment> extends BaseListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv_store, "field 'mLvStore'");
    target.mLvStore = finder.castView(view, R.id.lv_store, "field 'mLvStore'");
    view = finder.findOptionalView(source, R.id.filterDropDownView, null);
    target.mFilterDropDownView = finder.castView(view, R.id.filterDropDownView, "field 'mFilterDropDownView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mLvStore = null;
    target.mFilterDropDownView = null;
  }
}
