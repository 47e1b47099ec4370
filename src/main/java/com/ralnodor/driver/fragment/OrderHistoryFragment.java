/*
 * Lists the driver's orders whose state is at or beyond the completed state, with pull-to-refresh
 * and load-more. onCreateView sets up the list and adapter, buildQuery stores a where_json filter
 * on order_state and driver_id, and getOrderList wraps that filter and the page number into a JSON
 * body for the presenter. Results arrive through getOrderListSuccess and errors through showMsg.
 * pageIndex is the state these share: refresh resets it to 1, load-more raises it before asking,
 * and an empty or failed later page lowers it again. The spinner changes only the date range text,
 * and setPresenter has to run before onCreateView because the first request uses the presenter.
 */
package com.ralnodor.driver.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.ralnodor.driver.R;
import com.ralnodor.driver.activity.OrderOverDetailActivity;
import com.ralnodor.driver.adapter.OrderAdapter;
import com.ralnodor.driver.common.OrderStatus;
import com.ralnodor.driver.common.utils.LogUtil;
import com.ralnodor.driver.common.utils.SharedPreferencesUtil;
import com.ralnodor.driver.common.widgets.CustomListView;
import com.ralnodor.driver.contract.OrderContract;
import com.ralnodor.driver.datasource.bean.NewOrderInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderHistoryFragment extends BaseFragment implements AdapterView.OnItemSelectedListener,
        CustomListView.OnLoadMoreListener, CustomListView.OnRefreshListener, OrderContract.View {

    public static final String TYPE = "type";
    @BindView(R.id.tv_time)
    TextView mTvTime;

    @BindView(R.id.sp_range)
    Spinner mSpRange;

    @BindView(R.id.cl_order_history)
    CustomListView mCustomListView;
    Unbinder binding;
    /**
     * Kept across view recreation so the layout is inflated only the first time; ButterKnife still
     * rebinds it on every onCreateView.
     */
    private View rootView;
    private OrderContract.Presenter presenter;
    /**
     * The same list instance is handed to the adapter, so clearing or appending here is what the
     * rows show after setData.
     */
    private List<NewOrderInfo> orders = new ArrayList<>();

    /**
     * Formats the range labels as year, month and day separated by dots.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
    private String startTime = "2016-1-1 00:00:00";
    private String endTime;
    private String stateFilter = "11,12,13,14";
    /**
     * One-based page number, sent as "page" with 8 rows per page.
     */
    private int pageIndex = 1;
    private String searchKeyword = null;
    private OrderAdapter orderAdapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = setContentView(inflater, R.layout.fragment_order_history);
        }
        // Rebinds on every creation because onDestroyView unbinds and nulls the view fields.
        binding = ButterKnife.bind(this, rootView);
        setupListView();
        // Must run before getOrderList, which calls whereJson.toString() and would throw on a null
        // filter.
        buildQuery();
        // A view recreated from the cached rootView starts again at the first page, so
        // getOrderListSuccess replaces the rows rather than appending to them.
        pageIndex = 1;
        getOrderList();
        mSpRange.setOnItemSelectedListener(this);
        return rootView;
    }

    /**
     * Filter built by buildQuery and read on every getOrderList call; it changes only when the
     * view is created again.
     */
    private JSONArray whereStates;
    private JSONObject whereJson;

    /**
     * Builds {"order_state":[">=", completed id], "driver_id": stored driver id}, so every request
     * names the state range from the completed id upward and this driver.
     */
    private void buildQuery() {
        whereStates = new JSONArray();
        whereStates.put(">=");
        whereStates.put(OrderStatus.COMPLETE.getId());
        whereJson = new JSONObject();
        try {
            //2条件查询
            whereJson.put("order_state", whereStates);
            whereJson.put("driver_id", SharedPreferencesUtil.getInstance().getDriverId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends for example
     * {"where_json":"{\"order_state\":[\">=\",N],...}","page":"2","pagenum":"8","joins":["car","plus","gps"]};
     * where_json travels as a string holding JSON, not as a nested object, because every map value
     * is a String.
     */
    public void getOrderList() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("where_json", whereJson.toString());
        paramMap.put("page", "" + pageIndex);
        // Page size is fixed at 8, one page per onLoadMore step.
        paramMap.put("pagenum", "8");
        JSONObject JsonParam = new JSONObject(paramMap);
        JSONArray array = new JSONArray();
        array.put("car").put("plus").put("gps");
        try {
            JsonParam.put("joins", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody =RequestBody.create(MediaType.parse("application/json"), JsonParam.toString());
        LogUtil.i("fetchOrderList: ===============json==========" + JsonParam.toString());
        // Throws NullPointerException if setPresenter has not been called yet.
        presenter.getOrderList(requestBody, getActivity());
    }

    private void setupListView() {
        mCustomListView.setAutoLoadMore(true);
        mCustomListView.setCanLoadMore(true);
        mCustomListView.setCanRefresh(true);

        // Refresh and load-more gestures call back into this fragment, and each callback adjusts
        // pageIndex and then calls getOrderList.
        mCustomListView.setOnRefreshListener(this);
        mCustomListView.setOnLoadListener(this);
        orderAdapter = new OrderAdapter(getContext(), orders);
        mCustomListView.setAdapter(orderAdapter);


    }

    /**
     * Reuses the list's existing empty view when one is set; otherwise inflates layout_empty and
     * adds it to the list's parent, which has to be a ViewGroup, so repeated calls add it only
     * once.
     */
    private void showEmptyView() {
        //show empty view, added once to the list's parent
        View empty = mCustomListView.getEmptyView();
        if (empty == null) {
            ViewGroup parent = (ViewGroup) mCustomListView.getParent();
            empty = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, parent, false);
            parent.addView(empty);
        }
        TextView messageTextView = empty.findViewById(R.id.tv_message);
        messageTextView.setText(R.string.order_hint);
        mCustomListView.setEmptyView(empty);
    }

    /**
     * Positions 0, 1 and 2 choose the last 1, 7 and 30 days; any other position leaves the shown
     * range unchanged.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            updateTimeRange(1);
        } else if (1 == position) {
            updateTimeRange(7);
        } else if (2 == position) {
            updateTimeRange(30);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // With nothing selected the range falls back to one day.
        updateTimeRange(1);
    }

    /**
     * Sets the start to now minus range days and writes "start - end" into mTvTime; startTime and
     * endTime are not part of the request body, so the list itself does not change. For 30,
     * 30*24*60*60 = 2,592,000 is computed as an int, and multiplying by 1000L gives 2,592,000,000
     * ms as a long, a value too large for an int.
     */
    private void updateTimeRange(int range) {
        long previous = new Date().getTime() - range * 24 * 60 * 60 * 1000L;
        startTime = dateFormat.format(new Date(previous));
        endTime = dateFormat.format(new Date());

        StringBuilder sb = new StringBuilder();
        sb.append(startTime).append(" - ").append(endTime);
        mTvTime.setText(sb.toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is why the callbacks below check mCustomListView for null.
        binding.unbind();
    }

    @Override
    public void setPresenter(OrderContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void reRequest(String apiName) {

    }

    @Override
    public void showRolling(boolean visible) {
        setLoadingVisible(visible);
    }

    /**
     * Page 1 clears the shared list and ends the refresh spinner; later pages end the load-more
     * spinner and append. An empty later page shows a no-more-data message and lowers pageIndex,
     * so after an empty page 3 the index is 2 and the next load-more asks for page 3 again. A null
     * list leaves pageIndex as it is, and a list still empty afterward shows the empty view
     * instead of updating the adapter.
     */
    @Override
    public void getOrderListSuccess(List<NewOrderInfo> list) {
        if (pageIndex == 1) {
            orders.clear();
            if (mCustomListView != null) {
                mCustomListView.onRefreshComplete();
            }
        } else {
            if (mCustomListView != null) {
                mCustomListView.onLoadMoreComplete();
            }
            if (list != null && list.size() <= 0) {
                showMessage(getResources().getString(R.string.no_more_data));
                // The same page is asked for again on the next load-more.
                pageIndex--;
            }
        }

        // Appended after the page-1 clear, so a refresh replaces the rows and a load-more adds to
        // them.
        if (list != null)
            orders.addAll(list);
        if (orders != null && orders.size() > 0) {
            orderAdapter.setData(orders);
        } else {
            showEmptyView();
        }
    }

    @Override
    public void receiptSuccess(String msg, NewOrderInfo data) {

    }

    @Override
    public void showMsg(String msg, boolean isShow) {
        super.showMessage(msg, isShow);
        if (mCustomListView != null) {
            mCustomListView.onRefreshComplete();
            mCustomListView.onLoadMoreComplete();
        }
        // A failed load-more is asked for again on the next one.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }


    @Override
    public void onRefresh() {
        // Starting again from page 1 makes getOrderListSuccess clear the old rows first.
        pageIndex = 1;
        getOrderList();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, so the next 8 rows are asked for; an empty or failed page
        // steps it back.
        pageIndex++;
        getOrderList();
    }

    @OnItemClick(R.id.cl_order_history)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NewOrderInfo order = (NewOrderInfo) parent.getAdapter().getItem(position);
        if (null != order) {
            Intent intent = new Intent(getActivity(), OrderOverDetailActivity.class);
            if (order.getOrder_state() == OrderStatus.SENDCAR.getId()
                    || order.getOrder_state() == OrderStatus.DRIVING.getId()
                    || order.getOrder_state() == OrderStatus.ARRIVESTART.getId()
                    || order.getOrder_state() == OrderStatus.ARRIVEEND.getId()
                    || order.getOrder_state() == OrderStatus.WAITPAY.getId()
                    || order.getOrder_state() == OrderStatus.WAITEVALUATE.getId()
                    || order.getOrder_state() == OrderStatus.COMPLETE.getId()) {
                //已派单之后的订单可以点击
                intent.putExtra("ORDER_ID_KEY", order.getOrder_id());
                startActivity(intent);
            }

        } else {
            // A null row shows an error message through showMsg.
            showMsg("数据有误！", false);
        }
    }

}
