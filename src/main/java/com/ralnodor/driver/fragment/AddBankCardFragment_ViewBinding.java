/*
 * Connects AddBankCardFragment's view fields to views in its inflated layout and routes add-button
 * clicks to onViewClicked. The constructor fills the fields and attaches the listener. unbind
 * undoes both and may be called only once.
 */
package com.ralnodor.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;

public class AddBankCardFragment_ViewBinding<T extends AddBankCardFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listener from the same view.
   */
  private View addButtonView;

  @UiThread
  public AddBankCardFragment_ViewBinding(final T fragment, View source) {
    this.target = fragment;

    // Each lookup throws if the id is missing from the layout or the view has the wrong type. The
    // layout and these fields must therefore match.
    fragment.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    fragment.mEtCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'mEtCardNum'", EditText.class);
    fragment.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);

    fragment.mIvDebitCard = Utils.findRequiredViewAsType(source, R.id.iv_debit_card, "field 'mIvDebitCard'", ImageView.class);
    fragment.mIvCreditCard = Utils.findRequiredViewAsType(source, R.id.iv_credit_card, "field 'mIvCreditCard'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
    fragment.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    addButtonView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not submit the card twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked();
      }
    });
    fragment.mEtBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'mEtBankName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtName = null;
    target.mEtCardNum = null;
    target.mEtPhone = null;
    target.mIvDebitCard = null;
    target.mIvCreditCard = null;
    target.mBtnAdd = null;
    target.mEtBankName = null;

    // Removing the listener releases the fragment reference that the anonymous listener captured.
    addButtonView.setOnClickListener(null);
    addButtonView = null;

    this.target = null;
  }
}
