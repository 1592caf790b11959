/*
 * Copies ProcessActivity's views into its fields: bind looks each one up by id in the given
 * source, casts it and stores it, and unbind clears the same six fields. ButterKnife.bind in
 * ProcessActivity.onCreate runs bind, so the layout must already be set by then.
 */
package com.zaltano.echeshi.profile.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;

public class ProcessActivity$$ViewBinder<T extends ProcessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception quoting this field description when the id is
    // absent, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.view_rb, "field 'mViewRb'");
    target.mViewRb = finder.castView(view, R.id.view_rb, "field 'mViewRb'");
    view = finder.findRequiredView(source, R.id.rb_b, "field 'mRbB'");
    target.mRbB = finder.castView(view, R.id.rb_b, "field 'mRbB'");
    view = finder.findRequiredView(source, R.id.rb_c, "field 'mRbC'");
    target.mRbC = finder.castView(view, R.id.rb_c, "field 'mRbC'");
    // This lookup also wires clicks: iv_back gets a debouncing listener that forwards to onClick,
    // filtering rapid repeat taps so one burst does not call finish several times.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_toolbar, "field 'mLayoutToolbar'");
    target.mLayoutToolbar = finder.castView(view, R.id.layout_toolbar, "field 'mLayoutToolbar'");
  }

  @Override public void unbind(T target) {
    target.mViewpager = null;
    target.mViewRb = null;
    target.mRbB = null;
    target.mRbC = null;
    target.mIvBack = null;
    target.mLayoutToolbar = null;
  }
}
