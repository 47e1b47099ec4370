/*
 * Binds a FuelUpDetailFragment to its inflated layout: the constructor looks up each text and
 * image view by id and stores it in the fragment's fields, and unbind nulls them again, throwing
 * if the binding was already cleared.
 */
package com.ralnodor.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;

public class FuelUpDetailFragment_ViewBinding<T extends FuelUpDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FuelUpDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, naming
    // the field in the message.
    target.mTvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'mTvDriver'", TextView.class);
    target.mTvPetrolStation = Utils.findRequiredViewAsType(source, R.id.tv_petrol_station, "field 'mTvPetrolStation'", TextView.class);
    target.mTvOilPointer = Utils.findRequiredViewAsType(source, R.id.tv_oil_pointer, "field 'mTvOilPointer'", TextView.class);
    target.mTvOilNum = Utils.findRequiredViewAsType(source, R.id.tv_oil_num, "field 'mTvOilNum'", TextView.class);
    target.mTvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'mTvMileage'", TextView.class);
    target.mIvFuelUpReceipt = Utils.findRequiredViewAsType(source, R.id.iv_fuel_up_receipt, "field 'mIvFuelUpReceipt'", ImageView.class);
    target.mIvCarInstrument = Utils.findRequiredViewAsType(source, R.id.iv_car_instrument, "field 'mIvCarInstrument'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDriver = null;
    target.mTvPetrolStation = null;
    target.mTvOilPointer = null;
    target.mTvOilNum = null;
    target.mTvMileage = null;
    target.mIvFuelUpReceipt = null;
    target.mIvCarInstrument = null;

    // Clearing target here is what makes any later unbind call throw.
    this.target = null;
  }
}
