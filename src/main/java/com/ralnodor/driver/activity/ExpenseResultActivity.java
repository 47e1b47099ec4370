/*
 * Hosts ExpenseResultFragment under the shared titled toolbar, wires it to an ExpensePresenter
 * over the order repository, and reuses a fragment found by its class-name tag after recreation.
 * It also hands its class name to the shared OrderDatasourceImpl instance on create and on every
 * resume; MainActivity passes its own name to that same instance.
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
import com.ralnodor.driver.datasource.impl.OrderDatasourceImpl;
import com.ralnodor.driver.datasource.respository.OrderRespository;
import com.ralnodor.driver.fragment.ExpenseResultFragment;
import com.ralnodor.driver.presenter.ExpensePresenter;

public class ExpenseResultActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    private ExpenseResultFragment fragment;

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
        mToolbarTitle.setText(getResources().getString(R.string.expense_result_title));

        // Only a newly made fragment gets the intent extras; a restored fragment keeps the
        // arguments it was created with.
        fragment = (ExpenseResultFragment) getSupportFragmentManager().findFragmentByTag(ExpenseResultFragment.class.getSimpleName());
        if (fragment == null) {
            fragment = new ExpenseResultFragment();
            // The fragment reads the intent extras as its arguments.
            fragment.setArguments(getIntent().getExtras());
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                fragment, R.id.main_content, ExpenseResultFragment.class.getSimpleName());
        // Wired before the fragment's view is created, which may already use it.
        OrderRespository respository = OrderRespository.getInstance(OrderDatasourceImpl.getInstance(this));
        // Built on each onCreate with the same repository instance that ExpenseDetailActivity
        // uses, and not kept in a field.
        new ExpensePresenter(respository, fragment);

        // Passes this class's name to the OrderDatasourceImpl instance that MainActivity also
        // names itself on, so the instance holds the name from whichever screen called last.
        OrderDatasourceImpl.getInstance(this).setClassName(this.getClass().getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on resume, because another screen, such as MainActivity, may have passed its
        // own name since onCreate.
        OrderDatasourceImpl.getInstance(this).setClassName(this.getClass().getName());
    }
}
