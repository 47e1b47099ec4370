/*
 * Wraps one UserDatasource in a process-wide singleton and forwards each user operation to it.
 * Each method gives the datasource an anonymous callback of the same type. That callback passes
 * the outcome and its arguments unchanged to the caller's callback, on whichever thread the
 * datasource reports them. Nothing is cached, checked or changed here. The only shared state is
 * the static instance and the datasource it holds.
 */
package com.ralnodor.driver.datasource.respository;

import android.content.Context;
import android.support.annotation.NonNull;

import com.ralnodor.driver.datasource.UserDatasource;
import com.ralnodor.driver.datasource.bean.MessageInfo;
import com.ralnodor.driver.datasource.bean.UserInfo;
import com.ralnodor.driver.datasource.bean.VersionInfo;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class UserRespository implements UserDatasource{

    /**
     * Only the first getInstance call sets this; nothing in the class resets it, so it lasts for
     * the life of the process.
     */
    private static UserRespository instance = null;

    /**
     * Every call is delegated to this backend. It is fixed at construction and never replaced.
     */
    private UserDatasource datasource;

    private UserRespository(UserDatasource datasource) {
        this.datasource = datasource;
    }

    /**
     * Synchronized so that two threads cannot both see null and build two instances. Only the
     * first caller's datasource is used. A later call that passes a different datasource, such as
     * a test fake after startup, still gets the original wrapper and its original backend.
     */
    public static synchronized UserRespository getInstance(UserDatasource datasource) {
        if (instance == null) {
            instance = new UserRespository(datasource);
        }
        return instance;
    }

    @Override
    public void login(RequestBody body, Context context,@NonNull final LoginCallback callback) {
        // The caller's callback is only used inside this adapter. A null callback therefore fails
        // with a NullPointerException when the datasource reports back, not when this method is
        // called.
        datasource.login(body, context, new LoginCallback() {
            @Override
            public void onLoginSuccess(String token, UserInfo user) {
                callback.onLoginSuccess(token, user);
            }

            @Override
            public void onLoginFail(String msg) {
                callback.onLoginFail(msg);
            }
        });
    }

    @Override
    public void logout(Context context,@NonNull final LogoutCallback callback) {
        datasource.logout(context, new LogoutCallback() {
            @Override
            public void onLogoutSuccess() {
                callback.onLogoutSuccess();
            }

            @Override
            public void onLogoutFail(String msg) {
                callback.onLogoutFail(msg);
            }
        });
    }

    @Override
    public void addFeedback(Map<String, Object> parms, Context context,@NonNull final addFeedbackCallback callback) {
        datasource.addFeedback(parms, context, new addFeedbackCallback() {
            @Override
            public void addFeedbackSuccess() {
                callback.addFeedbackSuccess();
            }

            @Override
            public void addFeedbackFail(String msg) {
                callback.addFeedbackFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void setWithdrawPass(Map<String, Object> parms, Context context,@NonNull final setWithdrawPassCallback callback) {
        datasource.setWithdrawPass(parms, context, new setWithdrawPassCallback() {
            @Override
            public void setWithdrawPassSuccess() {
                callback.setWithdrawPassSuccess();
            }

            @Override
            public void setWithdrawPassFail(String msg) {
                callback.setWithdrawPassFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void setChangePassword(Map<String, Object> parms, Context context,@NonNull final setChangePasswordCallback callback) {
        datasource.setChangePassword(parms, context, new setChangePasswordCallback() {
            @Override
            public void setChangePasswordSuccess() {
                callback.setChangePasswordSuccess();
            }

            @Override
            public void setChangePasswordFail(String msg) {
                callback.setChangePasswordFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void getVersion(Context context,@NonNull final getVersionCallback callback) {
        datasource.getVersion(context, new getVersionCallback() {
            @Override
            public void getVersionSuccess(VersionInfo versionInfo) {
                callback.getVersionSuccess(versionInfo);
            }

            @Override
            public void getVersionFail(String msg) {
                callback.getVersionFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void setHeadImg(File file, Context context,@NonNull final setHeadImgCallback callback) {
        datasource.setHeadImg(file, context, new setHeadImgCallback() {
            @Override
            public void setHeadImgSuccess() {
                callback.setHeadImgSuccess();
            }

            @Override
            public void setHeadImgFail(String msg) {
                callback.setHeadImgFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }

    @Override
    public void fetchMessageList(Map<String, Object> parms, Context context,@NonNull final fetchMessageCallback callback) {
        datasource.fetchMessageList(parms, context, new fetchMessageCallback() {
            @Override
            public void fetchMessageSuccess(List<MessageInfo> messages) {
                // Whatever list the datasource reports, empty or not, reaches the caller as the
                // same object, unfiltered.
                callback.fetchMessageSuccess(messages);
            }

            @Override
            public void fetchMessageFail(String msg) {
                callback.fetchMessageFail(msg);
            }

            @Override
            public void onLoginTimeOut() {
                callback.onLoginTimeOut();
            }
        });
    }
}
