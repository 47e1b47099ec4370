/*
 * Checks that a name and an ID number were entered, obtains camera permission through
 * PermissionManger, then starts LoginFaceDetectActivity with both values and closes itself. The
 * fields start from two SharedPreferences strings, which this screen only reads. The system's
 * permission answer arrives in onRequestPermissionsResult, which hands it on to PermissionManger.
 */
package com.ralnodor.driver.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnodor.driver.R;
import com.ralnodor.driver.common.utils.PermissionManger;
import com.ralnodor.driver.common.utils.SharedPreferencesHelper;
import com.ralnodor.driver.common.utils.ToastUtil;

/**
 * 身份认证: asks the real name and ID-card number that face login checks the face against, then
 * opens LoginFaceDetectActivity with them. Pre-filled with the last verified pair.
 */
public class LoginGetIdentityActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.et_real_name)
    EditText mEtRealName;
    @BindView(R.id.et_id_card)
    EditText mEtIdCard;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_get_identity);
        ButterKnife.bind(this);

        //初始化toolbar
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        final ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.mipmap.icon_back_24);
        ab.setDisplayHomeAsUpEnabled(true);
        mToolbarTitle.setText(getResources().getString(R.string.identity_title));

        // The default is empty, so the fields start blank before any pair has been stored.
        mEtRealName.setText(SharedPreferencesHelper.getInstance().getString("face_detect_real_name", ""));
        mEtIdCard.setText(SharedPreferencesHelper.getInstance().getString("face_detect_id_card", ""));
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        // Trimmed so that input of only spaces counts as empty. Both values are final because the
        // permission callback below captures them.
        final String realName = mEtRealName.getText().toString().trim();
        final String idCard = mEtIdCard.getText().toString().trim();
        // The name is checked first, so with both fields empty only the name prompt shows and
        // nothing else runs.
        if (TextUtils.isEmpty(realName)) {
            ToastUtil.showToast("请输入真实姓名！");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            ToastUtil.showToast("请输入身份证号！");
            return;
        }
        // The intent and finish sit inside the listener, so nothing starts unless PermissionManger
        // calls onHasPermission; until it does, this screen stays open with the input intact.
        PermissionManger.checkPermission(this, "", new String[]{Manifest.permission.CAMERA}, new PermissionManger.HasPermissionListener() {
            @Override
            public void onHasPermission(String permission) {
                // The extras are keyed by LoginFaceDetectActivity's own constants, so both screens
                // agree on the keys.
                Intent intent = new Intent(LoginGetIdentityActivity.this, LoginFaceDetectActivity.class);
                intent.putExtra(LoginFaceDetectActivity.CODE_REAL_NAME, realName);
                intent.putExtra(LoginFaceDetectActivity.CODE_ID_CARD, idCard);
                startActivity(intent);
                // Face detection opens a new identity screen itself when the pair needs changing.
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system's answer on after the framework's own handling, so that a check begun
        // by checkPermission can reach its listener.
        PermissionManger.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
