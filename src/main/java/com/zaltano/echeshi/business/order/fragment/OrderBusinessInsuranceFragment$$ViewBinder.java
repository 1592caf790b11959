/*
 * Looks up each view the insurance order fragment needs in its inflated layout and casts it to the
 * type of the matching field. It stores each view in that field and attaches click listeners that
 * all forward to the fragment's single onClick method. bind must run after the layout exists and
 * before the fragment touches any of these fields. unbind later clears the same fields so the
 * fragment stops holding the views. Both methods first hand off to the base fragment binder, so
 * fields declared in the base class are set and cleared in the same pass.
 */
package com.zaltano.echeshi.business.order.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

/**
 * Generic over T so the same binder serves the fragment and any subclass of it, while writing
 * straight to the fragment's package-visible fields.
 */
public class OrderBusinessInsuranceFragment$$ViewBinder<T extends OrderBusinessInsuranceFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Lets the base binder fill the inherited fields before this class's own views are looked
        // up, so a failure there stops binding before any field here is set.
        super.bind(finder, target, source);

        // One local is reused for each lookup; the click listeners below capture the final target,
        // not this variable, so reassigning it after a listener is attached does not change what
        // that listener calls.
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is missing from
        // the layout, so every id bound here must exist in the layout or bind stops at that point.
        // castView then converts the view to the field's declared type and fails with the same
        // description if the view is of another type.
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
        target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
        view = finder.findRequiredView(source, R.id.iv_insurance_arrow, "field 'mIvInsuranceArrow'");
        target.mIvInsuranceArrow = finder.castView(view, R.id.iv_insurance_arrow, "field 'mIvInsuranceArrow'");
        // This view is both stored in a field and made clickable, which is why its description
        // names the field and the method together.
        view = finder.findRequiredView(source, R.id.layout_insurance_content_header, "field 'mLayoutInsuranceContentHeader' and method 'onClick'");
        target.mLayoutInsuranceContentHeader = finder.castView(view, R.id.layout_insurance_content_header, "field 'mLayoutInsuranceContentHeader'");
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // still being handled. A fast double tap on the header therefore toggles the insurance
        // content once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Each listener in this method forwards to the same target.onClick, which tells
                // the views apart by their id.
                target.onClick(view);
            }
        });
        // The insurance fields from here to the content layout are filled by the fragment's
        // initInsuranceInfo once an order has been parsed.
        view = finder.findRequiredView(source, R.id.tv_car_num, "field 'mTvCarNum'");
        target.mTvCarNum = finder.castView(view, R.id.tv_car_num, "field 'mTvCarNum'");
        view = finder.findRequiredView(source, R.id.tv_is_transfer, "field 'mTvIsTransfer'");
        target.mTvIsTransfer = finder.castView(view, R.id.tv_is_transfer, "field 'mTvIsTransfer'");
        view = finder.findRequiredView(source, R.id.tv_is_company, "field 'mTvIsCompany'");
        target.mTvIsCompany = finder.castView(view, R.id.tv_is_company, "field 'mTvIsCompany'");
        view = finder.findRequiredView(source, R.id.tv_transfer_date, "field 'mTvTransferDate'");
        target.mTvTransferDate = finder.castView(view, R.id.tv_transfer_date, "field 'mTvTransferDate'");
        view = finder.findRequiredView(source, R.id.layout_transfer_date, "field 'mLayoutTransferDate'");
        target.mLayoutTransferDate = finder.castView(view, R.id.layout_transfer_date, "field 'mLayoutTransferDate'");
        // The RecyclerView gets its adapter and horizontal layout manager later from the fragment,
        // not here.
        view = finder.findRequiredView(source, R.id.rv_image, "field 'mRvImage'");
        target.mRvImage = finder.castView(view, R.id.rv_image, "field 'mRvImage'");
        view = finder.findRequiredView(source, R.id.layout_insurance_content, "field 'mLayoutInsuranceContent'");
        target.mLayoutInsuranceContent = finder.castView(view, R.id.layout_insurance_content, "field 'mLayoutInsuranceContent'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_tel, "field 'mTvTel'");
        target.mTvTel = finder.castView(view, R.id.tv_tel, "field 'mTvTel'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
        target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
        // Several goods-option views bound below are hidden or shown by the fragment's hideUI as
        // soon as its view is initialised.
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
        view = finder.findRequiredView(source, R.id.layout_order_goods, "field 'mLayoutOrderGoods'");
        target.mLayoutOrderGoods = finder.castView(view, R.id.layout_order_goods, "field 'mLayoutOrderGoods'");
        // The progress row opens the insurance process screen through onClick, which reads the
        // loaded order at that point.
        view = finder.findRequiredView(source, R.id.layout_progress, "field 'mLayoutProgress' and method 'onClick'");
        target.mLayoutProgress = finder.castView(view, R.id.layout_progress, "field 'mLayoutProgress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The order summary fields from here on are filled by the fragment's initOrderInfo from
        // the parsed order.
        view = finder.findRequiredView(source, R.id.tv_order_code, "field 'mTvOrderCode'");
        target.mTvOrderCode = finder.castView(view, R.id.tv_order_code, "field 'mTvOrderCode'");
        view = finder.findRequiredView(source, R.id.tv_order_status, "field 'mTvOrderStatus'");
        target.mTvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'mTvOrderStatus'");
        view = finder.findRequiredView(source, R.id.tv_pay_suc_order_price, "field 'mTvPaySucOrderPrice'");
        target.mTvPaySucOrderPrice = finder.castView(view, R.id.tv_pay_suc_order_price, "field 'mTvPaySucOrderPrice'");
        view = finder.findRequiredView(source, R.id.tv_pay_suc_order_coupon, "field 'mTvPaySucOrderCoupon'");
        target.mTvPaySucOrderCoupon = finder.castView(view, R.id.tv_pay_suc_order_coupon, "field 'mTvPaySucOrderCoupon'");
        view = finder.findRequiredView(source, R.id.tv_pay_suc_real_pay, "field 'mTvPaySucRealPay'");
        target.mTvPaySucRealPay = finder.castView(view, R.id.tv_pay_suc_real_pay, "field 'mTvPaySucRealPay'");
        view = finder.findRequiredView(source, R.id.tv_pay_suc_need_bill, "field 'mTvPaySucNeedBill'");
        target.mTvPaySucNeedBill = finder.castView(view, R.id.tv_pay_suc_need_bill, "field 'mTvPaySucNeedBill'");
        view = finder.findRequiredView(source, R.id.layout_need_bill, "field 'mLayoutNeedBill'");
        target.mLayoutNeedBill = finder.castView(view, R.id.layout_need_bill, "field 'mLayoutNeedBill'");
        view = finder.findRequiredView(source, R.id.tv_pay_suc_order_time, "field 'mTvPaySucOrderTime'");
        target.mTvPaySucOrderTime = finder.castView(view, R.id.tv_pay_suc_order_time, "field 'mTvPaySucOrderTime'");
        view = finder.findRequiredView(source, R.id.layout_order_goods_price, "field 'mLayoutOrderGoodsPrice'");
        target.mLayoutOrderGoodsPrice = finder.castView(view, R.id.layout_order_goods_price, "field 'mLayoutOrderGoodsPrice'");
        // btn_server is cast to whatever type the field declares, here a LinearLayout, so the
        // layout must use a compatible view for this id.
        view = finder.findRequiredView(source, R.id.btn_server, "field 'mBtnServer' and method 'onClick'");
        target.mBtnServer = finder.castView(view, R.id.btn_server, "field 'mBtnServer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The two option buttons get no listener here; the fragment sets one on the first button
        // at runtime once it knows the order status.
        view = finder.findRequiredView(source, R.id.btn_order_option_one, "field 'mBtnOrderOptionOne'");
        target.mBtnOrderOptionOne = finder.castView(view, R.id.btn_order_option_one, "field 'mBtnOrderOptionOne'");
        view = finder.findRequiredView(source, R.id.btn_order_option_two, "field 'mBtnOrderOptionTwo'");
        target.mBtnOrderOptionTwo = finder.castView(view, R.id.btn_order_option_two, "field 'mBtnOrderOptionTwo'");
        // layout_c_process is only wired to onClick and has no field, so unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.layout_c_process, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Nulls each field set by bind so the fragment no longer holds the views; the listeners stay
     * on the views themselves and go away with them.
     */
    @Override
    public void unbind(T target) {
        // Clears the inherited fields through the base binder first, matching the order used in
        // bind.
        super.unbind(target);

        target.mTvPhone = null;
        target.mIvInsuranceArrow = null;
        target.mLayoutInsuranceContentHeader = null;
        target.mTvCarNum = null;
        target.mTvIsTransfer = null;
        target.mTvIsCompany = null;
        target.mTvTransferDate = null;
        target.mLayoutTransferDate = null;
        target.mRvImage = null;
        target.mLayoutInsuranceContent = null;
        target.mTvName = null;
        target.mTvTel = null;
        target.mTvAddress = null;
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
        target.mLayoutProgress = null;
        target.mTvOrderCode = null;
        target.mTvOrderStatus = null;
        target.mTvPaySucOrderPrice = null;
        target.mTvPaySucOrderCoupon = null;
        target.mTvPaySucRealPay = null;
        target.mTvPaySucNeedBill = null;
        target.mLayoutNeedBill = null;
        target.mTvPaySucOrderTime = null;
        target.mLayoutOrderGoodsPrice = null;
        target.mBtnServer = null;
        target.mBtnOrderOptionOne = null;
        target.mBtnOrderOptionTwo = null;
    }
}
