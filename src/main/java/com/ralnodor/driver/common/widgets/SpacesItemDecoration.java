/*
 * Adds vertical spacing between RecyclerView rows by setting only the top offset, chosen from the
 * child's position in the list.
 */
package com.ralnodor.driver.common.widgets;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 首项顶部不留间距，其余项顶部留出指定间距.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacesItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        if (parent.getChildPosition(view) == 0) {
            // The left, right and bottom offsets are not touched; spacing is a pixel value.
            outRect.top = 0;
        } else {
            outRect.top = spacing;
        }
    }

}
