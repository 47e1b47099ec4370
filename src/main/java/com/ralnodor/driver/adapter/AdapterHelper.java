/*
 * Builds a list adapter for area names in which each row switches between a selected look and a
 * normal look when tapped. The selection lives in a set inside the anonymous QuickAdapter, keyed
 * by area name, so it survives row recycling. Each bind reads the set to paint the row and to seed
 * a new click listener. Each tap updates both the row and the set.
 */
package com.ralnodor.driver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.ralnodor.driver.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Adapter帮助类
 */
public class AdapterHelper {
    /**
     * Rows toggle between selected and normal on tap. The selection is kept in the adapter by area
     * name, and nothing reports it back.
     */
    public static QuickAdapter<String> getSelectionAreaAdapter(Context context, String[] strings) {
        // Arrays.asList gives a fixed-size list backed by the array.
        return new QuickAdapter<String>(context, R.layout.item_selection_area, Arrays.asList(strings)) {
            // 已选中的区域
            private final Set<String> selectedAreas = new HashSet<>();

            @Override
            protected void convert(BaseAdapterHelper baseAdapterHelper, String area) {
                bindItemText(baseAdapterHelper, area);
            }

            protected void bindItemText(final BaseAdapterHelper helper, final String area) {
                helper.setText(R.id.tv_area, area);
                // A recycled row shows this area's own state, and its listener starts from it.
                boolean isSelected = selectedAreas.contains(area);
                helper.setTextColor(R.id.tv_area, Color.parseColor(isSelected ? "#FFFFFF" : "#666666"));
                helper.setBackgroundRes(R.id.rl_content, isSelected ? R.drawable.shape_selection_area_selected : R.drawable.shape_selection_area_normal);
                // A new listener replaces the old one on each bind, so a recycled row never keeps
                // a listener tied to a different area.
                helper.setOnClickListener(R.id.rl_content, new View.OnClickListener() {

                    // Mirrors selectedAreas for this row's area.
                    private int selected = selectedAreas.contains(area) ? 1 : 0;   // 0表示未选中，1表示选中

                    @Override
                    public void onClick(View v) {
                        // Example: an unselected area "A" binds with selected 0. The first tap
                        // paints white text on the selected background, sets 1 and adds "A". The
                        // second tap restores the normal look, sets 0 and removes "A".
                        if (selected == 0) {    // 选中
                            helper.setTextColor(R.id.tv_area, Color.parseColor("#FFFFFF"));
                            helper.setBackgroundRes(R.id.rl_content, R.drawable.shape_selection_area_selected);
                            selected = 1;
                            selectedAreas.add(area);
                        } else {    // 取消选中
                            helper.setTextColor(R.id.tv_area, Color.parseColor("#666666"));
                            helper.setBackgroundRes(R.id.rl_content, R.drawable.shape_selection_area_normal);
                            selected = 0;
                            selectedAreas.remove(area);
                        }
                    }
                });
            }
        };
    }
}
