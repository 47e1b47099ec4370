/*
 * Wires GuideActivity's pager and enter button from the inflated view tree and routes button
 * clicks to onViewClicked. unbind undoes every assignment and the listener, so the binding no
 * longer holds the activity's views.
 */
package com.ralnodor.driver.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  private View btnEntelView;

  @UiThread
  public GuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mVpAd = Utils.findRequiredViewAsType(source, R.id.vp_ad, "field 'mVpAd'", ViewPager.class);
    View view;
    // findRequiredView throws with a message naming the field and method when the id is absent, so
    // a layout without btn_entel fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.btn_entel, "field 'mBtnEntel' and method 'onViewClicked'");
    target.mBtnEntel = Utils.castView(view, R.id.btn_entel, "field 'mBtnEntel'", Button.class);
    btnEntelView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls onViewClicked
    // once.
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
    // A second unbind throws, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVpAd = null;
    target.mBtnEntel = null;

    btnEntelView.setOnClickListener(null);
    btnEntelView = null;

    this.target = null;
  }
}
