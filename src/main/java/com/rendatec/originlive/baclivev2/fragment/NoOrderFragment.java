/*
 * Screen shown when there is no order. Its add text and add image both clear the isorderlist pref
 * and open OrderLiveActivity, and the my-live text switches the host activity to tab 0. initParams
 * creates the prefs store and stores the activity context, which onClick later uses.
 */
package com.rendatec.originlive.baclivev2.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.rendatec.originlive.IndexTabHostActivity;
import com.rendatec.originlive.OrderLiveActivity;
import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.base.BaseFragment;
import com.rendatec.originlive.baclivev2.util.AppConfig;
import com.rendatec.originlive.baclivev2.util.PrefsStore;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;

public class NoOrderFragment extends BaseFragment {

    @ViewInject(R.id.no_order_tv_add_order)
    TextView addOrderView;
    @ViewInject(R.id.no_order_tv_mylive)
    TextView myLiveView;
    @ViewInject(R.id.no_order_iv_add_order)
    ImageView addOrderImage;
    private Context activityContext;

    PrefsStore orderPrefs;

    @Override
    public View createView() {
        final View view = View.inflate(ThreadUtils.getAppContext(), R.layout.fragment_no_order, null);
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        addOrderView.setOnClickListener(this);
        addOrderImage.setOnClickListener(this);
        myLiveView.setOnClickListener(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        orderPrefs = new PrefsStore();
        activityContext = getActivity();
        // Passes the hosting activity to AppConfig as its context.
        AppConfig.setAppContext(activityContext);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.no_order_tv_add_order:
            case R.id.no_order_iv_add_order:
                // Saved as false before OrderLiveActivity opens.
                orderPrefs.putBoolean("isorderlist", false);
                startActivity(new Intent(ThreadUtils.getAppContext(),OrderLiveActivity.class));
                break;
            // The cast requires that the hosting activity is an IndexTabHostActivity.
            case R.id.no_order_tv_mylive:
                ((IndexTabHostActivity) activityContext).selectTab(0);
                break;
            default:
                break;
        }
    }
}
