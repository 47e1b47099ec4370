/*
 * Shows the details of a single order. It reuses or creates an OrderDetailFragment, gives a new
 * fragment the launching intent's extras as its arguments, and pairs it with an
 * OrderDetailPresenter over the order repository. The toolbar gets a back arrow, a fixed title and
 * the reassignment text, and the app bar divider is hidden. Other code can call payCompletion to
 * move the fragment into its waiting-for-evaluation state. Permission results are handed to
 * PermissionManger.
 */
package com.ralnodor.driver.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnodor.driver.R;
import com.ralnodor.driver.common.utils.ActivityUtils;
import com.ralnodor.driver.common.utils.LogUtil;
import com.ralnodor.driver.common.utils.PermissionManger;
import com.ralnodor.driver.datasource.impl.OrderDatasourceImpl;
import com.ralnodor.driver.datasource.respository.OrderRespository;
import com.ralnodor.driver.fragment.OrderDetailFragment;
import com.ralnodor.driver.presenter.OrderDetailPresenter;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvReassignment;
    @BindView(R.id.view_appbar_divider)
    View view_appbar_divider;
    @BindView(R.id.main_content)
    FrameLayout mMainContent;

    private OrderDetailFragment orderDetailFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_order_detail);
        ButterKnife.bind(this);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.mipmap.icon_back_24);
        // 显示返回按钮
        actionBar.setDisplayHomeAsUpEnabled(true);
        mToolbarTitle.setText("派单详情");
        // Only the text is set here; this activity never changes the view's visibility.
        mTvReassignment.setText(getString(R.string.order_reassignment));
        // This layout has its own divider under the app bar, and this screen hides it.
        view_appbar_divider.setVisibility(View.GONE);

        orderDetailFragment = (OrderDetailFragment) getSupportFragmentManager().findFragmentByTag(OrderDetailFragment.class.getSimpleName());
        // Arguments are attached only to a newly created fragment. A fragment restored under this
        // tag keeps the extras it was first given, so a recreated screen shows the same order.
        if (orderDetailFragment == null) {
            orderDetailFragment = new OrderDetailFragment();
            orderDetailFragment.setArguments(getIntent().getExtras());
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), orderDetailFragment, R.id.main_content,
                OrderDetailFragment.class.getSimpleName());
        OrderRespository orderRespository = OrderRespository.getInstance(OrderDatasourceImpl.getInstance(this));
        // The detail screen uses OrderDetailPresenter, while the list and finished-order screens
        // use OrderPresenter.
        new OrderDetailPresenter(orderRespository, orderDetailFragment);
        OrderDatasourceImpl.getInstance(this).setClassName(this.getClass().getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume this activity's name is recorded again, in case another screen has set
        // its own name on the same datasource.
        OrderDatasourceImpl.getInstance(this).setClassName(this.getClass().getName());
    }

    /**
     * onCreate must have run before this is called, because orderDetailFragment is assigned only
     * there.
     */
    public void payCompletion() {
        orderDetailFragment.initStateWaitEvaluate();
    }


    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked() {
        // 点击不做处理
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The raw request code and arrays go straight to PermissionManger, which does the
        // handling. The log line only marks that this activity received the result.
        PermissionManger.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.i("onRequestPermissionsResult OrderDetailActivity================================");
    }
}
