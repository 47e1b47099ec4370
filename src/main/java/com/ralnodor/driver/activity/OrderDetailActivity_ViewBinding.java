/*
 * Connects OrderDetailActivity's fields to the order-detail layout. The constructor fetches the
 * toolbar, the title, the right toolbar text, the app bar divider and the main content frame by
 * id, and fails with a message naming the field if any of them is absent or of the wrong type. The
 * right text is stored as mTvReassignment and also gets a debounced listener that calls
 * onViewClicked. unbind clears every field and the listener, and it throws if called twice.
 */
package com.ralnodor.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The view is held here so its listener can still be removed after target.mTvReassignment has
   * been nulled in unbind.
   */
  private View tvToolbarRight;

  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'mTvReassignment' and method 'onViewClicked'");
    target.mTvReassignment = Utils.castView(view, R.id.tv_toolbar_right, "field 'mTvReassignment'", TextView.class);
    tvToolbarRight = view;
    // The listener is attached even though the activity's onViewClicked ignores the click;
    // debouncing still limits it to one call per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The divider is bound as a plain View with no cast, since the activity only toggles its
    // visibility.
    target.view_appbar_divider = Utils.findRequiredView(source, R.id.view_appbar_divider, "field 'view_appbar_divider'");
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mMainContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A binding can be cleared only once; afterwards target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mTvReassignment = null;
    target.view_appbar_divider = null;
    target.mMainContent = null;

    tvToolbarRight.setOnClickListener(null);
    tvToolbarRight = null;

    this.target = null;
  }
}
