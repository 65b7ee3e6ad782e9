/*
 * Lists past live records ten per page, first filling the list from the cache key
 * "cached_live_history" and then refreshing from the server through loadRecords, whose callback
 * receives the refresh flag. Bus events drive the rest: a finished or ended live reloads from page
 * zero, a CounterValue of 1 starts a pull refresh, and a TextValue carrying a LiveID removes that
 * record. A handler message is queued after setup, and onStop drops any pending messages.
 */
package com.rendatec.originlive.baclivev2.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.adapter.LiveRecordAdapter;
import com.rendatec.originlive.baclivev2.api.ApiRequests;
import com.rendatec.originlive.baclivev2.event.CounterValue;
import com.rendatec.originlive.baclivev2.event.LiveFinishedEvent;
import com.rendatec.originlive.baclivev2.event.LiveEndEvent;
import com.rendatec.originlive.baclivev2.event.TextValue;
import com.rendatec.originlive.baclivev2.base.BacBaseFragment;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.LiveBean;
import com.rendatec.originlive.baclivev2.bean.LiveRecordsResp;
import com.rendatec.originlive.baclivev2.util.ListUtils;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;
import com.rendatec.originlive.baclivev2.util.ToastUtils;
import com.rendatec.originlive.baclivev2.views.XListView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class LiveHistoryFragment extends BacBaseFragment{

    ArrayList<LiveBean> liveBeans = new ArrayList<>();
    private RelativeLayout addLiveLayout;
    /**
     * List read back from the cache, kept so a delete can be written back under the same key;
     * loadData replaces it with the cache lookup, so it may become null.
     */
    private ArrayList<LiveBean> cachedLiveBeans = new ArrayList<>();
    int pageIndex = 0;
    boolean isLoading = false;
    public Handler handler = new LiveHistoryHandler(this);
    LiveRecordAdapter liveAdapter;

    /**
     * Asks for ten records at pageIndex; a refresh first resets the index to zero, so pages here
     * are zero-based.
     */
    final void loadRecords(boolean refresh) {
        if (refresh){
            pageIndex = 0;
        }
        ApiRequests.fetchLiveRecords(10, pageIndex, new LiveRecordsCallback(this, LiveRecordsResp.class, refresh));
    }

    @Override
    protected View createContentView() {
        contentView = View.inflate(ThreadUtils.getAppContext(), R.layout.frag_live, null);
        addLiveLayout = (RelativeLayout) contentView.findViewById(R.id.rl_add_live);
        listView = (XListView) contentView.findViewById(R.id.xlst_live_history);
        emptyLayout = (RelativeLayout) contentView.findViewById(R.id.rl_empty);
        emptyImage = (ImageView) contentView.findViewById(R.id.iv_empty);
        return contentView;
    }

    @Override
    protected void loadData() {
        listView.setPullLoadEnable(true);
        listView.setAutoLoadMoreEnable(true);
        liveAdapter = new LiveRecordAdapter(getActivity());
        listView.setAdapter(liveAdapter);
        listView.hideFooterContent();
        listView.setXListViewListener(new LiveHistoryRefreshListener(this));
        addLiveLayout.setOnClickListener(new LiveHistoryAddClickListener(this));

        // The raw cast accepts whatever list is stored; a missing entry yields null, which leaves
        // liveBeans empty and the adapter without rows.
        cachedLiveBeans = (ArrayList) dataCache.getObject("cached_live_history");
        if (cachedLiveBeans != null) {
            liveBeans.addAll(cachedLiveBeans);
        }
        if (!ListUtils.isEmpty(liveBeans)) {
            liveAdapter.setLiveBeans(liveBeans);
        }
        // Message 1 reaches the handler after 200 ms unless onStop clears it first.
        handler.sendEmptyMessageDelayed(1, 200);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().getEventBus().register(this);
    }

    @Override
    public void onDestroy() {
        MyApplication.getInstance().getEventBus().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(LiveFinishedEvent event) {
        if (event != null) {
            loadRecords(true);
        }
    }

    @Subscribe
    public void onEventMainThread(CounterValue event) {
        // Only a count of exactly 1 starts the pull refresh; any other count is ignored.
        if (event == null || event.count != 1) return;
        listView.startRefresh();
    }

    @Subscribe
    public void onEventMainThread(LiveEndEvent event) {
        if (event != null) {
            loadRecords(true);
            // Checks the list as it stands when the reload is requested, and jumps to the top only
            // when there are rows.
            if(!ListUtils.isEmpty(liveBeans)) listView.setSelection(0);
        }
    }

    @Subscribe
    public void onEventMainThread(TextValue event) {
        if (event == null || TextUtils.isEmpty(event.text) || ListUtils.isEmpty(liveBeans)) return;
        for (int index = 0; index < liveBeans.size(); index++) {
            // IDs are compared as strings, so event.text must match LiveID's text form. The cache
            // copy is removed only when it holds the same ID at the same index: with both lists
            // [A, B] and text equal to B's ID, index 1 matches in both, so both drop B and the
            // cache is saved.
            if (("" + liveBeans.get(index).LiveID).equals(event.text)) {
                if (cachedLiveBeans != null && index < cachedLiveBeans.size() && ("" + cachedLiveBeans.get(index).LiveID).equals(event.text)) {
                    cachedLiveBeans.remove(index);
                    dataCache.put("cached_live_history", cachedLiveBeans);
                }
                liveBeans.remove(index);
                ToastUtils.showToast(getActivity(), R.string.delete_succ);
                ThreadUtils.runOnUiThread(new LiveHistoryCheckTask(this));
                // Stops at the first match, so a second row with the same ID stays.
                break;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacksAndMessages(null);
    }

}
