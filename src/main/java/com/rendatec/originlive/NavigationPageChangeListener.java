/*
 * Updates NavigationActivity's guide screen on each page change: the last page shows the start
 * button and hides the dot indicator, every other page does the reverse, and the selected dot is
 * moved under the current page.
 */
package com.rendatec.originlive;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

class NavigationPageChangeListener implements ViewPager.OnPageChangeListener {

    final NavigationActivity activity;

    NavigationPageChangeListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == activity.guideImages.length - 1) {
            activity.startButton.setVisibility(View.VISIBLE);
            activity.circleContainer.setVisibility(View.GONE);
            activity.selectedCircle.setVisibility(View.GONE);

        } else {
            activity.startButton.setVisibility(View.GONE);
            activity.circleContainer.setVisibility(View.VISIBLE);
            activity.selectedCircle.setVisibility(View.VISIBLE);
        }
        // Each page shifts the marker 50 pixels to the right: page 0 gives 0, page 3 gives 150;
        // leftMargin is in pixels, not dp.
        int markLeftValue = position * 50;
        RelativeLayout.LayoutParams selectedCircleLayoutParam = (RelativeLayout.LayoutParams) activity.selectedCircle.getLayoutParams();
        selectedCircleLayoutParam.leftMargin = markLeftValue;
        activity.selectedCircle.setLayoutParams(selectedCircleLayoutParam);
    }
}
