/*
 * Connects a ConsumerBidSelectFragment to its layout for ButterKnife, after the parent list binder
 * has bound its part. Each field's view is looked up by id, which fails when the view is missing,
 * and is cast to the field's type. Three views, the navigation row, the option button and the
 * connect-to-store view, also get click listeners. All three forward to the fragment's single
 * onClick, which tells them apart by id. unbind clears every field this binder set.
 */
package com.zaltano.echeshi.bid.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.countdownview.CountdownView;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment$$ViewBinder;
import com.zaltano.echeshi.common.view.EcsRefreshView;
import com.zaltano.echeshi.common.view.FolderTextView;

public class ConsumerBidSelectFragment$$ViewBinder <T extends ConsumerBidSelectFragment > extends BaseListFragment$$ViewBinder<T> {

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = (View) finder.findRequiredView(source, R.id.rv_orders, "field 'mRvOrders'");
        target.mRvOrders = (RecyclerView) finder.castView(view, R.id.rv_orders, "field 'mRvOrders'");
        view = (View) finder.findRequiredView(source, R.id.layout_refresh, "field 'mLayoutRefresh'");
        target.mLayoutRefresh = (EcsRefreshView) finder.castView(view, R.id.layout_refresh, "field 'mLayoutRefresh'");
        view = (View) finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvStoreName'");
        target.mTvStoreName = (TextView) finder.castView(view, R.id.tv_store_name, "field 'mTvStoreName'");
        view = (View) finder.findRequiredView(source, R.id.tv_store_offer, "field 'mTvStoreOffer'");
        target.mTvStoreOffer = (TextView) finder.castView(view, R.id.tv_store_offer, "field 'mTvStoreOffer'");
        view = (View) finder.findRequiredView(source, R.id.tv_store_phone, "field 'mTvStorePhone'");
        target.mTvStorePhone = (TextView) finder.castView(view, R.id.tv_store_phone, "field 'mTvStorePhone'");
        view = (View) finder.findRequiredView(source, R.id.tv_store_address, "field 'mTvStoreAddress'");
        target.mTvStoreAddress = (TextView) finder.castView(view, R.id.tv_store_address, "field 'mTvStoreAddress'");
        view = (View) finder.findRequiredView(source, R.id.iv_store_image, "field 'mIvStoreImage'");
        target.mIvStoreImage = (ImageView) finder.castView(view, R.id.iv_store_image, "field 'mIvStoreImage'");
        view = (View) finder.findRequiredView(source, R.id.view_count_down, "field 'mViewCountDown'");
        // castView checks that the found view has the field's type, so changing the layout to a
        // different widget class fails here rather than later.
        target.mViewCountDown = (CountdownView) finder.castView(view, R.id.view_count_down, "field 'mViewCountDown'");
        view = (View) finder.findRequiredView(source, R.id.tv_store_distance, "field 'mTvStoreDistance'");
        target.mTvStoreDistance = (TextView) finder.castView(view, R.id.tv_store_distance, "field 'mTvStoreDistance'");
        // The description passed along names both the field and the method, so a missing view is
        // reported against both.
        view = (View) finder.findRequiredView(source, R.id.layout_nav, "field 'mLayoutNav' and method 'onClick'");
        target.mLayoutNav = (LinearLayout) finder.castView(view, R.id.layout_nav, "field 'mLayoutNav'");
        // DebouncingOnClickListener filters out rapid repeat taps before doClick forwards the view
        // to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The option button forwards to the same onClick; what it does depends on the fragment,
        // not on this listener.
        view = (View) finder.findRequiredView(source, R.id.btn_option, "field 'mBtnOption' and method 'onClick'");
        target.mBtnOption = (Button) finder.castView(view, R.id.btn_option, "field 'mBtnOption'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
        target.mTvRemark = (FolderTextView) finder.castView(view, R.id.tv_remark, "field 'mTvRemark'");
        view = (View) finder.findRequiredView(source, R.id.layout_remark, "field 'mLayoutRemark'");
        target.mLayoutRemark = (LinearLayout) finder.castView(view, R.id.layout_remark, "field 'mLayoutRemark'");
        // This view has a click handler but no field, so it is looked up only to attach the
        // listener and needs no clearing in unbind.
        view = (View) finder.findRequiredView(source, R.id.tv_conn_server, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only fields are nulled here; the listeners set in bind are left on their views.
     */
    public void unbind(T target) {
        super.unbind(target);
        target.mRvOrders = null;
        target.mLayoutRefresh = null;
        target.mTvStoreName = null;
        target.mTvStoreOffer = null;
        target.mTvStorePhone = null;
        target.mTvStoreAddress = null;
        target.mIvStoreImage = null;
        target.mViewCountDown = null;
        target.mTvStoreDistance = null;
        target.mLayoutNav = null;
        target.mBtnOption = null;
        target.mTvRemark = null;
        target.mLayoutRemark = null;
    }
}
