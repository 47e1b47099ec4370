/*
 * Shows the feedback screen: it puts an AdviceFragment into the shared activity_commen layout and
 * connects it to a SettingPresenter built on the user repository. The right toolbar text is shown
 * as a submit button. A tap on it is passed to the fragment's submit method.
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
import com.ralnodor.driver.datasource.impl.UserDatasourceImpl;
import com.ralnodor.driver.datasource.respository.UserRespository;
import com.ralnodor.driver.fragment.AdviceFragment;
import com.ralnodor.driver.presenter.SettingPresenter;

public class AdviceActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private AdviceFragment fragment;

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
        mToolbarTitle.setText(getResources().getString(R.string.advice_title));
        // The right-hand text view is made visible here and labelled as submit, so it acts as this
        // screen's action button.
        mTvToolbarRight.setText(getResources().getString(R.string.advice_submit));
        mTvToolbarRight.setVisibility(View.VISIBLE);

        // The fragment is found by its simple-name tag, so after recreation the existing fragment
        // is reused instead of adding a second one.
        fragment = (AdviceFragment) this.getSupportFragmentManager().findFragmentByTag(AdviceFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = new AdviceFragment();
        }

        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                fragment, R.id.main_content, AdviceFragment.class.getSimpleName());
        //创建UserRespository实例、并且创建当前界面的presenter实例
        UserRespository respository = UserRespository.getInstance(UserDatasourceImpl.getInstance(this));
        // The presenter is not kept in a field; it is given the user repository and the fragment.
        new SettingPresenter(respository,fragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked() {
        // A toolbar tap sends the submit action to the fragment.
        if(fragment!=null){
            fragment.submit();
        }
    }

}
