/*
 * Hosts the reviews of one product as tabbed child lists. The product id travels in the arguments
 * bundle and is read back in onCreate. getFragmentList then builds four list fragments that share
 * that id and differ only in the star filter they pass on.
 */
package com.zaltano.echeshi.goods.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.base.fragment.BaseSwitchFragment;

import java.util.Arrays;
import java.util.List;

public class GoodsCommentFragment extends BaseSwitchFragment
{

  private String goodsId;

  @Override
  public void cancelRequest()
  {

  }

  /**
   * Storing the id in the arguments bundle rather than in a field lets the framework restore it
   * when it recreates the fragment.
   */
  public static GoodsCommentFragment newInstance(String goodsId)
  {
    Bundle args = new Bundle();
    args.putString("goodsId", goodsId);
    GoodsCommentFragment fragment = new GoodsCommentFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (getArguments() != null)
    {
      goodsId = getArguments().getString("goodsId");
    }
  }

  @Override
  public String getTitle()
  {
    return "全部评价";
  }

  @Override
  public List<BaseFragment> getFragmentList()
  {
    // The first tab passes an empty star value, and the others pass 5, 3 and 1.
    BaseFragment allFragment = GoodsCommentListFragment.newInstance(goodsId, "");
    allFragment.setTabTitle("全部");
    BaseFragment goodFragment = GoodsCommentListFragment.newInstance(goodsId, "5");
    goodFragment.setTabTitle("好评");
    BaseFragment middleFragment = GoodsCommentListFragment.newInstance(goodsId, "3");
    middleFragment.setTabTitle("中评");
    BaseFragment badFragment = GoodsCommentListFragment.newInstance(goodsId, "1");
    badFragment.setTabTitle("差评");
    return Arrays.asList(allFragment, goodFragment, middleFragment, badFragment);
  }
}
