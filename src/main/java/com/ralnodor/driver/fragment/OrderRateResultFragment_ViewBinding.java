/*
 * Assigns OrderRateResultFragment's six view fields from its layout and nulls them in unbind. It
 * sets no click listeners, so unlike the other bindings it keeps no views in private fields; the
 * target reference is all that unbind clears besides the fields.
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

public class OrderRateResultFragment_ViewBinding<T extends OrderRateResultFragment> implements Unbinder {
  protected T target;

  /**
   * A missing id, or a view of another type such as a tv_rate_result_desc that is not a TextView,
   * makes the lookup throw IllegalStateException and stops the constructor at that view.
   */
  @UiThread
  public OrderRateResultFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvOrderRateBtn1 = Utils.findRequiredViewAsType(source, R.id.iv_order_rate_btn1, "field 'mIvOrderRateBtn1'", ImageView.class);
    target.mIvOrderRateBtn2 = Utils.findRequiredViewAsType(source, R.id.iv_order_rate_btn2, "field 'mIvOrderRateBtn2'", ImageView.class);
    target.mIvOrderRateBtn3 = Utils.findRequiredViewAsType(source, R.id.iv_order_rate_btn3, "field 'mIvOrderRateBtn3'", ImageView.class);
    target.mIvOrderRateBtn4 = Utils.findRequiredViewAsType(source, R.id.iv_order_rate_btn4, "field 'mIvOrderRateBtn4'", ImageView.class);
    target.mIvOrderRateBtn5 = Utils.findRequiredViewAsType(source, R.id.iv_order_rate_btn5, "field 'mIvOrderRateBtn5'", ImageView.class);
    target.mTvRateResultDesc = Utils.findRequiredViewAsType(source, R.id.tv_rate_result_desc, "field 'mTvRateResultDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is set to null only at the end of the first
    // one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvOrderRateBtn1 = null;
    target.mIvOrderRateBtn2 = null;
    target.mIvOrderRateBtn3 = null;
    target.mIvOrderRateBtn4 = null;
    target.mIvOrderRateBtn5 = null;
    target.mTvRateResultDesc = null;

    this.target = null;
  }
}
