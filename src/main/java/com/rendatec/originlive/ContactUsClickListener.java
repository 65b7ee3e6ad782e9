/*
 * Click handler that finishes the ContactUsActivity it was built with, closing that screen on any
 * click.
 */
package com.rendatec.originlive;

import android.view.View;

class ContactUsClickListener implements View.OnClickListener {

    final ContactUsActivity activity;

    ContactUsClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }

}
