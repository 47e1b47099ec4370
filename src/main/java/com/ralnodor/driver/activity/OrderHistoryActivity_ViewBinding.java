package com.ralnodor.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Connects OrderHistoryActivity's title, toolbar and MagicIndicator fields to its layout by id.
 * Each lookup fails with a message naming the field if the view is missing or has the wrong type.
 * No click listeners are attached, because the activity builds its tab clicks itself. unbind nulls
 * the three fields and throws if the binding was already cleared.
 */
public class OrderHistoryActivity_ViewBinding<T extends OrderHistoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMiOrder = Utils.findRequiredViewAsType(source, R.id.mi_order, "field 'mMiOrder'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target has been cleared, any further unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mMiOrder = null;

    this.target = null;
  }
}
