/*
 * Binds the seven views of the trajectory fragment by id and releases them. The constructor finds
 * each view, casts it to the field's type and keeps the fragment as the target. unbind() sets each
 * field and the target to null, so any later unbind throws.
 */
package com.ralnodor.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderTrajectoryFragment_ViewBinding<T extends OrderTrajectoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderTrajectoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent from the
    // layout or the view has another type.
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", CircleImageView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mTvTakingTime = Utils.findRequiredViewAsType(source, R.id.tv_taking_time, "field 'mTvTakingTime'", TextView.class);
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
    target.mRlFareInfo = Utils.findRequiredViewAsType(source, R.id.rl_fare_info, "field 'mRlFareInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind already ran on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvHeader = null;
    target.mTvDate = null;
    target.mTvTime = null;
    target.mTvDistance = null;
    target.mTvTakingTime = null;
    target.mTvFee = null;
    target.mRlFareInfo = null;

    this.target = null;
  }
}
