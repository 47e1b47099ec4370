package com.ralnodor.driver.common.widgets;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.ralnodor.driver.common.utils.LogUtil;

/**
 * Cannot be dismissed by touching outside, and shows a default loading message.
 */
public class LoadDialog extends ProgressDialog {

    private Context context;

    public LoadDialog(Context context) {
        super(context);

        this.context = context;
        setCanceledOnTouchOutside(false);
        setMessage("加载中...");
    }

    /**
     * Returns this so calls can be chained.
     */
    public LoadDialog setMessage(int resId) {
        setMessage(context.getString(resId));
        return this;
    }

    public LoadDialog setMessage(String message) {
        super.setMessage(message);
        return this;
    }

    @Override
    public void show() {

        // The context must be an Activity, because of this cast. show is skipped once that
        // Activity is finishing; dismiss still runs then, until the Activity is destroyed and its
        // windows are gone, so the window is not leaked.
        if (canShow((Activity) context)) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (!((Activity) context).isDestroyed()) {
            super.dismiss();
        }
    }

    private static boolean canShow(Activity activity) {
        if (activity == null) {
            LogUtil.d("activity == null");
            return false;
        }

        if (activity.isFinishing()) {
            LogUtil.d("activity is finishing");
            return false;
        }
        return true;
    }
}
