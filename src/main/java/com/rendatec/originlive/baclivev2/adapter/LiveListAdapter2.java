/*
 * Feeds an expandable list from a list of SearchedLive groups, each holding its SearchedLiveData
 * entries in its data field. setLiveGroups swaps in the list and triggers a redraw, and the list
 * then asks for counts, group headers and child rows. Group 0 is titled as the live group, and its
 * rows are fully bound: tapping the cover opens the watch screen and tapping the more icon opens
 * the share popup. Later groups are titled as recordings. The view type methods keep the two kinds
 * of header and row from being recycled into each other.
 */
package com.rendatec.originlive.baclivev2.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.bean.SearchedLive;
import com.rendatec.originlive.baclivev2.bean.SearchedLiveData;
import com.rendatec.originlive.baclivev2.util.AppUtils;
import com.rendatec.originlive.baclivev2.util.ImageOptions;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveListAdapter2 extends BaseExpandableListAdapter {
	LayoutInflater inflater;
	/**
	 * Used to inflate headers, and cast to Activity by both click listeners, so the adapter must
	 * be built with an Activity.
	 */
	Context context;
	/**
	 * Null until setLiveGroups runs; until then getGroupCount reports zero groups and
	 * getChildrenCount zero children.
	 */
	private List<SearchedLive> liveGroups;

	public LiveListAdapter2(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 设置显示的数据
	 * @param dataList
	 */
	public void setLiveGroups(ArrayList<SearchedLive> dataList) {
		// Keeps the caller's list itself, so later changes to that list appear only after another
		// notifyDataSetChanged.
		this.liveGroups = dataList;
		this.notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		// Returns null, instead of throwing, when no list is set or when the group or its data is
		// null.
		if (liveGroups == null || liveGroups.get(groupPosition) == null || liveGroups.get(groupPosition).data == null) {
			return null;
		}
		return liveGroups.get(groupPosition).data.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		return childPosition;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		// Group 0 maps to type 0 and every later group to type 1, the compact rows. Every value
		// must stay below getChildTypeCount, which is 2.
		if (groupPosition == 0) {
			// group 0 contains full item views
			return 0;
		}
		return 1;
	}

	@Override
	public int getChildTypeCount() {

		return 2;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (groupPosition == 0) {

			ViewHolderFull holder;
			// A null convertView means there is nothing to recycle. Otherwise getChildType
			// guarantees the recycled row was built here as a full row, so the tag cast below
			// holds.
			if (convertView == null) {
				holder = new ViewHolderFull(this);
				convertView = View.inflate(ThreadUtils.getAppContext(),R.layout.home_listview_item, null);
				holder.titleText = (TextView) convertView.findViewById(R.id.title_tv);
				holder.viewerCountText = (TextView) convertView.findViewById(R.id.number_tv);
				holder.coverImage = (ImageView) convertView.findViewById(R.id.home_list_item_iv_in_live);
				holder.locationText = (TextView) convertView.findViewById(R.id.location_tv);
				holder.timeText = (TextView) convertView.findViewById(R.id.time_tv);
				holder.heatImage = (ImageView) convertView.findViewById(R.id.heat_iv);
				holder.likeCountText = (TextView) convertView.findViewById(R.id.heat_number_tv);
				holder.moreImage = (ImageView) convertView.findViewById(R.id.more_iv);
				holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.show_ll);
				convertView.setTag(holder);
			}
			else {
				holder = (ViewHolderFull) convertView.getTag();
			}

			// Indexes directly, without getChild's null checks, so it assumes the group and its
			// data are present.
			final SearchedLiveData data = liveGroups.get(groupPosition).data.get(childPosition);

			// A null or empty PicUrl falls back to the app logo, so a recycled row never keeps the
			// previous entry's cover.
			if (data.PicUrl != null && !TextUtils.isEmpty(data.PicUrl)) {

				ImageLoader.getInstance().displayImage(data.PicUrl, holder.coverImage, ImageOptions.getDefaultImageOptions());
			}
			else {
				holder.coverImage.setImageResource(R.drawable.logo);
			}

			if (!TextUtils.isEmpty("" + data.ConPlayCount)) {
				holder.viewerCountText.setText("" + data.ConPlayCount);
			}
			else {
				holder.viewerCountText.setText("0");
			}

			if (!TextUtils.isEmpty("" + data.LiveName)) {
				holder.titleText.setText(data.LiveName);
			}
			else {
				holder.titleText.setText("");
			}
			// A null or empty CreateTime clears the field rather than leaving a recycled row's old
			// time.
			String time =data.CreateTime;
			if (!TextUtils.isEmpty(time)) {
				holder.timeText.setText(time);
			}
			else {
				holder.timeText.setText("");
			}

			// Zero or negative counts show blank text; for example LikeCount 0 gives "", while 12
			// gives "12".
			if(data.LikeCount > 0) {
				holder.likeCountText.setText("" + data.LikeCount);
			}else {
				holder.likeCountText.setText("");
			}

			// New listeners on every bind make a recycled row act on its current entry, not on the
			// one it first showed.
			holder.coverImage.setOnClickListener(new WatchClickListener(this,data));
			holder.moreImage.setOnClickListener(new ShareClickListener(this,data,holder));
		}
		else {

			// Later groups inflate the same layout but keep it in a separate holder class,
			// matching child type 1.
			ViewHolderCompact holder;
			if (convertView == null) {
				holder = new ViewHolderCompact(this);
				convertView = View.inflate(ThreadUtils.getAppContext(),R.layout.home_listview_item, null);
				holder.titleText = (TextView) convertView.findViewById(R.id.title_tv);
				holder.viewerCountText = (TextView) convertView.findViewById(R.id.number_tv);
				holder.coverImage = (ImageView) convertView.findViewById(R.id.home_list_item_iv_in_live);
				holder.locationText = (TextView) convertView.findViewById(R.id.location_tv);
				holder.timeText = (TextView) convertView.findViewById(R.id.time_tv);
				holder.heatImage = (ImageView) convertView.findViewById(R.id.heat_iv);
				holder.likeCountText = (TextView) convertView.findViewById(R.id.heat_number_tv);
				holder.moreImage = (ImageView) convertView.findViewById(R.id.more_iv);
				holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.show_ll);
				convertView.setTag(holder);
			}
			else {
				holder = (ViewHolderCompact) convertView.getTag();
			}
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		if (liveGroups == null || liveGroups.get(groupPosition).data == null) {
			return 0;
		}
		return liveGroups.get(groupPosition).data.size();
	}

	@Override
	public Object getGroup(int groupPosition) {

		return liveGroups == null ? null : liveGroups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {

		return liveGroups == null ? 0 : liveGroups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {

		return groupPosition;
	}

	/**
	 * The live group's header is type 0 and every recordings header type 1, so a header is only
	 * recycled into one with the same title.
	 */
	@Override
	public int getGroupType(int groupPosition) {
		return groupPosition == 0 ? 0 : 1;
	}

	@Override
	public int getGroupTypeCount() {

		// Must exceed every getGroupType value. The list reads it once, when the adapter is set,
		// which is before any data, so it is fixed.
		return 2;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		GroupViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.group_item_head_view, null);
			holder = new GroupViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.numberView = (TextView) convertView.findViewById(R.id.tv_num);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_arrow);
			convertView.setTag(holder);
		}
		else {

			holder = (GroupViewHolder) convertView.getTag();
		}

		// The title depends only on position: position 0 reads as the live group, every other
		// position as recordings.
		holder.titleView.setText(groupPosition == 0 ? "正在直播" :  "我的直播录像");
		// Padding is given in dp and converted to pixels through AppUtils.dpToPx, and it is
		// reapplied on every bind.
		holder.titleView.setPadding(AppUtils.dpToPx(15.0F), AppUtils.dpToPx(10.0F),0, AppUtils.dpToPx(10.0F));
		holder.numberView.setPadding(0, AppUtils.dpToPx(14.0F), 0, 0);
		// Shows the group's entry total, the same number getChildrenCount returns for that group.
		holder.numberView.setText(""+liveGroups.get(groupPosition).data.size());

		if (isExpanded) {
			holder.arrowView.setBackgroundResource(R.drawable.icon_arrow_down);
		}
		else {
			holder.arrowView.setBackgroundResource(R.drawable.icon_arrow_up);
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {

		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		return true;
	}

}
