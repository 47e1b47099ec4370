/*
 * Lets the user choose a start date and then an end date for trade records, each with a
 * year-month-day picker. The start picker allows only today or earlier and saves the chosen date
 * in startDate. The end picker will not open until the start label has changed; after that it
 * allows only dates from the start date up to now. The start picker must therefore be used before
 * the end picker.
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.ralnodor.driver.R;
import com.ralnodor.driver.common.utils.TimeUtils;
import com.ralnodor.driver.common.widgets.CustomListView;

import java.util.Calendar;
import java.util.Date;

/**
 * 交易记录
 *
 * @ClassName TradeRecordFragment
 */

public class TradeRecordFragment extends BaseFragment {
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.cl_trade_record)
    CustomListView mClTradeRecord;

    Unbinder unbinder;
    /**
     * Replaced on every click, so only the most recently opened picker is referenced.
     */
    private TimePickerView timePicker;

    /**
     * Flags for year, month, day, hour, minute and second; only the first three are shown.
     */
    private boolean[] timePickerType = new boolean[]{true, true, true, false, false, false};

    // 开始日期
    private Date startDate;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = setContentView(inflater, R.layout.fragment_trade_record);
        unbinder = ButterKnife.bind(this, contentView);


        return contentView;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                //开始时间
                showStartTimePicker();
                break;
            case R.id.tv_end_time:
                //结束时间
                showEndTimePicker();
                break;
            default:
        }
    }

    /**
     * 开始时间选择器
     */
    private void showStartTimePicker() {
        TimePickerView.Builder builder = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mTvStartTime.setText(TimeUtils.dataFormatYMD(date));
                // showEndTimePicker depends on this field being set whenever the label no longer
                // reads its placeholder.
                startDate = date;
            }

        });
        //当前时间
        Calendar now = Calendar.getInstance();
        builder.setDate(now);
        //当前时间之后的时间不可选
        builder.setRangDate(null, now);
        builder.setType(timePickerType);
        timePicker = new TimePickerView(builder);
        timePicker.show();
    }

    /**
     * 结束时间选择器
     */
    private void showEndTimePicker() {
        // Tests the label against its placeholder text instead of testing startDate. The label
        // changes only in the start callback, which also sets startDate.
        if (mTvStartTime.getText().equals("开始日期")) {
            //请选择日期
            showMessage("请先选择开始日期");
        } else {
            //结束时间与开始时间同一年月日
            int year = TimeUtils.dataGetYear(startDate);
            //月份从0开始
            int mouth = TimeUtils.dataGetMouth(startDate) - 1;
            //获取日
            int day = TimeUtils.dataGetDay(startDate);

            Calendar startCalendar = Calendar.getInstance();
            // set(year, month, day) keeps the current hour, minute and second, so the lower bound
            // carries today's time of day on the start date.
            startCalendar.set(year, mouth, day);

            TimePickerView.Builder builder = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    mTvEndTime.setText(TimeUtils.dataFormatYMD(date));
                }

            });
            //结束时间初始值
            builder.setDate(startCalendar);
            //在开始时间和当前时间之间
            Calendar endCalendar = Calendar.getInstance();
            // The upper bound is the moment the picker opens, the same limit the start picker
            // uses.
            builder.setRangDate(startCalendar, endCalendar);
            builder.setType(timePickerType);
            timePicker = new TimePickerView(builder);
            timePicker.show();
        }
    }
}
