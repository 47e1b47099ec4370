/*
 * A screen for entering a new bank card. The add button validates four text fields and then asks
 * the wallet presenter to add the card. The presenter is supplied through setPresenter and reports
 * back through the WalletContract.View methods. The submitted values are kept in fields so that
 * reRequest can resend the same card.
 */
package com.ralnodor.driver.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralnodor.driver.R;
import com.ralnodor.driver.activity.BankCardActivity;
import com.ralnodor.driver.contract.WalletContract;
import com.ralnodor.driver.datasource.bean.BankCardInfo;

import java.util.List;

public class AddBankCardFragment extends BaseFragment implements WalletContract.View{

    @BindView(R.id.et_name)
    EditText mEtName;

    @BindView(R.id.et_card_num)
    EditText mEtCardNum;

    @BindView(R.id.et_phone)
    EditText mEtPhone;

    @BindView(R.id.et_bank_name)
    EditText mEtBankName;

    @BindView(R.id.iv_debit_card)
    ImageView mIvDebitCard;

    @BindView(R.id.iv_credit_card)
    ImageView mIvCreditCard;

    @BindView(R.id.btn_add)
    Button mBtnAdd;

    Unbinder unbinder;
    private WalletContract.Presenter presenter;
    /**
     * These hold the last values that passed validation. They stay null until the first valid
     * submit.
     */
    private String name, phone, bankName,cardNum;

    public AddBankCardFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = setContentView(inflater, R.layout.fragment_add_bank_card);
        // The unbinder keeps the view bindings until onDestroyView releases them.
        unbinder= ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so the fragment does not keep the destroyed view tree.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_add)
    public void onViewClicked() {
        submitCard();
    }

    private void submitCard() {
           // The checks run in order and only the first failing one is shown. Lengths are measured
           // after trim: a 16-digit card number fails the exact-19 test, while 11 phone digits
           // with spaces around them pass.
           if (mEtCardNum.getText().toString().trim().length()!=19)
            showMessage("请输入正确的银行卡");
        else if (mEtPhone.getText().toString().trim().length()!=11)
                showMessage("请输入正确的手机号");
        else if (mEtName.getText().toString().trim().isEmpty())
            showMessage("请输入姓名");
        else if (mEtBankName.getText().toString().trim().isEmpty())
            showMessage("请输入银行名称");
        else {
            // The raw text is stored without trim, so any surrounding spaces that passed
            // validation are sent to the presenter as typed.
            name = mEtName.getText().toString();
            phone = mEtPhone.getText().toString();
            bankName = mEtBankName.getText().toString();
            cardNum = mEtCardNum.getText().toString();
            // setPresenter must have run before the button is pressed, because presenter is used
            // here without a null check.
            presenter.addCard(name,phone,cardNum, bankName);
        }

    }

    @Override
    public void setPresenter(WalletContract.Presenter presenter) {
        this.presenter= presenter;
    }

    @Override
    public void reRequest(String tag) {
        // Only the "add_card" tag is handled, and it replays the last stored values; any other tag
        // is ignored. If no valid submit has happened yet, the stored values are still null.
        switch (tag){
            case "add_card":
                presenter.addCard(name,phone,cardNum, bankName);
                break;
        }
    }

    @Override
    public void showRolling(boolean show) {
        setLoadingVisible(show);
    }

    @Override
    public void showData(List<BankCardInfo> cardInfos) {

    }

    @Override
    public void addCardSuccess() {
        showMessage("添加成功");
        // The hosting activity is closed after a successful add, and the card list below it
        // (BankCardActivity, singleTask in the manifest) is brought back and refetches.
        getActivity().finish();
        openActivity(BankCardActivity.class);
    }

    @Override
    public void delCardSuccess() {

    }

    @Override
    public void showBalance(double balance) {

    }

    @Override
    public void showMsg(String msg, boolean isShow) {
        showMessage(msg);
    }
}
