/*
 * Binds LoginFragment's four view fields from the inflated layout. It routes clicks on the login
 * button, face-login icon, agreement link and privacy link to the fragment's single onViewClicked
 * handler. Each clickable view is held in its own field, so unbind can remove exactly the
 * listeners set here. The constructor binds everything at once; unbind clears the fields and
 * listeners and is valid only once.
 */
package com.ralnodor.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  private View tvLoginView;

  /**
   * iv_face_login, tv_useagree and tv_privacy have no fragment field, so these references are the
   * only handles unbind has to them.
   */
  private View ivFaceLoginView;

  private View tvUseagreeView;

  private View tvPrivacyView;

  @UiThread
  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of a different type, makes binding fail with an exception naming the
    // field.
    target.editTel = Utils.findRequiredViewAsType(source, R.id.edit_tel, "field 'editTel'", EditText.class);
    target.editPasswd = Utils.findRequiredViewAsType(source, R.id.edit_passwd, "field 'editPasswd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // finished, so a quick double tap on login yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLvHistory = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'mLvHistory'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_face_login, "method 'onViewClicked'");
    ivFaceLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_useagree, "method 'onViewClicked'");
    tvUseagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these are cleared, the fragment must not touch these views again.
    target.editTel = null;
    target.editPasswd = null;
    target.tvLogin = null;
    target.mLvHistory = null;

    // Each listener is removed from the view it was set on before that reference is dropped.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivFaceLoginView.setOnClickListener(null);
    ivFaceLoginView = null;
    tvUseagreeView.setOnClickListener(null);
    tvUseagreeView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;

    // Clearing target last makes a repeated unbind hit the check above and throw.
    this.target = null;
  }
}
