/*
 * Hosts the login fragment, asks for the location, phone, camera and storage permissions, and
 * handles a double-press Back exit. onCreate registers the activity with ActivityManager so other
 * screens, such as the face login, can finish it. It then adds LoginFragment under its class-name
 * tag only when the fragment is not already attached. initPresenter pairs the shared user
 * repository with that fragment. onDestroy unregisters the activity and cancels network calls
 * recorded under its class name.
 */
package com.ralnodor.driver.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.ralnodor.driver.R;
import com.ralnodor.driver.common.utils.ActivityManager;
import com.ralnodor.driver.common.utils.ActivityUtils;
import com.ralnodor.driver.common.utils.IsKillUtils;
import com.ralnodor.driver.common.utils.LogUtil;
import com.ralnodor.driver.common.utils.PermissionManger;
import com.ralnodor.driver.common.utils.Retrofit2CallHelper;
import com.ralnodor.driver.datasource.impl.UserDatasourceImpl;
import com.ralnodor.driver.datasource.respository.UserRespository;
import com.ralnodor.driver.fragment.LoginFragment;
import com.ralnodor.driver.presenter.LoginPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录的按钮的activity
 */

public class LoginActivity extends AppCompatActivity {

    private final int code = 0x007f;

    /**
     * Holds the time of the last Back press that showed the exit prompt. It is zero until that
     * first press, so the first press always shows the toast.
     */
    private long lastBackPressTime;

    private String currentActivityName = "";

    private LoginFragment loginFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        currentActivityName = getClass().getName();
        ActivityManager.getInstance().addActivity(this);
        //设置app不是被杀死重新进入的标志
        IsKillUtils.isKill = false;
        //创建登录的fragment
        loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentByTag(LoginFragment.class.getSimpleName());
        // After a configuration change the fragment manager restores the fragment under its tag.
        // Reusing it here avoids creating a second copy.
        if (loginFragment == null) {
            loginFragment = new LoginFragment();
        }
        requestPermissions();
        // isAdded covers the restored case, where the fragment already sits in main_content and
        // must not be added again.
        if (!loginFragment.isAdded()) {
            //创建新的loginFragment加载
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), loginFragment, R.id.main_content, LoginFragment.class.getSimpleName());
        }
        // Window flags are set only on Lollipop and later. Any exception is printed and does not
        // stop the screen from opening.
        try {
            //透明状态栏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // Translucent status bar
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // Draw system bar backgrounds
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean back = false;
        // Example: a press at time t shows the prompt and records t. A second press at t+1500 ms
        // falls within 2000 ms and ends the process. A press at t+2500 ms only shows the prompt
        // again and resets the timer.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(LoginActivity.this, "再按一次返回键将退出", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Back is always consumed here, so the default Back handling never runs for it.
            back = true;
        } else {
            back = super.onKeyDown(keyCode, event);
        }
        return back;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions() {
        // Below Marshmallow nothing is requested at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> requestPermissions = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(Manifest.permission.CALL_PHONE);
            }
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // Only permissions not yet granted are collected. When all six are granted, no request
            // is made.
            if (requestPermissions.size() > 0) {
                String[] permissions = new String[requestPermissions.size()];
                requestPermissions.toArray(permissions);
                // The listener only logs the granted permission type. The system dialog's results
                // reach PermissionManger through onRequestPermissionsResult below.
                PermissionManger.checkPermission(this, "", permissions, new PermissionManger.HasPermissionListener() {
                    @Override
                    public void onHasPermission(String permissionType) {
                        LogUtil.e("onHasPermission  permissionType=========================" + permissionType);
                    }
                });
            }
        }
    }

    /**
     * 初始化presenter
     */
    public void initPresenter() {
        // Builds the presenter from the singleton repository and the current loginFragment, so it
        // must run after onCreate has assigned that field. The new presenter is not kept in a
        // field here.
        UserRespository respository = UserRespository.getInstance(UserDatasourceImpl.getInstance(this));
        new LoginPresenter(respository, loginFragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending calls recorded under this class name so their callbacks do not run after
        // the screen is gone.
        Retrofit2CallHelper.getInstance().cancelClassAll(getClass().getName());
        ActivityManager.getInstance().removeActivity(this);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards every result to PermissionManger so it can handle the request it started.
        PermissionManger.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
