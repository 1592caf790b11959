/*
 * Connects the fragment's image list and description field to their views. bind runs the base
 * binding first, then finds each view by id in source and casts it into the target field; a
 * missing view makes the lookup fail. unbind runs the base unbind, then sets both fields back to
 * null.
 */
package com.zaltano.echeshi.business.order.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class OrderBusinessAddInfoFragment$$ViewBinder<T extends OrderBusinessAddInfoFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rv_image, "field 'mRvImage'");
    target.mRvImage = finder.castView(view, R.id.rv_image, "field 'mRvImage'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRvImage = null;
    target.mEtContent = null;
  }
}
