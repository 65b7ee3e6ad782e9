/*
 * Moves MainFragment's contentPager when a tab is checked: rbtn_my_videos shows page 0 and
 * rbtn_watch_history shows page 1, the same pairing MainFragmentPageListener uses in reverse. Any
 * other id is ignored.
 */
package com.rendatec.originlive.baclivev2.fragment;

import android.widget.RadioGroup;

import com.rendatec.originlive.R;

class MainFragmentTabListener implements RadioGroup.OnCheckedChangeListener {
    final MainFragment fragment;

    MainFragmentTabListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.rbtn_my_videos) {
            fragment.contentPager.setCurrentItem(0);
        } else if (checkedId == R.id.rbtn_watch_history) {
            fragment.contentPager.setCurrentItem(1);
        }
    }
}
