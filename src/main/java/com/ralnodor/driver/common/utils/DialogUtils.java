/*
 * Shows a CustomDialog with a title, text and two buttons, or one button when the left one is
 * hidden, on an Activity that is not finishing. Every public overload, for String or Spanned text,
 * fills in defaults and passes to one of two full showTipDialog methods, which hand off to
 * setupDialog or setupSpannedDialog to set the text, flags and click handlers and then show it.
 * When reuseDialog is true, the new dialog is kept in the static currentDialog field, which both
 * text types share; the next reusing call dismisses it first, so only one such dialog is open at a
 * time. Dialogs made with reuseDialog false are not tracked.
 */
package com.ralnodor.driver.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.view.View;

import com.ralnodor.driver.common.widgets.CustomDialog;

/**
 * Description: 提示dialog
 */
public class DialogUtils {

    /**
     * Written only by the reuse path and by the Spanned showTipDialog's early return; it keeps the
     * last reused dialog until a later call replaces it.
     */
    private static CustomDialog currentDialog;

    public static void showTipOneBtnDialog(Context context, String title, String tipContent, String leftBtnText,
            String rightBtnText, boolean canceledOnTouchOutside) {
        // One button, back key and click both dismiss, no reuse; the listener does nothing, so a
        // click only closes the dialog.
        showTipDialog(context, title, tipContent, leftBtnText, rightBtnText, true, canceledOnTouchOutside, true, true, false, new TipDialogListener() {
            @Override
            public void onLeftOnclick(Dialog dialog) {
            }

            @Override
            public void onRightOnclick(Dialog dialog) {
            }
        });
    }

    public static void showTipOneBtnDialog(Context context, String title, String tipContent, String leftBtnText, String rightBtnText,
            boolean canceledOnTouchOutside, boolean dismissOnClick, TipDialogListener tipDialogListener) {
        // Like the first overload, but the caller chooses whether a click dismisses and gets the
        // click callback.
        showTipDialog(context, title, tipContent, leftBtnText, rightBtnText, true, canceledOnTouchOutside, true, dismissOnClick, false, tipDialogListener);
    }

    public static void showTipOneBtnDialog(Context context, String title, String tipContent, String leftBtnText, String rightBtnText,
            boolean canceledOnTouchOutside, boolean cancelable, boolean dismissOnClick, TipDialogListener tipDialogListener) {
        // Adds control over whether the back key dismisses.
        showTipDialog(context, title, tipContent, leftBtnText, rightBtnText, true, canceledOnTouchOutside, cancelable, dismissOnClick, false, tipDialogListener);
    }

    public static void showTipOneBtnDialog(Context context, String title, String tipContent, String leftBtnText, String rightBtnText,
            boolean canceledOnTouchOutside, boolean cancelable, boolean dismissOnClick, boolean reuseDialog, TipDialogListener tipDialogListener) {
        // Adds reuseDialog, so the caller can replace the tracked dialog.
        showTipDialog(context, title, tipContent, leftBtnText, rightBtnText, true, canceledOnTouchOutside, cancelable, dismissOnClick, reuseDialog, tipDialogListener);
    }

    public static void showTipDialog(Context context, String title, String tipContent, String leftBtnText, String rightBtnText,
            boolean canceledOnTouchOutside, TipDialogListener tipDialogListener) {
        // Two buttons, back key and click dismiss, no reuse.
        showTipDialog(context, title, tipContent, leftBtnText, rightBtnText, false, canceledOnTouchOutside, true, true, false, tipDialogListener);
    }

    /**
     * 提示dialog
     *
     * @param cancelable   点返回键返回是否消失弹框
     */
    public static void showTipDialog(Context context, String title, String tipContent, String leftBtnText,
     String rightBtnText, boolean oneBtnShow, boolean canceledOnTouchOutside,
     boolean cancelable, boolean dismissOnClick,
     boolean reuseDialog, final TipDialogListener tipDialogListener) {
         // A dialog needs an Activity window, so a non-Activity or finishing context shows
         // nothing; the tracked dialog stays tracked, so the next reused dialog still closes it.
         if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
             return;
         }
         // The old dialog is dismissed before its replacement is built, so two reused dialogs are
         // never shown together.
         if (reuseDialog) {
             if (currentDialog != null) {
                 currentDialog.dismiss();//关闭上一个dialog
                 currentDialog = null;
             }
             currentDialog = new CustomDialog(context);
             setupDialog(context, title, tipContent, leftBtnText, rightBtnText, oneBtnShow, canceledOnTouchOutside, cancelable, dismissOnClick, tipDialogListener, currentDialog);
         } else {
             // An untracked dialog: later reuse calls cannot dismiss it.
             setupDialog(context, title, tipContent, leftBtnText, rightBtnText, oneBtnShow, canceledOnTouchOutside, cancelable, dismissOnClick, tipDialogListener, new CustomDialog(context));
         }
     }

    /**
     * 设置dialog内容与按钮事件并显示
     */
    private static void setupDialog(Context context, String title, String tipContent, String leftBtnText, String rightBtnText, boolean oneBtnShow, boolean canceledOnTouchOutside, boolean cancelable, boolean dismissOnClick, final TipDialogListener tipDialogListener, final CustomDialog currentDialog) {
        // The parameter named currentDialog shadows the static field, so the handlers below act on
        // the dialog passed in, even after the field points to a newer one.
        currentDialog.setText(title, tipContent, leftBtnText, rightBtnText);
        // One-button mode hides the left button and the divider, leaving only the right button.
        if (oneBtnShow) {
            currentDialog.setLeftVisible(View.GONE);
            currentDialog.setBtnDividerVisible(View.GONE);
        }
        currentDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        currentDialog.setCancelable(cancelable);
        currentDialog.setLeftOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closed and gets it only as a reference.
                if (dismissOnClick) {
                    currentDialog.dismiss();
                }
                if (tipDialogListener != null) {
                    tipDialogListener.onLeftOnclick(currentDialog);
                }
            }
        });
        currentDialog.setRightOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissOnClick) {
                    currentDialog.dismiss();
                }
                if (tipDialogListener != null) {
                    tipDialogListener.onRightOnclick(currentDialog);
                }
            }
        });
        // Checks the Activity again and skips show() if this dialog is already visible.
        if (!((Activity) context).isFinishing() && !currentDialog.isShowing()) {
            currentDialog.show();
        }
    }

    /**
     * 提示dialog
     *
     * @param canceledOnTouchOutside   点击弹框外部是否消失弹框
     */
    public static void showTipOneBtnDialog(Context context, String title, Spanned tipContent, String leftBtnText,
            String rightBtnText, boolean canceledOnTouchOutside) {
        // Spanned version of the plain one-button overload: text with styling, a no-op listener,
        // no reuse.
        showTipDialog(context, title, tipContent, leftBtnText, rightBtnText, true, canceledOnTouchOutside, true, true, false, new TipDialogListener() {
            @Override
            public void onLeftOnclick(Dialog dialog) {
            }

            @Override
            public void onRightOnclick(Dialog dialog) {
            }
        });
    }

    public static void showTipOneBtnDialog(Context context, String title, Spanned tipContent, String leftBtnText,
            String rightBtnText, boolean canceledOnTouchOutside, boolean dismissOnClick, TipDialogListener tipDialogListener) {
        // One button; the caller chooses whether a click dismisses and gets the callbacks.
        showTipDialog(context, title, tipContent, leftBtnText, rightBtnText, true, canceledOnTouchOutside, true, dismissOnClick, false, tipDialogListener);
    }

    public static void showTipOneBtnDialog(Context context, String title, Spanned tipContent, String leftBtnText,
            String rightBtnText, boolean canceledOnTouchOutside, boolean dismissOnClick,
            boolean reuseDialog, TipDialogListener tipDialogListener) {
        // Same as the one before, plus reuseDialog; the back key still dismisses.
        showTipDialog(context, title, tipContent, leftBtnText, rightBtnText, true, canceledOnTouchOutside, true, dismissOnClick, reuseDialog, tipDialogListener);
    }

    public static void showTipDialog(Context context, String title, Spanned tipContent, String leftBtnText,
            String rightBtnText, boolean canceledOnTouchOutside, TipDialogListener tipDialogListener) {
        // Spanned two-button form: back key and click dismiss, no reuse.
        showTipDialog(context, title, tipContent, leftBtnText, rightBtnText, false, canceledOnTouchOutside, true, true, false, tipDialogListener);
    }

    /**
     * 提示dialog
     *
     * @param cancelable   点返回键返回是否消失弹框
     */
    public static void showTipDialog(Context context, String title, Spanned tipContent, String leftBtnText,
            String rightBtnText, boolean oneBtnShow, boolean canceledOnTouchOutside,
            boolean cancelable, boolean dismissOnClick,
            boolean reuseDialog, final TipDialogListener tipDialogListener) {
        // Unlike the String version, this drops the tracked dialog without dismissing it, so a
        // later reused dialog will not close it.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            currentDialog = null;
            return;
        }
        // Shares the same static field as the String path, so a reused Spanned dialog replaces a
        // reused String one and the other way round.
        if (reuseDialog) {
            if (currentDialog != null) {
                currentDialog.dismiss();//关闭上一个dialog
                currentDialog = null;
            }
            currentDialog = new CustomDialog(context);
            setupSpannedDialog(context, title, tipContent, leftBtnText, rightBtnText, oneBtnShow, canceledOnTouchOutside, cancelable, dismissOnClick, tipDialogListener, currentDialog);
        } else {
            setupSpannedDialog(context, title, tipContent, leftBtnText, rightBtnText, oneBtnShow, canceledOnTouchOutside, cancelable, dismissOnClick, tipDialogListener, new CustomDialog(context));
        }
    }

    /**
     * 设置dialog内容与按钮事件并显示
     */
    private static void setupSpannedDialog(Context context, String title, Spanned tipContent, String leftBtnText, String rightBtnText, boolean oneBtnShow, boolean canceledOnTouchOutside, boolean cancelable, boolean dismissOnClick, final TipDialogListener tipDialogListener, final CustomDialog currentDialog) {
        // Passes the Spanned text to the CustomDialog setText overload, which keeps its styling.
        currentDialog.setText(title, tipContent, leftBtnText, rightBtnText);
        if (oneBtnShow) {
            currentDialog.setLeftVisible(View.GONE);
            currentDialog.setBtnDividerVisible(View.GONE);
        }
        currentDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        currentDialog.setCancelable(cancelable);
        currentDialog.setLeftOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As in setupDialog, the dismiss comes before the callback, and both act on the
                // dialog passed in, not on the static field.
                if (dismissOnClick) {
                    currentDialog.dismiss();
                }
                if (tipDialogListener != null) {
                    tipDialogListener.onLeftOnclick(currentDialog);
                }
            }
        });
        currentDialog.setRightOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissOnClick) {
                    currentDialog.dismiss();
                }
                if (tipDialogListener != null) {
                    tipDialogListener.onRightOnclick(currentDialog);
                }
            }
        });
        // Shows the dialog only while the Activity is alive and this dialog is not already
        // visible.
        if (!((Activity) context).isFinishing() && !currentDialog.isShowing()) {
            currentDialog.show();
        }
    }

    /**
     * Click callbacks, each given the dialog that was clicked so a listener can dismiss it when
     * dismissOnClick is false.
     */
    public interface TipDialogListener {
        void onLeftOnclick(Dialog dialog);

        void onRightOnclick(Dialog dialog);
    }
}
