/*
 * Binds the password fragment's views and routes the confirm button's clicks to onViewClicked. The
 * constructor finds and casts each view and keeps the button view so its listener can be removed
 * later. unbind() sets every field to null, detaches the click listener and clears the target, so
 * it can run only once.
 */
package com.ralnodor.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;

public class PasswordFragment_ViewBinding<T extends PasswordFragment> implements Unbinder {
  protected T target;

  /**
   * Kept separately so unbind can detach the listener even after the fragment's field is nulled.
   */
  private View viewBtConfirm;

  @UiThread
  public PasswordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    View view;
    // The button is fetched once as a plain View, because it serves both as the typed field and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onViewClicked'");
    target.mBtConfirm = Utils.castView(view, R.id.bt_confirm, "field 'mBtConfirm'", Button.class);
    viewBtConfirm = view;
    // ButterKnife's debouncing listener ignores rapid repeated clicks, so one tap runs a single
    // submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.mEtPassword1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'mEtPassword1'", EditText.class);
    target.mEtOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'mEtOldPassword'", EditText.class);
    target.cv_old_password = Utils.findRequiredViewAsType(source, R.id.cv_old_password, "field 'cv_old_password'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtPassword = null;
    target.mBtConfirm = null;
    target.mEtPassword1 = null;
    target.mEtOldPassword = null;
    target.cv_old_password = null;

    // Removing the listener stops the button from holding a reference to the fragment after
    // unbinding.
    viewBtConfirm.setOnClickListener(null);
    viewBtConfirm = null;

    this.target = null;
  }
}
