/*
 * Profile screen: shows the avatar saved under the "iconpath" preference, a settings button, and a
 * grid/list switch over a two-page ViewPager, and asks the server for this device's videos when
 * its views are set up. The settings screen is started under request code 501; on return the
 * avatar is read from AppConfig, redrawn and saved back to the preference so createView picks it
 * up next time. switchPage moves the radio buttons, their drawables and the pager to the index
 * held in the static currentPage, which every instance of this fragment shares. The video list
 * request posts asynchronously and hands its result to DeviceLiveCallback.
 */
package com.rendatec.originlive.baclivev2.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.rendatec.originlive.R;
import com.rendatec.originlive.SettingActivity;
import com.rendatec.originlive.baclivev2.adapter.LiveGridAdapter;
import com.rendatec.originlive.baclivev2.adapter.LiveListAdapter;
import com.rendatec.originlive.baclivev2.base.BaseFragment;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.personal.PersonalGridPage;
import com.rendatec.originlive.baclivev2.personal.PersonalListPage;
import com.rendatec.originlive.baclivev2.personal.PersonalPage;
import com.rendatec.originlive.baclivev2.util.AppConfig;
import com.rendatec.originlive.baclivev2.util.BitmapUtils;
import com.rendatec.originlive.baclivev2.util.PrefsStore;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;
import com.rendatec.originlive.baclivev2.views.MyRadioButton;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.util.ArrayList;
import java.util.List;

public class Personalfragment extends BaseFragment {
	@ViewInject(R.id.personal_iv_setting)
	ImageView settingButton;
	@ViewInject(R.id.personal_iv_myhead)
	ImageView headImage;
	@ViewInject(R.id.personal_select_rg)
	RadioGroup typeGroup;
	@ViewInject(R.id.personal_select_rb_grid)
	MyRadioButton gridRadio;
	@ViewInject(R.id.personal_select_rb_list)
	MyRadioButton listRadio;
	@ViewInject(R.id.personal_list_viewpager)
	ViewPager viewPager;
	@ViewInject(R.id.gv_lives)
	GridView gridView;
	@ViewInject(R.id.lv_lives)
	ListView listView;

	private final OkHttpClient httpClient = new OkHttpClient();

	List<PersonalPage> pageList;

	LiveGridAdapter gridAdapter;
	LiveListAdapter listAdapter;

	/**
	 * Static, so the chosen layout (0 grid, 1 list) survives this fragment being recreated; values
	 * other than 0 and 1 make switchPage do nothing.
	 */
	public static int currentPage = 0;

	MultipartBuilder multipartBuilder = new MultipartBuilder()
			.type(MultipartBuilder.FORM);

	@Override
	public View createView() {
		View view = View.inflate(ThreadUtils.getAppContext(),
				R.layout.fragment_personal, null);
		ViewUtils.inject(this, view);
		PrefsStore prefs = new PrefsStore();
		String iconPath = prefs.getString("iconpath", null);
		if (!TextUtils.isEmpty(iconPath)) {
			// The path is kept as the view tag alongside the 50 by 50 sampled bitmap drawn from
			// it.
			headImage.setTag(iconPath);
			headImage.setImageBitmap(BitmapUtils.decodeSampledBitmap(iconPath,
					50, 50));
		}
		viewPager.setAdapter(new PersonalPagerAdapter(this));
		gridAdapter = new LiveGridAdapter(getActivity());
		listAdapter = new LiveListAdapter(getActivity());
		gridView.setAdapter(gridAdapter);
		listView.setAdapter(listAdapter);
		return view;
	}

	@Override
	public void initData() {
		super.initData();
		settingButton.setOnClickListener(this);
		typeGroup.setOnCheckedChangeListener(new PersonalLayoutListener(this));
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	@Override
	public void initViews() {
		loadVodList();
	}

	@Override
	public void initParams() {
		super.initParams();
		pageList = new ArrayList<>();
		// Grid first and list second, matching indices 0 and 1 in switchPage and the pager.
		pageList.add(new PersonalGridPage(this));
		pageList.add(new PersonalListPage(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// returning from the settings screen: refresh the head image
		if (requestCode == 501) {
			// The new path is taken from AppConfig, not from the result Intent, so resultCode and
			// data are ignored.
			String iconPath = AppConfig.getAvatarPath();
			System.out.println("iconPath-->" + iconPath);
			if (!TextUtils.isEmpty(iconPath)) {
				headImage.setTag(iconPath);
				headImage.setImageBitmap(BitmapUtils.decodeSampledBitmap(
						iconPath, 50, 50));
				PrefsStore prefs = new PrefsStore();
				// Saving only a non-empty path means an empty result leaves the previous avatar in
				// place.
				prefs.putString("iconpath", iconPath);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal_iv_setting:
			Intent intent = new Intent(ThreadUtils.getAppContext(),
					SettingActivity.class);
			startActivityForResult(intent, 501);
			break;
		}
	}

	private static final MediaType PNG_MEDIA_TYPE = MediaType
			.parse("image/png");

	final void switchPage() {
		// Each case checks one radio button and swaps the two drawables so the selected mode shows
		// its plain icon and the other its hover icon.
		switch (currentPage) {
		case 0:
			gridRadio.setChecked(true);
			gridRadio.setButtonDrawable(R.drawable.blocklist);
			listRadio.setButtonDrawable(R.drawable.list_hover);
			viewPager.setCurrentItem(0);
			break;
		case 1:
			listRadio.setChecked(true);
			listRadio.setButtonDrawable(R.drawable.list);
			gridRadio.setButtonDrawable(R.drawable.blocklist_hover);
			viewPager.setCurrentItem(1);
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void loadVodList() {

		OkHttpClient client = new OkHttpClient();

		// Asks for the first page only: five items starting at offset 0, keyed by the device id
		// held in MyApplication.
		RequestBody formBody = new FormEncodingBuilder()
				.add("cmd", "get_vod_by_deviceID")
				.add("deviceID", MyApplication.deviceId)
				.add("pageSize", "5")
				.add("pageStart", "0").build();
		Request request = new Request.Builder()
				.url("http://api.example:80/live_api.action").post(formBody).build();
		// enqueue returns at once and OkHttp runs the call on its own worker thread, so
		// DeviceLiveCallback is not called on the UI thread.
		client.newCall(request).enqueue(new DeviceLiveCallback(this));
	}
}
