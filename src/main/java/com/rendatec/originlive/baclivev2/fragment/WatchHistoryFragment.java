/*
 * Shows the locally stored watch history in a paged pull-to-refresh list. Pages come synchronously
 * from the app's live manager, and loadLives either replaces or appends the rows, switching the
 * footer between load-more and an end view. Event bus subscribers, registered for the fragment's
 * lifetime, reload the list, remove a deleted entry, start a refresh, or post a delayed handler
 * message after an info change.
 */
package com.rendatec.originlive.baclivev2.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.adapter.WatchHistoryAdapter;
import com.rendatec.originlive.baclivev2.event.CounterValue;
import com.rendatec.originlive.baclivev2.event.InfoChangedEvent;
import com.rendatec.originlive.baclivev2.event.ReloadHistoryEvent;
import com.rendatec.originlive.baclivev2.event.StringValue;
import com.rendatec.originlive.baclivev2.base.BacBaseFragment;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.LiveBean;
import com.rendatec.originlive.baclivev2.util.ListUtils;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;
import com.rendatec.originlive.baclivev2.views.XListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class WatchHistoryFragment extends BacBaseFragment {
    WatchHistoryAdapter adapter;
    /**
     * The rows shown in the adapter; the adapter is handed this same list object after each
     * change.
     */
    List<LiveBean> liveList = new ArrayList<>();
    /**
     * Page index passed to loadLives; it is reset to 0 on ReloadHistoryEvent.
     */
    int currentPage = 0;
    /**
     * When true, an empty load-more on an empty list shows the empty view once and clears the
     * flag; loadLives is the only place here that clears it.
     */
    boolean pendingReload = false;
    Handler handler = new WatchHistoryHandler(this);

    @Override
    protected View createContentView() {
        contentView = View.inflate(ThreadUtils.getAppContext(), R.layout.frag_xlistview, null);
        listView = (XListView) contentView.findViewById(R.id.xlst_content);
        emptyLayout = (RelativeLayout) contentView.findViewById(R.id.rl_empty);
        emptyImage = (ImageView) contentView.findViewById(R.id.iv_empty);
        return contentView;
    }


    @Override
    protected void loadData() {
        // The footer starts hidden, and loadLives below sets it from the size of the first page.
        listView.setPullLoadEnable(true);
        listView.setAutoLoadMoreEnable(true);
        adapter = new WatchHistoryAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.hideFooterContent();
        listView.setXListViewListener(new WatchHistoryRefreshListener(this));
        // The first page loads with isClear true, so the list starts out empty.
        loadLives(currentPage, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //处理Fragment传递的信息
        MyApplication.getInstance().getEventBus().register(this);
    }

    @Override
    public void onDestroy() {
        MyApplication.getInstance().getEventBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * isClear true replaces the list (refresh) and false appends. A page with fewer than 8 items,
     * the page size of VideoDao.queryVideos, counts as the last one: 7 items show the end footer
     * and stop loading, while 8 keep loading on.
     */
    final void loadLives(int pageIndex, boolean isClear) {
        // The query runs on the calling thread, before any view changes.
        List<LiveBean> liveBeans = MyApplication.getInstance().liveManager.queryVideos(pageIndex);
        if (!ListUtils.isEmpty(liveBeans)) {
            hideEmptyLayout();
            if (isClear) {
                //刷新 清空列表
                liveList.clear();
            }
            // Removing emptyView before adding it keeps it from being added twice, since a page
            // can reach the end more than once.
            if (liveBeans.size() < 8) {
                //没有更多视频
                listView.removeFooter();
                listView.removeFooterView(emptyView);
                listView.addFooterView(emptyView);
                listView.setPullLoadEnable(false);
            } else {
                // A full page keeps load-more on and puts the loading footer back in place of the
                // end view.
                listView.setPullLoadEnable(true);
                listView.removeFooter();
                listView.removeFooterView(emptyView);
                listView.addFooter();
            }
            //加载，追加列表
            liveList.addAll(liveBeans);
            this.adapter.setLiveList(liveList);
        } else {
            //当前页空数据
            if (isClear) {
                //也是刷新
                // The stored history is empty now, so the rows shown before go too.
                liveList.clear();
                this.adapter.setLiveList(liveList);
                showEmptyView(0);
            } else {
                //加载
                listView.setPullLoadEnable(false);
                // A load-more on an empty list after pendingReload shows the empty view. Otherwise
                // the current rows stay and the end footer shows, for example when page 2 returns
                // nothing after 16 rows.
                if (pendingReload && liveList.size() == 0) {
                    showEmptyView(0);
                    pendingReload = false;
                } else {
                    listView.removeFooter();
                    listView.removeFooterView(emptyView);
                    listView.addFooterView(emptyView);
                }
            }
        }
        // Runs on every path, passing whether this load was a refresh.
        setRefreshing(isClear);
    }

    @Subscribe
    public void onEventMainThread(StringValue eventData) {
        // An empty id or an empty list ends early; LiveID is compared as text, so a numeric id 42
        // matches the text "42".
        if (eventData == null || TextUtils.isEmpty(eventData.text)
                || ListUtils.isEmpty(this.liveList)) {
            return;
        }
        for (int i = 0; i < liveList.size(); i++) {
            if (("" + liveList.get(i).LiveID).equals(eventData.text)) {
                // Only the first match is removed, and the break stops the loop before it runs
                // over the shifted indices.
                liveList.remove(i);
                //刷新列表
                ThreadUtils.runOnUiThread(new WatchHistoryLoadTask(this));
                break;
            }
        }
    }

    @Subscribe
    public void onEventMainThread(InfoChangedEvent eventData) {
        if (eventData != null) {
            //通知刷新观看记录
            handler.sendEmptyMessageDelayed(0, 300);
        }
    }

    @Subscribe
    public void onEventMainThread(ReloadHistoryEvent eventData) {
        if (eventData != null) {
            //重载观看记录列表
            currentPage = 0;
            // The reload returns paging to the first page and replaces all rows.
            loadLives(currentPage, true);
        }
    }

    @Subscribe
    public void onEventMainThread(CounterValue eventData) {
        if (eventData != null) {
            // Only a count of exactly 0 starts a refresh; any other count is ignored.
            if (eventData.count == 0) {
                listView.startRefresh();
            }
        }
    }
}
