/*
 * Binds the views of GroupGoodsFragment's layout into the fragment's fields and wires its click
 * handlers, after letting the base fragment's binder bind its own fields first. bind looks up each
 * view by id in the source, casts it to the type of the target field and assigns it. Six of the
 * views also get a listener that forwards to the fragment's single onClick, which tells them apart
 * by view id. unbind clears every field assigned here, so the fragment keeps no view references
 * once ButterKnife.unbind is called from its onDestroyView.
 */
package com.zaltano.echeshi.group.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;

public class GroupGoodsFragment$$ViewBinder<T extends com.zaltano.echeshi.group.fragment.GroupGoodsFragment> extends com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder<T> {
  /**
   * Called through ButterKnife.bind with the fragment as target and its root view as source. The
   * base binder runs first, so fields declared in BaseFragment are set before these.
   * findRequiredView throws an exception naming the field when an id is absent from the inflated
   * layout, so every id used here must exist in the fragment's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // A single local is reused for each lookup; it only matters for the ids that go on to get a
    // click listener.
    View view;
    view = finder.findRequiredView(source, R.id.cb_banner, "field 'mCbBanner'");
    // castView casts to the declared type of the target field and throws an exception naming the
    // field if the view in the layout has a different class.
    target.mCbBanner = finder.castView(view, R.id.cb_banner, "field 'mCbBanner'");
    view = finder.findRequiredView(source, R.id.layout_rush_buy_tips, "field 'mLayoutRushBuyTips'");
    target.mLayoutRushBuyTips = finder.castView(view, R.id.layout_rush_buy_tips, "field 'mLayoutRushBuyTips'");
    view = finder.findRequiredView(source, R.id.tv_recommen_label, "field 'mTvRecommenLabel'");
    target.mTvRecommenLabel = finder.castView(view, R.id.tv_recommen_label, "field 'mTvRecommenLabel'");
    view = finder.findRequiredView(source, R.id.tv_coustom_label, "field 'mTvCoustomLabel'");
    target.mTvCoustomLabel = finder.castView(view, R.id.tv_coustom_label, "field 'mTvCoustomLabel'");
    view = finder.findRequiredView(source, R.id.layout_goods_label, "field 'mLayoutGoodsLabel'");
    target.mLayoutGoodsLabel = finder.castView(view, R.id.layout_goods_label, "field 'mLayoutGoodsLabel'");
    view = finder.findRequiredView(source, R.id.tv_goods_title, "field 'mTvGoodsTitle'");
    target.mTvGoodsTitle = finder.castView(view, R.id.tv_goods_title, "field 'mTvGoodsTitle'");
    view = finder.findRequiredView(source, R.id.tv_goods_desc, "field 'mTvGoodsDesc'");
    target.mTvGoodsDesc = finder.castView(view, R.id.tv_goods_desc, "field 'mTvGoodsDesc'");
    view = finder.findRequiredView(source, R.id.tv_group_price, "field 'mTvGroupPrice'");
    target.mTvGroupPrice = finder.castView(view, R.id.tv_group_price, "field 'mTvGroupPrice'");
    view = finder.findRequiredView(source, R.id.tv_time_prefix, "field 'mTvTimePrefix'");
    target.mTvTimePrefix = finder.castView(view, R.id.tv_time_prefix, "field 'mTvTimePrefix'");
    view = finder.findRequiredView(source, R.id.view_count_down, "field 'mViewCountDown'");
    // The countdown widget is bound like any other view; the fragment starts it later, and only
    // when joining an existing group.
    target.mViewCountDown = finder.castView(view, R.id.view_count_down, "field 'mViewCountDown'");
    view = finder.findRequiredView(source, R.id.iv_label_icon, "field 'mIvLabelIcon'");
    target.mIvLabelIcon = finder.castView(view, R.id.iv_label_icon, "field 'mIvLabelIcon'");
    view = finder.findRequiredView(source, R.id.tv_label_title, "field 'mTvLabelTitle'");
    target.mTvLabelTitle = finder.castView(view, R.id.tv_label_title, "field 'mTvLabelTitle'");
    view = finder.findRequiredView(source, R.id.layout_label, "field 'mLayoutLabel'");
    target.mLayoutLabel = finder.castView(view, R.id.layout_label, "field 'mLayoutLabel'");
    view = finder.findRequiredView(source, R.id.layout_store_label, "field 'mLayoutStoreLabel'");
    target.mLayoutStoreLabel = finder.castView(view, R.id.layout_store_label, "field 'mLayoutStoreLabel'");
    view = finder.findRequiredView(source, R.id.tv_comment_cnt, "field 'mTvCommentCnt'");
    target.mTvCommentCnt = finder.castView(view, R.id.tv_comment_cnt, "field 'mTvCommentCnt'");
    view = finder.findRequiredView(source, R.id.iv_goods_comment_user_head, "field 'mIvGoodsCommentUserHead'");
    target.mIvGoodsCommentUserHead = finder.castView(view, R.id.iv_goods_comment_user_head, "field 'mIvGoodsCommentUserHead'");
    view = finder.findRequiredView(source, R.id.tv_goods_comment_user_phone, "field 'mTvGoodsCommentUserPhone'");
    target.mTvGoodsCommentUserPhone = finder.castView(view, R.id.tv_goods_comment_user_phone, "field 'mTvGoodsCommentUserPhone'");
    view = finder.findRequiredView(source, R.id.tv_goods_comment_date, "field 'mTvGoodsCommentDate'");
    target.mTvGoodsCommentDate = finder.castView(view, R.id.tv_goods_comment_date, "field 'mTvGoodsCommentDate'");
    view = finder.findRequiredView(source, R.id.layout_goods_comment_user, "field 'mLayoutGoodsCommentUser'");
    target.mLayoutGoodsCommentUser = finder.castView(view, R.id.layout_goods_comment_user, "field 'mLayoutGoodsCommentUser'");
    view = finder.findRequiredView(source, R.id.tv_goods_comment, "field 'mTvGoodsComment'");
    target.mTvGoodsComment = finder.castView(view, R.id.tv_goods_comment, "field 'mTvGoodsComment'");
    // The description names both the field and the method, so a missing view produces an error
    // that mentions both bindings.
    view = finder.findRequiredView(source, R.id.layout_goods_comment, "field 'mLayoutGoodsComment' and method 'onClick'");
    target.mLayoutGoodsComment = finder.castView(view, R.id.layout_goods_comment, "field 'mLayoutGoodsComment'");
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the main loop has
    // run again after an accepted click, so a quick double tap reaches onClick only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Same forwarding as for the comment block; onClick switches on the view id to open the detail
    // page.
    view = finder.findRequiredView(source, R.id.layout_goods_details, "field 'mLayoutGoodsDetails' and method 'onClick'");
    target.mLayoutGoodsDetails = finder.castView(view, R.id.layout_goods_details, "field 'mLayoutGoodsDetails'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_store_logo, "field 'mTvStoreLogo'");
    target.mTvStoreLogo = finder.castView(view, R.id.tv_store_logo, "field 'mTvStoreLogo'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvStoreName'");
    target.mTvStoreName = finder.castView(view, R.id.tv_store_name, "field 'mTvStoreName'");
    view = finder.findRequiredView(source, R.id.tv_store_level, "field 'mTvStoreLevel'");
    target.mTvStoreLevel = finder.castView(view, R.id.tv_store_level, "field 'mTvStoreLevel'");
    view = finder.findRequiredView(source, R.id.rb_store_score, "field 'mRbStoreScore'");
    target.mRbStoreScore = finder.castView(view, R.id.rb_store_score, "field 'mRbStoreScore'");
    view = finder.findRequiredView(source, R.id.tv_store_score, "field 'mTvStoreScore'");
    target.mTvStoreScore = finder.castView(view, R.id.tv_store_score, "field 'mTvStoreScore'");
    // The phone icon is both stored in a field and forwarded to onClick, which opens the store's
    // call dialog.
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone' and method 'onClick'");
    target.mIvPhone = finder.castView(view, R.id.iv_phone, "field 'mIvPhone'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_goods_store, "field 'mLayoutGoodsStore' and method 'onClick'");
    target.mLayoutGoodsStore = finder.castView(view, R.id.layout_goods_store, "field 'mLayoutGoodsStore'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The server entry is bound to a LinearLayout field, and castView checks against that declared
    // type, not against what the id suggests.
    view = finder.findRequiredView(source, R.id.btn_server, "field 'mBtnServer' and method 'onClick'");
    target.mBtnServer = finder.castView(view, R.id.btn_server, "field 'mBtnServer'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_person_count, "field 'mTvPersonCount'");
    target.mTvPersonCount = finder.castView(view, R.id.tv_person_count, "field 'mTvPersonCount'");
    // The buy button forwards to onClick, which routes its id to pay().
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'onClick'");
    target.mBtnBuy = finder.castView(view, R.id.btn_buy, "field 'mBtnBuy'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The bottom sheet container is only stored; no listener is attached to it.
    view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'mBottomSheet'");
    target.mBottomSheet = finder.castView(view, R.id.bottom_sheet, "field 'mBottomSheet'");
  }

  /**
   * Runs the base unbind first, then nulls all 33 fields set in bind so the detached view tree is
   * no longer reachable from the fragment instance.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mCbBanner = null;
    target.mLayoutRushBuyTips = null;
    target.mTvRecommenLabel = null;
    target.mTvCoustomLabel = null;
    target.mLayoutGoodsLabel = null;
    target.mTvGoodsTitle = null;
    target.mTvGoodsDesc = null;
    target.mTvGroupPrice = null;
    target.mTvTimePrefix = null;
    target.mViewCountDown = null;
    target.mIvLabelIcon = null;
    target.mTvLabelTitle = null;
    target.mLayoutLabel = null;
    target.mLayoutStoreLabel = null;
    target.mTvCommentCnt = null;
    target.mIvGoodsCommentUserHead = null;
    target.mTvGoodsCommentUserPhone = null;
    target.mTvGoodsCommentDate = null;
    target.mLayoutGoodsCommentUser = null;
    target.mTvGoodsComment = null;
    target.mLayoutGoodsComment = null;
    target.mLayoutGoodsDetails = null;
    target.mTvStoreLogo = null;
    target.mTvStoreName = null;
    target.mTvStoreLevel = null;
    target.mRbStoreScore = null;
    target.mTvStoreScore = null;
    target.mIvPhone = null;
    target.mLayoutGoodsStore = null;
    target.mBtnServer = null;
    target.mTvPersonCount = null;
    target.mBtnBuy = null;
    target.mBottomSheet = null;
  }
}
