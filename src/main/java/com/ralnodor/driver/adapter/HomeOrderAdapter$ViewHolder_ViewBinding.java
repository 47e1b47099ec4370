/*
 * Binds each view field of a HomeOrderAdapter.ViewHolder to its view in an inflated item layout,
 * and clears those fields again. The constructor looks up every field by resource id in the source
 * view and keeps the target. unbind sets the same fields back to null and drops the target, so
 * each binding can be unbound only once.
 */
package com.ralnodor.driver.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;

public class HomeOrderAdapter$ViewHolder_ViewBinding<T extends HomeOrderAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as a binding that has already been
   * cleared.
   */
  protected T target;

  @UiThread
  public HomeOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    // The target is kept so that unbind can reach the same holder's fields later.
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing from source or the view
    // has another class. The quoted text names the field in that error, so the layout must contain
    // every id used below.
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'mTvType1'", TextView.class);
    target.mTvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'mTvType2'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.mOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'mOrderSn'", TextView.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    target.tvChartered = Utils.findRequiredViewAsType(source, R.id.tv_chartered, "field 'tvChartered'", TextView.class);
    target.tv_passenger_num = Utils.findRequiredViewAsType(source, R.id.tv_passenger_num, "field 'tv_passenger_num'", TextView.class);
    target.tvRemote = Utils.findRequiredViewAsType(source, R.id.tv_remote, "field 'tvRemote'", TextView.class);
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    // The last three ids are looked up as LinearLayout containers, so they are used to show or
    // hide whole groups rather than to set text.
    target.ll_end_info = Utils.findRequiredViewAsType(source, R.id.ll_end_info, "field 'll_end_info'", LinearLayout.class);
    target.linear_passenger_num = Utils.findRequiredViewAsType(source, R.id.linear_passenger_num, "field 'linear_passenger_num'", LinearLayout.class);
    target.linear_chartered = Utils.findRequiredViewAsType(source, R.id.linear_chartered, "field 'linear_chartered'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the holder's references to the row's views.
    target.mTvType = null;
    target.mTvType1 = null;
    target.mTvType2 = null;
    target.mTvStatus = null;
    target.mTvTime = null;
    target.tvCopy = null;
    target.mOrderSn = null;
    target.mTvStart = null;
    target.mTvEnd = null;
    target.tvChartered = null;
    target.tv_passenger_num = null;
    target.tvRemote = null;
    target.tvReceive = null;
    target.ll_end_info = null;
    target.linear_passenger_num = null;
    target.linear_chartered = null;

    // Clearing the target makes any later unbind call fail the check above.
    this.target = null;
  }
}
