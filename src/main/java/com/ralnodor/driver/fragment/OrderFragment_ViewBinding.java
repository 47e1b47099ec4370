/*
 * Binds OrderFragment's list view by id and clears it on unbind. The layout must contain
 * cl_order_history as a CustomListView or construction throws, and unbind may run only once.
 */
package com.ralnodor.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;
import com.ralnodor.driver.common.widgets.CustomListView;

public class OrderFragment_ViewBinding<T extends OrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mCustomListView = Utils.findRequiredViewAsType(source, R.id.cl_order_history, "field 'mCustomListView'", CustomListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mCustomListView = null;

    this.target = null;
  }
}
