/*
 * Fills item_bank_card rows from a list of BankCardInfo. Each row shows the bank name, the last
 * four digits of the card number and a logo chosen by bank name. Its unbind label reports the row
 * position and the card's driver card id to a delete listener. Rows reuse a ViewHolder stored in
 * the view's tag. The listener field is static, so the latest setOnItemDeleteClickListener call on
 * any instance is the listener that every instance's rows call.
 */
package com.ralnodor.driver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnodor.driver.R;
import com.ralnodor.driver.datasource.bean.BankCardInfo;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 银行卡适配器
 */

public class BankCardAdapter extends BaseAdapter {


    /**
     * Used to inflate rows and as the context for the Picasso loads.
     */
    private Context context;
    /**
     * The caller's list is held, not copied. getCount and getView read it on every call, so
     * changes made through the caller's reference show after notifyDataSetChanged.
     */
    private List<BankCardInfo> bankCards;
    /**
     * Static: shared by all BankCardAdapter instances and kept beyond the life of any one of them.
     */
    private static onItemDeleteListener deleteListener;


    public BankCardAdapter(Context context, List<BankCardInfo> bankCards) {
        this.context = context;
        this.bankCards = bankCards;
    }

    @Override
    public int getCount() {
        return bankCards.size();
    }

    @Override
    public Object getItem(int position) {
        return bankCards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when earlier cards are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The first use inflates the row and stores its holder in the tag. A recycled view gets
        // its holder back from the tag, which skips the view lookups.
        if (convertView == null) {
            // Inflating with a null root gives the row no layout params from the parent at this
            // point.
            convertView = View.inflate(context, R.layout.item_bank_card, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BankCardInfo bankCard = bankCards.get(position);
        holder.mTvBankName.setText(bankCard.getBank_name());
        String bankNumber = bankCard.getBank_number();
        // Shows the last four characters: for "6222021234567890" (length 16), substring(12) gives
        // "7890". A number shorter than four characters makes substring throw
        // StringIndexOutOfBoundsException, and a null number throws NullPointerException.
        holder.mTvBankCardNum4.setText(bankNumber.substring(bankNumber.length() - 4));
        // 显示银行logo
        loadBankIcon(bankCard.getBank_name(), holder);
        // A fresh listener is set on every bind, so a recycled row reports its current position
        // and card id, not those of the card it showed before.
        holder.mTvUnbound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static field is read at tap time, not at bind time, so a listener set after
                // the rows were drawn is still used.
                if (deleteListener != null) {
                    deleteListener.onUnboundClick(position, bankCard.getDriver_card_id());
                }
            }
        });
        return convertView;
    }

    public void setOnItemDeleteClickListener(onItemDeleteListener deleteListener) {
        // Writes the static field, replacing the listener for every instance.
        BankCardAdapter.deleteListener = deleteListener;
    }


    /**
     * Holds the row's four views, which ButterKnife finds once when the row is inflated.
     */
    static class ViewHolder {
        @BindView(R.id.civ_bank_icon)
        CircleImageView mCivBankIcon;
        @BindView(R.id.tv_bank_name)
        TextView mTvBankName;
        @BindView(R.id.tv_unbound)
        TextView mTvUnbound;
        @BindView(R.id.tv_bank_card_num4)
        TextView mTvBankCardNum4;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * bankName must not be null, because a switch on a null String throws NullPointerException. A
     * name not listed clears the icon, so a recycled row drops the previous card's logo.
     */
    private void loadBankIcon(String bankName, ViewHolder holder) {
        switch (bankName) {
            // The case labels must equal getBank_name() exactly: "中国银行" loads bank21, while a name
            // spelled any other way falls to default.
            case "中国银行":
                Picasso.with(context).load(R.drawable.bank21).into(holder.mCivBankIcon);
                break;
            case "工商银行":
                Picasso.with(context).load(R.drawable.bank2).into(holder.mCivBankIcon);
                break;
            case "上海农商行":
                Picasso.with(context).load(R.drawable.bank15).into(holder.mCivBankIcon);
                break;
            case "建设银行":
                Picasso.with(context).load(R.drawable.bank7).into(holder.mCivBankIcon);
                break;
            case "农业银行":
                Picasso.with(context).load(R.drawable.bank12).into(holder.mCivBankIcon);
                break;
            case "招商银行":
                Picasso.with(context).load(R.drawable.bank20).into(holder.mCivBankIcon);
                break;
            case "中信银行":
                Picasso.with(context).load(R.drawable.bank22).into(holder.mCivBankIcon);
                break;
            case "浦发银行":
                Picasso.with(context).load(R.drawable.bank14).into(holder.mCivBankIcon);
                break;
            case "邮政储蓄":
                Picasso.with(context).load(R.drawable.bank19).into(holder.mCivBankIcon);
                break;
            case "交通银行":
                Picasso.with(context).load(R.drawable.bank8).into(holder.mCivBankIcon);
                break;
            case "光大银行":
                Picasso.with(context).load(R.drawable.bank3).into(holder.mCivBankIcon);
                break;
            case "广发银行":
                Picasso.with(context).load(R.drawable.bank4).into(holder.mCivBankIcon);
                break;
            case "兴业银行":
                Picasso.with(context).load(R.drawable.bank18).into(holder.mCivBankIcon);
                break;
            case "深圳银行":
                Picasso.with(context).load(R.drawable.bank17).into(holder.mCivBankIcon);
                break;
            case "上海银行":
                Picasso.with(context).load(R.drawable.bank16).into(holder.mCivBankIcon);
                break;
            case "民生银行":
                Picasso.with(context).load(R.drawable.bank9).into(holder.mCivBankIcon);
                break;
            case "华夏银行":
                Picasso.with(context).load(R.drawable.bank6).into(holder.mCivBankIcon);
                break;
            case "大连银行":
                Picasso.with(context).load(R.drawable.bank1).into(holder.mCivBankIcon);
                break;
            case "杭州银行":
                Picasso.with(context).load(R.drawable.bank5).into(holder.mCivBankIcon);
                break;
            case "平安银行":
                Picasso.with(context).load(R.drawable.bank13).into(holder.mCivBankIcon);
                break;
            case "南京银行":
                Picasso.with(context).load(R.drawable.bank10).into(holder.mCivBankIcon);
                break;
            default:
                // 无图标：取消未完成的加载并清空
                Picasso.with(context).load((String) null).into(holder.mCivBankIcon);
                break;
        }
    }

    /**
     * Called on a row's unbind tap with the row position and the card's driver card id.
     */
    public interface onItemDeleteListener {
        void onUnboundClick(int pos, int cardId);
    }
}
