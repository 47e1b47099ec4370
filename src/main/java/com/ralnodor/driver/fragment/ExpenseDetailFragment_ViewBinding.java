/*
 * Binds the views of ExpenseDetailFragment by id and wires its clicks through ButterKnife. The
 * constructor looks up each required view, stores it in the matching field of target, and attaches
 * a debouncing listener to the food tag, hotel tag and confirm button, all forwarding to
 * onViewClicked. unbind reverses this by clearing every field and listener, then nulls target, so
 * a second call throws IllegalStateException.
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

public class ExpenseDetailFragment_ViewBinding<T extends ExpenseDetailFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  protected T target;

  /**
   * The three clickable views are kept so unbind can detach their listeners even after the
   * target's fields are nulled.
   */
  private View viewTagFoodFee;

  private View viewTagHotelFee;

  private View viewApplyConfirmOrder;

  /**
   * Every lookup is required, so a layout missing any of these ids makes binding fail here with
   * the quoted field name in the message.
   */
  @UiThread
  public ExpenseDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for the three views that need both a field and a click listener.
    View view;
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
    // Found as a plain View first so the same instance is cast into the field, kept for unbind and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_tag_food_fee, "field 'mTvTagFoodFee' and method 'onViewClicked'");
    target.mTvTagFoodFee = Utils.castView(view, R.id.tv_tag_food_fee, "field 'mTvTagFoodFee'", TextView.class);
    viewTagFoodFee = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag_hotel_fee, "field 'mTvTagHotelFee' and method 'onViewClicked'");
    target.mTvTagHotelFee = Utils.castView(view, R.id.tv_tag_hotel_fee, "field 'mTvTagHotelFee'", TextView.class);
    viewTagHotelFee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // A plain View field, so it needs no type cast.
    target.view_other_fee = Utils.findRequiredView(source, R.id.view_other_fee, "field 'view_other_fee'");
    target.listOtherFee = Utils.findRequiredViewAsType(source, R.id.list_other_fee, "field 'listOtherFee'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply_confirm_order, "field 'mTvApplyConfirmOrder' and method 'onViewClicked'");
    target.mTvApplyConfirmOrder = Utils.castView(view, R.id.tv_apply_confirm_order, "field 'mTvApplyConfirmOrder'", TextView.class);
    viewApplyConfirmOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the fragment from holding its views after onDestroyView.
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
    target.mTvTagFoodFee = null;
    target.mTvTagHotelFee = null;
    target.view_other_fee = null;
    target.listOtherFee = null;
    target.mTvApplyConfirmOrder = null;

    // Listeners are detached so the views no longer call back into the fragment.
    viewTagFoodFee.setOnClickListener(null);
    viewTagFoodFee = null;
    viewTagHotelFee.setOnClickListener(null);
    viewTagHotelFee = null;
    viewApplyConfirmOrder.setOnClickListener(null);
    viewApplyConfirmOrder = null;

    // Cleared last; the guard above relies on it.
    this.target = null;
  }
}
