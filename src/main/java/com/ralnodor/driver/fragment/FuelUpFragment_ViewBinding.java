/*
 * Connects FuelUpFragment's bound fields to views in the inflated layout, and forwards item clicks
 * on the record list to the fragment's onItemClick. The constructor does all the binding at once;
 * unbind reverses it and may be called only once.
 */
package com.ralnodor.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;
import com.ralnodor.driver.common.widgets.CustomListView;

public class FuelUpFragment_ViewBinding<T extends FuelUpFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the item click listener from the same view it was set on.
   */
  private View clFuelUpRecordView;

  @UiThread
  public FuelUpFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If either id is absent from the layout, the required-view lookups fail with an exception
    // naming the field, so binding never completes with a null field.
    target.relative_main = Utils.findRequiredViewAsType(source, R.id.relative_main, "field 'relative_main'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_fuel_up_record, "field 'mCustomListView' and method 'onItemClick'");
    target.mCustomListView = Utils.castView(view, R.id.cl_fuel_up_record, "field 'mCustomListView'", CustomListView.class);
    clFuelUpRecordView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relative_main = null;
    target.mCustomListView = null;

    ((AdapterView<?>) clFuelUpRecordView).setOnItemClickListener(null);
    clFuelUpRecordView = null;

    this.target = null;
  }
}
