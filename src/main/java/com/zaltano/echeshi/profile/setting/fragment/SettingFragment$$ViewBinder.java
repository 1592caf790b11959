/*
 * Binds the settings fragment's RecyclerView field to rv_setting and releases it. bind runs the
 * base binder first and fails with an error naming mRvSetting if the layout lacks that view;
 * unbind nulls the field after the base cleanup.
 */
package com.zaltano.echeshi.profile.setting.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class SettingFragment$$ViewBinder<T extends SettingFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.rv_setting, "field 'mRvSetting'");
    target.mRvSetting = finder.castView(view, R.id.rv_setting, "field 'mRvSetting'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mRvSetting = null;
  }
}
