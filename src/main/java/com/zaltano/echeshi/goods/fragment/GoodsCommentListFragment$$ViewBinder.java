/*
 * Looks up rv_comments in the source, casts it to RecyclerView and stores it in mRvComments after
 * the base list binder has bound its own views; unbind clears the field after the base clears its
 * fields. A missing view fails the bind.
 */
package com.zaltano.echeshi.goods.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment$$ViewBinder;

public class GoodsCommentListFragment$$ViewBinder<T extends GoodsCommentListFragment> extends BaseListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rv_comments, "field 'mRvComments'");
    target.mRvComments = (RecyclerView) finder.castView(view, R.id.rv_comments, "field 'mRvComments'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRvComments = null;
  }
}
