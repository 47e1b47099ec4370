/*
 * Fills the toolbar title, right-hand text and toolbar fields of an AddFuelUpActivity from a
 * source view, and nulls them again in unbind.
 */
package com.ralnodor.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;

public class AddFuelUpActivity_ViewBinding<T extends AddFuelUpActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddFuelUpActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or has the wrong view type; the quoted text names the field in
    // that error.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mTvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing twice throws, so each binder is unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mTvToolbarRight = null;
    target.mToolbar = null;

    this.target = null;
  }
}
