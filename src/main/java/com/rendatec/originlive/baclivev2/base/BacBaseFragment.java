/*
 * Base fragment whose lifecycle fixes the order of the parts subclasses fill in. onCreate fetches
 * the application, a DataCache and an inflated empty view. onCreateView returns createContentView,
 * and onActivityCreated then calls loadData, so loading starts after the content view exists. The
 * class also ends the pull-to-refresh or load-more spinners of an XListView and swaps the list for
 * an empty-state layout.
 */
package com.rendatec.originlive.baclivev2.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.util.DataCache;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;
import com.rendatec.originlive.baclivev2.views.XListView;

public abstract class BacBaseFragment extends Fragment {

    protected View contentView;

    public RelativeLayout emptyLayout;
    public View emptyView;

    public MyApplication app;

    public XListView listView;

    protected ImageView emptyImage;

    public DataCache dataCache;

    public boolean userVisible = false;
    /**
     * Used by BacBaseFragmentActivity as the transaction tag, so every instance of one class
     * shares one tag.
     */
    public String tag = getClass().getSimpleName();

    protected abstract View createContentView();

    protected abstract void loadData();

    /**
     * 加载的loading关闭
     *
     * @param isForUp 是否是下拉的请求
     */
    public void setRefreshing(boolean isForUp) {
        if (listView != null) {
            // true ends the pull-down refresh and false ends the load-more at the bottom; nothing
            // happens when no list is set.
            if (isForUp) {
                listView.stopRefresh();

            } else {
                listView.stopLoadMore();
            }
        }
    }
    public void hideEmptyLayout() {
        // emptyLayout must already be set, since there is no null check here.
        emptyLayout.setVisibility(View.GONE);
    }


    public void showEmptyView(int drawableId) {
        if (emptyImage != null) {
            // 0, 1 and 2 choose the no-history, no-video and no-live images; any other value keeps
            // the current image.
            switch (drawableId) {
                case 0:
                    emptyImage.setBackgroundResource(R.drawable.icon_no_history);
                    break;
                case 1:
                    emptyImage.setBackgroundResource(R.drawable.icon_no_video);
                    break;
                case 2:
                    emptyImage.setBackgroundResource(R.drawable.icon_no_live);
                    break;
            }
        }

        // The empty layout is shown only when the list, the layout and the empty view all exist,
        // and both footers are removed so nothing appears below it.
        if (listView != null && emptyLayout != null && emptyView != null) {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.removeFooter();
            listView.removeFooterView(emptyView);
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = MyApplication.getInstance();
        dataCache = DataCache.get(getActivity());
        emptyView = View.inflate(ThreadUtils.getAppContext(), R.layout.empty_view, null);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }
}
