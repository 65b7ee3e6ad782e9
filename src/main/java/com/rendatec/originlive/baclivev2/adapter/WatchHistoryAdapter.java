/*
 * Shows the watch history as list rows with title, avatar, cover, time and a delete button. Each
 * bind attaches an OpenLiveClickListener to the row and a DeleteClickListener to the button. Both
 * listeners reach back into this adapter for its context, and the delete listener stores the
 * dialog it opens in the dialog field. One branch of getView hides the info block and shows an
 * empty-state layout instead.
 */
package com.rendatec.originlive.baclivev2.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.bean.LiveBean;
import com.rendatec.originlive.baclivev2.util.ImageOptions;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;

import java.util.List;

public class WatchHistoryAdapter extends BaseAdapter {
    /**
     * Package-private so the click listeners can cast it to an Activity; it must be one for them
     * to work.
     */
    Context context;
    List<LiveBean> liveList;
    /**
     * The confirmation most recently opened by a DeleteClickListener; each delete tap replaces it.
     */
    Dialog dialog;

    public WatchHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setLiveList(List<LiveBean> liveList) {
        this.liveList = liveList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return liveList != null ? liveList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing when no list is set.
        return liveList != null ?
                liveList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return liveList != null ? position : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        WatchHistoryHolder holder;
        if (convertView == null) {
            holder = new WatchHistoryHolder();
            // Inflated from the application context, so the row does not take the hosting
            // activity's theme.
            convertView = View.inflate(ThreadUtils.getAppContext(), R.layout.item_watch_history, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.iv_cover);
            holder.headImage = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_delete);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.emptyLayout = (RelativeLayout) convertView.findViewById(R.id.rl_empty);
            holder.infoLayout = (RelativeLayout) convertView.findViewById(R.id.rl_infos);
            convertView.setTag(holder);
        } else {
            holder = (WatchHistoryHolder) convertView.getTag();
        }

        LiveBean liveBean = liveList.get(position);
        // When this holds, the info block is hidden, the empty layout is shown and nothing else is
        // bound.
        if (liveList.size() == 1 && liveBean.LiveID.equals(-1)) {
            holder.infoLayout.setVisibility(View.GONE);
            holder.emptyLayout.setVisibility(View.VISIBLE);
        }else{
            holder.infoLayout.setVisibility(View.VISIBLE);
            holder.emptyLayout.setVisibility(View.GONE);
            // Adding an empty string turns a null name into the text "null".
            holder.titleText.setText(liveBean.LiveName + "");
            // Images fall back to local drawables when URLs are empty, which also overwrites
            // whatever a recycled row showed.
            if(!TextUtils.isEmpty(liveBean.HeadPic_Url)) {
                ImageLoader.getInstance().displayImage(liveBean.HeadPic_Url + "", holder.headImage, ImageOptions.getAvatarOptions());
            }else {
                holder.headImage.setImageResource(R.drawable.default_avatar_fourarc);
            }
            if(!TextUtils.isEmpty(liveBean.PicUrl)) {
                ImageLoader.getInstance().displayImage(liveBean.PicUrl + "", holder.coverImage, ImageOptions.getDefaultImageOptions());
            }else {
                holder.coverImage.setImageResource(R.drawable.icon_default_blue);
            }
            holder.timeText.setText(liveBean.CreateTime + "");
            // New listeners are made on every bind, so a recycled row acts on the bean it now
            // shows rather than the one it was built for.
            convertView.setOnClickListener(new OpenLiveClickListener(this, liveBean));

            holder.deleteButton.setOnClickListener(new DeleteClickListener(this, liveBean));
        }
        return convertView;
    }
}
