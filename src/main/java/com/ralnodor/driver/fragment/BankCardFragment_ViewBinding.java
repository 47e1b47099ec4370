/*
 * Wires the card list and the add-card button to the fragment: the list goes into its field, and a
 * click on the button calls onViewClicked. unbind clears the field, removes the listener, drops
 * both references and throws if it is called twice.
 */
package com.ralnodor.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;

public class BankCardFragment_ViewBinding<T extends BankCardFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener installed on it.
   */
  private View viewAddCard;

  @UiThread
  public BankCardFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLvBankCard = Utils.findRequiredViewAsType(source, R.id.lv_bank_card, "field 'mLvBankCard'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_card, "method 'onViewClicked'");
    viewAddCard = view;
    // The debouncing listener ignores repeat clicks in quick succession, so a double tap opens the
    // add screen once.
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

    target.mLvBankCard = null;

    viewAddCard.setOnClickListener(null);
    viewAddCard = null;

    this.target = null;
  }
}
