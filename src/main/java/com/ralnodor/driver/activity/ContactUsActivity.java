/*
 * Shows the service number and opens the dialer with it on tap. Both come from the one
 * SERVICE_PHONE constant, so the number shown is always the number dialed.
 */
package com.ralnodor.driver.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnodor.driver.R;

/**
 * 联系我们: shows the service line (the number MainFragment.callPhone dials) and opens the dialer
 * with it on tap.
 */
public class ContactUsActivity extends BaseActivity {

    /**
     * Change the number only here; onCreate's label and onViewClicked's tel: URI both read it.
     */
    private static final String SERVICE_PHONE = "01000000000";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_service_phone)
    TextView mTvServicePhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // Must follow setContentView, so that the toolbar, title and phone views exist to bind.
        ButterKnife.bind(this);

        //初始化toolbar
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        final ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.mipmap.icon_back_24);
        ab.setDisplayHomeAsUpEnabled(true);
        mToolbarTitle.setText(getResources().getString(R.string.contact_us_title));
        mTvServicePhone.setText(SERVICE_PHONE);
    }

    @OnClick(R.id.tv_service_phone)
    public void onViewClicked() {
        // ACTION_DIAL opens the dialer with the number filled in and waits for the user to press
        // call, so no call permission is requested.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SERVICE_PHONE)));
    }
}
