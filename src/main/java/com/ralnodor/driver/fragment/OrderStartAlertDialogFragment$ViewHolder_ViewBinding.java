/*
 * Binds the six view fields of an OrderStartAlertDialogFragment.ViewHolder to the views with
 * matching ids under a root view, and clears them again. The constructor looks up each id with
 * Utils.findRequiredViewAsType, passing the field name for its error message. unbind nulls every
 * field and then the stored target, so calling unbind a second time throws.
 */
package com.ralnodor.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnodor.driver.R;

public class OrderStartAlertDialogFragment$ViewHolder_ViewBinding<T extends OrderStartAlertDialogFragment.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields this binding fills; it becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public OrderStartAlertDialogFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.im_takephoto = Utils.findRequiredViewAsType(source, R.id.im_takephoto, "field 'im_takephoto'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    // The quoted text names the Java field, not the layout id, which is why it reads mLinearLoad
    // while the id is linear_load_base.
    target.mLinearLoad = Utils.findRequiredViewAsType(source, R.id.linear_load_base, "field 'mLinearLoad'", LinearLayout.class);
    target.mLoadText = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'mLoadText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_finish = null;
    target.editText = null;
    target.im_takephoto = null;
    target.iv_close = null;
    target.mLinearLoad = null;
    target.mLoadText = null;

    this.target = null;
  }
}
