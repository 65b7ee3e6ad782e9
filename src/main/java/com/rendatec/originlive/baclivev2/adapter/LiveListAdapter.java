/*
 * Binds LiveInfo entries to full-width list rows that show the creation time and a cover image.
 * Row size is fixed in the constructor. getView inflates a row with a LiveListHolder when no
 * recycled view arrives; otherwise it reuses the holder stored in the view's tag. Unlike
 * LiveGridAdapter, it leaves the cover image's layout params as inflated.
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
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.bean.DeviceLiveResp.LiveInfo;
import com.rendatec.originlive.baclivev2.util.AppUtils;
import com.rendatec.originlive.baclivev2.util.ImageOptions;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;

import java.util.List;

public class LiveListAdapter extends BaseAdapter {
    private Context context;
    List<LiveInfo> liveList;
    AbsListView.LayoutParams itemLayoutParams;

    public LiveListAdapter(Context context) {
        this.context = context;
        int itemWidth = AppUtils.getScreenWidth(context);
        // Fixed row height of 140dp, which is 420 px at a density of 3.
        int itemHeight = AppUtils.dpToPx(140.0F);
        itemLayoutParams = new AbsListView.LayoutParams(itemWidth, itemHeight);
    }

    /**
     * Keeps the given list itself and redraws; a null list gives zero rows.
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
        // Throws if called while the list is null; positions come from getCount.
        return liveList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveListHolder holder;
        if (convertView == null) {
            holder = new LiveListHolder(this);
            LayoutInflater inflater = (LayoutInflater) ThreadUtils.getAppContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, which is why the row size is set explicitly just below.
            convertView = inflater.inflate(R.layout.item_live_lv, null);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.iv_live_cover);
            holder.moreImage = (ImageView) convertView.findViewById(R.id.iv_more);
            convertView.setLayoutParams(itemLayoutParams);
            convertView.setTag(holder);
        } else {
            holder = (LiveListHolder) convertView.getTag();
        }
        LiveInfo liveInfo = liveList.get(position);
        holder.timeText.setText(liveInfo.CreateTime);

        // A null or empty URL shows the logo; both branches set an image, so a recycled row does
        // not keep an old cover.
        if (liveInfo.PicUrl != null && !TextUtils.isEmpty(liveInfo.PicUrl)) {
            ImageLoader.getInstance()
                   .displayImage(liveInfo.PicUrl, holder.coverImage, ImageOptions.getDefaultImageOptions());

        }else{
            holder.coverImage.setImageResource(R.drawable.logo);
        }

        return convertView;
    }
}
