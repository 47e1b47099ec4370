/*
 * Shows the address screen: it sets up the toolbar with the address title and puts a single
 * AddressFragment into the shared activity_commen layout. Unlike the wallet and fuel screens, it
 * builds no presenter or repository. The right toolbar text is bound to onViewClicked through
 * ButterKnife.
 */
package com.ralnodor.driver.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnodor.driver.R;
import com.ralnodor.driver.common.utils.ActivityUtils;
import com.ralnodor.driver.fragment.AddressFragment;

public class AddressActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private AddressFragment fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commen);
        ButterKnife.bind(this);

        //初始化toolbar
        mToolbar.setTitle("");
        // The title text comes from mToolbarTitle, so the toolbar's own title is blanked before it
        // becomes the action bar.
        setSupportActionBar(mToolbar);
        final ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.mipmap.icon_back_24);
        ab.setDisplayHomeAsUpEnabled(true);
        mToolbarTitle.setText(getResources().getString(R.string.address_title));

        // This reuses the fragment the manager kept across recreation, found by the same
        // simple-name tag used when adding it.
        fragment = (AddressFragment) this.getSupportFragmentManager().findFragmentByTag(AddressFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = new AddressFragment();
        }

        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                fragment, R.id.main_content, AddressFragment.class.getSimpleName());
    }

    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked() {
    }
}
