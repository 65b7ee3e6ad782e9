package com.rendatec.originlive;

import android.os.Bundle;
import android.widget.ImageView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.rendatec.originlive.baclivev2.base.BacBaseActivity;

/**
 * 联系我们页面
 *
 */
public class ContactUsActivity extends BacBaseActivity {
    /**
     * 返回按钮
     */
    @ViewInject(R.id.iv_back)
    ImageView backView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        ViewUtils.inject(this);

        // backView is read here, so this line must stay after ViewUtils.inject(this), which itself follows
        // setContentView.
        backView.setOnClickListener(new ContactUsClickListener(this));
    }
}
