/*
 * Connects the personal-info fragment's fields to views in its layout and routes clicks on two
 * rows to the fragment's onViewClicked. The constructor looks up each view by id, stores it on the
 * target, and keeps the two clickable rows in private fields. unbind later reverses all of this.
 * The constructor must run first, and unbind may run only once: it clears target, and a second
 * call throws.
 */
package com.ralnodor.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoFragment_ViewBinding<T extends PersonalInfoFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach this row's listener; the same view is also stored in the
   * fragment's mRlUpdataInfo.
   */
  private View viewUpdataInfo;

  private View viewUserHead;

  @UiThread
  public PersonalInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'mTvUserSex'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    // One lookup serves both the field and the click listener. The description string names both,
    // so a missing id reports what needed it.
    view = Utils.findRequiredView(source, R.id.rl_updata_info, "field 'mRlUpdataInfo' and method 'onViewClicked'");
    target.mRlUpdataInfo = Utils.castView(view, R.id.rl_updata_info, "field 'mRlUpdataInfo'", RelativeLayout.class);
    viewUpdataInfo = view;
    // Both rows share onViewClicked, so the fragment has to tell them apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mIvUserHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_head, "field 'mRlUserHead' and method 'onViewClicked'");
    target.mRlUserHead = Utils.castView(view, R.id.rl_user_head, "field 'mRlUserHead'", RelativeLayout.class);
    viewUserHead = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvUserName = null;
    target.mTvUserSex = null;
    target.mTvUserPhone = null;
    target.mTvCompanyName = null;
    target.mRlUpdataInfo = null;
    target.mIvUserHead = null;
    target.mRlUserHead = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer keep the fragment reachable.
    viewUpdataInfo.setOnClickListener(null);
    viewUpdataInfo = null;
    viewUserHead.setOnClickListener(null);
    viewUserHead = null;

    this.target = null;
  }
}
