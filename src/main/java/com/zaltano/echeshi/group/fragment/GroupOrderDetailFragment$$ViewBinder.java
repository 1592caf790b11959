/*
 * Looks up each view the order-detail screen needs in a source by resource id and stores it in the
 * matching field of a GroupOrderDetailFragment, and clears those same fields again on release.
 * bind runs the parent binder first. It then asks the finder for a required view per id and casts
 * it to the field's declared type. Six of the views also get a debouncing click listener that
 * forwards to the fragment's onClick. unbind mirrors bind field by field after the parent has
 * cleared its own fields, so the fields are usable only between a bind and the next unbind.
 */
package com.zaltano.echeshi.group.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

/**
 * The type bound lets the binder work on GroupOrderDetailFragment or any subclass while still
 * writing the fields directly. Extending BaseFragment$$ViewBinder hands the fields that class
 * handles over to it through the super calls.
 */
public class GroupOrderDetailFragment$$ViewBinder<T extends GroupOrderDetailFragment> extends BaseFragment$$ViewBinder<T> {
    /**
     * Walks the layout in a fixed sequence of find, cast and, for clickable views, listener setup.
     * The finder decides how source is searched, so the same code serves whatever source the
     * caller passes.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs before any field of this class is set, and unbind below keeps the
        // same parent-first order.
        super.bind(finder, target, source);
        // A single scratch reference is reused for every lookup. Its value only matters between a
        // findRequiredView call and the castView or setOnClickListener that follow it.
        View view;
        // findRequiredView fails instead of returning null when the id is absent from the inflated
        // layout, and the quoted description names the field in that error. A layout id that is
        // removed or renamed therefore breaks at bind time, not later as a null field.
        view = finder.findRequiredView(source, R.id.tv_un_pay_group, "field 'mTvUnPayGroup'");
        // castView converts the found view to the field's declared type, TextView here. If the
        // layout holds a view of another class, it fails with the same description naming the
        // field and id.
        target.mTvUnPayGroup = finder.castView(view, R.id.tv_un_pay_group, "field 'mTvUnPayGroup'");
        view = finder.findRequiredView(source, R.id.layout_un_pay, "field 'mLayoutUnPay'");
        target.mLayoutUnPay = finder.castView(view, R.id.layout_un_pay, "field 'mLayoutUnPay'");
        view = finder.findRequiredView(source, R.id.tv_wait_group, "field 'mTvWaitGroup'");
        target.mTvWaitGroup = finder.castView(view, R.id.tv_wait_group, "field 'mTvWaitGroup'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
        target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
        // The group countdown widget is only stored here. Starting it with a time is left to the
        // fragment once order data has arrived.
        view = finder.findRequiredView(source, R.id.view_count_down, "field 'mViewCountDown'");
        target.mViewCountDown = finder.castView(view, R.id.view_count_down, "field 'mViewCountDown'");
        view = finder.findRequiredView(source, R.id.layout_wait, "field 'mLayoutWait'");
        target.mLayoutWait = finder.castView(view, R.id.layout_wait, "field 'mLayoutWait'");
        // The description names both the field and onClick because this one view serves both. An
        // error for a missing view therefore mentions both uses.
        view = finder.findRequiredView(source, R.id.layout_prepare_offer_tips, "field 'mLayoutPrepareOfferTips' and method 'onClick'");
        target.mLayoutPrepareOfferTips = finder.castView(view, R.id.layout_prepare_offer_tips, "field 'mLayoutPrepareOfferTips'");
        // DebouncingOnClickListener ignores clicks that arrive before the re-enable it posts to
        // the main thread has run, so a fast double tap reaches onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // The clicked view itself is forwarded, so the fragment's onClick tells
                        // the six sources apart only by v.getId(). target is final so the
                        // anonymous listener can capture it.
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvStoreName'");
        target.mTvStoreName = finder.castView(view, R.id.tv_store_name, "field 'mTvStoreName'");
        view = finder.findRequiredView(source, R.id.tv_store_tel, "field 'mTvStoreTel'");
        target.mTvStoreTel = finder.castView(view, R.id.tv_store_tel, "field 'mTvStoreTel'");
        view = finder.findRequiredView(source, R.id.tv_store_address, "field 'mTvStoreAddress'");
        target.mTvStoreAddress = finder.castView(view, R.id.tv_store_address, "field 'mTvStoreAddress'");
        view = finder.findRequiredView(source, R.id.layout_order_store, "field 'mLayoutOrderStore'");
        target.mLayoutOrderStore = finder.castView(view, R.id.layout_order_store, "field 'mLayoutOrderStore'");
        view = finder.findRequiredView(source, R.id.layout_goods_option_title, "field 'mLayoutGoodsOptionTitle'");
        target.mLayoutGoodsOptionTitle = finder.castView(view, R.id.layout_goods_option_title, "field 'mLayoutGoodsOptionTitle'");
        view = finder.findRequiredView(source, R.id.iv_order_goods_image, "field 'mIvOrderGoodsImage'");
        target.mIvOrderGoodsImage = finder.castView(view, R.id.iv_order_goods_image, "field 'mIvOrderGoodsImage'");
        view = finder.findRequiredView(source, R.id.tv_order_goods_name, "field 'mTvOrderGoodsName'");
        target.mTvOrderGoodsName = finder.castView(view, R.id.tv_order_goods_name, "field 'mTvOrderGoodsName'");
        view = finder.findRequiredView(source, R.id.tv_order_goods_single_price, "field 'mTvOrderGoodsSinglePrice'");
        target.mTvOrderGoodsSinglePrice = finder.castView(view, R.id.tv_order_goods_single_price, "field 'mTvOrderGoodsSinglePrice'");
        view = finder.findRequiredView(source, R.id.tv_goods_count, "field 'mTvGoodsCount'");
        target.mTvGoodsCount = finder.castView(view, R.id.tv_goods_count, "field 'mTvGoodsCount'");
        view = finder.findRequiredView(source, R.id.tv_goods_remove, "field 'mTvGoodsRemove'");
        target.mTvGoodsRemove = finder.castView(view, R.id.tv_goods_remove, "field 'mTvGoodsRemove'");
        view = finder.findRequiredView(source, R.id.tv_goods_option_count, "field 'mTvGoodsOptionCount'");
        target.mTvGoodsOptionCount = finder.castView(view, R.id.tv_goods_option_count, "field 'mTvGoodsOptionCount'");
        view = finder.findRequiredView(source, R.id.tv_goods_add, "field 'mTvGoodsAdd'");
        target.mTvGoodsAdd = finder.castView(view, R.id.tv_goods_add, "field 'mTvGoodsAdd'");
        view = finder.findRequiredView(source, R.id.layout_goods_option, "field 'mLayoutGoodsOption'");
        target.mLayoutGoodsOption = finder.castView(view, R.id.layout_goods_option, "field 'mLayoutGoodsOption'");
        view = finder.findRequiredView(source, R.id.tv_order_goods_price, "field 'mTvOrderGoodsPrice'");
        target.mTvOrderGoodsPrice = finder.castView(view, R.id.tv_order_goods_price, "field 'mTvOrderGoodsPrice'");
        view = finder.findRequiredView(source, R.id.layout_order_price, "field 'mLayoutOrderPrice'");
        target.mLayoutOrderPrice = finder.castView(view, R.id.layout_order_price, "field 'mLayoutOrderPrice'");
        // The goods row is wired to the same onClick. The fragment only acts on this tap when the
        // order's product list is not empty.
        view = finder.findRequiredView(source, R.id.layout_order_goods, "field 'mLayoutOrderGoods' and method 'onClick'");
        target.mLayoutOrderGoods = finder.castView(view, R.id.layout_order_goods, "field 'mLayoutOrderGoods'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_used, "field 'mTvUsed'");
        target.mTvUsed = finder.castView(view, R.id.tv_used, "field 'mTvUsed'");
        view = finder.findRequiredView(source, R.id.tv_surplus, "field 'mTvSurplus'");
        target.mTvSurplus = finder.castView(view, R.id.tv_surplus, "field 'mTvSurplus'");
        view = finder.findRequiredView(source, R.id.layout_use, "field 'mLayoutUse'");
        target.mLayoutUse = finder.castView(view, R.id.layout_use, "field 'mLayoutUse'");
        // This layout and layout_progress below share one handler. The fragment separates them by
        // id and opens the same process page with a different second argument.
        view = finder.findRequiredView(source, R.id.layout_c_process, "field 'mLayoutCProcess' and method 'onClick'");
        target.mLayoutCProcess = finder.castView(view, R.id.layout_c_process, "field 'mLayoutCProcess'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // Same forwarding as the other listeners; adding another clickable id means both a
        // listener here and a case in the fragment's switch.
        view = finder.findRequiredView(source, R.id.layout_progress, "field 'mLayoutProgress' and method 'onClick'");
        target.mLayoutProgress = finder.castView(view, R.id.layout_progress, "field 'mLayoutProgress'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // A tap on the member layout reaches onClick, which opens the member list for the order's
        // group.
        view = finder.findRequiredView(source, R.id.layout_group_member, "field 'mLayoutGroupMember' and method 'onClick'");
        target.mLayoutGroupMember = finder.castView(view, R.id.layout_group_member, "field 'mLayoutGroupMember'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_order_code, "field 'mTvOrderCode'");
        target.mTvOrderCode = finder.castView(view, R.id.tv_order_code, "field 'mTvOrderCode'");
        view = finder.findRequiredView(source, R.id.tv_order_status, "field 'mTvOrderStatus'");
        target.mTvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'mTvOrderStatus'");
        view = finder.findRequiredView(source, R.id.tv_pay_suc_order_price, "field 'mTvPaySucOrderPrice'");
        target.mTvPaySucOrderPrice = finder.castView(view, R.id.tv_pay_suc_order_price, "field 'mTvPaySucOrderPrice'");
        view = finder.findRequiredView(source, R.id.tv_coupon_label, "field 'mTvCouponLabel'");
        target.mTvCouponLabel = finder.castView(view, R.id.tv_coupon_label, "field 'mTvCouponLabel'");
        view = finder.findRequiredView(source, R.id.tv_pay_suc_order_coupon, "field 'mTvPaySucOrderCoupon'");
        target.mTvPaySucOrderCoupon = finder.castView(view, R.id.tv_pay_suc_order_coupon, "field 'mTvPaySucOrderCoupon'");
        view = finder.findRequiredView(source, R.id.tv_pay_suc_real_pay, "field 'mTvPaySucRealPay'");
        target.mTvPaySucRealPay = finder.castView(view, R.id.tv_pay_suc_real_pay, "field 'mTvPaySucRealPay'");
        view = finder.findRequiredView(source, R.id.tv_pay_suc_need_bill, "field 'mTvPaySucNeedBill'");
        target.mTvPaySucNeedBill = finder.castView(view, R.id.tv_pay_suc_need_bill, "field 'mTvPaySucNeedBill'");
        view = finder.findRequiredView(source, R.id.layout_need_bill, "field 'mLayoutNeedBill'");
        target.mLayoutNeedBill = finder.castView(view, R.id.layout_need_bill, "field 'mLayoutNeedBill'");
        view = finder.findRequiredView(source, R.id.tv_create_time, "field 'mTvCreateTime'");
        target.mTvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'mTvCreateTime'");
        view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'mTvPayTime'");
        target.mTvPayTime = finder.castView(view, R.id.tv_pay_time, "field 'mTvPayTime'");
        view = finder.findRequiredView(source, R.id.layout_pay_time, "field 'mLayoutPayTime'");
        target.mLayoutPayTime = finder.castView(view, R.id.layout_pay_time, "field 'mLayoutPayTime'");
        view = finder.findRequiredView(source, R.id.tv_cancel_time, "field 'mTvCancelTime'");
        target.mTvCancelTime = finder.castView(view, R.id.tv_cancel_time, "field 'mTvCancelTime'");
        view = finder.findRequiredView(source, R.id.layout_cancel_time, "field 'mLayoutCancelTime'");
        target.mLayoutCancelTime = finder.castView(view, R.id.layout_cancel_time, "field 'mLayoutCancelTime'");
        view = finder.findRequiredView(source, R.id.tv_refund_time, "field 'mTvRefundTime'");
        target.mTvRefundTime = finder.castView(view, R.id.tv_refund_time, "field 'mTvRefundTime'");
        view = finder.findRequiredView(source, R.id.layout_refund_time, "field 'mLayoutRefundTime'");
        target.mLayoutRefundTime = finder.castView(view, R.id.layout_refund_time, "field 'mLayoutRefundTime'");
        view = finder.findRequiredView(source, R.id.layout_order_goods_price, "field 'mLayoutOrderGoodsPrice'");
        target.mLayoutOrderGoodsPrice = finder.castView(view, R.id.layout_order_goods_price, "field 'mLayoutOrderGoodsPrice'");
        view = finder.findRequiredView(source, R.id.tv_cd_key, "field 'mTvCdKey'");
        target.mTvCdKey = finder.castView(view, R.id.tv_cd_key, "field 'mTvCdKey'");
        view = finder.findRequiredView(source, R.id.iv_qr, "field 'mIvQr'");
        target.mIvQr = finder.castView(view, R.id.iv_qr, "field 'mIvQr'");
        view = finder.findRequiredView(source, R.id.tv_order_dead_time, "field 'mTvOrderDeadTime'");
        target.mTvOrderDeadTime = finder.castView(view, R.id.tv_order_dead_time, "field 'mTvOrderDeadTime'");
        view = finder.findRequiredView(source, R.id.layout_qr, "field 'mLayoutQr'");
        target.mLayoutQr = finder.castView(view, R.id.layout_qr, "field 'mLayoutQr'");
        // This field is declared as a LinearLayout in the fragment, so castView checks against
        // that type, not Button, even though it is used as a button.
        view = finder.findRequiredView(source, R.id.btn_server, "field 'mBtnServer' and method 'onClick'");
        target.mBtnServer = finder.castView(view, R.id.btn_server, "field 'mBtnServer'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // The three option buttons are bound without listeners. The fragment gives them text and
        // look at run time through setButton, and binds them in the order one, three, two, which
        // is harmless because each uses its own id.
        view = finder.findRequiredView(source, R.id.btn_order_option_one, "field 'mBtnOrderOptionOne'");
        target.mBtnOrderOptionOne = finder.castView(view, R.id.btn_order_option_one, "field 'mBtnOrderOptionOne'");
        view = finder.findRequiredView(source, R.id.btn_order_option_three, "field 'mBtnOrderOptionThree'");
        target.mBtnOrderOptionThree = finder.castView(view, R.id.btn_order_option_three, "field 'mBtnOrderOptionThree'");
        view = finder.findRequiredView(source, R.id.btn_order_option_two, "field 'mBtnOrderOptionTwo'");
        target.mBtnOrderOptionTwo = finder.castView(view, R.id.btn_order_option_two, "field 'mBtnOrderOptionTwo'");
        view = finder.findRequiredView(source, R.id.tv_over_group, "field 'mTvOverGroup'");
        target.mTvOverGroup = finder.castView(view, R.id.tv_over_group, "field 'mTvOverGroup'");
        view = finder.findRequiredView(source, R.id.layout_over, "field 'mLayoutOver'");
        target.mLayoutOver = finder.castView(view, R.id.layout_over, "field 'mLayoutOver'");
        // The payment countdown is a separate widget from view_count_down. The fragment starts one
        // or the other depending on order state.
        view = finder.findRequiredView(source, R.id.view_pay_count_down, "field 'mViewPayCountDown'");
        target.mViewPayCountDown = finder.castView(view, R.id.view_pay_count_down, "field 'mViewPayCountDown'");
        // The field name mLayoutOayTimeout is taken as declared. Renaming it in the fragment
        // requires the same change here and in unbind.
        view = finder.findRequiredView(source, R.id.layout_oay_timeout, "field 'mLayoutOayTimeout'");
        target.mLayoutOayTimeout = finder.castView(view, R.id.layout_oay_timeout, "field 'mLayoutOayTimeout'");
        view = finder.findRequiredView(source, R.id.layout_refund, "field 'mLayoutRefund'");
        target.mLayoutRefund = finder.castView(view, R.id.layout_refund, "field 'mLayoutRefund'");
        // These two fields are declared without the m prefix. The binder writes them by their
        // exact names, so they must stay non-private in the fragment for this assignment to
        // compile.
        view = finder.findRequiredView(source, R.id.tv_refund_group, "field 'tvRefundGroup'");
        target.tvRefundGroup = finder.castView(view, R.id.tv_refund_group, "field 'tvRefundGroup'");
        view = finder.findRequiredView(source, R.id.tv_refund_content, "field 'tvRefundContent'");
        target.tvRefundContent = finder.castView(view, R.id.tv_refund_content, "field 'tvRefundContent'");
    }

    /**
     * Sets every field assigned in bind back to null so the fragment holds no reference to a
     * released view hierarchy. The click listeners set in bind are not removed here and stay on
     * the views themselves.
     */
    @Override
    public void unbind(T target) {
        // The parent clears its fields first, matching the parent-first order in bind.
        super.unbind(target);
        // From here on, fragment code that runs late, such as a request callback, sees null in
        // these fields and must not touch them.
        target.mTvUnPayGroup = null;
        target.mLayoutUnPay = null;
        target.mTvWaitGroup = null;
        target.mTvCount = null;
        target.mViewCountDown = null;
        target.mLayoutWait = null;
        target.mLayoutPrepareOfferTips = null;
        target.mTvStoreName = null;
        target.mTvStoreTel = null;
        target.mTvStoreAddress = null;
        target.mLayoutOrderStore = null;
        target.mLayoutGoodsOptionTitle = null;
        target.mIvOrderGoodsImage = null;
        target.mTvOrderGoodsName = null;
        target.mTvOrderGoodsSinglePrice = null;
        target.mTvGoodsCount = null;
        target.mTvGoodsRemove = null;
        target.mTvGoodsOptionCount = null;
        target.mTvGoodsAdd = null;
        target.mLayoutGoodsOption = null;
        target.mTvOrderGoodsPrice = null;
        target.mLayoutOrderPrice = null;
        target.mLayoutOrderGoods = null;
        target.mTvUsed = null;
        target.mTvSurplus = null;
        target.mLayoutUse = null;
        target.mLayoutCProcess = null;
        target.mLayoutProgress = null;
        target.mLayoutGroupMember = null;
        target.mTvOrderCode = null;
        target.mTvOrderStatus = null;
        target.mTvPaySucOrderPrice = null;
        target.mTvCouponLabel = null;
        target.mTvPaySucOrderCoupon = null;
        target.mTvPaySucRealPay = null;
        target.mTvPaySucNeedBill = null;
        target.mLayoutNeedBill = null;
        target.mTvCreateTime = null;
        target.mTvPayTime = null;
        target.mLayoutPayTime = null;
        target.mTvCancelTime = null;
        target.mLayoutCancelTime = null;
        target.mTvRefundTime = null;
        target.mLayoutRefundTime = null;
        target.mLayoutOrderGoodsPrice = null;
        target.mTvCdKey = null;
        target.mIvQr = null;
        target.mTvOrderDeadTime = null;
        target.mLayoutQr = null;
        target.mBtnServer = null;
        target.mBtnOrderOptionOne = null;
        target.mBtnOrderOptionThree = null;
        target.mBtnOrderOptionTwo = null;
        target.mTvOverGroup = null;
        target.mLayoutOver = null;
        target.mViewPayCountDown = null;
        target.mLayoutOayTimeout = null;
        target.mLayoutRefund = null;
        target.tvRefundGroup = null;
        // This is the last of the fields listed in bind; a field added to bind needs its own null
        // line here too.
        target.tvRefundContent = null;
    }
}
