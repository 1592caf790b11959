/*
 * Binds the address list fragment to its layout: bind runs the base binding, then finds the
 * required rv_address view and stores it in mRvAddress, and unbind clears that field after the
 * base unbind.
 */
package com.zaltano.echeshi.profile.address.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseListFragment$$ViewBinder;

public class AddressListFragment$$ViewBinder<T extends AddressListFragment> extends BaseListFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.rv_address, "field 'mRvAddress'");
        target.mRvAddress = finder.castView(view, R.id.rv_address, "field 'mRvAddress'");
    }


    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling the field lets the fragment drop the recycler view once it is unbound.
        target.mRvAddress = null;
    }
}
