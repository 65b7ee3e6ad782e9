/*
 * Switches Personalfragment between grid and list layouts when a radio button is checked. It
 * writes the static currentPage (0 for grid, 1 for list), calls switchPage, shows one view, hides
 * the other and scrolls the shown one to the top.
 */
package com.rendatec.originlive.baclivev2.fragment;

import android.view.View;
import android.widget.RadioGroup;

import com.rendatec.originlive.R;

class PersonalLayoutListener implements RadioGroup.OnCheckedChangeListener {
    final Personalfragment fragment;

    PersonalLayoutListener(Personalfragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.personal_select_rb_grid:
                // currentPage is static, so one value is shared by every Personalfragment. The
                // grid branch sets it and calls switchPage before toggling the views, while the
                // list branch does the same steps in the reverse order.
                Personalfragment.currentPage = 0;
                fragment.switchPage();
                fragment.listView.setVisibility(View.GONE);
                fragment.gridView.setVisibility(View.VISIBLE);
                fragment.gridView.setSelection(0);
                break;
            case R.id.personal_select_rb_list:
                fragment.listView.setVisibility(View.VISIBLE);
                fragment.gridView.setVisibility(View.GONE);
                fragment.listView.setSelection(0);
                Personalfragment.currentPage = 1;
                fragment.switchPage();
                break;
        }
    }
}
