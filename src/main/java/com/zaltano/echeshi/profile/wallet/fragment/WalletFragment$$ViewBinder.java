/*
 * Binds WalletFragment's balance label and exchange button by id and routes button clicks through
 * a debouncing listener to the fragment's onClick. unbind nulls both fields.
 */
package com.zaltano.echeshi.profile.wallet.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

public class WalletFragment$$ViewBinder<T extends WalletFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
        target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
        // A single lookup serves both the field and the click method, so if the id is missing the
        // error message names both.
        view = finder.findRequiredView(source, R.id.btn_exchange, "field 'mBtnExchange' and method 'onClick'");
        target.mBtnExchange = finder.castView(view, R.id.btn_exchange, "field 'mBtnExchange'");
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
        // Both fields are cleared after the base class unbinds its own views.
        target.mTvMoney = null;
        target.mBtnExchange = null;
    }
}
