/*
 * Hosts the withdrawal screen. onCreate sets up the toolbar with a back arrow, a title and a
 * visible right-hand record label. It then reuses or creates the WithdrawFragment, attaches it to
 * main_content, and links it to a WithdrawPresenter built on the WithdrawRespository and
 * WithdrawDatasourceImpl singletons. Both onCreate and onResume write this class's name into the
 * data source, which WithdrawRecordActivity also does for itself. A tap on the right label is
 * passed on to the fragment's goToWithDrawReord.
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
import com.ralnodor.driver.datasource.impl.WithdrawDatasourceImpl;
import com.ralnodor.driver.datasource.respository.WithdrawRespository;
import com.ralnodor.driver.fragment.WithdrawFragment;
import com.ralnodor.driver.presenter.WithdrawPresenter;

/**
 * 提现界面
 */
public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;

    private WithdrawFragment withdrawFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);

        // The empty title keeps the ActionBar's own title blank, so only the text set on
        // mToolbarTitle shows.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.mipmap.icon_back_24);
        actionBar.setDisplayHomeAsUpEnabled(true);
        mToolbarTitle.setText(getString(R.string.withdraw_title));
        tvToolbarRight.setText(getString(R.string.withdraw_record));
        tvToolbarRight.setVisibility(View.VISIBLE);

        // Looking the fragment up by tag first reuses one the FragmentManager restored after
        // recreation, rather than adding a second copy. The simple class name is the same tag
        // passed to addFragmentToActivity below.
        withdrawFragment = (WithdrawFragment) getSupportFragmentManager().findFragmentByTag(WithdrawFragment.class.getSimpleName());
        if (withdrawFragment == null) {
            withdrawFragment = new WithdrawFragment();
        }
        ActivityUtils.addFragmentToActivity(
                getSupportFragmentManager(), withdrawFragment, R.id.main_content, WithdrawFragment.class.getSimpleName());

        WithdrawRespository respository = WithdrawRespository.getInstance(WithdrawDatasourceImpl.getInstance(this));
        // No reference to the presenter is kept here; it is built from the repository and the
        // fragment.
        new WithdrawPresenter(respository, withdrawFragment);

        WithdrawDatasourceImpl.getInstance(this).setClassName(getClass().getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the front, so after WithdrawRecordActivity has written its own
        // name, the data source carries this class again.
        WithdrawDatasourceImpl.getInstance(this).setClassName(getClass().getName());
    }


    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked() {
        // withdrawFragment is only assigned in onCreate, so the guard matters only for a tap
        // before that point.
        if (withdrawFragment != null)
            withdrawFragment.goToWithDrawReord();
    }
}
