/*
 * Binds OrderRateFragment's fields to the views of its layout and undoes that in unbind. Nine
 * views are looked up by id and stored in target. Three of them, the two tag labels and the submit
 * label, also get a debouncing listener that calls target.onViewClicked, and they are kept in
 * private fields for unbind. OrderRateFragment creates this binding through ButterKnife.bind in
 * onCreateView and calls unbind in onDestroyView, at most once per instance.
 */
package com.ralnodor.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;

public class OrderRateFragment_ViewBinding<T extends OrderRateFragment> implements Unbinder {
  /**
   * Null after unbind, and checked there so a second call is refused.
   */
  protected T target;

  /**
   * The three views that carry listeners are kept here so unbind can detach those listeners
   * without reaching through target.
   */
  private View viewTagClean;

  private View viewTagAccuracy;

  private View viewSubmit;

  /**
   * Runs on the main thread. Each lookup throws IllegalStateException naming the field if its id
   * is missing from source or the view is of another class, for example an et_rate_desc that is
   * not an EditText.
   */
  @UiThread
  public OrderRateFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIbOrderRateBtn1 = Utils.findRequiredViewAsType(source, R.id.ib_order_rate_btn1, "field 'mIbOrderRateBtn1'", ImageButton.class);
    target.mIbOrderRateBtn2 = Utils.findRequiredViewAsType(source, R.id.ib_order_rate_btn2, "field 'mIbOrderRateBtn2'", ImageButton.class);
    target.mIbOrderRateBtn3 = Utils.findRequiredViewAsType(source, R.id.ib_order_rate_btn3, "field 'mIbOrderRateBtn3'", ImageButton.class);
    target.mIbOrderRateBtn4 = Utils.findRequiredViewAsType(source, R.id.ib_order_rate_btn4, "field 'mIbOrderRateBtn4'", ImageButton.class);
    target.mIbOrderRateBtn5 = Utils.findRequiredViewAsType(source, R.id.ib_order_rate_btn5, "field 'mIbOrderRateBtn5'", ImageButton.class);
    target.mEtRateDesc = Utils.findRequiredViewAsType(source, R.id.et_rate_desc, "field 'mEtRateDesc'", EditText.class);
    // Found untyped first so one lookup serves both the mTvTagClean cast and the listener; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_tag_clean, "field 'mTvTagClean' and method 'onViewClicked'");
    target.mTvTagClean = Utils.castView(view, R.id.tv_tag_clean, "field 'mTvTagClean'", TextView.class);
    viewTagClean = view;
    // Repeat clicks that arrive before the previous one is handled are dropped, so a quick double
    // tap on submit calls onViewClicked once and opens the result screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag_accuracy, "field 'mTvTagAccuracy' and method 'onViewClicked'");
    target.mTvTagAccuracy = Utils.castView(view, R.id.tv_tag_accuracy, "field 'mTvTagAccuracy'", TextView.class);
    viewTagAccuracy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the nine target fields and the three listeners, then target; a second call throws
   * because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIbOrderRateBtn1 = null;
    target.mIbOrderRateBtn2 = null;
    target.mIbOrderRateBtn3 = null;
    target.mIbOrderRateBtn4 = null;
    target.mIbOrderRateBtn5 = null;
    target.mEtRateDesc = null;
    target.mTvTagClean = null;
    target.mTvTagAccuracy = null;
    target.mTvSubmit = null;

    // Detaching the listeners removes objects that capture target from views that may outlive the
    // fragment.
    viewTagClean.setOnClickListener(null);
    viewTagClean = null;
    viewTagAccuracy.setOnClickListener(null);
    viewTagAccuracy = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
