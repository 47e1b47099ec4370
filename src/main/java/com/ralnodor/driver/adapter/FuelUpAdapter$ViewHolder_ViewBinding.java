/*
 * Sets a FuelUpAdapter.ViewHolder's mTvTime, mTvFee and mTvCarNo from a row view, throwing if an
 * id is missing or its view is not a TextView. unbind nulls the three fields and then the target,
 * so a second call throws IllegalStateException.
 */
package com.ralnodor.driver.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;

public class FuelUpAdapter$ViewHolder_ViewBinding<T extends FuelUpAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FuelUpAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
    target.mTvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'mTvCarNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTime = null;
    target.mTvFee = null;
    target.mTvCarNo = null;

    this.target = null;
  }
}
