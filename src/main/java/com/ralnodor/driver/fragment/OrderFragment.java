/*
 * Shows the driver's current orders in a paged list with pull-to-refresh and load-more, and lets
 * the driver open an order or accept it after confirming. onCreateView binds the views, sets up
 * the list and adapter, builds a filter for six in-progress statuses of this driver, and fetches
 * page 1 through the presenter. Refresh, load-more and an EventBus refresh message each set pageNo
 * and call getOrderList. The presenter answers through getOrderListSuccess, receiptSuccess or
 * showMsg, which read pageNo to choose between replacing and appending rows and to decide which
 * list indicator to stop. The presenter must be supplied through setPresenter before the view is
 * created, since onCreateView fetches at once.
 */
package com.ralnodor.driver.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralnodor.driver.R;
import com.ralnodor.driver.activity.OrderDetailActivity;
import com.ralnodor.driver.activity.OrderHistoryActivity;
import com.ralnodor.driver.adapter.OrderAdapter;
import com.ralnodor.driver.common.OrderStatus;
import com.ralnodor.driver.common.utils.DeviceUtils;
import com.ralnodor.driver.common.utils.DialogUtils;
import com.ralnodor.driver.common.utils.LogUtil;
import com.ralnodor.driver.common.utils.SharedPreferencesUtil;
import com.ralnodor.driver.common.utils.ToastUtil;
import com.ralnodor.driver.common.widgets.CustomListView;
import com.ralnodor.driver.contract.OrderContract;
import com.ralnodor.driver.datasource.bean.NewOrderInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderFragment extends BaseFragment implements CustomListView
        .OnLoadMoreListener, CustomListView.OnRefreshListener, OrderContract.View {

    /**
     * Kept across onDestroyView, so a re-created view reuses the same inflated layout; it is
     * inflated only while null.
     */
    private View rootView;
    /**
     * Replaced on every onCreateView and released in onDestroyView.
     */
    Unbinder binder;
    @BindView(R.id.cl_order_history)
    CustomListView mCustomListView;
    private OrderAdapter adapter;

    private OrderContract.Presenter presenter;

    private String startTime = "2016-1-1 00:00:00";
    private String orderStateFilter = "1,2,3,4,5,6,7,8,9,10";
    /**
     * 1-based page to request next; the result callbacks read its current value rather than the
     * page of the reply they handle.
     */
    private int pageNo = 1;
    // 查询 order state   >=5 <11
    private JSONArray orderStateArray;
    private JSONObject filterJson;
    private String extraKeyword = null;
    private String extraFilter = null;
    /**
     * Handed to the adapter at construction and again through setData; page 1 clears it and later
     * pages append to it.
     */
    private List<NewOrderInfo> orderList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (null == rootView) {
            rootView = setContentView(inflater, R.layout.fragment_order);
        }
        // Bound every time, because unbind in onDestroyView nulled mCustomListView even though
        // rootView is reused.
        binder = ButterKnife.bind(this, rootView);
        initListView();
        // Must run before getOrderList, which serializes filterJson.
        initQueryParams();
        pageNo = 1;
        getOrderList();
        // Guarded because onCreateView can run again for the same fragment while unregistering
        // happens only in onDestroy, and EventBus rejects a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    private void initQueryParams() {
        orderStateArray = new JSONArray();
        // The array reads as an operator then its operand: ["in", "<SENDCAR id>,<DRIVING
        // id>,...,<WAITEVALUATE id>"], six status ids joined by commas with no spaces.
        orderStateArray.put("in");
        StringBuilder sb = new StringBuilder();
        sb.append(OrderStatus.SENDCAR.getId()).append(",").append(OrderStatus.DRIVING.getId())
                .append(",").append(OrderStatus.ARRIVESTART.getId())
                .append(",").append(OrderStatus.ARRIVEEND.getId())
                .append(",").append(OrderStatus.WAITPAY.getId())
                .append(",").append(OrderStatus.WAITEVALUATE.getId());
        orderStateArray.put(sb.toString());

        filterJson = new JSONObject();
        try {
            filterJson.put("order_state", orderStateArray);
            // The driver id is read once here, so the filter keeps the id that was stored when the
            // view was created.
            filterJson.put("driver_id", SharedPreferencesUtil.getInstance().getDriverId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initListView() {
        // Auto load-more lets the list call onLoadMore by itself when scrolled to the end; both
        // refresh and load callbacks come back to this fragment.
        mCustomListView.setAutoLoadMore(true);
        mCustomListView.setCanLoadMore(true);
        mCustomListView.setCanRefresh(true);
        mCustomListView.setOnRefreshListener(this);
        mCustomListView.setOnLoadListener(this);

        adapter = new OrderAdapter(getContext(), orderList);
        mCustomListView.setAdapter(adapter);

        mCustomListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the clicked list's adapter at the click position; a
                // null item shows an error message instead of navigating.
                NewOrderInfo info = (NewOrderInfo) parent.getAdapter().getItem(position);
                if (null != info) {
                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    // Only these seven states open the detail screen: the six in the query filter
                    // plus COMPLETE. A row in any other state is ignored without a message.
                    if (info.getOrder_state() == OrderStatus.SENDCAR.getId() || info.getOrder_state
                            () == OrderStatus.DRIVING.getId() || info.getOrder_state() ==
                            OrderStatus.ARRIVESTART.getId() || info.getOrder_state() ==
                            OrderStatus.ARRIVEEND.getId() || info.getOrder_state() ==
                            OrderStatus.WAITPAY.getId() || info.getOrder_state() == OrderStatus
                            .WAITEVALUATE.getId() || info.getOrder_state() == OrderStatus
                            .COMPLETE.getId()) {
                        // The loading overlay is shown before leaving, and onStop hides it again
                        // once the detail screen covers this one.
                        setLoadingVisible(true);
                        intent.putExtra("ORDER_ID_KEY", info.getOrder_id());
                        // The car type id is turned into a string by appending an empty string,
                        // e.g. 3 becomes "3". This reads the order's car, which getOrderList asks
                        // the server to join.
                        intent.putExtra("CAR_TYPR_ID_KEY", info.getCar().getCar_type_id
                                () + "");
                        startActivity(intent);
                    }
                } else {
                    showMsg("数据有误！", false);
                }
            }
        });
        // 接单回调
        adapter.setOnClickListener(new OrderAdapter.OnClickListener() {
            @Override
            public void onReceiveListener(int position, final NewOrderInfo info) {

                // Nothing is sent until the right-hand button is tapped; the left-hand callback
                // does nothing.
                DialogUtils.showTipDialog(getActivity(), "提示", "是否确认接单？", "取消", "确定", false, new DialogUtils.TipDialogListener() {
                    @Override
                    public void onLeftOnclick(Dialog dialog) {

                    }

                    @Override
                    public void onRightOnclick(Dialog dialog) {
                        requestReceipt(info);
                    }
                });
            }

            @Override
            public void onCopyOrderSnListener(int position, NewOrderInfo info) {
                DeviceUtils.copyText(getContext(), info.getOrder_sn());
            }
        });
    }

    /**
     * The empty layout is added once to the list's parent, so the list view can show it in its
     * place when there are no rows.
     */
    private void showEmptyView() {
        // An empty view already set on the list is reused, so repeated empty results do not add
        // the layout again; the message text is set each time.
        View emptyView = mCustomListView.getEmptyView();
        if (emptyView == null) {
            ViewGroup parent = (ViewGroup) mCustomListView.getParent();
            // The list's parent must be a ViewGroup. The layout is inflated without attaching and
            // then added explicitly.
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, parent, false);
            parent.addView(emptyView);
        }
        TextView mTvMessage = emptyView.findViewById(R.id.tv_message);
        mTvMessage.setText(R.string.order_hint);
        mCustomListView.setEmptyView(emptyView);
    }


    /**
     * 发起获取订单请求
     */
    public void getOrderList() {
        // Builds {"where_json": filterJson as text, "page": pageNo, "pagenum": "8", "joins":
        // ["car","plus","gps"]}. where_json is a string holding the JSON, not a nested object,
        // because the map's values are strings. After one load-more, page is "2" with 8 rows per
        // page.
        Map<String, String> param = new HashMap<>();
        param.put("where_json", filterJson.toString());
        param.put("page", pageNo + "");
        param.put("pagenum", "8");
        JSONObject json = new JSONObject(param);
        JSONArray array = new JSONArray();
        array.put("car").put("plus").put("gps");
        try {
            json.put("joins", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                json.toString());
        LogUtil.i("fetchOrderList: ===============json==========" + json.toString());
        // The presenter answers through getOrderListSuccess on success or through showMsg.
        presenter.getOrderList(requestBody, getActivity());
    }

    private void requestReceipt(NewOrderInfo info) {
        Map<String, Object> param = new HashMap<>();
        param.put("order_id", info.getOrder_id());
        presenter.receiptOrder(param, info);
    }

    /**
     * 执行跳转到历史订单 Activty
     */
    public void goToHistoryOrder() {
        openActivity(OrderHistoryActivity.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references, while rootView itself stays cached for the next
        // onCreateView.
        binder.unbind();
    }

    @Override
    public void setPresenter(OrderContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void reRequest(String type) {
        // Only "fetch_order" retries, with pageNo unchanged so the same page is requested again;
        // any other type is ignored.
        switch (type) {
            case "fetch_order":
                getOrderList();
                break;
            default:
                break;
        }
    }

    @Override
    public void showRolling(boolean show) {
        setLoadingVisible(show);
    }


    @Override
    public void getOrderListSuccess(List<NewOrderInfo> list) {
        // Does nothing while the views are unbound, for example when a reply arrives after
        // onDestroyView.
        if (null != mCustomListView) {
            // Page 1 replaces the rows and later pages append. Example: page 1 gave 8 rows and
            // page 2 returns 0. Load-more stops, the no-more-data message shows, the 8 rows stay,
            // and setData still runs. A null later page shows no message.
            if (pageNo == 1) {
                orderList.clear();
                mCustomListView.onRefreshComplete();
            } else {
                mCustomListView.onLoadMoreComplete();
                if (null != list && list.size() <= 0) {
                    showMessage(getResources().getString(R.string.no_more_data));
                }
            }
            if (null != list) {
                orderList.addAll(list);
            }
            // The empty view appears only when the accumulated list is empty, so an empty later
            // page never hides earlier rows.
            if (null != orderList && orderList.size() > 0) {
                adapter.setData(orderList);
            } else {
                adapter.notifyDataSetChanged();
                showEmptyView();
            }
        }
    }

    @Override
    public void receiptSuccess(String receiptTime, NewOrderInfo info) {
        ToastUtil.showToast(getString(R.string.tip_success_receive));
        // Only the first row with a matching order id gets the receiving time. If none matches the
        // rows are left unchanged, but the detail screen still opens.
        for (int i = 0; i < orderList.size(); i++) {
            if (orderList.get(i).getOrder_id() == info.getOrder_id()) {
                orderList.get(i).setReceiving_time(receiptTime);
                break;
            }
        }
        if (null != adapter) {
            adapter.setData(orderList);
        }

        // 跳转到详情界面
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        // This path passes the order state, while the item-click path passes the car type id
        // instead.
        intent.putExtra("ORDER_ID_KEY", info.getOrder_id());
        intent.putExtra("Order_state", info.getOrder_state());
        startActivity(intent);
    }

    @Override
    public void showMsg(String msg, boolean isShow) {
        // Also stops whichever indicator the current pageNo implies, so a failed fetch does not
        // leave the refresh or load-more spinner running.
        super.showMessage(msg, isShow);
        if (null != mCustomListView) {
            if (pageNo == 1) {
                mCustomListView.onRefreshComplete();
            } else {
                mCustomListView.onLoadMoreComplete();
            }
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1, so getOrderListSuccess will replace the rows.
        pageNo = 1;
        getOrderList();
    }

    @Override
    public void onLoadMore() {
        // Incremented before fetching: after page 1, the next request asks for page 2.
        pageNo = pageNo + 1;
        getOrderList();
    }

    /**
     * 接收更新通知
     *
     * @param msgType 通知类型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msgType) {
        LogUtil.e("onEventMainThread: msgType==============================" + msgType);
        // Only "msg_refresh_order" reloads, starting again from page 1. ThreadMode.MAIN keeps the
        // list updates on the UI thread.
        switch (msgType) {
            case "msg_refresh_order":
                pageNo = 1;
                getOrderList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the overlay that an item click showed before opening the detail screen.
        setLoadingVisible(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView and keeps the subscription for the
        // fragment's whole life, not just its view's.
        EventBus.getDefault().unregister(this);
    }
}
