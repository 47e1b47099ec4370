/*
 * Lists messages page by page in a list that supports refresh and load-more; the presenter does
 * the fetching and calls back into showData or showMsg. page is the shared state: onRefresh resets
 * it to 1, onLoadMore raises it, and requestMessages sends it to the presenter. showData replaces
 * the list on page 1 and appends on later pages, while showMsg steps page back after a failure.
 * setPresenter must be called before onCreateView, because that method requests the first page at
 * once.
 */
package com.ralnodor.driver.fragment;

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
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.ralnodor.driver.R;
import com.ralnodor.driver.activity.MessageDetailActivity;
import com.ralnodor.driver.adapter.MessageAdapter;
import com.ralnodor.driver.common.widgets.CustomListView;
import com.ralnodor.driver.contract.MessageContract;
import com.ralnodor.driver.datasource.bean.MessageInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageFragment extends BaseFragment implements CustomListView.OnLoadMoreListener, CustomListView.OnRefreshListener, MessageContract.View {
    @BindView(R.id.cl_message)
    CustomListView mCustomListView;

    private MessageContract.Presenter presenter;

    /**
     * The page number last requested, starting at 1; showData reads it to choose between replacing
     * and appending.
     */
    private int page = 1;

    private MessageAdapter messageAdapter;
    /**
     * messageAdapter gets this same list on page 1, so rows added here on later pages appear after
     * notifyDataSetChanged.
     */
    private List<MessageInfo> messageList;

    Unbinder unbinder;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_message);

        unbinder = ButterKnife.bind(this, view);

        requestMessages();

        mCustomListView.setAutoLoadMore(true);
        mCustomListView.setCanLoadMore(true);
        mCustomListView.setCanRefresh(true);
        mCustomListView.setOnRefreshListener(this);
        mCustomListView.setOnLoadListener(this);

        return view;
    }

    private void showEmptyView(){
        // Added once to the list's parent. setEmptyView then shows it in place of the list.
        View view = mCustomListView.getEmptyView();
        if (view == null) {
            ViewGroup parent = (ViewGroup) mCustomListView.getParent();
            view = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, parent, false);
            parent.addView(view);
        }
        TextView textView = view.findViewById(R.id.tv_message);
        textView.setText("暂时没有消息！");
        mCustomListView.setEmptyView(view);
    }

    private void requestMessages(){
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // The result comes back through showData on success or showMsg otherwise.
        presenter.fetchMessageList(map, getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setPresenter(MessageContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void reRequest(String msg) {

    }

    @Override
    public void showRolling(boolean show) {
        setLoadingVisible(show);
    }

    @Override
    public void showData(List<MessageInfo> messageList) {
        // Example: after two load-mores page is 3; a refresh sets it back to 1, so this branch
        // replaces the list instead of appending to it.
        if (page == 1) {
            this.messageList = messageList;
            // A null or empty first page drops the earlier rows and shows the empty view.
            if (this.messageList == null || this.messageList.isEmpty()) {
                mCustomListView.setAdapter(null);
                showEmptyView();
                mCustomListView.onRefreshComplete();
            } else {
                messageAdapter = new MessageAdapter(getContext(), this.messageList);
                mCustomListView.clearAnimation();
                mCustomListView.setAdapter(messageAdapter);
                mCustomListView.onRefreshComplete();
            }
        } else if (page > 1) {
            // an empty next page means everything has been loaded
            if (messageList != null && messageList.size() > 0) {
                this.messageList.addAll(messageList);
                messageAdapter.notifyDataSetChanged();
                mCustomListView.onLoadMoreComplete();
            } else {
                // Removing the footer stops further load-more prompts. page keeps the empty page's
                // number until the next refresh resets it to 1.
                mCustomListView.removeFooterView();
                showMessage("已经没有更多数据了！", false);
            }
        }
    }

    @Override
    public void showMsg(String msg, boolean isShow) {
        showMessage(msg);
        // Ends both the refresh and the load-more indicators, since the message may answer either
        // request. A failed load-more's page is asked for again next time.
        if (page > 1) page--;
        mCustomListView.onRefreshComplete();
        mCustomListView.onLoadMoreComplete();
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestMessages();
    }

    @Override
    public void onLoadMore() {
        page = page + 1;
        requestMessages();
    }

    @OnItemClick(R.id.cl_message)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is one ahead of the list index, so position 1 reads messageList index 0. The
        // check below catches a null entry only.
        MessageInfo messageInfo = messageList.get(position - 1);
        if (messageInfo != null) {
            Intent intent = new Intent(getActivity(), MessageDetailActivity.class);
            intent.putExtra("MESSAGE_INFO_KEY", messageInfo);
            startActivity(intent);
        }else{
            showMsg("数据有误！", false);
        }
    }
}
