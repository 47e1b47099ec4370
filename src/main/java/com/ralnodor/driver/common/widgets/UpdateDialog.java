/*
 * Shows a confirm/cancel message dialog whose text and buttons can be set before or after it is
 * shown. Each setter stores its value and, once onCreate has bound the views, also applies it at
 * once. onCreate sizes the window, binds the views and then applies all stored values through
 * refreshViews, so values set before show() are not lost. The sure button only calls its listener,
 * while cancel calls its listener and then dismisses.
 */
package com.ralnodor.driver.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralnodor.driver.R;
import com.ralnodor.driver.common.utils.LogUtil;

public class UpdateDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private View contentView;
    // 标题,消息,左按钮,右按钮
    private TextView titleView, messageView, cancelView, sureView;

    private String title, message, leftBtnText, rightBtnText;
    private boolean hideLeftBtn, hideRightBtn;

    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    public UpdateDialog(Context context) {
        super(context, R.style.custom_dialog);
        this.context = context;
    }

    public UpdateDialog(Context context, boolean allowTouchOutside) {
        this(context);
        // Sets whether a tap outside the dialog cancels it.
        this.setCanceledOnTouchOutside(allowTouchOutside);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("onCreate--------------------------------");
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        setContentView(contentView);
        // Uses 80% of the screen width in portrait and 50% in landscape.
        setDialogWidget(0.8f, 0.5f);
        bindViews();
        refreshViews();
    }

    /**
     * 设置dialog的宽度为屏幕的宽的百分比,参数小于1float类型
     */
    public void setDialogWidget(float percent, float percentLand) {
        Window window = getWindow();
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            p.width = (int) (d.getWidth() * percent); // 宽度设置为屏幕宽度的比例
        } else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            p.width = (int) (d.getWidth() * percentLand); // 宽度设置为屏幕宽度的比例
        }


        window.setAttributes(p);
    }

    private void bindViews() {
        messageView = contentView.findViewById(R.id.tv_message);
        titleView = contentView.findViewById(R.id.tv_title);
        sureView = contentView.findViewById(R.id.tv_sure);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        sureView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    /**
     * Must run after bindViews, because each update writes into the bound views.
     */
    private void refreshViews() {
        updateTitle();
        updateMessage();
        updateLeftBtn();
        updateRightBtn();
    }

    private void updateTitle() {
        // An empty or null title keeps the layout's own text.
        if (!TextUtils.isEmpty(title)) titleView.setText(title);
    }

    private void updateMessage() {
        if (!TextUtils.isEmpty(message)) {
            // Turns the two-character sequence backslash-n into a real line break.
            messageView.setText(message.replace("\\n","\n"));
            // Tests the unconverted message, so left alignment comes from more than 15 characters
            // or from a real newline; otherwise the layout's gravity stays.
            if (message.length() > 15 || message.contains("\n")) {
                messageView.setGravity(Gravity.START);
            }
        }
    }

    private void updateLeftBtn() {
        if (!TextUtils.isEmpty(leftBtnText)) cancelView.setText(leftBtnText);
        // Only ever hides the button; a false flag leaves its current visibility as it is.
        if (hideLeftBtn) cancelView.setVisibility(View.GONE);
    }

    private void updateRightBtn() {
        if (!TextUtils.isEmpty(rightBtnText)) sureView.setText(rightBtnText);
        if (hideRightBtn) sureView.setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        this.title = title;
        // Before onCreate the view is null and the value waits for refreshViews.
        if (titleView != null) {
            updateTitle();
        }
    }

    public void setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            updateMessage();
        }
    }

    public void setLeftBtnText(String leftBtnText) {
        this.leftBtnText = leftBtnText;
        if (cancelView != null) {
            updateLeftBtn();
        }
    }

    public void setRightBtnText(String rightBtnText) {
        this.rightBtnText = rightBtnText;
        if (sureView != null) {
            updateRightBtn();
        }
    }

    public void setHideLeftBtn(boolean hideLeftBtn) {
        this.hideLeftBtn = hideLeftBtn;
        if (cancelView != null) {
            updateLeftBtn();
        }
    }

    public void setHideRightBtn(boolean hideRightBtn) {
        this.hideRightBtn = hideRightBtn;
        if (sureView != null) {
            updateRightBtn();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                if (positiveListener != null) {
                    // The view id is passed as the "which" argument; the dialog stays open unless
                    // the listener dismisses it.
                    positiveListener.onClick(this, R.id.tv_sure);
                }
                break;
            case R.id.tv_cancel:
                if (negativeListener != null) {
                    negativeListener.onClick(this, R.id.tv_cancel);
                }
                // Dismisses after the negative callback, even when no listener is set.
                dismiss();
                break;
        }
    }

    public void setPositiveOnClickListener(DialogInterface.OnClickListener listener) {
        positiveListener = listener;
    }

    public void setNegativeOnClickListener(DialogInterface.OnClickListener listener) {
        negativeListener = listener;
    }

}
