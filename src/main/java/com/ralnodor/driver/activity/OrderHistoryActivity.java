/*
 * Shows past orders split across four tabs, using a MagicIndicator strip instead of a pager. Each
 * tab index maps to an OrderHistoryFragment whose "type" argument and tag suffix are that index.
 * onCreate fills the tab titles, builds the indicator and shows tab 0, then pairs that first
 * fragment with an OrderPresenter. Afterwards a tab click moves the indicator through
 * fragmentContainerHelper and calls showFragment. showFragment adds or switches fragments and
 * creates a presenter for each tab fragment it makes after the first. currentFragment carries the
 * visible fragment from one call to the next.
 */
package com.ralnodor.driver.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnodor.driver.R;
import com.ralnodor.driver.common.utils.ActivityUtils;
import com.ralnodor.driver.datasource.impl.OrderDatasourceImpl;
import com.ralnodor.driver.datasource.respository.OrderRespository;
import com.ralnodor.driver.fragment.OrderHistoryFragment;
import com.ralnodor.driver.presenter.OrderPresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class OrderHistoryActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.mi_order)
    MagicIndicator mMiOrder;

    /**
     * currentFragment is the fragment now on screen and stays null until the first showFragment
     * call. selectedFragment is only scratch space within showFragment.
     */
    private OrderHistoryFragment currentFragment;
    private OrderHistoryFragment selectedFragment;
    /**
     * Tab captions. A caption's index doubles as the fragment's type argument and as its tag
     * suffix, for example "OrderHistoryFragment2" for the third tab.
     */
    private List<String> tabTitles;

    /**
     * Keeps the indicator's selected tab and its animation in step with clicks, because no pager
     * drives the indicator here.
     */
    private final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        ButterKnife.bind(this);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.mipmap.icon_back_24);
        // 显示返回按钮
        actionBar.setDisplayHomeAsUpEnabled(true);
        mToolbarTitle.setText("历史派单");
        // The list must be filled before initMagicIndicator runs, because the navigator adapter
        // reads its size and entries.
        tabTitles = new ArrayList<>(4);
        tabTitles.add("全部");
        tabTitles.add("优选型");
        tabTitles.add("舒适型");
        tabTitles.add("豪华型");

        initMagicIndicator();

        // This runs before the presenter line below so that currentFragment already holds the
        // tab-0 fragment when it is handed over.
        showFragment(0);

        OrderRespository orderRespository = OrderRespository.getInstance(OrderDatasourceImpl.getInstance(this));
        // The tab-0 fragment is handed to a presenter here; fragments created by later tab clicks
        // get theirs in showFragment.
        new OrderPresenter(orderRespository, currentFragment);
        // The class name is recorded once the screen is built and again on each resume.
        OrderDatasourceImpl.getInstance(this).setClassName(this.getClass().getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        OrderDatasourceImpl.getInstance(this).setClassName(this.getClass().getName());
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode divides the strip's width among the tabs instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setBackgroundColor(getResources().getColor(R.color.white));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The null check returns zero tabs if the adapter is ever asked before tabTitles
                // is assigned.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(tabTitles.get(position));
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.text_light_bg));
                // The title view shows the plain colour normally and the clip colour over the part
                // covered during selection.
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.colorPrimary));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The indicator moves first, and then the visible fragment is swapped.
                        // Clicking the tab that is already current still calls showFragment with
                        // the same position.
                        fragmentContainerHelper.handlePageSelected(position);
                        showFragment(position);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_MATCH_EDGE makes the line span the full width of the selected tab.
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }
        });
        mMiOrder.setNavigator(commonNavigator);
        fragmentContainerHelper.attachMagicIndicator(mMiOrder);
        // Tab 0 is marked as selected without animation, to match the showFragment(0) call that
        // onCreate makes next.
        fragmentContainerHelper.handlePageSelected(0,false);
    }

    /**
     * Shows the fragment for one tab, creating it on first use. It looks the fragment up by tag,
     * and if none is found it builds one with a "type" argument equal to position. Clicking tab 2
     * for the first time while tab 0 is showing creates a type-2 fragment tagged
     * "OrderHistoryFragment2", gives it a presenter and switches from tab 0 to it. A later click
     * on tab 0 finds the existing fragment and only switches.
     */
    private void showFragment(int position) {
        selectedFragment = (OrderHistoryFragment) getSupportFragmentManager().findFragmentByTag(OrderHistoryFragment.class
                .getSimpleName() + position);
        if (selectedFragment == null) {
            selectedFragment = new OrderHistoryFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", position);
            selectedFragment.setArguments(bundle);
            // With nothing on screen yet this is the first show, so the fragment is added rather
            // than switched in. Its presenter is created by onCreate after this method returns.
            if (currentFragment == null) {
                ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), selectedFragment, R.id.main_content,
                        OrderHistoryFragment.class.getSimpleName() + position);
            } else {
                // A fragment for a later tab gets its presenter here, before the switch puts it on
                // screen.
                new OrderPresenter(OrderRespository.getInstance(OrderDatasourceImpl.getInstance(this)), selectedFragment);
                ActivityUtils.switchFragmentOnActivity(getSupportFragmentManager(), currentFragment, selectedFragment,
                        R.id.main_content, OrderHistoryFragment.class.getSimpleName() + position);
            }
        } else if (currentFragment != null) {
            ActivityUtils.switchFragmentOnActivity(getSupportFragmentManager(), currentFragment, selectedFragment, R.id
                    .main_content, OrderHistoryFragment.class.getSimpleName() + position);
        }
        // This is updated on every call, so the next switch hides the fragment that is on screen
        // now.
        currentFragment = selectedFragment;
    }
}
