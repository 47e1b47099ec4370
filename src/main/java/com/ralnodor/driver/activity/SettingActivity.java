/*
 * Hosts the settings screen: the shared toolbar-and-container layout with a SettingFragment in
 * main_content, driven by a SettingPresenter built on the user repository. onCreate binds and
 * titles the toolbar, reuses any SettingFragment the fragment manager restored under its
 * class-name tag, attaches it and wires the presenter. Permission results that reach the activity
 * are also handed to PermissionManger.
 */
package com.ralnodor.driver.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnodor.driver.R;
import com.ralnodor.driver.common.utils.ActivityUtils;
import com.ralnodor.driver.common.utils.PermissionManger;
import com.ralnodor.driver.datasource.impl.UserDatasourceImpl;
import com.ralnodor.driver.datasource.respository.UserRespository;
import com.ralnodor.driver.fragment.SettingFragment;
import com.ralnodor.driver.presenter.SettingPresenter;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    private SettingFragment fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commen);
        ButterKnife.bind(this);

        //初始化toolbar
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        final ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.mipmap.icon_back_24);
        ab.setDisplayHomeAsUpEnabled(true);
        mToolbarTitle.setText(getResources().getString(R.string.setting_title));

        // Reusing the tagged fragment keeps a recreated screen from holding two SettingFragments
        // in the container.
        fragment = (SettingFragment) getSupportFragmentManager().findFragmentByTag(SettingFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = new SettingFragment();
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                fragment, R.id.main_content, SettingFragment.class.getSimpleName());
        // Wired before the fragment's view is created, which may already use it.
        UserRespository respository = UserRespository.getInstance(UserDatasourceImpl.getInstance(this));
        new SettingPresenter(respository, fragment);
    }

    /**
     * Overridden only to pass results along; it changes nothing else about permission handling.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super runs first so the default dispatch of results to fragments still happens.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This activity does no filtering by request code; every result is forwarded.
        PermissionManger.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
