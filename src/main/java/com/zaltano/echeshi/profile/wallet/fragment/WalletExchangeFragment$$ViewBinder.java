/*
 * Connects WalletExchangeFragment to its layout: bind looks up the three views by id, stores them
 * in the fragment's fields and wires the submit button to the fragment's onClick. unbind clears
 * those fields when the view goes away.
 */
package com.zaltano.echeshi.profile.wallet.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class WalletExchangeFragment$$ViewBinder<T extends WalletExchangeFragment>
        extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws, naming the field, if the id is absent from the layout, so a
        // renamed id fails at bind time instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
        target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
        view = finder.findRequiredView(source, R.id.et_exchange, "field 'mEtExchange'");
        target.mEtExchange = finder.castView(view, R.id.et_exchange, "field 'mEtExchange'");
        view = finder.findRequiredView(source, R.id.tv_result, "field 'mTvResult'");
        target.mTvResult = finder.castView(view, R.id.tv_result, "field 'mTvResult'");
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        // The debouncing listener ignores rapid repeat taps, which keeps one tap from sending the
        // exchange request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling the fields releases the old views once the base class has unbound its own; the
        // button's listener is left as it is.
        target.mTvMoney = null;
        target.mEtExchange = null;
        target.mTvResult = null;
    }
}
