/*
 * Assigns LoginGetIdentityActivity's toolbar, title and two input fields from a source view, and
 * sends taps on btn_next to onViewClicked. The button has no activity field, so only this class
 * holds it, and unbind needs it to remove the listener; unbind may run only once.
 */
package com.ralnodor.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;

public class LoginGetIdentityActivity_ViewBinding<T extends LoginGetIdentityActivity> implements Unbinder {
  protected T target;

  /**
   * The only reference to the next button, kept for unbind.
   */
  private View btnNextView;

  @UiThread
  public LoginGetIdentityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mEtIdCard'", EditText.class);
    View view;
    // The description names only the method, because the activity keeps no field for the button.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    btnNextView = view;
    // Debouncing drops a tap that follows another too quickly, so a double tap does not start two
    // permission checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mEtRealName = null;
    target.mEtIdCard = null;

    // The listener captures target, so it is detached here rather than left on the button.
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    this.target = null;
  }
}
