/*
 * Base for pages that build their view once, in the constructor, by calling createView before
 * subclass fields are set.
 */
package com.rendatec.originlive.baclivev2.personal;

import android.support.v4.app.Fragment;
import android.view.View;

public abstract class PersonalPage{
    public View view;

    public PersonalPage(Fragment fragment){
        view = createView();
    }

    public abstract View createView();

    public void onShow(){

    }

    public void onHide(){

    }
}
