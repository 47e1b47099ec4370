/*
 * Hosts the add-fuel-up screen: it sets up the toolbar, puts one AddFuelUpFragment into
 * main_content, and connects it to a FuelUpPresenter built on the fuel-up repository. It looks the
 * fragment up by tag first, so a recreated activity reuses it. On create and on every resume it
 * writes its full class name into the FuelUpDatasourceImpl singleton.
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
import com.ralnodor.driver.datasource.impl.FuelUpDatasourceImpl;
import com.ralnodor.driver.datasource.respository.FuelUpRespository;
import com.ralnodor.driver.fragment.AddFuelUpFragment;
import com.ralnodor.driver.presenter.FuelUpPresenter;

public class AddFuelUpActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private AddFuelUpFragment fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fuel_up);
        ButterKnife.bind(this);

        //初始化toolbar
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        final ActionBar ab = getSupportActionBar();
        // getSupportActionBar is not null here, because mToolbar was installed as the action bar
        // on the line above.
        ab.setHomeAsUpIndicator(R.mipmap.icon_back_24);
        ab.setDisplayHomeAsUpEnabled(true);
        mToolbarTitle.setText(getResources().getString(R.string.fuel_up_add_title));

        // The tag is the same simple class name passed to addFragmentToActivity, which is what
        // lets this lookup find the fragment again after recreation.
        fragment = (AddFuelUpFragment) this.getSupportFragmentManager().findFragmentByTag(AddFuelUpFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = new AddFuelUpFragment();
        }

        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                fragment, R.id.main_content,AddFuelUpFragment.class.getSimpleName());
        //创建实例、并且创建当前界面的presenter实例
        FuelUpRespository respository = FuelUpRespository.getInstance(FuelUpDatasourceImpl.getInstance(this));
        // The presenter is not kept in a field; it only receives the repository and the fragment.
        new FuelUpPresenter(respository, fragment);

        FuelUpDatasourceImpl.getInstance(this).setClassName(this.getClass().getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // FuelUpDatasourceImpl is a singleton reached through getInstance, so the name is set
        // again whenever this screen comes back to the front.
        FuelUpDatasourceImpl.getInstance(this).setClassName(this.getClass().getName());
    }

}
