/*
 * Shows the logged-in driver's fuel-up records in a paged list with pull-to-refresh, and opens a
 * detail screen for a tapped record. Requests go out through the presenter with the current page
 * number. The presenter answers through showRefuel, which reads the same page field to decide
 * whether to replace the list (page 1) or append to it (later pages). Pull-to-refresh and the
 * "msg_refresh_fuel" event reset page to 1, and load-more increments it. setPresenter must be
 * called before onCreateView, because the first fetch happens there.
 */
package com.ralnodor.driver.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.ralnodor.driver.MyApplication;
import com.ralnodor.driver.R;
import com.ralnodor.driver.activity.AddFuelUpActivity;
import com.ralnodor.driver.activity.FuelUpDetailActivity;
import com.ralnodor.driver.adapter.FuelUpAdapter;
import com.ralnodor.driver.common.utils.LogUtil;
import com.ralnodor.driver.common.utils.SharedPreferencesUtil;
import com.ralnodor.driver.common.widgets.CustomListView;
import com.ralnodor.driver.contract.FuelUpContract;
import com.ralnodor.driver.datasource.bean.CarDriverInfo;
import com.ralnodor.driver.datasource.bean.DriverInfo;
import com.ralnodor.driver.datasource.bean.FuelUpInfo;
import com.ralnodor.driver.datasource.bean.NewFuelUpInfo;
import com.ralnodor.driver.datasource.bean.ServiceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FuelUpFragment extends BaseFragment implements CustomListView.OnLoadMoreListener, CustomListView.OnRefreshListener, FuelUpContract.View {

    /**
     * Rebuilt in showRefuel whenever page 1 arrives with data; for later pages the existing
     * instance is notified instead.
     */
    private FuelUpAdapter adapter;

    @BindView(R.id.cl_fuel_up_record)
    CustomListView mCustomListView;

    @BindView(R.id.relative_main)
    RelativeLayout relative_main;
    /**
     * Inflated once by showEmptyView and reused; it is attached to relative_main only while there
     * are no records to show.
     */
    private View emptyView;

    Unbinder unbinder;

    /**
     * Backs the adapter and the item click lookup; a page 1 reply replaces this reference with the
     * presenter's list, and later pages append to it.
     */
    private List<NewFuelUpInfo> fuelUpList;

    private DriverInfo driverInfo;

    private FuelUpContract.Presenter presenter;

    /**
     * One-based page index shared by the request builder and showRefuel; it is changed before the
     * request is sent, so it already holds the requested page when the reply arrives.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_fuel_up);
        unbinder = ButterKnife.bind(this, view);

        // Turns on both gestures and routes them to onRefresh and onLoadMore below.
        mCustomListView.setAutoLoadMore(true);
        mCustomListView.setCanLoadMore(true);
        mCustomListView.setCanRefresh(true);
        mCustomListView.setOnRefreshListener(this);
        mCustomListView.setOnLoadListener(this);

        driverInfo = MyApplication.getInstance().getDriverInfo();

        fuelUpList = new ArrayList<>();
        adapter = new FuelUpAdapter(getActivity(), fuelUpList);
        mCustomListView.setAdapter(adapter);

        // The placeholder stays visible until a first page arrives with at least one record.
        showEmptyView();

        fetchFuelUpRecords();

        // The guard matters because onCreateView can run again for the same fragment instance
        // while it is still registered, and EventBus rejects registering the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the paging query: page is the current index, pagenum fixes the batch size at ten, and
     * where_json is the JSON text of an object holding only driver_id from preferences. With page
     * 3, the presenter is asked for the third batch of ten records.
     */
    private void fetchFuelUpRecords() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", page);
        map.put("pagenum", 10);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("driver_id", SharedPreferencesUtil.getInstance().getDriverId());
            map.put("where_json", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        presenter.getRefuel(map, getActivity());
    }

    private void showEmptyView() {
        // The view is inflated and its message set only on first use.
        if (null == emptyView) {
            emptyView = View.inflate(getContext(), R.layout.layout_empty, null);
            TextView tv_message = emptyView.findViewById(R.id.tv_message);
            tv_message.setText("暂时没有记录！");
        }
        // Removing before adding keeps the placeholder attached at most once: removeView does
        // nothing when it is not a child, while addView would throw if it already had a parent.
        relative_main.removeView(emptyView);
        relative_main.addView(emptyView);
    }

    public void goToAddFuelUp() {
        openActivity(AddFuelUpActivity.class);
    }


    @Override
    public void setPresenter(FuelUpContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void reRequest(String requestType) {
        switch (requestType) {
            case "fetch_fuel_up_record":
                break;
        }

    }

    @Override
    public void showRolling(boolean show) {
        LogUtil.e("222222222 whether==========" + show);
        setLoadingVisible(show);
    }

    @Override
    public void showMsg(String msg, boolean isShow) {
        // Both list indicators are closed here, so a request that ends with a message does not
        // leave the refresh header or load-more footer spinning.
        showMessage(msg);
        mCustomListView.onRefreshComplete();
        mCustomListView.onLoadMoreComplete();
    }


    @Override
    public void showData(List<FuelUpInfo> refuelInfos) {
    }

    @Override
    public void showDetail(FuelUpInfo fuelUpInfo) {
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes showRefuel replace the list instead of appending to it.
        page = 1;
        fetchFuelUpRecords();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the fetch, so after page 1 the first load-more asks for page 2 and
        // showRefuel appends the reply.
        page++;
        fetchFuelUpRecords();
    }

    @OnItemClick(R.id.cl_fuel_up_record)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are shifted by one against fuelUpList, so the row at position 1 opens the
        // record at index 0.
        NewFuelUpInfo info = fuelUpList.get(position - 1);
        if (null != info) {
            Intent intent = new Intent(getActivity(), FuelUpDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("FUEL_UP_INFO_KEY", info);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            showMsg("数据有误！",false);
        }

    }

    @Override
    public void addFuelUpRecordSuccess() {

    }

    /**
     * Delivered on the main thread because the refetch ends in list view updates; any message
     * other than "msg_refresh_fuel" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msgType) {
        LogUtil.d("onEventMainThread: msgType==============================" + msgType);
        switch (msgType) {
            case "msg_refresh_fuel":
                page = 1;
                fetchFuelUpRecords();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, after which the bound view fields are null.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showRefuel(List<NewFuelUpInfo> refuelInfos) {
        // With page 1, the reply replaces the whole list: a non-empty result gets a fresh adapter
        // and hides the placeholder, while null or empty removes the load-more footer and shows
        // the placeholder. With page 2 or higher, a non-empty result is appended in place and an
        // empty one shows the no-more-data message.
        if (page == 1) {
            mCustomListView.onRefreshComplete();
            // From here fuelUpList is the very list object passed in, so later appends modify that
            // object.
            fuelUpList = refuelInfos;
            if (fuelUpList != null && fuelUpList.size() > 0) {
                adapter = new FuelUpAdapter(getContext(), fuelUpList);
                mCustomListView.clearAnimation();
                mCustomListView.setAdapter(adapter);
                if (null != emptyView) {
                    relative_main.removeView(emptyView);
                }
            } else {
                mCustomListView.removeFooterView();
                showEmptyView();
            }
        } else if (page > 1) {
            mCustomListView.onLoadMoreComplete();
            if (refuelInfos.size() > 0) {
                fuelUpList.addAll(refuelInfos);
                adapter.notifyDataSetChanged();
            } else {
                showMessage(getActivity().getString(R.string.no_more_data),false);
            }
        }
    }

    @Override
    public void addRefuelSuccess() {

    }

    @Override
    public void getService(List<ServiceInfo> services) {
    }

    @Override
    public void getCar(List<CarDriverInfo> carInfos) {
    }

}
