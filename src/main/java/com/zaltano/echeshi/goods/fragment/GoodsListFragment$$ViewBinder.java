/*
 * Looks up the search label, the goods RecyclerView, the filter content layout and the drop-down
 * menu in the source, casts each one to its field type and stores it on the fragment. This happens
 * after the base list binder has bound its own views. Unbind nulls the same four fields after the
 * base unbind. Each lookup is required, so a layout lacking any of these ids fails the bind.
 */
package com.zaltano.echeshi.goods.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baiiu.filter.DropDownMenu;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment$$ViewBinder;

public class GoodsListFragment$$ViewBinder<T extends GoodsListFragment> extends BaseListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_toolbar_search, "field 'mTvToolbarSearch'");
    target.mTvToolbarSearch = (TextView) finder.castView(view, R.id.tv_toolbar_search, "field 'mTvToolbarSearch'");
    view = finder.findRequiredView(source, R.id.lv_store, "field 'mLvStore'");
    target.mLvStore = (RecyclerView) finder.castView(view, R.id.lv_store, "field 'mLvStore'");
    view = finder.findRequiredView(source, R.id.mFilterContentView, "field 'mMFilterContentView'");
    target.mMFilterContentView = (LinearLayout) finder.castView(view, R.id.mFilterContentView, "field 'mMFilterContentView'");
    view = finder.findRequiredView(source, R.id.filterDropDownView, "field 'mFilterDropDownView'");
    target.mFilterDropDownView = (DropDownMenu) finder.castView(view, R.id.filterDropDownView, "field 'mFilterDropDownView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvToolbarSearch = null;
    target.mLvStore = null;
    target.mMFilterContentView = null;
    target.mFilterDropDownView = null;
  }
}
