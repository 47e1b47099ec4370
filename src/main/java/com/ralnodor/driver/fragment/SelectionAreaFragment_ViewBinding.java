/*
 * Puts the order-history grid into its fragment field when built on a view, and nulls it on
 * unbind. A second unbind throws because target has already been cleared.
 */
package com.ralnodor.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;

public class SelectionAreaFragment_ViewBinding<T extends SelectionAreaFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SelectionAreaFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no gv_order_history or it is not a GridView.
    target.mGvOrderHistory = Utils.findRequiredViewAsType(source, R.id.gv_order_history, "field 'mGvOrderHistory'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGvOrderHistory = null;

    this.target = null;
  }
}
