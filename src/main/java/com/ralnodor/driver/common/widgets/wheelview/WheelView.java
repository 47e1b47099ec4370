/*
 * Vertical picker that shows the current item with two rows above and two below. Whenever the
 * adapter, the cyclic mode, the current item or the data change, it throws away all row views and
 * builds them again from the WheelViewAdapter. Touch handling turns vertical drag distance into
 * whole-row steps and moves the current item by that many, firing scroll-started and
 * scroll-finished callbacks once per drag. After the rows draw, gradient shadows cover the strips
 * above and below a one-row band in the middle. There is no animation or fling, so the selection
 * jumps from row to row as the finger moves.
 */
package com.ralnodor.driver.common.widgets.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ralnodor.driver.common.widgets.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 转轮：竖直显示当前项及其上下各两项，上下拖动切换当前项
 */
public class WheelView extends LinearLayout {

    /**
     * Odd, so the current item sits in the middle with VISIBLE_ITEMS / 2 = 2 rows on each side.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    /**
     * Adapter index of the middle row, kept within 0..count-1 by setCurrentItem and rebuildItems.
     */
    private int currentItem;
    private boolean cyclic;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    /**
     * Gradient stops from the edge towards the centre, for the top and the bottom shadow.
     */
    private int[] shadowColors = {0xFF111111, 0x00AAAAAA, 0x00AAAAAA};

    /**
     * Y of the point that produced the last whole step. It moves only in whole row heights, so
     * leftover distance carries over into the next move event.
     */
    private float lastTouchY;
    /**
     * True from the first ACTION_MOVE of a drag until its ACTION_UP or ACTION_CANCEL, so each
     * callback fires once per drag.
     */
    private boolean scrolling;

    /**
     * Any adapter notification rebuilds every row, because rows are never reused.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildItems();
        }

        @Override
        public void onInvalidated() {
            rebuildItems();
        }
    };

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // Clears the ViewGroup default of skipping its own drawing.
        setWillNotDraw(false);
    }

    public void setShadowColor(int top, int middle, int bottom) {
        // The colours run from the edge towards the middle row; the new array is used on the next
        // draw, which invalidate requests.
        shadowColors = new int[]{top, middle, bottom};
        invalidate();
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // The observer moves from the old adapter to the new one, so only the current adapter can
        // trigger rebuilds.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // A null adapter leaves the wheel with no rows.
        rebuildItems();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        // Rebuilt because cyclic mode decides whether rows past either end wrap round or stay
        // blank.
        rebuildItems();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Wraps round when cyclic, otherwise an index outside the items is clamped to the nearest one.
     */
    public void setCurrentItem(int index) {
        // With no adapter or no items the call is ignored and currentItem keeps its value.
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // The double modulo keeps the result non-negative: with 10 items, -1 becomes (-1 % 10
            // + 10) % 10 = 9 and 12 becomes 2.
            index = (index % count + count) % count;
        } else {
            // With 10 items, -3 becomes 0 and 15 becomes 9.
            index = Math.max(0, Math.min(index, count - 1));
        }
        // Rows are rebuilt only when the index really changes.
        if (index != currentItem) {
            currentItem = index;
            rebuildItems();
        }
    }

    private void rebuildItems() {
        // All rows are discarded and created anew, and convertView is always passed as null, so
        // the adapter builds fresh views every time.
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        // Shrunk data can leave currentItem past the end; it is pulled back to the last item, or
        // to 0 when the list is empty.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        int half = VISIBLE_ITEMS / 2;
        // Walks from two before to two after the current item, e.g. item 0 gives indices -2 to 2.
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            // In cyclic mode each index wraps, so with 10 items and item 0 the rows show 8, 9, 0,
            // 1, 2; otherwise -2 and -1 stay out of range and become empty rows.
            int index = cyclic && count > 0 ? (i % count + count) % count : i;
            View view = index >= 0 && index < count
                    ? viewAdapter.getItem(index, null, this)
                    : viewAdapter.getEmptyItem(null, this);
            // A null row is left out, which shifts the rows after it up.
            if (view != null) {
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Only the first child's height is used as the row height; with no children it is 0.
        int itemHeight = getItemHeight();
        int shadowHeight = (getHeight() - itemHeight) / 2;
        // Nothing is drawn when one row already fills the view or the view has no height yet.
        if (shadowHeight <= 0) {
            return;
        }
        // TOP_BOTTOM spreads the stops downward from the top edge; the bottom shadow uses
        // BOTTOM_TOP so the same stops start at the bottom edge.
        GradientDrawable topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
        topShadow.setBounds(0, 0, getWidth(), shadowHeight);
        topShadow.draw(canvas);
        GradientDrawable bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowColors);
        bottomShadow.setBounds(0, getHeight() - shadowHeight, getWidth(), getHeight());
        bottomShadow.draw(canvas);
    }

    /**
     * Each row dragged past moves the current item by one: dragging down shows earlier items.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled or without an adapter leaves the event to the parent.
        if (!isEnabled() || viewAdapter == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture once it has begun
                    // here.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The start callback fires on the first move, not on down, so a plain tap fires
                // neither callback.
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                // At least 1, so there is no division by zero before any row has been laid out.
                int itemHeight = Math.max(getItemHeight(), 1);
                // Truncated towards zero: with 40 px rows, a 95 px drag down gives 2 steps and
                // moves lastTouchY by 80, leaving 15 px for later; the same drag up gives -2.
                int steps = (int) ((event.getY() - lastTouchY) / itemHeight);
                if (steps != 0) {
                    lastTouchY += steps * itemHeight;
                    // setCurrentItem then wraps or clamps the new index, so dragging past the ends
                    // of a non-cyclic wheel just stays on the first or last item.
                    setCurrentItem(currentItem - steps);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                break;
            default:
                break;
        }
        // Every event is consumed, so the view goes on receiving the move and up events of the
        // gesture.
        return true;
    }

    private int getItemHeight() {
        return getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
    }
}
