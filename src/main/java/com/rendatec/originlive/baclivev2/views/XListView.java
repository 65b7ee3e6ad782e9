package com.rendatec.originlive.baclivev2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.util.AppUtils;

public class XListView extends ListView implements OnScrollListener {

    /**
     * A value of -1 means no drag is being tracked; the value is reset on release and on every
     * non-move action.
     */
    private float mLastY = -1; // save event y
    private Scroller mScroller; // used for scroll back
    private OnScrollListener mScrollListener; // user's scroll listener
    // the interface to trigger refresh and load more.
    private XListViewListener mListViewListener;
    // -- header view
    private XListViewHeader header;
    /**
     * The header height before the current drag step, capped at 150dp.
     */
    private int offsetHeight = 0;
    // header view content, use it to calculate the Header's height. And hide it
    // when disable pull refresh.
    private RelativeLayout headerContent;
    private TextView headerTime;
    /**
     * The declared height of the header content, read once in initView; it is the threshold for
     * the ready state and for starting a refresh, and it is the height kept while refreshing.
     */
    private int headerHeight;
    private boolean refreshing = false; // is refreashing.
    // -- footer view
    private XListViewFooter footer;
    private boolean footerAdded = false;
    private boolean loading; // is loading.
    private boolean autoLoadMore; // auto load more.
    private boolean pullLoadEnabled; // if can load more.
    private boolean pullRefreshEnabled = true; // if can refresh.
    /**
     * Selects what computeScroll animates: 0 drives the header height and 1 drives the footer
     * bottom margin.
     */
    private int scrollAction;
    /**
     * The latest total from onScroll, which counts the header and footer views; the touch handling
     * uses it to spot the last row.
     */
    private int totalItemCount;

    public XListView(Context context) {
        super(context);
        initView(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Adds the damped drag delta to the header height; e.g. 100px visible plus 20 gives 120. At or
     * above 150dp the delta is dropped, including an upward one, and the height is pinned at
     * 150dp.
     */
    private void updateHeaderHeight(float delta) {
        if (header.getVisiableHeight() >= AppUtils.dpToPx(150f)) {
            offsetHeight = AppUtils.dpToPx(150f);
            delta = 0f;
        } else {
            offsetHeight = header.getVisiableHeight();
        }
        header.setVisiableHeight((int) delta + offsetHeight);

        // The arrow state switches at headerHeight; e.g. with headerHeight 200, a height of 201
        // means ready and 200 means normal.
        if (pullRefreshEnabled && !refreshing) { // 未处于刷新状态，更新箭头
            if (header.getVisiableHeight() > headerHeight) {
                header.setState(XListViewHeader.STATE_READY);
            } else {
                header.setState(XListViewHeader.STATE_NORMAL);
            }
        }
        setSelection(0); // scroll to top each time
    }

    /**
     * enable or disable pull down refresh feature.
     */
    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        // INVISIBLE keeps the header's space, so dragging still changes its height, but no state
        // change or refresh is triggered while disabled.
        if (!pullRefreshEnabled) {
            headerContent.setVisibility(View.INVISIBLE);

        } else {
            headerContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * enable or disable pull up load more feature.
     */
    public void setPullLoadEnable(boolean enable) {
        // Enabling also clears a stuck loading flag and resets the footer, so a load can start
        // again right away.
        pullLoadEnabled = enable;
        if (!pullLoadEnabled) {
            footer.hideContent();
            footer.setOnClickListener(null);
        } else {
            loading = false;
            footer.showContent();
            footer.setState(XListViewFooter.STATE_NORMAL);
            // both "pull up" and "click" will invoke load more.
            footer.setOnClickListener(new LoadMoreClickListener(this));
        }
    }

    /**
     * enable or disable auto load more feature when scroll to bottom.
     */
    public void setAutoLoadMoreEnable(boolean enable) {
        autoLoadMore = enable;
    }

    /**
     * stop refresh, reset header view.
     */
    public void stopRefresh() {
        // Because refreshing is cleared before resetHeader runs, the header animates back to
        // height 0 and does not stay at headerHeight.
        if (refreshing == true) {
            refreshing = false;
            resetHeader();
        }
    }

    /**
     * stop load more, reset footer view.
     */
    public void stopLoadMore() {
        if (loading == true) {
            loading = false;
            // With auto load-more the footer content shows only during a load; startLoadMore shows
            // it and this hides it again.
            if (autoLoadMore) {
                footer.hideContent();
            }
            footer.setState(XListViewFooter.STATE_NORMAL);
        }
    }

    /**
     * hide footer content
     */
    public void hideFooterContent() {
        if (footer != null) {
            footer.hideContent();
        }
    }

    /**
     * show footer content
     */
    public void showFooterContent() {
        if (footer != null) {
            footer.showContent();
        }
    }

    /**
     * After removal, addFooter can put the same footer view back.
     */
    public void removeFooter() {
        if (footer != null) {
            this.removeFooterView(footer);
        }
    }

    /**
     * The footer view is added again here without checking footerAdded.
     */
    public void addFooter() {
        this.addFooterView(footer);
        showFooterContent();
    }

    /**
     * set last refresh time
     */
    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    private void invokeOnScrolling() {
        // Only a listener that also implements XScrollListener gets onXScroll; a plain
        // OnScrollListener gets just the forwarded scroll events.
        if (mScrollListener instanceof XScrollListener) {
            ((XScrollListener) mScrollListener).onXScroll(this);
        }
    }

    private void updateFooterMargin(float delta) {
        if (pullLoadEnabled) {
            // Example: margin 30 plus a delta of 25 gives 55, which is over 50, so the footer
            // shows ready; a negative result is ignored by setBottomMargin.
            int height = footer.getBottomMargin() + (int) delta;
            if (!loading) { // 未处于加载更多状态
                if (height > 50) {
                    footer.setState(XListViewFooter.STATE_READY);
                } else {
                    footer.setState(XListViewFooter.STATE_NORMAL);
                }
            }
            footer.setBottomMargin(height);
        }
    }

    private void resetHeader() {
        int height = header.getVisiableHeight();
        // Nothing to animate when the header is hidden, or when a refresh is running and the
        // header is already no taller than headerHeight.
        if (height == 0 // not visible
                || (refreshing && height <= headerHeight)) {// 正在刷新时保留顶部区域
            return;
        }
        // Example: refreshing at height 300 with headerHeight 200 scrolls by -100 to 200; when not
        // refreshing it scrolls from 300 to 0.
        int finalHeight = 0; // default: scroll back to dismiss header.
        // is refreshing, just scroll back to show all the header.
        if (refreshing && height > headerHeight) {
            finalHeight = headerHeight;
        }
        scrollAction = 0;
        // The scroller's y value carries the header height, which computeScroll applies frame by
        // frame over 400ms.
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        // trigger computeScroll
        invalidate();
    }

    private static final int SCROLL_DURATION = 400; // scroll back duration

    private void resetFooter() {
        // The margin springs back to 0 only when the footer is pulled past 0.
        int bottomMargin = footer.getBottomMargin();
        if (bottomMargin > 0) {
            scrollAction = 1;
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    /**
     * Registers the list as its own scroll listener through super, then builds the header, the
     * footer and the headerHeight threshold.
     */
    private void initView(Context context) {
        // init scroller
        mScroller = new Scroller(context, new DecelerateInterpolator());
        // XListView need the scroll event, and it will dispatch the event to
        // user's listener (as a proxy).
        super.setOnScrollListener(this);

        // init header view
        header = new XListViewHeader(context);
        // The header content must declare a fixed layout height, because headerHeight is read
        // straight from its layout params.
        headerContent = (RelativeLayout) header.findViewById(R.id.xlistview_header_content);
        headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
        addHeaderView(header);

        // init footer view
        footer = new XListViewFooter(context);

        // init header height
        headerHeight = headerContent.getLayoutParams().height;
        // The footer content starts collapsed until setPullLoadEnable(true) or showFooterContent
        // shows it.
        footer.hideContent();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // addFooterView is called here before super.setAdapter, and footerAdded makes sure this
        // happens only on the first adapter.
        if (!footerAdded) {
            footerAdded = true;
            // make sure XListViewFooter is only added
            // once.
            addFooterView(footer);
        }
        super.setAdapter(adapter);
    }

    /**
     * 手动触发下拉刷新
     */
    private void startRefreshWithCallback(boolean invokeListener) {
        // Does nothing while refresh is disabled or a refresh is already running; passing false
        // skips onRefresh, for a refresh the caller already handles.
        if (pullRefreshEnabled && !refreshing) {
            refreshing = true;
            header.setState(XListViewHeader.STATE_REFRESHING);
            if (mListViewListener != null && invokeListener) {
                mListViewListener.onRefresh();
            }

            // refreshing is already true at this point, so updateHeaderHeight leaves the header in
            // the refreshing state instead of switching it to ready.
            updateHeaderHeight(headerHeight + 1);

            resetHeader();

        }

    }

    /**
     * 手动触发下拉刷新
     */
    public void startRefresh() {
        this.startRefreshWithCallback(true);
    }

    /**
     * 手动触发加载更多
     */
    public void startLoadMore() {
        // The guard makes repeated pulls or clicks during a load fire onLoadMore only once until
        // stopLoadMore.
        if (!loading) {
            loading = true;
            if (autoLoadMore) {
                footer.showContent();
            }
            footer.setState(XListViewFooter.STATE_LOADING);
            if (mListViewListener != null) {
                mListViewListener.onLoadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The count is stored before forwarding, because the last-row checks in onTouchEvent
        // depend on it.
        this.totalItemCount = totalItemCount;
        // send to user's listener
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A drag is divided by 1.8; e.g. a 90px finger move changes the header or footer by 50px.
        final float deltaFactor = 1.8f; // drag damping factor
        // Seeding the value here makes the first delta 0 when a move arrives without a preceding
        // ACTION_DOWN.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mLastY = ev.getRawY();
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                // deltaY is positive when the finger moves down.
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header branch wins when the first row is visible and the header is already
                // showing or the drag goes downward; otherwise, at the last row, an upward drag or
                // an already pulled footer grows the footer margin.
                if (getFirstVisiblePosition() == 0 && (header.getVisiableHeight() > 0 || deltaY > 0)) {
                    // the first item is showing, header has shown or pull down.
                    updateHeaderHeight(deltaY / deltaFactor);
                    invokeOnScrolling();
                } else if (getLastVisiblePosition() == totalItemCount - 1 && (footer.getBottomMargin() > 0 || deltaY < 0)) {
                    // last item, already pulled up or want to pull up.
                    updateFooterMargin(-deltaY / deltaFactor);
                }
            }
            break;
            // Cancel and every other non-move action share the release logic, so an interrupted
            // drag also springs back.
            case MotionEvent.ACTION_UP:
            default: {
                mLastY = -1; // reset
                if (getFirstVisiblePosition() == 0) {
                    // invoke refresh
                    if (pullRefreshEnabled && header.getVisiableHeight() > headerHeight && !refreshing) {
                        // Releasing taller than headerHeight starts a refresh; resetHeader then
                        // settles the header at headerHeight and does not hide it.
                        refreshing = true;
                        header.setState(XListViewHeader.STATE_REFRESHING);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    }

                    // Runs on every release at the top, so a short pull that does not trigger a
                    // refresh animates back to 0.
                    resetHeader();
                } else if (getLastVisiblePosition() == totalItemCount - 1) {
                    // invoke load more.
                    if (pullLoadEnabled && footer.getBottomMargin() > 50 && !loading) {
                        // A footer margin over 50 on release triggers the load, matching the ready
                        // threshold in updateFooterMargin.
                        startLoadMore();
                    }
                    resetFooter();
                }
            }
            break;

        }
        boolean ret = false;
        // Exceptions from the base handler are printed and the event is reported as not handled.
        try {
            ret = super.onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    @Override
    public void computeScroll() {
        // Each frame applies the scroller value and posts another invalidate until the scroll
        // ends.
        if (mScroller.computeScrollOffset()) {
            if (scrollAction == 0) {
                header.setVisiableHeight(mScroller.getCurrY());
            } else {
                footer.setBottomMargin(mScroller.getCurrY());
            }

            postInvalidate();
            invokeOnScrolling();
        }
        super.computeScroll();
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // Stores the listener without registering it, since initView registered this list through
        // super and onScroll forwards to the stored listener.
        mScrollListener = listener;
    }

    public void setXListViewListener(XListViewListener listener) {
        mListViewListener = listener;
    }

}
