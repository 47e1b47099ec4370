/*
 * Shows a grid of selectable areas: onCreateView inflates the layout, binds its views and then
 * fills the grid, and onDestroyView releases the bindings.
 */
package com.ralnodor.driver.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralnodor.driver.R;
import com.ralnodor.driver.adapter.AdapterHelper;

public class SelectionAreaFragment extends BaseFragment {
    @BindView(R.id.gv_order_history)
    GridView mGvOrderHistory;

    Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = setContentView(inflater, R.layout.fragment_selection_area);
        // Binding must come before initAreas, which reads mGvOrderHistory; if the order were
        // swapped, the field would still be null there.
        unbinder = ButterKnife.bind(this, contentView);

        //初始化区域
        initAreas();
        return contentView;
    }

    /**
     * 初始化页面
     */
    private void initAreas() {
        // The grid gets one cell per entry of this fixed three-element array, in this order.
        String[] name = {"晋江区域", "石狮区域", "泉州区域"};
        mGvOrderHistory.setAdapter(AdapterHelper.getSelectionAreaAdapter(getContext(), name));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
