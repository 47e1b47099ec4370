/*
 * Wires the wallet layout to a WalletFragment: the constructor looks up each required view by id
 * under source, casts it and writes it into the matching target field. Only the withdraw and bank
 * rows get debounced click listeners, which forward the clicked view to onViewClicked. Those two
 * rows are also kept privately so unbind can detach them. unbind nulls all eight target fields,
 * the listeners and the target, and throws IllegalStateException if called again.
 */
package com.ralnodor.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;

public class WalletFragment_ViewBinding<T extends WalletFragment> implements Unbinder {
    protected T target;

    /**
     * Private copies used by unbind, since the target's own fields are nulled before the listeners
     * are removed.
     */
    private View viewLinearWithdraw;
    private View viewLinearBank;

    @UiThread
    public WalletFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mTvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'mTvWithdraw'", TextView.class);
        target.linearWalletInfo = Utils.findRequiredViewAsType(source, R.id.linear_wallet_info, "field 'linearWalletInfo'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.linear_withdraw, "field 'linearWithdraw' and method 'onViewClicked'");
        target.linearWithdraw = Utils.castView(view, R.id.linear_withdraw, "field 'linearWithdraw'", LinearLayout.class);
        viewLinearWithdraw = view;
        // Both listeners call the same method, which picks the screen by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_bank, "field 'linearBank' and method 'onViewClicked'");
        target.linearBank = Utils.castView(view, R.id.linear_bank, "field 'linearBank'", LinearLayout.class);
        viewLinearBank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.linearWalletOperate = Utils.findRequiredViewAsType(source, R.id.linear_wallet_operate, "field 'linearWalletOperate'", LinearLayout.class);
        target.rvBalanceInfo = Utils.findRequiredViewAsType(source, R.id.rv_balance_info, "field 'rvBalanceInfo'", RecyclerView.class);
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvMoney = null;
        target.mTvWithdraw = null;
        target.linearWalletInfo = null;
        target.linearWithdraw = null;
        target.tvBank = null;
        target.linearBank = null;
        target.linearWalletOperate = null;
        target.rvBalanceInfo = null;

        // Removing the listeners drops their reference to the target fragment.
        viewLinearWithdraw.setOnClickListener(null);
        viewLinearWithdraw = null;
        viewLinearBank.setOnClickListener(null);
        viewLinearBank = null;

        this.target = null;
    }
}
