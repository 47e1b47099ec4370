/*
 * Shows the details of a finished order. It reuses or creates an OrderOverDetailFragment, gives a
 * new fragment the launching intent's extras as arguments, and pairs it with an OrderPresenter
 * over the order repository. The toolbar gets a back arrow and a fixed title. Permission results
 * go first to the default handling and then to PermissionManger. The class name is recorded on the
 * order datasource in onCreate and in onResume.
 */
package com.ralnodor.driver.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnodor.driver.R;
import com.ralnodor.driver.common.utils.ActivityUtils;
import com.ralnodor.driver.common.utils.PermissionManger;
import com.ralnodor.driver.datasource.impl.OrderDatasourceImpl;
import com.ralnodor.driver.datasource.respository.OrderRespository;
import com.ralnodor.driver.fragment.OrderOverDetailFragment;
import com.ralnodor.driver.presenter.OrderPresenter;

public class OrderOverDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvReassignment;
    @BindView(R.id.main_content)
    FrameLayout mMainContent;

    private OrderOverDetailFragment orderOverDetailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_over_detail);
        ButterKnife.bind(this);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.mipmap.icon_back_24);
        mToolbarTitle.setText("派单详情");
        // 显示返回按钮
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The same tag is used for the lookup and for the add below, so after recreation the
        // restored fragment is found and reused.
        orderOverDetailFragment = (OrderOverDetailFragment) getSupportFragmentManager().findFragmentByTag(OrderOverDetailFragment.class.getSimpleName());
        if (orderOverDetailFragment == null) {
            orderOverDetailFragment = new OrderOverDetailFragment();
            // Only a fresh fragment receives the extras; a restored one keeps the arguments it was
            // created with.
            orderOverDetailFragment.setArguments(getIntent().getExtras());
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), orderOverDetailFragment, R.id.main_content,
                OrderOverDetailFragment.class.getSimpleName());

        OrderRespository orderRespository = OrderRespository.getInstance(OrderDatasourceImpl.getInstance(this));

        // Unlike the order-detail screen, this one is driven by OrderPresenter.
        new OrderPresenter(orderRespository, orderOverDetailFragment);

        OrderDatasourceImpl.getInstance(this).setClassName(this.getClass().getName());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so this activity's name is recorded again after another
        // screen has set its own.
        OrderDatasourceImpl.getInstance(this).setClassName(this.getClass().getName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The activity's default handling runs first, so the framework's own dispatch still
        // happens before PermissionManger sees the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManger.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
