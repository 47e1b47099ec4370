/*
 * Serves several settings screens from one presenter backed by the user repository: feedback,
 * logout, version lookup, withdrawal and login password changes, and head-image upload. Each
 * constructor stores the repository and exactly one of four view fields, registers itself on that
 * view, and leaves the other three fields null. Every method talks to one specific view field, so
 * a method must only be called on an instance built with that view; otherwise the null field is
 * dereferenced. Results flow from repository to anonymous callback to view, and login timeouts are
 * reported as a string key through reRequest.
 */
package com.ralnodor.driver.presenter;

import android.content.Context;

import com.ralnodor.driver.contract.SettingContract;
import com.ralnodor.driver.datasource.UserDatasource;
import com.ralnodor.driver.datasource.bean.VersionInfo;
import com.ralnodor.driver.datasource.respository.UserRespository;

import java.io.File;
import java.util.Map;

public class SettingPresenter implements SettingContract.Presenter {
    private UserRespository userRespository;
    private SettingContract.SettingView settingView;
    private SettingContract.AdviceView adviceView;
    private SettingContract.SetWithdrawPassView setWithdrawPassView;
    private SettingContract.SetUserInfoView setUserInfoView;

    /**
     * The four constructors differ only in the view type, so Java chooses the overload from the
     * static type of the argument. An argument whose static type implements more than one of these
     * view interfaces makes the call ambiguous.
     */
    public SettingPresenter(UserRespository userRespository, SettingContract.SettingView settingView) {
        this.userRespository = userRespository;
        this.settingView = settingView;
        this.settingView.setPresenter(this);
    }

    public SettingPresenter(UserRespository userRespository, SettingContract.AdviceView adviceView) {
        this.userRespository = userRespository;
        this.adviceView = adviceView;
        this.adviceView.setPresenter(this);
    }

    public SettingPresenter(UserRespository userRespository, SettingContract.SetWithdrawPassView setWithdrawPassView) {
        this.userRespository = userRespository;
        this.setWithdrawPassView = setWithdrawPassView;
        this.setWithdrawPassView.setPresenter(this);
    }

    public SettingPresenter(UserRespository userRespository, SettingContract.SetUserInfoView setUserInfoView) {
        this.userRespository = userRespository;
        this.setUserInfoView = setUserInfoView;
        this.setUserInfoView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * Requires an instance built with an AdviceView. The indicator is turned on directly here,
     * before the repository is called.
     */
    @Override
    public void addFeedback(Map<String, Object> args, Context context) {
        adviceView.showRolling(true);
        userRespository.addFeedback(args, context, new UserDatasource.addFeedbackCallback() {
            @Override
            public void addFeedbackSuccess() {
                adviceView.showRolling(false);
                adviceView.addFeedbackSuccess();
            }

            @Override
            public void addFeedbackFail(String msg) {
                adviceView.showRolling(false);
                adviceView.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                adviceView.reRequest("add_feedback");
            }
        });
    }
    /**
     * Requires a SettingView. No loading indicator is used, and LogoutCallback has only success
     * and failure paths, so there is no timeout key for logout.
     */
    @Override
    public void logout(final Context context) {
        userRespository.logout(context, new UserDatasource.LogoutCallback() {
            @Override
            public void onLogoutSuccess() {
                settingView.logoutSuccess();
            }

            @Override
            public void onLogoutFail(String msg) {
                settingView.showMsg(msg, false);
            }
        });
    }

    @Override
    public void getVersion(Context context) {
        settingView.showRolling(true);
        userRespository.getVersion(context, new UserDatasource.getVersionCallback() {
            // On success the version data reaches the view before the indicator is hidden, the
            // reverse of the order used elsewhere. On timeout nothing is called on the view, not
            // even showRolling(false).
            @Override
            public void getVersionSuccess(VersionInfo data) {
                settingView.getVersionSuccess(data);
                settingView.showRolling(false);
            }

            @Override
            public void getVersionFail(String msg) {
                settingView.showRolling(false);
                settingView.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {

            }
        });
    }

    /**
     * Requires a SetWithdrawPassView. No loading indicator is shown on any path.
     */
    @Override
    public void setWithdrawPass(Map<String, Object> args, Context context) {
        userRespository.setWithdrawPass(args, context, new UserDatasource.setWithdrawPassCallback() {
            @Override
            public void setWithdrawPassSuccess() {
                setWithdrawPassView.setWithdrawPassSuccess();
            }
            @Override
            public void setWithdrawPassFail(String msg) {
                setWithdrawPassView.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                setWithdrawPassView.reRequest("set_withdraw_pass");
            }
        });
    }

    /**
     * This method also reports to setWithdrawPassView and uses the same "set_withdraw_pass"
     * timeout key. It therefore needs an instance built with that view, and it shares one retry
     * key with setWithdrawPass.
     */
    @Override
    public void setChangePassword(Map<String, Object> args, Context context) {
        userRespository.setChangePassword(args, context, new UserDatasource.setChangePasswordCallback() {
            @Override
            public void setChangePasswordSuccess() {
                setWithdrawPassView.setChangePasswordSuccess();
            }

            @Override
            public void setChangePasswordFail(String msg) {
                setWithdrawPassView.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                setWithdrawPassView.reRequest("set_withdraw_pass");
            }
        });
    }

    /**
     * Requires a SetUserInfoView. The File is forwarded to the repository unchanged, and success
     * carries no data back, only setHeadSuccess.
     */
    @Override
    public void setHeadImg(File file, Context context) {
        userRespository.setHeadImg(file, context, new UserDatasource.setHeadImgCallback() {
            @Override
            public void setHeadImgSuccess() {
                setUserInfoView.setHeadSuccess();
            }

            @Override
            public void setHeadImgFail(String msg) {
                setUserInfoView.showMsg(msg, false);
            }

            @Override
            public void onLoginTimeOut() {
                setUserInfoView.reRequest("set_head_img");
            }
        });
    }
}
