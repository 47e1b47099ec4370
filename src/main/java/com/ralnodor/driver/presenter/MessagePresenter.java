/*
 * Presenter for the message list. fetchMessageList forwards the parameters and a Context to the
 * user repository. It passes the returned MessageInfo list to showData, or the error text to
 * showMsg. No spinner is shown or hidden for this request.
 */
package com.ralnodor.driver.presenter;

import android.content.Context;

import com.ralnodor.driver.contract.MessageContract;
import com.ralnodor.driver.datasource.UserDatasource;
import com.ralnodor.driver.datasource.bean.MessageInfo;
import com.ralnodor.driver.datasource.respository.UserRespository;

import java.util.List;
import java.util.Map;

/**
 * 消息列表
 */

public class MessagePresenter implements MessageContract.Presenter {
    private UserRespository userRespository;
    private MessageContract.View view;

    public MessagePresenter(UserRespository userRespository, MessageContract.View view) {
        this.userRespository = userRespository;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void fetchMessageList(Map<String, Object> params, Context context) {
        // Each result is handed straight to the view; the presenter keeps no copy of the list
        // between calls.
        userRespository.fetchMessageList(params, context,new UserDatasource.fetchMessageCallback() {
            @Override
            public void fetchMessageSuccess(List<MessageInfo> messageInfos) {
                view.showData(messageInfos);
            }

            @Override
            public void fetchMessageFail(String errorMsg) {
                view.showMsg(errorMsg, false);
            }

            @Override
            public void onLoginTimeOut() {
                view.reRequest("");
            }
        });
    }
}
