/*
 * Binds the order-detail fragment's views by id into the fragment's fields and routes clicks on
 * seven views to the fragment's onViewClicked. The constructor does all lookups at once and stores
 * each clicked view in a private field. unbind then nulls the fragment's fields, detaches those
 * listeners and clears the target. Every lookup is required, so a layout missing any of these ids,
 * or holding a view of another type, makes construction throw. unbind must come after construction
 * and may run only once.
 */
package com.ralnodor.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralnodor.driver.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets one binding serve OrderDetailFragment or any subclass, since every field
 * and the click method are reached through T.
 */
public class OrderDetailFragment_ViewBinding<T extends OrderDetailFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  protected T target;

  /**
   * These seven fields keep each view that received a click listener so unbind can detach it;
   * tv_copy, relative_address and tv_use_explain have no target field, so these fields are the
   * only references to them.
   */
  private View ivPhoneView;

  private View tvOperateView;

  private View tvCheckView;

  private View tvRuleView;

  private View tvCopyView;

  private View relativeAddressView;

  private View tvUseExplainView;

  @UiThread
  public OrderDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, looked up untyped so the same object can
    // be cast into a field, kept for unbind and given a listener.
    View view;
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", CircleImageView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'mTvOrderSn'", TextView.class);
    // Found as a plain View first, then cast; castView throws if the view with this id is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone' and method 'onViewClicked'");
    target.mIvPhone = Utils.castView(view, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    ivPhoneView = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it, so a
    // quick double tap calls onViewClicked once; all seven clickable views share that method,
    // which has to tell them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target here is the final constructor parameter captured by the anonymous class, which is
        // why the parameter is declared final.
        target.onViewClicked(v);
      }
    });
    target.mRlFareInfo = Utils.findRequiredViewAsType(source, R.id.rl_fare_info, "field 'mRlFareInfo'", RelativeLayout.class);
    target.mTvStartPostion = Utils.findRequiredViewAsType(source, R.id.tv_start_postion, "field 'mTvStartPostion'", TextView.class);
    target.mLlStartInfo = Utils.findRequiredViewAsType(source, R.id.ll_start_info, "field 'mLlStartInfo'", LinearLayout.class);
    target.mTvEndPostion = Utils.findRequiredViewAsType(source, R.id.tv_end_postion, "field 'mTvEndPostion'", TextView.class);
    target.mLlEndInfo = Utils.findRequiredViewAsType(source, R.id.ll_end_info, "field 'mLlEndInfo'", LinearLayout.class);
    target.mLlOrderStateInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_state_info, "field 'mLlOrderStateInfo'", LinearLayout.class);
    target.linear_chartered = Utils.findRequiredViewAsType(source, R.id.linear_chartered, "field 'linear_chartered'", LinearLayout.class);
    target.tvChartered = Utils.findRequiredViewAsType(source, R.id.tv_chartered, "field 'tvChartered'", TextView.class);
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
    target.mLlOrderPayInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_pay_info, "field 'mLlOrderPayInfo'", LinearLayout.class);
    target.mIvPostion = Utils.findRequiredViewAsType(source, R.id.iv_postion, "field 'mIvPostion'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'mTvOperate' and method 'onViewClicked'");
    // Bound as a Button, unlike the surrounding text views; the view with this id must be a Button
    // or castView throws.
    target.mTvOperate = Utils.castView(view, R.id.tv_operate, "field 'mTvOperate'", Button.class);
    tvOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'mTvCheck' and method 'onViewClicked'");
    target.mTvCheck = Utils.castView(view, R.id.tv_check, "field 'mTvCheck'", TextView.class);
    tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'mTvRule' and method 'onViewClicked'");
    target.mTvRule = Utils.castView(view, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the field is assigned here; nothing in this binding forwards lifecycle calls to the map
    // view.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.mTvOrderStateNotStartTime = Utils.findRequiredViewAsType(source, R.id.tv_order_state_not_start_time, "field 'mTvOrderStateNotStartTime'", TextView.class);
    target.mLlOrderStateNotStart = Utils.findRequiredViewAsType(source, R.id.ll_order_state_not_start, "field 'mLlOrderStateNotStart'", LinearLayout.class);
    target.mTvOrderStateWaitTime = Utils.findRequiredViewAsType(source, R.id.tv_order_state_wait_time, "field 'mTvOrderStateWaitTime'", TextView.class);
    target.mLlOrderStateWait = Utils.findRequiredViewAsType(source, R.id.ll_order_state_wait, "field 'mLlOrderStateWait'", LinearLayout.class);
    target.mTvOrderStateEndFee = Utils.findRequiredViewAsType(source, R.id.tv_order_state_end_fee, "field 'mTvOrderStateEndFee'", TextView.class);
    target.mTvOrderStateEndDistance = Utils.findRequiredViewAsType(source, R.id.tv_order_state_end_distance, "field 'mTvOrderStateEndDistance'", TextView.class);
    target.mTvOrderStateEndTime = Utils.findRequiredViewAsType(source, R.id.tv_order_state_end_time, "field 'mTvOrderStateEndTime'", TextView.class);
    target.mLlOrderStateEnd = Utils.findRequiredViewAsType(source, R.id.ll_order_state_end, "field 'mLlOrderStateEnd'", LinearLayout.class);
    target.mTvOrderEndState = Utils.findRequiredViewAsType(source, R.id.tv_order_end_state, "field 'mTvOrderEndState'", TextView.class);
    target.textCarType = Utils.findRequiredViewAsType(source, R.id.text_car_type, "field 'textCarType'", TextView.class);
    target.textVehicleNumber = Utils.findRequiredViewAsType(source, R.id.text_vehicle_number, "field 'textVehicleNumber'", TextView.class);
    target.tv_passenger_num = Utils.findRequiredViewAsType(source, R.id.tv_passenger_num, "field 'tv_passenger_num'", TextView.class);
    target.tv_passenger_num_tip = Utils.findRequiredViewAsType(source, R.id.tv_passenger_num_tip, "field 'tv_passenger_num_tip'", TextView.class);
    // Looked up only to attach the listener; no target field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_address, "method 'onViewClicked'");
    relativeAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_explain, "method 'onViewClicked'");
    tvUseExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulls every field the constructor set, so the fragment keeps no references into a view
    // hierarchy that is being torn down.
    target.mIvHeader = null;
    target.mTvCompany = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvOrderSn = null;
    target.mIvPhone = null;
    target.mRlFareInfo = null;
    target.mTvStartPostion = null;
    target.mLlStartInfo = null;
    target.mTvEndPostion = null;
    target.mLlEndInfo = null;
    target.mLlOrderStateInfo = null;
    target.linear_chartered = null;
    target.tvChartered = null;
    target.mTvFee = null;
    target.mLlOrderPayInfo = null;
    target.mIvPostion = null;
    target.mTvOperate = null;
    target.mTvCheck = null;
    target.mTvRule = null;
    target.mMapView = null;
    target.mTvOrderStateNotStartTime = null;
    target.mLlOrderStateNotStart = null;
    target.mTvOrderStateWaitTime = null;
    target.mLlOrderStateWait = null;
    target.mTvOrderStateEndFee = null;
    target.mTvOrderStateEndDistance = null;
    target.mTvOrderStateEndTime = null;
    target.mLlOrderStateEnd = null;
    target.mTvOrderEndState = null;
    target.textCarType = null;
    target.textVehicleNumber = null;
    target.tv_passenger_num = null;
    target.tv_passenger_num_tip = null;

    // Listeners are removed as well as the references dropped, because each listener holds the
    // fragment, and the views would otherwise keep it reachable.
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    tvOperateView.setOnClickListener(null);
    tvOperateView = null;
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    relativeAddressView.setOnClickListener(null);
    relativeAddressView = null;
    tvUseExplainView.setOnClickListener(null);
    tvUseExplainView = null;

    // Cleared last; this null is what the check at the top of unbind reads as already released.
    this.target = null;
  }
}
