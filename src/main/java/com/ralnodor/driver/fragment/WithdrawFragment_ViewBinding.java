/*
 * Connects WithdrawFragment to the views of its inflated layout. The constructor looks up thirteen
 * views by id and stores each in a field of the target. Clicks on seven of those views are routed
 * to the target's single onViewClicked. unbind reverses all of this and may run only once;
 * afterwards the target holds no views and the clickable views hold no listener pointing back at
 * it. The fragment keeps the returned Unbinder and calls unbind when its view is torn down.
 */
package com.ralnodor.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Accepts any subclass of WithdrawFragment as its target. target stays set until unbind, and its
 * null value afterwards is what makes a second unbind throw.
 */
public class WithdrawFragment_ViewBinding<T extends WithdrawFragment> implements Unbinder {
  protected T target;

  /**
   * The seven View fields keep the clickable views only so that unbind can detach their listeners.
   * Views without a click handler are written straight into the target and are not kept here.
   */
  private View minusMoneyView;

  private View addMoneyView;

  private View withdrawRuleView;

  private View bankCardChangeView;

  private View bankCardChooseView;

  private View wxBindChooseView;

  private View nextBtnView;

  @UiThread
  public WithdrawFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.civ_minus_money, "field 'mCivMinusMoney' and method 'onViewClicked'");
    target.mCivMinusMoney = Utils.castView(view, R.id.civ_minus_money, "field 'mCivMinusMoney'", CircleImageView.class);
    minusMoneyView = view;
    // Each debounced listener forwards the clicked view itself, so onViewClicked must tell the
    // seven sources apart by the view's id. A second click that arrives before the debounce resets
    // is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // A view with no click handler is fetched and typed in one call, since no listener will later
    // need to be removed from it.
    target.mTvUserMoney = Utils.findRequiredViewAsType(source, R.id.tv_user_money, "field 'mTvUserMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.civ_add_money, "field 'mCivAddMoney' and method 'onViewClicked'");
    target.mCivAddMoney = Utils.castView(view, R.id.civ_add_money, "field 'mCivAddMoney'", CircleImageView.class);
    addMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvCanWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw, "field 'mTvCanWithdraw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_rule, "field 'mTvWithdrawRule' and method 'onViewClicked'");
    target.mTvWithdrawRule = Utils.castView(view, R.id.tv_withdraw_rule, "field 'mTvWithdrawRule'", TextView.class);
    withdrawRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvBankCardNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_num, "field 'mTvBankCardNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bank_card_change, "field 'mTvBankCardChange' and method 'onViewClicked'");
    target.mTvBankCardChange = Utils.castView(view, R.id.tv_bank_card_change, "field 'mTvBankCardChange'", TextView.class);
    bankCardChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bank_card_choose, "field 'mIvBankCardChoose' and method 'onViewClicked'");
    target.mIvBankCardChoose = Utils.castView(view, R.id.iv_bank_card_choose, "field 'mIvBankCardChoose'", ImageView.class);
    bankCardChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvWxBind = Utils.findRequiredViewAsType(source, R.id.tv_wx_Bind, "field 'mTvWxBind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_wx_Bind_choose, "field 'mIvWxBindChoose' and method 'onViewClicked'");
    target.mIvWxBindChoose = Utils.castView(view, R.id.iv_wx_Bind_choose, "field 'mIvWxBindChoose'", ImageView.class);
    wxBindChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_btn, "field 'mTvNextBtn' and method 'onViewClicked'");
    target.mTvNextBtn = Utils.castView(view, R.id.tv_next_btn, "field 'mTvNextBtn'", TextView.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvBankCardCiphertext = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_ciphertext, "field 'mTvBankCardCiphertext'", TextView.class);
    target.mTvWeicaht = Utils.findRequiredViewAsType(source, R.id.tv_weicaht, "field 'mTvWeicaht'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mCivMinusMoney = null;
    target.mTvUserMoney = null;
    target.mCivAddMoney = null;
    target.mTvCanWithdraw = null;
    target.mTvWithdrawRule = null;
    target.mTvBankCardNum = null;
    target.mTvBankCardChange = null;
    target.mIvBankCardChoose = null;
    target.mTvWxBind = null;
    target.mIvWxBindChoose = null;
    target.mTvNextBtn = null;
    target.mTvBankCardCiphertext = null;
    target.mTvWeicaht = null;

    // Each listener is detached first, which drops the anonymous class that still holds target. A
    // view that outlives the fragment then does not keep the fragment reachable. The field itself
    // is cleared after that.
    minusMoneyView.setOnClickListener(null);
    minusMoneyView = null;
    addMoneyView.setOnClickListener(null);
    addMoneyView = null;
    withdrawRuleView.setOnClickListener(null);
    withdrawRuleView = null;
    bankCardChangeView.setOnClickListener(null);
    bankCardChangeView = null;
    bankCardChooseView.setOnClickListener(null);
    bankCardChooseView = null;
    wxBindChooseView.setOnClickListener(null);
    wxBindChooseView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;

    // Cleared last, because its null state is what the guard at the top of this method checks.
    this.target = null;
  }
}
