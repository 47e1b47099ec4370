/*
 * Shows the withdrawal record list. onCreate sets the toolbar's back arrow and title, then reuses
 * or creates WithdrawRecordFragment and attaches it to main_content. It links the fragment with a
 * WithdrawPresenter over the same singleton repository and data source that WithdrawActivity uses.
 * This class's name is written to the data source on create and on every resume; WithdrawActivity
 * writes its own name again when it returns to the front.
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
import com.ralnodor.driver.datasource.impl.WithdrawDatasourceImpl;
import com.ralnodor.driver.datasource.respository.WithdrawRespository;
import com.ralnodor.driver.fragment.WithdrawRecordFragment;
import com.ralnodor.driver.presenter.WithdrawPresenter;

/**
 * 提现记录界面
 */
public class WithdrawRecordActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    private WithdrawRecordFragment withdrawRecordFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_record);
        ButterKnife.bind(this);

        // Blank, so only mToolbarTitle shows a title.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.mipmap.icon_back_24);
        actionBar.setDisplayHomeAsUpEnabled(true);
        mToolbarTitle.setText(getResources().getString(R.string.withdraw_record));

        // The tag lookup reuses a fragment restored after recreation instead of adding another
        // under the same tag.
        withdrawRecordFragment = (WithdrawRecordFragment) getSupportFragmentManager().findFragmentByTag(WithdrawRecordFragment.class.getSimpleName());
        if (withdrawRecordFragment == null) {
            withdrawRecordFragment = new WithdrawRecordFragment();
        }
        ActivityUtils.addFragmentToActivity(
                getSupportFragmentManager(), withdrawRecordFragment, R.id.main_content, WithdrawRecordFragment.class.getSimpleName());

        WithdrawRespository respository = WithdrawRespository.getInstance(WithdrawDatasourceImpl.getInstance(this));
        // The same presenter type as on the withdraw screen, here given the record fragment; no
        // reference to it is kept.
        new WithdrawPresenter(respository, withdrawRecordFragment);

        WithdrawDatasourceImpl.getInstance(this).setClassName(getClass().getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rewrites the name on each resume, since WithdrawActivity may have set its own while this
        // screen was away.
        WithdrawDatasourceImpl.getInstance(this).setClassName(getClass().getName());
    }
}
