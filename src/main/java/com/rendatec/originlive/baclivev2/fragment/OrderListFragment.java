/*
 * Shows one reserved live held in LiveInfoStore (name, place, time and cover image) and lets the
 * user open an action panel to share, delete, edit or start it. initParams copies the store into
 * liveInfo and the order fields, createView binds them to the views, and onActivityResult re-reads
 * the store and rebinds them when the edit screen started under request code 211 returns. Whether
 * the panel is open is tracked by the "popupselect" preference, which the panel button and taps on
 * the root view both read and flip. Starting hands the push address to MyLiveActivity; once
 * AppConfig reports the order started, onResume deletes the live on the server, clears the store,
 * cancels the alarm and resets the related preferences.
 */
package com.rendatec.originlive.baclivev2.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.rendatec.originlive.MyLiveActivity;
import com.rendatec.originlive.OrderLiveActivity;
import com.rendatec.originlive.R;
import com.rendatec.originlive.api.LiveApiClient;
import com.rendatec.originlive.alarmmanager.AlarmController;
import com.rendatec.originlive.baclivev2.base.BaseFragment;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.LiveInfo;
import com.rendatec.originlive.baclivev2.util.AppConfig;
import com.rendatec.originlive.baclivev2.util.BitmapUtils;
import com.rendatec.originlive.baclivev2.util.LiveInfoStore;
import com.rendatec.originlive.baclivev2.util.PrefsStore;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;
import com.rendatec.originlive.baclivev2.views.ConfirmDialog;
import com.rendatec.originlive.baclivev2.views.SharePopupHelper;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class OrderListFragment extends BaseFragment {

	@ViewInject(R.id.fragment_order_list)
	LinearLayout mOrderLive;
	@ViewInject(R.id.orderlist_delet_live)
	LinearLayout mDeletLive;
	@ViewInject(R.id.orderlist_shared_live)
	LinearLayout mSharedLive;
	@ViewInject(R.id.orderlist_editing_live)
	LinearLayout mEditingLive;
	@ViewInject(R.id.orderlist_start_live)
	LinearLayout mStartLive;
	@ViewInject(R.id.orderlist_tv_live_name)
	TextView mLiveName;
	@ViewInject(R.id.orderlist_tv_live_location)
	TextView mLiveLocation;
	@ViewInject(R.id.orderlist_tv_live_time)
	TextView mLiveTime;
	@ViewInject(R.id.orderlist_iv_live_img)
	ImageView mLiveImg;
	@ViewInject(R.id.orderlist_ll_select)
	LinearLayout mLl_select;
	@ViewInject(R.id.orderlist_iv_show_select)
	ImageView mIvShowselect;

	private String orderTitle;
	private String orderTime;
	private String orderAddress;
	private String orderImagePath;
	private IWXAPI wxApi;
	private LiveInfo liveInfo;
	PrefsStore prefs;
	private MyApplication app;
	private boolean popupSelected;
	private PopupWindow popupWindow;

	ConfirmDialog confirmDialog;

	private void dismissPopup() {
		if (popupWindow != null) {
			if (popupWindow.isShowing())
				popupWindow.dismiss();

			popupWindow = null;
		}
	}

	private void showDeleteDialog() {
		// Returning while a dialog is still showing keeps repeated taps from stacking a second
		// delete dialog over the first.
		if (confirmDialog != null && confirmDialog.isShowing()) {
			return;
		}
		confirmDialog = new ConfirmDialog(getActivity());
		confirmDialog.setContent("您确定要删除该预约直播吗?");
		confirmDialog.setCancelable(true);
		confirmDialog.setOkButton(android.R.string.ok,
				new OrderListDeleteListener(this));
		confirmDialog.setCancelButton(R.string.cancel,
				new OrderListCancelListener(this));
		confirmDialog.show();
	}

	@Override
	public View createView() {
		// Reads the fields set in initParams, so that must run first: app is used for the screen
		// width whenever a cover path is present.
		View view = View.inflate(ThreadUtils.getAppContext(),
				R.layout.fragment_order_list, null);
		ViewUtils.inject(this, view);
		mLiveName.setText(orderTitle);
		mLiveLocation.setText(orderAddress);
		mLiveTime.setText(orderTime);
		// TextUtils.isEmpty is true for null and "", so an empty stored path becomes null and the
		// share and edit extras never carry an empty string.
		if (!TextUtils.isEmpty(orderImagePath)) {
			int coverHeight = getResources().getDimensionPixelSize(
					R.dimen.order_cover_img_height);
			// The cover is decoded sampled to screen width by the dimen height, not at full size.
			mLiveImg.setImageBitmap(BitmapUtils.decodeSampledBitmap(
					orderImagePath, app.getScreenWidth(), coverHeight));
		} else {
			orderImagePath = null;
		}
		return view;
	}

	@Override
	public void initData() {
		super.initData();
		mIvShowselect.setOnClickListener(this);
		mDeletLive.setOnClickListener(this);
		mOrderLive.setOnClickListener(this);
		mSharedLive.setOnClickListener(this);
		mEditingLive.setOnClickListener(this);
		mStartLive.setOnClickListener(this);
	}

	@Override
	public void initParams() {
		super.initParams();
		// Clearing the started flag here means onResume only tears the order down after something
		// sets the flag again while this fragment exists.
		AppConfig.setOrderStarted(false);
		liveInfo = new LiveInfo();
		LiveInfoStore.getInstance().fillLiveInfo(liveInfo);
		prefs = new PrefsStore();
		wxApi = WXAPIFactory.createWXAPI(ThreadUtils.getAppContext(), "YOUR_WECHAT_APP_ID");
		// True means the panel is hidden and the next tap on the panel button will show it.
		prefs.putBoolean("popupselect", true);
		app = new MyApplication();
		orderTitle = LiveInfoStore.getInstance().getLiveName();
		orderTime = LiveInfoStore.getInstance().getMakeTime();
		orderAddress = LiveInfoStore.getInstance().getAddress();
		orderImagePath = LiveInfoStore.getInstance().getImagePath();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// returning from the edit screen: reload the stored order
		if (requestCode == 211) {
			LiveInfoStore.getInstance().fillLiveInfo(liveInfo);
			orderTitle = LiveInfoStore.getInstance().getLiveName();
			orderTime = LiveInfoStore.getInstance().getMakeTime();
			orderAddress = LiveInfoStore.getInstance().getAddress();
			orderImagePath = LiveInfoStore.getInstance().getImagePath();
			mLiveName.setText(orderTitle);
			mLiveLocation.setText(orderAddress);
			mLiveTime.setText(orderTime);
			if (!TextUtils.isEmpty(orderImagePath)) {
				int coverHeight = getResources().getDimensionPixelSize(
						R.dimen.order_cover_img_height);
				mLiveImg.setImageBitmap(BitmapUtils.decodeSampledBitmap(
						orderImagePath, app.getScreenWidth(), coverHeight));
			} else {
				orderImagePath = null;
			}
			// Closes the panel and restores the flag, so the next tap on the panel button opens it
			// again.
			mLl_select.setVisibility(View.GONE);
			prefs.putBoolean("popupselect", true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.orderlist_iv_show_select:
			// Toggle: with the flag true (panel hidden) the panel shows and the flag becomes
			// false; the next tap reads false, hides it and stores true.
			popupSelected = prefs.getBoolean("popupselect", false);
			if (popupSelected) {
				mLl_select.setVisibility(View.VISIBLE);
				prefs.putBoolean("popupselect", false);
			} else {
				mLl_select.setVisibility(View.GONE);
				prefs.putBoolean("popupselect", true);
			}

			break;
		case R.id.fragment_order_list:
			popupSelected = prefs.getBoolean("popupselect", false);
			// Tapping the root only closes an open panel (flag false); it never opens one.
			if (!popupSelected) {
				mLl_select.setVisibility(View.GONE);
				prefs.putBoolean("popupselect", true);
			}

			break;
		case R.id.orderlist_shared_live:
			// Popup width is the screen width divided by 2.5 and truncated by the cast, for
			// example 1080 / 2.5 = 432 pixels.
			new SharePopupHelper().show(getActivity(), mLl_select,
					(int) (app.getScreenWidth() / 2.5), liveInfo, wxApi,
					orderImagePath);

			break;
		case R.id.orderlist_delet_live:
			showDeleteDialog();
			break;
		case R.id.orderlist_editing_live:
			Intent editIntent = new Intent(ThreadUtils.getAppContext(),OrderLiveActivity.class);
			editIntent.putExtra("orderTitleStr", orderTitle);
			editIntent.putExtra("orderImagePath", orderImagePath);
			// as OrderListActivity does, so the edit replaces this live on the server
			editIntent.putExtra("orderliveID", liveInfo.getLiveID());
			// orderAddr is false only when the address equals this fixed literal; any other value,
			// including null, sends true.
			if(!"宇宙银河系地球村".equals(orderAddress)){
				editIntent.putExtra("orderAddr", true);
			}else{
				editIntent.putExtra("orderAddr", false);
			}
			prefs.putBoolean("isorderlist",true);
			// Request code 211 is the one onActivityResult checks to reload the store after
			// editing.
			startActivityForResult(editIntent, 211);
			break;
		case R.id.orderlist_start_live:
			Intent liveIntent = new Intent(ThreadUtils.getAppContext(),MyLiveActivity.class);
			liveIntent.putExtra("pushAddr", liveInfo.getPushAddr());
			liveIntent.putExtra("orderImagePath", orderImagePath);
			// MyLiveActivity reports the live's status under the app's live id, as OrderListActivity
			// sets it before it starts a reserved live.
			MyApplication.getInstance().setLiveTitle(LiveInfoStore.getInstance().getLiveId());
			startActivity(liveIntent);
			break;
		case R.id.share_case_close:
			dismissPopup();
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(AppConfig.isOrderStarted()){
			// Runs on every resume while the started flag is set, so the server delete, store
			// clear and alarm cancel may repeat until the flag is cleared.
			prefs.putBoolean("alarm", false);
			LiveApiClient.getInstance().deleteLive(null, "del_live", LiveInfoStore.getInstance().getLiveId());
			LiveInfoStore.getInstance().clearLiveInfo();
			AlarmController.getInstance().cancelAlarm(ThreadUtils.getAppContext());
			prefs.putBoolean("orderstate", false);
		}
	}
}
