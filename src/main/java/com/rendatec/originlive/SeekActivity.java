/*
 * Searches live streams by keyword. Each edit of the search box can request keyword suggestions,
 * which are shown in a list. Picking a suggestion, or pressing the start button, posts a live-list
 * search that SearchResultsCallback handles. Both requests are form POSTs to the same endpoint,
 * and each is answered asynchronously by a callback built with this activity. The itemSelected
 * flag links onItemClick and SeekTextWatcher, so filling in a picked suggestion does not start
 * another suggestion request.
 */
package com.rendatec.originlive;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.rendatec.originlive.baclivev2.adapter.LiveListAdapter2;
import com.rendatec.originlive.baclivev2.base.BacBaseActivity;
import com.rendatec.originlive.baclivev2.bean.SearchedLiveResultResp;
import com.rendatec.originlive.baclivev2.util.KeyboardUtils;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SeekActivity extends BacBaseActivity implements OnClickListener, OnItemClickListener {
	
	@ViewInject(R.id.seek_et_seektext)
	EditText  seekText;
	
	@ViewInject(R.id.seek_back)
	ImageView backButton;
	
	@ViewInject(R.id.seek_iv_start)
	ImageView startButton;
	
	@ViewInject(R.id.seek_iv_clean_seektext)
	ImageView clearButton;
	
	@ViewInject(R.id.ll_empty_data)
	LinearLayout emptyLayout;
	
	@ViewInject(R.id.tv_go_home)
	TextView   goHomeView;
	
	@ViewInject(R.id.lv_auto_match_words)
	ListView   matchListView;
	
	@ViewInject(R.id.exlv_search_results)
	ExpandableListView   resultListView;
	
	@ViewInject(R.id.fl_results)
	FrameLayout   resultLayout;
	
	List mRecordList;
	
	List<List> mLists;
	
	List      liveList;
	
	List      playingList;
	
	SearchMatchAdapter    matchAdapter;
	
	LiveListAdapter2 liveAdapter;
	
	private String[]   groupNames;
	
	/**
	 * Backs matchAdapter: initViews passes this same list instance to SearchMatchAdapter, and
	 * onItemClick reads it by the clicked position, so its order must match what the suggestion
	 * list shows.
	 */
	List<String> keywords = new ArrayList<String>();
	
	/**
	 * Set by onItemClick just before it calls setText, so the text change this causes starts no
	 * suggestion request; SeekTextWatcher clears it again.
	 */
	boolean    itemSelected   = false;
	
	SearchedLiveResultResp searchResult = new SearchedLiveResultResp();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seek);
		// Fills every @ViewInject field, so initViews and bindListeners, which dereference those
		// views, must run after this call.
		ViewUtils.inject(this);
		initViews();
		bindListeners();
	}

	/**
	 * A new OkHttpClient is built per call. The reply arrives asynchronously in
	 * SearchKeywordsCallback, so replies to fast typing can come back in any order.
	 */
	final void searchKeywords(String key){
		OkHttpClient httpClient = new OkHttpClient();
		// The cmd field picks the operation on the shared endpoint, and key is sent exactly as the
		// caller passes it.
		RequestBody formBody    = new FormEncodingBuilder().add("cmd", "search_all_keys").add("key", key).build();
		Request     request     = new Request.Builder().url("http://live.example:80/live_pt.action").post(formBody).build();
		Call        call        = httpClient.newCall(request);
		
		// enqueue returns at once and the request runs off the main thread; the callback keeps a
		// reference to this activity.
		call.enqueue(new SearchKeywordsCallback(this));
	}
	
	private void bindListeners() {
		matchListView.setOnItemClickListener(this);
		backButton.setOnClickListener(this);
		startButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		goHomeView.setOnClickListener(this);
		
		resultLayout.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				KeyboardUtils.hideKeyboardFromView(SeekActivity.this, seekText);
				// Returning false leaves the touch unconsumed, so it still reaches the results
				// views and hiding the keyboard does not swallow their taps or scrolling.
				return false;
			}
		});
		
		// Each non-blank edit asks for suggestions; the change made by picking one asks for none.
		seekText.addTextChangedListener(new SeekTextWatcher(this));
	}

	/**
	 * Same endpoint as searchKeywords but with cmd search_live_list; SearchResultsCallback receives
	 * the result.
	 */
	private void searchLiveList(String key){
		OkHttpClient httpClient = new OkHttpClient();
		// Besides cmd and key, this form carries a fixed submit value that the suggestion request
		// does not send.
		RequestBody formBody    = new FormEncodingBuilder().add("cmd", "search_live_list").add("key", key).add("submit", "搜索直播").build();
		Request     request     = new Request.Builder().url("http://live.example:80/live_pt.action").post(formBody).build();
		Call        call        = httpClient.newCall(request);
		
		call.enqueue(new SearchResultsCallback(this));
	}
	
	private void initViews() {
		
		liveAdapter = new LiveListAdapter2(this);
		
		resultListView.setAdapter(liveAdapter);
		
		groupNames = new String[]{"我的直播录像", "正在直播"};
		
		mRecordList = new ArrayList();
		
		mLists = new ArrayList();
		
		liveList = new ArrayList();
		
		playingList = new ArrayList();
		
		seekText.setFocusable(true);
		seekText.setFocusableInTouchMode(true);
		// Focus is taken here so that the delayed showSoftInput below has a focused target.
		seekText.requestFocus();
		
		
		// The adapter shares the keywords list instead of copying it, so changes to that list are
		// what the suggestion view shows.
		matchAdapter = new SearchMatchAdapter(this, keywords);
		matchListView.setAdapter(matchAdapter);
		
		// The 100 ms delay lets the focused EditText attach before the keyboard is requested. The
		// task runs on the Timer's own thread, not the main thread, and ends that thread when
		// done.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) seekText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(seekText, 0);
				timer.cancel();
			}
		}, 100);
	}
	
	/**
	 * Expands each group the adapter reports at the time of the call. For example, with a count of
	 * 2 it calls expandGroup(0) and expandGroup(1); groups that appear later stay collapsed until
	 * this runs again.
	 */
	final void expandAllGroups (){
		if (liveAdapter != null) {
			int num = liveAdapter.getGroupCount();
			for (int i = 0; i < num; i++) {
				resultListView.expandGroup(i);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.seek_back: {
				finish();
				break;
			}
			
			case R.id.seek_iv_start:

				// The suggestion list is hidden before the text is checked, so it goes away even
				// when only the empty-keyword toast follows.
				matchListView.setVisibility(View.GONE);
				// The text is trimmed before both the check and the search, so "  news " searches
				// for "news" and an entry of only spaces gets the toast.
				if (!TextUtils.isEmpty(seekText.getText().toString().trim())) {
					searchLiveList(seekText.getText().toString().trim());
				} else {
					Toast.makeText(SeekActivity.this, R.string.keywords_cannot_empty, Toast.LENGTH_SHORT).show();
				}
				
				break;
			
			case R.id.seek_iv_clean_seektext: {
				// The resulting empty text is blank, so this edit requests no suggestions.
				seekText.setText("");
				break;
			}
			
			case R.id.tv_go_home: {
				// 401 is a custom result code for the caller's onActivityResult, not one of the
				// Activity.RESULT_ constants.
				setResult(401);
				finish();
				break;
			}
			
			default:
				break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		itemSelected = true;
		seekText.setText(keywords.get(position));
		matchListView.setVisibility(View.GONE);
		// The picked keyword is searched as stored, without the trim the start button applies.
		searchLiveList(keywords.get(position));
		KeyboardUtils.hideKeyboardFromView(this, seekText);
	}
}
