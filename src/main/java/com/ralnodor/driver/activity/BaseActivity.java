/*
 * Gives every screen a common lifecycle. Each activity registers with ActivityManager and the
 * default EventBus when created. It receives string events on the main thread and, on destroy,
 * cancels its pending Retrofit calls and unregisters from both. It also offers an optional content
 * wrapper with a loading overlay and a toast helper. When an event reports that the account was
 * logged in elsewhere, it shows a dialog. Confirming it clears the token, opens LoginActivity and
 * finishes every tracked activity.
 */
package com.ralnodor.driver.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnodor.driver.R;
import com.ralnodor.driver.common.utils.ActivityManager;
import com.ralnodor.driver.common.utils.DialogUtils;
import com.ralnodor.driver.common.utils.IsKillUtils;
import com.ralnodor.driver.common.utils.LogUtil;
import com.ralnodor.driver.common.utils.Retrofit2CallHelper;
import com.ralnodor.driver.common.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    /**
     * Holds the subclass's full name, the same string that onDestroy passes to cancelClassAll.
     */
    public String className = "";

    private LinearLayout loadingLayout;
    private TextView loadingTextView;
    private View contentView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        className = this.getClass().getName();

        // The activity is registered before the kill check, so finishAllActivity can reach even
        // one that exits at once.
        ActivityManager.getInstance().addActivity(this);
        // When IsKillUtils.isKill is set, the activity finishes and System.exit ends the whole
        // process.
        if(IsKillUtils.isKill){
            this.finish();//关闭
            System.exit(0);//彻底关闭应用
        }

        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * An alternative to setContentView: it wraps the given layout inside fragment_base, whose
     * loading overlay starts hidden. The loading and text helpers below need this method to have
     * been called first, because their views are only assigned here.
     */
    public void setMyContentView(int ResLayoutId) {
        // Inflating with a null parent drops any layout_ attributes set on the layout's root view.
        contentView = LayoutInflater.from(this).inflate(ResLayoutId, null);

        RelativeLayout rootView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fragment_base, null);

        LinearLayout mainView = rootView.findViewById(R.id.linear_main);

        loadingLayout = rootView.findViewById(R.id.linear_load_base);
        loadingTextView = rootView.findViewById(R.id.tv_loading);
        loadingLayout.setVisibility(View.GONE);

        if (contentView != null) {
            mainView.addView(contentView);
        }

        // super is called directly, which sets fragment_base's root, with the caller's layout
        // inside it, as the window content.
        super.setContentView(rootView);
    }

    /**
     * Shows the overlay together with its text. Hiding it leaves the text view's visibility
     * unchanged.
     */
    public void setLoadingVisible(boolean isVisible) {
        if (isVisible) {
            loadingLayout.setVisibility(View.VISIBLE);
            loadingTextView.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the overlay without its text. If setMyContentView was never called, this throws a
     * NullPointerException.
     */
    public void setLoadingNoTextVisible(boolean isVisible) {
        if (isVisible) {
            loadingLayout.setVisibility(View.VISIBLE);
            loadingTextView.setVisibility(View.GONE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    public void setLoadingText(String text) {
        loadingTextView.setText(text);
    }


    protected void showToast(Context context, String text, boolean isShort) {
        if (isShort) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Runs the back action, then lets the superclass handle up-navigation as well.
        onBackPressed();
        return super.onSupportNavigateUp();
    }


    /**
     * 在主线程接收EventBus发布的字符串消息，并按消息类型处理。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msgType) {
        LogUtil.e("onEventMainThread: msgType==============================" + msgType);
        // Only "msg_other_login" is handled; any other string is logged and ignored.
        switch (msgType) {
            case "msg_other_login"://其他设备登录此账号提示
                String tip = "当前账号在别处登录，请重新登录！";
                String leftText = "取消";
                String rightText = "确定";
                DialogUtils.showTipOneBtnDialog(BaseActivity.this, "提示", tip, leftText, rightText, false, false, true, true, new DialogUtils.TipDialogListener() {
                    @Override
                    public void onLeftOnclick(Dialog dialog) {
                    }

                    @Override
                    public void onRightOnclick(Dialog dialog) {
                        // The login screen is started before the current stack is finished, so the
                        // app goes straight to login.
                        Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // Passing null to persistentToken clears the stored token, so the next
                        // launch is no longer logged in.
                        SharedPreferencesUtil.getInstance().persistentToken(null);

                        ActivityManager.getInstance().finishAllActivity();
                        finish();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the calls Retrofit2CallHelper holds under this activity's full class name, which
        // is the same key the data sources receive through setClassName.
        Retrofit2CallHelper.getInstance().cancelClassAll(getClass().getName());

        // The activity is unregistered so that EventBus, which is application-wide, no longer
        // keeps a destroyed activity or calls it.
        EventBus.getDefault().unregister(this);

        ActivityManager.getInstance().removeActivity(this);
        LogUtil.d("==============onDestroy");
    }
}
