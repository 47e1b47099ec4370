/*
 * Shows a paged list of withdrawal records with pull-to-refresh and automatic load-more. The
 * current page number is the shared state: onRefresh resets it to 1, onLoadMore raises it, and
 * showMsg lowers it after a failed load-more. showData reads the page number to decide whether the
 * incoming rows replace the list or extend it. A presenter, set through setPresenter, does the
 * fetching and reports back through showData, showMsg and showRolling. It must be set before
 * onCreateView runs, because that method requests page 1 straight away.
 */
package com.ralnodor.driver.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralnodor.driver.R;
import com.ralnodor.driver.adapter.WithdrawRecordAdapter;
import com.ralnodor.driver.common.widgets.CustomListView;
import com.ralnodor.driver.contract.WithdrawContract;
import com.ralnodor.driver.datasource.bean.WithdrawInfo;

import java.util.List;

public class WithdrawRecordFragment extends BaseFragment implements
        CustomListView.OnLoadMoreListener, CustomListView.OnRefreshListener,
        WithdrawContract.View{
    Unbinder unbinder;
    @BindView(R.id.cl_withdraw_record)
    CustomListView mCustomListView;
    private WithdrawContract.Presenter presenter;
    /**
     * Starts at 1, so the first request from onCreateView fetches the first page.
     */
    private int page=1;
    private WithdrawRecordAdapter adapter;
    private List<WithdrawInfo> withdrawList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setContentView(inflater,R.layout.fragment_withdraw_record);
        unbinder = ButterKnife.bind(this, view);
        // The request goes out before the list's listeners are attached. The list is already bound
        // at this point, which showData relies on when the result arrives.
        presenter.fetchWithdrawList(page);
        mCustomListView.setAutoLoadMore(true);
        mCustomListView.setCanLoadMore(true);
        mCustomListView.setCanRefresh(true);
        mCustomListView.setOnRefreshListener(this);
        mCustomListView.setOnLoadListener(this);
        return view;
    }

    private void showEmptyView(){
        // The empty view is added once beside the list in its parent, so setEmptyView swaps
        // visibility between the list and it alone.
        View emptyView = mCustomListView.getEmptyView();
        if (emptyView == null) {
            ViewGroup parent = (ViewGroup) mCustomListView.getParent();
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, parent, false);
            parent.addView(emptyView);
        }
        TextView tvMessage = emptyView.findViewById(R.id.tv_message);
        // Sets the message text shown inside the empty view.
        tvMessage.setText("\u6682\u65f6\u6ca1\u6709\u8bb0\u5f55\uff01");
        mCustomListView.setEmptyView(emptyView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setPresenter(WithdrawContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void reRequest(String message) {
        switch (message){
            case "fetch_withdraw":
                presenter.fetchWithdrawList(page);
                break;
            default:
                break;
        }
    }

    @Override
    public void showRolling(boolean show) {
        setLoadingNoTextVisible(show);
    }

    @Override
    public void showData(List<WithdrawInfo> data) {
        // A null or empty first page drops the earlier rows and shows the empty view. Any other
        // list gets a new adapter that holds withdrawList itself. Either way a refresh ends here.
        if(page==1) {
            withdrawList = data;
            if(withdrawList ==null || withdrawList.isEmpty()){
                mCustomListView.setAdapter(null);
                showEmptyView();
                mCustomListView.onRefreshComplete();
            }else {
                adapter = new WithdrawRecordAdapter(getContext(), withdrawList);
                mCustomListView.clearAnimation();
                mCustomListView.setAdapter(adapter);
                mCustomListView.onRefreshComplete();
            }
        }else if(page>1){
            // On a later page, rows are appended in place to the list the adapter was built with,
            // so notifyDataSetChanged is enough to show them. An empty or null page, or having no
            // first page yet, ends paging: the footer is removed and a notice is shown instead.
            if(withdrawList != null && data != null && data.size()>0) {
                withdrawList.addAll(data);
                adapter.notifyDataSetChanged();
                mCustomListView.onLoadMoreComplete();
            }else{
                mCustomListView.removeFooterView();
                showMessage("\u5df2\u7ecf\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86\uff01",false);
            }
        }
    }

    @Override
    public void addWithdrawSuccess() {

    }

    @Override
    public void showMsg(String msg, boolean isShow) {
        // A message can end either a refresh or a load-more, so both indicators are closed, and a
        // failed load-more's page is asked for again next time.
        showMessage(msg);
        // Example: loading page 3 fails, so page drops back to 2, and the next onLoadMore asks for
        // page 3 again. A failed refresh leaves page at 1.
        if (page > 1) page--;
        mCustomListView.onRefreshComplete();
        mCustomListView.onLoadMoreComplete();
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.fetchWithdrawList(page);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so showData sees a page greater than 1 and appends the
        // rows.
        page++;
        presenter.fetchWithdrawList(page);
    }
}
