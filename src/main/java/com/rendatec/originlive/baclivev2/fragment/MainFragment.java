/*
 * Hosts a two-page pager switched by a row of radio tabs, with the tab and page listeners attached
 * in loadData after the views exist. An IntValue event on the bus moves the pager to page 0 or 1,
 * and the root view swallows every touch.
 */
package com.rendatec.originlive.baclivev2.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.adapter.FootPrintViewPagerAdapter;
import com.rendatec.originlive.baclivev2.event.IntValue;
import com.rendatec.originlive.baclivev2.base.BacBaseFragment;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;
import com.rendatec.originlive.baclivev2.views.ScrollableViewPager;

import org.greenrobot.eventbus.Subscribe;

public class MainFragment extends BacBaseFragment implements View.OnTouchListener {
    public View rootView;
    ScrollableViewPager contentPager;
    private RadioGroup tabGroup;
    private TextView titleView;
    RadioButton watchHistoryButton;
    RadioButton myVideosButton;

    @Override
    public View createContentView() {
        rootView = View.inflate(ThreadUtils.getAppContext(),R.layout.frag_main, null);
        titleView = (TextView) rootView.findViewById(R.id.tv_frag_title);
        contentPager = (ScrollableViewPager) rootView.findViewById(R.id.vp_content);
        tabGroup = (RadioGroup) rootView.findViewById(R.id.rg_types);
        myVideosButton = (RadioButton) rootView.findViewById(R.id.rbtn_my_videos);
        watchHistoryButton = (RadioButton) rootView.findViewById(R.id.rbtn_watch_history);
        contentPager.setScanScroll(true);
        tabGroup.setVisibility(View.VISIBLE);
        // INVISIBLE hides the title but keeps its space in the layout.
        titleView.setVisibility(View.INVISIBLE);
        return rootView;
    }

    @Override
    protected void loadData() {
        rootView.setOnTouchListener(this);
        tabGroup.setOnCheckedChangeListener(new MainFragmentTabListener(this));
        // The adapter gets a page count of 2, which is why the event handler accepts only values 0
        // and 1.
        contentPager.setAdapter(new FootPrintViewPagerAdapter(getActivity().getSupportFragmentManager(), 2));
        contentPager.setOnPageChangeListener(new MainFragmentPageListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so page-switch events arrive while the
        // fragment exists, visible or not.
        app.getEventBus().register(this);
    }

    @Override
    public void onDestroy() {
        app.getEventBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe
    public void onEventMainThread(IntValue event) {
        if (event == null) return;
        if (event.value < 0 || event.value >= 2) return;
        contentPager.setCurrentItem(event.value);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on the root, so none falls through to views behind
        // this fragment.
        return true;
    }
}
