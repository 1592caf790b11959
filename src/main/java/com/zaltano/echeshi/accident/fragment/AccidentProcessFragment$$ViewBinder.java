/*
 * Binds AccidentProcessFragment's three RecyclerViews, its remark text and its remark container
 * from the layout, after the base binder has run. Each view is required by id and cast to its
 * field's type, and none of them gets a listener. unbind runs the base unbind and then nulls the
 * five fields, so the fragment keeps no views once its layout is gone.
 */
package com.zaltano.echeshi.accident.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class AccidentProcessFragment$$ViewBinder<T extends AccidentProcessFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // A missing id makes findRequiredView fail, so all five ids must exist in the layout this
        // fragment inflates.
        view = (View) finder.findRequiredView(source, R.id.rv_master, "field 'mRvMaster'");
        target.mRvMaster = (RecyclerView) finder.castView(view, R.id.rv_master, "field 'mRvMaster'");
        view = (View) finder.findRequiredView(source, R.id.rv_car_image, "field 'mRvCarImage'");
        target.mRvCarImage = (RecyclerView) finder.castView(view, R.id.rv_car_image, "field 'mRvCarImage'");
        view = (View) finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
        target.mTvRemark = (TextView) finder.castView(view, R.id.tv_remark, "field 'mTvRemark'");
        // The remark container is bound so that the fragment can reveal it when a remark exists.
        view = (View) finder.findRequiredView(source, R.id.layout_accident_remark, "field 'mLayoutAccidentRemark'");
        target.mLayoutAccidentRemark = (LinearLayout) finder.castView(view, R.id.layout_accident_remark, "field 'mLayoutAccidentRemark'");
        view = (View) finder.findRequiredView(source, R.id.rv_image, "field 'mRvImage'");
        target.mRvImage = (RecyclerView) finder.castView(view, R.id.rv_image, "field 'mRvImage'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mRvMaster = null;
        target.mRvCarImage = null;
        target.mTvRemark = null;
        target.mLayoutAccidentRemark = null;
        target.mRvImage = null;
    }
}
