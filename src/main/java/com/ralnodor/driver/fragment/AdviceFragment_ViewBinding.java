/*
 * Puts the feedback text field into the fragment when built on a view, and nulls it again on
 * unbind. unbind works once only; a second call throws.
 */
package com.ralnodor.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;

public class AdviceFragment_ViewBinding<T extends AdviceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AdviceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks et_advice or it is not an EditText, so a layout mismatch shows up
    // at bind time.
    target.mEtAdvice = Utils.findRequiredViewAsType(source, R.id.et_advice, "field 'mEtAdvice'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtAdvice = null;

    // Clearing target is what makes a second unbind throw.
    this.target = null;
  }
}
