package com.ralnodor.driver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.ralnodor.driver.R;
import com.kuker.adapter.BaseAdapterHelper;
import com.kuker.adapter.QuickAdapter;

import java.util.Arrays;

/**
 * Adapter帮助类
 */
public class AdapterHelper {
    /**
     * Rows toggle between selected and normal on tap. The selection is kept only in each row's
     * listener, and nothing reports it back.
     */
    public static QuickAdapter<String> getSelectionAreaAdapter(Context context, String[] strings) {
        return new QuickAdapter(context, R.layout.item_selection_area, Arrays.asList(strings)) {
            @Override
            protected void convert(BaseAdapterHelper baseAdapterHelper, Object o) {
                bindItemText(baseAdapterHelper, (String) o);
            }

            protected void bindItemText(final BaseAdapterHelper helper, String printerModel) {
                helper.setText(R.id.tv_area, printerModel);
                // Each bind installs a new listener, so its toggle starts unselected whenever the
                // row is rebound.
                helper.setOnClickListener(R.id.rl_content, new View.OnClickListener() {

                    // The toggle state lives in this listener, not in the data list.
                    private int selected = 0;   // 0表示未选中，1表示选中

                    @Override
                    public void onClick(View v) {
                        if (selected == 0) {    // 选中
                            helper.setTextColor(R.id.tv_area, Color.parseColor("#FFFFFF"));
                            helper.setBackgroundRes(R.id.rl_content, R.drawable.shape_selection_area_selected);
                            selected = 1;
                        } else {    // 取消选中
                            helper.setTextColor(R.id.tv_area, Color.parseColor("#666666"));
                            helper.setBackgroundRes(R.id.rl_content, R.drawable.shape_selection_area_normal);
                            selected = 0;
                        }
                    }
                });
            }
        };
    }
}
