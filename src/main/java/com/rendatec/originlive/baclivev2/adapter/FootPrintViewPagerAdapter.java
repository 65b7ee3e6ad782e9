/*
 * Two-page pager: position 0 is MyVideosFragment and position 1 is WatchHistoryFragment. Each page
 * has a fixed tag, which BaseFragmentPagerAdapter uses to find the page again.
 */
package com.rendatec.originlive.baclivev2.adapter;

import android.support.v4.app.FragmentManager;

import com.rendatec.originlive.baclivev2.base.BacBaseFragment;
import com.rendatec.originlive.baclivev2.fragment.MyVideosFragment;
import com.rendatec.originlive.baclivev2.fragment.WatchHistoryFragment;

public class FootPrintViewPagerAdapter extends BaseFragmentPagerAdapter{

    public FootPrintViewPagerAdapter(FragmentManager fm, int count) {
        super(fm, count);
    }

    @Override
    protected String getFragmentTag(int position) {
        // Positions other than 0 and 1 fall through and keep this empty tag.
        String fragmentTag = "";
        switch (position){
            case 0:
                fragmentTag = "MyVideosFragment";
                break;
            case 1:
                fragmentTag = "WatchHistoryFragment";
                break;
        }
        return fragmentTag;
    }

    @Override
    protected BacBaseFragment createFragment(int position) {
        // Any position but 0, including positions beyond 1, yields a WatchHistoryFragment.
        return position == 0 ? new MyVideosFragment() :
                new WatchHistoryFragment();
    }
}
