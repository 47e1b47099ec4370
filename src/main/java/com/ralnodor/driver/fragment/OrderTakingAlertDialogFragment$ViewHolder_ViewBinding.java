/*
 * Binds the eight views of the order-taking dialog's view holder from an inflated view and clears
 * them again. The constructor looks up each view by id, casts it to the field's type and stores
 * the holder as the target. unbind() sets every field and the stored target to null, so the
 * binding can be released only once.
 */
package com.ralnodor.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;

public class OrderTakingAlertDialogFragment$ViewHolder_ViewBinding<T extends OrderTakingAlertDialogFragment.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderTakingAlertDialogFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, and the quoted field name goes into that error message.
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.linear_distance = Utils.findRequiredViewAsType(source, R.id.linear_distance, "field 'linear_distance'", LinearLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvStartPostion = Utils.findRequiredViewAsType(source, R.id.tv_start_postion, "field 'mTvStartPostion'", TextView.class);
    target.mTvEndPostion = Utils.findRequiredViewAsType(source, R.id.tv_end_postion, "field 'mTvEndPostion'", TextView.class);
    target.mTvOrderTaking = Utils.findRequiredViewAsType(source, R.id.tv_order_taking, "field 'mTvOrderTaking'", TextView.class);
    target.mTvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'mTvReturn'", TextView.class);
    target.textStartTime = Utils.findRequiredViewAsType(source, R.id.text_start_time, "field 'textStartTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDistance = null;
    target.linear_distance = null;
    target.mTvType = null;
    target.mTvStartPostion = null;
    target.mTvEndPostion = null;
    target.mTvOrderTaking = null;
    target.mTvReturn = null;
    target.textStartTime = null;

    this.target = null;
  }
}
