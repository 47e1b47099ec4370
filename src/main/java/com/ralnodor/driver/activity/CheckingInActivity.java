/*
 * Shows a titled screen with a back arrow on the shared activity_commen layout and nothing else.
 * onCreate sets the layout, then binds the views, then configures the toolbar, and it must keep
 * that order.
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

/**
 * 考勤: opened from the side menu; a titled screen only.
 */
public class CheckingInActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commen);
        // Must follow setContentView, because binding looks up the toolbar views in the content
        // just set, and a missing view throws.
        ButterKnife.bind(this);

        //初始化toolbar
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // Non-null here, because setSupportActionBar has just installed mToolbar.
        final ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.mipmap.icon_back_24);
        ab.setDisplayHomeAsUpEnabled(true);
        mToolbarTitle.setText(getResources().getString(R.string.checking_in_title));
    }
}
