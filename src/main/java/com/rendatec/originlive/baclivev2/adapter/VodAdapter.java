/*
 * Feeds a ListView with recorded videos (VodNodeBean), one row each showing title, cover, creation
 * time, location and play count. Tapping a row hands the node to PageNavigator.startRecording.
 * Tapping the row's more button opens a popup menu through showPopupMenu, and its share and delete
 * entries use VodShareClickListener and VodDeleteClickListener. Those listeners read popupWindow
 * and shareDialog on this adapter, so showPopupMenu has to run before either entry is tapped.
 */
package com.rendatec.originlive.baclivev2.adapter;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.bean.VodNodeBean;
import com.rendatec.originlive.baclivev2.util.AppUtils;
import com.rendatec.originlive.baclivev2.util.ImageOptions;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class VodAdapter extends BaseAdapter {
    /**
     * The item and share listeners cast this to Activity. It is null when the no-argument
     * constructor is used.
     */
    Context context;
    View popupView;
    PopupWindow popupWindow;
    Dialog shareDialog;
    private ObjectAnimator slideAnimator;
    private ArrayList<VodNodeBean> vodNodes;

    public VodAdapter() {
        super();
    }

    public VodAdapter(Context context) {
        super();
        this.context = context;
    }

    /**
     * Each call inflates a new 150 by 63 dp menu and PopupWindow and overwrites popupWindow, so
     * later dismissals act on the newest one.
     */
    final void showPopupMenu(VodNodeBean vodNode, View clickedView) {
        popupView = LayoutInflater.from(ThreadUtils.getAppContext()).inflate(R.layout.pop_my_videos, null);
        popupView.findViewById(R.id.tv_share).setOnClickListener(new VodShareClickListener(this, vodNode));
        popupView.findViewById(R.id.tv_delete).setOnClickListener(new VodDeleteClickListener(this, vodNode));
        popupWindow = new PopupWindow(popupView, AppUtils.dpToPx(150.0F), AppUtils.dpToPx(63.0F));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // With focusable and outside-touchable set, a background drawable lets a touch outside the
        // popup close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        //获取在当前窗口内的绝对坐标
        clickedView.getLocationOnScreen(location);
        // Places the popup's right edge 7 dp right of the button's left edge, and its top 7 dp
        // above the button. At 3x density with the button at x=900, y=400: x = 900 - 450 + 21 =
        // 471 and y = 400 - 21 = 379.
        popupWindow.showAtLocation(clickedView,
                Gravity.NO_GRAVITY,
                location[0] - popupWindow.getWidth() + AppUtils.dpToPx(7.0F),
                location[1] - AppUtils.dpToPx(7.0F));

        // Slides the menu content in from 150 dp to the right, its full width, to its resting
        // place over 200 ms.
        slideAnimator = ObjectAnimator.ofFloat(popupView, View.TRANSLATION_X, AppUtils.dpToPx(150.0F), 0.0F).setDuration(200L);
        slideAnimator.start();
    }

    public void setVodNodes(ArrayList<VodNodeBean> vodNodes) {
        this.vodNodes = vodNodes;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return vodNodes != null ? vodNodes.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return vodNodes != null ? vodNodes.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return vodNodes != null ? position : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VodHolder holder = null;
        if (convertView == null) {
            holder = new VodHolder(this);
            convertView = View.inflate(ThreadUtils.getAppContext(), R.layout.item_my_video, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.coverView = (ImageView) convertView.findViewById(R.id.iv_cover);
            holder.viewerNumView = (TextView) convertView.findViewById(R.id.tv_viewer_num);
            holder.moreButton = (ImageView) convertView.findViewById(R.id.more_iv);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_addr);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.emptyLayout = (RelativeLayout) convertView.findViewById(R.id.rl_empty);
            convertView.setTag(holder);
        } else {
            holder = (VodHolder) convertView.getTag();
        }

        VodNodeBean vodNode = vodNodes.get(position);

        holder.titleView.setText("" + vodNode.live_name);
        // Uses vod_capture_pic_url, falling back to live_pic_url when it is null or empty.
        // VodShareClickListener picks the share image the same way.
        String coverPicUrl = TextUtils.isEmpty(vodNode.vod_capture_pic_url) ? vodNode.live_pic_url : vodNode.vod_capture_pic_url;
        ImageLoader.getInstance().displayImage("" + coverPicUrl, holder.coverView, ImageOptions.getDefaultImageOptions());
        holder.timeView.setText("" + vodNode.creat_time);
        // An empty location clears the address, so a recycled row drops the previous row's.
        if (!TextUtils.isEmpty(vodNode.location)) {
            holder.addressView.setText("" + vodNode.location);
        } else {
            holder.addressView.setText("");
        }
        // Prefixing "" makes the string non-empty even for null (shown as "null"), so the count is
        // set on every bind.
        if (!TextUtils.isEmpty("" + vodNode.live_con_play)) {
            holder.viewerNumView.setText("" + vodNode.live_con_play);
        }

        // Listeners are replaced on every bind, so a reused row acts on the node it now shows.
        convertView.setOnClickListener(new VodItemClickListener(this, vodNode));
        holder.moreButton.setOnClickListener(new VodMoreClickListener(this, vodNode));
        return convertView;
    }
}
