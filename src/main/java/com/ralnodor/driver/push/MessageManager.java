/*
 * Turns push events into UI reactions, chosen by the activity that ActivityUtils reports as
 * current. receiveMessage always posts the "msg_refresh_home_order" string on the default EventBus
 * first. Then, by mode, it shows the order-taking dialog, shows a one-button tip dialog or sends a
 * cancel broadcast. onNotificationClicked starts an activity instead. One lazily created instance
 * serves all callers, and the static dialog field is shared state that decides whether a new
 * dispatch dialog may appear.
 */
package com.ralnodor.driver.push;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentManager;

import com.ralnodor.driver.activity.MainActivity;
import com.ralnodor.driver.activity.OrderDetailActivity;
import com.ralnodor.driver.activity.OrderHistoryActivity;
import com.ralnodor.driver.common.Constant;
import com.ralnodor.driver.common.utils.ActivityUtils;
import com.ralnodor.driver.common.utils.DialogUtils;
import com.ralnodor.driver.datasource.bean.OrderInfo;
import com.ralnodor.driver.fragment.OrderTakingAlertDialogFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息总管理器，单例模式，负责分发推送消息
 */
public class MessageManager {

    private static MessageManager instance;

    /**
     * Creation is guarded by the class lock, so concurrent first calls build one instance. The
     * first call must come from a thread with a Looper, because the constructor builds a Handler
     * with the no-argument form, which throws otherwise.
     */
    public static MessageManager getInstance() {
        synchronized (MessageManager.class) {
            if (instance == null) {
                instance = new MessageManager();
            }
        }
        return instance;
    }

    /**
     * Non-null once a dispatch dialog has been shown. This class never sets it back to null, so a
     * later dispatch shows a new dialog only after other code clears it.
     */
    public static OrderTakingAlertDialogFragment orderTakingAlertDialogFragment;

    private Handler handler;

    private MessageManager() {
        handler = new Handler();
        initialize();
    }

    private void initialize() {

    }


    public void receiveMessage(OrderInfo orderInfo, int mode) {
        EventBus.getDefault().post("msg_refresh_home_order");
        // Each branch does nothing when the current activity is of another type or is null, since
        // instanceof is false then. In that case the refresh event above is the only effect.
        if (mode == Constant.DISPATCHMESSAGE) {
            if (ActivityUtils.getInstance().getCurrentActivity() instanceof MainActivity) {
                if (null == orderTakingAlertDialogFragment) {
                    orderTakingAlertDialogFragment = OrderTakingAlertDialogFragment.newInstance(orderInfo);
                    FragmentManager fm = ((MainActivity) ActivityUtils.getInstance().getCurrentActivity()).getSupportFragmentManager();
                    orderTakingAlertDialogFragment.show(fm, "OrderTakingAlertDialogFragment");
                }
            }
        } else if (mode == Constant.CANCELORDERMESSAGE) { //取消订单
            if (ActivityUtils.getInstance().getCurrentActivity() instanceof OrderDetailActivity) {
                DialogUtils.showTipOneBtnDialog(ActivityUtils.getInstance().getCurrentActivity()
                        , "提示", "派单已被取消！", "取消", "确定", true);
            } else if (ActivityUtils.getInstance().getCurrentActivity() instanceof MainActivity) {
                Intent intent = new Intent("com.ralnodor.driver.CANCEL");
                ActivityUtils.getInstance().getCurrentActivity().sendBroadcast(intent);
            }
        } else if (mode == Constant.PAYORDER) { //乘客确认订单费用
            if (ActivityUtils.getInstance().getCurrentActivity() instanceof OrderDetailActivity) {
                DialogUtils.showTipOneBtnDialog(ActivityUtils.getInstance().getCurrentActivity()
                        , "提示", "乘客已确认该订单费用！", "取消", "确定", true);
            }
        }

    }

    public void onNotificationClicked(OrderInfo orderInfo, int mode) {
        // Modes 1 and 0 both open MainActivity with CLEAR_TOP and NEW_TASK unless it is already in
        // front, and mode 1 also passes the order under "ORDER_INFO_KEY". Mode 2 opens the order
        // history unless the order detail screen is in front.
        if (mode == 1) {
            if (!(ActivityUtils.getInstance().getCurrentActivity() instanceof MainActivity)) {
                Intent intent = new Intent(ActivityUtils.getInstance().getCurrentActivity(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("ORDER_INFO_KEY", orderInfo);
                intent.putExtra("jpushmessage", android.R.id.message);
                ActivityUtils.getInstance().getCurrentActivity().startActivity(intent);
            }
        } else if (mode == 2) {
            if (!(ActivityUtils.getInstance().getCurrentActivity() instanceof OrderDetailActivity)) {
                Intent intent = new Intent(ActivityUtils.getInstance().getCurrentActivity(), OrderHistoryActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.getInstance().getCurrentActivity().startActivity(intent);
            }
        } else if (mode == 0) { //通知消息
            if (!(ActivityUtils.getInstance().getCurrentActivity() instanceof MainActivity)) {
                Intent intent = new Intent(ActivityUtils.getInstance().getCurrentActivity(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.getInstance().getCurrentActivity().startActivity(intent);
            }
        }

    }

}
