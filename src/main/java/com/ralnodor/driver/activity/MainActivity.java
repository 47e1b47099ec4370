/*
 * Hosts MainFragment inside a drawer layout whose side menu shows the driver's name and head
 * image, and sends each menu tap to the fragment after closing the drawer. onCreate builds a
 * MainPresenter over the order and driver repositories and hands this class name to both
 * datasource instances, and onResume hands it over again. The menu header is filled from
 * MyApplication's driver info now and whenever initData is called again; permission answers go to
 * PermissionManger.
 */
package com.ralnodor.driver.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnodor.driver.MyApplication;
import com.ralnodor.driver.R;
import com.ralnodor.driver.common.utils.ActivityUtils;
import com.ralnodor.driver.common.utils.PermissionManger;
import com.ralnodor.driver.datasource.bean.DriverInfo;
import com.ralnodor.driver.datasource.bean.OrderInfo;
import com.ralnodor.driver.datasource.impl.DriverDatasourceImpl;
import com.ralnodor.driver.datasource.impl.OrderDatasourceImpl;
import com.ralnodor.driver.datasource.respository.DriverRespository;
import com.ralnodor.driver.datasource.respository.OrderRespository;
import com.ralnodor.driver.fragment.MainFragment;
import com.ralnodor.driver.presenter.MainPresenter;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 首页: hosts MainFragment; the side menu opens the driver's other screens through the fragment.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.civ_menu_head)
    CircleImageView mCivMenuHead;
    @BindView(R.id.tv_menu_name)
    TextView mTvMenuName;

    /**
     * Assigned in onCreate before any menu tap or cancelOrder call can use it; every menu action
     * goes through it.
     */
    private MainFragment mainFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        //初始化toolbar，导航按钮打开侧边菜单
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbarTitle.setText(getResources().getString(R.string.main_title));
        // Giving the toggle the toolbar makes the toolbar's navigation button open and close the
        // drawer; the two strings describe those open and close actions for accessibility.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar,
                R.string.main_menu_open, R.string.main_menu_close);
        // As a drawer listener, the toggle moves its icon along as the drawer slides.
        mDrawerLayout.addDrawerListener(toggle);
        // Matches the icon to the drawer's current state, which after recreation may be open.
        toggle.syncState();

        // The lookup tag equals the tag passed to addFragmentToActivity, so a fragment kept across
        // recreation is reused; only a new fragment gets the intent extras.
        mainFragment = (MainFragment) getSupportFragmentManager().findFragmentByTag(MainFragment.class.getSimpleName());
        if (mainFragment == null) {
            mainFragment = new MainFragment();
            // MainFragment reads "work_state" from its arguments.
            mainFragment.setArguments(getIntent().getExtras());
        }
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), mainFragment, R.id.main_content,
                MainFragment.class.getSimpleName());
        // MainFragment uses its presenter from onCreateView and onResume and never creates it.
        new MainPresenter(OrderRespository.getInstance(OrderDatasourceImpl.getInstance(this)),
                DriverRespository.getInstance(DriverDatasourceImpl.getInstance(this)), mainFragment);
        // Both datasource instances get this class name. ExpenseResultActivity also passes its
        // name to OrderDatasourceImpl, which is why onResume repeats these calls.
        OrderDatasourceImpl.getInstance(this).setClassName(this.getClass().getName());
        DriverDatasourceImpl.getInstance(this).setClassName(this.getClass().getName());
        // Runs once now so that the header is filled when driver info is already loaded; otherwise
        // it returns and leaves the views as the layout set them.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores this screen's name on both instances after another screen, such as
        // ExpenseResultActivity, has passed its own.
        OrderDatasourceImpl.getInstance(this).setClassName(this.getClass().getName());
        DriverDatasourceImpl.getInstance(this).setClassName(this.getClass().getName());
    }

    /**
     * Shows the driver's name and head in the menu; MainFragment calls it when home info arrives.
     */
    public void initData() {
        DriverInfo driverInfo = MyApplication.getInstance().getDriverInfo();
        // With no driver info yet, the name and head image stay as the layout has them.
        if (driverInfo == null) {
            return;
        }
        mTvMenuName.setText(driverInfo.getDriver_name());
        // TextUtils.isEmpty covers both null and empty URLs, which skip loading; Picasso shows the
        // placeholder until the image loads into the circle view.
        if (!TextUtils.isEmpty(driverInfo.getHead_img())) {
            Picasso.with(this).load(driverInfo.getHead_img()).placeholder(R.drawable.icon_left_default_head).into(mCivMenuHead);
        }
    }

    /**
     * The order-taking dialog's "return" button.
     */
    public void cancelOrder(OrderInfo orderInfo) {
        // Only delegates, so mainFragment must already be set by onCreate.
        mainFragment.cancelOrder(orderInfo);
    }

    @OnClick({R.id.tv_menu_order, R.id.tv_menu_fuel_up, R.id.tv_menu_wallet, R.id.tv_menu_checking_in,
            R.id.tv_menu_message, R.id.tv_menu_setting, R.id.tv_menu_phone})
    public void onViewClicked(View view) {
        // Closed for every item, including any id with no case below, so the drawer is shut when
        // the user comes back.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        // The ids here must match the @OnClick list; an id listed there but missing here would
        // close the drawer and do nothing else.
        switch (view.getId()) {
            case R.id.tv_menu_order:
                mainFragment.goToMyOrder();
                break;
            case R.id.tv_menu_fuel_up:
                mainFragment.goToFuelUp();
                break;
            case R.id.tv_menu_wallet:
                mainFragment.goToWallet();
                break;
            case R.id.tv_menu_checking_in:
                mainFragment.goToCheckingIn();
                break;
            case R.id.tv_menu_message:
                mainFragment.goToMessage();
                break;
            case R.id.tv_menu_setting:
                mainFragment.goToSetting();
                break;
            case R.id.tv_menu_phone:
                mainFragment.callPhone();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system's answer to PermissionManger, for any permission check begun on this
        // screen through it.
        PermissionManger.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
