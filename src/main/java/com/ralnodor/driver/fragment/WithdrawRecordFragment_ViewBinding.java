/*
 * Binds the record fragment's single list view by id and clears that field again on unbind. The
 * lookup throws if the layout has no such view or if the view is not a CustomListView. Unbinding
 * twice throws, because the first unbind clears target.
 */
package com.ralnodor.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;
import com.ralnodor.driver.common.widgets.CustomListView;

public class WithdrawRecordFragment_ViewBinding<T extends WithdrawRecordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WithdrawRecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mCustomListView = Utils.findRequiredViewAsType(source, R.id.cl_withdraw_record, "field 'mCustomListView'", CustomListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mCustomListView = null;

    this.target = null;
  }
}
