/*
 * Feeds NavigationActivity's guide pager one full-size ImageView per drawable in guideImages,
 * building each page on demand and removing it when the pager discards it.
 */
package com.rendatec.originlive;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class GuidePagerAdapter extends PagerAdapter {

    final NavigationActivity activity;

    GuidePagerAdapter(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        activity.guidePager.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count is guideImages.length either way, so an empty array gives no pages.
        return activity.guideImages.length != 0 ? activity.guideImages.length : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The pager passes positions from 0 to getCount() minus one, so this index stays within
        // guideImages.
        imageView.setImageResource(activity.guideImages[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page is matched by identity, because instantiateItem returns the ImageView itself as
        // the page key.
        return view == object;
    }
}
