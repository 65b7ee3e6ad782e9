package com.rendatec.originlive;

import android.os.Bundle;
import android.widget.ImageView;

import com.b.a.d_2;
import com.b.a.f.a.d;
import com.rendatec.originlive.baclivev2.base.BacBaseActivity;

/**
 * 联系我们页面
 *
 */
public class ContactUsActivity extends BacBaseActivity {
    /**
     * 返回按钮
     */
    @d(a = R.id.iv_back)
    ImageView backView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        d_2.a(this);

        // backView is read here, so this line must stay after d_2.a(this), which itself follows
        // setContentView.
        backView.setOnClickListener(new ContactUsClickListener(this));
    }
}
