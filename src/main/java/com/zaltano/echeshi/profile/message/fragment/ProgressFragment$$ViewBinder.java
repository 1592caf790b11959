/*
 * Binds the progress list for ProgressFragment on top of the base fragment's bindings: bind looks
 * up the required RecyclerView and stores it in the fragment's field, and unbind clears that field
 * after the base unbinding has run.
 */
package com.zaltano.echeshi.profile.message.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class ProgressFragment$$ViewBinder<T extends ProgressFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view = finder.findRequiredView(source, R.id.rv_process, "field 'mRvProcess'");
        target.mRvProcess = finder.castView(view, R.id.rv_process, "field 'mRvProcess'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mRvProcess = null;
    }
}
