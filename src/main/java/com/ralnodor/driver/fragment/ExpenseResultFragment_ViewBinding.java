/*
 * Wires an ExpenseResultFragment to its inflated layout: the constructor finds each view by id,
 * stores it in the fragment's package-private fields and puts a click listener on tv_calculate
 * that forwards to onViewClicked. unbind reverses this by nulling every field and detaching the
 * listener, and it can run only once per binding.
 */
package com.ralnodor.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;
import com.ralnodor.driver.common.widgets.NoScrollListView;

public class ExpenseResultFragment_ViewBinding<T extends ExpenseResultFragment> implements Unbinder {
  /**
   * Held until unbind so the fields can be cleared; null afterwards marks the binding as used up.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View calculateView;

  @UiThread
  public ExpenseResultFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the given class; the quoted field name goes into that error message.
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee_all, "field 'mTvFee'", TextView.class);
    target.linear_common = Utils.findRequiredViewAsType(source, R.id.linear_common, "field 'linear_common'", LinearLayout.class);
    target.linear_booking = Utils.findRequiredViewAsType(source, R.id.linear_booking, "field 'linear_booking'", LinearLayout.class);
    target.mTvFeeStart = Utils.findRequiredViewAsType(source, R.id.tv_fee_start, "field 'mTvFeeStart'", TextView.class);
    target.mTvMeterBase = Utils.findRequiredViewAsType(source, R.id.tv_meter_base, "field 'mTvMeterBase'", TextView.class);
    target.mTvTimeBase = Utils.findRequiredViewAsType(source, R.id.tv_time_base, "field 'mTvTimeBase'", TextView.class);
    target.mTvTimeUse = Utils.findRequiredViewAsType(source, R.id.tv_time_use, "field 'mTvTimeUse'", TextView.class);
    target.mTvFeeTime = Utils.findRequiredViewAsType(source, R.id.tv_fee_time, "field 'mTvFeeTime'", TextView.class);
    target.mTvMeterMileage = Utils.findRequiredViewAsType(source, R.id.tv_meter_mileage, "field 'mTvMeterMileage'", TextView.class);
    target.mTvFeeMileage = Utils.findRequiredViewAsType(source, R.id.tv_fee_mileage, "field 'mTvFeeMileage'", TextView.class);
    target.mTvFeeBooking = Utils.findRequiredViewAsType(source, R.id.tv_fee_booking, "field 'mTvFeeBooking'", TextView.class);
    target.mTvTimeBooking = Utils.findRequiredViewAsType(source, R.id.tv_time_booking, "field 'mTvTimeBooking'", TextView.class);
    target.mTvMeterBooking = Utils.findRequiredViewAsType(source, R.id.tv_meter_booking, "field 'mTvMeterBooking'", TextView.class);
    target.mTvMeterAll = Utils.findRequiredViewAsType(source, R.id.tv_meter_all, "field 'mTvMeterAll'", TextView.class);
    target.mTvTimeTimeout = Utils.findRequiredViewAsType(source, R.id.tv_time_timeout, "field 'mTvTimeTimeout'", TextView.class);
    target.mTvFeeTimeout = Utils.findRequiredViewAsType(source, R.id.tv_fee_timeout, "field 'mTvFeeTimeout'", TextView.class);
    target.mTvMeterMeterout = Utils.findRequiredViewAsType(source, R.id.tv_meter_meterout, "field 'mTvMeterMeterout'", TextView.class);
    target.mTvFeeMeterout = Utils.findRequiredViewAsType(source, R.id.tv_fee_meterout, "field 'mTvFeeMeterout'", TextView.class);
    // These two separators are only toggled or left as plain views, so no type cast is needed.
    target.view_other_fee = Utils.findRequiredView(source, R.id.view_other_fee, "field 'view_other_fee'");
    target.view_bottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
    target.listOtherFee = Utils.findRequiredViewAsType(source, R.id.list_other_fee, "field 'listOtherFee'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.tv_calculate, "method 'onViewClicked'");
    calculateView = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession after the
    // first one, so a fast double tap opens the fee page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvFee = null;
    target.linear_common = null;
    target.linear_booking = null;
    target.mTvFeeStart = null;
    target.mTvMeterBase = null;
    target.mTvTimeBase = null;
    target.mTvTimeUse = null;
    target.mTvFeeTime = null;
    target.mTvMeterMileage = null;
    target.mTvFeeMileage = null;
    target.mTvFeeBooking = null;
    target.mTvTimeBooking = null;
    target.mTvMeterBooking = null;
    target.mTvMeterAll = null;
    target.mTvTimeTimeout = null;
    target.mTvFeeTimeout = null;
    target.mTvMeterMeterout = null;
    target.mTvFeeMeterout = null;
    target.view_other_fee = null;
    target.view_bottom = null;
    target.listOtherFee = null;

    // Removing the listener frees the anonymous class's hold on the fragment through target.
    calculateView.setOnClickListener(null);
    calculateView = null;

    this.target = null;
  }
}
