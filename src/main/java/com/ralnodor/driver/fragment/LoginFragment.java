/*
 * Runs the login screen: it prefills the saved account, suggests previously used phone numbers as
 * the user types, checks for an update on open, and sends phone and password as a JSON body to the
 * login presenter. The presenter reports back through the LoginContract.View methods. loginSuccess
 * persists the account, driver id, user info and login history, then opens the main screen and
 * finishes the host. A second, inline SystemContract view receives the version check result. The
 * face-login button takes one of two routes, depending on whether a real name and ID card are
 * already stored.
 */
package com.ralnodor.driver.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralnodor.driver.MyApplication;
import com.ralnodor.driver.R;
import com.ralnodor.driver.activity.LoginActivity;
import com.ralnodor.driver.activity.LoginFaceDetectActivity;
import com.ralnodor.driver.activity.LoginGetIdentityActivity;
import com.ralnodor.driver.activity.MainActivity;
import com.ralnodor.driver.activity.WebActivity;
import com.ralnodor.driver.adapter.LvHistoryAdapter;
import com.ralnodor.driver.common.Account;
import com.ralnodor.driver.common.utils.IsKillUtils;
import com.ralnodor.driver.common.utils.LogUtil;
import com.ralnodor.driver.common.utils.PermissionManger;
import com.ralnodor.driver.common.utils.SharedPreferencesHelper;
import com.ralnodor.driver.common.utils.SharedPreferencesUtil;
import com.ralnodor.driver.contract.LoginContract;
import com.ralnodor.driver.contract.SystemContract;
import com.ralnodor.driver.datasource.bean.CheckVersionInfo;
import com.ralnodor.driver.datasource.bean.UserInfo;
import com.ralnodor.driver.datasource.impl.SystemDatasourceImpl;
import com.ralnodor.driver.presenter.SystemPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends BaseFragment implements LoginContract.View {


    @BindView(R.id.edit_tel)
    EditText editTel;
    @BindView(R.id.edit_passwd)
    EditText editPasswd;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.lv_history)
    ListView mLvHistory;

    Unbinder unbinder;

    /**
     * Filled only in loginSuccess, from whatever the input fields hold at that moment.
     */
    private String phone;
    private String password;

    /**
     * Assigned through setPresenter; login asks the host LoginActivity to initialise it before
     * each request.
     */
    private LoginContract.Presenter presenter;
    private SystemContract.Presenter systemPresenter;

    private LvHistoryAdapter historyAdapter;

    /**
     * Replaced from preferences in initLoginHistory; the initial empty list only covers the time
     * before that runs.
     */
    private List<String> loginNameHistory = new ArrayList<>();
    /**
     * Reused across keystrokes: the watcher clears and refills it, the adapter displays it, and
     * the suggestion click reads from it by position.
     */
    private List<String> matchedHistory = new ArrayList<>();


    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_login);
        unbinder = ButterKnife.bind(this, view);

        // Must run before checkVersion, which calls systemPresenter; systemView is a field
        // initialiser, so it already exists at this point.
        initSystemPresenter();

        initLoginHistory();

        checkVersion();

        return view;
    }


    private void initSystemPresenter() {
        systemPresenter = new SystemPresenter(SystemDatasourceImpl.getInstance(getActivity()), systemView);
    }


    private void initLoginHistory() {
        historyAdapter = new LvHistoryAdapter(getContext());
        mLvHistory.setAdapter(historyAdapter);

        loginNameHistory = SharedPreferencesUtil.getInstance().getLoginNameHistoryList();

        // The saved account is written into the fields before the watcher is attached, so this
        // prefill neither opens the suggestion list nor clears the restored password.
        Account account = SharedPreferencesUtil.getInstance().getAccount();
        if (account != null) {
            if(!TextUtils.isEmpty(account.getPhone())){
                editTel.setText(account.getPhone());
            }
            if(!TextUtils.isEmpty(account.getPassword())){
                editPasswd.setText(account.getPassword());
            }
        }
        editTel.addTextChangedListener(historyWatcher);

        mLvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The size check skips a position that no longer exists if the matches changed
                // after the list was drawn.
                if (matchedHistory != null && matchedHistory.size() > position) {
                    // Setting the text runs the watcher, which clears the password and may show
                    // the list again; hiding it afterwards wins.
                    editTel.setText(matchedHistory.get(position));
                }
                mLvHistory.setVisibility(View.GONE);
            }
        });
    }

    private void checkVersion() {
        Map<String, Object> map = new HashMap<>();
        // The result arrives in systemView.checkVersionSuccess, which stores the is_update flag in
        // preferences.
        map.put("type", 1);
        systemPresenter.checkVersion(map, getActivity());
    }


    @Override
    public void reRequest(String requestType) {

    }

    @Override
    public void showRolling(boolean show) {
        LogUtil.d("showRolling: =============================" + show);
        // Uses the labelled loading indicator, while systemView shows the plain one.
        setLoadingVisible(show, "登录中...");
    }


    @Override
    public void showMsg(String msg, boolean isShow) {
        super.showMessage(msg, isShow);
    }


    @Override
    public void persistentToken(String token) {
        // Called by the presenter with the token to keep; nothing in this class reads it back.
        SharedPreferencesUtil.getInstance().persistentToken(token);
    }

    @Override
    public void loginSuccess(UserInfo userInfo) {
        // The saved credentials are whatever the fields hold when the reply arrives, not a copy
        // taken when the request was sent.
        phone = editTel.getText().toString();
        password = editPasswd.getText().toString();

        Account account = new Account(phone, password);
        SharedPreferencesUtil.getInstance().persistentAccount(account);
        // The driver id is turned into text by string concatenation before it is stored.
        SharedPreferencesUtil.getInstance().persistentDriverId(userInfo.getDriver_id() + "");
        MyApplication.getInstance().setmUserIfo(userInfo);

        SharedPreferencesUtil.getInstance().saveLoginNameHistoryList(phone);
        showMsg("登录成功！", false);
        IsKillUtils.isKill = false;
        // The main screen receives work_state as a string extra, and finishing the host removes
        // the login screen from the task.
        Bundle bundle = new Bundle();
        bundle.putString("work_state", userInfo.getWork_state() + "");
        openActivity(MainActivity.class, bundle);
        getActivity().finish();

    }

    private void login() {
        String phone = editTel.getText().toString();
        String password = editPasswd.getText().toString();
        // Phone is checked before password, so with both empty only the phone prompt appears;
        // nothing is sent until both are filled.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this.getContext(), "请输入账号！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(this.getContext(), "请输入密码！", Toast.LENGTH_SHORT).show();
        } else {
            ((LoginActivity) getActivity()).initPresenter();

            // put with literal keys and string values does not throw here, so the catch only
            // satisfies the checked exception.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("phone", phone);
                jsonObject.put("password", password);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The body is sent as application/json, with the host activity passed along to the
            // presenter.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

            presenter.login(requestBody, getActivity());
        }
    }

    private void startFaceLogin() {
        String real_name = SharedPreferencesHelper.getInstance().getString("face_detect_real_name", "");
        String id_card = SharedPreferencesHelper.getInstance().getString("face_detect_id_card", "");
        // Both stored values must be non-empty, and a missing key reads as an empty string. Then
        // the camera permission is checked and the face-detect screen opens with the name and ID
        // card; otherwise LoginGetIdentityActivity is opened instead.
        if (!TextUtils.isEmpty(real_name) && !TextUtils.isEmpty(id_card)) {
            PermissionManger.checkPermission(getActivity(), "", new String[]{Manifest.permission.CAMERA}, new PermissionManger.HasPermissionListener() {
                @Override
                public void onHasPermission(String permission) {
                    // Runs from the permission callback, so the face-detect screen opens only
                    // after the camera check passes.
                    Intent intent = new Intent(getActivity(), LoginFaceDetectActivity.class);
                    intent.putExtra(LoginFaceDetectActivity.CODE_REAL_NAME, real_name);
                    intent.putExtra(LoginFaceDetectActivity.CODE_ID_CARD, id_card);
                    getActivity().startActivity(intent);
                }
            });
        } else {
            Intent intent = new Intent(getActivity(), LoginGetIdentityActivity.class);
            getActivity().startActivity(intent);
        }
    }
    /**
     * 打开用户协议
     */
    private void openUserAgreement() {
        // The page title and address travel to WebActivity as the key_title and key_url extras.
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("key_title", "用户协议");
        intent.putExtra("key_url", "http://www.service-host.example/docs/protocol.html");
        startActivity(intent);
    }

    /**
     * 打开隐私政策
     */
    private void openPrivacyPolicy() {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("key_title", "隐私政策");
        intent.putExtra("key_url", "http://www.service-host.example/docs/policy.html");
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 账号输入框的监听器：按输入前缀筛选登录历史并显示或隐藏提示列表，文字变化后清空密码
     */
    private TextWatcher historyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty field hides the suggestions without touching matchedHistory.
            if (TextUtils.isEmpty(s.toString())) {
                mLvHistory.setVisibility(View.GONE);
            } else {
                if (loginNameHistory != null && loginNameHistory.size() > 0) {
                    // Prefix match: with history entries 1380 and 1391, typing 13 keeps both, 138
                    // keeps only 1380 and shows the list, and 15 keeps none and hides it.
                    matchedHistory.clear();
                    for (String history : loginNameHistory) {
                        if (history.startsWith(s.toString()) && (!TextUtils.isEmpty(s.toString()))) {
                            matchedHistory.add(history);
                        }
                    }

                    if (matchedHistory.size() > 0) {
                        mLvHistory.setVisibility(View.VISIBLE);
                    } else {
                        mLvHistory.setVisibility(View.GONE);
                    }

                    // The adapter receives the same list object each time, refilled in place.
                    historyAdapter.setData(matchedHistory);

                } else {
                    mLvHistory.setVisibility(View.GONE);
                }
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, including a suggestion being picked, so the password is
            // emptied whenever the phone number changes.
            editPasswd.setText("");
        }
    };

    @OnClick({R.id.iv_face_login, R.id.tv_useagree, R.id.tv_privacy, R.id.tv_login})
    public void onViewClicked(View view) {
        // All four clickable views are routed here by the generated binding and dispatched by id.
        switch (view.getId()) {
            case R.id.iv_face_login:
                startFaceLogin();
                break;
            case R.id.tv_useagree:
                openUserAgreement();
                break;
            case R.id.tv_privacy:
                openPrivacyPolicy();
                break;
            case R.id.tv_login:
                login();
                break;
        }
    }

    /**
     * Receives SystemPresenter's callbacks separately from the LoginContract methods; it shows the
     * plain loading indicator and records the update flag.
     */
    SystemContract.SystemView systemView = new SystemContract.SystemView() {
        @Override
        public void showRolling(boolean show) {
            setLoadingVisible(show);
        }

        @Override
        public void showMsg(String title, String data, boolean isShow) {

        }

        @Override
        public void checkVersionSuccess(CheckVersionInfo checkVersionInfo) {
            // A null result leaves any previously stored is_update value unchanged.
            if (checkVersionInfo != null) {
                LogUtil.e("checkVersionInfo.getIs_update()========" + checkVersionInfo.getIs_update());
                SharedPreferencesHelper.getInstance().putInt("is_update", checkVersionInfo.getIs_update());
            }
        }


    };
}
