/*
 * Binds the trade-record fragment's two date labels and its record list to the layout, and sends
 * clicks on either label to onViewClicked. unbind clears the three fields and both listeners, and
 * refuses a second call.
 */
package com.ralnodor.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;
import com.ralnodor.driver.common.widgets.CustomListView;

public class TradeRecordFragment_ViewBinding<T extends TradeRecordFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listeners; the list view gets no listener and needs no copy.
   */
  private View viewStartTime;

  private View viewEndTime;

  @UiThread
  public TradeRecordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each date label is found once and used both as a field and as a click source; a missing id
    // fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onViewClicked'");
    target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'onViewClicked'");
    target.mTvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mClTradeRecord = Utils.findRequiredViewAsType(source, R.id.cl_trade_record, "field 'mClTradeRecord'", CustomListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mClTradeRecord = null;

    // Detaching the listeners releases the captured target, so the destroyed view hierarchy no
    // longer holds the fragment.
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;

    this.target = null;
  }
}
