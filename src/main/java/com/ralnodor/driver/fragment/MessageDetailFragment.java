/*
 * Shows one message's title, send time and content. onCreateView inflates the layout, reads the
 * MessageInfo, binds the views and then fills them. fillViews must run after the bind because the
 * fields are null until then. onDestroyView releases the binding.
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
import com.ralnodor.driver.datasource.bean.MessageInfo;

public class MessageDetailFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    private MessageInfo messageInfo;

    Unbinder unbinder;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_message_detail);

        // The message comes from the arguments of whichever fragment sits in main_content, not
        // from this fragment's own arguments. That fragment must exist and hold a MessageInfo
        // under MESSAGE_INFO_KEY before this view is created.
        messageInfo = (MessageInfo) getActivity().getSupportFragmentManager().findFragmentById(R.id.main_content).getArguments().getSerializable("MESSAGE_INFO_KEY");

        unbinder = ButterKnife.bind(this, view);

        fillViews();

        return view;
    }

    private void fillViews(){
        mTvTitle.setText(messageInfo.getTitle());
        mTvTime.setText(messageInfo.getSend_time());
        mTvContent.setText(messageInfo.getContent());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
