/*
 * Shows a static screen: the fragment only inflates fragment_goods_cprocess without attaching it
 * to the container, and holds no state or logic.
 */
package com.zaltano.echeshi.goods.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltano.echeshi.R;

public class GoodsCProcessFragment extends Fragment
{
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.fragment_goods_cprocess, container, false);
  }
}
