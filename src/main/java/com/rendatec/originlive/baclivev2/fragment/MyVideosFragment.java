/*
 * Lists the user's videos ten per page, starting at page 1, after seeding the list from the cache
 * key "cached_videos" and starting a pull refresh right away. MyVideosCallback receives the
 * refresh flag, while the refresh and scroll listeners are attached in loadData. Bus events reload
 * the list on a TextValue or an ended live, remove a video by vod_id on a PairValue, and start a
 * refresh on a CounterValue of 1.
 */
package com.rendatec.originlive.baclivev2.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.adapter.VodAdapter;
import com.rendatec.originlive.baclivev2.api.ApiRequests;
import com.rendatec.originlive.baclivev2.event.CounterValue;
import com.rendatec.originlive.baclivev2.event.LiveEndEvent;
import com.rendatec.originlive.baclivev2.event.PairValue;
import com.rendatec.originlive.baclivev2.event.TextValue;
import com.rendatec.originlive.baclivev2.base.BacBaseFragment;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.MyVideosResp;
import com.rendatec.originlive.baclivev2.bean.VodNodeBean;
import com.rendatec.originlive.baclivev2.util.ListUtils;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;
import com.rendatec.originlive.baclivev2.util.ToastUtils;
import com.rendatec.originlive.baclivev2.views.XListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyVideosFragment extends BacBaseFragment {

    ArrayList<VodNodeBean> videoList = new ArrayList<>();
    VodAdapter adapter;
    /**
     * List read from the cache, kept so a delete can be written back under the same key; may be
     * null after loadData.
     */
    private ArrayList<VodNodeBean> cachedVodNodes = new ArrayList<>();
    private List<String> idList = new ArrayList<>();
    int page = 1;
    private boolean loaded = false;
    boolean refreshing = false;
    /**
     * Set when a live ends, before the reload it triggers.
     */
    boolean refreshingAll = false;
    /**
     * Set when a TextValue arrives, before the reload.
     */
    boolean dataChanged = false;
    boolean failedOffline = false;
    int reachedPage = 1;

    /**
     * A refresh resets page to 1; otherwise the current value of page is sent unchanged.
     */
    final void loadVideos(boolean refresh) {
        if (refresh) {
            page = 1;
        }
        ApiRequests.fetchMyVideos(10, page,
                new MyVideosCallback(this, MyVideosResp.class, refresh));
    }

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
        listView.setPullLoadEnable(true);
        listView.setAutoLoadMoreEnable(true);
        adapter = new VodAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.hideFooterContent();
        listView.setXListViewListener(new MyVideosRefreshListener(this));
        listView.setOnScrollListener(new MyVideosScrollListener(this));
        cachedVodNodes = (ArrayList) dataCache.getObject("cached_videos");
        if (cachedVodNodes != null) {
            videoList.addAll(cachedVodNodes);
        }
        if (!ListUtils.isEmpty(videoList)) {
            adapter.setVodNodes(videoList);
        }
        // The refresh starts at once, with no handler delay.
        listView.startRefresh();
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
    public void onEventMainThread(TextValue event) {
        if (event == null || TextUtils.isEmpty(event.text) || ListUtils.isEmpty(videoList)) return;
        // Any non-empty text on a non-empty list reloads from page 1 instead of removing a row.
        dataChanged = true;
        loadVideos(true);
    }

    @Subscribe
    public void onEventMainThread(LiveEndEvent event) {
        if (event != null) {
            refreshingAll = true;
            loadVideos(true);
            // Checks the list as it stands when the reload is requested.
            if (!ListUtils.isEmpty(videoList)) listView.setSelection(0);
        }
    }

    @Subscribe
    public void onEventMainThread(PairValue event) {
        if (event == null || TextUtils.isEmpty(event.first) || ListUtils.isEmpty(videoList)) return;
        for (int index = 0; index < videoList.size(); index++) {
            // IDs compare as strings against event.first; the cache copy is dropped only when it
            // holds the same ID at the same index. The scan goes on after a match.
            if (("" + videoList.get(index).vod_id).equals(event.first)) {
                if (cachedVodNodes != null && index < cachedVodNodes.size() && ("" + cachedVodNodes.get(index).vod_id).equals(event.first)) {
                    cachedVodNodes.remove(index);
                    dataCache.put("cached_videos", cachedVodNodes);
                }
                videoList.remove(index);
            }
        }
        // Runs once after the scan for every event that passed the first check.
        ToastUtils.showToast(getActivity(), R.string.delete_succ);
        ThreadUtils.runOnUiThread(new MyVideosCheckTask(this));
    }

    @Subscribe
    public void onEventMainThread(CounterValue event) {
        // Only a count of exactly 1 starts the pull refresh.
        if (event == null || event.count != 1) return;
        listView.startRefresh();
    }

}
