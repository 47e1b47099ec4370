/*
 * Builds a two-button alert dialog from one inflated layout. The constructor inflates it, binds
 * the title, content, cancel, confirm and divider views, then sets the window width to a share of
 * the display width. Callers then fill the text with one of the setText overloads, attach click
 * listeners to the left (cancel) and right (confirm) buttons, and can hide the left button and the
 * divider.
 */
package com.ralnodor.driver.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralnodor.driver.R;

public class CustomDialog extends Dialog {

    protected View mView;
    protected TextView mTextTitle;
    protected TextView mTextContent;
    protected TextView mTextCancel;
    protected TextView mTextSure;
    protected View btn_divider;

    public CustomDialog(Context context) {
        // Without a theme id, the custom_dialog style is used.
        this(context, R.style.custom_dialog);
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent view; the width is set on the window further down.
        mView = inflater.inflate(R.layout.dialog_custom, null);
        setContentView(mView);
        // initViews reads mView, so it must run after the inflate.
        initViews();
        Window dialogWindow = getWindow();
        WindowManager manager = getWindow().getWindowManager();
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();// 获取对话框当前的参数值

        // 设置宽度
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            p.width = (int) (display.getWidth() * 0.7); // 宽度设置为屏幕的70%
        } else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            p.width = (int) (display.getWidth() * 0.4); // 宽度设置为屏幕的40%
        }

        dialogWindow.setAttributes(p); // 设置生效
    }

    /**
     * Looks up the views inside the inflated content. Every setter uses these fields, so they must
     * be bound before any setter runs.
     */
    private void initViews() {
        mTextTitle = mView.findViewById(R.id.view_custom_alter_dialog_title);
        mTextContent = mView.findViewById(R.id.view_custom_alter_dialog_content);
        mTextCancel = mView.findViewById(R.id.view_custom_alter_dialog_cancel);
        mTextSure = mView.findViewById(R.id.view_custom_alter_dialog_sure);
        btn_divider = mView.findViewById(R.id.btn_divider);
    }

    /**
     * leftText fills the cancel button and rightText the confirm button. A
     * null or empty title hides the title view, and nothing here shows it again. Null content or
     * button text keeps the text from the layout.
     */
    public void setText(String title, String content, String leftText, String rightText) {
        if (!TextUtils.isEmpty(title)) {
            mTextTitle.setText(title);
        } else {
            mTextTitle.setVisibility(View.GONE);
        }
        if (content != null) {
            mTextContent.setText(content);
            // Content longer than 20 characters is aligned to the start instead of using the
            // layout's gravity. Nothing resets this gravity, so a reused dialog keeps start
            // alignment even for shorter text.
            if (content.length() > 20) {
                mTextContent.setGravity(Gravity.START);
            }
        }
        if (leftText != null)
            mTextCancel.setText(leftText);
        if (rightText != null)
            mTextSure.setText(rightText);
    }

    /**
     * Follows the same rules as the String overload, for styled text. The 20-character test counts
     * the characters of the text, not its spans.
     */
    public void setText(String title, Spanned content, String leftText, String rightText) {
        if (!TextUtils.isEmpty(title)) {
            mTextTitle.setText(title);
        } else {
            mTextTitle.setVisibility(View.GONE);
        }
        if (content != null) {
            mTextContent.setText(content);
            if (content.length() > 20) {
                mTextContent.setGravity(Gravity.START);
            }
        }
        if (leftText != null)
            mTextCancel.setText(leftText);
        if (rightText != null)
            mTextSure.setText(rightText);
    }

    /**
     * Takes a View visibility constant such as View.GONE. The divider between the buttons is a
     * separate view and needs its own call through setBtnDividerVisible.
     */
    public void setLeftVisible(int visibility) {
        mTextCancel.setVisibility(visibility);
    }

    public void setBtnDividerVisible(int visibility) {
        btn_divider.setVisibility(visibility);
    }


    /**
     * The listener replaces any earlier one. Nothing here dismisses the dialog, so a listener that
     * should close it must call dismiss itself.
     */
    public void setLeftOnclick(android.view.View.OnClickListener onClickListener) {
        mTextCancel.setOnClickListener(onClickListener);
    }

    public void setRightOnclick(android.view.View.OnClickListener onClickListener) {
        mTextSure.setOnClickListener(onClickListener);
    }
}
