/*
 * Fills a BankCardAdapter.ViewHolder's four fields from a row view: mCivBankIcon, mTvBankName,
 * mTvUnbound and mTvBankCardNum4. It throws if any id is missing or its view is not of the
 * expected type. unbind nulls the four fields and then the target, so a second call throws
 * IllegalStateException. The ViewHolder's own constructor reaches this through
 * ButterKnife.bind(this, view).
 */
package com.ralnodor.driver.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BankCardAdapter$ViewHolder_ViewBinding<T extends BankCardAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BankCardAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mCivBankIcon = Utils.findRequiredViewAsType(source, R.id.civ_bank_icon, "field 'mCivBankIcon'", CircleImageView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvUnbound = Utils.findRequiredViewAsType(source, R.id.tv_unbound, "field 'mTvUnbound'", TextView.class);
    target.mTvBankCardNum4 = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_num4, "field 'mTvBankCardNum4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCivBankIcon = null;
    target.mTvBankName = null;
    target.mTvUnbound = null;
    target.mTvBankCardNum4 = null;

    this.target = null;
  }
}
