/*
 * Shows one scheduled live stream, held in the LiveInfoStore singleton, and lets the user go back,
 * delete, share, edit or start it. onCreate injects the annotated views, then initData prepares a
 * LiveInfo, a PrefsStore and the application object. Only after that are the click listeners
 * attached. onResume reads the name, time, address and cover again on every return to the
 * foreground, so changes made in the edit screen show up. The share and start actions take values
 * from the LiveInfo filled once in initData, while the edit action uses the fields refreshed in
 * onResume.
 */
package com.rendatec.originlive;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.rendatec.originlive.baclivev2.base.BacBaseActivity;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.LiveInfo;
import com.rendatec.originlive.baclivev2.dialog.DialogFactory;
import com.rendatec.originlive.baclivev2.util.AppConfig;
import com.rendatec.originlive.baclivev2.util.BitmapUtils;
import com.rendatec.originlive.baclivev2.util.LiveInfoStore;
import com.rendatec.originlive.baclivev2.util.PrefsStore;
import com.rendatec.originlive.baclivev2.util.ThreadUtils;
import com.rendatec.originlive.baclivev2.views.ConfirmDialog;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class OrderListActivity extends BacBaseActivity implements View.OnClickListener{
	
	@ViewInject(R.id.orderlist_back)
	ImageView backButton;
	/**
	 * Holds the last confirmation dialog; a new one is built only when none exists or the old one
	 * is no longer showing.
	 */
	ConfirmDialog deleteDialog;
	@ViewInject(R.id.orderlist_iv_live_img)
	ImageView liveImageView;
	@ViewInject(R.id.orderlist_tv_live_time)
	TextView liveTimeView;
	@ViewInject(R.id.orderlist_tv_live_location)
	TextView liveLocationView;
	@ViewInject(R.id.orderlist_tv_live_name)
	TextView liveNameView;
	@ViewInject(R.id.orderlist_start_live)
	LinearLayout startLiveButton;
	@ViewInject(R.id.orderlist_shared_live)
	LinearLayout shareLiveButton;
	@ViewInject(R.id.orderlist_editing_live)
	LinearLayout editLiveButton;
	@ViewInject(R.id.orderlist_delet_live)
	LinearLayout deleteLiveButton;
	
	/**
	 * These four fields are refreshed from LiveInfoStore in each onResume and then passed on as
	 * extras by the edit and start actions.
	 */
	private String liveTitle;
	private String liveDate;
	private String releaseAddr;
	private String coverPath;
	/**
	 * Filled only once, in initData, so its values can lag behind the fields that onResume
	 * refreshes.
	 */
	private LiveInfo liveInfo;
	Dialog shareDialog;

	private IWXAPI wxApi;
	PrefsStore prefs;
    private MyApplication myApplication;
    

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_list);
        ViewUtils.inject(this);
        Log.i("vivi", "kaishi");
        initData();
        bindClickListeners();
        
	    
	}
	
	@Override
	public void onResume(){
		super.onResume();
		
		// Reading the store here rather than in onCreate lets the labels change after the edit
		// screen saves and finishes.
		liveTitle=LiveInfoStore.getInstance().getLiveName();
		liveDate=LiveInfoStore.getInstance().getMakeTime();
		releaseAddr=LiveInfoStore.getInstance().getAddress();
		coverPath=LiveInfoStore.getInstance().getImagePath();
		
		 liveNameView.setText(liveTitle);
		 liveLocationView.setText(releaseAddr);
		 liveTimeView.setText(liveDate);
		 // An empty cover path is stored as null, so later extras carry null instead of an empty
		 // string.
		 if (!TextUtils.isEmpty(coverPath)) {
			 int height=getResources().getDimensionPixelSize(R.dimen.order_cover_img_height);
	         // myApplication is assigned in initData during onCreate, which always precedes onResume.
	         liveImageView.setImageBitmap(BitmapUtils.decodeSampledBitmap(coverPath, myApplication.getScreenWidth(),height));
	        	
	        } else {
	        	coverPath = null;
	        }
		 
	}

	public void bindClickListeners(){
		backButton.setOnClickListener(this);
		deleteLiveButton.setOnClickListener(this);
		shareLiveButton.setOnClickListener(this);
		startLiveButton.setOnClickListener(this);
	    editLiveButton.setOnClickListener(this);
		
	}
	public void initData() {
		 // The order flag is reset every time this screen is created.
		 AppConfig.setOrderStarted(false);
		 liveInfo=new LiveInfo();
	     // The store fills the new LiveInfo, which then serves the share and start actions.
	     LiveInfoStore.getInstance().fillLiveInfo(liveInfo);
	     prefs =new PrefsStore();
		 wxApi =WXAPIFactory.createWXAPI(ThreadUtils.getAppContext(), "YOUR_WECHAT_APP_ID");
		 myApplication = MyApplication.getInstance();
		 
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.orderlist_back:
			finish();
			break;
		case R.id.orderlist_delet_live:
			showDeleteDialog();
			break;
		case R.id.orderlist_shared_live:
			// The "" prefixes make each argument a String; a null coverPath becomes the text
			// "null".
			shareDialog=DialogFactory.showShareDialog(OrderListActivity.this, new com.rendatec.originlive.baclivev2.bean.HomeListJavaBean.Data("" + liveInfo.getLiveName(),
	                             "" + coverPath, "" + liveInfo.getReleaseAddr()));
		     if (!shareDialog.isShowing()) {
			    shareDialog.show();
		        }
			break;
		case R.id.orderlist_editing_live:
			 Intent orderIntent = new Intent(ThreadUtils.getAppContext(), OrderLiveActivity.class);
	         orderIntent.putExtra("orderTitleStr",liveTitle);
	         orderIntent.putExtra("orderImagePath",coverPath);
	         orderIntent.putExtra("orderliveID",liveInfo.getLiveID());
             // orderAddr is true for any address other than the fixed literal, null included,
             // because equals on the literal returns false for null.
             if(!"宇宙银河系地球村".equals(releaseAddr)){
            	 orderIntent.putExtra("orderAddr",true);
             }else{
            	 orderIntent.putExtra("orderAddr",false);
             }
             // OrderLiveActivity's onDestroy reads isorderlist together with orderstate.
             prefs.putBoolean("isorderlist", true);
	         startActivity(orderIntent);
			break;
		case R.id.orderlist_start_live:
			Intent intent = new Intent(this, NewLiveActivity.class);
            intent.putExtra("pushAddr",liveInfo.getPushAddr());
            intent.putExtra("orderImagePath",coverPath);
            intent.putExtra("livename",liveInfo.getLiveName());
            intent.putExtra("sharedAddr",liveInfo.getReleaseAddr());
            // setLiveTitle receives the live id from the store, not the title.
            myApplication.setLiveTitle(LiveInfoStore.getInstance().getLiveId());
            // OrderLiveActivity.returnToList also sets orderstate to true.
            prefs.putBoolean("orderstate",true);
            startActivity(intent);
		break;
		
		default:
			break;
		}
		
	}
	 private void showDeleteDialog(){
		  // This guard stops a second dialog from stacking over one that is already showing.
		  if(deleteDialog==null||(!deleteDialog.isShowing())){
			  deleteDialog=new ConfirmDialog(this);
			  deleteDialog.setContent("您确定要删除该预约直播吗?");
		      deleteDialog.setCancelable(true);
		      deleteDialog.setOkButton(android.R.string.ok,new DeleteOrderListener(this));
		      deleteDialog.setCancelButton(R.string.cancel,new DismissDialogListener(this));
		      deleteDialog.show();
		  }
	  }

}
