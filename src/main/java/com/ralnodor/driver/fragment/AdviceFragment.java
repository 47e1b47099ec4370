/*
 * Feedback screen. The text field is bound when the view is created, and submit checks the text
 * and hands it to the presenter. The presenter then calls back to toggle the loading overlay, show
 * messages, ask for a retry or report success. params keeps the last request that was sent, so
 * reRequest can replay it unchanged. On success a thank-you toast is shown and the host activity
 * is closed.
 */
package com.ralnodor.driver.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralnodor.driver.R;
import com.ralnodor.driver.contract.SettingContract;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈: one text sent as "content"; AdviceActivity's toolbar button calls submit().
 */
public class AdviceFragment extends BaseFragment implements SettingContract.AdviceView {
    @BindView(R.id.et_advice)
    EditText mEtAdvice;

    /**
     * Released in onDestroyView so the bound text field does not outlive its view.
     */
    Unbinder unbinder;

    /**
     * Injected by setPresenter; submit and reRequest assume it was set before they run.
     */
    private SettingContract.Presenter presenter;
    private Map<String, Object> params;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_advice);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void submit() {
        // Trimmed, so a text of only spaces counts as empty and is refused before any request is
        // built.
        String content = mEtAdvice.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showMessage("请输入反馈内容！");
            return;
        }
        // A fresh map on each submit, so a later retry sends the latest text rather than an older
        // one.
        params = new HashMap<>();
        params.put("content", content);
        presenter.addFeedback(params, getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setPresenter(SettingContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void reRequest(String caller) {
        // Ignores other callers, and does nothing if submit never got as far as building params.
        if ("add_feedback".equals(caller) && params != null) {
            presenter.addFeedback(params, getActivity());
        }
    }

    @Override
    public void showRolling(boolean show) {
        setLoadingNoTextVisible(show);
    }

    @Override
    public void showMsg(String msg, boolean isShow) {
        // isShow is ignored; every message is toasted.
        showMessage(msg);
    }

    @Override
    public void addFeedbackSuccess() {
        showMessage("提交成功，感谢您的反馈！");
        getActivity().finish();
    }
}
