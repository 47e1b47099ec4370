/*
 * Base of the app's fragments. setContentView wraps each screen's layout in a common frame with a
 * loading overlay, which the visibility methods show or hide, with or without text. It also
 * records the host's class name on attach, shows toasts, starts activities and hands expired
 * logins to the data source's re-login prompt. The overlay fields are set only by setContentView,
 * so a subclass must build its view through it for the loading methods to have any effect.
 */
package com.ralnodor.driver.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnodor.driver.R;
import com.ralnodor.driver.common.utils.ToastUtil;
import com.ralnodor.driver.datasource.impl.BaseDatasource;

/**
 * Base of every screen fragment: content inside fragment_base with its loading overlay (as
 * BaseActivity.setMyContentView does), toasts, and activity starts.
 */
public class BaseFragment extends Fragment {

    /**
     * Host activity's class name: the Retrofit2CallHelper key its requests go under, which
     * BaseActivity.onDestroy cancels. Kept after detach for late callbacks.
     */
    protected String className = "";

    private LinearLayout loadingLayout;
    private TextView loadingTextView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Refreshed on every attach, so it always names the current host.
        className = context.getClass().getName();
    }

    public View setContentView(LayoutInflater inflater, int layoutResId) {
        // Inflated with no parent because the frame is returned as the fragment's root and
        // attached by the fragment manager.
        RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_base, null);
        LinearLayout mainView = rootView.findViewById(R.id.linear_main);

        loadingLayout = rootView.findViewById(R.id.linear_load_base);
        loadingTextView = rootView.findViewById(R.id.tv_loading);
        // Starts hidden; only the visibility methods below show it.
        loadingLayout.setVisibility(View.GONE);

        // Inflated against linear_main so the content keeps its own layout params.
        mainView.addView(inflater.inflate(layoutResId, mainView, false));
        return rootView;
    }

    /**
     * Network callbacks may call these after the view is gone, so a missing overlay is ignored.
     */
    public void setLoadingVisible(boolean isVisible) {
        if (loadingLayout == null) {
            return;
        }
        if (isVisible) {
            loadingLayout.setVisibility(View.VISIBLE);
            // The text is made visible again here because setLoadingNoTextVisible may have hidden
            // it.
            loadingTextView.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the text before showing, so the overlay never appears with stale text; the text is
     * updated even when hiding.
     */
    public void setLoadingVisible(boolean isVisible, String text) {
        if (loadingTextView != null) {
            loadingTextView.setText(text);
        }
        setLoadingVisible(isVisible);
    }

    public void setLoadingNoTextVisible(boolean isVisible) {
        if (loadingLayout == null) {
            return;
        }
        if (isVisible) {
            loadingLayout.setVisibility(View.VISIBLE);
            // Hides only the text and leaves the rest of the overlay showing.
            loadingTextView.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    public void showMessage(String msg) {
        // No empty check here, unlike the two-argument form; what an empty msg does is up to
        // ToastUtil.
        ToastUtil.showToast(msg);
    }

    /**
     * As BaseActivity.showToast: true shows briefly, false longer.
     */
    public void showMessage(String msg, boolean isShort) {
        // Null or empty messages are skipped without a toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        }
    }

    /**
     * Adds no extras: PasswordFragment tells its mode by the intent having none.
     */
    public void openActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The same re-login prompt the data sources show on codes 102/405/406.
     */
    public void loginTimeOut() {
        // Does nothing once the fragment is detached, since the prompt needs an activity.
        if (getActivity() == null) {
            return;
        }
        // A new BaseDatasource is created only to run its token prompt.
        new BaseDatasource().fecthToken(getActivity());
    }
}
