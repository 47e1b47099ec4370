/*
 * Binds the CustomListView into MessageFragment's mCustomListView and forwards its item clicks
 * unchanged to the fragment's onItemClick, which handles the position offset. The list view is
 * also kept in viewMessageList so unbind can remove the item click listener, which holds target,
 * before it nulls the field and target. A second unbind throws.
 */
package com.ralnodor.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;
import com.ralnodor.driver.common.widgets.CustomListView;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  private View viewMessageList;

  @UiThread
  public MessageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This throws during binding if cl_message is absent from the layout.
    view = Utils.findRequiredView(source, R.id.cl_message, "field 'mCustomListView' and method 'onItemClick'");
    target.mCustomListView = Utils.castView(view, R.id.cl_message, "field 'mCustomListView'", CustomListView.class);
    viewMessageList = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mCustomListView = null;

    ((AdapterView<?>) viewMessageList).setOnItemClickListener(null);
    viewMessageList = null;

    this.target = null;
  }
}
