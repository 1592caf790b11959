/*
 * Shows one paged list of a product's reviews, filtered by a star value. newInstance stores the
 * product id and star value as arguments, onCreate reads them back, and getPostData sends them
 * with the page numbers in an encoded string. onSuccess parses the reply into CommentList rows for
 * showSuccessView, while parse failures, non-200 statuses and request errors show the error view.
 */
package com.zaltano.echeshi.goods.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment;
import com.zaltano.echeshi.base.model.BaseModel;
import com.zaltano.echeshi.goods.adapter.GoodsCommentAdapter;
import com.zaltano.echeshi.order.common.model.CommentList;
import com.zaltano.echeshi.utils.CipherUtils;
import com.zaltano.echeshi.utils.GsonUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsCommentListFragment extends BaseListFragment
{

  @Bind(R.id.rv_comments)
  RecyclerView mRvComments;
  private String goodsId;
  private String type;
  /**
   * Row storage handed to GoodsCommentAdapter in initAdapter; showSuccessView clears it when a
   * first page arrives.
   */
  private List<CommentList.ListBean> list = new ArrayList<>();

  @Override
  public void cancelRequest()
  {
    super.cancelRequest();
  }

  @Override
  public String getUrl()
  {
    return "http://api.example/home/evaluate/listProductEvaluate";
  }


  /**
   * GoodsCommentFragment passes an empty type for its first tab and 5, 3 or 1 for the others; the
   * value is sent unchanged as evaluate_star.
   */
  public static GoodsCommentListFragment newInstance(String goodsId, String type)
  {
    Bundle args = new Bundle();
    args.putString("goodsId", goodsId);
    args.putString("type", type);
    GoodsCommentListFragment fragment = new GoodsCommentListFragment();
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
      type = getArguments().getString("type");
    }
  }

  @Override
  public int getLayoutId()
  {
    return R.layout.fragment_goods_comment_list;
  }

  @Override
  public void initView(View view, Bundle savedInstanceState)
  {
    // The adapter and RecyclerView setup are created before the base initView runs, so
    // mBaseQuickAdapter is already set during the base setup.
    initAdapter();
    super.initView(view, savedInstanceState);
  }

  private void initAdapter()
  {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    mRvComments.setLayoutManager(linearLayoutManager);
    mBaseQuickAdapter = new GoodsCommentAdapter(list);
    mRvComments.setAdapter(mBaseQuickAdapter);
    mBaseQuickAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener()
    {
      @Override
      public void onItemClick(View view, int i)
      {

      }
    });
    mRvComments.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).build());
  }

  @Override
  public ViewGroup getParentView()
  {
    return (ViewGroup) mRvComments.getParent();
  }


  /**
   * Puts the product id, page, page size, star filter and show_reply set to 1 into a JSON object
   * and returns CipherUtils' encoding of it. For example, page 2 of the 5-star tab with size 10
   * gives curr_page 2, page_number 10 and evaluate_star 5 before encoding. A JSONException is only
   * printed, so the encoding still runs on whatever was put so far.
   */
  @Override
  public String getPostData(int currentPage, int pageSize)
  {
    JSONObject jsonObject = new JSONObject();
    try
    {
      jsonObject.put("product_guid", goodsId);
      jsonObject.put("curr_page", currentPage);
      jsonObject.put("page_number", pageSize);
      jsonObject.put("evaluate_star", type);
      jsonObject.put("evaluate_star", type);
      jsonObject.put("show_reply", 1);
    } catch (JSONException e)
    {
      e.printStackTrace();
    }
    return CipherUtils.encode(jsonObject);
  }


  /**
   * currentPage is the base class's page counter. An empty first page shows the empty view, and an
   * empty later page stops further loading and adds an end footer. A non-empty first page clears
   * the old rows before the new ones go to the adapter with loading more still enabled.
   */
  private void showSuccessView(List<CommentList.ListBean> resultList)
  {
    if (resultList.size() == 0)
    {
      if (currentPage == 1)
      {
        mBaseQuickAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_default_empty, getParentView(), false));
      } else
      {
        mBaseQuickAdapter.notifyDataChangedAfterLoadMore(false);
        mBaseQuickAdapter.addFooterView(LayoutInflater.from(getContext()).inflate(R.layout.view_ecs_load_more_empty, getParentView(), false));
      }
    } else
    {
      if (currentPage == 1)
      {
        list.clear();
        mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, true);
      } else if (resultList.size() > 0)
      {
        mBaseQuickAdapter.notifyDataChangedAfterLoadMore(resultList, true);
      }
    }
    showContentView();
  }

  @Override
  public void onSuccess(String result)
  {
    super.onSuccess(result);
    try
    {
      BaseModel<CommentList> baseModel = GsonUtils.fromJson(result, new TypeToken<BaseModel<CommentList>>()
      {
      });
      // A null parse result, a status other than 200 or a JSONException from parsing all fall back
      // to the error view.
      if (baseModel == null)
      {
        showErrorView();
      } else
      {
        if (baseModel.status == 200)
        {
          showSuccessView(baseModel.result.getList());
        } else
        {
          showErrorView();
        }
      }
    } catch (JSONException e)
    {
      e.printStackTrace();
      showErrorView();
    }
  }

  @Override
  public void onError(Exception exception)
  {
    super.onError(exception);
    showErrorView();
  }

  @Override
  public String getTitle()
  {
    return null;
  }
}
