/*
 * Shows a bottom-anchored wheel picker of cars and reports the chosen row to an
 * ISelectDriverListener. The constructor stores the car list, and onCreate builds one label per
 * car on the single visible wheel. When the list is long enough, a "load more" row is appended.
 * When the wheel stops on its last row, the listener's onPullUpToRefresh is called, and the caller
 * answers with refreshData. Confirming passes the wheel index, which matches the index in
 * driverInfos because labels are built in list order.
 */
package com.ralnodor.driver.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralnodor.driver.R;
import com.ralnodor.driver.common.Constant;
import com.ralnodor.driver.common.utils.LogUtil;
import com.ralnodor.driver.common.widgets.wheelview.OnWheelScrollListener;
import com.ralnodor.driver.common.widgets.wheelview.WheelView;
import com.ralnodor.driver.common.widgets.wheelview.adapter.TextWheelAdapter;
import com.ralnodor.driver.datasource.bean.CarDriverInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 车牌号选择Dialog
 */
public class SelectCarDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private View contentView;

    private WheelView childWheel, parentWheel;

    private TextView titleView, sureView, backView;

    private List<CarDriverInfo> driverInfos = new ArrayList<>();

    private List<String> displayItems = new ArrayList<>();

    private TextWheelAdapter adapter;

    private ISelectDriverListener listener;

    private LayoutInflater inflater;

    /**
     * 显示“加载更多”的临界值（数据条数大于或等于该值时显示）
     */
    private int loadMoreThreshold;

    /**
     * Only applies the theme; context, inflater and the car list are set by the three-argument
     * constructor, which onCreate relies on.
     */
    public SelectCarDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 构造器
     *
     * @param context        上下文
     * @param driverInfos    车辆信息数据源 (其中包含相关联的司机信息)
     * @param loadMoreThreshold 显示“加载更多”的临界值（数据条数大于或等于该值时显示）
     */
    public SelectCarDialog(Context context, List<CarDriverInfo> driverInfos,
                           int loadMoreThreshold) {
        // The delegating call must come first; it applies the action-sheet theme before the fields
        // are stored.
        this(context, R.style.ActionSheetDialogStyle);
        this.driverInfos = driverInfos;
        this.context = context;
        this.loadMoreThreshold = loadMoreThreshold;

        inflater = LayoutInflater.from(context);
        // Anchors the window to the bottom edge of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = inflater.inflate(R.layout.dialog_mycarwheelview, null);
        setContentView(contentView);

        initViews();

        setupWheel();
    }

    private void initViews() {
        parentWheel = findViewById(R.id.wl_parent);
        parentWheel.setShadowColor(0xEFF3F3F3, 0x00AAAAAA, 0x00AAAAAA);
        childWheel = findViewById(R.id.wl_child);
        // Only the parent wheel is used by this dialog, so the second wheel stays hidden.
        childWheel.setVisibility(View.GONE);
        titleView = findViewById(R.id.tv_title);
        sureView = findViewById(R.id.tv_sure);
        backView = findViewById(R.id.tv_back);
        titleView.setText("选择车辆");
        sureView.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    /**
     * Builds one label per car, adding two spaces and the car-type tip when one exists, for
     * example number "A1" with tip "T" gives "A1   T". With threshold 5 and 5 cars the size check
     * passes and a sixth row, "load more", is appended; with 4 cars it is not.
     */
    private void setupWheel() {

        //找出滚轮的显示Text
        displayItems.clear();
        for (int i = 0; i < driverInfos.size(); i++) {
            String carTypeTip = Constant.getCarTypeTip(driverInfos.get(i).getCar_kind_id());
            String toDisplay = "";
            if (!TextUtils.isEmpty(carTypeTip)) {
                toDisplay = driverInfos.get(i).getNumber() + "   " + carTypeTip;
            } else {
                toDisplay = driverInfos.get(i).getNumber();
            }
            displayItems.add(toDisplay);
        }

        //上拉获取数据
        if (displayItems.size() >= loadMoreThreshold) {//当数据大于或等于该值，则显示“加载更多”，否则不需要
            displayItems.add(getContext().getString(R.string.load_more));
        }

        //---------------------------begin 父轮
        adapter = new TextWheelAdapter(context, displayItems, "%02d");
        adapter.setTextColor(Color.parseColor("#333333"));
        adapter.setLabel("");
        parentWheel.setViewAdapter(adapter);
        // 设置不循环显示
        parentWheel.setCyclic(false);
        parentWheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Fires on the last row whether or not that row is "load more", so stopping on the
                // last car of a short list also asks for more data.
                if (parentWheel.getCurrentItem() == displayItems.size() - 1 && listener != null) {
                    //滚动到了最后一项
                    listener.onPullUpToRefresh();
                }
            }
        });
        //---------------------------end 父轮
    }

    /**
     * 刷新数据
     *
     * @param isRefresh 为true时在末尾显示“加载更多”；为false时不再显示，并选中最后一项
     */
    public void refreshData(List<CarDriverInfo> carDriverInfos, boolean isRefresh) {
        // Runs only when refreshing or while the list still ends with "load more". Once a false
        // call has removed that entry, later false calls are only logged, as are false calls while
        // the list is empty (before the dialog is shown, or over no cars).
        if (isRefresh || !displayItems.isEmpty() && getContext().getString(R.string.load_more).equals(displayItems.get(displayItems.size() - 1)))  {
            // If this runs before onCreate, adapter is still null, and setupWheel later clears
            // displayItems and rebuilds it from this new list.
            this.driverInfos = carDriverInfos;
            //找出滚轮的显示Text
            displayItems.clear();
            for (int i = 0; i < driverInfos.size(); i++) {
                // Refreshed labels hold only the car number, without the type tip that setupWheel
                // adds.
                displayItems.add(driverInfos.get(i).getNumber());
            }
            //上拉获取数据
            if (isRefresh) {
                displayItems.add(getContext().getString(R.string.load_more));
            }

            if (adapter != null) {
                adapter.setData(displayItems);
                if (!isRefresh) {
                    // With no "load more" row, the last row is the last car, so the wheel jumps to
                    // the newest entry.
                    parentWheel.setCurrentItem(displayItems.size() - 1);
                }
            }
        } else {
            LogUtil.e("11111111111111122222222222");
        }
    }

    public void setInterface(ISelectDriverListener selectListener) {
        listener = selectListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                if (listener != null) {
                    // The wheel index is used directly as the position in driverInfos.
                    int selectIndex = parentWheel.getCurrentItem();
                    //选择了“加载更多”，则不刷新界面，保持当前状态不变
                    //后者对显示数据进行判断，如果为空，则不刷新
                    if (displayItems.isEmpty() || getContext().getString(R.string.load_more).equals(displayItems.get(selectIndex))
                                || TextUtils.isEmpty(displayItems.get(selectIndex))) {
                        // Returns without dismissing, so the dialog stays open on the "load more"
                        // row or on a blank label.
                        return;
                    } else {
                        listener.onSelect(selectIndex);
                    }
                }
                // Reached with no callback when no listener is set.
                dismiss();
                break;
            case R.id.tv_back:
                dismiss();
                break;

            default:
                break;
        }
    }

    public interface ISelectDriverListener {
        void onSelect(int position);

        /**
         * 滚轮停在最后一项时，会回调该函数
         */
        void onPullUpToRefresh();
    }
}
