/*
 * Wires the settings fragment's fields to its layout. Nine rows and buttons are looked up, stored
 * on the fragment, and given a click listener that forwards to onViewClicked; the version and GPS
 * text views are only stored. Each clickable view is also kept in a private field so unbind can
 * detach its listener. The constructor runs on the UI thread before any click can arrive. unbind
 * runs once, clears every field the constructor set, and then clears target.
 */
package com.ralnodor.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  /**
   * Null after unbind; unbind checks it to reject a second call.
   */
  protected T target;

  /**
   * These nine views duplicate fields on the fragment. They are kept here because unbind nulls the
   * fragment's fields before it detaches the listeners.
   */
  private View viewWithdrawPassword;

  private View viewChangePassword;

  private View viewHelp;

  private View viewAdvice;

  private View viewContact;

  private View viewVersion;

  private View viewGps;

  private View viewLogout;

  private View viewPersonal;

  @UiThread
  public SettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is absent from the layout, and its message
    // names both the field and the method. A layout change that drops a row therefore breaks the
    // screen as soon as it opens.
    view = Utils.findRequiredView(source, R.id.ll_withdraw_password, "field 'mLlWithdrawPassword' and method 'onViewClicked'");
    target.mLlWithdrawPassword = Utils.castView(view, R.id.ll_withdraw_password, "field 'mLlWithdrawPassword'", LinearLayout.class);
    viewWithdrawPassword = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, and every row forwards to the same
    // onViewClicked, which switches on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_password, "field 'mLlChangePassword' and method 'onViewClicked'");
    target.mLlChangePassword = Utils.castView(view, R.id.ll_change_password, "field 'mLlChangePassword'", LinearLayout.class);
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "field 'mLlHelp' and method 'onViewClicked'");
    target.mLlHelp = Utils.castView(view, R.id.ll_help, "field 'mLlHelp'", LinearLayout.class);
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_advice, "field 'mLlAdvice' and method 'onViewClicked'");
    target.mLlAdvice = Utils.castView(view, R.id.ll_advice, "field 'mLlAdvice'", LinearLayout.class);
    viewAdvice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact, "field 'mLlContact' and method 'onViewClicked'");
    target.mLlContact = Utils.castView(view, R.id.ll_contact, "field 'mLlContact'", LinearLayout.class);
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two text views get no listener and no private copy, so unbind only nulls their fields.
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_version, "field 'mLlVersion' and method 'onViewClicked'");
    target.mLlVersion = Utils.castView(view, R.id.ll_version, "field 'mLlVersion'", LinearLayout.class);
    viewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvGps = Utils.findRequiredViewAsType(source, R.id.tv_gps, "field 'mTvGps'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_gps, "field 'mLlGps' and method 'onViewClicked'");
    target.mLlGps = Utils.castView(view, R.id.ll_gps, "field 'mLlGps'", LinearLayout.class);
    viewGps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The logout view is cast to Button, so the layout must declare that id as a Button or
    // castView fails.
    view = Utils.findRequiredView(source, R.id.bt_logout, "field 'mBtLogout' and method 'onViewClicked'");
    target.mBtLogout = Utils.castView(view, R.id.bt_logout, "field 'mBtLogout'", Button.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal, "field 'mLlPersonal' and method 'onViewClicked'");
    target.mLlPersonal = Utils.castView(view, R.id.ll_personal, "field 'mLlPersonal'", LinearLayout.class);
    viewPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of reaching the view fields below, which would already
    // be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled before the listeners are cleared; this order works because the private
    // copies still hold the views.
    target.mLlWithdrawPassword = null;
    target.mLlChangePassword = null;
    target.mLlHelp = null;
    target.mLlAdvice = null;
    target.mLlContact = null;
    target.mTvVersion = null;
    target.mLlVersion = null;
    target.mTvGps = null;
    target.mLlGps = null;
    target.mBtLogout = null;
    target.mLlPersonal = null;

    // Each listener captures target, so leaving it set would keep the fragment reachable through
    // the view tree after its view is destroyed.
    viewWithdrawPassword.setOnClickListener(null);
    viewWithdrawPassword = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewAdvice.setOnClickListener(null);
    viewAdvice = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewVersion.setOnClickListener(null);
    viewVersion = null;
    viewGps.setOnClickListener(null);
    viewGps = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewPersonal.setOnClickListener(null);
    viewPersonal = null;

    this.target = null;
  }
}
