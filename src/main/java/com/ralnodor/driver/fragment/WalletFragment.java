/*
 * Wallet screen: shows the account balance, keeps the bank card list the presenter delivers, and
 * opens the withdraw and bank card screens. The presenter must be set through setPresenter before
 * onCreateView, which calls it right after binding. The presenter reports back through showData
 * and showBalance, which stash the list and balance in fields. A withdraw click passes both on
 * under the keys WithdrawFragment reads from its activity's intent. reRequest lets the presenter
 * repeat a failed fetch by its tag.
 */
package com.ralnodor.driver.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralnodor.driver.R;
import com.ralnodor.driver.activity.BankCardActivity;
import com.ralnodor.driver.activity.TradeRecordActivity;
import com.ralnodor.driver.activity.WithdrawActivity;
import com.ralnodor.driver.adapter.BalanceInfoAdapter;
import com.ralnodor.driver.contract.WalletContract;
import com.ralnodor.driver.datasource.bean.BankCardInfo;

import java.io.Serializable;
import java.util.List;

public class WalletFragment extends BaseFragment implements WalletContract.View {

    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_withdraw)
    TextView mTvWithdraw;
    @BindView(R.id.linear_wallet_info)
    LinearLayout linearWalletInfo;
    @BindView(R.id.linear_withdraw)
    LinearLayout linearWithdraw;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.linear_bank)
    LinearLayout linearBank;
    @BindView(R.id.linear_wallet_operate)
    LinearLayout linearWalletOperate;

    @BindView(R.id.rv_balance_info)
    RecyclerView rvBalanceInfo;
    /**
     * Holds the bindings made in onCreateView; onDestroyView releases them, which nulls the bound
     * view fields.
     */
    Unbinder unbinder;

    /**
     * Null until showData runs; a withdraw click before then passes null, which WithdrawFragment
     * treats as no card bound.
     */
    private List<BankCardInfo> bankCards;
    private double balance;       // 账户余额
    /**
     * Stays null until setPresenter is called; onCreateView and onResume call it without a check.
     */
    private WalletContract.Presenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_wallet);
        unbinder = ButterKnife.bind(this, view);
        // On first display onResume follows and issues both requests again.
        presenter.fetchBankCardList();
        presenter.fetchBalance();
        BalanceInfoAdapter balanceInfoAdapter = new BalanceInfoAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBalanceInfo.setLayoutManager(layoutManager);
        rvBalanceInfo.setAdapter(balanceInfoAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The card list and the balance are refetched on every resume so that cards changed in
        // BankCardActivity and a finished withdrawal are current before withdrawing.
        presenter.fetchBankCardList();
        presenter.fetchBalance();
    }

    public void goToTradeRecord() {
        openActivity(TradeRecordActivity.class);
    }

    @OnClick({R.id.linear_withdraw, R.id.linear_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_withdraw:
                Bundle bundle = new Bundle();
                // The cast succeeds only for a null list or a list type that implements
                // Serializable, such as ArrayList; balance is 0.0 if showBalance has not yet run.
                bundle.putSerializable("BANK_INFO_KEY", (Serializable) bankCards);
                bundle.putDouble("BALANCE_INFO_KEY", balance);
                openActivity(WithdrawActivity.class, bundle);
                break;
            case R.id.linear_bank:
                openActivity(BankCardActivity.class);
                break;
        }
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
        // Tags other than these two are ignored.
        switch (caller) {
            case "fetch_card":
                presenter.fetchBankCardList();
                break;
            case "fetch_balance":
                presenter.fetchBalance();
                break;
        }
    }

    @Override
    public void showRolling(boolean show) {
        setLoadingNoTextVisible(show);
    }


    @Override
    public void showData(List<BankCardInfo> list) {
        bankCards = list;
    }

    @Override
    public void addCardSuccess() {
    }

    @Override
    public void delCardSuccess() {

    }

    @Override
    public void showBalance(double balance) {
        // Shown here and stored for the withdraw screen.
        this.balance = balance;
        // Formats with two decimals in the default locale, e.g. 12.5 becomes 12.50.
        mTvMoney.setText(String.format("%.2f", balance));
    }

    @Override
    public void showMsg(String msg, boolean isShow) {
        showMessage(msg);
    }
}
