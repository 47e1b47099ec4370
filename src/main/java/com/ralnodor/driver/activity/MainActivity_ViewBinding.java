/*
 * Assigns MainActivity's toolbar, title, drawer, head-image and name fields from a source view,
 * and attaches one listener to each of seven menu items, all calling onViewClicked with the tapped
 * view. The menu items have no activity fields, so each view is kept in a field of its own here.
 * unbind clears the activity's fields, then detaches and drops the seven listeners, and may run
 * only once.
 */
package com.ralnodor.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Typed T so that a binding for a subclass of MainActivity can extend this one; null once unbind
   * has run.
   */
  protected T target;

  /**
   * This field and the six below exist only so that unbind can reach the menu views and remove
   * their listeners.
   */
  private View viewMenuOrder;

  private View viewMenuFuelUp;

  private View viewMenuWallet;

  private View viewMenuCheckingIn;

  private View viewMenuMessage;

  private View viewMenuSetting;

  private View viewMenuPhone;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every menu lookup; each result is stored in its own field before the next lookup
    // overwrites it.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mCivMenuHead = Utils.findRequiredViewAsType(source, R.id.civ_menu_head, "field 'mCivMenuHead'", CircleImageView.class);
    target.mTvMenuName = Utils.findRequiredViewAsType(source, R.id.tv_menu_name, "field 'mTvMenuName'", TextView.class);
    // A missing menu id throws here, and the message names onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_menu_order, "method 'onViewClicked'");
    viewMenuOrder = view;
    // p0 is the tapped view, so onViewClicked can switch on its id; a tap on tv_menu_wallet, for
    // example, reaches the goToWallet branch. The debouncing listener drops a tap that follows
    // another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_fuel_up, "method 'onViewClicked'");
    viewMenuFuelUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_wallet, "method 'onViewClicked'");
    viewMenuWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_checking_in, "method 'onViewClicked'");
    viewMenuCheckingIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_message, "method 'onViewClicked'");
    viewMenuMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_setting, "method 'onViewClicked'");
    viewMenuSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone item follows the same pattern, and all seven listeners share one target method.
    view = Utils.findRequiredView(source, R.id.tv_menu_phone, "method 'onViewClicked'");
    viewMenuPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mDrawerLayout = null;
    target.mCivMenuHead = null;
    target.mTvMenuName = null;

    // Each anonymous listener captures the final target, so the listeners are removed before the
    // fields are dropped; left attached, they would keep the activity reachable from its views.
    viewMenuOrder.setOnClickListener(null);
    viewMenuOrder = null;
    viewMenuFuelUp.setOnClickListener(null);
    viewMenuFuelUp = null;
    viewMenuWallet.setOnClickListener(null);
    viewMenuWallet = null;
    viewMenuCheckingIn.setOnClickListener(null);
    viewMenuCheckingIn = null;
    viewMenuMessage.setOnClickListener(null);
    viewMenuMessage = null;
    viewMenuSetting.setOnClickListener(null);
    viewMenuSetting = null;
    viewMenuPhone.setOnClickListener(null);
    viewMenuPhone = null;

    // Cleared last, which is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
