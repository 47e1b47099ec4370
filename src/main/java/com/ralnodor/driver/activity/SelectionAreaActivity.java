/*
 * Hosts the area selection screen in the shared toolbar-and-container layout. onCreate binds the
 * toolbar, shows the back arrow and selection_area_title, and places a SelectionAreaFragment in
 * main_content under its class simple name. No presenter, repository or arguments are set up here.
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
import com.ralnodor.driver.fragment.SelectionAreaFragment;

public class SelectionAreaActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    private SelectionAreaFragment fragment;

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
        mToolbarTitle.setText(getResources().getString(R.string.selection_area_title));

        // A fragment the manager restored under this tag after recreation is reused. A new one is
        // made only when none exists, which avoids a second copy in the container.
        fragment = (SelectionAreaFragment) getSupportFragmentManager().findFragmentByTag(SelectionAreaFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = new SelectionAreaFragment();
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                fragment, R.id.main_content, SelectionAreaFragment.class.getSimpleName());
    }
}
