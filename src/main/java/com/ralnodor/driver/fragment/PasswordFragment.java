/*
 * One screen for three password tasks: first setting a withdrawal password, changing an existing
 * withdrawal password, and changing the login password. onCreateView picks the mode from the
 * hosting activity's intent extras and the stored driver info. The confirm button checks the
 * inputs for that mode and sends them through the presenter. The presenter reports back through
 * the view callbacks: success, messages, a loading indicator, and reRequest, which resends the
 * last values.
 */
package com.ralnodor.driver.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralnodor.driver.MyApplication;
import com.ralnodor.driver.R;
import com.ralnodor.driver.contract.SettingContract;
import com.ralnodor.driver.datasource.bean.DriverInfo;

import java.util.HashMap;
import java.util.Map;

public class PasswordFragment extends BaseFragment implements SettingContract.SetWithdrawPassView {

    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.bt_confirm)
    Button mBtConfirm;
    @BindView(R.id.et_password1)
    EditText mEtPassword1;
    @BindView(R.id.et_old_password)
    EditText mEtOldPassword;
    @BindView(R.id.cv_old_password)
    CardView cv_old_password;
    private DriverInfo userInfo;

    /**
     * True only when there are no intent extras and the driver has no withdrawal password, meaning
     * no old password is asked for.
     */
    private boolean firstSetup = false;

    Unbinder unbinder;
    private SettingContract.Presenter presenter;
    private String activityName;
    private Bundle intentExtras;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_password);
        unbinder = ButterKnife.bind(this, view);

        userInfo = MyApplication.getInstance().getDriverInfo();
        intentExtras = getActivity().getIntent().getExtras();

        initPasswordMode();

        return view;
    }

    /**
     * With no extras and an existing withdrawal password, the old-password card keeps its layout
     * visibility and firstSetup stays false. That is the withdrawal-change mode.
     */
    private void initPasswordMode() {
        if (intentExtras == null) { //如果不是来自于"修改密码"页面
            if (userInfo.getWithdraw_password() == null || userInfo.getWithdraw_password().equals("")) {//不存在提现密码
                cv_old_password.setVisibility(View.GONE);
                firstSetup = true;
            }

        } else {
            cv_old_password.setVisibility(View.VISIBLE);
            firstSetup = false;
            activityName = intentExtras.getString("activity");
        }
    }

    /**
     * Kept in fields so that reRequest can resend the last submitted pair.
     */
    private String oldPassword;
    private String newPassword;
    private String action;

    //提现密码操作
    private void submitWithdrawPassword(String oldPassword,String newPassword) {
        Map<String, Object> map = new HashMap<>();
        // A null old password, as in a first setup, leaves the "old_password" key out of the
        // request.
        if (oldPassword != null) map.put("old_password", oldPassword);
        map.put("withdraw_password", newPassword);

        // The presenter must have been supplied through setPresenter before confirm is tapped.
        presenter.setWithdrawPass(map, getActivity());
    }

    //登录密码修改
    private void submitChangePassword(String oldPassword,String newPassword){
        Map<String,Object> map=new HashMap<>();
        map.put("old_password",oldPassword);
        map.put("new_password",newPassword);
        presenter.setChangePassword(map,getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.bt_confirm)
    public void onViewClicked() {
        if (firstSetup) {//  新增提现密码
            if (!TextUtils.isEmpty(mEtPassword1.getText()) && !TextUtils.isEmpty(mEtPassword.getText())) {
                // The length is checked before the two entries are compared, so a short pair that
                // also differs gets the length message.
                if (mEtPassword.getText().toString().length() < 6) {
                    showMessage("新密码至少6位数！");
                } else {
                    if (mEtPassword.getText().toString().equals(mEtPassword1.getText().toString())) {
                        // A first setup has no old password, so none is sent.
                        oldPassword = null;
                        newPassword = mEtPassword.getText().toString();

                        submitWithdrawPassword(oldPassword,newPassword);
                    } else {
                        showMessage("两次输入的密码不一致");
                    }
                }

            } else {
                showMessage("密码不能为空");
            }

        } else {
            // In the change modes all three fields are required, including the old password.
            if ((!TextUtils.isEmpty(mEtPassword1.getText())) && (!TextUtils.isEmpty(mEtPassword.getText()))
                    && (!TextUtils.isEmpty(mEtOldPassword.getText()))) {

                if (mEtPassword.getText().toString().length() < 6) { // 新密码位数
                    showMessage("新密码至少6位数！");

                } else if (!TextUtils.isEmpty(activityName) && activityName.equals(CODE_ACTION)
                        //如果是更改登录密码，则判断新密码是否符合规范(含有字母和数字)
                        && !mEtPassword.getText().toString().matches(".*[A-Za-z].*[0-9].*|.*[0-9].*[A-Za-z].*")) {
                    // Reached only when the "activity" extra equals CODE_ACTION and the new
                    // password lacks a letter and a digit in any order. For example, "abc123" and
                    // "1a" pass, but "abcdef" fails.
                    showMessage("新密码必须包含字母和数字！");
                }else {
                    if (mEtPassword.getText().toString().equals(mEtPassword1.getText().toString())) {
                        oldPassword = mEtOldPassword.getText().toString();
                        newPassword = mEtPassword.getText().toString();

                        // With no extras the withdrawal password is changed. With any extras, even
                        // when activityName is not CODE_ACTION, the login password is changed.
                        if (intentExtras == null) {
                            submitWithdrawPassword(oldPassword,newPassword);
                        }else {
                            submitChangePassword(oldPassword,newPassword);
                        }
                    } else {
                        showMessage("两次输入的密码不一致");
                    }
                }

            } else {
                showMessage("密码不能为空");
            }
        }
    }


    @Override
    public void setPresenter(SettingContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void reRequest(String tag) {
        // Only the withdrawal request is resent, using the stored pair. Other tags are ignored.
        switch (tag) {
            case "set_withdraw_pass":
                submitWithdrawPassword(oldPassword,newPassword);
                break;
        }
    }

    @Override
    public void showRolling(boolean show) {
        setLoadingNoTextVisible(show);
    }

    @Override
    public void setWithdrawPassSuccess() {
        showMessage("修改成功");
        // The fields are cleared before the hosting activity is finished.
        mEtOldPassword.setText("");
        mEtPassword.setText("");
        mEtPassword1.setText("");
        getActivity().finish();
    }

    /**
     * Compared against the "activity" intent extra to turn on the letter-and-digit rule.
     */
    public static final String CODE_ACTION = "changePassword";

    @Override
    public void showMsg(String msg, boolean isShow) {
        // The isShow flag is ignored and the message is always shown.
        showMessage(msg);
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public void setChangePasswordSuccess() {
        showMessage("修改成功");
        mEtOldPassword.setText("");
        mEtPassword.setText("");
        mEtPassword1.setText("");
        getActivity().finish();
    }
}
