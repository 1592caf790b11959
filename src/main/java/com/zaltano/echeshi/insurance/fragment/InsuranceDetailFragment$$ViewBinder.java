/*
 * Binds the insurance order detail screen's views to the fragment's fields and click handler, and
 * releases them again. bind first lets the parent binder fill the inherited fields. It then looks
 * up each layout id in the source, casts the view to the field's type and stores it on the target.
 * Five ids also get a debounced click listener that forwards to the target's single onClick.
 * unbind clears the same fields after the parent's unbind. The fragment calls ButterKnife.bind
 * when its view is created and ButterKnife.unbind when the view is destroyed, so the fields are
 * only usable between those two calls.
 */
package com.zaltano.echeshi.insurance.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lid.lib.LabelImageView;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

/**
 * The type parameter is bounded by InsuranceDetailFragment so every field written below can be
 * reached on the target without a cast; the parent binder handles whatever the base fragment
 * declares.
 */
public class InsuranceDetailFragment$$ViewBinder<T extends InsuranceDetailFragment> extends BaseFragment$$ViewBinder<T> {
    /**
     * Runs once per created view hierarchy; source is the root view passed to ButterKnife.bind,
     * and finder knows how to search it.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent goes first so inherited fields are set before this class adds its own; if it
        // were dropped, base-class code touching its views would see nulls.
        super.bind(finder, target, source);

        // A single local is reused for every lookup; each assignment overwrites it, so it only
        // ever holds the view currently being wired.
        View view;
        // findRequiredView fails with an error if the id is absent from the layout; the quoted
        // text names the field so that error points at the broken binding, and ButterKnife offers
        // no optional lookup on this path.
        view = (View) finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvStoreName'");
        // castView turns a wrong widget type in the layout into a binding error naming the field,
        // instead of a ClassCastException later in fragment code.
        target.mTvStoreName = (TextView) finder.castView(view, R.id.tv_store_name, "field 'mTvStoreName'");
        view = (View) finder.findRequiredView(source, R.id.tv_store_tel, "field 'mTvStoreTel'");
        target.mTvStoreTel = (TextView) finder.castView(view, R.id.tv_store_tel, "field 'mTvStoreTel'");
        view = (View) finder.findRequiredView(source, R.id.tv_store_address, "field 'mTvStoreAddress'");
        target.mTvStoreAddress = (TextView) finder.castView(view, R.id.tv_store_address, "field 'mTvStoreAddress'");
        // The store block container is bound as a LinearLayout, so the layout must declare that id
        // on a LinearLayout or a subclass of it.
        view = (View) finder.findRequiredView(source, R.id.layout_order_store, "field 'mLayoutOrderStore'");
        target.mLayoutOrderStore = (LinearLayout) finder.castView(view, R.id.layout_order_store, "field 'mLayoutOrderStore'");
        view = (View) finder.findRequiredView(source, R.id.layout_goods_option_title, "field 'mLayoutGoodsOptionTitle'");
        target.mLayoutGoodsOptionTitle = (LinearLayout) finder.castView(view, R.id.layout_goods_option_title, "field 'mLayoutGoodsOptionTitle'");
        // The goods row fields from here to layout_order_goods are what the fragment's goods-info
        // and hide-UI steps later fill in or hide.
        view = (View) finder.findRequiredView(source, R.id.iv_order_goods_image, "field 'mIvOrderGoodsImage'");
        target.mIvOrderGoodsImage = (ImageView) finder.castView(view, R.id.iv_order_goods_image, "field 'mIvOrderGoodsImage'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_goods_name, "field 'mTvOrderGoodsName'");
        target.mTvOrderGoodsName = (TextView) finder.castView(view, R.id.tv_order_goods_name, "field 'mTvOrderGoodsName'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_goods_single_price, "field 'mTvOrderGoodsSinglePrice'");
        target.mTvOrderGoodsSinglePrice = (TextView) finder.castView(view, R.id.tv_order_goods_single_price, "field 'mTvOrderGoodsSinglePrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_goods_count, "field 'mTvGoodsCount'");
        target.mTvGoodsCount = (TextView) finder.castView(view, R.id.tv_goods_count, "field 'mTvGoodsCount'");
        view = (View) finder.findRequiredView(source, R.id.tv_goods_remove, "field 'mTvGoodsRemove'");
        target.mTvGoodsRemove = (TextView) finder.castView(view, R.id.tv_goods_remove, "field 'mTvGoodsRemove'");
        view = (View) finder.findRequiredView(source, R.id.tv_goods_option_count, "field 'mTvGoodsOptionCount'");
        target.mTvGoodsOptionCount = (TextView) finder.castView(view, R.id.tv_goods_option_count, "field 'mTvGoodsOptionCount'");
        view = (View) finder.findRequiredView(source, R.id.tv_goods_add, "field 'mTvGoodsAdd'");
        target.mTvGoodsAdd = (TextView) finder.castView(view, R.id.tv_goods_add, "field 'mTvGoodsAdd'");
        // This is the add/remove row that the fragment hides right after the view is set up,
        // leaving only the plain count visible.
        view = (View) finder.findRequiredView(source, R.id.layout_goods_option, "field 'mLayoutGoodsOption'");
        target.mLayoutGoodsOption = (LinearLayout) finder.castView(view, R.id.layout_goods_option, "field 'mLayoutGoodsOption'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_goods_price, "field 'mTvOrderGoodsPrice'");
        target.mTvOrderGoodsPrice = (TextView) finder.castView(view, R.id.tv_order_goods_price, "field 'mTvOrderGoodsPrice'");
        view = (View) finder.findRequiredView(source, R.id.layout_order_price, "field 'mLayoutOrderPrice'");
        target.mLayoutOrderPrice = (LinearLayout) finder.castView(view, R.id.layout_order_price, "field 'mLayoutOrderPrice'");
        view = (View) finder.findRequiredView(source, R.id.layout_order_goods, "field 'mLayoutOrderGoods'");
        target.mLayoutOrderGoods = (LinearLayout) finder.castView(view, R.id.layout_order_goods, "field 'mLayoutOrderGoods'");
        // The arrow image is swapped between up and down icons by the fragment each time the
        // header below is tapped.
        view = (View) finder.findRequiredView(source, R.id.iv_insurance_arrow, "field 'mIvInsuranceArrow'");
        target.mIvInsuranceArrow = (ImageView) finder.castView(view, R.id.iv_insurance_arrow, "field 'mIvInsuranceArrow'");
        // The description mentions both the field and the method, so a missing id reports that
        // both the field and the click binding failed.
        view = (View) finder.findRequiredView(source, R.id.layout_insurance_content_header, "field 'mLayoutInsuranceContentHeader' and method 'onClick'");
        target.mLayoutInsuranceContentHeader = (LinearLayout) finder.castView(view, R.id.layout_insurance_content_header, "field 'mLayoutInsuranceContentHeader'");
        // The listener is attached to the same view that was just cast; the debouncing base drops
        // repeated taps that arrive while an earlier tap is still being delivered, so onClick is
        // not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed through unchanged; the fragment's onClick tells the
                // five clickable ids apart by view.getId().
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_car_num, "field 'mTvCarNum'");
        target.mTvCarNum = (TextView) finder.castView(view, R.id.tv_car_num, "field 'mTvCarNum'");
        view = (View) finder.findRequiredView(source, R.id.tv_is_transfer, "field 'mTvIsTransfer'");
        target.mTvIsTransfer = (TextView) finder.castView(view, R.id.tv_is_transfer, "field 'mTvIsTransfer'");
        view = (View) finder.findRequiredView(source, R.id.tv_transfer_date, "field 'mTvTransferDate'");
        target.mTvTransferDate = (TextView) finder.castView(view, R.id.tv_transfer_date, "field 'mTvTransferDate'");
        view = (View) finder.findRequiredView(source, R.id.layout_transfer_date, "field 'mLayoutTransferDate'");
        target.mLayoutTransferDate = (LinearLayout) finder.castView(view, R.id.layout_transfer_date, "field 'mLayoutTransferDate'");
        // The horizontal list of licence images is filled and given its adapter later by the
        // fragment, not here.
        view = (View) finder.findRequiredView(source, R.id.rv_image, "field 'mRvImage'");
        target.mRvImage = (RecyclerView) finder.castView(view, R.id.rv_image, "field 'mRvImage'");
        // The collapsible detail block whose visibility the header tap toggles.
        view = (View) finder.findRequiredView(source, R.id.layout_insurance_content, "field 'mLayoutInsuranceContent'");
        target.mLayoutInsuranceContent = (LinearLayout) finder.castView(view, R.id.layout_insurance_content, "field 'mLayoutInsuranceContent'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_tel, "field 'mTvTel'");
        target.mTvTel = (TextView) finder.castView(view, R.id.tv_tel, "field 'mTvTel'");
        view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
        target.mTvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
        // Tapping the progress row leads to the insurance process screen, so it is wired the same
        // way as the header.
        view = (View) finder.findRequiredView(source, R.id.layout_progress, "field 'mLayoutProgress' and method 'onClick'");
        target.mLayoutProgress = (LinearLayout) finder.castView(view, R.id.layout_progress, "field 'mLayoutProgress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_order_code, "field 'mTvOrderCode'");
        target.mTvOrderCode = (TextView) finder.castView(view, R.id.tv_order_code, "field 'mTvOrderCode'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_status, "field 'mTvOrderStatus'");
        target.mTvOrderStatus = (TextView) finder.castView(view, R.id.tv_order_status, "field 'mTvOrderStatus'");
        // The four payment TextViews from here on receive the price, coupon, actual payment and
        // invoice fields in the fragment's order-info step.
        view = (View) finder.findRequiredView(source, R.id.tv_pay_suc_order_price, "field 'mTvPaySucOrderPrice'");
        target.mTvPaySucOrderPrice = (TextView) finder.castView(view, R.id.tv_pay_suc_order_price, "field 'mTvPaySucOrderPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_pay_suc_order_coupon, "field 'mTvPaySucOrderCoupon'");
        target.mTvPaySucOrderCoupon = (TextView) finder.castView(view, R.id.tv_pay_suc_order_coupon, "field 'mTvPaySucOrderCoupon'");
        view = (View) finder.findRequiredView(source, R.id.tv_pay_suc_real_pay, "field 'mTvPaySucRealPay'");
        target.mTvPaySucRealPay = (TextView) finder.castView(view, R.id.tv_pay_suc_real_pay, "field 'mTvPaySucRealPay'");
        view = (View) finder.findRequiredView(source, R.id.tv_pay_suc_need_bill, "field 'mTvPaySucNeedBill'");
        target.mTvPaySucNeedBill = (TextView) finder.castView(view, R.id.tv_pay_suc_need_bill, "field 'mTvPaySucNeedBill'");
        // The invoice row stays in whatever visibility the layout gives it until the fragment sees
        // the invoice flag set.
        view = (View) finder.findRequiredView(source, R.id.layout_need_bill, "field 'mLayoutNeedBill'");
        target.mLayoutNeedBill = (LinearLayout) finder.castView(view, R.id.layout_need_bill, "field 'mLayoutNeedBill'");
        view = (View) finder.findRequiredView(source, R.id.tv_pay_suc_order_time, "field 'mTvPaySucOrderTime'");
        target.mTvPaySucOrderTime = (TextView) finder.castView(view, R.id.tv_pay_suc_order_time, "field 'mTvPaySucOrderTime'");
        view = (View) finder.findRequiredView(source, R.id.layout_order_goods_price, "field 'mLayoutOrderGoodsPrice'");
        target.mLayoutOrderGoodsPrice = (LinearLayout) finder.castView(view, R.id.layout_order_goods_price, "field 'mLayoutOrderGoodsPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_cd_key, "field 'mTvCdKey'");
        target.mTvCdKey = (TextView) finder.castView(view, R.id.tv_cd_key, "field 'mTvCdKey'");
        // The QR view is cast to LabelImageView, because the fragment writes a status label onto
        // the image itself.
        view = (View) finder.findRequiredView(source, R.id.iv_qr, "field 'mIvQr'");
        target.mIvQr = (LabelImageView) finder.castView(view, R.id.iv_qr, "field 'mIvQr'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_dead_time, "field 'mTvOrderDeadTime'");
        target.mTvOrderDeadTime = (TextView) finder.castView(view, R.id.tv_order_dead_time, "field 'mTvOrderDeadTime'");
        view = (View) finder.findRequiredView(source, R.id.layout_qr, "field 'mLayoutQr'");
        target.mLayoutQr = (LinearLayout) finder.castView(view, R.id.layout_qr, "field 'mLayoutQr'");
        // Cast to LinearLayout to match the field's declared type; a tap on it opens the online
        // customer-service dialog in the fragment.
        view = (View) finder.findRequiredView(source, R.id.btn_server, "field 'mBtnServer' and method 'onClick'");
        target.mBtnServer = (LinearLayout) finder.castView(view, R.id.btn_server, "field 'mBtnServer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The four order-action buttons are fetched in the order one, three, two, four; the order
        // has no effect, since each lookup is independent.
        view = (View) finder.findRequiredView(source, R.id.btn_order_option_one, "field 'mBtnOrderOptionOne'");
        target.mBtnOrderOptionOne = (Button) finder.castView(view, R.id.btn_order_option_one, "field 'mBtnOrderOptionOne'");
        view = (View) finder.findRequiredView(source, R.id.btn_order_option_three, "field 'mBtnOrderOptionThree'");
        target.mBtnOrderOptionThree = (Button) finder.castView(view, R.id.btn_order_option_three, "field 'mBtnOrderOptionThree'");
        view = (View) finder.findRequiredView(source, R.id.btn_order_option_two, "field 'mBtnOrderOptionTwo'");
        target.mBtnOrderOptionTwo = (Button) finder.castView(view, R.id.btn_order_option_two, "field 'mBtnOrderOptionTwo'");
        view = (View) finder.findRequiredView(source, R.id.tv_is_company, "field 'mTvIsCompany'");
        target.mTvIsCompany = (TextView) finder.castView(view, R.id.tv_is_company, "field 'mTvIsCompany'");
        // The offer tips row is clickable; the fragment hides it when tapped.
        view = (View) finder.findRequiredView(source, R.id.layout_prepare_offer_tips, "field 'mLayoutPrepareOfferTips' and method 'onClick'");
        target.mLayoutPrepareOfferTips = (LinearLayout) finder.castView(view, R.id.layout_prepare_offer_tips, "field 'mLayoutPrepareOfferTips'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_order_option_four, "field 'mBtnOrderOptionFour'");
        target.mBtnOrderOptionFour = (Button) finder.castView(view, R.id.btn_order_option_four, "field 'mBtnOrderOptionFour'");
        // This id has only a click handler and no field, so nothing is stored on the target and
        // unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.layout_c_process, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Called from ButterKnife.unbind in the fragment's onDestroyView, after which none of these
     * fields may be used until the next bind.
     */
    @Override
    public void unbind(T target) {
        // The parent clears its own fields first; this class then clears the ones it set, so no
        // destroyed view stays reachable from the fragment.
        super.unbind(target);

        // Every field assigned in bind is set back to null here, in the same order; the click
        // listeners stay on the views and are released with the view tree.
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
        target.mIvInsuranceArrow = null;
        target.mLayoutInsuranceContentHeader = null;
        target.mTvCarNum = null;
        target.mTvIsTransfer = null;
        target.mTvTransferDate = null;
        target.mLayoutTransferDate = null;
        target.mRvImage = null;
        target.mLayoutInsuranceContent = null;
        target.mTvName = null;
        target.mTvTel = null;
        target.mTvAddress = null;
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
        target.mTvCdKey = null;
        target.mIvQr = null;
        target.mTvOrderDeadTime = null;
        target.mLayoutQr = null;
        target.mBtnServer = null;
        target.mBtnOrderOptionOne = null;
        target.mBtnOrderOptionThree = null;
        target.mBtnOrderOptionTwo = null;
        target.mTvIsCompany = null;
        target.mLayoutPrepareOfferTips = null;
        // The list ends with the last field bound; when a new @Bind field is added to the
        // fragment, it needs a matching line both in bind and here.
        target.mBtnOrderOptionFour = null;
    }
}
