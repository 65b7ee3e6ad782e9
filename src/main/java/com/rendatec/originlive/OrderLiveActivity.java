/*
 * A form that creates or edits a scheduled live stream. It collects a title, an optional location,
 * a cover image and a start time from five wheels. onCreate builds the wheels, and onStart does
 * two jobs: it registers the location listener and starts the location helper, and the first time
 * only it fills the form from the intent extras. onStop undoes the location work. The cover is
 * chosen through a chooser dialog that leads to a camera result (7) or a content pick (8), then to
 * the crop screen (9); the cropped path ends up in the cover view's tag. The finish button checks
 * the title and time, then hands the shared handler to LiveApiClient.createLive.
 */
package com.rendatec.originlive;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rendatec.originlive.api.LiveApiClient;
import com.rendatec.originlive.baclivev2.base.BacBaseActivity;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.StartLiveBean;
import com.rendatec.originlive.baclivev2.dialog.DialogFactory;
import com.rendatec.originlive.baclivev2.location.LocationHelper;
import com.rendatec.originlive.baclivev2.util.AppUtils;
import com.rendatec.originlive.baclivev2.util.BitmapUtils;
import com.rendatec.originlive.baclivev2.util.ImageUtils;
import com.rendatec.originlive.baclivev2.util.PrefsStore;
import com.rendatec.originlive.baclivev2.util.TimeUtils;
import com.rendatec.originlive.baclivev2.util.ToastUtils;
import com.rendatec.originlive.baclivev2.views.cropimage.CropImage;
import com.baidu.location.BDLocationListener;
import com.ui.wheelview.WheelView;
import com.ui.wheelview.adapters.NumericWheelAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Calendar;

public class OrderLiveActivity extends BacBaseActivity implements View.OnClickListener {
    
	EditText titleEdit = null;
    TextView positionText = null;
    ImageView coverImage = null;

    private WheelView yearWheel = null;
    private WheelView monthWheel = null;
    private WheelView dayWheel = null;
    private WheelView hourWheel = null;
    private WheelView minuteWheel = null;
    
    private NumericWheelAdapter yearAdapter = null;
    private NumericWheelAdapter monthAdapter = null;
    private NumericWheelAdapter dayAdapter = null;
    private NumericWheelAdapter hourAdapter = null;
    private NumericWheelAdapter minuteAdapter = null;
      
    /**
     * Epoch milliseconds parsed from the wheel selection in onClick and compared with the clock.
     */
    private long orderTime;
    private ImageView titleLeftButton;
    private Button finishButton;
    private ToggleButton positionSwitch = null;
    private MyApplication myApplication = null;
    SharedPreferences alarmPrefs;
    StartLiveBean liveBean;
    
	LinearLayout progressLayout;
	TextView progressTitle;
	Dialog imageSourceDialog;
	
    NetworkInfo networkInfo;
	ConnectivityManager connectivityManager;
	
    private LocationHelper locationService;
    
    private PrefsStore prefs;
    
	String liveId;

	/**
	 * Set once the starting extras have filled the form, so that a later onStart keeps what was
	 * typed or picked since.
	 */
	private boolean extrasShown;

	/**
	 * Passed through unchanged as the last argument of createLive.
	 */
	String channelMode = "1";
	String uploadUrl =  "http://img.media.example:8080/upload";
	/**
	 * Passed to createLive and also given messages 1 and 291 directly from onClick.
	 */
	Handler handler = new CreateLiveHandler(this);
	private BDLocationListener locationListener = new LocationListener(this);

	/**
	 * Target file for the cover image, picked anew in each showCoverChooser call. The camera
	 * result and the content copy both write here, and startCrop reads from here.
	 */
	String imagePath;
	
	/**
	 * Request code 9 routes the crop result back to onCropResult, and the 225:120 aspect values
	 * are handed to the crop screen.
	 */
	private void startCrop(int rotation) {
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", imagePath);
		intent.putExtra("scale", true);
		intent.putExtra("DEGREE", rotation);
		intent.putExtra("aspectX", 225);
		intent.putExtra("aspectY", 120);
		startActivityForResult(intent, 9);
	}
	
	/**
	 * The cropped path is kept in the cover view's tag. The image is decoded at the view's current
	 * width and height.
	 */
	private void onCropResult(int resultCode, Intent data) {
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		String path = data.getStringExtra("image-path");
		Log.i("vivi", path);
		coverImage.setTag(path);
		coverImage.setImageBitmap(BitmapUtils.decodeSampledBitmap(path,coverImage.getWidth(),coverImage.getHeight()));
		
	}
	
	/**
	 * Copies the picked content URI into imagePath so the crop screen can work on a file, then
	 * starts the crop with the EXIF rotation. If any exception is thrown, no crop starts.
	 */
	private void saveImageFromUri(Intent data) {
		try {
			InputStream inputStream = getContentResolver().openInputStream(data.getData());
			FileOutputStream fileOutputStream = new FileOutputStream(new File(imagePath));
			AppUtils.copyStream(inputStream, fileOutputStream);
			fileOutputStream.close();
			inputStream.close();
			startCrop(ImageUtils.getExifRotation(imagePath));
		} catch (Exception e) {
		}
	}
	
	/**
	 * onStart swaps the CheckedFlagListener set here for a NetworkSwitchListener2 on every start.
	 */
	private void bindListeners() {
		titleLeftButton.setOnClickListener(this);
		finishButton.setOnClickListener(this);
		coverImage.setOnClickListener(this);
		titleEdit.addTextChangedListener(new TitleTextWatcher(this));
		positionSwitch.setOnCheckedChangeListener(new CheckedFlagListener(this));
	}
	
	/**
	 * Must run after setContentView; the back button and title text are looked up inside the
	 * included common title layout.
	 */
	private void initViews() {
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_common_title);
		layout.setBackgroundColor(getResources().getColor(R.color.order_title_bk));
		titleLeftButton = (ImageView) layout.findViewById(R.id.btn_title_left);
		positionText = (TextView) findViewById(R.id.text_order_position);
		positionSwitch = (ToggleButton) findViewById(R.id.order_position_switchbtn);
		titleEdit = (EditText) findViewById(R.id.edit_ordermain_title);
		coverImage = (ImageView) findViewById(R.id.image_ordermain_addcover);
        ((TextView) layout.findViewById(R.id.text_title)).setText("添加预约");
        yearWheel = (WheelView) findViewById(R.id.order_year);
        monthWheel = (WheelView) findViewById(R.id.order_month);
        dayWheel = (WheelView) findViewById(R.id.order_day);
        hourWheel = (WheelView) findViewById(R.id.order_hour);
        minuteWheel = (WheelView) findViewById(R.id.order_minute);
        finishButton = (Button) findViewById(R.id.order_finish);
        progressLayout=(LinearLayout) findViewById(R.id.progress_bar_layout);
		progressTitle=(TextView) findViewById(R.id.progress_title);
	}
	
	/**
	 * Runs before initViews. prefs is later read by onDestroy and returnToList, and myApplication
	 * by onStart.
	 */
	private void initData() {
		prefs =new PrefsStore();
		myApplication = (MyApplication) getApplication();
		alarmPrefs = getApplicationContext().getSharedPreferences("ALARM", Context.MODE_PRIVATE);
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);       
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_order_live);
		initData();
		initViews();
        
        Calendar calendar = Calendar.getInstance();
        // The calendar takes its time from TimeUtils.toDate(0L), and the wheels below are
        // positioned from it.
        calendar.setTime(TimeUtils.toDate(0L));
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth =calendar.get(Calendar.MONTH);
        
        // The year wheel offers 13 entries, from that calendar year to twelve years later.
        int futureAfterYear = currentYear + 12;
        
        yearAdapter = new NumericWheelAdapter(this,currentYear, futureAfterYear,"%02d");
        yearAdapter.setLabel("年");
        // Calendar.MONTH counts from 0 while this wheel starts at 1, so the index lines up
        // directly: MONTH 4 selects item 4, shown as "05".
        monthAdapter = new NumericWheelAdapter(this,1, 12,"%02d");
        monthAdapter.setLabel("月");
        // The day wheel always offers 1 to 31 whatever the month; item n is day n+1, so
        // DAY_OF_MONTH is reduced by one when positioning it.
        dayAdapter = new NumericWheelAdapter(this,1, 31,"%02d");
        dayAdapter.setLabel("日");
        // Hour and minute wheels start at 0, so the calendar value serves as the item index
        // unchanged.
        hourAdapter = new NumericWheelAdapter(this,0, 23,"%02d");
        hourAdapter.setLabel("时");
        minuteAdapter = new NumericWheelAdapter(this,0, 59,"%02d");
        minuteAdapter.setLabel("分");
        
        yearWheel.setViewAdapter(yearAdapter);
        monthWheel.setViewAdapter(monthAdapter);
        dayWheel.setViewAdapter(dayAdapter);
        hourWheel.setViewAdapter(hourAdapter);
        minuteWheel.setViewAdapter(minuteAdapter);
        
        // Item 0 on the year wheel is the calendar's own year.
        yearWheel.setCurrentItem(0);
        monthWheel.setCurrentItem(currentMonth);

        dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH)-1);
        hourWheel.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        
        minuteWheel.setCurrentItem(calendar.get(Calendar.MINUTE));
        
        bindListeners();
	}

	@Override
	protected void onDestroy() {
		if(prefs.getBoolean("orderstate",false)&&(!prefs.getBoolean("isorderlist",false))){
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The listener is registered here and removed in onStop, so location updates come only
		// while the screen is visible.
		locationService = myApplication.getLocationHelper();
		//注册监听
		locationService.addListener(locationListener);
	    locationService.setOption(locationService.getDefaultOption());
	    locationService.start();// 定位SDK
	    
		positionSwitch.setOnCheckedChangeListener(new NetworkSwitchListener2(this));
		  // onStart runs again each time the activity returns to the foreground, including after
		  // the chooser and crop screens; the title, location and cover come from these extras on
		  // the first start only.
		  Intent iIntent = getIntent();
		  String titleStr=iIntent.getStringExtra("orderTitleStr");
		  String coverPath=iIntent.getStringExtra("orderImagePath");
		  boolean orderAddrFlag=iIntent.getBooleanExtra("orderAddr",false);
		  // Read again on every start; returnToList deletes this live id when it is present.
		  liveId = iIntent.getStringExtra("orderliveID");
		  if (titleStr != null && !extrasShown) {
			  titleEdit.setText(titleStr);
			  titleEdit.setSelection(titleStr.length());
		  }
		  // When the caller asked for a location, the switch is turned on and a
		  // LocationTimeoutThread is started.
		  if(orderAddrFlag && !extrasShown){
			  positionSwitch.setChecked(true);
			  positionSwitch.isChecked();
			  new LocationTimeoutThread(this).start();
		  }
		  if (!TextUtils.isEmpty(coverPath) && !extrasShown) {
			int height = getResources().getDimensionPixelSize(R.dimen.order_cover_img_height);
			coverImage.setImageBitmap(BitmapUtils.decodeSampledBitmap(coverPath, myApplication.getScreenWidth(),height));
			coverImage.setTag(coverPath);
		  }
		  extrasShown = true;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	    locationService.removeListener(locationListener); 
	    locationService.stop(); //停止定位服务
	}
    
    /**
     * Used after a live is created. When a live id came in (the edit path from OrderListActivity),
     * the old live is deleted first with no handler. It then sets orderstate, opens a new
     * OrderListActivity and finishes with RESULT_OK.
     */
    final void returnToList(){
    	if (!TextUtils.isEmpty(liveId)){
    		LiveApiClient.getInstance().deleteLive(null, "del_live", liveId);
    	}
    	prefs.putBoolean("orderstate",true);
        startActivity(new Intent(OrderLiveActivity.this,OrderListActivity.class)); //return to orderlist activity
        setResult(RESULT_OK);
        finish();
    }
    
    private void showCoverChooser() {
    	// A fresh file path for every chooser opening; the dialog itself is built once and reused.
    	imagePath = AppUtils.getImageFilePath();
    	if (imageSourceDialog == null) {
    		imageSourceDialog = DialogFactory.showImageSourceDialog(this, new OrderLiveMoreMenuListener(this));
    	}
    	imageSourceDialog.show();
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK is ignored for all three request codes, so onCropResult
		// is reached only on success.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Code 7 finds the image already written at imagePath, while code 8 brings a content
			// URI that has to be copied there first.
			case 7:
				if (resultCode == RESULT_OK) {
					startCrop(ImageUtils.getExifRotation(imagePath));
					
				}
				break;
			case 8:
				if (resultCode == RESULT_OK) {
					saveImageFromUri(data);
				}
				break;
			case 9:
				onCropResult(resultCode, data);
				break;
			}
		}
	}
     
	@Override
    public void onClick(View v) {
    	switch (v.getId()) {
            case R.id.btn_title_left:
            	finish();
            	break;
            case R.id.order_finish:
            	// An empty title falls back to the fixed default, and the 20-character limit is
            	// checked after that fallback.
            	String title = titleEdit.getText().toString().trim();
            	if (TextUtils.isEmpty(title)) {
            		title = "我的精彩直播";
            	}
            	if (title.length() > 20) {
            		ToastUtils.showToast(OrderLiveActivity.this, "直播标题长度不得超过二十个字");
            		return;
            	}
                // Builds text in the form yyyy-MM-dd HH:mm:00 from the wheel labels; "%02d" pads
                // single digits, so month index 4 gives "05".
                String selected_date = yearAdapter.getItemText(yearWheel.getCurrentItem()) + "-" + monthAdapter.getItemText(monthWheel.getCurrentItem())
                        + "-" + dayAdapter.getItemText(dayWheel.getCurrentItem()) + " " + hourAdapter.getItemText(hourWheel.getCurrentItem()) + ":"
                        + minuteAdapter.getItemText(minuteWheel.getCurrentItem())+":00";
                orderTime = TimeUtils.parseToMillis(selected_date);
                // A time earlier than now is rejected with a toast and no request is made.
                if(orderTime < System.currentTimeMillis()){
                	Log.e("vivi", orderTime + "");
                	ToastUtils.showToast(OrderLiveActivity.this, R.string.order_time);
                	return;
                }
                
                // Message 291 is queued for 30 seconds later and message 1 is sent at once, both
                // before the request starts.
                handler.sendEmptyMessageDelayed(291, 30 * 1000L);
                handler.sendEmptyMessage(1);
                // The request carries the chosen time as selected_date and the moment of
                // submission as startTime; location is whatever positionText currently shows.
                String startTime = TimeUtils.formatDateTime(System.currentTimeMillis());
                String location = positionText.getText().toString();
              
                LiveApiClient.getInstance().createLive(handler,"new_channel", MyApplication.deviceId,title,"720P",1,selected_date,startTime,location,true,channelMode);               
                 
            	break;
            case R.id.image_ordermain_addcover:
            	// The keyboard is hidden before the image source dialog opens.
            	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
              	if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            	showCoverChooser();
            	break;
        }
    }
    
}
