/*
 * Extends ListView with pull-to-refresh through a header row and load-more through a footer row.
 * The header is inflated at construction and hidden by a negative top padding equal to its
 * measured height. onTouchEvent follows a downward drag at the top of the list and moves headState
 * between done, pull and release; letting go in the release state switches to refreshing and calls
 * OnRefreshListener. The footer is added once load-more is enabled, and OnLoadMoreListener fires
 * when scrolling stops with the footer in view or when the footer is tapped. Callers end each
 * cycle with onRefreshComplete or onLoadMoreComplete, which reset the state so that the next pull
 * or load can start.
 */
package com.ralnodor.driver.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnodor.driver.R;
import com.ralnodor.driver.common.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CustomListView extends ListView implements AbsListView.OnScrollListener {

    private int lastVisibleItem;
    private int lastItemPosition;
    private LinearLayout headView;
    private TextView tipsTextView;
    private TextView lastUpdatedTextView;
    private ImageView arrowImageView;
    private ProgressBar headProgressBar;
    private TextView loadMoreTextView;
    private RotateAnimation rotateUpAnimation;
    private RotateAnimation rotateDownAnimation;
    private int firstVisibleItem;
    /**
     * Header states: REFRESH_DONE keeps the header hidden, PULL_REFRESH follows a short drag,
     * RELEASE_REFRESH is reached past the threshold, and DOING_REFRESH lasts from release until
     * onRefreshComplete.
     */
    private static final int HEAD_RELEASE_REFRESH = 0;
    private static final int HEAD_PULL_REFRESH = 1;
    private static final int HEAD_DOING_REFRESH = 2;
    private static final int HEAD_REFRESH_DONE = 3;
    private static final int HEAD_REFRESH_FINISH = 4;
    /**
     * Footer states reuse small numbers but live only in footState. FOOT_DOING_REFRESH blocks
     * another load until onLoadMoreComplete.
     */
    private static final int FOOT_CLICK_REFRESH = 2;
    private static final int FOOT_DOING_REFRESH = 1;
    private static final int FOOT_REFRESH_DONE = 3;
    private int headHeight;
    private int headState;
    private int footState;
    private int headWidth;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private LayoutInflater inflater;
    /**
     * Y position where the current drag began. The pull distance is measured from it and divided
     * by 3.
     */
    private int startY;
    private boolean isHeadDragging;
    /**
     * Set when the header reaches RELEASE_REFRESH, so that falling back to PULL_REFRESH plays the
     * arrow's reverse rotation. Cleared when the finger lifts.
     */
    private boolean needsBounceAnimation;
    private boolean canLoadMore = false;// 可以加载更多
    private boolean canRefresh = false;// 可以刷新
    private boolean autoLoadMore = true;// 自动加载更多
    private boolean moveToFirstItemAfterRefresh = false;// 刷新后跳到首行
    private boolean isScrollable;
    private ProgressBar footProgressBar;
    private View footView;

    public boolean isCanLoadMore() {
        return canLoadMore;
    }

    /**
     * Turning load-more on adds the footer only when the list has no footer yet, so repeated calls
     * do not add a second one. Turning it off leaves the footer in place until the next
     * scroll-state change removes it.
     */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        if (canLoadMore == true && this.getFooterViewsCount() == 0) {
            initFooter();
        }
    }

    public boolean isCanRefresh() {
        return canRefresh;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public boolean isAutoLoadMore() {
        return autoLoadMore;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public boolean isMoveToFirstItemAfterRefresh() {
        return moveToFirstItemAfterRefresh;
    }

    public void setMoveToFirstItemAfterRefresh(boolean moveToFirstItemAfterRefresh) {
        this.moveToFirstItemAfterRefresh = moveToFirstItemAfterRefresh;
    }

    public CustomListView(Context context) {
        super(context);
        init(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @SuppressWarnings("ResourceType")
    private void init(Context context) {
        setCacheColorHint(context.getResources().getColor(R.color.transparent));
        inflater = LayoutInflater.from(context);
        initHeader();
        this.setOnScrollListener(this);
        // Passing 0 selects the default 250 ms rotation.
        initAnimations(0);
    }

    private void initHeader() {
        headView = (LinearLayout) inflater.inflate(R.layout.list_head, null);
        arrowImageView = headView.findViewById(R.id.head_arrowImageView);
        arrowImageView.setMinimumWidth(70);
        arrowImageView.setMinimumHeight(50);
        headProgressBar = headView.findViewById(R.id.head_progressBar);
        tipsTextView = headView.findViewById(R.id.head_tipsTextView);
        lastUpdatedTextView = headView.findViewById(R.id.head_lastUpdatedTextView);
        // The header is measured before it is attached so that its height is known. A top padding
        // of minus that height then pushes the whole header out of view until a pull reduces the
        // padding.
        measureView(headView);
        headHeight = headView.getMeasuredHeight();
        headWidth = headView.getMeasuredWidth();
        headView.setPadding(0, -1 * headHeight, 0, 0);
        headView.invalidate();
        LogUtil.v("sizewidth:" + headWidth + " height:" + headHeight);
        // Added as a non-selectable header, so adapter rows start at position 1. The offset of 2
        // in onScroll counts this header and the footer.
        this.addHeaderView(headView, null, false);
        headState = HEAD_REFRESH_DONE;
    }

    private void initFooter() {
        footView = inflater.inflate(R.layout.list_footer_more, null);
        footView.setVisibility(View.VISIBLE);
        footProgressBar = footView.findViewById(R.id.pull_to_refresh_progress);
        loadMoreTextView = footView.findViewById(R.id.load_more);
        // A tap starts a load only when load-more is on and no load is already running. When
        // pull-to-refresh is enabled it also waits while a header refresh is running, so a load
        // does not start during a refresh.
        footView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canLoadMore == true) {
                    if (canRefresh == true) {
                        if (footState != FOOT_DOING_REFRESH && headState != HEAD_DOING_REFRESH) {
                            footState = FOOT_DOING_REFRESH;
                            notifyLoadMore();
                        }
                    } else {
                        if (footState != FOOT_DOING_REFRESH) {
                            footState = FOOT_DOING_REFRESH;
                            notifyLoadMore();
                        }
                    }
                }
            }
        });
        this.addFooterView(footView);
        // The starting footer state follows autoLoadMore at the moment the footer is created.
        // Later changes to autoLoadMore are read in onScrollStateChanged and onLoadMoreComplete.
        if (autoLoadMore == true) {
            footState = FOOT_REFRESH_DONE;
        } else {
            footState = FOOT_CLICK_REFRESH;
        }
    }

    private void initAnimations(int duration) {
        if (duration <= 0) {
            duration = 250;
        }
        LinearInterpolator interpolator = new LinearInterpolator();
        // Both rotations pivot on the arrow's centre and keep their end angle, so after rotateUp
        // the arrow stays turned until rotateDown or clearAnimation.
        rotateUpAnimation = new RotateAnimation(0.0f, -180.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setInterpolator(interpolator);
        rotateUpAnimation.setDuration(duration);
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setInterpolator(interpolator);
        rotateDownAnimation.setDuration(duration);
        rotateDownAnimation.setFillAfter(true);
    }

    /**
     * Measures a view that is not yet in a layout. The width spec comes from its layout params
     * against an empty parent spec. The height is exact when the params give a positive value;
     * otherwise it is unspecified, so the view reports its natural height.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        // Subtracting 2 removes the header and footer rows. With 10 adapter rows the total is 12
        // and lastItemPosition is 10. When rows 5 to 11 are on screen (first 5, visible 7),
        // lastVisibleItem is 5 + 7 - 2 = 10, so the two match exactly when the footer is the last
        // visible row.
        this.lastVisibleItem = firstVisibleItem + visibleItemCount - 2;
        this.lastItemPosition = totalItemCount - 2;
        if (totalItemCount > visibleItemCount) {
            isScrollable = true;
        } else {
            isScrollable = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (canLoadMore == true) {
            // Acts only when scrolling comes to rest with the footer as the last visible row. A
            // running load ignores the event, and with pull-to-refresh enabled a running header
            // refresh also blocks it.
            if (lastVisibleItem == lastItemPosition && scrollState == SCROLL_STATE_IDLE) {
                if (footState == FOOT_DOING_REFRESH) {
                    return;
                } else {
                    if (autoLoadMore == true) {
                        if (canRefresh == true) {
                            if (headState != HEAD_DOING_REFRESH) {
                                footState = FOOT_DOING_REFRESH;
                                notifyLoadMore();
                                updateFooterState();
                            } else {
                                return;
                            }
                        } else {
                            footState = FOOT_DOING_REFRESH;
                            notifyLoadMore();
                            updateFooterState();
                        }
                    } else {
                        // Without auto-load, the footer switches to its click prompt and waits for
                        // a tap.
                        footState = FOOT_CLICK_REFRESH;
                        updateFooterState();
                    }
                }
            }
        } else {
            // With load-more off, the next scroll-state change hides and detaches the footer. A
            // later setCanLoadMore(true) builds a new footer when the list has none.
            if (footView != null && footView.getVisibility() == View.VISIBLE) {
                System.out.println("this.removeFooterView(endRootView);...");
                footView.setVisibility(View.GONE);
                this.removeFooterView(footView);
            }
        }
    }

    /**
     * Shows footState in the footer views, and does nothing while load-more is off.
     */
    private void updateFooterState() {
        if (canLoadMore == true) {
            switch (footState) {
                case FOOT_REFRESH_DONE:
                    loadMoreTextView.setText(R.string.customlistview_end_load_more);
                    loadMoreTextView.setVisibility(View.VISIBLE);
                    footProgressBar.setVisibility(View.GONE);
                    footView.setVisibility(View.VISIBLE);
                    break;
                case FOOT_DOING_REFRESH:
                    // notifyLoadMore may already have set the loading text and spinner, so the
                    // views are only touched when the text differs.
                    if (!getContext().getString(R.string.customlistview_doing_end_refresh).equals(loadMoreTextView.getText().toString())) {
                        loadMoreTextView.setText(R.string.customlistview_doing_end_refresh);
                        loadMoreTextView.setVisibility(View.VISIBLE);
                        footProgressBar.setVisibility(View.VISIBLE);
                    }
                    break;
                case FOOT_CLICK_REFRESH:
                    loadMoreTextView.setText(R.string.customlistview_end_click_load_more);
                    loadMoreTextView.setVisibility(View.VISIBLE);
                    footProgressBar.setVisibility(View.GONE);
                    footView.setVisibility(View.VISIBLE);
                default:
                    break;
            }
        }
        return;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int tempY = 0;
        if (canRefresh == true) {
            // While a load-more runs, pulls on the header are ignored and the event goes straight
            // to ListView.
            if (canLoadMore == true && footState == FOOT_DOING_REFRESH) {
                return super.onTouchEvent(event);
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A drag can only start while the header position is the first visible row. If
                    // the touch begins while the list is scrolled, ACTION_MOVE starts the drag
                    // once the list reaches the top.
                    if (firstVisibleItem == 0 && !isHeadDragging) {
                        isHeadDragging = true;
                        startY = (int) event.getY();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // On release (or a cancel, when a parent takes the gesture), a pull that has
                    // not passed the threshold collapses the header, and a pull past it starts a
                    // refresh. A release during a refresh changes nothing.
                    if (headState != HEAD_DOING_REFRESH && headState != HEAD_REFRESH_FINISH) {
                        if (headState == HEAD_REFRESH_DONE) {
                        }
                        if (headState == HEAD_PULL_REFRESH) {
                            headState = HEAD_REFRESH_DONE;
                            updateHeaderState();
                        }
                        if (headState == HEAD_RELEASE_REFRESH) {
                            headState = HEAD_DOING_REFRESH;
                            updateHeaderState();
                            notifyRefresh();
                        }
                    }
                    // Clearing the flags makes the next gesture record a new starting point.
                    isHeadDragging = false;
                    needsBounceAnimation = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    tempY = (int) event.getY();
                    if (!isHeadDragging && firstVisibleItem == 0) {
                        isHeadDragging = true;
                        startY = tempY;
                    }
                    // Moves are ignored while a refresh runs or before a drag has begun.
                    if (headState == HEAD_DOING_REFRESH || !isHeadDragging || headState == HEAD_REFRESH_FINISH) {
                        break;
                    }
                    // The state checks run in sequence, so one move can pass through more than one
                    // of them. The header moves 1 px for every 3 px of finger travel. Example:
                    // with headHeight 60, a 180 px drag reaches RELEASE_REFRESH; moving back to
                    // 150 px returns to PULL_REFRESH; moving back to or above the starting point
                    // hides the header.
                    if (headState == HEAD_RELEASE_REFRESH) {
                        // Keeps the list on its first row while the header is being pulled.
                        this.setSelection(0);
                        if (((tempY - startY) / 3 < headHeight) && (tempY - startY) > 0) {
                            headState = HEAD_PULL_REFRESH;
                            updateHeaderState();
                        } else if (tempY - startY <= 0) {
                            headState = HEAD_REFRESH_DONE;
                            updateHeaderState();
                        }
                    }
                    if (headState == HEAD_PULL_REFRESH) {
                        this.setSelection(0);
                        if ((tempY - startY) / 3 >= headHeight) {
                            headState = HEAD_RELEASE_REFRESH;
                            needsBounceAnimation = true;
                            updateHeaderState();
                        } else if (tempY - startY <= 0) {
                            headState = HEAD_REFRESH_DONE;
                            updateHeaderState();
                        }
                    }
                    // A new drag from REFRESH_DONE enters PULL_REFRESH on its first downward move,
                    // and the padding below is applied in the same event.
                    if (headState == HEAD_REFRESH_DONE) {
                        if (tempY - startY > 0) {
                            headState = HEAD_PULL_REFRESH;
                            updateHeaderState();
                        }
                    }
                    if (headState == HEAD_PULL_REFRESH) {
                        // The padding rises from -headHeight toward 0 as the drag grows. With
                        // headHeight 60 and a 90 px drag it is -60 + 30 = -30, so half of the
                        // header shows.
                        headView.setPadding(0, -1 * headHeight + (tempY - startY) / 3, 0, 0);
                    }
                    if (headState == HEAD_RELEASE_REFRESH) {
                        // Past the threshold the padding becomes positive and adds space above the
                        // header. A 240 px drag with headHeight 60 gives 80 - 60 = 20.
                        headView.setPadding(0, (tempY - startY) / 3 - headHeight, 0, 0);
                    }
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Applies headState to the header views. Padding is set here only for DOING_REFRESH (fully
     * shown) and REFRESH_DONE (hidden); the drag states get their padding from onTouchEvent.
     */
    private void updateHeaderState() {
        switch (headState) {
            case HEAD_RELEASE_REFRESH:
                arrowImageView.setVisibility(View.VISIBLE);
                headProgressBar.setVisibility(View.GONE);
                tipsTextView.setVisibility(View.VISIBLE);
                lastUpdatedTextView.setVisibility(View.VISIBLE);
                arrowImageView.clearAnimation();
                arrowImageView.startAnimation(rotateUpAnimation);
                tipsTextView.setText(R.string.customlistview_release_refresh);
                break;
            case HEAD_PULL_REFRESH:
                headProgressBar.setVisibility(View.GONE);
                tipsTextView.setVisibility(View.VISIBLE);
                lastUpdatedTextView.setVisibility(View.VISIBLE);
                arrowImageView.clearAnimation();
                arrowImageView.setVisibility(View.VISIBLE);
                // The reverse rotation plays only when the header returns from RELEASE_REFRESH,
                // which turns the arrow back. A first pull from the hidden state leaves the arrow
                // still.
                if (needsBounceAnimation) {
                    needsBounceAnimation = false;
                    arrowImageView.clearAnimation();
                    arrowImageView.startAnimation(rotateDownAnimation);
                    tipsTextView.setText(R.string.customlistview_pull_to_refresh);
                } else {
                    tipsTextView.setText(R.string.customlistview_pull_to_refresh);
                }
                break;
            case HEAD_DOING_REFRESH:
                headView.setPadding(0, 0, 0, 0);
                headProgressBar.setVisibility(View.VISIBLE);
                arrowImageView.clearAnimation();
                arrowImageView.setVisibility(View.GONE);
                tipsTextView.setText(R.string.customlistview_doing_head_refresh);
                lastUpdatedTextView.setVisibility(View.VISIBLE);
                break;
            case HEAD_REFRESH_DONE:
                headView.setPadding(0, -1 * headHeight, 0, 0);
                headProgressBar.setVisibility(View.GONE);
                arrowImageView.clearAnimation();
                arrowImageView.setImageResource(R.drawable.custom_listview_arrow);
                tipsTextView.setText(R.string.customlistview_pull_to_refresh);
                lastUpdatedTextView.setVisibility(View.VISIBLE);
            default:
                break;
        }
    }

    /**
     * Requires a footer created earlier by setCanLoadMore(true) or setOnLoadListener.
     */
    public void removeFooterView() {
        footView.setVisibility(View.GONE);
        this.removeFooterView(footView);
    }

    /**
     * A non-null listener also turns pull-to-refresh on. A null listener leaves the current
     * listener and flag unchanged.
     */
    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        if (refreshListener != null) {
            this.refreshListener = refreshListener;
            canRefresh = true;
        }
    }

    /**
     * A non-null listener turns load-more on and adds the footer when the list has none. A null
     * listener changes nothing.
     */
    public void setOnLoadListener(OnLoadMoreListener loadMoreListener) {
        if (loadMoreListener != null) {
            this.loadMoreListener = loadMoreListener;
            canLoadMore = true;
            if (canLoadMore == true && this.getFooterViewsCount() == 0) {
                initFooter();
            }
        }
    }

    private void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Must be called after each refresh: until then headState stays DOING_REFRESH and further
     * pulls are ignored. Hides the header again and adds the current time to the last-updated text
     * as year-month-day hour:minute.
     */
    public void onRefreshComplete() {
        if (moveToFirstItemAfterRefresh == true) {
            this.setSelection(0);
        }
        headState = HEAD_REFRESH_DONE;
        lastUpdatedTextView.setText(getResources().getString(R.string.customlistview_refresh_lasttime) + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        updateHeaderState();
    }

    /**
     * Shows the loading text and spinner first, then calls the listener. Without a listener,
     * nothing is shown or called.
     */
    private void notifyLoadMore() {
        if (loadMoreListener != null) {
            loadMoreTextView.setText(R.string.customlistview_doing_end_refresh);
            loadMoreTextView.setVisibility(View.VISIBLE);
            footProgressBar.setVisibility(View.VISIBLE);
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * Returns the footer to the idle state for the current autoLoadMore mode, so that the next
     * scroll stop or tap can start another load.
     */
    public void onLoadMoreComplete() {
        if (autoLoadMore == true) {
            footState = FOOT_REFRESH_DONE;
        } else {
            footState = FOOT_CLICK_REFRESH;
        }
        updateFooterState();
    }

    /**
     * This overloads ListView.setAdapter rather than overriding it. Only a BaseAdapter argument
     * reaches it and stamps the last-updated text; other ListAdapter types go straight to ListView
     * without the stamp.
     */
    public void setAdapter(BaseAdapter adapter) {
        lastUpdatedTextView.setText(getResources().getString(R.string.customlistview_refresh_lasttime) + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        super.setAdapter(adapter);
    }

    /**
     * 刷新事件接口
     */
    public interface OnRefreshListener {
        /**
         * Called from touch handling when a pull is released past the threshold. The listener must
         * call onRefreshComplete once its work ends.
         */
        public void onRefresh();
    }

    /**
     * 加载更多事件接口
     */
    public interface OnLoadMoreListener {
        /**
         * Called when scrolling stops at the footer or when the footer is tapped. Finish each load
         * with onLoadMoreComplete.
         */
        public void onLoadMore();
    }
}
