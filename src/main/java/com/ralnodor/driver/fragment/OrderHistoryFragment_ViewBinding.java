/*
 * Connects OrderHistoryFragment to its layout: the constructor finds the time text, range spinner
 * and order list in source, stores them in the fragment's fields and forwards list item clicks to
 * fragment.onItemClick. unbind reverses all of it and can run only once.
 */
package com.ralnodor.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;
import com.ralnodor.driver.common.widgets.CustomListView;

public class OrderHistoryFragment_ViewBinding<T extends OrderHistoryFragment> implements Unbinder {
  protected T target;

  private View listView;

  @UiThread
  public OrderHistoryFragment_ViewBinding(final T fragment, View source) {
    this.target = fragment;

    // The description strings name the field or method in the error reported when a view id cannot
    // be found in source.
    fragment.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    fragment.mSpRange = Utils.findRequiredViewAsType(source, R.id.sp_range, "field 'mSpRange'", Spinner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cl_order_history, "field 'mCustomListView' and method 'onItemClick'");
    fragment.mCustomListView = Utils.castView(view, R.id.cl_order_history, "field 'mCustomListView'", CustomListView.class);
    // The list view is kept so that unbind can remove the click listener set on it.
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        fragment.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTime = null;
    target.mSpRange = null;
    target.mCustomListView = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;

    this.target = null;
  }
}
