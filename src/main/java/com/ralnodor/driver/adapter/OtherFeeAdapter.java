/*
 * Lists OtherFeeData items as rows, each with a fee name and a value field. The mode, read-only or
 * editable, is fixed at construction. In editable mode, typing into a row stores the trimmed text
 * on the item at the holder's current position, re-sums every item, and passes the total to the
 * OtherFeeListener if one was given. In read-only mode, values are shown disabled with a currency
 * suffix. getData returns the same list the edits write into.
 */
package com.ralnodor.driver.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnodor.driver.R;
import com.ralnodor.driver.common.utils.DeviceUtils;
import com.ralnodor.driver.common.utils.LogUtil;
import com.ralnodor.driver.datasource.bean.OtherFeeData;

import java.util.List;

/**
 * @Describetion :底单 其他费用 项
 */
public class OtherFeeAdapter extends BaseAdapter {

    private Context context;
    private List<OtherFeeData> feeList;
    /**
     * Fixed for the adapter's lifetime. It decides whether rows get a text watcher or a disabled
     * field.
     */
    private boolean editable;

    /**
     * Left null by the three-argument constructor, in which case totals are never reported.
     */
    private OtherFeeListener feeListener;

    public OtherFeeAdapter(Context context, List<OtherFeeData> feeList, boolean editable) {
        this.context = context;
        this.feeList = feeList;
        this.editable = editable;
    }

    public OtherFeeAdapter(Context context, List<OtherFeeData> feeList, boolean editable, OtherFeeListener listener) {
        this.context = context;
        this.feeList = feeList;
        this.editable = editable;
        this.feeListener = listener;
    }

    /**
     * The watchers read feeList on each keystroke, so after this call they write into the new
     * list.
     */
    public void setData(List<OtherFeeData> feeList) {
        this.feeList = feeList;
        notifyDataSetChanged();
    }

    public List<OtherFeeData> getData() {
        return feeList;
    }

    @Override
    public int getCount() {
        return feeList.size();
    }

    @Override
    public Object getItem(int position) {
        return feeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_other_fee, null);
            holder = new ViewHolder(convertView);
            // Final copy for the watcher. It reads rowHolder.position on each change, so a
            // recycled row edits the item it currently shows.
            final ViewHolder rowHolder = holder;
            // The watcher is added only when a view is first inflated, so recycled views never
            // collect extra watchers. It writes to the item the row is bound to now.
            if(editable){
                holder.etFeeValue.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        LogUtil.e("position==================" + rowHolder.position);
                        // Stores the trimmed text, so "  7 " is kept as "7".
                        feeList.get(rowHolder.position).setOtherFeeValue(s.toString().trim());
                        // The total is rebuilt from every item on each change, not adjusted by the
                        // edit, so replacing a value never counts it twice.
                        double totalFee = 0;

                        for (OtherFeeData otherFeeData : feeList) {
                            if(!TextUtils.isEmpty(otherFeeData.getOtherFeeValue())){
                                // Empty values are skipped, so "12.5", "" and "3" total 15.5.
                                // An amount still being typed, such as "." or "-", counts as 0.
                                try {
                                    totalFee += Double.parseDouble(otherFeeData.getOtherFeeValue());
                                } catch (NumberFormatException e) {
                                }
                            }
                        }

                        if(feeListener != null){
                            feeListener.getOtherFee(totalFee);
                        }
                    }
                });
            }else{
                // Read-only rows get a fixed height of 30dp.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dp2px(context,30));
                holder.linearFee.setLayoutParams(layoutParams);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position is set before any setText below, so a watcher fired by that call writes
        // into this row's item.
        holder.position = position;
        OtherFeeData feeData = feeList.get(position);
        // For a null item, neither the name nor the value is set, so the row keeps its previous
        // text.
        if(feeData!=null) {
            holder.tvFeeName.setText(feeData.getOtherFeeName());
            // In editable mode the field shows the item's value; it is set only when it differs, so
            // binding alone stores and reports nothing new.
            if(!editable){
                holder.etFeeValue.setEnabled(false);
                // An empty or null value shows as "0元". "25" shows as "25元".
                holder.etFeeValue.setText((!TextUtils.isEmpty(feeData.getOtherFeeValue())?feeData.getOtherFeeValue():0)+"元");
            }else{
                String value = feeData.getOtherFeeValue() == null ? "" : feeData.getOtherFeeValue();
                if (!value.equals(holder.etFeeValue.getText().toString())) {
                    holder.etFeeValue.setText(value);
                }
            }
        }
        return convertView;
    }


    /**
     * Holds one row's widgets plus the index it is bound to. ButterKnife.bind fills the widget
     * fields.
     */
    class ViewHolder {
        @BindView(R.id.linear_fee)
        LinearLayout linearFee;
        @BindView(R.id.tv_fee_name)
        TextView tvFeeName;
        @BindView(R.id.et_fee_value)
        EditText etFeeValue;
        // 当前绑定的位置
        int position;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Called after every edit in editable mode with the sum of all parsable values.
     */
    public interface OtherFeeListener{
        void getOtherFee(double totalFee);
    }

}
