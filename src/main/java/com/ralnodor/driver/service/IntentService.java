/*
 * Receives Getui push callbacks and forwards pass-through messages to MessageManager. The payload
 * is JSON whose "action" field picks the mode. "cancel_order" and "pay_order" pass no order.
 * "dispatch" parses the whole payload into an OrderInfo, reads its notice aloud through TTSUtils,
 * then passes the order on. A click on any notification is forwarded as mode 0, and the remaining
 * callbacks only log or do nothing.
 */
package com.ralnodor.driver.service;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.ralnodor.driver.common.Constant;
import com.ralnodor.driver.common.utils.LogUtil;
import com.ralnodor.driver.common.utils.TTSUtils;
import com.ralnodor.driver.datasource.bean.OrderInfo;
import com.ralnodor.driver.push.MessageManager;

import org.json.JSONException;
import org.json.JSONObject;

public class IntentService extends GTIntentService {


    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    /**
     * 个推的Cid
     */
    @Override
    public void onReceiveClientId(Context context, String clientId) {
        LogUtil.i("onReceiveClientId -----> clientid = " + clientId);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        LogUtil.i("onReceiveMessageData 接收到透传消息-----> GTTransmitMessage = " + gtTransmitMessage);
        byte[] payload = gtTransmitMessage.getPayload();
        if (payload != null) {
            // Decoded with the platform default charset, which is UTF-8 on Android.
            String msg = new String(payload);
            LogUtil.d("onReceiveMessageData: " + msg);
            try {
                JSONObject jsonObject = new JSONObject(msg);
                // A payload without a string "action" throws JSONException and is dropped by the
                // catch below. A payload with an unknown action is ignored.
                String action = jsonObject.getString("action");//获取action值
                if (action.equals("cancel_order")) { //取消订单
                    MessageManager.getInstance().receiveMessage(null, Constant.CANCELORDERMESSAGE);
                } else if (action.equals("dispatch")) { //派单
                    // Lenient Gson reads the same JSON text into OrderInfo. Its parse errors are
                    // not JSONException, so the catch below does not cover them.
                    OrderInfo orderInfo = new GsonBuilder()
                            .setLenient()
                            .create()
                            .fromJson(msg, OrderInfo.class);
                    TTSUtils.getInstance().speak(orderInfo.getNotice());
                    MessageManager.getInstance().receiveMessage(orderInfo, Constant.DISPATCHMESSAGE);
                } else if (action.equals("pay_order")) { //乘客确认费用
                    MessageManager.getInstance().receiveMessage(null, Constant.PAYORDER);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    /*
     * 推送的通知送达
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        LogUtil.i("onNotificationMessageArrived 接收到通知消息----> GTNotificationMessage = " + gtNotificationMessage);


    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        LogUtil.i("onNotificationMessageClicked ----> GTNotificationMessage = " + gtNotificationMessage);
        // No order is passed and the message content is not read. Any click therefore brings
        // MainActivity to the front unless it is already current.
        MessageManager.getInstance().onNotificationClicked(null, 0);


    }
}
