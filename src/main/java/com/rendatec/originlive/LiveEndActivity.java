/*
 * Shows the end-of-broadcast summary. It reads the duration, viewer count and rose count from the
 * starting intent, sets the stored avatar as the background image, and hands the confirm button to
 * LiveEndClickListener.
 */
package com.rendatec.originlive;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rendatec.originlive.baclivev2.base.BacBaseActivity;
import com.rendatec.originlive.baclivev2.util.ImageOptions;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;

public class LiveEndActivity extends BacBaseActivity {
    @ViewInject(R.id.live_end_time)
    TextView liveTimeView;
    @ViewInject(R.id.live_end_looked_at)
    TextView lookedAtView;

    @ViewInject(R.id.tv_received_rose_count)
    TextView roseCountView;

    @ViewInject(R.id.live_end_confirm)
    Button confirmButton;

    @ViewInject(R.id.live_background)
    ImageView backgroundView;

    private String avatarPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so its value is already in place when the base onCreate runs.
        tintStatusBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_end);
        setTranslucentStatusBar();
        ViewUtils.inject(this);

        Intent intent = getIntent();
        String person = intent.getStringExtra("Person");
        //收到的花
        String roseCount = intent.getStringExtra("received_rose_count");

        avatarPath = SharedPrefs.getString("avatar_path", "");
        // With no stored avatar path, the image view keeps whatever the layout gave it.
        if (!TextUtils.isEmpty(avatarPath)) {
            ImageLoader.getInstance().displayImage(avatarPath, backgroundView, ImageOptions.getAvatarOptions());
        }

        final String liveTime = intent.getStringExtra("livetime");
        if (liveTime != null) {
            liveTimeView.setText(liveTime);
        }

        if (person != null) {
            // A Person extra of 12 shows as "12 人看过"; a missing extra leaves the layout's text.
            lookedAtView.setText(person + " 人看过");
        }
        //收到的花显示出来
        if (!TextUtils.isEmpty(roseCount)) {
            roseCountView.setText(roseCount);
        }
        //玫瑰数目，不显示
        roseCountView.setVisibility(View.GONE);

        confirmButton.setOnClickListener(new LiveEndClickListener(LiveEndActivity.this));
    }
}
