/*
 * Adapts the fragment's pageList to a ViewPager: getCount reads the list's current size, and
 * instantiateItem returns the built view itself as the page key, which isViewFromObject matches by
 * identity and destroyItem removes from the container.
 */
package com.rendatec.originlive.baclivev2.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.rendatec.originlive.baclivev2.personal.PersonalPage;

class PersonalPagerAdapter extends PagerAdapter {

    final Personalfragment personalfragment;

    PersonalPagerAdapter(Personalfragment personalfragment) {
        this.personalfragment = personalfragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return personalfragment.pageList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PersonalPage personal = personalfragment.pageList.get(position);
        // onShow precedes createView, and onHide follows once the view has been added to the
        // container.
        personal.onShow();
        View view = personal.createView();
        container.addView(view);
        personal.onHide();
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
