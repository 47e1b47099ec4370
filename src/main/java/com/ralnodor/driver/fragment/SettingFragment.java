/*
 * Drives the settings screen: each row click opens another screen, asks the presenter for version
 * data, or confirms logout. The presenter reports back through getVersionSuccess, logoutSuccess,
 * showMsg and showRolling. The fragment caches the version result in updateUtils and
 * hasNewVersion, and checkVersion reads them to decide between showing the update dialog and
 * asking again. While its view exists, the fragment is registered on the default EventBus so that
 * download progress events reach updateUtils. setPresenter must be called before any click that
 * reaches the presenter, or presenter is null.
 */
package com.ralnodor.driver.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.igexin.sdk.PushManager;
import com.ralnodor.driver.R;
import com.ralnodor.driver.activity.AdviceActivity;
import com.ralnodor.driver.activity.ContactUsActivity;
import com.ralnodor.driver.activity.LoginActivity;
import com.ralnodor.driver.activity.PasswordActivity;
import com.ralnodor.driver.activity.PersonalInfoActivity;
import com.ralnodor.driver.activity.WebActivity;
import com.ralnodor.driver.common.Constant;
import com.ralnodor.driver.common.utils.ActivityManager;
import com.ralnodor.driver.common.utils.DeviceUtils;
import com.ralnodor.driver.common.utils.DialogUtils;
import com.ralnodor.driver.common.utils.SharedPreferencesUtil;
import com.ralnodor.driver.common.utils.UpdateUtils;
import com.ralnodor.driver.contract.SettingContract;
import com.ralnodor.driver.datasource.bean.VersionInfo;
import com.ralnodor.driver.eventbus.EventBusUpdateData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 更多功能
 *
 * @ClassName SettingFragment
 */

public class SettingFragment extends BaseFragment implements SettingContract.SettingView {

    @BindView(R.id.ll_withdraw_password)
    LinearLayout mLlWithdrawPassword;
    @BindView(R.id.ll_change_password)
    LinearLayout mLlChangePassword;
    @BindView(R.id.ll_help)
    LinearLayout mLlHelp;
    @BindView(R.id.ll_advice)
    LinearLayout mLlAdvice;
    @BindView(R.id.ll_contact)
    LinearLayout mLlContact;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.ll_version)
    LinearLayout mLlVersion;
    @BindView(R.id.tv_gps)
    TextView mTvGps;
    @BindView(R.id.ll_gps)
    LinearLayout mLlGps;
    @BindView(R.id.bt_logout)
    Button mBtLogout;
    @BindView(R.id.ll_personal)
    LinearLayout mLlPersonal;

    Unbinder unbinder;
    /**
     * Null until a non-null version result arrives. checkVersion treats non-null as already asked,
     * and the EventBus handler drops events while it is null.
     */
    private UpdateUtils updateUtils;
    /**
     * Set only when UpdateUtils reports an update; nothing in this class resets it to false.
     */
    private boolean hasNewVersion = false;

    private SettingContract.Presenter presenter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = setContentView(inflater, R.layout.fragment_setting);
        unbinder = ButterKnife.bind(this, contentView);
        // Shows the installed version name until a check finds an update, after which
        // getVersionSuccess replaces it with a badge.
        mTvVersion.setText(DeviceUtils.getVersionName(getActivity()));
        // Registered here and unregistered in onDestroyView, so the subscription lasts exactly as
        // long as the view. EventBus throws if the same subscriber registers twice without
        // unregistering.
        EventBus.getDefault().register(this);
        return contentView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    // The download started from the version row reports its progress to this fragment's dialogs.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusUpdateData updateData) {
        if (updateUtils != null) {
            updateUtils.sendHandler(updateData);
        }
    }

    @Override
    public void setPresenter(SettingContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void reRequest(String reqCode) {


    }

    @Override
    public void showRolling(boolean show) {
        setLoadingNoTextVisible(show);
    }

    @OnClick({R.id.ll_change_password, R.id.ll_advice, R.id.ll_contact, R.id.ll_personal, R.id.ll_version,
            R.id.bt_logout, R.id.ll_withdraw_password, R.id.ll_help, R.id.ll_gps})
    public void onViewClicked(View view) {
        // Each case maps one clicked row id to its action; an id with no matching case falls to
        // default and does nothing.
        switch (view.getId()) {
            case R.id.ll_personal:
                //个人信息
                openActivity(PersonalInfoActivity.class);
                break;
            case R.id.ll_advice:
//                意见反馈
                openActivity(AdviceActivity.class);
                break;
            case R.id.ll_contact:
//                联系我们
                openActivity(ContactUsActivity.class);
                break;
            case R.id.ll_version:
//                版本更新
                checkVersion();
                break;
            case R.id.bt_logout:
//                安全退出
                confirmLogout();
                break;
            case R.id.ll_withdraw_password:
//                设置提现密码
                openActivity(PasswordActivity.class);
                break;
            case R.id.ll_help:
//                使用帮助
                openHelp();
                break;
            case R.id.ll_change_password:
//                设置登录密码
                Bundle bundle = new Bundle();
                bundle.putString("activity", "changePassword");
                openActivity(PasswordActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * 检查更新
     */
    private void checkVersion() {
        // Example: on the first click updateUtils is null, so the presenter is asked. After a
        // result with an update, a click shows the notice dialog. After a result with no update,
        // later clicks do nothing, because updateUtils is non-null and hasNewVersion is false.
        if (updateUtils != null) {
            //不为空说明请求已经完成，可能检测到有新版本
            if (hasNewVersion) {
                //说明有新版本
                updateUtils.showNoticeDialog(getActivity());
            }
        } else {
            //没有已经请求的结果，请求
            presenter.getVersion(getActivity());
        }
    }

    /**
     * 显示使用帮助Web页
     */
    private void openHelp() {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("webview_key", Constant.HELP);
        startActivity(intent);
    }

    /**
     * 退出登陆
     */
    private void confirmLogout() {
        // Only the right-hand button calls the presenter; the left callback does nothing.
        DialogUtils.showTipDialog(getActivity(), "提示", "确认退出当前账号？", "取消", "确定", true, new DialogUtils.TipDialogListener() {
            @Override
            public void onLeftOnclick(Dialog dialog) {

            }

            @Override
            public void onRightOnclick(Dialog dialog) {
                //确认操作
                presenter.logout(getActivity());
            }
        });
    }

    /**
     * 退出登录成功
     */
    @Override
    public void logoutSuccess() {
        // The logout result may arrive after the host activity has gone or while it is finishing.
        // In that case the guard skips the whole teardown, since getActivity() would be null or
        // already closing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            //终止接收个推消息
            PushManager.getInstance().turnOffPush(getActivity().getApplicationContext());
            // Stores a null token, then opens the login screen and finishes the other activities,
            // including this fragment's own host.
            SharedPreferencesUtil.getInstance().persistentToken(null);
            openActivity(LoginActivity.class);
            ActivityManager.getInstance().finishAllActivity();
            getActivity().finish();
        }
    }

    /**
     * 版本更新
     */
    @Override
    public void getVersionSuccess(VersionInfo versionInfo) {
        // A null result leaves updateUtils null, so the next click on the version row asks again.
        if (versionInfo != null) {
            updateUtils = new UpdateUtils(getContext(), versionInfo);
            if (updateUtils.isUpdate()) {
                //有更新信息，显示“1”
                hasNewVersion = true;
                // Replaces the version text with a round badge showing 1 to mark an available
                // update.
                mTvVersion.setText(" 1 ");
                mTvVersion.setTextSize(16);
                mTvVersion.setTextColor(getResources().getColor(R.color.white));
                mTvVersion.setBackground(getResources().getDrawable(R.drawable.shape_round_message));
            } else {
                Toast.makeText(getActivity(), "已是最新版本", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void showMsg(String msg, boolean isShow) {
        // isShow is not consulted; every message goes to showMessage.
        showMessage(msg);
    }
}
