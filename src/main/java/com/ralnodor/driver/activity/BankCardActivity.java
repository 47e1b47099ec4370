/*
 * Hosts the bank-card screen: it sets up the toolbar, puts one BankCardFragment into main_content,
 * and connects it to a WalletPresenter built on the same wallet repository the add-card screen
 * uses. It reuses an existing fragment found by tag. On create and on each resume it writes its
 * class name into the WalletDatasourceImpl singleton.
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
import com.ralnodor.driver.datasource.impl.WalletDatasourceImpl;
import com.ralnodor.driver.datasource.respository.WalletRespository;
import com.ralnodor.driver.fragment.BankCardFragment;
import com.ralnodor.driver.presenter.WalletPresenter;

public class BankCardActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private BankCardFragment fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
        ButterKnife.bind(this);

        //初始化toolbar
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // Not null, since mToolbar was installed as the action bar on the line above.
        final ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.mipmap.icon_back_24);
        ab.setDisplayHomeAsUpEnabled(true);
        mToolbarTitle.setText(getResources().getString(R.string.back_card_add_card));

        // The fragment is found by its simple-name tag, so after recreation the existing fragment
        // is reused instead of adding a second one.
        fragment = (BankCardFragment) this.getSupportFragmentManager().findFragmentByTag(BankCardFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = new BankCardFragment();
        }

        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                fragment, R.id.main_content,BankCardFragment.class.getSimpleName());
        //创建WalletRespository实例、并且创建当前界面的presenter实例
        WalletRespository respository = WalletRespository.getInstance(WalletDatasourceImpl.getInstance(this));
        // The presenter is not stored here; it only receives the repository and the fragment.
        new WalletPresenter(respository, fragment);

        WalletDatasourceImpl.getInstance(this).setClassName(this.getClass().getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on resume because AddBankCardActivity writes its own name into the same
        // singleton while it is in front.
        WalletDatasourceImpl.getInstance(this).setClassName(this.getClass().getName());
    }

}
