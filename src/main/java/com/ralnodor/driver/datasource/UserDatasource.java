/*
 * Lists the user's account actions: login and logout, the message list, head image upload,
 * feedback, withdraw password, password change and version lookup. Every method takes an Android
 * Context and a @NonNull callback. login sends a prebuilt RequestBody, setHeadImg sends a File,
 * and the rest send a parameter map or nothing.
 */
package com.ralnodor.driver.datasource;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ralnodor.driver.datasource.bean.MessageInfo;
import com.ralnodor.driver.datasource.bean.UserInfo;
import com.ralnodor.driver.datasource.bean.VersionInfo;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public interface UserDatasource {

    void login(RequestBody body, Context context, @NonNull LoginCallback callback);

    void logout(Context context, @NonNull LogoutCallback callback);

    void fetchMessageList(Map<String, Object> map, Context context, @NonNull fetchMessageCallback callback);

    void setHeadImg(File file, Context context, @NonNull setHeadImgCallback callback);

    void addFeedback(Map<String, Object> map, Context context, @NonNull addFeedbackCallback callback);

    void setWithdrawPass(Map<String, Object> map, Context context, @NonNull setWithdrawPassCallback callback);

    void setChangePassword(Map<String, Object> map, Context context, @NonNull setChangePasswordCallback callback);

    /**
     * Result type is VersionInfo, which differs from the CheckVersionInfo that
     * SystemDatasource.checkVersion returns.
     */
    void getVersion(Context context, @NonNull getVersionCallback callback);



    interface addFeedbackCallback extends BaseCallback {
        void addFeedbackSuccess();
        void addFeedbackFail(String msg);
    }

    interface setWithdrawPassCallback extends BaseCallback {
        void setWithdrawPassSuccess();
        void setWithdrawPassFail(String msg);
    }

    interface setHeadImgCallback extends BaseCallback {
        void setHeadImgSuccess();
        void setHeadImgFail(String msg);
    }

    interface fetchMessageCallback extends BaseCallback {
        void fetchMessageSuccess(List<MessageInfo> list);
        void fetchMessageFail(String msg);
    }

    interface setChangePasswordCallback extends BaseCallback {
        void setChangePasswordSuccess();
        void setChangePasswordFail(String msg);
    }

    interface getVersionCallback extends BaseCallback {
        void getVersionSuccess(VersionInfo info);
        void getVersionFail(String msg);
    }

    /**
     * LoginCallback and LogoutCallback are the only two here that do not extend BaseCallback, so
     * these calls have no onLoginTimeOut path; success and failure are their only outcomes.
     */
    interface LoginCallback {
        /**
         * Success delivers the token and the UserInfo as two separate arguments.
         */
        void onLoginSuccess(String token, UserInfo info);
        void onLoginFail(String msg);
    }

    interface LogoutCallback {
        void onLogoutSuccess();
        void onLogoutFail(String msg);
    }

}
