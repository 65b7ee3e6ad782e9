/*
 * Page whose view is the inflated personal list layout, built through the base class during
 * construction; it adds no show or hide behaviour.
 */
package com.rendatec.originlive.baclivev2.personal;

import android.support.v4.app.Fragment;
import android.view.View;

import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;

public class PersonalListPage extends PersonalPage{

    public PersonalListPage(Fragment fragment) {
        super(fragment);
    }

    @Override
    public View createView() {
        return View.inflate(ThreadUtils.getAppContext(),R.layout.personal_listview, null);
    }

}
