/*
 * Binds the about-us fragment's version TextView to tv_version_code and releases it. bind runs the
 * base binder first and fails with an error naming mTvVersionCode if the layout lacks that view;
 * unbind nulls the field after the base cleanup.
 */
package com.zaltano.echeshi.profile.setting.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class AboutUsFragment$$ViewBinder<T extends AboutUsFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_version_code, "field 'mTvVersionCode'");
    target.mTvVersionCode = finder.castView(view, R.id.tv_version_code, "field 'mTvVersionCode'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mTvVersionCode = null;
  }
}
