/*
 * Bank card screen driven by a wallet presenter. showData builds a new adapter for each list it
 * receives, and the adapter reports unbind taps back through onUnboundClick. Confirming the dialog
 * stores the card id before the delete request, so reRequest can repeat either the fetch or the
 * delete. A successful delete fetches the list again. The wallet callbacks this screen has no use
 * for, balance and card added, are left empty.
 */
package com.ralnodor.driver.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralnodor.driver.R;
import com.ralnodor.driver.activity.AddBankCardActivity;
import com.ralnodor.driver.adapter.BankCardAdapter;
import com.ralnodor.driver.common.utils.DialogUtils;
import com.ralnodor.driver.contract.WalletContract;
import com.ralnodor.driver.datasource.bean.BankCardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡: the bound cards, unbinding one, and the entry to add one. The list is fetched on every
 * resume, so it is current after a card is added.
 */
public class BankCardFragment extends BaseFragment implements WalletContract.View, BankCardAdapter.onItemDeleteListener {
    @BindView(R.id.lv_bank_card)
    ListView mLvBankCard;

    Unbinder unbinder;

    private WalletContract.Presenter presenter;
    /**
     * Id of the last card confirmed for unbinding. Only reRequest reads it, and it stays 0 until a
     * delete is confirmed.
     */
    private int delCardId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_bank_card);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter must already be set by the first resume, or this call throws
        // NullPointerException.
        presenter.fetchBankCardList();
    }

    @OnClick(R.id.tv_add_card)
    public void onViewClicked() {
        openActivity(AddBankCardActivity.class);
    }

    @Override
    public void onUnboundClick(int pos, final int cardId) {
        // Nothing is sent until the right button is pressed; cancelling leaves delCardId
        // unchanged.
        DialogUtils.showTipDialog(getActivity(), "提示", "确认解绑该银行卡？", "取消", "确定", true, new DialogUtils.TipDialogListener() {
            @Override
            public void onLeftOnclick(Dialog dialog) {
            }

            @Override
            public void onRightOnclick(Dialog dialog) {
                // Saved before the call so that a retry after a failed delete targets this same
                // card.
                delCardId = cardId;
                presenter.delCard(cardId);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setPresenter(WalletContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void reRequest(String caller) {
        // A switch on a String throws NullPointerException for a null caller; unknown callers fall
        // through with no effect.
        switch (caller) {
            case "fetch_card":
                presenter.fetchBankCardList();
                break;
            case "del_card":
                presenter.delCard(delCardId);
                break;
        }
    }

    @Override
    public void showRolling(boolean show) {
        setLoadingNoTextVisible(show);
    }

    @Override
    public void showMsg(String msg, boolean isShow) {
        showMessage(msg);
    }

    @Override
    public void showBalance(double balance) {
    }

    @Override
    public void showData(List<BankCardInfo> list) {
        // A reply can arrive after onDestroyView has nulled this field through the unbinder, so a
        // late list is dropped.
        if (mLvBankCard == null) {
            return;
        }
        // A null list becomes an empty one so the adapter never receives null; each reply gets a
        // new adapter that replaces all the old rows.
        BankCardAdapter adapter = new BankCardAdapter(getActivity(), list != null ? list : new ArrayList<BankCardInfo>());
        adapter.setOnItemDeleteClickListener(this);
        mLvBankCard.setAdapter(adapter);
    }

    @Override
    public void addCardSuccess() {
    }

    @Override
    public void delCardSuccess() {
        showMessage("解绑成功");
        // Fetches again instead of removing the row locally, so the list shown matches what the
        // server holds.
        presenter.fetchBankCardList();
    }
}
