/*
 * Shows the app's about screen. After the layout is set and views are injected, it fills the
 * version label and wires three views to one click handler, which opens the user agreement page,
 * opens the contact page, or closes this page.
 */
package com.rendatec.originlive;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.rendatec.originlive.baclivev2.base.BacBaseActivity;
import com.rendatec.originlive.baclivev2.util.AppUtils;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;

/**
 * 关于页面
 *
 */
public class AboutUsActivity extends BacBaseActivity implements View.OnClickListener {
    /**
     * 用户服务条款
     */
    @ViewInject(R.id.about_us_user_migrate)
    TextView userAgreementView;
    /**
     * 联系我们
     */
    @ViewInject(R.id.about_us_contact_us)
    TextView contactUsView;
    /**
     * app版本名字
     */
    @ViewInject(R.id.about_us_version)
    TextView versionView;
    /**
     * 返回
     */
    @ViewInject(R.id.iv_back)
    ImageView backView;

    private void emptyInit() {

    }

    /**
     * Must run after ViewUtils.inject(this) in onCreate. The annotated fields are never assigned in this
     * class, so before that call they are still null.
     */
    private void bindClickListeners() {
        userAgreementView.setOnClickListener(this);
        contactUsView.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so each id here must match a view registered in
        // bindClickListeners; any other id does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                finish();
                break;
            case R.id.about_us_user_migrate:
                // The intents are built from ThreadUtils.getAppContext() as the package context,
                // while startActivity is called on this activity.
                startActivity(new Intent(ThreadUtils.getAppContext(), UserAgreementActivity.class));
                break;
            case R.id.about_us_contact_us:
                startActivity(new Intent(ThreadUtils.getAppContext(), ContactUsActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // This fills the @ViewInject fields, and versionView is read two lines later, so it must
        // come before setText.
        ViewUtils.inject(this);
        //获取版本号
        String versionName = AppUtils.getVersionName(ThreadUtils.getAppContext());
        Log.i("AboutUsActivity", versionName);
        // The label gets a V prefix, so a version name of 2.1.0 reads V2.1.0.
        versionView.setText("V" + versionName);

        emptyInit();
        bindClickListeners();
    }
}
