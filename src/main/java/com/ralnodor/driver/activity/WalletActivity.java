/*
 * Hosts the wallet screen: a WalletFragment in main_content driven by a WalletPresenter on the
 * wallet repository, plus a right-hand toolbar button for trade records. onCreate binds the views,
 * sets both toolbar texts, reuses any WalletFragment restored under its class-name tag and wires
 * the presenter. onCreate and onResume both record this activity's class name on the wallet data
 * source, and a tap on the button is passed to the fragment.
 */
package com.ralnodor.driver.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnodor.driver.R;
import com.ralnodor.driver.common.utils.ActivityUtils;
import com.ralnodor.driver.datasource.impl.WalletDatasourceImpl;
import com.ralnodor.driver.datasource.respository.WalletRespository;
import com.ralnodor.driver.fragment.WalletFragment;
import com.ralnodor.driver.presenter.WalletPresenter;

public class WalletActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;

    private WalletFragment fragment;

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
        mToolbarTitle.setText(getResources().getString(R.string.wallet_title));
        // The button reuses the trade record screen's title as its label.
        mTvToolbarRight.setText(getResources().getString(R.string.trade_record_title));
        mTvToolbarRight.setVisibility(View.VISIBLE);

        fragment = (WalletFragment) getSupportFragmentManager().findFragmentByTag(WalletFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = new WalletFragment();
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                fragment, R.id.main_content, WalletFragment.class.getSimpleName());
        // Wired before the fragment's view is created, which may already use it.
        WalletRespository respository = WalletRespository.getInstance(WalletDatasourceImpl.getInstance(this));
        new WalletPresenter(respository, fragment);

        // getClass() gives the runtime class, so a subclass would record its own name.
        WalletDatasourceImpl.getInstance(this).setClassName(this.getClass().getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The name is set again every time the screen returns to the front, replacing any value
        // the data source was given while this activity was in the background.
        WalletDatasourceImpl.getInstance(this).setClassName(this.getClass().getName());
    }

    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked() {
        // Guards against a null fragment, although the shown flow assigns it in onCreate before
        // any click.
        if (fragment != null) {
            fragment.goToTradeRecord();
        }
    }
}
