/*
 * Binds a RushBuyFragment's progress bar and web view fields to views found by id, after the base
 * binder fills inherited fields, and nulls both fields again on unbind.
 */
package com.zaltano.echeshi.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class RushBuyFragment$$ViewBinder<T extends RushBuyFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Required lookup: if no view with this id exists, ButterKnife fails with an error naming this
    // field.
    view = finder.findRequiredView(source, R.id.webView_progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.webView_progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling drops references to the views.
    target.progressBar = null;
    target.webView = null;
  }
}
