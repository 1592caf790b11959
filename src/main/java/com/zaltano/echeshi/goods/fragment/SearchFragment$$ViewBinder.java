/*
 * Binds a SearchFragment to its inflated layout. bind lets the parent binder run first, then looks
 * up each required view by id, casts it to the field's type and stores it on the target. The back,
 * search and clear-history views also get a debouncing click listener that forwards to the
 * target's single onClick, which tells them apart by view id. unbind calls the parent and then
 * sets every field it bound back to null, so bind must run before the fields are used, and nothing
 * may read them after unbind.
 */
package com.zaltano.echeshi.goods.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchFragment$$ViewBinder<T extends SearchFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field in that error, so a renamed or removed id fails at bind time rather than as
    // a null field later.
    view = finder.findRequiredView(source, R.id.sp_search_type, "field 'mSpSearchType'");
    target.mSpSearchType = finder.castView(view, R.id.sp_search_type, "field 'mSpSearchType'");
    view = finder.findRequiredView(source, R.id.flow_layout_hot, "field 'mFlowLayoutHot'");
    target.mFlowLayoutHot = finder.castView(view, R.id.flow_layout_hot, "field 'mFlowLayoutHot'");
    view = finder.findRequiredView(source, R.id.rv_history, "field 'mRvHistory'");
    target.mRvHistory = finder.castView(view, R.id.rv_history, "field 'mRvHistory'");
    view = finder.findRequiredView(source, R.id.et_search_content, "field 'mEtSearchContent'");
    target.mEtSearchContent = finder.castView(view, R.id.et_search_content, "field 'mEtSearchContent'");
    // The description names both the field and onClick because this view is stored and also given
    // a click listener.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onClick'");
    target.mIvSearch = finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
    // The debouncing listener drops clicks that arrive before its posted re-enable runs on the
    // main thread, so a fast double tap on search does not start two result screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clear_history, "field 'mTvClearHistory' and method 'onClick'");
    target.mTvClearHistory = finder.castView(view, R.id.tv_clear_history, "field 'mTvClearHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_search_history, "field 'mLayoutSearchHistory'");
    target.mLayoutSearchHistory = finder.castView(view, R.id.layout_search_history, "field 'mLayoutSearchHistory'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
  }

  @Override public void unbind(T target) {
    // The parent unbind runs first so its own fields are cleared before this class clears the
    // search views.
    super.unbind(target);

    target.mSpSearchType = null;
    target.mFlowLayoutHot = null;
    target.mRvHistory = null;
    target.mEtSearchContent = null;
    target.mIvSearch = null;
    target.mTvClearHistory = null;
    target.mLayoutSearchHistory = null;
    target.mIvBack = null;
    target.mTitlebar = null;
  }
}
