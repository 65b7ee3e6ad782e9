/*
 * Pull-down header for XListView: a container added with height 0 whose height the list drives
 * upward, holding an arrow, hint text and progress bar that switch between three states. Bottom
 * gravity keeps the content at the header's lower edge, so it is revealed from the bottom as the
 * height grows. setState compares the new state with the last one to choose the arrow animation,
 * so the arrow flips only on real transitions.
 */
package com.rendatec.originlive.baclivev2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rendatec.originlive.R;

public class XListViewHeader extends LinearLayout {
    private LinearLayout container;
    private ImageView arrowImage;
    private ProgressBar progressBar;
    private TextView hintText;
    /**
     * The last applied state; setState compares against it to choose the arrow animation and to
     * skip repeated calls.
     */
    private int state = STATE_NORMAL;
    private Animation rotateUp;
    private Animation rotateDown;
    /**
     * Duration of each arrow flip in milliseconds.
     */
    private final int rotateDuration = 180;

    public XListViewHeader(Context context) {
        super(context);
        initView(context);
    }

    public XListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // 初始同样是隐藏界面
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 0);
        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
        addView(container, lp);
        // Bottom gravity pins the content to the lower edge while the container is shorter than
        // the content.
        setGravity(Gravity.BOTTOM);

        // These lookups search this view, which finds the ids inside the inflated container added
        // just above.
        arrowImage = (ImageView) findViewById(R.id.xlistview_header_arrow);
        hintText = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);

        // The rotation runs from 0 to -180 degrees about the arrow's centre, and fillAfter keeps
        // the arrow flipped after the animation ends.
        rotateUp = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setDuration(rotateDuration);
        rotateUp.setFillAfter(true);
        rotateDown = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setDuration(rotateDuration);
        rotateDown.setFillAfter(true);
    }

    /**
     * Returns the laid-out height, which catches up with setVisiableHeight only after the next
     * layout pass.
     */
    public int getVisiableHeight() {
        return container.getHeight();
    }

    /**
     * set header view's state
     */
    public void setState(int state) {
        // The early return keeps each move event of a drag from restarting the arrow animation.
        if (state == this.state)
            return;

        if (state == STATE_REFRESHING) { // show progress
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else { // show arrow image
            arrowImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }
        switch (state) {
            case STATE_NORMAL:
                // Leaving ready turns the arrow back with an animation, while leaving refreshing
                // just clears it, because the arrow was hidden during the refresh.
                if (this.state == STATE_READY) {
                    arrowImage.startAnimation(rotateDown);
                }
                if (this.state == STATE_REFRESHING) {
                    arrowImage.clearAnimation();
                }
                hintText.setText(R.string.xlistview_header_hint_normal);
                break;
            case STATE_READY:
                if (this.state != STATE_READY) {
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(rotateUp);
                    hintText.setText(R.string.xlistview_header_hint_ready);
                }
                break;
            case STATE_REFRESHING:
                hintText.setText(R.string.xlistview_header_hint_loading);
                break;
            default:
        }

        this.state = state;
    }

    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_REFRESHING = 2;

    public void setVisiableHeight(int height) {
        // Negative heights clamp to 0; e.g. -10 collapses the header completely.
        if (height < 0)
            height = 0;
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        lp.height = height;
        container.setLayoutParams(lp);
    }

}
