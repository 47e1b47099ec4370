/*
 * Presenter for login. The login method sends a prepared okhttp RequestBody and a Context to the
 * user repository. On success it hides the spinner, gives the token to the view to persist, then
 * reports the UserInfo. On failure it hides the spinner and shows the error text.
 */
package com.ralnodor.driver.presenter;

import android.content.Context;

import com.ralnodor.driver.common.utils.LogUtil;
import com.ralnodor.driver.contract.LoginContract;
import com.ralnodor.driver.datasource.UserDatasource;
import com.ralnodor.driver.datasource.bean.UserInfo;
import com.ralnodor.driver.datasource.respository.UserRespository;

import okhttp3.RequestBody;

public class LoginPresenter implements LoginContract.Presenter {
    /**
     * Holds the simple class name, which is "LoginPresenter" here.
     */
    private final String tag = getClass().getSimpleName();
    private UserRespository userRespository;
    private LoginContract.View view;

    public LoginPresenter(UserRespository userRespository, LoginContract.View view) {
        this.userRespository = userRespository;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        LogUtil.d("start----------------");
    }

    @Override
    public void login(RequestBody body, Context context) {
        view.showRolling(true);
        userRespository.login(body, context, new UserDatasource.LoginCallback() {
            @Override
            public void onLoginSuccess(String token, UserInfo userInfo) {
                view.showRolling(false);
                // The token is handed over before loginSuccess, so the view can store it before it
                // reacts to the logged-in user.
                view.persistentToken(token);
                view.loginSuccess(userInfo);
            }

            @Override
            public void onLoginFail(String errorMsg) {
                view.showRolling(false);
                view.showMsg(errorMsg, false);
            }
        });
    }
}
