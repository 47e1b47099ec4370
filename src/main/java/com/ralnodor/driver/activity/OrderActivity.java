/*
 * Shows the current-order screen. The toolbar gets a back arrow, a title and a visible right-hand
 * history text. An OrderFragment is placed in the main content area and paired with an
 * OrderPresenter over the order repository. Tapping the history text asks the fragment to open
 * order history. The activity records its class name on the order datasource in onCreate and again
 * in onResume.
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
import com.ralnodor.driver.datasource.impl.OrderDatasourceImpl;
import com.ralnodor.driver.datasource.respository.OrderRespository;
import com.ralnodor.driver.fragment.OrderFragment;
import com.ralnodor.driver.presenter.OrderPresenter;

public class OrderActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;

    private OrderFragment orderFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commen);
        ButterKnife.bind(this);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        // The custom back icon must be set before the home-as-up display is turned on in the next
        // line.
        actionBar.setHomeAsUpIndicator(R.mipmap.icon_back_24);
        actionBar.setDisplayHomeAsUpEnabled(true);
        mToolbarTitle.setText(R.string.order_title);
        mTvToolbarRight.setText(R.string.order_history);
        mTvToolbarRight.setVisibility(View.VISIBLE);

        // A fragment already registered under this tag after recreation is reused; a new one is
        // made only when the lookup returns null.
        orderFragment = (OrderFragment) getSupportFragmentManager().findFragmentByTag(OrderFragment.class.getSimpleName());
        if (orderFragment == null) {
            orderFragment = new OrderFragment();
        }
        OrderRespository orderRespository = OrderRespository.getInstance(OrderDatasourceImpl.getInstance(this));
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), orderFragment, R.id.main_content, OrderFragment.class
                .getSimpleName());
        // The presenter is only constructed here and not stored; it is wired through the fragment
        // passed to it.
        new OrderPresenter(orderRespository, orderFragment);
        OrderDatasourceImpl.getInstance(this).setClassName(this.getClass().getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs again on every resume, so returning from another screen that named itself on
        // the same datasource sets this activity's name again.
        OrderDatasourceImpl.getInstance(this).setClassName(this.getClass().getName());
    }

    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked() {
        // onCreate always assigns orderFragment before the view can be clicked, so the check only
        // matters if a click arrives outside that lifecycle.
        if (orderFragment != null) {
            orderFragment.goToHistoryOrder();
        }
    }
}
