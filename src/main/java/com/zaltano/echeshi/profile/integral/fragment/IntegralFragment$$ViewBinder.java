/*
 * Binds IntegralFragment's goods RecyclerView by id after the base list binder has bound its own
 * views, and clears that field again in unbind. findRequiredView fails with the given description
 * if the layout lacks rv_goods.
 */
package com.zaltano.echeshi.profile.integral.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment$$ViewBinder;

public class IntegralFragment$$ViewBinder<T extends com.zaltano.echeshi.profile.integral.fragment.IntegralFragment> extends BaseListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rv_goods, "field 'mRvGoods'");
    target.mRvGoods = finder.castView(view, R.id.rv_goods, "field 'mRvGoods'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRvGoods = null;
  }
}
