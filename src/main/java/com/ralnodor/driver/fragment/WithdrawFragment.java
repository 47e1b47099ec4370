/*
 * Withdraw screen: reads the card list and withdrawable balance from the hosting activity's
 * intent, lets the user step an amount up or down by one, pick a card and confirm with a six-digit
 * trade password. initBankInfo runs once per view and fills the display. It also builds the masked
 * card list the picker shows, in the same order as bankCards, so a picker index is also a card
 * index. A next click validates the amount, opens the password dialog and hands amount, password
 * and selected driverCardId to the presenter. On success it opens the withdrawal record screen;
 * reRequest replays the last submission.
 */
package com.ralnodor.driver.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ralnodor.driver.R;
import com.ralnodor.driver.activity.WebActivity;
import com.ralnodor.driver.activity.WithdrawRecordActivity;
import com.ralnodor.driver.common.Constant;
import com.ralnodor.driver.contract.WithdrawContract;
import com.ralnodor.driver.datasource.bean.BankCardInfo;
import com.ralnodor.driver.datasource.bean.WithdrawInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class WithdrawFragment extends BaseFragment implements WithdrawContract.View {

    @BindView(R.id.tv_user_money)
    TextView mTvUserMoney;
    @BindView(R.id.civ_minus_money)
    CircleImageView mCivMinusMoney;
    @BindView(R.id.civ_add_money)
    CircleImageView mCivAddMoney;
    @BindView(R.id.tv_can_withdraw)
    TextView mTvCanWithdraw;
    @BindView(R.id.tv_withdraw_rule)
    TextView mTvWithdrawRule;
    @BindView(R.id.iv_bank_card_choose)
    ImageView mIvBankCardChoose;
    @BindView(R.id.tv_bank_card_num)
    TextView mTvBankCardNum;
    @BindView(R.id.tv_bank_card_change)
    TextView mTvBankCardChange;
    @BindView(R.id.iv_wx_Bind_choose)
    ImageView mIvWxBindChoose;
    @BindView(R.id.tv_wx_Bind)
    TextView mTvWxBind;
    @BindView(R.id.tv_next_btn)
    TextView mTvNextBtn;
    @BindView(R.id.tv_bank_card_ciphertext)
    TextView mTvBankCardCiphertext;
    @BindView(R.id.tv_weicaht)
    TextView mTvWeicaht;

    Unbinder unbinder;
    /**
     * Null or empty when no card is bound; initBankInfo and submitWithdraw both check this.
     */
    private List<BankCardInfo> bankCards;

    /**
     * Re-parsed from the displayed amount at the start of every click, so it matches the text
     * shown when submitWithdraw and reRequest read it.
     */
    private double amount;       // 提现金额
    private ArrayList<String> maskedCardNumbers;     // 弹出选择银行卡的卡号列表
    /**
     * Card sent with the withdrawal; 0 until initBankInfo or the picker sets it from a card.
     */
    private int driverCardId;
    private double canWithdraw; // 可提现金额
    /**
     * Loop scratch value; after initBankInfo it holds the tail of the last card in the list.
     */
    private String lastCardNumber;      // 银行卡后 4 位
    private WithdrawContract.Presenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_withdraw);
        // 绑定控件
        unbinder = ButterKnife.bind(this, view);
        initBankInfo();

        return view;
    }

    private void initBankInfo() {
        // 获取银行卡列表、 可提现金额
        bankCards = (List<BankCardInfo>) getActivity().getIntent().getSerializableExtra("BANK_INFO_KEY");
        canWithdraw = getActivity().getIntent().getDoubleExtra("BALANCE_INFO_KEY", 0.0);
        // Shown with String.valueOf, so 50 appears as 50.0.
        mTvCanWithdraw.setText(String.valueOf(canWithdraw));
        // A null or empty list means no card is bound. Each bank number must have at least four
        // characters, for substring to work.
        if (bankCards == null || bankCards.isEmpty()) {
            mTvBankCardCiphertext.setVisibility(View.GONE);
            mTvBankCardNum.setText("未绑定");
            mTvBankCardChange.setVisibility(View.GONE);
        } else {
            mTvBankCardCiphertext.setVisibility(View.VISIBLE);
            //  设置银行卡尾号、银行卡 id
            String bankNumber = bankCards.get(0).getBank_number();
            // The first card is selected by default; a number ending in 5678 shows 5678.
            mTvBankCardNum.setText(bankNumber.substring(bankNumber.length() - 4));
            mTvBankCardChange.setText("切换");
            driverCardId = bankCards.get(0).getDriver_card_id();
            // 获取弹出选择银行卡的卡号列表
            maskedCardNumbers = new ArrayList<>();
            for (int i = 0; i < bankCards.size(); i++) {
                lastCardNumber = bankCards.get(i).getBank_number();
                lastCardNumber = lastCardNumber.substring(lastCardNumber.length() - 4);
                // Each entry becomes, e.g., **** **** **** 5678, in bankCards order.
                maskedCardNumbers.add("**** **** **** " + lastCardNumber);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.civ_minus_money, R.id.civ_add_money, R.id.tv_next_btn, R.id.tv_bank_card_change,
            R.id.iv_bank_card_choose, R.id.iv_wx_Bind_choose, R.id.tv_withdraw_rule})
    public void onViewClicked(View view) {
        // Throws NumberFormatException if the amount text is not a number. The two choose icons
        // match no case, so a click on them only refreshes amount.
        amount = Double.parseDouble(mTvUserMoney.getText().toString());
        switch (view.getId()) {
            case R.id.civ_minus_money:
                // With 3.0 shown, minus gives 2.0; at 0 the amount stays at 0.
                if (amount > 0){
                    amount -= 1.0;
                    mTvUserMoney.setText(String.valueOf(amount));
                }
                break;
            case R.id.civ_add_money:
                amount += 1.0;
                mTvUserMoney.setText(String.valueOf(amount));
                break;
            case R.id.tv_withdraw_rule:
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("webview_key", Constant.WITHDRAW_EXPLAIN);
                startActivity(intent);
                break;
            case R.id.tv_bank_card_change:
                // This control is hidden when no card is bound, so maskedCardNumbers is built
                // before the picker can open.
                showBankPicker();
                break;
            case R.id.tv_next_btn:
                submitWithdraw();
                break;
        }
    }

    private void showBankPicker() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes maskedCardNumbers, which follows bankCards order, so it selects
                // the matching card.
                String bankNumber = bankCards.get(options1).getBank_number();
                driverCardId = bankCards.get(options1).getDriver_card_id();
                mTvBankCardNum.setText(bankNumber.substring(bankNumber.length() - 4));

            }
        })
                .build();
        pvOptions.setNPicker(maskedCardNumbers, null, null);

        pvOptions.show();
    }

    private String withdrawPassword;

    /**
     * Checks run in order: a bound card, a nonzero amount, then an amount not above canWithdraw;
     * e.g. with 50.0 available, 51.0 is refused and 50.0 opens the dialog.
     */
    private void submitWithdraw() {
        if (bankCards == null || bankCards.isEmpty()) {
            showMessage("请先绑定银行卡");
            return;
        }
        if (amount == 0) {
            showMessage("金额不能为0");
            return;
        }
        if (amount > canWithdraw) {
            showMessage("提现金额不能大于可提现金额");
            return;
        }
        // 弹出输入对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final EditText input = new EditText(getActivity());
        input.setSingleLine();
        // 设置数字输入
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        builder.setTitle("请输入交易密码").setView(input).
                setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes after this click either way, so a wrong length ends the
                // attempt and the user must tap next again.
                if (input.getText().toString().length() != 6) {
                    showMessage("请输入正确的密码");
                } else {
                    // Stored so reRequest can resend the same submission.
                    withdrawPassword = input.getText().toString();
                    presenter.addWithdraw(amount, withdrawPassword, driverCardId);
                }
            }
        }).create().show();
    }

    /**
     * 提现记录
     */
    public void goToWithDrawReord() {
        openActivity(WithdrawRecordActivity.class);
    }

    @Override
    public void setPresenter(WithdrawContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void reRequest(String caller) {
        switch (caller) {
            case "add_withdraw":
                // Resends the stored amount, password and card; other tags are ignored.
                presenter.addWithdraw(amount, withdrawPassword, driverCardId);
                break;
        }
    }

    @Override
    public void showRolling(boolean show) {
        setLoadingNoTextVisible(show);
    }

    @Override
    public void showData(List<WithdrawInfo> list) {

    }

    @Override
    public void addWithdrawSuccess() {
        // After a successful withdrawal the record screen opens instead of staying here.
        showMessage("提现成功");
        openActivity(WithdrawRecordActivity.class);
    }

    @Override
    public void showMsg(String msg, boolean isShow) {
        // isShow is ignored.
        showMessage(msg);
    }
}
