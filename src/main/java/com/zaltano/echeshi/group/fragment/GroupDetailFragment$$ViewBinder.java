/*
 * Binds the detail fragment's layout views to its fields and wires eight of those views to the
 * fragment's single click handler. bind first lets the base binder handle the inherited fields,
 * then looks up each view by id, casts it to the field's type and stores it on the target. unbind
 * reverses this by letting the base class clear its fields and then nulling every field that bind
 * set here. The fragment calls bind with its root view after inflation and unbind when its view is
 * destroyed.
 */
package com.zaltano.echeshi.group.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;

public class GroupDetailFragment$$ViewBinder<T extends com.zaltano.echeshi.group.fragment.GroupDetailFragment> extends com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder<T> {
  /**
   * The source is the fragment's root view. The quoted strings only name the field or method in
   * the exception that ButterKnife throws when a view is absent or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This runs before the subclass lookups, so the fields declared by the base fragment are
    // filled first, and a missing base view fails before any of the fields here are set.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws rather than returning null, so every id below must exist in the
    // layout passed as source.
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    // castView's return type is inferred from the field, so the same call yields a TextView here
    // and an EditText for the group name field.
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.view_count_down, "field 'mViewCountDown'");
    target.mViewCountDown = finder.castView(view, R.id.view_count_down, "field 'mViewCountDown'");
    // This view both fills a field and gets a listener, so one lookup serves both purposes and the
    // field is assigned before the listener is attached.
    view = finder.findRequiredView(source, R.id.tv_log, "field 'mTvLog' and method 'onClick'");
    target.mTvLog = finder.castView(view, R.id.tv_log, "field 'mTvLog'");
    // Each of these listeners debounces rapid repeat taps, then hands the tapped view to the
    // fragment's onClick. That method tells the eight sources apart by view id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_group_name, "field 'mTvGroupName'");
    target.mTvGroupName = finder.castView(view, R.id.tv_group_name, "field 'mTvGroupName'");
    view = finder.findRequiredView(source, R.id.iv_goods, "field 'mIvGoods'");
    target.mIvGoods = finder.castView(view, R.id.iv_goods, "field 'mIvGoods'");
    view = finder.findRequiredView(source, R.id.tv_goods, "field 'mTvGoods'");
    target.mTvGoods = finder.castView(view, R.id.tv_goods, "field 'mTvGoods'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_store, "field 'mTvStore'");
    target.mTvStore = finder.castView(view, R.id.tv_store, "field 'mTvStore'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    view = finder.findRequiredView(source, R.id.tv_group_count, "field 'mTvGroupCount'");
    target.mTvGroupCount = finder.castView(view, R.id.tv_group_count, "field 'mTvGroupCount'");
    // The member row is a layout container rather than a button, but it is clickable through the
    // same shared handler.
    view = finder.findRequiredView(source, R.id.layout_member, "field 'mLayoutMember' and method 'onClick'");
    target.mLayoutMember = finder.castView(view, R.id.layout_member, "field 'mLayoutMember'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_un_pay, "field 'mIvUnPay'");
    target.mIvUnPay = finder.castView(view, R.id.iv_un_pay, "field 'mIvUnPay'");
    view = finder.findRequiredView(source, R.id.iv_wait, "field 'mIvWait'");
    target.mIvWait = finder.castView(view, R.id.iv_wait, "field 'mIvWait'");
    view = finder.findRequiredView(source, R.id.iv_over, "field 'mIvOver'");
    target.mIvOver = finder.castView(view, R.id.iv_over, "field 'mIvOver'");
    view = finder.findRequiredView(source, R.id.tv_log_empty, "field 'mTvLogEmpty'");
    target.mTvLogEmpty = finder.castView(view, R.id.tv_log_empty, "field 'mTvLogEmpty'");
    view = finder.findRequiredView(source, R.id.tv_log_action, "field 'mTvLogAction'");
    target.mTvLogAction = finder.castView(view, R.id.tv_log_action, "field 'mTvLogAction'");
    view = finder.findRequiredView(source, R.id.tv_log_group, "field 'mTvLogGroup'");
    target.mTvLogGroup = finder.castView(view, R.id.tv_log_group, "field 'mTvLogGroup'");
    view = finder.findRequiredView(source, R.id.tv_log_count, "field 'mTvLogCount'");
    target.mTvLogCount = finder.castView(view, R.id.tv_log_count, "field 'mTvLogCount'");
    view = finder.findRequiredView(source, R.id.tv_log_time, "field 'mTvLogTime'");
    target.mTvLogTime = finder.castView(view, R.id.tv_log_time, "field 'mTvLogTime'");
    view = finder.findRequiredView(source, R.id.layout_log, "field 'mLayoutLog'");
    target.mLayoutLog = finder.castView(view, R.id.layout_log, "field 'mLayoutLog'");
    view = finder.findRequiredView(source, R.id.layout_log_option, "field 'mLayoutLogOption'");
    target.mLayoutLogOption = finder.castView(view, R.id.layout_log_option, "field 'mLayoutLogOption'");
    // The agree, disagree, revocation, edit, join and merge buttons that follow all share one
    // pattern. Each is bound to its field and routed to onClick, which picks the action from the
    // view's id.
    view = finder.findRequiredView(source, R.id.btn_agree, "field 'mBtnAgree' and method 'onClick'");
    target.mBtnAgree = finder.castView(view, R.id.btn_agree, "field 'mBtnAgree'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_disagree, "field 'mBtnDisagree' and method 'onClick'");
    target.mBtnDisagree = finder.castView(view, R.id.btn_disagree, "field 'mBtnDisagree'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_revocation, "field 'mBtnRevocation' and method 'onClick'");
    target.mBtnRevocation = finder.castView(view, R.id.btn_revocation, "field 'mBtnRevocation'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'mBtnEdit' and method 'onClick'");
    target.mBtnEdit = finder.castView(view, R.id.btn_edit, "field 'mBtnEdit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_ruhuo, "field 'mBtnRuhuo' and method 'onClick'");
    target.mBtnRuhuo = finder.castView(view, R.id.btn_ruhuo, "field 'mBtnRuhuo'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_shoubian, "field 'mBtnShoubian' and method 'onClick'");
    target.mBtnShoubian = finder.castView(view, R.id.btn_shoubian, "field 'mBtnShoubian'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The last three bindings are display-only: a prefix label, the success-time label and the
    // option row. They get no listener.
    view = finder.findRequiredView(source, R.id.tv_prefix, "field 'mTvPrefix'");
    target.mTvPrefix = finder.castView(view, R.id.tv_prefix, "field 'mTvPrefix'");
    view = finder.findRequiredView(source, R.id.tv_success_time, "field 'mTvSuccessTime'");
    target.mTvSuccessTime = finder.castView(view, R.id.tv_success_time, "field 'mTvSuccessTime'");
    view = finder.findRequiredView(source, R.id.layout_option, "field 'mLayoutOption'");
    target.mLayoutOption = finder.castView(view, R.id.layout_option, "field 'mLayoutOption'");
  }

  /**
   * Clearing the references lets the destroyed view hierarchy be collected while the fragment
   * instance lives on. The listeners stay on the old views but are dropped with them.
   */
  @Override public void unbind(T target) {
    // The base fields are cleared before this class's own fields, which is the reverse of bind
    // only at the class level. The order is harmless because each step just assigns null.
    super.unbind(target);

    // The same thirty fields that bind assigned are nulled here. Any view field added to bind must
    // also be cleared in this list.
    target.mTvTip = null;
    target.mViewCountDown = null;
    target.mTvLog = null;
    target.mTvGroupName = null;
    target.mIvGoods = null;
    target.mTvGoods = null;
    target.mTvPrice = null;
    target.mTvStore = null;
    target.mTvCount = null;
    target.mTvGroupCount = null;
    target.mLayoutMember = null;
    target.mIvUnPay = null;
    target.mIvWait = null;
    target.mIvOver = null;
    target.mTvLogEmpty = null;
    target.mTvLogAction = null;
    target.mTvLogGroup = null;
    target.mTvLogCount = null;
    target.mTvLogTime = null;
    target.mLayoutLog = null;
    target.mLayoutLogOption = null;
    target.mBtnAgree = null;
    target.mBtnDisagree = null;
    target.mBtnRevocation = null;
    target.mBtnEdit = null;
    target.mBtnRuhuo = null;
    target.mBtnShoubian = null;
    target.mTvPrefix = null;
    target.mTvSuccessTime = null;
    target.mLayoutOption = null;
  }
}
