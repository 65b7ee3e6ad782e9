/*
 * Footer row for XListView. It inflates the footer layout and exposes three things the list
 * drives: content that can be collapsed to zero height or restored, a bottom margin that grows as
 * the user pulls up, and a state that selects either hint text or a loading indicator.
 */
package com.rendatec.originlive.baclivev2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendatec.originlive.R;

public class XListViewFooter extends LinearLayout {

    public XListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XListViewFooter(Context context) {
        super(context);
        initView(context);
    }

    /**
     * The view whose height and bottom margin carry the collapse and pull-up effects.
     */
    private View content;

    private View progressBar;
    private TextView hintView;
    private RelativeLayout loadingView;
    private Context context;

    private void initView(Context context) {
        this.context = context;
        LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context)
                .inflate(R.layout.xlistview_footer, null);
        addView(moreView);
        // The inflated row fills the footer's width and wraps its height.
        moreView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

        content = moreView.findViewById(R.id.xlistview_footer_content);
        progressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
        hintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
        loadingView=(RelativeLayout)moreView.findViewById(R.id.xlistview_footer_loading);
    }

    public void hideContent() {
        // The height is set to 0 while the view stays in the list, so the footer takes no space
        // without being removed.
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.height = 0;
        content.setLayoutParams(lp);
    }

    public void showContent() {
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        content.setLayoutParams(lp);
    }

    /**
     * The bottom margin is the current pull-up distance that XListView reads and animates.
     */
    public int getBottomMargin() {
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        return lp.bottomMargin;
    }

    /**
     * set bottom margin
     */
    public void setBottomMargin(int height) {
        // Negative heights are ignored, so a drag back past 0 leaves the last margin in place; the
        // spring-back scroll ends exactly at 0.
        if (height >= 0) {
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            lp.bottomMargin = height;
            content.setLayoutParams(lp);
        }
    }

    /**
     * Shows the no-more-data hint with the progress and loading views hidden; this is not one of
     * the states, so a later setState overwrites it.
     */
    public void setNoMoreTip() {
        hintView.setVisibility(INVISIBLE);
        progressBar.setVisibility(INVISIBLE);
        loadingView.setVisibility(INVISIBLE);
        hintView.setVisibility(VISIBLE);
        hintView.setText(R.string.empty_footer_data);
    }

    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_LOADING = 2;

    /**
     * Hides every indicator first, then shows only the one for the state; any unknown value is
     * treated like STATE_NORMAL.
     */
    public void setState(int state) {
        hintView.setVisibility(INVISIBLE);
        progressBar.setVisibility(INVISIBLE);

        hintView.setVisibility(INVISIBLE);
        loadingView.setVisibility(INVISIBLE);
        if (state == STATE_READY) {
            hintView.setVisibility(VISIBLE);
            hintView.setText(R.string.xlistview_footer_hint_ready);
        } else if (state == STATE_LOADING) {
            progressBar.setVisibility(VISIBLE);
            loadingView.setVisibility(VISIBLE);
        } else {
            hintView.setVisibility(VISIBLE);
            hintView.setText(R.string.xlistview_footer_hint_normal);
        }
    }
}
