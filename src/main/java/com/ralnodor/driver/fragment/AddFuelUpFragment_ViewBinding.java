/*
 * Connects AddFuelUpFragment's fields and click handling to its layout. The constructor finds each
 * required view by id in source, casts it into the target's field, and for the seven clickable
 * views keeps a reference and installs a listener that forwards to onViewClicked. unbind reverses
 * this: it nulls the fields, removes the listeners, drops the references and clears target. A
 * second call throws IllegalStateException.
 */
package com.ralnodor.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;

public class AddFuelUpFragment_ViewBinding<T extends AddFuelUpFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind. null marks the bindings as cleared.
   */
  protected T target;

  /**
   * The view references are kept only so unbind can detach each click listener. Each one is set
   * together with the matching target field in the constructor.
   */
  private View petrolStationView;

  private View carNumberView;

  private View fuelUpReceiptLayout;

  private View carInstrumentLayout;

  private View addButton;

  private View fuelUpReceiptImage;

  private View carInstrumentImage;

  @UiThread
  public AddFuelUpFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.et_petrol_station, "field 'mEtPetrolStation' and method 'onViewClicked'");
    target.mEtPetrolStation = Utils.castView(view, R.id.et_petrol_station, "field 'mEtPetrolStation'", TextView.class);
    petrolStationView = view;
    // The debouncing listener drops a click that arrives before the previous one has been let
    // through, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_number, "field 'tvCarNumber' and method 'onViewClicked'");
    target.tvCarNumber = Utils.castView(view, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
    carNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These edit fields take no clicks, so each is found and cast in one call and no view
    // reference is kept.
    target.mEtOilPointer = Utils.findRequiredViewAsType(source, R.id.et_oil_pointer, "field 'mEtOilPointer'", EditText.class);
    target.mEtOilNum = Utils.findRequiredViewAsType(source, R.id.et_oil_num, "field 'mEtOilNum'", EditText.class);
    target.mEtMileage = Utils.findRequiredViewAsType(source, R.id.et_mileage, "field 'mEtMileage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_fuel_up_receipt, "field 'mLlFuelUpReceipt' and method 'onViewClicked'");
    target.mLlFuelUpReceipt = Utils.castView(view, R.id.ll_fuel_up_receipt, "field 'mLlFuelUpReceipt'", LinearLayout.class);
    fuelUpReceiptLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_instrument, "field 'mLlCarInstrument' and method 'onViewClicked'");
    target.mLlCarInstrument = Utils.castView(view, R.id.ll_car_instrument, "field 'mLlCarInstrument'", LinearLayout.class);
    carInstrumentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
    target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    addButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fuel_up_receipt, "field 'mIvFuelUpReceipt' and method 'onViewClicked'");
    target.mIvFuelUpReceipt = Utils.castView(view, R.id.iv_fuel_up_receipt, "field 'mIvFuelUpReceipt'", ImageView.class);
    fuelUpReceiptImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_car_instrument, "field 'mIvCarInstrument' and method 'onViewClicked'");
    target.mIvCarInstrument = Utils.castView(view, R.id.iv_car_instrument, "field 'mIvCarInstrument'", ImageView.class);
    carInstrumentImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The fee and petrol spot fields are also bound without click handlers.
    target.mEtFee = Utils.findRequiredViewAsType(source, R.id.et_fee, "field 'mEtFee'", EditText.class);
    target.etPetrolSpot = Utils.findRequiredViewAsType(source, R.id.et_petrol_spot, "field 'etPetrolSpot'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since all fields are already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field in the fragment, so it holds no view after unbinding.
    target.mEtPetrolStation = null;
    target.tvCarNumber = null;
    target.mEtOilPointer = null;
    target.mEtOilNum = null;
    target.mEtMileage = null;
    target.mLlFuelUpReceipt = null;
    target.mLlCarInstrument = null;
    target.mBtnAdd = null;
    target.mIvFuelUpReceipt = null;
    target.mIvCarInstrument = null;
    target.mEtFee = null;
    target.etPetrolSpot = null;

    // Removes each listener before dropping the reference, so the views no longer call back into
    // the fragment.
    petrolStationView.setOnClickListener(null);
    petrolStationView = null;
    carNumberView.setOnClickListener(null);
    carNumberView = null;
    fuelUpReceiptLayout.setOnClickListener(null);
    fuelUpReceiptLayout = null;
    carInstrumentLayout.setOnClickListener(null);
    carInstrumentLayout = null;
    addButton.setOnClickListener(null);
    addButton = null;
    fuelUpReceiptImage.setOnClickListener(null);
    fuelUpReceiptImage = null;
    carInstrumentImage.setOnClickListener(null);
    carInstrumentImage = null;

    // Clearing target is what makes the guard above throw on any later call.
    this.target = null;
  }
}
