/*
 * Hosts FuelUpFragment under the shared titled toolbar and turns the toolbar's right-hand text
 * into an add action that the fragment carries out. A FuelUpPresenter over the fuel-up repository
 * is wired on each onCreate. The class name goes to the shared FuelUpDatasourceImpl on create and
 * on every resume, which FuelUpDetailActivity also does.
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
import com.ralnodor.driver.datasource.impl.FuelUpDatasourceImpl;
import com.ralnodor.driver.datasource.respository.FuelUpRespository;
import com.ralnodor.driver.fragment.FuelUpFragment;
import com.ralnodor.driver.presenter.FuelUpPresenter;

public class FuelUpActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    /**
     * Of these screens, only this one sets text on this view and makes it visible; taps on it
     * reach onViewClicked.
     */
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;

    private FuelUpFragment fragment;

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
        mToolbarTitle.setText(getResources().getString(R.string.fuel_up_title));
        mTvToolbarRight.setText(getResources().getString(R.string.fuel_up_add));
        // Set VISIBLE explicitly, so the layout's own visibility for this view does not matter
        // here.
        mTvToolbarRight.setVisibility(View.VISIBLE);

        // A new fragment gets no arguments, unlike on the detail screens; a restored fragment is
        // found by the same simple-name tag used when adding.
        fragment = (FuelUpFragment) getSupportFragmentManager().findFragmentByTag(FuelUpFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = new FuelUpFragment();
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                fragment, R.id.main_content, FuelUpFragment.class.getSimpleName());
        // Wired before the fragment's view is created, which may already use it.
        FuelUpRespository respository = FuelUpRespository.getInstance(FuelUpDatasourceImpl.getInstance(this));
        // Uses the same repository and datasource instances as FuelUpDetailActivity; the presenter
        // is not stored here.
        new FuelUpPresenter(respository, fragment);

        FuelUpDatasourceImpl.getInstance(this).setClassName(this.getClass().getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Renewed on resume, so the name is this screen's again after FuelUpDetailActivity has
        // passed its own.
        FuelUpDatasourceImpl.getInstance(this).setClassName(this.getClass().getName());
    }

    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked() {
        // Forwards the add action to the fragment held since onCreate.
        if (fragment != null) {
            fragment.goToAddFuelUp();
        }
    }
}
