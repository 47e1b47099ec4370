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

    /**
     * Rows of other-fee items. When editable, the user types amounts and the running total goes to
     * feeListener. Otherwise amounts are shown read-only with "元".
     */
    private Context context;
    private List<OtherFeeData> feeList;
    private boolean editable;

    private OtherFeeListener feeListener;

    public OtherFeeAdapter(Context context, List<OtherFeeData> feeList, boolean editable) {
        this.context = context;
        this.feeList = feeList;
        this.editable = editable;
    }

    /**
     * This is the only way to set feeListener. With the three-argument constructor, totals are
     * never reported.
     */
    public OtherFeeAdapter(Context context, List<OtherFeeData> feeList, boolean editable, OtherFeeListener listener) {
        this.context = context;
        this.feeList = feeList;
        this.editable = editable;
        this.feeListener = listener;
    }

    public void setData(List<OtherFeeData> feeList) {
        this.feeList = feeList;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list the text watcher writes into, so it holds the typed values.
     */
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
            // The watcher is added only when a view is first inflated, so recycled views never
            // collect extra watchers.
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

                        LogUtil.e("position==================" + position);
                        // The typed text is stored trimmed into the item, then the total is
                        // rebuilt over every item.
                        feeList.get(position).setOtherFeeValue(s.toString().trim());
                        double totalFee = 0;

                        for (OtherFeeData otherFeeData : feeList) {
                            if(!TextUtils.isEmpty(otherFeeData.getOtherFeeValue())){
                                // Empty values are skipped, so "12.5", "" and "3" total 15.5.
                                // Non-numeric text makes parseDouble throw NumberFormatException.
                                totalFee += Double.parseDouble(otherFeeData.getOtherFeeValue());
                            }
                        }

                        if(feeListener != null){
                            feeListener.getOtherFee(totalFee);
                        }
                    }
                });
            }else{
                // Read-only rows get a fixed 30dp height.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dp2px(context,30));
                holder.linearFee.setLayoutParams(layoutParams);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OtherFeeData feeData = feeList.get(position);
        // A null item leaves the row's previous name and value in place.
        if(feeData!=null) {
            holder.tvFeeName.setText(feeData.getOtherFeeName());
            // In editable mode the field text is never set from feeData.
            if(!editable){
                holder.etFeeValue.setEnabled(false);
                // An empty value shows "0元". For example, "20" shows "20元".
                holder.etFeeValue.setText((!TextUtils.isEmpty(feeData.getOtherFeeValue())?feeData.getOtherFeeValue():0)+"元");
            }
        }
        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.linear_fee)
        LinearLayout linearFee;
        @BindView(R.id.tv_fee_name)
        TextView tvFeeName;
        @BindView(R.id.et_fee_value)
        EditText etFeeValue;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public interface OtherFeeListener{
        void getOtherFee(double totalFee);
    }

}
