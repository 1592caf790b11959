/*
 * Wires the fragment's views after the base binder runs. The comment list and the submit button
 * are looked up as required views and stored in the fragment's fields. The button gets a
 * debouncing listener that calls the fragment's onClick. unbind clears both fields after the base
 * unbind.
 */
package com.zaltano.echeshi.order.common.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class CommentFragment$$ViewBinder<T extends CommentFragment> extends BaseFragment$$ViewBinder<T>
{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        super.bind(finder, target, source);
        // findRequiredView fails, citing the quoted field name, if the layout lacks the view.
        View view = (View) finder.findRequiredView(source, R.id.rv_comments, "field 'mRvComments'");
        target.mRvComments = (RecyclerView)finder.castView(view, R.id.rv_comments, "field 'mRvComments'");
        View submitView = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = (Button)finder.castView(submitView, R.id.btn_submit, "field 'mBtnSubmit'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onClick();
            }

        }
);
    }

    @Override
    public void unbind(T target)
    {
        super.unbind(target);
        target.mRvComments = null;
        target.mBtnSubmit = null;
    }
}
