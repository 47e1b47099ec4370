/*
 * Links the message-list screen to its presenter. The presenter fetches messages with a parameter
 * map and a Context. The view shows the list or a message, and toggles loading.
 */
package com.ralnodor.driver.contract;

import android.content.Context;

import com.ralnodor.driver.contract.base.BasePresenter;
import com.ralnodor.driver.contract.base.BaseView;
import com.ralnodor.driver.datasource.bean.MessageInfo;

import java.util.List;
import java.util.Map;

public interface MessageContract {

    interface Presenter extends BasePresenter {
        /**
         * 查询系统消息列表
         *
         * @param map
         * @param context
         */
        void fetchMessageList(Map<String, Object> map, Context context);

    }

    /**
     * showData receives the whole MessageInfo list for one fetch.
     */
    interface View extends BaseView<Presenter> {
        /**
         * 显示滚动动画
         */
        void showRolling(boolean isShow);

        /**
         * 显示暂无数据
         */
        void showMsg(String data, boolean isShow);

        /**
         * 显示
         */
        void showData(List<MessageInfo> data);

    }


}
