/*
 * Connects a ProfileFragment to its inflated layout. bind looks up each view by id in the source
 * and stores it in the matching package-visible field of the target. For clickable ids it also
 * attaches a listener that forwards to the target's one onClick(View) method, and unbind clears
 * the fields again. Both methods call the superclass first, so BaseFragment's own bindings are
 * handled before this class's fields. Every lookup uses findRequiredView, so the layout must
 * contain every id listed here or binding fails, with the description string in the error;
 * castView likewise fails if a view is not of the field's declared type.
 */
package com.zaltano.echeshi.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;

/**
 * T is bounded by ProfileFragment so the binder can write the fragment's package-private fields
 * directly, which works because both classes are declared in the same package.
 */
public class ProfileFragment$$ViewBinder<T extends com.zaltano.echeshi.main.fragment.ProfileFragment> extends com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder<T> {
  /**
   * The single local view is reused for every lookup, so no listener captures it; each listener
   * receives the clicked view as p0 instead.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // mTvUnReadCount is declared as a plain View, so the found view is assigned without going
    // through castView.
    view = finder.findRequiredView(source, R.id.tv_un_read_count, "field 'mTvUnReadCount'");
    target.mTvUnReadCount = view;
    // The description names both a field and onClick because this id is stored and also gets a
    // listener; the text only appears in the error if the view is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_toolbar_message, "field 'mTvToolbarMessage' and method 'onClick'");
    target.mTvToolbarMessage = finder.castView(view, R.id.tv_toolbar_message, "field 'mTvToolbarMessage'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has run a posted re-enable, so a quick double tap on one row, or taps on two rows, start
    // only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener in this method forwards to the same target.onClick, which tells the
        // sources apart by view id, so a new clickable id needs both a listener here and a case in
        // that switch.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    // The title bar is bound without a listener; the fragment only replaces its layout params.
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.btn_sign, "field 'mBtnSign' and method 'onClick'");
    target.mBtnSign = finder.castView(view, R.id.btn_sign, "field 'mBtnSign'");
    // The listener is attached whether or not the sign button is visible; the fragment hides it
    // for a logged-out user.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_profile_head, "field 'mIvProfileHead'");
    target.mIvProfileHead = finder.castView(view, R.id.iv_profile_head, "field 'mIvProfileHead'");
    view = finder.findRequiredView(source, R.id.tv_profile_username, "field 'mTvProfileUsername'");
    target.mTvProfileUsername = finder.castView(view, R.id.tv_profile_username, "field 'mTvProfileUsername'");
    view = finder.findRequiredView(source, R.id.layout_profile_edit, "field 'mLayoutProfileEdit'");
    target.mLayoutProfileEdit = finder.castView(view, R.id.layout_profile_edit, "field 'mLayoutProfileEdit'");
    // This is the row that opens profile editing, while layout_profile_edit above is bound only so
    // the fragment can show or hide it.
    view = finder.findRequiredView(source, R.id.layout_profile_login, "field 'mLayoutProfileLogin' and method 'onClick'");
    target.mLayoutProfileLogin = finder.castView(view, R.id.layout_profile_login, "field 'mLayoutProfileLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_order_center, "field 'mLayoutOrderCenter' and method 'onClick'");
    target.mLayoutOrderCenter = finder.castView(view, R.id.layout_order_center, "field 'mLayoutOrderCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pay, use and comment groups each bind an icon, a count badge, a label and a clickable
    // row; the fragment's count handler updates the first three by array index.
    view = finder.findRequiredView(source, R.id.iv_profile_prepare_pay, "field 'mIvProfilePreparePay'");
    target.mIvProfilePreparePay = finder.castView(view, R.id.iv_profile_prepare_pay, "field 'mIvProfilePreparePay'");
    view = finder.findRequiredView(source, R.id.tv_prepare_pay_cnt, "field 'mTvPreparePayCnt'");
    target.mTvPreparePayCnt = finder.castView(view, R.id.tv_prepare_pay_cnt, "field 'mTvPreparePayCnt'");
    view = finder.findRequiredView(source, R.id.tv_prepare_pay, "field 'mTvPreparePay'");
    target.mTvPreparePay = finder.castView(view, R.id.tv_prepare_pay, "field 'mTvPreparePay'");
    view = finder.findRequiredView(source, R.id.layout_prepare_pay, "field 'mLayoutPreparePay' and method 'onClick'");
    target.mLayoutPreparePay = finder.castView(view, R.id.layout_prepare_pay, "field 'mLayoutPreparePay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_profile_prepare_use, "field 'mIvProfilePrepareUse'");
    target.mIvProfilePrepareUse = finder.castView(view, R.id.iv_profile_prepare_use, "field 'mIvProfilePrepareUse'");
    view = finder.findRequiredView(source, R.id.tv_prepare_use_cnt, "field 'mTvPrepareUseCnt'");
    target.mTvPrepareUseCnt = finder.castView(view, R.id.tv_prepare_use_cnt, "field 'mTvPrepareUseCnt'");
    view = finder.findRequiredView(source, R.id.tv_prepare_use, "field 'mTvPrepareUse'");
    target.mTvPrepareUse = finder.castView(view, R.id.tv_prepare_use, "field 'mTvPrepareUse'");
    view = finder.findRequiredView(source, R.id.layout_prepare_use, "field 'mLayoutPrepareUse' and method 'onClick'");
    target.mLayoutPrepareUse = finder.castView(view, R.id.layout_prepare_use, "field 'mLayoutPrepareUse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The receive group binds only an icon and a row, with no count or label view, so the
    // order-count handler never changes it.
    view = finder.findRequiredView(source, R.id.iv_profile_prepare_receive, "field 'mIvProfilePrepareReceive'");
    target.mIvProfilePrepareReceive = finder.castView(view, R.id.iv_profile_prepare_receive, "field 'mIvProfilePrepareReceive'");
    view = finder.findRequiredView(source, R.id.layout_prepare_receive, "field 'mLayoutPrepareReceive' and method 'onClick'");
    target.mLayoutPrepareReceive = finder.castView(view, R.id.layout_prepare_receive, "field 'mLayoutPrepareReceive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_profile_prepare_comment, "field 'mIvProfilePrepareComment'");
    target.mIvProfilePrepareComment = finder.castView(view, R.id.iv_profile_prepare_comment, "field 'mIvProfilePrepareComment'");
    view = finder.findRequiredView(source, R.id.tv_prepare_comment_cnt, "field 'mTvPrepareCommentCnt'");
    target.mTvPrepareCommentCnt = finder.castView(view, R.id.tv_prepare_comment_cnt, "field 'mTvPrepareCommentCnt'");
    view = finder.findRequiredView(source, R.id.tv_prepare_comment, "field 'mTvPrepareComment'");
    target.mTvPrepareComment = finder.castView(view, R.id.tv_prepare_comment, "field 'mTvPrepareComment'");
    view = finder.findRequiredView(source, R.id.layout_prepare_comment, "field 'mLayoutPrepareComment' and method 'onClick'");
    target.mLayoutPrepareComment = finder.castView(view, R.id.layout_prepare_comment, "field 'mLayoutPrepareComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The member, integral, prize, bid, QR, address and business-order rows that follow all use
    // the same field-plus-forwarding-listener pattern.
    view = finder.findRequiredView(source, R.id.layout_member, "field 'mLayoutMember' and method 'onClick'");
    target.mLayoutMember = finder.castView(view, R.id.layout_member, "field 'mLayoutMember'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_integral, "field 'mLayoutIntegral' and method 'onClick'");
    target.mLayoutIntegral = finder.castView(view, R.id.layout_integral, "field 'mLayoutIntegral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_prize, "field 'mLayoutPrize' and method 'onClick'");
    target.mLayoutPrize = finder.castView(view, R.id.layout_prize, "field 'mLayoutPrize'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_bid, "field 'mLayoutBid' and method 'onClick'");
    target.mLayoutBid = finder.castView(view, R.id.layout_bid, "field 'mLayoutBid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_qr, "field 'mBtnQr' and method 'onClick'");
    target.mBtnQr = finder.castView(view, R.id.btn_qr, "field 'mBtnQr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_address, "field 'mLayoutAddress' and method 'onClick'");
    target.mLayoutAddress = finder.castView(view, R.id.layout_address, "field 'mLayoutAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_business_order, "field 'mLayoutBusinessOrder' and method 'onClick'");
    target.mLayoutBusinessOrder = finder.castView(view, R.id.layout_business_order, "field 'mLayoutBusinessOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text only, with no listener; the fragment switches its wording according to the user's type.
    view = finder.findRequiredView(source, R.id.tv_business_label, "field 'mTvBusinessLabel'");
    target.mTvBusinessLabel = finder.castView(view, R.id.tv_business_label, "field 'mTvBusinessLabel'");
    // The last three ids get a listener but no field, so there is nothing for unbind to clear for
    // them and the views are reached only through p0.
    view = finder.findRequiredView(source, R.id.layout_group, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_activity_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields assigned in bind, so the fragment keeps no references into a
   * destroyed view hierarchy; the click listeners are left on the views themselves.
   */
  @Override public void unbind(T target) {
    // BaseFragment's own bindings are cleared before the fields of this class.
    super.unbind(target);
    target.mTvUnReadCount = null;
    target.mTvToolbarMessage = null;
    target.mTitlebar = null;
    target.mBtnSign = null;
    target.mIvProfileHead = null;
    target.mTvProfileUsername = null;
    target.mLayoutProfileEdit = null;
    target.mLayoutProfileLogin = null;
    target.mLayoutOrderCenter = null;
    target.mIvProfilePreparePay = null;
    target.mTvPreparePayCnt = null;
    target.mTvPreparePay = null;
    target.mLayoutPreparePay = null;
    target.mIvProfilePrepareUse = null;
    target.mTvPrepareUseCnt = null;
    target.mTvPrepareUse = null;
    target.mLayoutPrepareUse = null;
    target.mIvProfilePrepareReceive = null;
    target.mLayoutPrepareReceive = null;
    target.mIvProfilePrepareComment = null;
    target.mTvPrepareCommentCnt = null;
    target.mTvPrepareComment = null;
    target.mLayoutPrepareComment = null;
    target.mLayoutMember = null;
    target.mLayoutIntegral = null;
    target.mLayoutPrize = null;
    target.mLayoutBid = null;
    target.mBtnQr = null;
    target.mLayoutAddress = null;
    target.mLayoutBusinessOrder = null;
    target.mTvBusinessLabel = null;
  }
}
