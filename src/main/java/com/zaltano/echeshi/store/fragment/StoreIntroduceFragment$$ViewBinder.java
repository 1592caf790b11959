/*
 * Binds the WebView field of StoreIntroduceFragment for ButterKnife, and clears it on unbind,
 * after the base binder has handled the inherited fields.
 */
package com.zaltano.echeshi.store.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class StoreIntroduceFragment$$ViewBinder<T extends StoreIntroduceFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails when wv_store is missing from the layout; the string names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.wv_store, "field 'mWvStore'");
    target.mWvStore = finder.castView(view, R.id.wv_store, "field 'mWvStore'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    // Clearing the reference on unbind keeps the fragment from holding the WebView after its views
    // are gone.
    target.mWvStore = null;
  }
}
