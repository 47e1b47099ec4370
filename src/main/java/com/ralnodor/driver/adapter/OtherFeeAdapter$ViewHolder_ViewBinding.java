/*
 * Connects an OtherFeeAdapter.ViewHolder to a fee row's container, name label and value input by
 * resource id, and unbind sets them back to null. Only the target reference is kept, so unbind
 * succeeds once and a second call throws IllegalStateException.
 */
package com.ralnodor.driver.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;

public class OtherFeeAdapter$ViewHolder_ViewBinding<T extends OtherFeeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OtherFeeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of the wrong class fails with an exception
    // naming the quoted field.
    target.linearFee = Utils.findRequiredViewAsType(source, R.id.linear_fee, "field 'linearFee'", LinearLayout.class);
    target.tvFeeName = Utils.findRequiredViewAsType(source, R.id.tv_fee_name, "field 'tvFeeName'", TextView.class);
    target.etFeeValue = Utils.findRequiredViewAsType(source, R.id.et_fee_value, "field 'etFeeValue'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearFee = null;
    target.tvFeeName = null;
    target.etFeeValue = null;

    this.target = null;
  }
}
