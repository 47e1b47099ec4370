/*
 * Connects an OrderOverDetailFragment to the views in its inflated layout, then releases them
 * again. The constructor looks up each required view in source by id and stores it in the matching
 * field of target. Four views (tv_copy, tv_check, image_call and image_call_passenger) also get a
 * debouncing click listener that forwards to target.onClick. These four are kept in private fields
 * so unbind can detach their listeners. unbind must be called at most once after construction: it
 * clears every target field and listener and then drops target, so a second call throws.
 */
package com.ralnodor.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;

public class OrderOverDetailFragment_ViewBinding<T extends OrderOverDetailFragment> implements Unbinder {
  /**
   * Held so unbind can null the target's fields; it is set to null at the end of unbind, which
   * marks this binding as cleared.
   */
  protected T target;

  /**
   * Each of these four fields holds a view whose click listener must be removed in unbind.
   * image_call and image_call_passenger have no field in target, so these fields are the only
   * references to them here.
   */
  private View viewCopy;

  private View viewCheck;

  private View viewCall;

  private View viewCallPassenger;

  /**
   * Must run on the main thread, after source holds the fragment's layout. A missing id, or a view
   * of the wrong class, makes the ButterKnife lookup throw IllegalStateException with the quoted
   * description in its message, so a layout change that drops one of these ids fails here.
   */
  @UiThread
  public OrderOverDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as a scratch variable for each view that needs both a field and a click listener, so
    // each such view is looked up once and then cast.
    View view;
    target.textPlanTime = Utils.findRequiredViewAsType(source, R.id.text_plan_time, "field 'textPlanTime'", TextView.class);
    target.textCheckTime = Utils.findRequiredViewAsType(source, R.id.text_check_time, "field 'textCheckTime'", TextView.class);
    target.textCheckName = Utils.findRequiredViewAsType(source, R.id.text_check_name, "field 'textCheckName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_use_company = Utils.findRequiredViewAsType(source, R.id.tv_use_company, "field 'tv_use_company'", TextView.class);
    target.view_use_company = Utils.findRequiredView(source, R.id.view_use_company, "field 'view_use_company'");
    target.linear_use_company = Utils.findRequiredViewAsType(source, R.id.linear_use_company, "field 'linear_use_company'", LinearLayout.class);
    target.tvUsetype = Utils.findRequiredViewAsType(source, R.id.tv_usetype, "field 'tvUsetype'", TextView.class);
    target.tvUseexplain = Utils.findRequiredViewAsType(source, R.id.tv_useexplain, "field 'tvUseexplain'", TextView.class);
    target.textCarType = Utils.findRequiredViewAsType(source, R.id.text_car_type, "field 'textCarType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // tv_copy is found untyped first so the same View can be cast into mTvCopy and also given a
    // listener; the cast throws if the layout declares it as something other than a TextView.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'mTvCopy' and method 'onClick'");
    target.mTvCopy = Utils.castView(view, R.id.tv_copy, "field 'mTvCopy'", TextView.class);
    viewCopy = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls target.onClick once. All four listeners call the same
    // method, which must tell them apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'mTvOrderSn'", TextView.class);
    target.tvAddstart = Utils.findRequiredViewAsType(source, R.id.tv_addstart, "field 'tvAddstart'", TextView.class);
    target.tvAddend = Utils.findRequiredViewAsType(source, R.id.tv_addend, "field 'tvAddend'", TextView.class);
    target.linearAddEnd = Utils.findRequiredViewAsType(source, R.id.linear_addend, "field 'linearAddEnd'", LinearLayout.class);
    target.tv_passenger_num = Utils.findRequiredViewAsType(source, R.id.tv_passenger_num, "field 'tv_passenger_num'", TextView.class);
    target.linear_passenger_num = Utils.findRequiredViewAsType(source, R.id.linear_passenger_num, "field 'linear_passenger_num'", LinearLayout.class);
    target.linear_chartered = Utils.findRequiredViewAsType(source, R.id.linear_chartered, "field 'linear_chartered'", LinearLayout.class);
    target.tvChartered = Utils.findRequiredViewAsType(source, R.id.tv_chartered, "field 'tvChartered'", TextView.class);
    target.tvPaytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'tvPaytype'", TextView.class);
    target.tvCostTip = Utils.findRequiredViewAsType(source, R.id.tv_cost_tip, "field 'tvCostTip'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'tvCheck' and method 'onClick'");
    target.tvCheck = Utils.castView(view, R.id.tv_check, "field 'tvCheck'", TextView.class);
    viewCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linearContactus = Utils.findRequiredViewAsType(source, R.id.linear_contactus, "field 'linearContactus'", LinearLayout.class);
    // image_call is bound only for its click: no target field receives it, so viewCall is the sole
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.image_call, "method 'onClick'");
    viewCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_call_passenger, "method 'onClick'");
    viewCallPassenger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so the owner must call unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textPlanTime = null;
    target.textCheckTime = null;
    target.textCheckName = null;
    target.tvName = null;
    target.tv_use_company = null;
    target.view_use_company = null;
    target.linear_use_company = null;
    target.tvUsetype = null;
    target.tvUseexplain = null;
    target.textCarType = null;
    target.tvTime = null;
    target.mTvCopy = null;
    target.mTvOrderSn = null;
    target.tvAddstart = null;
    target.tvAddend = null;
    target.linearAddEnd = null;
    target.tv_passenger_num = null;
    target.linear_passenger_num = null;
    target.linear_chartered = null;
    target.tvChartered = null;
    target.tvPaytype = null;
    target.tvCostTip = null;
    target.tvCost = null;
    target.tvCheck = null;
    target.linearContactus = null;

    // Setting the listeners to null removes the anonymous listener objects, which capture target,
    // from views that may outlive the fragment.
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewCheck.setOnClickListener(null);
    viewCheck = null;
    viewCall.setOnClickListener(null);
    viewCall = null;
    viewCallPassenger.setOnClickListener(null);
    viewCallPassenger = null;

    // Cleared last, after the fields and listeners, so the null check above only trips once
    // everything has been released.
    this.target = null;
  }
}
