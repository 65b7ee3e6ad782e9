/*
 * Binds a list of LiveInfo to two-column grid cells that show the creation time and a cover image.
 * Cell sizes are computed once in the constructor from the screen width. getView inflates a cell
 * with a LiveGridHolder only when no recycled view is given; otherwise it rebinds the holder
 * stored in the view's tag.
 */
package com.rendatec.originlive.baclivev2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.bean.DeviceLiveResp.LiveInfo;
import com.rendatec.originlive.baclivev2.util.AppUtils;
import com.rendatec.originlive.baclivev2.util.ImageOptions;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;

import java.util.List;

public class LiveGridAdapter extends BaseAdapter {
    private Context context;
    List<LiveInfo> liveList;
    AbsListView.LayoutParams itemLayoutParams;
    RelativeLayout.LayoutParams imageLayoutParams;

    public LiveGridAdapter(Context context) {
        this.context = context;
        // Screen width minus 30dp of spacing, split between two columns; on a 1080 px screen where
        // dpToPx(30) gives 90, each cell is (1080 - 90) / 2 = 495 px wide.
        int itemWidth = (AppUtils.getScreenWidth(context) - AppUtils.dpToPx(30.0F)) / 2;
        // A square cover plus 46dp for the text row; if 46dp is 138 px, the example cell is 495 +
        // 138 = 633 px high.
        int itemHeight = AppUtils.dpToPx(46.0F) + itemWidth;
        itemLayoutParams = new AbsListView.LayoutParams(itemWidth, itemHeight);
        imageLayoutParams = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
    }

    /**
     * Keeps the given list itself, not a copy, and redraws; null shows an empty grid.
     */
    public void setLiveList(List<LiveInfo> liveList) {
        this.liveList = liveList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return liveList != null ? liveList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Assumes a non-null list, as callers only ask for positions below getCount.
        return liveList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        LiveGridHolder holder;
        if (convertView == null) {
            holder = new LiveGridHolder(this);
            LayoutInflater inflater = (LayoutInflater) ThreadUtils.getAppContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the cell size is applied through setLayoutParams below
            // rather than taken from the XML root.
            convertView = inflater.inflate(R.layout.item_live_gv, null);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.iv_live_cover);
            holder.moreImage = (ImageView) convertView.findViewById(R.id.iv_more);
            convertView.setLayoutParams(itemLayoutParams);
            holder.coverImage.setLayoutParams(imageLayoutParams);
            convertView.setTag(holder);
        } else {
            holder = (LiveGridHolder) convertView.getTag();
        }
        LiveInfo liveInfo = liveList.get(position);
        holder.timeText.setText(liveInfo.CreateTime);

        // A null or empty URL falls back to the logo; setting an image in both branches also
        // replaces what a recycled cell showed before.
        if (liveInfo.PicUrl != null && !TextUtils.isEmpty(liveInfo.PicUrl)) {
            ImageLoader.getInstance()
                   .displayImage(liveInfo.PicUrl, holder.coverImage, ImageOptions.getDefaultImageOptions());

        }else{
            holder.coverImage.setImageResource(R.drawable.logo);
        }

        return convertView;
    }
}
