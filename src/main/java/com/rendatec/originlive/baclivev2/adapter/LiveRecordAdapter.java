/*
 * Feeds a ListView with live records (LiveBean), one row each showing title, cover, relative
 * creation time and view count. getView reuses rows through a LiveRecordHolder tag and attaches
 * new share, delete and restart listeners bound to that row's bean. A delete tap goes from
 * DeleteRecordClickListener to showDeleteDialog, which keeps the dialog in confirmDialog so
 * DeleteConfirmListener can dismiss it. Sharing keeps its dialog in shareDialog the same way.
 */
package com.rendatec.originlive.baclivev2.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.bean.LiveBean;
import com.rendatec.originlive.baclivev2.dialog.DialogFactory;
import com.rendatec.originlive.baclivev2.util.DateUtils;
import com.rendatec.originlive.baclivev2.util.ImageOptions;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class LiveRecordAdapter extends BaseAdapter {
    /**
     * Has to be an Activity, because showDeleteDialog and the share listener cast it. The
     * no-argument constructor leaves it null.
     */
    Context context;
    Dialog shareDialog, confirmDialog;
    private ArrayList<LiveBean> liveBeans;

    public LiveRecordAdapter() {
        super();
    }

    public LiveRecordAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Each call builds a new dialog and listener and overwrites confirmDialog, so the confirm
     * button dismisses the most recently opened dialog.
     */
    void showDeleteDialog(String liveId) {
        confirmDialog = DialogFactory.showDeleteDialog((Activity) context, R.string.delete_live,
                new DeleteConfirmListener(this, liveId));
        confirmDialog.show();
    }

    public void setLiveBeans(ArrayList<LiveBean> liveBeans) {
        this.liveBeans = liveBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return liveBeans != null ? liveBeans.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return liveBeans != null ? liveBeans.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return liveBeans != null ? position : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveRecordHolder holder = null;
        if (convertView == null) {
            holder = new LiveRecordHolder(this);
            // Inflated from the application context with no parent.
            convertView = View.inflate(ThreadUtils.getAppContext(), R.layout.item_live_record, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.coverView = (ImageView) convertView.findViewById(R.id.iv_cover);
            holder.viewerNumView = (TextView) convertView.findViewById(R.id.tv_viewer_num);
            holder.shareButton = (ImageView) convertView.findViewById(R.id.iv_share);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_delete);
            holder.restartButton = (ImageView) convertView.findViewById(R.id.iv_restart_live);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (LiveRecordHolder) convertView.getTag();
        }

        LiveBean liveBean = liveBeans.get(position);

        holder.titleView.setText("" + liveBean.LiveName);
        ImageLoader.getInstance().displayImage("" + liveBean.PicUrl, holder.coverView,
                ImageOptions.getDefaultImageOptions());
        holder.timeView.setText("" + DateUtils.formatRelativeDate(liveBean.CreateTime));
        // When TotalPlayCount is empty the view-count text is left unchanged, so a reused row
        // keeps whatever it showed before.
        if (!TextUtils.isEmpty(liveBean.TotalPlayCount)) {
            // view_count is a format string that receives the count text.
            holder.viewerNumView.setText("" + String.format(context.getString(R.string.view_count), liveBean.TotalPlayCount));
        }
        // New listeners are made on every bind, so a reused row's buttons act on the bean it now
        // shows.
        holder.shareButton.setOnClickListener(new ShareRecordClickListener(this, liveBean));
        holder.deleteButton.setOnClickListener(new DeleteRecordClickListener(this, liveBean));
        holder.restartButton.setOnClickListener(new RestartLiveClickListener(this, liveBean));
        return convertView;
    }
}
