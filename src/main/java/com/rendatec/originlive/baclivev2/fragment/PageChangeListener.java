/*
 * Page listener for the personal fragment's ViewPager: each selected page number is stored in
 * Personalfragment.currentPage, then switchPage runs.
 */
package com.rendatec.originlive.baclivev2.fragment;

import android.support.v4.view.ViewPager;

/**
 * Keeps the grid/list radio buttons in step with swipes: checking one runs PersonalLayoutListener,
 * which shows the grid or the list.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final Personalfragment fragment;

    PageChangeListener(Personalfragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Scroll progress is ignored; only a completed page selection changes anything.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // currentPage is static, so it is shared by every Personalfragment and outlives this
        // listener.
        Personalfragment.currentPage = position;
        fragment.switchPage();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
