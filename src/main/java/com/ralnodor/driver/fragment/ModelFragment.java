/*
 * Drives a settings screen where the user picks a car class, real-time or appointment dispatch,
 * and an appointment start and end time, then sends them through the contract's presenter.
 * onCreateView binds the views, paints each toggle from its boolean flag and builds the picker's
 * data once. Clicks flip flags and restyle views. The single options picker serves both the start
 * and end fields, with pickingStart recording which one is open. Picker results are turned into
 * startTime and endTime strings, and confirm checks timeType and the two times before calling
 * presenter.setModel.
 */
package com.ralnodor.driver.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.model.IPickerViewData;
import com.ralnodor.driver.R;
import com.ralnodor.driver.activity.AddressActivity;
import com.ralnodor.driver.activity.SelectionAreaActivity;
import com.ralnodor.driver.common.utils.TimeUtils;
import com.ralnodor.driver.common.widgets.time.TimeBean;
import com.ralnodor.driver.contract.SetModelContract;

import java.util.ArrayList;
import java.util.Calendar;

public class ModelFragment extends BaseFragment implements SetModelContract.View {

    /**
     * Returned by ButterKnife.bind and kept so onDestroyView can release the bindings.
     */
    Unbinder unbinder;
    /**
     * The view fields are package-private because the generated ModelFragment_ViewBinding in the
     * same package assigns them directly.
     */
    @BindView(R.id.tv_order_type_daily)
    TextView mTvOrderTypeDaily;
    @BindView(R.id.tv_order_type_rent)
    TextView mTvOrderTypeRent;
    @BindView(R.id.tv_car_type_comfortable)
    TextView mTvCarTypeComfortable;
    @BindView(R.id.tv_car_type_priority)
    TextView mTvCarTypePriority;
    @BindView(R.id.tv_car_type_luxury)
    TextView mTvCarTypeLuxury;
    @BindView(R.id.tv_time_real)
    TextView mTvTimeReal;
    @BindView(R.id.tv_time_appointment)
    TextView mTvTimeAppointment;
    @BindView(R.id.tv_appointment_time_title)
    TextView mTvAppointmentTimeTitle;
    @BindView(R.id.tv_appointment_start)
    TextView mTvAppointmentStart;
    @BindView(R.id.tv_appointment_end)
    TextView mTvAppointmentEnd;
    @BindView(R.id.cv_appointment)
    CardView mCvAppointment;
    @BindView(R.id.tv_destination_area)
    TextView mTvDestinationArea;
    @BindView(R.id.tv_destination_point)
    TextView mTvDestinationPoint;
    @BindView(R.id.v_masker)
    View vMasker;

    /**
     * 模型
     */
    private static int model = 3;
    /**
     * 起始时间
     */
    private String startTime;
    /**
     * 结束时间
     */
    private String endTime;
    /**
     * Only read by refreshOrderDaily and refreshOrderRent; no case in onViewClicked changes these
     * two flags.
     */
    private boolean dailySelected = true;
    private boolean rentSelected = true;
    private boolean comfortableSelected;
    private boolean prioritySelected;
    private boolean luxurySelected;
    private boolean realTimeSelected;
    private boolean appointmentSelected;

    /**
     * Chooses which label list the shared picker shows and which field onOptionsSelect writes to;
     * showStartPicker and showEndPicker set it before each show().
     */
    private boolean pickingStart = true;
    /**
     * Index here is the first picker column: 0 is the "now" or "any time" label and 1 to 3 are the
     * day labels that setStartTime and setEndTime replace.
     */
    private ArrayList<TimeBean> startTimeItems = new ArrayList<>();
    private ArrayList<TimeBean> endTimeItems = new ArrayList<>();
    /**
     * Parallel to the day lists: hourOptions[day] is the hour column for that day, and
     * minuteOptions[day][hour] is the minute column for that hour.
     */
    private ArrayList<ArrayList<String>> hourOptions = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<IPickerViewData>>> minuteOptions = new ArrayList<>();
    private OptionsPickerView pickerView;
    //0表示没有选中  1实时  2预约
    private int timeType = 0;

    /**
     * Set by setPresenter; reRequest and confirm dereference it, so it must be set before either
     * runs.
     */
    private SetModelContract.Presenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = setContentView(inflater, R.layout.fragment_model);
        // Binding must happen before refreshAllViews, which restyles the bound TextViews.
        unbinder = ButterKnife.bind(this, view);
        refreshAllViews();
        // The "today" hour and minute lists are computed from the clock here, once per view
        // creation, so they do not move forward while the screen stays open.
        initPickerData();
        return view;
    }

    private void refreshAllViews() {
        // With every flag at its initial value, refreshTimeReal and then refreshTimeAppointment
        // both take their else branch, leaving timeType 0 and the appointment card hidden.
        refreshOrderDaily();
        refreshOrderRent();

        refreshCarComfortable();
        refreshCarPriority();
        refreshCarLuxury();

        refreshTimeReal();
        refreshTimeAppointment();
    }

    private void initPickerData() {
        // One picker instance is reused for start and end; only the data passed to setPicker and
        // the pickingStart flag differ.
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(getContext(), new PickerSelectListener());
        builder.setTitleText("");
        builder.setCyclic(false, false, false);
        builder.setSelectOptions(0, 0, 0);
        pickerView = new OptionsPickerView(builder);

        startTimeItems.add(new TimeBean("现在"));
        startTimeItems.add(new TimeBean("今天"));
        startTimeItems.add(new TimeBean("明天"));
        startTimeItems.add(new TimeBean("后天"));

        // Index 0 ("任意时刻") maps to a null endTime in setEndTime, and confirm lets a null endTime
        // through without comparing.
        endTimeItems.add(new TimeBean("任意时刻"));
        endTimeItems.add(new TimeBean("今天"));
        endTimeItems.add(new TimeBean("明天"));
        endTimeItems.add(new TimeBean("后天"));

        // Day index 0 has no real hour or minute; the "--" placeholders give the picker one row in
        // each column so it still has something to show.
        ArrayList<String> empty = new ArrayList<>();
        empty.add("--");

        hourOptions.add(empty);
        // Today starts at the current hour, or the next one past minute 45, and must line up one
        // for one with getRemainingMinuteOptions.
        hourOptions.add(getHourOptions());
        hourOptions.add(getFullHourOptions());
        hourOptions.add(getFullHourOptions());

        ArrayList<ArrayList<IPickerViewData>> timeOptionsEmpty = new ArrayList<>();
        ArrayList<IPickerViewData> listEmpty = new ArrayList<>();
        listEmpty.add(new TimeBean("--"));
        timeOptionsEmpty.add(listEmpty);

        minuteOptions.add(timeOptionsEmpty);
        minuteOptions.add(getRemainingMinuteOptions());
        minuteOptions.add(getMinuteOptionsForHours());
        minuteOptions.add(getMinuteOptionsForHours());
    }

    @Override
    public void setPresenter(SetModelContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void reRequest(String tag) {
        // Only the "set_push_model" tag resends, using whatever model, timeType and times the
        // fields hold right now; other tags are ignored.
        switch (tag) {
            case "set_push_model":
                presenter.setModel(model, timeType, startTime, endTime);
                break;
        }
    }

    @Override
    public void showRolling(boolean show) {
        setLoadingVisible(show);
    }

    @Override
    public void showMsg(String msg, boolean isShow) {
        // isShow is not read; the message is always passed to showMessage.
        showMessage(msg);
    }

    @Override
    public void setModelSuccess() {
        showMessage("设置成功");
        // On success the host activity is closed, ending this screen.
        getActivity().finish();
    }

    /**
     * Turns the three selected indices into display text and a stored time, choosing the start or
     * end side by pickingStart.
     */
    private class PickerSelectListener implements OptionsPickerView.OnOptionsSelectListener {

        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v) {
            StringBuilder builder = new StringBuilder();
            if (pickingStart) {
                builder.append(startTimeItems.get(options1).getPickerViewText());
            } else {
                builder.append(endTimeItems.get(options1).getPickerViewText());
            }
            // For day 0 the placeholder hour and minute are left out, so the text is just the
            // label. Example: day 2, hour "8点", minute "30" gives "明天8点30".
            if (options1 != 0) {
                builder.append(hourOptions.get(options1).get(options2));
                builder.append(minuteOptions.get(options1).get(options2).get(options3).getPickerViewText());
            }
            if (pickingStart) {
                mTvAppointmentStart.setText(builder.toString());
                // The same built string is shown in the label and also handed to setStartTime,
                // which rewrites it into the stored form.
                setStartTime(options1, builder.toString());
            } else {
                mTvAppointmentEnd.setText(builder.toString());
                setEndTime(options1, builder.toString());
            }
            vMasker.setVisibility(View.GONE);
        }
    }

    /**
     * Case 0 ignores the text and stores TimeUtils.getNowTime(). Otherwise the day word is swapped
     * for that day's date string and "点" for ":", so "明天8点30" becomes the tomorrow date string
     * followed by "8:30". Any other index leaves startTime unchanged.
     */
    private void setStartTime(int dayIndex, String startTime) {
        switch (dayIndex) {
            case 0:
                this.startTime = TimeUtils.getNowTime();
                break;
            case 1:
                this.startTime = startTime.replace("今天", TimeUtils.getTodayNoTime())
                        .replace("点", ":");
                break;
            case 2:
                this.startTime = startTime.replace("明天", TimeUtils.getTomorrowNoTime())
                        .replace("点", ":");
                break;
            case 3:
                this.startTime = startTime.replace("后天", TimeUtils.getAfterTomorrowNoTime())
                        .replace("点", ":");
                break;
        }
    }

    /**
     * Mirrors setStartTime, except that index 0 clears endTime to null instead of reading the
     * clock.
     */
    private void setEndTime(int dayIndex, String endTime) {
        switch (dayIndex) {
            case 0:
                this.endTime = null;
                break;
            case 1:
                this.endTime = endTime.replace("今天", TimeUtils.getTodayNoTime())
                        .replace("点", ":");
                break;
            case 2:
                this.endTime = endTime.replace("明天", TimeUtils.getTomorrowNoTime())
                        .replace("点", ":");
                break;
            case 3:
                this.endTime = endTime.replace("后天", TimeUtils.getAfterTomorrowNoTime())
                        .replace("点", ":");
                break;
        }
    }

    /**
     * Example: at 14:50 minute 50 is past 45, so start becomes 15 and the list is "15点" to "23点",
     * nine items. At 23:50 start stays 23 and only "23点" is offered.
     */
    private ArrayList<String> getHourOptions() {
        int start = getCurrentHour();

        if (start < 23 && getCurrentMinute() > 45) {
            start++;
        }

        ArrayList<String> list = new ArrayList<>();
        for (int i = start; i < 24; i++) {
            list.add(i + "点");
        }
        return list;
    }

    /**
     * All 24 hours are offered, used for tomorrow and the day after.
     */
    private ArrayList<String> getFullHourOptions() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            list.add(i + "点");
        }
        return list;
    }

    /**
     * Builds six entries, "0", "10", "20", "30", "40" and "50", one per ten minutes. A new list is
     * made on each call.
     */
    private ArrayList<IPickerViewData> getMinuteOptions() {
        ArrayList<IPickerViewData> list = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            list.add(new TimeBean(i * 10 + ""));
        }
        return list;
    }

    /**
     * Gives one minute list per hour, 24 in all, matching getFullHourOptions.
     */
    private ArrayList<ArrayList<IPickerViewData>> getMinuteOptionsForHours() {
        ArrayList<ArrayList<IPickerViewData>> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            list.add(getMinuteOptions());
        }
        return list;
    }

    /**
     * Minute columns for the "today" row. The outer size must match getHourOptions() one for one,
     * because the picker indexes minuteOptions[day][hour]. Both use the same "past minute 45, skip
     * to next hour" rule, which keeps hour 23. For example, at 14:50 the size is 24 - 15 = 9, for
     * hours 15 through 23, and at 23:50 it is 1.
     */
    private ArrayList<ArrayList<IPickerViewData>> getRemainingMinuteOptions() {
        int current = getCurrentHour();
        //剩余可供选择的小时数
        int size = 24 - (current < 23 && getCurrentMinute() > 45 ? current + 1 : current);

        ArrayList<ArrayList<IPickerViewData>> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Only the first hour offered today is trimmed to the minutes still ahead; later hours
            // get the full six.
            if (i == 0) {
                list.add(getFirstHourMinuteOptions());
            } else {
                list.add(getMinuteOptions());
            }
        }

        return list;
    }

    /**
     * Works out the first allowed ten-minute slot for the first hour offered today. Example: at
     * minute 20 point is 3, giving "30", "40" and "50". At minute 3 point is 1, giving "10" to
     * "50". Between minutes 46 and 55 the hour has already moved on, so point 0 gives all six.
     */
    private ArrayList<IPickerViewData> getFirstHourMinuteOptions() {
        int current = getCurrentMinute();
        int point = 0;

        // The ranges cover every minute 0 to 59 once, so point always gets a value from 0 to 5.
        if (current > 45 && current <= 55) {
            point = 0;
        } else if (current > 55 || current <= 5) {
            point = 1;
        } else if (current > 5 && current <= 15) {
            point = 2;
        } else if (current > 15 && current <= 25) {
            point = 3;
        } else if (current > 25 && current <= 35) {
            point = 4;
        } else if (current > 35 && current <= 45) {
            point = 5;
        }

        // In the day's last hour, past minute 35, only 50 is left.
        if (getCurrentHour() >= 23 && current > 35) {
            point = 5;
        }

        ArrayList<IPickerViewData> minuteOptions = new ArrayList<>();
        for (int i = point; i < 6; i++) {
            minuteOptions.add(new TimeBean(i * 10 + ""));
        }
        return minuteOptions;
    }

    private int getCurrentMinute() {
        // Each call reads a fresh Calendar in the device's default time zone.
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    private int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Daily and rent are registered here but have no case in the switch below, so clicks on them
     * change nothing.
     */
    @OnClick({R.id.tv_order_type_daily, R.id.tv_order_type_rent,
            R.id.tv_car_type_comfortable, R.id.tv_car_type_priority, R.id.tv_car_type_luxury,
            R.id.tv_time_real, R.id.tv_time_appointment, R.id.tv_appointment_start, R.id.tv_appointment_end,
            R.id.tv_destination_area, R.id.tv_destination_point})
    public void onViewClicked(View view) {
        // The car-class and time toggles each invert their flag and then restyle through the
        // matching refresh method.
        switch (view.getId()) {
            case R.id.tv_car_type_comfortable:
                if (comfortableSelected) {
                    comfortableSelected = false;
                } else {
                    comfortableSelected = true;
                }
                refreshCarComfortable();
                break;
            case R.id.tv_car_type_priority:
                if (prioritySelected) {
                    prioritySelected = false;
                } else {
                    prioritySelected = true;
                }
                refreshCarPriority();
                break;
            case R.id.tv_car_type_luxury:
                if (luxurySelected) {
                    luxurySelected = false;
                } else {
                    luxurySelected = true;
                }
                refreshCarLuxury();
                break;
            case R.id.tv_time_real:
                if (realTimeSelected) {
                    realTimeSelected = false;
                } else {
                    realTimeSelected = true;
                }
                refreshTimeReal();
                break;
            case R.id.tv_time_appointment:
                if (appointmentSelected) {
                    appointmentSelected = false;
                } else {
                    appointmentSelected = true;
                }
                refreshTimeAppointment();
                break;
            case R.id.tv_appointment_start:
                showStartPicker();
                break;
            case R.id.tv_appointment_end:
                showEndPicker();
                break;
            case R.id.tv_destination_area:
                openActivity(SelectionAreaActivity.class);
                break;
            case R.id.tv_destination_point:
                openActivity(AddressActivity.class);
                break;
        }
    }

    /**
     * Selected and normal styles differ only in background shape and text colour; every toggle
     * goes through one of these two.
     */
    private void setSelectedStyle(TextView textView) {
        textView.setBackgroundResource(R.drawable.shape_model_circle_select);
        textView.setTextColor(getResources().getColor(R.color.white));
    }

    private void setNormalStyle(TextView textView) {
        textView.setBackgroundResource(R.drawable.shape_model_circle_normal);
        textView.setTextColor(getResources().getColor(R.color.text_light_bg));
    }

    private void refreshOrderDaily() {
        if (dailySelected) {
            setSelectedStyle(mTvOrderTypeDaily);
        } else {
            setNormalStyle(mTvOrderTypeDaily);
        }
    }

    private void refreshOrderRent() {
        if (rentSelected) {
            setSelectedStyle(mTvOrderTypeRent);
        } else {
            setNormalStyle(mTvOrderTypeRent);
        }
    }

    private void refreshCarComfortable() {
        if (comfortableSelected) {
            setSelectedStyle(mTvCarTypeComfortable);
        } else {
            setNormalStyle(mTvCarTypeComfortable);
        }
    }

    private void refreshCarPriority() {
        if (prioritySelected) {
            setSelectedStyle(mTvCarTypePriority);
        } else {
            setNormalStyle(mTvCarTypePriority);
        }
    }


    private void refreshCarLuxury() {
        if (luxurySelected) {
            setSelectedStyle(mTvCarTypeLuxury);
        } else {
            setNormalStyle(mTvCarTypeLuxury);
        }
    }

    /**
     * Real-time and appointment exclude each other. Choosing real-time clears both stored times,
     * deselects appointment directly without calling refreshTimeAppointment, and hides the
     * appointment card. Deselecting only resets timeType to 0 and leaves the stored times as they
     * are.
     */
    private void refreshTimeReal() {
        if (realTimeSelected) {
            setSelectedStyle(mTvTimeReal);
            timeType = 1;
            startTime = null;
            endTime = null;
            setNormalStyle(mTvTimeAppointment);
            appointmentSelected = false;
            mTvAppointmentTimeTitle.setVisibility(View.GONE);
            mCvAppointment.setVisibility(View.GONE);
        } else {
            setNormalStyle(mTvTimeReal);
            timeType = 0;
        }
    }

    /**
     * Selecting appointment starts with startTime set to now and endTime unset, the labels
     * showing the same, so the start picker is optional.
     * Deselecting clears both times and returns timeType to 0.
     */
    private void refreshTimeAppointment() {
        if (appointmentSelected) {
            setSelectedStyle(mTvTimeAppointment);
            mTvAppointmentTimeTitle.setVisibility(View.VISIBLE);
            mCvAppointment.setVisibility(View.VISIBLE);
            timeType = 2;
            startTime = TimeUtils.getNowTime();
            mTvAppointmentStart.setText("现在");
            mTvAppointmentEnd.setText("任意时刻");
            setNormalStyle(mTvTimeReal);
            // Real-time is deselected by hand here, without refreshTimeReal, whose else branch
            // would set timeType back to 0.
            realTimeSelected = false;
        } else {
            setNormalStyle(mTvTimeAppointment);
            startTime = null;
            endTime = null;
            timeType = 0;
            mTvAppointmentTimeTitle.setVisibility(View.GONE);
            mCvAppointment.setVisibility(View.GONE);
        }
    }

    private void showStartPicker() {
        pickingStart = true;
        // The same hour and minute lists are passed for start and end; only the day labels in the
        // first column differ.
        pickerView.setPicker(startTimeItems, hourOptions, minuteOptions);
        pickerView.show();
    }

    private void showEndPicker() {
        pickingStart = false;
        pickerView.setPicker(endTimeItems, hourOptions, minuteOptions);
        pickerView.show();
    }

    /**
     * Returns true only when the picker was open and has now been dismissed; otherwise it does
     * nothing and returns false.
     */
    public boolean back() {
        boolean isShowingPicker = false;
        if (pickerView.isShowing()) {
            isShowingPicker = true;
            pickerView.dismiss();
        }

        return isShowingPicker;
    }

    /**
     * timeType 0 means neither real-time nor appointment is chosen, so nothing is sent.
     */
    public void confirm() {
        if (timeType == 0) {
            showMessage("请选择派单时间");
        } else {
            // A null start or end skips the comparison and sends at once, as with real-time, where
            // both are null. When both are set, a true result from TimeUtils.compareTime shows the
            // error message instead of sending.
            if (startTime == null || endTime == null || !TimeUtils.compareTime(startTime, endTime)) {
                presenter.setModel(model, timeType, startTime, endTime);
            } else {
                showMessage("结束时间不能大于开始时间");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears every bound view field, so those fields are null after this point.
        unbinder.unbind();
    }
}
