/*
 * Wires the fragment's rv_image RecyclerView into mRvImage after the base binder has bound its own
 * fields. Unbind clears the field again, so the fragment keeps no reference to the old view tree.
 */
package com.zaltano.echeshi.goods.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class GoodsOrderProcessFragment$$ViewBinder<T extends GoodsOrderProcessFragment>
  extends BaseFragment$$ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    super.bind(finder, target, source);
    View view = (View)finder.findRequiredView(source, R.id.rv_image, "field 'mRvImage'");
    target.mRvImage = (RecyclerView)finder.castView(view, R.id.rv_image, "field 'mRvImage'");
  }
  
  @Override
  public void unbind(T target)
  {
    super.unbind(target);
    target.mRvImage = null;
  }
}
