/*
 * Keeps MainFragment's tab buttons in step with its ViewPager. Selecting page 1 checks
 * watchHistoryButton and any other page checks myVideosButton; the scroll callbacks do nothing.
 */
package com.rendatec.originlive.baclivev2.fragment;

import android.support.v4.view.ViewPager;

class MainFragmentPageListener implements ViewPager.OnPageChangeListener {
    final MainFragment fragment;

    MainFragmentPageListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 1) {
            fragment.watchHistoryButton.setChecked(true);
        } else {
            fragment.myVideosButton.setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
