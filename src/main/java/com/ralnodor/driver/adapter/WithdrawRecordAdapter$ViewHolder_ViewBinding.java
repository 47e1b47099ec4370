/*
 * Connects a WithdrawRecordAdapter.ViewHolder to the date, number, amount and state labels of one
 * record row by resource id, and unbind sets them back to null. Only the target reference is kept,
 * so unbind succeeds once and a second call throws IllegalStateException.
 */
package com.ralnodor.driver.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;

public class WithdrawRecordAdapter$ViewHolder_ViewBinding<T extends WithdrawRecordAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WithdrawRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // These lookups are required. A missing id or a view of the wrong class fails with an
    // exception naming the field.
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDate = null;
    target.mTvNum = null;
    target.mTvMoney = null;
    target.mTvState = null;

    this.target = null;
  }
}
