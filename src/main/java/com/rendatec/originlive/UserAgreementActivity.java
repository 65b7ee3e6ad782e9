/*
 * Shows the user agreement layout with a back button that closes the screen.
 */
package com.rendatec.originlive;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.rendatec.originlive.baclivev2.base.BacBaseActivity;

/**
 * 用户服务条款页面
 *
 */
public class UserAgreementActivity extends BacBaseActivity implements View.OnClickListener {
    /**
     * 返回按钮
     */
    @ViewInject(R.id.iv_back)
    ImageView backView;

    /**
     * Only the back view registers this listener, so any click here just finishes.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        // Runs after setContentView so R.id.iv_back is in the layout; backView is used on the next
        // line, so it must be set by then.
        ViewUtils.inject(this);
        backView.setOnClickListener(this);
    }
}
