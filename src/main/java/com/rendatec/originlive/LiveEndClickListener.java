/*
 * On tap, announces the end of a live by posting a LiveEndEvent on the application event bus, then
 * opens IndexTabHostActivity with the frag_live extra set to true and finishes LiveEndActivity, so
 * it does not stay on the back stack.
 */
package com.rendatec.originlive;

import android.os.Bundle;
import android.view.View;

import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.event.LiveEndEvent;
import com.rendatec.originlive.baclivev2.util.ActivityStarter;

class LiveEndClickListener implements View.OnClickListener {

    final LiveEndActivity activity;

    LiveEndClickListener(LiveEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MyApplication.getInstance().getEventBus().post(new LiveEndEvent());
        Bundle data = new Bundle();
        data.putBoolean("frag_live",true);
        ActivityStarter.start(activity, IndexTabHostActivity.class,data);
        activity.finish();
    }
}
